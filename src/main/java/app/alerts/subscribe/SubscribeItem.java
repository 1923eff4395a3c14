/*
 * Holds one alert subscription row: its display text, an optional id, description, note and code,
 * a fixed flag, a checked state, and three PendingDialog objects for the text, email and voice
 * channels. SubscribeSectionAdapter reads these objects and changes them while it binds rows. It
 * also changes checked through setChecked, which is the only setter here. toPreferenceModel
 * converts the row into an AlertPreferenceModel and counts a channel as enabled only when its
 * PendingDialog's b() returns 1. The text and checked fields are not passed into that model.
 */
package app.alerts.subscribe;

import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferenceModel;

import toggles.PendingDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeItem {

    /**
     * A singleton with no members, created through the marker-taking constructor with a null
     * marker.
     */
    public static final Companion Companion = new Companion(null);

    private Integer id;
    private int position;
    private int sortOrder;
    private String text;
    private String description;
    private String note;
    private String code;
    private final boolean flag;

    /**
     * checked is the only field with a setter here, so it is the state the adapter flips for
     * header and child rows.
     */
    private boolean checked;
    private PendingDialog btnText;
    private PendingDialog btnEmail;
    private PendingDialog btnVoice;

    /**
     * Only text and the three buttons are passed to Intrinsics.checkNotNullParameter. The id, description, note and code are
     * not, so they can be null here and in the preference model.
     */
    public SubscribeItem(Integer id, int position, int sortOrder, String text,boolean checked, PendingDialog btnText, PendingDialog btnEmail, PendingDialog btnVoice, String description, String note, String code, boolean flag) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(btnText, "btnText");
        Intrinsics.checkNotNullParameter(btnEmail, "btnEmail");
        Intrinsics.checkNotNullParameter(btnVoice, "btnVoice");
        this.id = id;
        this.sortOrder = sortOrder;
        this.text = text;
        this.description = description;
        this.note = note;
        this.code = code;
        this.flag = flag;
        this.position = position;
        this.checked = checked;

        this.btnText = btnText;
        this.btnEmail = btnEmail;
        this.btnVoice = btnVoice;
    }

    public final int getPosition() {
        return this.position;
    }

    public final AlertPreferenceModel toPreferenceModel() {
        Integer id = this.id;
        String code = this.code;
        String description = this.description;
        String note = this.note;
        boolean flag = this.flag;
        // Only a b() value of exactly 1 maps to true. The 0 and 2 values that the adapter also
        // writes through f() both map to false.
        boolean textEnabled = this.btnText.b() == 1;
        boolean emailEnabled = this.btnEmail.b() == 1;
        boolean voiceEnabled = this.btnVoice.b() == 1;
        int position = getPosition();

        // The model takes email before text, unlike the order of the locals above, so swapping
        // these two arguments would cross the channels.
        return new AlertPreferenceModel(id, code, description, note, flag, emailEnabled, textEnabled, voiceEnabled, position);

    }

    public final PendingDialog getBtnEmail() {
        return this.btnEmail;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final PendingDialog getBtnText() {
        return this.btnText;
    }

    public final PendingDialog getBtnVoice() {
        return this.btnVoice;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static final class Companion {

        /**
         * The marker argument is ignored and construction is delegated to the private no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

}

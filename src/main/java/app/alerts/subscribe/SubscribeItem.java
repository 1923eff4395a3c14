package app.alerts.subscribe;

import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferenceModel;

import toggles.PendingDialog;
import ye.j_2;
import ye.r_2;

public final class SubscribeItem {

    public static final Companion Companion = new Companion(null);

    private Integer id;
    private int position;
    private int sortOrder;
    private String text;
    private String description;
    private String note;
    private String code;
    /**
     * The flag is fixed at construction; of the plain fields, only checked has a setter.
     */
    private final boolean flag;

    private boolean checked;
    private PendingDialog btnText;
    private PendingDialog btnEmail;
    private PendingDialog btnVoice;

    /**
     * Only text and the three buttons are passed to r_2.h. The id, description, note and code are
     * not, so they can be null here and in the preference model.
     */
    public SubscribeItem(Integer id, int position, int sortOrder, String text,boolean checked, PendingDialog btnText, PendingDialog btnEmail, PendingDialog btnVoice, String description, String note, String code, boolean flag) {
        r_2.h(text, "text");
        r_2.h(btnText, "btnText");
        r_2.h(btnEmail, "btnEmail");
        r_2.h(btnVoice, "btnVoice");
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
        // A channel counts as enabled only when b() returns exactly 1. Any other value, such as 0
        // or 2, gives false.
        boolean textEnabled = this.btnText.b() == 1;
        boolean emailEnabled = this.btnEmail.b() == 1;
        boolean voiceEnabled = this.btnVoice.b() == 1;
        int position = getPosition();

        // The model takes email before text, unlike the field order here; swapping them would swap
        // the two channels.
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

        public Companion(j_2 marker) {
            this();
        }

        private Companion() {
        }

    }

}

/*
 * Carries everything needed to describe one notification and its channel: channel id, name and
 * description, icon and color ids, title, description, sound, an arbitrary data object and a flag
 * for a negative action. The full constructor null-checks the six strings, and the mask
 * constructor fills chosen arguments with defaults before delegating to it. equals, hashCode and
 * toString cover all ten fields in the same order. The class is Serializable, so serializing an
 * instance also writes notificationData, which must then be null or itself serializable.
 */
package app.viewmodel;

import com.ixvirio.mysmart911.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewModel implements Serializable {
    private final String notificationChannelId;
    private final String notificationChannelName;
    private String notificationChannelDescription;
    /**
     * Stored as raw ints. Any value, including 0, is accepted, and toString prints the number
     * rather than a resource name.
     */
    private final int notificationIconId;
    private final int notificationColorId;
    private final String notificationTitle;
    private final String notificationDescription;
    private final String notificationSound;
    /**
     * Typed as Object, so any value fits. It takes part in equals and hashCode through its own
     * methods, so a held value whose equality changes also changes this object's equality.
     */
    private Object notificationData;
    private boolean shouldShowNegativeAction;

    /**
     * Throws via Intrinsics.checkNotNullParameter when any of the six String parameters is null.
     * notificationData may be null, and the two ints and the flag are stored unchecked.
     */
    public NotificationViewModel(String notificationChannelId, String notificationChannelName, String notificationChannelDescription, int notificationIconId, int notificationColorId, String notificationTitle, String notificationDescription, String notificationSound, Object notificationData, boolean shouldShowNegativeAction) {
        Intrinsics.checkNotNullParameter(notificationChannelId, "notificationChannelId");
        Intrinsics.checkNotNullParameter(notificationChannelName, "notificationChannelName");
        Intrinsics.checkNotNullParameter(notificationChannelDescription, "notificationChannelDescription");
        Intrinsics.checkNotNullParameter(notificationTitle, "notificationTitle");
        Intrinsics.checkNotNullParameter(notificationDescription, "notificationDescription");
        Intrinsics.checkNotNullParameter(notificationSound, "notificationSound");
        this.notificationChannelId = notificationChannelId;
        this.notificationChannelName = notificationChannelName;
        this.notificationChannelDescription = notificationChannelDescription;
        this.notificationIconId = notificationIconId;
        this.notificationColorId = notificationColorId;
        this.notificationTitle = notificationTitle;
        this.notificationDescription = notificationDescription;
        this.notificationSound = notificationSound;
        this.notificationData = notificationData;
        this.shouldShowNegativeAction = shouldShowNegativeAction;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public NotificationViewModel(String notificationChannelId, String notificationChannelName, String notificationChannelDescription, int notificationIconId, int notificationColorId, String notificationTitle, String notificationDescription, String notificationSound, Object notificationData, boolean shouldShowNegativeAction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 4, 8, 0x10, 0x80, 0x100 and 0x200 default, in order, the description to "", the
        // icon to ic_stat_notification, the color to KColorSplashBottomThirdGreen, the sound to
        // "raw/notification", the data to null and the negative action to true. Channel id,
        // channel name, title and description have no default bit and always come from the
        // arguments. For example, mask 0x204 gives an empty channel description and shows the
        // negative action.
        this(notificationChannelId, notificationChannelName, (mask & 4) != 0 ? "" : notificationChannelDescription,
                (mask & 8) != 0 ? R.drawable.ic_stat_notification : notificationIconId,
                (mask & 0x10) != 0 ? R.color.KColorSplashBottomThirdGreen : notificationColorId, notificationTitle,
                notificationDescription, (mask & 0x80) != 0 ? "raw/notification" : notificationSound,
                (mask & 0x100) != 0 ? null : notificationData, (mask & 0x200) != 0 ? true : shouldShowNegativeAction);
    }

    public final String getNotificationChannelDescription() {
        return this.notificationChannelDescription;
    }

    public final String getNotificationChannelId() {
        return this.notificationChannelId;
    }

    public final String getNotificationChannelName() {
        return this.notificationChannelName;
    }

    public final int getNotificationColorId() {
        return this.notificationColorId;
    }

    /**
     * Returns the stored object as is, possibly null; callers must cast it to whatever type they
     * placed there.
     */
    public final Object getNotificationData() {
        return notificationData;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationViewModel)) return false;
        NotificationViewModel that = (NotificationViewModel) other;
        // Fields are compared in declaration order, and the first difference ends the check.
        // Intrinsics.areEqual treats two nulls as equal, which matters only for notificationData,
        // since the other reference fields are non-null after construction.
        if (!Intrinsics.areEqual(this.notificationChannelId, that.notificationChannelId)) return false;
        if (!Intrinsics.areEqual(this.notificationChannelName, that.notificationChannelName)) return false;
        if (!Intrinsics.areEqual(this.notificationChannelDescription, that.notificationChannelDescription)) return false;
        // Icon and color ids compare as plain ints, so two models that differ only in color are
        // unequal.
        if (this.notificationIconId != that.notificationIconId) return false;
        if (this.notificationColorId != that.notificationColorId) return false;
        if (!Intrinsics.areEqual(this.notificationTitle, that.notificationTitle)) return false;
        if (!Intrinsics.areEqual(this.notificationDescription, that.notificationDescription)) return false;
        if (!Intrinsics.areEqual(this.notificationSound, that.notificationSound)) return false;
        if (!Intrinsics.areEqual(this.notificationData, that.notificationData)) return false;
        if (this.shouldShowNegativeAction != that.shouldShowNegativeAction) return false;
        return true;
    }

    public final String getNotificationDescription() {
        return this.notificationDescription;
    }

    public final int getNotificationIconId() {
        return this.notificationIconId;
    }

    /**
     * Returns the sound string exactly as given; nothing here parses or checks its format.
     */
    public final String getNotificationSound() {
        return this.notificationSound;
    }

    public int hashCode() {
        // Uses the multiply-by-31 fold in the same field order as equals. Only notificationData
        // needs a null guard, contributing 0 when null. The last step adds Boolean.hashCode, which
        // is 1231 for true and 1237 for false, so with result r before it, a true flag yields 31 *
        // r + 1231.
        int result = this.notificationChannelId.hashCode();
        result = 31 * result + this.notificationChannelName.hashCode();
        result = 31 * result + this.notificationChannelDescription.hashCode();
        result = 31 * result + Integer.hashCode(this.notificationIconId);
        result = 31 * result + Integer.hashCode(this.notificationColorId);
        result = 31 * result + this.notificationTitle.hashCode();
        result = 31 * result + this.notificationDescription.hashCode();
        result = 31 * result + this.notificationSound.hashCode();
        result = 31 * result + (this.notificationData == null ? 0 : this.notificationData.hashCode());
        return 31 * result + Boolean.hashCode(this.shouldShowNegativeAction);
    }

    public final String getNotificationTitle() {
        return this.notificationTitle;
    }

    public String toString() {
        // Copies each field to a local and appends them in declaration order. notificationData
        // goes through StringBuilder.append(Object), so null prints as "null" and other values use
        // their own toString.
        final String notificationChannelId = this.notificationChannelId;
        final String notificationChannelName = this.notificationChannelName;
        final String notificationChannelDescription = this.notificationChannelDescription;
        final int notificationIconId = this.notificationIconId;
        final int notificationColorId = this.notificationColorId;
        final String notificationTitle = this.notificationTitle;
        final String notificationDescription = this.notificationDescription;
        final String notificationSound = this.notificationSound;
        final Object notificationData = this.notificationData;
        final boolean shouldShowNegativeAction = this.shouldShowNegativeAction;
        return new StringBuilder()
                .append("NotificationViewModel(notificationChannelId=")
                .append(notificationChannelId)
                .append(", notificationChannelName=")
                .append(notificationChannelName)
                .append(", notificationChannelDescription=")
                .append(notificationChannelDescription)
                .append(", notificationIconId=")
                .append(notificationIconId)
                .append(", notificationColorId=")
                .append(notificationColorId)
                .append(", notificationTitle=")
                .append(notificationTitle)
                .append(", notificationDescription=")
                .append(notificationDescription)
                .append(", notificationSound=")
                .append(notificationSound)
                .append(", notificationData=")
                .append(notificationData)
                .append(", shouldShowNegativeAction=")
                .append(shouldShowNegativeAction)
                .append(")")
                .toString();
    }
}

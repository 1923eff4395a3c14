/*
 * Holds one contact value with its type and a mutable checked flag, with value equality over all
 * three.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileReminderViewModel {
    private final String contact;
    private final String contactType;
    /**
     * The only mutable field, changed through setChecked, and it is part of equals and hashCode.
     */
    private boolean checked;

    public ProfileReminderViewModel(String contact, String contactType, boolean checked) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(contactType, "contactType");
        this.contact = contact;
        this.contactType = contactType;
        this.checked = checked;
    }

    public final String getContact() {
        return this.contact;
    }

    public final String getContactType() {
        return this.contactType;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Changing checked changes equals and hashCode. An instance held in a HashSet or used as a
     * HashMap key cannot be found again after toggling unless it is removed first and then
     * re-added.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileReminderViewModel)) {
            return false;
        }
        ProfileReminderViewModel profileReminderViewModel = (ProfileReminderViewModel) o;
        if (!Intrinsics.areEqual(this.contact, profileReminderViewModel.contact)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactType, profileReminderViewModel.contactType)) {
            return false;
        }
        if (this.checked != profileReminderViewModel.checked) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // No null guards are needed because the constructor rejects a null contact and
        // contactType. The checked flag adds 1231 when true and 1237 when false.
        return (((this.contact.hashCode() * 31) + this.contactType.hashCode()) * 31) + Boolean.hashCode(this.checked);
    }

    public String toString() {
        return "ProfileReminderViewModel(contact=" + this.contact + ", contactType=" + this.contactType + ", isChecked=" + this.checked + ")";
    }
}

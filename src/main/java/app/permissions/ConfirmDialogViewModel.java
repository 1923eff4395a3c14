/*
 * Holds the text and settings of a confirmation dialog: a title, a plain message with an optional
 * styled Spanned version, two button labels, a type string and whether the dialog can be
 * cancelled. The seven constructor values are final, while tag and the confirmed flag can be
 * changed later through their setters. equals, hashCode and toString read only the seven
 * constructor values. A second constructor fills in defaults chosen by a bit mask and then
 * delegates to the first.
 */
package app.permissions;

import android.text.Spanned;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogViewModel implements Serializable {
    private final String confirmDialogType;
    /**
     * Starts as null and changes only through setTag; the constructors, hashCode and toString
     * never read it.
     */
    private Object tag;
    private final String title;
    private final String message;
    private final Spanned messageSpanned;
    private final String positiveActionText;
    private final String negativeActionText;
    private final boolean dialogCancelable;

    /**
     * messageSpanned is the only value allowed to be null; a null in any other string fails in the
     * checks below before any field is assigned.
     */
    public ConfirmDialogViewModel(String title, String message, Spanned spanned, String positiveActionText, String negativeActionText, String confirmDialogType, boolean dialogCancelable) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveActionText, "positiveActionText");
        Intrinsics.checkNotNullParameter(negativeActionText, "negativeActionText");
        Intrinsics.checkNotNullParameter(confirmDialogType, "confirmDialogType");
        this.title = title;
        this.message = message;
        this.messageSpanned = spanned;
        this.positiveActionText = positiveActionText;
        this.negativeActionText = negativeActionText;
        this.confirmDialogType = confirmDialogType;
        this.dialogCancelable = dialogCancelable;
    }

    public final String getConfirmDialogType() {
        return confirmDialogType;
    }

    public final Object getTag() {
        return tag;
    }

    public final String getMessage() {
        return message;
    }

    public final Spanned getMessageSpanned() {
        return messageSpanned;
    }

    public final String getNegativeActionText() {
        return negativeActionText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmDialogViewModel)) {
            return false;
        }
        ConfirmDialogViewModel confirmDialogViewModel = (ConfirmDialogViewModel) obj;
        if (!Intrinsics.areEqual(this.title, confirmDialogViewModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, confirmDialogViewModel.message)) {
            return false;
        }
        // areEqual treats two null messageSpanned values as equal, so models without a styled
        // message are compared by their other fields alone.
        if (!Intrinsics.areEqual(this.messageSpanned, confirmDialogViewModel.messageSpanned)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positiveActionText, confirmDialogViewModel.positiveActionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negativeActionText, confirmDialogViewModel.negativeActionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmDialogType, confirmDialogViewModel.confirmDialogType)) {
            return false;
        }
        return this.dialogCancelable == confirmDialogViewModel.dialogCancelable;
    }

    public final String getPositiveActionText() {
        return this.positiveActionText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isDialogCancelable() {
        return this.dialogCancelable;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the same fields that equals compares, in the same order,
        // so equal models get equal hashes; a null messageSpanned adds 0.
        int hashCode = ((this.title.hashCode() * 31) + this.message.hashCode()) * 31;
        Spanned spanned = this.messageSpanned;
        // The cancelable flag is added last without a multiplier. Flipping only that flag changes
        // the hash by 6, because Boolean.hashCode gives 1231 for true and 1237 for false.
        return ((((((((hashCode + (spanned == null ? 0 : spanned.hashCode())) * 31) + this.positiveActionText.hashCode()) * 31) + this.negativeActionText.hashCode()) * 31) + this.confirmDialogType.hashCode()) * 31) + Boolean.hashCode(this.dialogCancelable);
    }

    public final void setTag(Object obj) {
        this.tag = obj;
    }

    // Set by the older app.dialogs.ConfirmDialogFragment before it posts the model: true for the
    // positive button, false for the negative one. Like tag, it takes no part in equality.
    private boolean confirmed;

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String toString() {

        String title = this.title;
        String message = this.message;
        Spanned spanned = this.messageSpanned;
        String positiveActionText = this.positiveActionText;
        String negativeActionText = this.negativeActionText;
        String confirmDialogType = this.confirmDialogType;
        boolean dialogCancelable = this.dialogCancelable;
        // Prints "null" for a missing messageSpanned and labels the flag isDialogCancelable; tag
        // and confirmed do not appear.
        return "ConfirmDialogViewModel(title=" + title + ", message=" + message + ", messageSpanned=" + spanned + ", positiveActionText=" + positiveActionText + ", negativeActionText=" + negativeActionText + ", confirmDialogType=" + confirmDialogType + ", isDialogCancelable=" + dialogCancelable + ")";
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public ConfirmDialogViewModel(String title, String message, Spanned spanned, String positiveActionText, String negativeActionText, String confirmDialogType, boolean dialogCancelable, int i, DefaultConstructorMarker marker) {
        // For example, mask 9 (bits 1 and 8) gives title "" and positiveActionText "OK", and the
        // other five values come from the arguments. Mask 127 yields "", "", null, "OK", "Cancel",
        // "default" and true. The marker argument is never read.
        this(((i & 1) != 0 ? "" : title), ((i & 2) != 0 ? "" : message), ((i & 4) != 0 ? null : spanned), ((i & 8) != 0 ? "OK" : positiveActionText), ((i & 16) != 0 ? "Cancel" : negativeActionText), ((i & 32) != 0 ? "default" : confirmDialogType), ((i & 64) != 0 ? true : dialogCancelable));
    }
}

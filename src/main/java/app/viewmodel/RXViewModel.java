/*
 * Carries a message, a status flag, an int value, an optional type and a loose payload object. The
 * mask constructor substitutes defaults before delegating to the main constructor. payload and
 * value can be changed after construction, but only message, status, value and type take part in
 * equals, hashCode and toString.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RXViewModel {
    private Object payload;
    private String message;
    private boolean status;
    private int value;
    private String type;

    /**
     * Only message is null-checked, so type may be null. payload starts null because neither
     * constructor sets it.
     */
    public RXViewModel(String message, boolean status, int value, String type) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.status = status;
        this.value = value;
        this.type = type;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RXViewModel(String message, boolean status, int value, String type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 default message to "", status to false, value to -1 and type to null,
        // so mask 0xF gives ("", false, -1, null).
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? false : status, (mask & 4) != 0 ? -1 : value,
                (mask & 8) != 0 ? null : type);
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final boolean getStatus() {
        return this.status;
    }

    /**
     * payload is outside equals and hashCode, so setting it leaves equality unchanged, unlike
     * setValue.
     */
    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RXViewModel)) {
            return false;
        }
        RXViewModel rXViewModel = (RXViewModel) o;
        if (!Intrinsics.areEqual(this.message, rXViewModel.message)) {
            return false;
        }
        if (this.status != rXViewModel.status) {
            return false;
        }
        if (this.value != rXViewModel.value) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, rXViewModel.type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String message = this.message;
        // The fold ends with a multiply by 31, after which a null type adds 0 and a non-null type
        // adds its hash.
        int result = ((((message.hashCode() * 31) + Boolean.hashCode(this.status)) * 31) + Integer.hashCode(this.value)) * 31;
        int typeHash = 0;
        String type = this.type;
        if (type != null) {
            typeHash = type.hashCode();
        }
        return result + typeHash;
    }

    public String toString() {
        return "RXViewModel(message=" + this.message + ", status=" + this.status + ", value=" + this.value + ", type=" + this.type + ")";
    }
}

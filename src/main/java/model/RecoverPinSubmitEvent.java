package model;

/**
 * Bus event: the PIN was recovered with the password; it carries the recovered PIN.
 */
public class RecoverPinSubmitEvent {
    private final String pin;

    public RecoverPinSubmitEvent(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}

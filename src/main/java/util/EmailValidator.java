package util;

import app.ui.input.TextKt;

/**
 * Checks the phone number typed on the phone setup screens.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    /**
     * Valid means exactly 10 digits once formatting is stripped, as the phone number screen of the
     * registration flow checks it: "(555) 123-4567" is valid, 9 or 11 digits are not.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber != null && TextKt.keepDigits(phoneNumber).length() == 10;
    }
}

package app.validation;

import android.util.Patterns;

/**
 * Checks an email address against the platform's email pattern.
 */
public final class EmailValidator {

    public boolean validate(String email) {
        return isValid(email);
    }

    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

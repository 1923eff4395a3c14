package validation;

import com.ixvirio.mysmart911.data.storage.Constant;

/**
 * The account password rules (the password_rules_list shown to the user): 8 to 150 characters,
 * with at least one upper case letter, one lower case letter, one number and one special
 * character.
 */
public final class PasswordValidator {

    public boolean validate(String password) {
        if (password == null || password.length() < Constant.MIN_PASSWORD_LENGTH || password.length() > Constant.MAX_PASSWORD_LENGTH) {
            return false;
        }
        boolean upper = false;
        boolean lower = false;
        boolean digit = false;
        boolean special = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else if (!Character.isWhitespace(c)) {
                special = true;
            }
        }
        return upper && lower && digit && special;
    }
}

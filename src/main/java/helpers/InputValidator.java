package helpers;

/**
 * Checks a user ID as the sign-up rules state it: at least the given number of characters, at
 * most 50, and no spaces.
 */
public final class InputValidator {

    private static final int MAX_LENGTH = 50;

    private InputValidator() {
    }

    public static boolean isValid(String value, int minLength) {
        if (value == null || value.length() < minLength || value.length() > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

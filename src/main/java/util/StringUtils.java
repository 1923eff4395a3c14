package util;

import android.text.Spanned;

import app.ui.input.HtmlKt;
import app.ui.input.TextKt;
import text.html.HtmlUtils;

/**
 * String helpers of the legacy layer.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The text with its HTML markup rendered (links, bold ...), as a notification shows it.
     */
    public static Spanned fromHtml(String html) {
        return HtmlUtils.fromHtmlCompat(html);
    }

    /**
     * True for null and for text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * How often the character occurs in the text.
     */
    public static int countOccurrences(String text, char c) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * The digits of the text only: "(555) 123-4567" gives "5551234567".
     */
    public static String digitsOnly(String text) {
        return TextKt.keepDigits(text);
    }

    /**
     * An HTML text whose format slot takes the colour (hex RGB, e.g. "FF0000"), rendered: the hints
     * mark their required star with it.
     */
    public static Spanned colorText(String html, String hexColor) {
        return HtmlKt.fromHtmlOrEmpty(String.format(html, hexColor));
    }

    /**
     * The hint of a field, rendered as colorText renders it.
     */
    public static Spanned formatHint(String html, String hexColor) {
        return colorText(html, hexColor);
    }

    /**
     * The hint of a required field, rendered as colorText renders it.
     */
    public static Spanned requiredHint(String html, String hexColor) {
        return colorText(html, hexColor);
    }
}

/*
 * Converts an HTML string to styled text, giving an empty Spanned instead of null when the input
 * is null or conversion yields null.
 */
package app.ui.input;

import android.text.Spanned;
import android.text.SpannedString;

import text.html.HtmlUtils;

public abstract class HtmlKt {

    public static final Spanned fromHtmlOrEmpty(String str) {
        Spanned spanned;
        if (str != null) {
            spanned = HtmlUtils.fromHtmlCompat(str);
        } else {
            spanned = null;
        }
        if (spanned == null) {
            return new SpannedString("");
        }
        return spanned;
    }
}

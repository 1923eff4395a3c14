package app.ui.input;

import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

public abstract class HtmlKt {

    /**
     * A null input returns an empty SpannedString rather than null.
     */
    public static final Spanned fromHtmlOrEmpty(String str) {
        Spanned spanned;
        if (str != null) {
            spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = null;
        }
        if (spanned == null) {
            return new SpannedString("");
        }
        return spanned;
    }
}

/*
 * Converts HTML strings to Spanned text for display, choosing the flagged Html.fromHtml overload
 * on Nougat and later. One variant loads images through an image getter tied to a TextView, and
 * another writes each image's alt text into the output via HtmlTagHandler.
 */
package text.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import app.util.AndroidVersion;
import app.util.SdkVersionKt;

import org.xml.sax.Attributes;

import app.ui2.HtmlImageGetter;

public abstract class HtmlUtils {

    public static Spanned fromHtmlCompat(String str) {
        return SdkVersionKt.isSdkAtLeast(AndroidVersion.NOUGAT) ? Html.fromHtml(str, 0) : Html.fromHtml(str);
    }

    public static Spanned fromHtmlWithImageGetter(String str, TextView textView) {
        // The getter is built on each call and bound to the TextView that will show the result.
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter(textView);
        return SdkVersionKt.isSdkAtLeast(AndroidVersion.NOUGAT) ? Html.fromHtml(str, 0, htmlImageGetter, null) : Html.fromHtml(str, htmlImageGetter, null);
    }

    public static Spanned fromHtmlWithAltText(String str) {
        return HtmlTagHandler.fromHtml(str, (opening, tag, output, attributes) ->
                appendAltText(opening, tag, output, attributes));
    }

    // Writes the alt text of each image in place of the image; no element is skipped.
    private static boolean appendAltText(boolean opening, String tag, Editable output, Attributes attributes) {
        // Checking opening first also keeps end-tag calls, whose attributes are null, away from
        // getAttributeValue. The tag match is case-sensitive.
        if (opening && tag.equals("img")) {
            String altText = HtmlTagHandler.getAttributeValue(attributes, "alt");
            if (altText != null) {
                output.append(altText);
            }
        }
        return false;
    }
}

/*
 * Builds one CharSequence from an array of strings, with each item drawn as a separately bulleted
 * line. The gap argument becomes the BulletSpan spacing. An empty array yields an empty builder.
 */
package app.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

public abstract class BulletFormatter {

    private static CharSequence buildBulletText(int spacing, CharSequence... texts) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i = 0; i < texts.length; i++) {
            final StringBuilder contentText = new StringBuilder();
            // A null item is appended as the text "null" by StringBuilder.
            contentText.append(texts[i]);

            // Append new line for all but last text
            if (i < texts.length - 1) {
                // The newline sits inside each item's span so that each item is its own paragraph
                // and gets its own bullet. For example, ["a","b"] becomes "a\n" then "b", giving
                // two bullets and no empty trailing line.
                contentText.append("\n");
            }

            final SpannableString spannableString = new SpannableString(contentText.toString());
            // The span covers the whole item including its newline. INCLUSIVE_EXCLUSIVE means text
            // inserted at the start joins the span, while text inserted at the end does not.
            spannableString.setSpan(new BulletSpan(spacing), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }

        return builder;
    }

    public static CharSequence bulletList(final int gap, final String[] items) {
        return buildBulletText(gap, items);
    }


}

/*
 * Renders a string in a TextView with the first case-insensitive match of a substring styled as a
 * colored, underlined link that runs a listener when tapped. If there is no match, the text is
 * shown without styling.
 */
package text.html;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.text.StringsKt;

public abstract class ClickableSpanUtils {
    /**
     * Shows completeString with the range starting at the index from StringsKt.V and spanning
     * clickableString's length underlined, colored and tappable.
     */
    public static final void setClickableText(TextView view, String completeString, String clickableString, SpanClickListener listener) {
        // The span both handles the tap and restyles its own text; a null listener makes taps do
        // nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SpanClickListener spanClickListener = listener;
                if (spanClickListener != null) {
                    spanClickListener.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(-16776961);
                ds.setUnderlineText(true);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(completeString);
        // Case-insensitive search from index 0, returning -1 when there is no match; for example
        // "Read the Terms" with "terms" gives 9.
        int start = StringsKt.indexOf(completeString, clickableString, 0, true);
        // Exclusive end index: 9 + 5 = 14 in that example.
        int length = clickableString.length() + start;
        if (start >= 0) {
            spannableStringBuilder.setSpan(clickableSpan, start, length, 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(-16776961), start, length, 33);
        }
        // Without a link movement method the ClickableSpan never receives taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}

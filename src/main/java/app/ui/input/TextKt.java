/*
 * String and text helpers for phone display, trimming, hashing, link styling and HTML.
 * formatPhoneNumber strips non-digits with keepDigits before formatting, while formatPhoneInput
 * formats its input exactly as given. The remaining methods do not depend on each other.
 */
package app.ui.input;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;

import com.ixvirio.mysmart911.util.text.SpanStringNoUnderline;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import text.html.HtmlUtils;

public abstract class TextKt {

    /**
     * Formats by length alone, without checking for digits: 10 characters such as "5551234567"
     * become "(555) 123-4567", 7 such as "1234567" become "1-234-567", any other length is
     * returned unchanged, and null or empty gives "".
     */
    public static final String formatPhoneInput(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        if (str.length() == 10) {
            StringBuilder opened = builder.append("(");
            String areaCode = str.substring(0, 3);
            Intrinsics.checkNotNullExpressionValue(areaCode, "substring(...)");
            StringBuilder withAreaCode = opened.append(areaCode).append(") ");
            String exchange = str.substring(3, 6);
            Intrinsics.checkNotNullExpressionValue(exchange, "substring(...)");
            StringBuilder withExchange = withAreaCode.append(exchange).append("-");
            String lineNumber = str.substring(6, 10);
            Intrinsics.checkNotNullExpressionValue(lineNumber, "substring(...)");
            String formatted = withExchange.append(lineNumber).toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
            return formatted;
        } else if (str.length() != 7) {
            return str;
        } else {
            String prefix = str.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
            StringBuilder withPrefix = builder.append(prefix).append("-");
            String middle = str.substring(1, 4);
            Intrinsics.checkNotNullExpressionValue(middle, "substring(...)");
            StringBuilder withMiddle = withPrefix.append(middle).append("-");
            String suffix = str.substring(4, 7);
            Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
            String formatted = withMiddle.append(suffix).toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
            return formatted;
        }
    }

    /**
     * Strips everything but digits first, so "555.123.4567" becomes "5551234567" and then "(555)
     * 123-4567"; any other digit count returns the bare digits, so "+1 555 123 4567" gives
     * "15551234567".
     */
    public static final String formatPhoneNumber(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String keepDigits = keepDigits(str);
        if (keepDigits.length() != 10) {
            return keepDigits;
        }
        String areaCode = keepDigits.substring(0, 3);
        Intrinsics.checkNotNullExpressionValue(areaCode, "substring(...)");
        String exchange = keepDigits.substring(3, 6);
        Intrinsics.checkNotNullExpressionValue(exchange, "substring(...)");
        String lineNumber = keepDigits.substring(6, 10);
        Intrinsics.checkNotNullExpressionValue(lineNumber, "substring(...)");
        return "(" + areaCode + ") " + exchange + "-" + lineNumber;
    }

    public static final String getTrimmedText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        CharSequence text = editText.getText().toString();
        // start and end bound the kept range: the loop advances start past leading blanks, then,
        // once a visible character is found, moves end back. For "  ab " start stops at 2 and end
        // drops from 4 to 3, giving "ab"; all-blank or empty text leaves an empty range and
        // returns "".
        int end = text.length() - 1;
        int startFound = 0;
        int start = 0;
        // trims characters up to and including the space from both ends
        while (start <= end) {
            // Comparing the char code with 32 treats the space and every control character as
            // blank.
            boolean isBlank = Intrinsics.compare((int) text.charAt(startFound != 0 ? end : start), 32) <= 0;
            if (startFound != 0) {
                if (!isBlank) {
                    break;
                }
                end--;
            } else if (!isBlank) {
                startFound = 1;
            } else {
                start++;
            }
        }
        return text.subSequence(start, end + 1).toString();
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as 64 lowercase hex characters; %02x pads each
     * byte to two digits and formats a Byte as unsigned, so -1 becomes "ff".
     */
    public static final String sha256Hex(String str) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(str, "<this>");
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        String input = str;
        Charset charset = Charsets.UTF_8;
        byte[] bytes = input.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] digest = instance.digest(bytes);
        Intrinsics.checkNotNull(digest);
        int length = digest.length;
        String hex = "";
        int i = 0;
        while (i < length) {
            String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(digest[i])}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            i++;
            hex = hex + format;
        }
        return hex;
    }

    /**
     * Case-insensitive; value must be non-null, so a null str always yields false.
     */
    public static final boolean equalsIgnoreCase(String str, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return StringsKt.equals(str, value, true);
    }

    public static final Spannable removeUnderlines(Spannable spannable) {
        Intrinsics.checkNotNullParameter(spannable, "<this>");
        // Each URLSpan is left in place, so the link and its target remain; a
        // SpanStringNoUnderline is laid over exactly its range. The spannable is changed in place
        // and also returned.
        URLSpan[] spans = (URLSpan[]) spannable.getSpans(0, spannable.length(), URLSpan.class);
        Intrinsics.checkNotNull(spans);
        for (URLSpan span : spans) {
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            spannable.setSpan(new SpanStringNoUnderline(), spanStart, spanEnd, 0);
        }
        return spannable;
    }

    public static final String keepDigits(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Removes every character outside ASCII 0-9, other Unicode digits included, so "(555) 123"
        // gives "555123".
        return new Regex("[^0-9]").replace(str, "");
    }

    /**
     * Puts a space after each character before the first " (" and appends that tail unchanged, so
     * "AB12 (x)" becomes "A B 1 2  (x)" and "AB" becomes "A B "; null or empty gives "".
     */
    public static final String spaceOutChars(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        int bracketIndex = StringsKt.indexOf(str, " (", 0, false);
        String suffix = "";
        if (bracketIndex > -1) {
            String tail = str.substring(bracketIndex);
            Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
            suffix = tail;
            String head = str.substring(0, bracketIndex);
            Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
            str = head;
        }
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        int length = str.length();
        for (int i = 0; i < length; i++) {
            builder.append(str.charAt(i));
            builder.append(" ");
        }
        String result = builder.append(suffix).toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Unlike fromHtmlOrEmpty, a null conversion result makes the non-null check throw instead of
     * becoming empty.
     */
    public static final Spanned parseHtml(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Spanned fromHtml = HtmlUtils.fromHtmlCompat(str);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(...)");
        return fromHtml;
    }
}

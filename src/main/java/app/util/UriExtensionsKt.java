/*
 * Parses a string into a Uri, with Kotlin null checks on both the argument and the result of
 * Uri.parse.
 */
package app.util;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class UriExtensionsKt {
    public static final Uri parseUri(String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        Uri parse = Uri.parse(s);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        return parse;
    }
}

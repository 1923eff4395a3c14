/*
 * Classifies HTTP method names as static checks against fixed literal names. permitsRequestBody
 * allows a body for every method except GET and HEAD. requiresRequestBody demands a body for POST,
 * PUT, PATCH, PROPPATCH and REPORT. The instance methods c and b, reached through INSTANCE, test
 * whether a method is PROPFIND. Every comparison is case-sensitive.
 */
package app.http.chain;

import kotlin.jvm.internal.Intrinsics;

public final class HttpMethod {
    public static final HttpMethod INSTANCE;

    private HttpMethod() {
    }

    /**
     * Any name other than exactly "GET" or "HEAD" returns true, including lowercase "get" and
     * unknown methods.
     */
    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    public static final boolean requiresRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PUT") || Intrinsics.areEqual(method, "PATCH") || Intrinsics.areEqual(method, "PROPPATCH") || Intrinsics.areEqual(
                method,
                "REPORT"
        );
    }

    /**
     * True only for "PROPFIND"; b is its exact negation.
     */
    public final boolean c(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "PROPFIND");
    }

    public final boolean b(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "PROPFIND");
    }

    static {
        INSTANCE = new HttpMethod();
    }
}

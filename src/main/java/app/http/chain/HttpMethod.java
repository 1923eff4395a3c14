package app.http.chain;

import ye.r_2;

public final class HttpMethod {
    public static final HttpMethod INSTANCE;

    private HttpMethod() {
    }

    /**
     * Every method except GET and HEAD may carry a body.
     */
    public static final boolean permitsRequestBody(String method) {
        r_2.h(method, "method");
        return !r_2.c(method, "GET") && !r_2.c(method, "HEAD");
    }

    /**
     * POST, PUT, PATCH, PROPPATCH and REPORT must carry a body.
     */
    public static final boolean requiresRequestBody(String method) {
        r_2.h(method, "method");
        return r_2.c(method, "POST") || r_2.c(method, "PUT") || r_2.c(method, "PATCH") || r_2.c(method, "PROPPATCH") || r_2.c(
                method,
                "REPORT"
        );
    }

    /**
     * c and b are exact opposites: PROPFIND gives true from c and false from b.
     */
    public final boolean c(String method) {
        r_2.h(method, "method");
        return r_2.c(method, "PROPFIND");
    }

    public final boolean b(String method) {
        r_2.h(method, "method");
        return !r_2.c(method, "PROPFIND");
    }

    static {
        INSTANCE = new HttpMethod();
    }
}

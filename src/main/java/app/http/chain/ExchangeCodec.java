/*
 * Declares the operations that an HTTP exchange offers: reading the response's declared content
 * length, opening request and response bodies, writing request headers, reading response headers
 * (with or without an expect-continue wait), and cancelling.
 */
package app.http.chain;

import hg.x_2;
import hg.z_2;

import okhttp3.Request;
import okhttp3.Response;

import zf.f_2;

public interface ExchangeCodec {
    f_2 getConnection();

    long reportedContentLength(Response response);

    z_2 openResponseBody(Response response);

    x_2 createRequestBody(Request request, long contentLength);

    void writeRequestHeaders(Request request);

    void b();

    void c();

    Response.a_2 readResponseHeaders(boolean expectContinue);

    void cancel();
}

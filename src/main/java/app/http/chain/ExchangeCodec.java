package app.http.chain;

import hg.x_2;
import hg.z_2;

import uf.b0_2;
import uf.d0_2;

import zf.f_2;

/**
 * Transport operations used to write one request and read its response.
 */
public interface ExchangeCodec {
    f_2 getConnection();

    long reportedContentLength(d0_2 response);

    z_2 openResponseBody(d0_2 response);

    x_2 createRequestBody(b0_2 request, long contentLength);

    void writeRequestHeaders(b0_2 request);

    void b();

    void c();

    d0_2.a_2 readResponseHeaders(boolean expectContinue);

    void cancel();
}

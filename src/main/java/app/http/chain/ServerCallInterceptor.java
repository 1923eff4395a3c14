/*
 * Performs the network call for one request as an interceptor inside RealInterceptorChain. It
 * takes the exchange and request from the chain, writes the request and any body, and reads the
 * response headers. When an Expect: 100-continue header is present, it reads headers before the
 * body. It then builds the Response with send and receive timestamps and gives it a body from the
 * exchange. It signals the exchange when either side carries Connection: close, and rejects
 * 204/205 replies that declare content. Exceptions from the request phase are held while a
 * response is still attempted, so a server reply can be returned even after a write failure.
 */
package app.http.chain;

import hg.e_2;
import hg.n_2;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import kotlin.text.StringsKt;

import vf.d_2;

import kotlin.jvm.internal.Intrinsics;

import zf.c_2;

public final class ServerCallInterceptor implements Interceptor {
    private final boolean forWebSocket;

    public ServerCallInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    /**
     * Matches 100 and 102 through 199 but not 101, so 103 yields true and 101 yields false; a 101
     * reply is then returned as the final response.
     */
    private final boolean isInformational(int statusCode) {
        return statusCode == 100 || statusCode >= 102 && statusCode < 200;
    }

    @Override
    public Response intercept(Interceptor.a_2 chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            c_2 exchange = realChain.g();
            Intrinsics.checkNotNull(exchange);
            Request request = realChain.i();
            RequestBody requestBody = request.a();
            long sentRequestMillis = System.currentTimeMillis();

            // Cleared once exchange.s() has run, so it runs at most once after the first response
            // headers are read.
            boolean invokeStartEvent = true;
            Response.a_2 responseBuilder = null;
            IOException exception = null;
            Response response = null;
            try {
                exchange.u(request);

                if (HttpMethod.permitsRequestBody(request.g()) && requestBody != null) {
                    // With "Expect: 100-continue", headers are read before any body bytes are
                    // written; a non-null builder means the server has already answered, so the
                    // body is skipped.
                    if (StringsKt.r("100-continue", request.d("Expect"), true)) {
                        exchange.f();
                        responseBuilder = exchange.q(true);
                        exchange.s();
                        invokeStartEvent = false;
                    }
                    if (responseBuilder == null) {
                        // When e() is true, the body is written through an unclosed sink and
                        // exchange.e() is not called below. Otherwise, the buffered sink is closed
                        // right after writing.
                        if (requestBody.e()) {
                            exchange.f();
                            requestBody.g(n_2.a(exchange.c(request, true)));
                        } else {
                            e_2 bufferedRequestBody = n_2.a(exchange.c(request, false));
                            requestBody.g(bufferedRequestBody);
                            bufferedRequestBody.close();
                        }
                    } else {
                        // The server replied before the body was sent, so the body is never
                        // written; n() is also called when the connection's v() is false.
                        exchange.o();
                        if (!exchange.h().v()) {
                            exchange.n();
                        }
                    }
                } else {
                    exchange.o();
                }
                if (requestBody == null || !requestBody.e()) {
                    exchange.e();
                }
            } catch (IOException expt) {
                exception = expt;
                if (expt instanceof cg.a_2) {
                    throw expt;
                }
                if (!exchange.k()) {
                    throw exception;
                }
            }
            try {
                // A builder already exists only when the 100-continue step produced it; otherwise
                // the headers are read now.
                if (responseBuilder == null) {
                    responseBuilder = exchange.q(false);
                    Intrinsics.checkNotNull(responseBuilder);
                    if (invokeStartEvent) {
                        exchange.s();
                        invokeStartEvent = false;
                    }
                }
                // The request, the exchange connection's r() value, the send time captured before
                // writing and the current receive time are stamped on the response.
                response = responseBuilder.r(request).i(exchange.h().r()).s(sentRequestMillis).q(System.currentTimeMillis()).c();
                int code = response.k();
                // Only one informational reply is skipped: with 103 then 200, the second read
                // yields 200, but a second 103 would be returned as is.
                if (isInformational(code)) {
                    responseBuilder = exchange.q(false);
                    Intrinsics.checkNotNull(responseBuilder);
                    if (invokeStartEvent) {
                        exchange.s();
                    }
                    response = responseBuilder.r(request).i(exchange.h().r()).s(sentRequestMillis).q(System.currentTimeMillis()).c();
                    code = response.k();
                }

                exchange.r(response);

                Response stripBody;
                // A 101 upgrade for a web socket gets the fixed d_2.c body; every other response
                // gets the body opened by the exchange.
                if (forWebSocket && code == 101) {
                    stripBody = response.I().b(d_2.c).c();
                } else {
                    stripBody = response.I().b(exchange.p(response)).c();
                }

                // Checks the Connection header on both the request and the response.
                if (StringsKt.r("close", stripBody.T().d("Connection"), true) || StringsKt.r(
                        "close",
                        Response.w(stripBody, "Connection", null, 2, null),
                        true
                )) {
                    exchange.n();
                }
                // A 204 or 205 whose body reports a length above zero is a protocol error; a
                // missing body counts as -1 and passes.
                if (code == 204 || code == 205) {
                    ResponseBody body = stripBody.a();
                    if ((body != null ? body.f() : -1L) > 0L) {
                        throw new ProtocolException(
                                "HTTP " + code + " had non-zero Content-Length: " + (stripBody.a() != null ? Long.valueOf(stripBody.a().f()) : null));
                    }
                }
                return stripBody;
            } catch (IOException responseException) {
                // If writing already failed, the read failure is attached to that first exception,
                // which is the one thrown.
                if (exception != null) {
                    ke.a_2.a(exception, responseException);
                    throw exception;
                }
                throw responseException;
            }
        } catch (Throwable undeclared) {
            // Lets checked IOExceptions leave intercept unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

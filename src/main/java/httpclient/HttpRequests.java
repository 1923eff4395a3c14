package httpclient;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvirio.mysmart911.data.api.ServerHost;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.ResponseTypeWrapper;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.GenericResponse;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ApiCallback;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import network.AuthUseCaseComponent;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The legacy HTTP client over OkHttp. A path is resolved against the base URL of
 * AuthUseCaseComponent.httpConfig (a full URL is used as it is), then passed through the server
 * setting; the answer is parsed with Gson into the requested type. Every receipt the server sends
 * becomes the key of the next token. Callbacks run on the main thread.
 */
public final class HttpRequests {

    public static final HttpRequests loader = new HttpRequests();

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    private HttpRequests() {
    }

    public Builder get(String path, List<String> params) {
        return new Builder("GET", path, params);
    }

    public Builder getList(String path, List<String> params) {
        return new Builder("GET", path, params);
    }

    public Builder post(String path, List<String> params) {
        return new Builder("POST", path, params);
    }

    public Builder put(String path, List<String> params) {
        return new Builder("PUT", path, params);
    }

    /**
     * One request: headers, timeouts (milliseconds) and body, then sent by execute or
     * executeForResponse.
     */
    public static final class Builder {
        private final String method;
        private final String path;
        private final List<String> params;
        private Map<String, String> headers;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private byte[] body;
        private Charset charset;

        private Builder(String method, String path, List<String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder connectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder body(String body, Charset charset) {
            this.body = body.getBytes(charset);
            this.charset = charset;
            return this;
        }

        public <T> void execute(ResponseTypeWrapper type, final ApiCallback<T> callback) {
            send(type, new ResponseCallback<T>() {
                @Override
                public void onSuccess(ApiRequest request, ApiResponse response, T data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                    callback.onError(error);
                }
            });
        }

        public <T> void executeForResponse(ResponseTypeWrapper type, ResponseCallback<T> callback) {
            send(type, callback);
        }

        private String url() {
            String url = path;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                String base = AuthUseCaseComponent.httpConfig.get().getBaseUrl();
                url = (base.endsWith("/") ? base : base + "/") + url;
            }
            if (params != null && !params.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + String.join("&", params);
            }
            return ServerHost.url(url);
        }

        private <T> void send(final ResponseTypeWrapper type, final ResponseCallback<T> callback) {
            final Map<String, String> sentHeaders = headers != null ? headers : AuthUseCaseComponent.httpConfig.get().getHeaders();
            final String url = url();
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : sentHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestBody requestBody = null;
            if (body != null || !method.equals("GET")) {
                String contentType = sentHeaders.get("Content-Type");
                requestBody = RequestBody.create(body != null ? body : new byte[0],
                        MediaType.parse((contentType != null ? contentType : "application/json") + (charset != null ? "; charset=" + charset.name() : "")));
            }
            builder.method(method, requestBody);
            final ApiRequest apiRequest = new ApiRequest(method, url, sentHeaders, body != null ? new String(body, charset) : null);

            OkHttpClient timed = client.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .build();
            timed.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String message = e.getMessage() != null ? e.getMessage() : e.toString();
                    fail(callback, 0, message, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text;
                    try {
                        text = response.body() != null ? response.body().string() : "";
                    } finally {
                        response.close();
                    }
                    String receipt = response.header("X-MSA-Receipt");
                    if (receipt != null) {
                        ServerConfig.saveReceipt(receipt);
                    }
                    GenericResponse status = statusOf(text);
                    String message = status != null && status.getMessage() != null && !status.getMessage().isEmpty()
                            ? status.getMessage() : response.message();
                    final ApiResponse apiResponse = new ApiResponse(response.code(), message, text);
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), message, apiResponse);
                        return;
                    }
                    final T data;
                    try {
                        data = gson.fromJson(text, type.getType());
                    } catch (JsonParseException e) {
                        fail(callback, response.code(), String.valueOf(e.getMessage()), apiResponse);
                        return;
                    }
                    mainThread.post(() -> callback.onSuccess(apiRequest, apiResponse, data));
                }
            });
        }
    }

    private static final Handler mainThread = new Handler(Looper.getMainLooper());

    private static <T> void fail(ResponseCallback<T> callback, int code, String message, ApiResponse response) {
        GenericResponse error = response != null ? statusOf(response.getBody()) : null;
        if (error == null) {
            error = new GenericResponse();
            error.setState("failure");
        }
        error.setMessage(message);
        final ApiError apiError = new ApiError(code, error);
        mainThread.post(() -> callback.onFailure(code, message, response, apiError));
    }

    /**
     * The {"status": {...}} part of an answer, or null when it has none.
     */
    private static GenericResponse statusOf(String text) {
        try {
            GenericObjectResponse object = gson.fromJson(text, GenericObjectResponse.class);
            return object != null ? object.getStatus() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}

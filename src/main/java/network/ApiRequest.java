package network;

import java.util.Map;

/**
 * The request as the legacy client sent it: method, final URL (after the server setting), headers
 * and body (null for calls without one).
 */
public class ApiRequest {
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final String body;

    public ApiRequest(String method, String url, Map<String, String> headers, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}

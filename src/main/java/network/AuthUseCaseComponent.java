package network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the configuration the legacy client shares between calls: the base URL that relative
 * paths are resolved against, and the last headers set.
 */
public final class AuthUseCaseComponent {

    public static final AtomicReference<HttpConfig> httpConfig = new AtomicReference<>(new HttpConfig());

    private AuthUseCaseComponent() {
    }

    public static final class HttpConfig {
        private volatile String baseUrl = "";
        private volatile Map<String, String> headers = new ConcurrentHashMap<>();

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }
    }
}

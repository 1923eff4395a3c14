// Stand-in for the app's backend, written for tests and local runs (plain JDK HTTP server, state in
// memory). It serves the app's API under /smartapi/mysmartapp/v1|v2|v3/, the public alert feed
// (/public/allv2.json, /public/all.json), alert content (/salerts/{groupId}), the connectivity probe
// (/), the site pages the app opens (/smart911/..., /help/..., /terms-of-useContent.html), and its
// own /stub/ endpoints through which tests read confirmation codes, post alerts as an agency would,
// and inspect the stored state. Start it in-process with StubServer.start(port) or alone with main.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.Json.*;

public final class StubServer {
    private static final Pattern API = Pattern.compile("^/smartapi/mysmartapp/v\\d+/(.+)$");
    private static final boolean VERBOSE = System.getProperty("stubserver.verbose") != null;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend = new Backend();
    private final SecureRandom random = new SecureRandom();

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The pending confirmation code for a phone number (what GET /stub/code returns), or null. */
    public String confirmationCode(String phone) {
        synchronized (backend) {
            return backend.codeFor(phone);
        }
    }

    /** Posts an alert as POST /stub/alert does and returns the same answer. */
    public JsonObject postAlert(JsonObject alert) {
        synchronized (backend) {
            return backend.alertAnswer(backend.postAlert(alert), baseUrl());
        }
    }

    /** A copy of the whole stored state (what GET /stub/state returns). */
    public JsonObject state() {
        synchronized (backend) {
            return backend.dump(baseUrl());
        }
    }

    /** The PIN for which the environments call lists QA environments. */
    public void setQaPin(String pin) {
        synchronized (backend) {
            backend.qaPin = pin;
        }
    }

    /** X-MSA-AuthToken as the app computes it: Base64(HMAC-SHA512(secret, appId + timestamp)). */
    public static String authToken(String secret, String appId, long timestamp) {
        return hmac(secret, appId + timestamp);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8911);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private static Reply json(int status, JsonElement e) {
        return new Reply(status, "application/json; charset=utf-8", e.toString().getBytes(UTF_8));
    }

    private static Reply html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    private static Reply notFound(String path) {
        return json(404, status(false, "The stand-in server does not serve " + path));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String receipt = null;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            synchronized (backend) {
                reply = route(ex, raw);
                String appId = ex.getRequestHeaders().getFirst("X-MSA-AppId");
                if (reply.status == 200) {
                    // The app stores every receipt as its next signing key, so each one is recorded.
                    byte[] bytes = new byte[24];
                    random.nextBytes(bytes);
                    receipt = Base64.getEncoder().encodeToString(bytes);
                    if (appId != null) backend.recordReceipt(appId, receipt);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, status(false, "Stand-in server error: " + e));
        }
        if (VERBOSE) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        if (receipt != null) ex.getResponseHeaders().set("X-MSA-Receipt", receipt);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return q;
    }

    private Reply route(HttpExchange ex, byte[] raw) {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        Headers h = ex.getRequestHeaders();
        String base = h.getFirst("Host") == null ? baseUrl() : "http://" + h.getFirst("Host");
        String appId = h.getFirst("X-MSA-AppId");

        Matcher api = API.matcher(path);
        if (api.matches()) {
            if (!authorized(h)) return json(401, status(false, "Invalid or missing authentication token."));
            Backend.Req r = new Backend.Req();
            r.method = method;
            r.path = api.group(1);
            r.base = base;
            r.appId = appId;
            r.uuidHeader = h.getFirst("X-MSA-Uuid");
            r.contentType = h.getFirst("Content-Type");
            r.query = query;
            r.raw = raw;
            r.body = parse(new String(raw, UTF_8));
            JsonObject out = backend.api(r);
            return out == null ? notFound(path) : json(200, out);
        }
        if (path.startsWith("/stub/")) return stub(method, path, query, raw, base);
        if (path.equals("/public/allv2.json") || path.equals("/public/all.json")) return json(200, backend.publicAlerts(base));
        if (path.startsWith("/salerts/")) {
            String groupId = path.substring(path.lastIndexOf('/') + 1);
            Backend.App app = appId == null ? null : backend.app(appId);
            return json(200, backend.msgResponse(backend.findMsg(groupId), app, base, "No alert with group id " + groupId + "."));
        }
        if (path.equals("/")) return html("Stand-in server", "Online. Alerts: " + backend.messages.size());
        if (path.equals("/smart911/ref/badgeImage.action")) return badge(query.getOrDefault("psapId", ""));
        if (path.equals("/smart911/sso.action")) {
            Backend.Account a = backend.ssoAccount(query.get("token"));
            return html("Account", a == null ? "The sign-in link is not valid." : "Signed in as " + a.userId + ".");
        }
        if (path.startsWith("/smart911/") || path.startsWith("/help/") || path.equals("/terms-of-useContent.html")) {
            return html(path.substring(path.lastIndexOf('/') + 1), "Stand-in page for " + path);
        }
        return notFound(path);
    }

    private boolean authorized(Headers h) {
        String appId = h.getFirst("X-MSA-AppId"), ts = h.getFirst("X-MSA-Timestamp"), token = h.getFirst("X-MSA-AuthToken");
        if (appId == null || ts == null || token == null) return false;
        for (String key : backend.keysFor(appId)) {
            if (MessageDigest.isEqual(token.getBytes(UTF_8), hmac(key, appId + ts).getBytes(UTF_8))) return true;
        }
        return false;
    }

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA512"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** A small square whose colour is derived from the agency id. */
    private static Reply badge(String psapId) {
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(psapId.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- the stand-in's own endpoints

    private Reply stub(String method, String path, Map<String, String> query, byte[] raw, String base) {
        JsonObject body = parse(new String(raw, UTF_8));
        switch (path) {
            case "/stub/code": {
                String code = backend.codeFor(query.get("phone"));
                return code == null ? json(404, obj("error", "No confirmation code is pending for " + query.get("phone")))
                        : json(200, obj("phone", Backend.digits(query.get("phone")), "code", code));
            }
            case "/stub/alert": {
                if (!method.equals("POST")) return json(405, obj("error", "POST an alert"));
                try {
                    return json(200, backend.alertAnswer(backend.postAlert(body), base));
                } catch (IllegalArgumentException e) {
                    return json(400, obj("error", e.getMessage()));
                }
            }
            case "/stub/state":
                return json(200, backend.dump(base));
            case "/stub/qa": {
                if (method.equals("POST")) {
                    if (str(body, "pin") != null) backend.qaPin = str(body, "pin");
                    if (!blank(str(body, "name")) && !blank(str(body, "url"))) {
                        backend.environments.add(obj("url", str(body, "url"), "name", str(body, "name")));
                    }
                }
                return json(200, obj("pin", backend.qaPin, "environments", backend.environments));
            }
            default:
                break;
        }
        if (path.startsWith("/stub/image/")) {
            String uuid = path.substring("/stub/image/".length());
            byte[] img = backend.images.get(uuid);
            return img == null ? notFound(path) : new Reply(200, backend.imageTypes.get(uuid), img);
        }
        return notFound(path);
    }
}

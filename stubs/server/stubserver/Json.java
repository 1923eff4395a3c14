// Stand-in for the app's backend, written for tests and local runs: small Gson helpers used by
// StubServer and Backend to build answers and to read request bodies leniently.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Json {
    private Json() {
    }

    /** Builds an object from alternating keys and values (see {@link #el}). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    /** Converts a Java value (JSON element, string, number, boolean, iterable, map, null). */
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Parses a request body; anything that is not a JSON object gives an empty object. */
    static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null || text.isBlank() ? "{}" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The object under key, or an empty object (also when o is null). */
    static JsonObject sub(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The array under key, or null. */
    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** The first of keys holding a primitive, as a trimmed string; null if none. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString().trim();
        }
        return null;
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    /** A number stored as a JSON number or numeric string; null if absent or not numeric. */
    static Double num(JsonObject o, String... keys) {
        String s = str(o, keys);
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A boolean stored as a JSON boolean or "true"/"false"; null if absent. */
    static Boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : Boolean.valueOf(s);
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** STATUS envelope: {"status":{"state","errorCode","message","title"}}. */
    static JsonObject status(boolean ok, String message) {
        return obj("status", obj("state", ok ? Backend.OK : Backend.FAIL, "errorCode", ok ? "" : "400",
                "message", nz(message), "title", ok ? "" : "Error"));
    }

    /** Copies every member of extra into target and returns target. */
    static JsonObject merge(JsonObject target, JsonObject extra) {
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) target.add(e.getKey(), e.getValue());
        return target;
    }
}

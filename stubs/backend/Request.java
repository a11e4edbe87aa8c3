import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Server): one request as the handlers read it. The query and a
 * form or JSON body are read into maps. Form keys such as request[Authentication][Username] (what
 * loopj's RequestParams makes of a nested Map) become nested maps, and a form value that holds a JSON
 * object (RequestParams given a JSONObject) is read as that object.
 */
final class Request {
    final String method;
    final String host;
    final String path;
    final String remote;
    final Map<String, Object> query;
    final Map<String, Object> body;
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        String h = exchange.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = exchange.getRequestURI().getRawPath();
        remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        query = form(exchange.getRequestURI().getRawQuery());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = header("Content-Type");
        if (text.isBlank()) {
            body = new LinkedHashMap<>();
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            Object parsed = Json.parse(text);
            body = parsed instanceof Map ? cast(parsed) : new LinkedHashMap<>();
        } else {
            body = form(text);
        }
    }

    /** A request header, or "" when it is missing. */
    String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** A query parameter, else a top-level body field, as text; null when neither is there. */
    String param(String name) {
        Object v = query.containsKey(name) ? query.get(name) : body.get(name);
        return v == null ? null : v instanceof String ? (String) v : Json.write(v);
    }

    /** A field nested in the body, e.g. field("request", "Authentication", "Hash"); null when missing. */
    Object field(String... keys) {
        Object v = body;
        for (String k : keys) {
            if (!(v instanceof Map)) return null;
            v = ((Map<?, ?>) v).get(k);
        }
        return v;
    }

    /** The bearer token of the Authorization header (the app writes "Bearer  " with two spaces). */
    String bearer() {
        String a = header("Authorization").trim();
        return a.regionMatches(true, 0, "Bearer", 0, 6) ? a.substring(6).trim() : "";
    }

    /** Accept-Language, upper case, "EN" when missing. */
    String language() {
        String l = header("Accept-Language").trim();
        return l.isEmpty() ? "EN" : l.split("[,;-]")[0].toUpperCase();
    }

    private static Map<String, Object> form(String raw) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            Object value = v;
            if (v.startsWith("{") || v.startsWith("[")) {
                try {
                    value = Json.parse(v);
                } catch (IllegalArgumentException notJson) {
                    value = v;
                }
            }
            put(m, k, value);
        }
        return m;
    }

    /** Puts a[b][c]=v into nested maps. */
    private static void put(Map<String, Object> m, String key, Object value) {
        int open = key.indexOf('[');
        if (open <= 0 || !key.endsWith("]")) {
            m.put(key, value);
            return;
        }
        String head = key.substring(0, open);
        int close = key.indexOf(']', open);
        String rest = key.substring(open + 1, close) + key.substring(close + 1);
        Object inner = m.get(head);
        if (!(inner instanceof Map)) {
            inner = new LinkedHashMap<String, Object>();
            m.put(head, inner);
        }
        put(cast(inner), rest, value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }
}

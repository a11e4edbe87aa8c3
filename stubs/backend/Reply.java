import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see Server): an answer, and the two error shapes that the app reads.
 */
final class Reply {
    final int status;
    final String type;
    final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(Object value) {
        return json(200, value);
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    /**
     * The error of the /api/... services: an HTTP error status with {"status":false,"message":...}.
     * loopj's clients take it to onFailure; OkHttp callers parse the body and miss the keys they
     * look for (e.g. "total").
     */
    static Reply apiError(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("message", message);
        return json(status, m);
    }

    /**
     * The error of the /v2/... services: 200 with {"output":{"error":{"code":...,"message":...}}}.
     * Callers that want an array under "output" fail to read one and take their error branch.
     */
    static Reply v2Error(String code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("error", error);
        return json(Map.of("output", output));
    }
}

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see Server): the push-token register.
 * POST /v2/Notification/InsertToken, request = {Authentication: {Username, Password, Hash},
 * devicetype, token}: keeps the device's token. POST /v2/Notification/InsertAutoNotification,
 * request = {Authentication: {UserName, PassWord, Hash}, devicetype, token, product, rsvn_id,
 * ObjType}: ties the token to a booking so that its status changes are pushed. Both answer
 * {"output":{"Status":true,"message":...}} (the app only logs it), or the /v2 error.
 * GET /v2/Notification/GetToken?token=: what the register holds for a token (for the tests).
 */
final class Notifications implements Server.Area {

    /** Token -> {"devicetype", "bookings": {product + " " + rsvn_id: true}}. */
    private static final Map<String, Map<String, Object>> TOKENS = new ConcurrentHashMap<>();

    @Override
    public void routes(Server s) {
        s.on("/v2/Notification/InsertToken", r -> insert(r, false));
        s.on("/v2/Notification/InsertAutoNotification", r -> insert(r, true));
        s.on("/v2/Notification/GetToken", this::get);
    }

    private Reply insert(Request r, boolean booking) {
        Reply denied = authenticate(r);
        if (denied != null) return denied;
        String token = text(r.field("request", "token"));
        String device = text(r.field("request", "devicetype"));
        if (token.isBlank()) return Reply.v2Error("TOKEN_MISSING", "request[token] is missing");
        if (!device.equals("a") && !device.equals("i")) {
            return Reply.v2Error("DEVICE_TYPE", "request[devicetype] must be a or i, not " + device);
        }
        Map<String, Object> entry = TOKENS.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
        entry.put("devicetype", device);
        Map<String, Object> bookings = Request.cast(entry.computeIfAbsent("bookings", k -> new ConcurrentHashMap<>()));
        if (booking) {
            String product = text(r.field("request", "product"));
            String rsvn = text(r.field("request", "rsvn_id"));
            if (product.isBlank() || rsvn.isBlank()) {
                return Reply.v2Error("BOOKING_MISSING", "request[product] and request[rsvn_id] are required");
            }
            bookings.put(product + " " + rsvn, true);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Status", true);
        out.put("message", booking ? "Booking notifications on" : "Token registered");
        return Reply.json(Map.of("output", out));
    }

    private Reply get(Request r) {
        Map<String, Object> entry = TOKENS.get(String.valueOf(r.param("token")));
        if (entry == null) return Reply.v2Error("TOKEN_UNKNOWN", "No such token");
        Map<String, Object> out = new LinkedHashMap<>(entry);
        out.put("token", r.param("token"));
        return Reply.json(Map.of("output", out));
    }

    /** Authentication with Username/Password or UserName/PassWord and a 32-hex-digit md5 Hash. */
    private static Reply authenticate(Request r) {
        Object a = r.field("request", "Authentication");
        if (!(a instanceof Map)) return Reply.v2Error("AUTH_MISSING", "request[Authentication] is missing");
        Map<String, Object> auth = Request.cast(a);
        String user = text(auth.containsKey("Username") ? auth.get("Username") : auth.get("UserName"));
        String pass = text(auth.containsKey("Password") ? auth.get("Password") : auth.get("PassWord"));
        if (user.isBlank() || pass.isBlank()) return Reply.v2Error("AUTH_FAILED", "Authentication user or password is missing");
        if (!text(auth.get("Hash")).matches("[0-9a-fA-F]{32}")) {
            return Reply.v2Error("AUTH_FAILED", "Authentication.Hash is not an md5 hash");
        }
        return null;
    }

    private static String text(Object v) {
        return v == null ? "" : v.toString();
    }
}

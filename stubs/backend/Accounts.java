/*
 * Answers the account routes from a concurrent map of accounts keyed by lower-case e-mail. The
 * first call to module or changePassword fills the map from accounts.json through the synchronized
 * seed. module first checks that Authentication.Function names the route's function and that user
 * name and password are not blank. It then looks the account up by the trimmed, lower-cased
 * ProfileInfo.Email and branches on the function. create gives new accounts ids from a counter
 * that starts at 5000, so the first new id is "5001", and those accounts live only in memory.
 * profile strips the password and facebook_id before an account is returned.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in (see Server): the member accounts. The account module
 * (/accountModule/GetProfile, ForgotPassword, CreateProfile, CreateFacebookProfile,
 * AccountFacebookChecker, AccountSyncFacebookProfile, UpdateProfile) and /v2/Account/ChangePassword.
 *
 * The account module takes one form field request = {Authentication: {Function, UserName, PassWord},
 * ProfileInfo: {...}} and answers {"status": bool, "message": ..., "data": ...} (HTTP 200 either
 * way: the app shows "message" when status is false). Passwords arrive and are kept as the app's
 * salted SHA-256 hex hash, never in plain text. A profile ("data") is {"id","email","titlename",
 * "firstname","lastname","birthday" (yyyy-MM-dd),"country_id","country_of_passport","Contacts":
 * [{"mobile_number","phone_number"}]}.
 * Data: accounts.json (the members there at start, e.g. member@example.com whose password is
 * Member123!; later ones live in memory).
 */
final class Accounts implements Server.Area {

    /** Accounts by lower-case e-mail; each holds the profile fields plus "password" and "facebook_id". */
    private static final Map<String, Map<String, Object>> ACCOUNTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(5000);
    private static volatile boolean seeded;

    @Override
    public void routes(Server s) {
        s.on("/accountModule/GetProfile", r -> module(r, "GetProfile"));
        s.on("/accountModule/ForgotPassword", r -> module(r, "ForgotPassword"));
        s.on("/accountModule/CreateProfile", r -> module(r, "CreateProfile"));
        s.on("/accountModule/CreateFacebookProfile", r -> module(r, "CreateFacebookProfile"));
        s.on("/accountModule/AccountFacebookChecker", r -> module(r, "AccountFacebookChecker"));
        s.on("/accountModule/AccountSyncFacebookProfile", r -> module(r, "AccountSyncFacebookProfile"));
        s.on("/accountModule/UpdateProfile", r -> module(r, "UpdateProfile"));
        s.on("/v2/Account/ChangePassword", this::changePassword);
    }

    private Reply module(Request r, String function) throws IOException {
        seed();
        Object a = r.field("request", "Authentication");
        Map<String, Object> auth = a instanceof Map ? Request.cast(a) : Map.of();
        if (!function.equals(auth.get("Function"))) return fail("Authentication.Function must be " + function);
        if (blank(either(auth, "UserName", "Username")) || blank(either(auth, "PassWord", "Password"))) {
            return fail("Authentication failed: UserName and PassWord are required");
        }
        Object p = r.field("request", "ProfileInfo");
        Map<String, Object> info = p instanceof Map ? Request.cast(p) : Map.of();
        String email = text(info, "Email").trim();
        Map<String, Object> account = ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        switch (function) {
            case "GetProfile":
                if (account == null || !text(info, "Password").equals(account.get("password"))) {
                    return fail("Your e-mail or password is incorrect.");
                }
                return ok("Login successful", profile(account));
            case "ForgotPassword":
                if (email.isEmpty()) return fail("Please enter your e-mail.");
                if (account == null) return fail("No account uses the e-mail " + email + ".");
                return ok("We have sent a link to reset your password to " + email + ".", null);
            case "CreateProfile":
            case "CreateFacebookProfile":
                return create(info, email, account, function.equals("CreateFacebookProfile"));
            case "AccountFacebookChecker": {
                if (!email.contains("@")) return fail("The e-mail is not valid.");
                Map<String, Object> m = answer(true, account == null ? "No account yet" : "Account found", email);
                m.put("code", account == null ? "REGISTER" : "LOGIN");
                return Reply.json(m);
            }
            case "AccountSyncFacebookProfile":
                if (account == null) return fail("No account uses the e-mail " + email + ".");
                if (blank(text(info, "FacebookId"))) return fail("FacebookId is required.");
                account.put("facebook_id", text(info, "FacebookId"));
                return ok("Login successful", profile(account));
            default:
                return update(info, email, account);
        }
    }

    /** CreateProfile / CreateFacebookProfile: every field required, the e-mail not taken. */
    private static Reply create(Map<String, Object> info, String email, Map<String, Object> taken, boolean facebook) {
        for (String k : new String[] {"Email", "Password", "TitleName", "FirstName", "LastName"}) {
            if (blank(text(info, k))) return fail(k + " is required.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("The e-mail " + email + " is not valid.");
        if (!text(info, "Password").matches("[0-9a-f]{64}")) return fail("Password must be the app's hash.");
        if (facebook && blank(text(info, "FacebookId"))) return fail("FacebookId is required.");
        if (taken != null) return fail("The e-mail " + email + " is already registered.");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", String.valueOf(NEXT_ID.incrementAndGet()));
        account.put("email", email);
        account.put("titlename", text(info, "TitleName"));
        account.put("firstname", text(info, "FirstName"));
        account.put("lastname", text(info, "LastName"));
        account.put("birthday", "");
        account.put("country_id", "");
        account.put("country_of_passport", "");
        account.put("Contacts", new ArrayList<>(List.of(contact(""))));
        account.put("password", text(info, "Password"));
        account.put("facebook_id", facebook ? text(info, "FacebookId") : "");
        ACCOUNTS.put(email.toLowerCase(Locale.ROOT), account);
        return ok("Your account has been created. Please log in with your e-mail and password.", null);
    }

    /** UpdateProfile: AccountId and e-mail of one account, Token = md5(AccountId + Email + salt). */
    private static Reply update(Map<String, Object> info, String email, Map<String, Object> account) {
        if (account == null || !account.get("id").equals(text(info, "AccountId"))) {
            return fail("No account " + text(info, "AccountId") + " with the e-mail " + email + ".");
        }
        if (!md5(text(info, "AccountId") + email + "YOUR_TOKEN_SALT").equals(text(info, "Token"))) {
            return fail("The token does not match the account.");
        }
        for (String k : new String[] {"TitleName", "FirstName", "LastName"}) {
            if (blank(text(info, k))) return fail(k + " is required.");
        }
        String birth = text(info, "BirthDate");
        if (!birth.isEmpty() && !birth.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("BirthDate must be yyyy-MM-dd.");
        account.put("titlename", text(info, "TitleName"));
        account.put("firstname", text(info, "FirstName"));
        account.put("lastname", text(info, "LastName"));
        account.put("birthday", birth);
        account.put("country_id", text(info, "CountryId"));
        account.put("country_of_passport", text(info, "CountryId"));
        Map<String, Object> c = Request.cast(Request.list(account.get("Contacts")).get(0));
        c.put("mobile_number", text(info, "Mobile"));
        return ok("Profile updated", profile(account));
    }

    /**
     * POST request = {Authentication: {Username, Password, Hash}, AccountId, ProfileInfo: {Email,
     * OldPassword, NewPassword}} (hashes): {"output":{"Status":true,"message":...}}, or the /v2
     * error whose message the app shows.
     */
    private Reply changePassword(Request r) throws IOException {
        seed();
        Reply denied = Common.needAuthentication(r);
        if (denied != null) return denied;
        Object p = r.field("request", "ProfileInfo");
        Map<String, Object> info = p instanceof Map ? Request.cast(p) : Map.of();
        Map<String, Object> account = ACCOUNTS.get(text(info, "Email").trim().toLowerCase(Locale.ROOT));
        Object id = r.field("request", "AccountId");
        if (account == null || !account.get("id").equals(id)) {
            return Reply.v2Error("ACCOUNT_NOT_FOUND", "No account " + id + " with that e-mail.");
        }
        if (!text(info, "OldPassword").equals(account.get("password"))) {
            return Reply.v2Error("WRONG_PASSWORD", "Your old password is incorrect.");
        }
        if (!text(info, "NewPassword").matches("[0-9a-f]{64}")) {
            return Reply.v2Error("BAD_PASSWORD", "NewPassword must be the app's hash.");
        }
        account.put("password", text(info, "NewPassword"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Status", true);
        out.put("message", "Your password has been changed.");
        return Reply.json(Map.of("output", out));
    }

    /** Loads accounts.json once (members whose "password" is the app's hash of their password). */
    private static synchronized void seed() throws IOException {
        if (seeded) return;
        for (Object o : Request.list(Server.data("accounts.json"))) {
            Map<String, Object> a = Request.cast(o);
            ACCOUNTS.put(((String) a.get("email")).toLowerCase(Locale.ROOT), a);
        }
        seeded = true;
    }

    /** The profile as the app reads it: the account without its password and Facebook id. */
    private static Map<String, Object> profile(Map<String, Object> account) {
        Map<String, Object> m = new LinkedHashMap<>(account);
        m.remove("password");
        m.remove("facebook_id");
        return m;
    }

    private static Map<String, Object> contact(String mobile) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("mobile_number", mobile);
        c.put("phone_number", "");
        return c;
    }

    private static Reply ok(String message, Object data) {
        return Reply.json(answer(true, message, data));
    }

    private static Reply fail(String message) {
        return Reply.json(answer(false, message, null));
    }

    private static Map<String, Object> answer(boolean status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static String either(Map<String, Object> m, String a, String b) {
        return m.containsKey(a) ? text(m, a) : text(m, b);
    }

    private static String text(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

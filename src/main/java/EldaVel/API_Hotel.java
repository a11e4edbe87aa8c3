/*
 * Sends account requests (login, password recovery, social e-mail check, social sync and
 * registration) and passes each answer to the DelegateApi_Hotel given at construction. Every
 * public method fills a ProfileInfo map and hands it to post, together with a function name, path
 * and credential pair from BuildConfig. post wraps them, sends them, parses the reply and calls
 * the method's Reply with status, parsed object and message. Each Reply then shapes the
 * Status/Data/Error map that its delegate method expects; login and sync share profileResult.
 * Requests are asynchronous and independent, so their answers can arrive in any order.
 */
package EldaVel;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvezo.SyveLor.BuildConfig;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account API of the login, e-mail login and register screens. Like APIEditProfiles_Hotel,
 * each call posts one form parameter "request" = {Authentication: {Function, UserName, PassWord},
 * ProfileInfo: {...}} to BASEURL_API + accountModule/Function, and reads
 * {"status": bool, "message": "...", "data": ...} back. "data" is the profile object (the one
 * Hotel_ModelProfiles reads) for GetProfile and AccountSyncFacebookProfile, the account's e-mail
 * for AccountFacebookChecker, which also answers "code": LOGIN or REGISTER.
 */
public class API_Hotel {

    /**
     * Kept per instance, unlike the static delegate of APISearchHotelAvalible_Hotel, so two
     * API_Hotel objects never take over each other's callbacks.
     */
    private DelegateApi_Hotel delegate;

    public API_Hotel(DelegateApi_Hotel delegate) {
        this.delegate = delegate;
    }

    /**
     * Separates the one HTTP handler in post from the result shape each public method builds; post
     * passes status false whenever obj is null, so a true status always comes with an object.
     */
    private interface Reply {
        /** obj is null when the server could not be reached or answered no JSON. */
        void done(boolean status, JSONObject obj, String message);
    }

    /**
     * password is the salted hash that LoginViewActivityEmail made; the typed one is never sent.
     */
    public void Login(final Context context, final String email, final String password) {
        HashMap<String, String> info = new HashMap<>();
        info.put("Email", email);
        info.put("Password", password);
        post(context, BuildConfig.GetProfile, BuildConfig.API_LOGIN_PROFILE,
                BuildConfig.USERNAMEMAIN, BuildConfig.PASSWORDMAIN, info, new Reply() {
            @Override
            public void done(boolean status, JSONObject obj, String message) {
                // Success needs both a true status and a "data" object; a true status without a
                // data object is reported as a failure with the server's message.
                JSONObject profile = status ? obj.optJSONObject("data") : null;
                if (profile != null) {
                    // ProfilesView offers the profile editor only to an e-mail login stored here.
                    SharedPreferences.Editor editor = context.getSharedPreferences("ProfileKeys", Context.MODE_PRIVATE).edit();
                    editor.putString("Email", email);
                    editor.putString("Password", password);
                    editor.apply();
                }
                // Called on both branches, so the login screen always gets exactly one answer per
                // request.
                delegate.loginfinish(profileResult(profile, message));
            }
        });
    }

    public void ForgotPasswordRecovry(final Context context, String email) {
        HashMap<String, String> info = new HashMap<>();
        info.put("Email", email);
        post(context, BuildConfig.ForgotPassword, BuildConfig.API_FORGOTPASSWORD,
                BuildConfig.USERNAMEMAIN, BuildConfig.PASSWORDMAIN, info, new Reply() {
            @Override
            public void done(boolean status, JSONObject obj, String message) {
                // Status follows the server flag, Data always carries the message, and Error
                // carries it only on failure, so a failed request has the same text in Data and
                // Error.
                HashMap<String, Object> result = new HashMap<>();
                result.put("Status", status);
                result.put("Data", message);
                result.put("Error", status ? "" : message);
                delegate.forgotpasswordFinish(result);
            }
        });
    }

    /**
     * Asks whether the e-mail of a Facebook or Google sign-in has an account (LOGIN) or not yet
     * (REGISTER).
     */
    public void CheckEmailFromFaceBook(final Context context, final String email, String facebookId) {
        HashMap<String, String> info = new HashMap<>();
        info.put("Email", email);
        info.put("FacebookId", facebookId);
        post(context, BuildConfig.AccountFacebookChecker, BuildConfig.API_FACEBOOK_CHECKER_ACCOUNT,
                BuildConfig.USERNAMEMAIN, BuildConfig.PASSWORDMAIN, info, new Reply() {
            @Override
            public void done(boolean status, JSONObject obj, String message) {
                HashMap<String, Object> result = new HashMap<>();
                result.put("Status", status);
                // On success Code is the server's code ("" if absent) and Data is its data string,
                // falling back to the e-mail that was sent; on failure both are "" and only Error
                // carries the message.
                result.put("Code", status ? obj.optString("code", "") : "");
                result.put("Data", status ? obj.optString("data", email) : "");
                result.put("Error", status ? "" : message);
                delegate.checkFacebookAccount(result);
            }
        });
    }

    /**
     * Logs in the account of that e-mail with its Facebook or Google id; answers as Login does.
     */
    public void SyncFacebookAccount(final Context context, String email, String facebookId, String token) {
        HashMap<String, String> info = new HashMap<>();
        info.put("Email", email);
        info.put("FacebookId", facebookId);
        info.put("Token", token);
        post(context, BuildConfig.AccountSyncFacebookProfile, BuildConfig.API_SYNC_FACEBOOK,
                BuildConfig.USERNAMEMAIN, BuildConfig.PASSWORDMAIN, info, new Reply() {
            @Override
            public void done(boolean status, JSONObject obj, String message) {
                // Uses the same rule as Login for deciding success, but nothing is stored in
                // SharedPreferences here.
                delegate.loginfinish(profileResult(status ? obj.optJSONObject("data") : null, message));
            }
        });
    }

    /**
     * password is the typed one: it is hashed here as LoginViewActivityEmail hashes it at login,
     * so the two match. A Facebook registration answers LOGINFROMEREGISTER, which makes the
     * register screen log the new account in.
     */
    public void Register(final Context context, String email, String password, String titleName,
                         String firstName, String lastName, final boolean facebook,
                         String facebookId, String token) {
        HashMap<String, String> info = new HashMap<>();
        info.put("Email", email);
        info.put("Password", Hotel_Util.hashPassword(password + "PASSWORD_SALT_PLACEHOLDER"));
        info.put("TitleName", titleName);
        info.put("FirstName", firstName);
        info.put("LastName", lastName);
        // FacebookId and Token are sent only for a Facebook registration, which also switches the
        // function name and path below.
        if (facebook) {
            info.put("FacebookId", facebookId);
            info.put("Token", token);
        }
        // Registration authenticates with the USERNAME_CREATEPROFILE/PASSWORD_CREATEPROFILE pair,
        // while every other call here uses USERNAMEMAIN/PASSWORDMAIN.
        post(context, facebook ? BuildConfig.CreateFacebookProfile : BuildConfig.CreateProfile,
                facebook ? BuildConfig.API_CREATEPROFILE_WITH_FACEBOOK : BuildConfig.API_CREATEPROFILE,
                BuildConfig.USERNAME_CREATEPROFILE, BuildConfig.PASSWORD_CREATEPROFILE, info, new Reply() {
            @Override
            public void done(boolean status, JSONObject obj, String message) {
                HashMap<String, Object> result = new HashMap<>();
                result.put("Status", status);
                // The register screen shows "Data" on failure too.
                result.put("Data", status && facebook ? "LOGINFROMEREGISTER" : message);
                result.put("Error", status ? "" : message);
                delegate.RegisterFinish(result);
            }
        });
    }

    /**
     * Status comes from the profile, not from the server flag: callers pass null whenever status
     * was false or "data" was missing, so Status and Data always agree.
     */
    private static HashMap<String, Object> profileResult(JSONObject profile, String message) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("Status", profile != null);
        result.put("Data", profile);
        result.put("Error", profile != null ? "" : message);
        return result;
    }

    /**
     * function is sent inside Authentication and used in the log line, while path alone picks the
     * URL below BASEURL_API.
     */
    private void post(final Context context, String function, String path, String user, String pass,
                      HashMap<String, String> profileInfo, final Reply reply) {
        HashMap<String, String> authentication = new HashMap<>();
        authentication.put("Function", function);
        authentication.put("UserName", user);
        authentication.put("PassWord", pass);

        HashMap<String, Object> request = new HashMap<>();
        request.put("Authentication", authentication);
        request.put("ProfileInfo", profileInfo);

        RequestParams params = new RequestParams();
        // The nested maps go to RequestParams as they are, unlike the search API, which first
        // converts its request to a JSONObject.
        params.put("request", request);
        Hotel_Debug.out(function + " :: " + params);

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // 60000 ms, one minute, for every account call.
        client.setTimeout(60000);
        client.post(context, BuildConfig.BASEURL_API + path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                String str = new String(body, StandardCharsets.UTF_8);
                Hotel_Debug.out(str);
                JSONObject obj;
                try {
                    // A body that is not JSON is reported like a failed connection: status false,
                    // obj null and the Connection_Error text.
                    obj = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    reply.done(false, null, context.getString(R.string.Connection_Error));
                    return;
                }
                // A missing status counts as false and a missing message as "", so the server must
                // send "status": true for any call to succeed.
                reply.done(obj.optBoolean("status", false), obj, obj.optString("message", ""));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                // Any HTTP error status or network failure ends here; a null error is printed as
                // "null" and the same Connection_Error text is reported.
                Hotel_Debug.out("" + error);
                reply.done(false, null, context.getString(R.string.Connection_Error));
            }
        });
    }
}

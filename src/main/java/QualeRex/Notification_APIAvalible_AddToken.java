/*
 * Registers this device's push token with a remote notification service, either on its own or tied
 * to a reservation and product for automatic notifications. Each call builds an Authentication
 * object from a user name, a password and an MD5 hash made by md5. It then adds the request fields
 * and posts the whole JSON object as the form field request through an asynchronous HTTP client.
 * The methods return at once, and neither response callback passes data back to the caller. The
 * delegate given to the constructor goes into a static field shared by every instance.
 */
package QualeRex;

import android.content.Context;
import android.util.Log;

import com.cyvezo.SyveLor.Cars_Global;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification_APIAvalible_AddToken {

    /**
     * Static, so constructing any instance replaces the delegate seen by all instances, even
     * though the constructor writes it through this.
     */
    static Notification_DelegateAvalible delegate = null;

    String typeOrder = "price_today ASC";
    String formatDate = "yyyy-MM-dd";

    Cars_Global globalvariable;

    public Notification_APIAvalible_AddToken(Notification_DelegateAvalible delegate) {
        this.delegate = delegate;
        globalvariable = Cars_Global.getInstance();
    }

    /**
     * Posts the token with devicetype "a" and returns before the request finishes; the outcome
     * arrives later in the handler callbacks.
     */
    public void Notificatio_Avalible_Add_Token(final Context context,
                                               final String token) {
        String app_url = "https://affiliate-api.travel-booking.example/v2/Notification/InsertToken";


        String url = "" + app_url;
        Log.d("url", "" + url);
        /* Data request Header */
        String UserName = "YOUR_API_USERNAME";
        String password = "YOUR_API_PASSWORD";
        // The hash is md5(user name + md5(password) + app id): the password is hashed first,
        // placed between the user name and the app id, and that whole string is hashed again. If
        // MD5 is unavailable, each md5 call yields an empty string.
        String hash = Notification_APIAvalible_AddToken.md5
                (UserName +
                        Notification_APIAvalible_AddToken.md5(password)
                        + "YOUR_APP_ID");

        Map<String, Object> jsonAuthenticationObjectMap = new HashMap<String, Object>();
        // The keys here are spelled Username and Password, while the automatic request below uses
        // UserName and PassWord; keep each spelling as it is.
        jsonAuthenticationObjectMap.put("Username", UserName);
        jsonAuthenticationObjectMap.put("Password", password);
        jsonAuthenticationObjectMap.put("Hash", hash);

        JSONObject jsonAuthentication = new JSONObject(jsonAuthenticationObjectMap);
        /* END Data request Header */
        Map<String, Object> jsonParam = new HashMap<String, Object>();
        jsonParam.put("Authentication", jsonAuthentication);

        // Copying the map into a JSONObject and then adding fields puts devicetype and token at
        // the top level beside Authentication. With org.json, putting a null token removes the key
        // instead of sending null.
        JSONObject jsonRequest = new JSONObject(jsonParam);
        try {
            jsonRequest.put("devicetype", "a");
            jsonRequest.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams paramsApi = new RequestParams();
        paramsApi.put("request", jsonRequest);

        // false keeps the library's default SSL socket factory, and 80 and 443 are the HTTP and
        // HTTPS ports. The 12000 ms timeout gives each request 12 seconds.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12000);
        client.post(context, url, paramsApi, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                // No body arrives when the request fails before a response
                String str = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : "";
                Log.d("", "" + str);

            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded as UTF-8 and only written to the log.
                String str = new String(bytes, StandardCharsets.UTF_8);
                Log.d("", "" + str);


            }
        });
    }

    /**
     * Same flow as the plain registration, but it also sends rsvn_id, product and a boolean
     * ObjType of true, and posts to the automatic-notification endpoint.
     */
    public void Notificatio_Avalible_Add_Token_Auto(final Context context,
                                                    final String token,
                                                    final String product,
                                                    final String rsvnId) {
        String app_url = "https://affiliate-api.travel-booking.example/v2/Notification/InsertAutoNotification";
        /* Data request Header */
        String UserName = "YOUR_API_USERNAME";
        String password = "YOUR_API_PASSWORD";
        String hash = Notification_APIAvalible_AddToken.md5
                (UserName +
                        md5(password) + "YOUR_APP_ID");

        Map<String, Object> jsonAuthenticationObjectMap = new HashMap<String, Object>();
        jsonAuthenticationObjectMap.put("UserName", UserName);
        jsonAuthenticationObjectMap.put("PassWord", password);
        jsonAuthenticationObjectMap.put("Hash", hash);

        JSONObject jsonAuthentication = new JSONObject(jsonAuthenticationObjectMap);


        Map<String, Object> jsonParam = new HashMap<String, Object>();
        jsonParam.put("Authentication", jsonAuthentication);

        JSONObject jsonRequest = new JSONObject(jsonParam);
        try {
            jsonRequest.put("devicetype", "a");
            jsonRequest.put("rsvn_id", rsvnId);
            jsonRequest.put("product", product);
            jsonRequest.put("token", token);
            jsonRequest.put("ObjType", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams paramsApi = new RequestParams();
        paramsApi.put("request", jsonRequest);

        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12000);
        client.post(context, app_url, paramsApi, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                // No body arrives when the request fails before a response
                String str = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : "";


            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String str = new String(bytes, StandardCharsets.UTF_8);

            }
        });
    }

    /**
     * Returns the MD5 digest of s as lowercase hex with two digits per byte, so a success always
     * gives 32 characters. s.getBytes() uses the platform default charset, so non-ASCII input is
     * hashed as the bytes of that charset. A null s throws NullPointerException.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a signed byte into 0 to 255. For example, byte -1
                // becomes 255, giving "ff", and byte 10 gives "a", which the loop pads to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then concatenate an empty string where the
        // digest would be.
        return "";
    }

}

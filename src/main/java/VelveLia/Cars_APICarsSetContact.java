/*
 * Sends a new contact record for a car booking and reports the outcome through a delegate.
 * SetContact fills a JSON object with language preferences, an authentication block and the
 * contact fields from a five-element array, then posts it as the single "request" parameter
 * through an asynchronous HTTP client. The response handler parses the reply, stores the returned
 * contactId in the shared static Cars_Setting_Filter.contactId, and passes a map with "status",
 * "Data" and "Error" keys to SetContactFinish. md5 supplies the hex digests for the Hash field.
 */
package VelveLia;

import android.content.Context;
import android.util.Log;

import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cars_APICarsSetContact {
    /**
     * Static, so it is shared by every instance, and each constructor call replaces it. The
     * callbacks read it when the response arrives, so they reach the most recently constructed
     * instance's delegate.
     */
    static DelegateCarsSetContact delegate = null;
    Cars_Global globalvariable;
    Hotel_Global globalvariableHotel_Global;
    AsyncHttpClient clientRoomtypes;
    String formatDate = "yyyy-MM-dd";


    /**
     * The Hotel_Global singleton must be fetched here, because SetContact reads its language and
     * currency maps.
     */
    public Cars_APICarsSetContact(DelegateCarsSetContact delegate) {
        globalvariable = Cars_Global.getInstance();
        globalvariableHotel_Global = Hotel_Global.getInstance();
        this.delegate = delegate;
    }


    /**
     * Any exception raised while cancelling is caught and only logged, so this method never
     * throws.
     */
    public void cancelLoadHotelRoomtype(Context f) {
        try {
            clientRoomtypes.cancelRequests(f, false);
        } catch (Exception ignored) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    /**
     * Setcontact must hold at least five entries, in this order: title, first name, last name,
     * email and mobile number. With fewer entries, an ArrayIndexOutOfBoundsException escapes,
     * because the catch below handles only JSONException.
     */
    public void SetContact(Context f,String[] Setcontact) {
        String Key = (String) globalvariableHotel_Global.myLnag.get("Key");
        String Currency = (String) globalvariableHotel_Global.myCurrency.get("Currency");

        Map<String, Object> mapLanguage = new HashMap<String, Object>();
        mapLanguage.put("preflang",Key);
        mapLanguage.put("prefcurr",Currency);
        String Password = "YOUR_API_PASSWORD";
        String PasswordMD5 = md5(Password);
        String UserName = "YOUR_API_USERNAME";
        String Channel = "TA_ANDROID";
        // The Hash value is md5(UserName + md5(Password) + Channel): the password is digested
        // first, and that hex string is concatenated between the user name and the channel.
        String hash = UserName + PasswordMD5 + Channel;
        String hashMD5 = md5(hash);
        Map<String, Object> mapAuthen = new HashMap<String, Object>();
        mapAuthen.put("UserName",UserName);
        mapAuthen.put("PassWord",Password);
        mapAuthen.put("Hash",hashMD5);
        JSONObject language = new JSONObject(mapLanguage);
        JSONObject Authentication = new JSONObject(mapAuthen);
        Map<String, Object> mapJson = new HashMap<String, Object>();
        mapJson.put("language",language);
        mapJson.put("Authentication",Authentication);
        // language and Authentication end up as nested objects. The contact fields added next sit
        // beside them at the top level of the same object.
        JSONObject object = new JSONObject(mapJson);
        try {
            object.put("title_name",Setcontact[0]);
            object.put("firstname",Setcontact[1]);
            object.put("lastname",Setcontact[2]);
            object.put("email",Setcontact[3]);
            object.put("mobile_number",Setcontact[4]);
            object.put("address","");
            object.put("postcode","");
            object.put("is_active",1);
            object.put("is_suspend",1);
            object.put("activate_code","");
            object.put("ObjType",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("request",object);
        // Declared final so the anonymous handler can fill it. A new map is created on every call,
        // so overlapping requests do not share results.
        final HashMap<String, Object> resultDatalistCarsExtrasList = new HashMap<String, Object>();
        // The arguments are false for the NoHttpResponse workaround, 80 for the HTTP port and 443
        // for the HTTPS port. The timeout of 120000 ms is two minutes.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);

        client.post(f, "https://affiliate-api.example/Car/v2/SetContact", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String strResponse = new String(response, StandardCharsets.UTF_8);
                Log.d("devlog1",strResponse);
                Hotel_Debug.out("SetContactCar :: " + strResponse);
                JSONObject ojs = null;

                // When the body is not valid JSON, the handler reports Connection_Error and
                // returns early, so the delegate is called exactly once per response.
                try {
                    ojs = new JSONObject(strResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultDatalistCarsExtrasList.put("status", false);
                    resultDatalistCarsExtrasList.put("Data", null);
                    resultDatalistCarsExtrasList.put("Error", f.getString(R.string.Connection_Error));
                    Cars_APICarsSetContact.this.delegate.SetContactFinish(resultDatalistCarsExtrasList);
                    return;
                }
                // Data holds [message, contactId] in that order. If "output" lacks either field,
                // status is reported false with null Data.
                JSONArray jsonArray = new JSONArray();
                try {
                    JSONObject UpdateContact = ojs.getJSONObject("output");
                    Log.d("devlog",UpdateContact.getString("message"));
                    jsonArray.put(UpdateContact.getString("message"));
                    jsonArray.put(UpdateContact.getString("contactId"));
                    // Cars_Setting_Filter.contactId is written only after both message and
                    // contactId have been read. A partial reply therefore leaves the previously
                    // stored id unchanged.
                    Cars_Setting_Filter.contactId = UpdateContact.getString("contactId");
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultDatalistCarsExtrasList.put("status", false);
                    resultDatalistCarsExtrasList.put("Data", null);
                    resultDatalistCarsExtrasList.put("Error", f.getString(R.string.Connection_Error));
                    Cars_APICarsSetContact.this.delegate.SetContactFinish(resultDatalistCarsExtrasList);
                    return;
                }

                    // This point is reached only when both fields were read, so Data always holds
                    // two strings here.
                    resultDatalistCarsExtrasList.put("status", true);
                    resultDatalistCarsExtrasList.put("Data", jsonArray);
                    resultDatalistCarsExtrasList.put("Error","");
                    Cars_APICarsSetContact.this.delegate.SetContactFinish(resultDatalistCarsExtrasList);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
// called when response HTTP status is "4XX" (eg. 401, 403, 404)
                String st_message = e.getMessage();
                Hotel_Debug.out("ERROR ON onFailure " + st_message);
                resultDatalistCarsExtrasList.put("status",false);
                resultDatalistCarsExtrasList.put("Data",null);
                resultDatalistCarsExtrasList.put("Error",f.getString(R.string.Connection_Error));
                Cars_APICarsSetContact.this.delegate.SetContactFinish(resultDatalistCarsExtrasList);
            }
        });
    }
    /**
     * Returns a lowercase hex string of 32 characters for the 16 digest bytes. The input is
     * encoded with the platform default charset. The method returns an empty string if MD5 is
     * unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF stops negative bytes from sign-extending. For example, byte -1
                // becomes 255, which gives "ff", and byte 10 gives "a", which the loop pads to
                // "0a".
                String s = Integer.toHexString(b & 0xFF);
                while (s.length() < 2) {s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

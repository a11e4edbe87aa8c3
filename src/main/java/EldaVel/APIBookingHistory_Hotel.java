/*
 * Looks up a booking's details from a booking number and pin code and passes the outcome to the
 * registered DelegateHistoryBooking_Hotel. ImportBookingWithPinID builds a nested request from the
 * authentication, booking id, pin and tracking maps and posts it. Its response handler always ends
 * by calling ResultHistoryBookingDetails with a map keyed Status, Data and Error. The delegate
 * field is static, so every instance shares it and the most recent constructor call decides who
 * receives results. The HTTP client is kept in a field so cancelListBookingLoad can stop the
 * request started by the latest import.
 */
package EldaVel;

import android.content.Context;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIBookingHistory_Hotel {
    static DelegateHistoryBooking_Hotel delegate;
    AsyncHttpClient httpClientListBooking;
    public void cancelListBookingLoad(Context context){
        try {
            // Before any import has run the field is null, so this call throws and the catch only
            // logs. Passing false lets a transfer already under way finish rather than
            // interrupting its thread.
            httpClientListBooking.cancelRequests(context,false);
        } catch(Exception e){
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    public APIBookingHistory_Hotel(DelegateHistoryBooking_Hotel delegate) {
        this.delegate = delegate;
    }

    public void ImportBookingWithPinID(final Context context, Hotel_Global HotelTG, String usernameTVG, String bookingnumberhotel, String pincode) {
        //usernameTVG
        String userTVG = "YOUR_API_USERNAME";
        String passwordTVG = "YOUR_API_PASSWORD";
        String signatureTVG = "YOUR_API_SIGNATURE";
        String strHashUsername = md5(passwordTVG);
        // The hash is the MD5 hex of the username, then the MD5 hex of the password, then the
        // signature, all joined with no separator.
        String strHash = md5(userTVG + strHashUsername + signatureTVG);
        // ####end data User TVG


        final HashMap<String, Object> resultData = new HashMap<>();


        // start data Tracking
        final HashMap<String, String> tracking = new HashMap<>();
        tracking.put("OS", "android");
        tracking.put("OSVersion", "4.0.52");
        tracking.put("Device", "iPhone");
        // ####end data Tracking

        //Authen
        final HashMap<String, String> authen_json = new HashMap<>();
        authen_json.put("Username", userTVG);
        authen_json.put("Password", passwordTVG);
        authen_json.put("Hash", strHash);

        final HashMap<String, Object> request_json = new HashMap<>();
        request_json.put("Authentication", authen_json);
        request_json.put("BookingId", bookingnumberhotel);
        request_json.put("Pincode", pincode);
        request_json.put("Tracking", tracking);

        RequestParams params = new RequestParams();
        // RequestParams encodes the nested maps as form fields with bracketed keys, such as
        // request[Authentication][Username], not as a JSON body.
        params.put("request", request_json);


        Hotel_Debug.out(params);
        // The false argument turns off the library's no-response workaround, and 80 and 443 are
        // the HTTP and HTTPS ports. The timeout below is 60000 ms, or 60 seconds.
        httpClientListBooking = new AsyncHttpClient(false, 80, 443);
        httpClientListBooking.setTimeout(60000);

        httpClientListBooking.post(context,"https://affiliate-api.tripleasia.com/v2/Account/GetDetailBookingByPincode", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String str = (new String(responseBody, StandardCharsets.UTF_8));

                JSONObject obj = null;
                try {
                    obj = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Falling back to an empty object makes the output lookup below throw, so a
                    // body that is not JSON ends as Status false with the not-found message.
                    obj = new JSONObject();
                }
                JSONArray jsonArray = new JSONArray();
                String productcode = "";
                Hotel_Debug.out(obj);
                try {
                    jsonArray = obj.getJSONObject("output").getJSONArray("booking_detail");
                    // This is read after the array. If booking_detail is present but productcode
                    // is missing, the array is kept and productcode stays empty while Status is
                    // still true.
                    productcode = obj.getJSONObject("output").getString("productcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success needs at least one booking_detail entry. An empty array and a missing
                // one both take the not-found branch.
                if (jsonArray.length() > 0) {
                    resultData.put("Status", true);
                    resultData.put("Data", jsonArray);
                    resultData.put("Error", "");
                    resultData.put("productcode", productcode);
                } else {
                    resultData.put("Status", false);
                    resultData.put("Data", null);
                    resultData.put("Error", "Booking number not found,Please check the your number booking and Pin code");
                    resultData.put("productcode", "");
                }

                delegate.ResultHistoryBookingDetails(resultData);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The productcode key is not put on this path, so a caller reading it gets null.
                resultData.put("Status", false);
                resultData.put("Data", null);
                resultData.put("Error", context.getString(R.string.Connection_Error));
                delegate.ResultHistoryBookingDetails(resultData);
            }

        });

    }


    /**
     * Returns the lowercase hex form of the MD5 digest of the string's bytes in the platform
     * default charset. That is 32 characters for the 16-byte digest, or an empty string if MD5 is
     * unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, which becomes "ff".
                // The loop pads single digits, so 10 becomes "a" and then "0a".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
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

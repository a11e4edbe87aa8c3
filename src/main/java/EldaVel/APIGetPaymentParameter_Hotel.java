/*
 * Fetches the payment parameters for a reservation and hands them to the registered
 * DelegatePaymentParameter_Hotel through GetParametersPaymentFinish. GetPaymentParameters posts
 * the authentication map, the reservation id and a mobile flag. The handler then builds a map
 * keyed Status, Data, Error and Code from the output object. A reply counts as usable only when
 * output.INVMERCHANT is longer than one character. The delegate is static, so all instances share
 * the one passed to the latest constructor.
 */
package EldaVel;

import android.content.Context;
import android.util.Log;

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

import org.json.JSONException;
import org.json.JSONObject;

public class APIGetPaymentParameter_Hotel {
    private static DelegatePaymentParameter_Hotel delegate;

    public APIGetPaymentParameter_Hotel(DelegatePaymentParameter_Hotel delegate) {
        this.delegate = delegate;
    }

    public void GetPaymentParameters(final Context context, Hotel_Global HotelTG, String HotelReservationId, String tokenid_data) {
            //usernameTVG
            String userTVG = "YOUR_API_USERNAME";
            String passwordTVG = "YOUR_API_PASSWORD";
            String signatureTVG = "YOUR_API_SIGNATURE";
            String strHashUsername = md5(passwordTVG);
            // The hash is built as in the other requests: the MD5 hex of the username, the MD5 hex
            // of the password and the signature, joined in that order.
            String strHash = md5(userTVG + strHashUsername + signatureTVG);


            // ####end data User TVG

            final HashMap<String, Object> resultData = new HashMap<>();

            //Authen
            final HashMap<String, String> authen_Hotel = new HashMap<>();
            authen_Hotel.put("Username", userTVG);
            authen_Hotel.put("Password", passwordTVG);
            authen_Hotel.put("Hash", strHash);


            final HashMap<String, Object> request_json = new HashMap<>();
            request_json.put("Authentication", authen_Hotel);
            request_json.put("HotelReservationId", HotelReservationId);
            // IsMobile is always sent as the boolean true.
            request_json.put("IsMobile", true);

            RequestParams params = new RequestParams();


            // RequestParams flattens the nested maps into bracketed form fields under request.
            params.put("request", request_json);
            Hotel_Debug.out(params);

            AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
            httpClient.setTimeout(60000);
            httpClient.post(context, "https://affiliate-api.tripleasia.com/v2/Hotel/GetHotelPaymentParameter", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {


                }


                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    Boolean statusApi = false;
                    String statusError = "";
                    String statusErrorCode = "";
                    String str = (new String(responseBody, StandardCharsets.UTF_8));
                    Hotel_Debug.out(str);
                    // The raw body goes to the Android log under the tag GetParametersPayment as
                    // well as to Hotel_Debug.
                    Log.d("GetParametersPayment",str);
                    JSONObject obj = null;

                    JSONObject data = null;
                    try {
                        obj = new JSONObject(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        obj = new JSONObject();
                        // An unparsed body leaves this message in place. The output lookup below
                        // then throws, giving Status false, Data null and an empty Code.
                        statusError = context.getString(R.string.Connection_Error);
                    }

                    try {
                        data = obj.getJSONObject("output");
                        // An INVMERCHANT value of two or more characters gives Status true. A
                        // value of one character or an empty one gives the session-expired message
                        // with Code "1".
                        if (data.getString("INVMERCHANT").length() >1) {
                            statusApi = true;
                            statusError = "";
                        } else {
                            statusApi = false;
                            statusError = context.getString(R.string.Your_booking_session_has_expired_Please_start_over);
                            statusErrorCode ="1";

                        }
                    } catch (JSONException e) {
                        // If output exists but INVMERCHANT is missing, data already holds output.
                        // The callback then gets Status false with that object, an empty Error and
                        // an empty Code.
                        e.printStackTrace();
                    }
                    resultData.put("Status", statusApi);
                    resultData.put("Data", data);
                    resultData.put("Error", statusError);
                    resultData.put("Code", statusErrorCode);
                    delegate.GetParametersPaymentFinish(resultData);

                }


                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    resultData.put("Status", false);
                    resultData.put("Data", null);
                    // On a transport failure, Code carries the session-expired text and Error the
                    // connection message, both with Status false and Data null.
                    resultData.put("Code", context.getString(R.string.Your_booking_session_has_expired_Please_start_over));
                    resultData.put("Error", context.getString(R.string.Connection_Error));
                    delegate.GetParametersPaymentFinish(resultData);
                }

            });

    }


    /**
     * Converts each digest byte, masked to 0 to 255, into two lowercase hex digits; for example,
     * 255 becomes "ff" and 5 becomes "05". It returns an empty string when MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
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

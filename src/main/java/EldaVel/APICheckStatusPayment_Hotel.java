/*
 * Queries the status of a hotel reservation and passes the server's output object to the
 * registered DelegateCheckStatusPayment_Hotel. GetStatusPaymeny posts the authentication map plus
 * the reservation id and always ends by calling CheckStatusPaymentFinish. It keeps its client in a
 * field so cancelRequestCheck can stop the request. Any HTTP success is reported with Status true,
 * and only transport failures report Status false. The delegate is static and shared by every
 * instance.
 */
package EldaVel;

import android.content.Context;

import com.cyvezo.SyveLor.Hotel_Debug;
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

public class APICheckStatusPayment_Hotel {
    static DelegateCheckStatusPayment_Hotel delegate;
    /**
     * This is replaced on each GetStatusPaymeny call, so cancelRequestCheck reaches only the most
     * recent client.
     */
    AsyncHttpClient paymentChcekHttp;

    public APICheckStatusPayment_Hotel(DelegateCheckStatusPayment_Hotel delegate) {
        this.delegate = delegate;
    }

    public void cancelRequestCheck(Context context) {
        try {
            // Before the first status request the field is null. The call throws, and the catch
            // only logs, so nothing else happens.
            paymentChcekHttp.cancelRequests(context, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    public void GetStatusPaymeny(final Context context, String hotelReservationId) {
        //GetHotelBookingStatus

        String userTVG = "YOUR_API_USERNAME";
        String passwordTVG = "YOUR_API_PASSWORD";
        String signatureTVG = "YOUR_API_SIGNATURE";
        String strHashUsername = md5(passwordTVG);
        // The hash is the MD5 hex of the username, the MD5 hex of the password and the signature,
        // concatenated without separators.
        String strHash = md5(userTVG + strHashUsername + signatureTVG);


        final HashMap<String, Object> resultData = new HashMap<>();

        //Authen
        final HashMap<String, String> authen_Hotel = new HashMap<>();
        authen_Hotel.put("Username", userTVG);
        authen_Hotel.put("Password", passwordTVG);
        authen_Hotel.put("Hash", strHash);


        final HashMap<String, Object> request_json_CheckHotel = new HashMap<>();
        request_json_CheckHotel.put("Authentication", authen_Hotel);
        request_json_CheckHotel.put("HotelReservationId", hotelReservationId);

        RequestParams params = new RequestParams();
        params.put("request", request_json_CheckHotel);

        Hotel_Debug.out(params);

        // The client uses ports 80 and 443 and a 60-second timeout.
        paymentChcekHttp = new AsyncHttpClient(false, 80, 443);
        paymentChcekHttp.setTimeout(60000);
        paymentChcekHttp.post(context, "https://affiliate-api.tripleasia.com/v2/Hotel/GetHotelBookingStatus", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {


                String str = (new String(response, StandardCharsets.UTF_8));
                JSONObject obj = null;
                try {
                    obj = new JSONObject(str);
                } catch (JSONException e) {
                    // On a parse failure obj stays null, which the null check below handles.
                    e.printStackTrace();
                }
                Hotel_Debug.out(obj);

                JSONObject main = null;
                try {
                    // A body that is not JSON gives an empty object, which callers read as not
                    // yet paid.
                    main = obj == null ? new JSONObject() : obj.getJSONObject("output");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Status is true even when output was missing. In that case getJSONObject threw
                // and Data is null, so callers must check Data before reading it.
                resultData.put("Status", true);
                resultData.put("Data", main);
                resultData.put("Error", "");
                delegate.CheckStatusPaymentFinish(resultData);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                resultData.put("Status", false);
                resultData.put("Data", null);
                // Code is an Integer, 900, and only this path sets it; the success path puts no
                // Code key.
                resultData.put("Code", 900);
                resultData.put("Error", context.getString(R.string.Connection_Error));
                delegate.CheckStatusPaymentFinish(resultData);
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, padding
     * each byte to two digits. It returns an empty string if the algorithm is missing.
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

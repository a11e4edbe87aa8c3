/*
 * Asks the remote hotel booking service for the status of one reservation and reports the result
 * through a static delegate. GetStatusPaymeny posts an authenticated form request asynchronously.
 * On either outcome its handler fills a fresh result map and then calls CheckStatusPaymentFinish.
 * The client is kept in a field so cancelRequestCheck can cancel requests for the same Context,
 * and md5 builds the request hash.
 */
package NorlaVex;

import EldaVel.DelegateCheckStatusPayment_Hotel;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APICheckStatusPayment_Flight {

    /**
     * Static and shared by all instances, so each construction replaces the listener for pending
     * callbacks too.
     */
    static DelegateCheckStatusPayment_Hotel delegate;
    AsyncHttpClient paymentChcekHttp;

    public APICheckStatusPayment_Flight(DelegateCheckStatusPayment_Hotel delegatedelegateCheckStatus) {

        delegate=delegatedelegateCheckStatus;

    }

    public void cancelRequestCheck(Context activitycontext) {
        try {
            // Before any request the field is null; the resulting NullPointerException is caught
            // and only logged.
            paymentChcekHttp.cancelRequests(activitycontext, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    public void GetStatusPaymeny(final Context activitycontext, String HotelBookingId) {
        String userName = "YOUR_API_USERNAME";
        String password = "YOUR_API_PASSWORD";
        String osKey = "YOUR_API_OS_KEY" ;
        // This uses the same scheme as the other request classes: md5(userName + md5(password) +
        // osKey), giving 32 hex characters.
        String hash = userName + md5(password)+osKey ;
        final String masked_hash = md5(hash);

        Map map=new HashMap<String,Object>();
        map.put("Authentication",new HashMap() {{
            put("Username", userName);
            put("Password", password);
            put("Hash", masked_hash);
        }});

        map.put("HotelReservationId", HotelBookingId);

        RequestParams params = new RequestParams();
        params.put("request",map);

        final HashMap resultData = new HashMap();

        // The client is stored before posting so cancelRequestCheck can reach it; the timeout is
        // 60 000 ms.
        paymentChcekHttp = new AsyncHttpClient(false, 80, 443);
        paymentChcekHttp.setTimeout(60 *1000);
        paymentChcekHttp.post(activitycontext, "https://api.travel.example/v2/Hotel/GetHotelBookingStatus", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"

                String response = new String(responseBody, StandardCharsets.UTF_8);

                // jobj stays null if the body is not valid JSON, and the null check below then
                // skips the output lookup.
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(response);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                Hotel_Debug.out(jobj);

                JSONObject output = null;
                try {
                    if (jobj != null) output = jobj.getJSONObject("output");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Status is true for any successful response, even when Data is null because
                // parsing failed or output was absent, so the receiver has to check Data.
                resultData.put("Status", true);
                resultData.put("Data", output);
                resultData.put("Error", "");

                delegate.CheckStatusPaymentFinish(resultData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                resultData.put("Status", false);
                resultData.put("Data", null);
                // Only the failure path sets a Code entry, here 900.
                resultData.put("Code", 900);
                resultData.put("Error", activitycontext.getString(R.string.Connection_Error));

                delegate.CheckStatusPaymentFinish(resultData);

            }

        });
    }

    public static final String md5(final String toEncrypt) {
        try {
            // MessageDigest algorithm names are case-insensitive, so md5 resolves to MD5.
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The 0xFF mask and the zero padding give exactly two hex digits per byte, so byte
                // 5 gives 05 and byte -1 gives ff.
                String s = Integer.toHexString((int) b & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exc) {
            exc.printStackTrace();
            return "";
        }
    }

}

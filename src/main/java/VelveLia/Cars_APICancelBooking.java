/*
 * Sends a request to cancel a car booking to a remote booking API and reports the outcome through
 * a delegate. CancelBooking builds a JSON request with empty language preferences, an
 * Authentication block whose hash comes from md5, and the booking id, then posts it
 * asynchronously. Each response path fills a result map and passes it to the delegate's
 * CarsCancelbookingFinish. The delegate is a static field, so building another instance replaces
 * the delegate that any still-pending callbacks will call.
 */
package VelveLia;

import android.content.Context;
import android.util.Log;

import com.cyvezo.SyveLor.Cars_Global;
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

public class Cars_APICancelBooking {

    Cars_Global globalvariable = Cars_Global.getInstance();


    static DelegateCarsCancelbooking delegate;
    String formatDate = "yyyy-MM-dd";

    public Cars_APICancelBooking(DelegateCarsCancelbooking delegate) {
        this.delegate = delegate;
    }


    AsyncHttpClient clientRoomtypes;

    /**
     * Cancels requests tied to the given context on clientRoomtypes; any exception is caught and
     * only logged. CancelBooking posts through its own local client, not this field, so this
     * method does not reach the request CancelBooking sends.
     */
    public void cancelLoadHotelRoomtype(Context ctxx) {
        try {
            clientRoomtypes.cancelRequests(ctxx, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }


    public void CancelBooking(final Context ctxx,
                              String BookingId) {
        RequestParams params;

        Map jsonMap = new HashMap();
        jsonMap.put("preflang", "");
        jsonMap.put("prefcurr", "");

        // Hash = md5(user + md5(password) + app id)
        String md5 = "YOUR_API_USER" + md5("YOUR_API_PASSWORD") + "YOUR_APP_ID";
        // The inner md5 gives 32 lowercase hex characters that are joined between user and app id,
        // and hashing that whole string gives the 32-character value sent as "Hash".
        String mmd5 = md5(md5);

        Map jsonMapObject = new HashMap();
        jsonMapObject.put("UserName", "YOUR_API_USER");
        jsonMapObject.put("PassWord", "YOUR_API_PASSWORD");
        jsonMapObject.put("Hash", mmd5);

        JSONObject jobjst = new JSONObject(jsonMap);
        JSONObject jobjstAuth = new JSONObject(jsonMapObject);

        Map jsonMap2 = new HashMap();
        jsonMap2.put("language", jobjst);
        jsonMap2.put("Authentication", jobjstAuth);


        // The top-level fields are added after the map is wrapped; a JSONException here is only
        // printed and the request is still sent.
        JSONObject jsonArrRequestst = new JSONObject(jsonMap2);
        try {
            jsonArrRequestst.put("bookingId", BookingId);
            jsonArrRequestst.put("reason","car cancelled.");
            // ObjType is false for this cancellation request, while the make-booking request sends
            // true.
            jsonArrRequestst.put("ObjType", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Hotel_Debug.out("request cancel :: " + BookingId);

        params = new RequestParams();
        // The whole JSON request travels as the text of a single form parameter named "request".
        params.put("request", jsonArrRequestst);


        // A new result map is made for each call and filled by whichever callback runs.
        final HashMap resultDatalistCarsExtrasList = new HashMap();


        // Plain HTTP goes on port 80 and HTTPS on 443; the timeout of 1000 * 120 ms is two
        // minutes.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(1000 * 120);
        client.post(ctxx, "https://affiliate-api.example/Car/v2/CancelBooking", params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                JSONObject respondObj = null;
                String s = new String(response, StandardCharsets.UTF_8);

                Log.d("appdebug1", s);

                try {
                    respondObj = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // status stays null when the body is not JSON or has no boolean-like "status";
                // org.json also accepts the strings "true"/"false" here, in any case.
                Boolean status = null;
                try {
                    if (respondObj != null) {
                        status = respondObj.getBoolean("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only an explicit true counts as success; false and null both take the else
                // branch, so {"status":false} and an unparseable body report the same
                // Connection_Error text.
                if (Boolean.TRUE.equals(status)) {
                    resultDatalistCarsExtrasList.put("status", true);
                    resultDatalistCarsExtrasList.put("Error", "");

                    delegate.CarsCancelbookingFinish(resultDatalistCarsExtrasList);
                } else {
                    resultDatalistCarsExtrasList.put("status", false);
                    resultDatalistCarsExtrasList.put("Data", null);
                    resultDatalistCarsExtrasList.put("Error", ctxx.getString(R.string.Connection_Error));

                    delegate.CarsCancelbookingFinish(resultDatalistCarsExtrasList);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {

                // Runs for non-2xx replies and network errors and reports the same result as a
                // false status, with "Data" set to null.
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());

                resultDatalistCarsExtrasList.put("status", false);
                resultDatalistCarsExtrasList.put("Data", null);
                resultDatalistCarsExtrasList.put("Error", ctxx.getString(R.string.Connection_Error));

                delegate.CarsCancelbookingFinish(resultDatalistCarsExtrasList);


                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
            }
        });

    }

    /**
     * Masking each byte with 0xFF gives an unsigned 0–255 value, and short hex strings are
     * zero-padded, so byte -1 becomes "ff" and byte 10 becomes "0a". getBytes uses the platform
     * default charset. An empty string is returned if MD5 is unavailable.
     */
    public final static String md5(final String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}

/*
 * Looks up one booking's details by booking id and email PIN on a remote account service and hands
 * the outcome to a listener. ImportBookingWithPinID builds an authenticated form request and posts
 * it asynchronously. Its handler fills a result map and passes it to the static delegate set by
 * the constructor. The client is kept in a field so cancelListBookingLoad can cancel requests tied
 * to the same Context, and md5 supplies the hex digests for the request hash.
 */
package NorlaVex;

import android.content.Context;

import com.cyvezo.SyveLor.Flights_Global;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIBookingHistory_Filght {

    /**
     * Static, so it is shared by every instance: constructing a new instance replaces the listener
     * that pending callbacks will call.
     */
    static DelegateHistoryBooking_Filght delegate;
    AsyncHttpClient httpClientListBooking;

    public void cancelListBookingLoad(Context activitycontext) {
        try {
            // Before any load the field is null; that NullPointerException is caught and only
            // logged. The false argument means a request already running is not interrupted.
            httpClientListBooking.cancelRequests(activitycontext, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    public APIBookingHistory_Filght(DelegateHistoryBooking_Filght delegate_){
        delegate = delegate_ ;

    }

    public void ImportBookingWithPinID(final Context activitycontext, Flights_Global fMan , String productCode, String bookingCode, String emailPin ){
        String userName = "YOUR_API_USERNAME";
        String password = "YOUR_API_PASSWORD";
        String osKey = "YOUR_API_OS_KEY" ;
        // The hash is md5(userName + md5(password) + osKey), a 32-character lowercase hex string
        // sent alongside Username and Password.
        String hash = userName + md5(password)+osKey ;
        final String masked_hash = md5(hash);

        Map<String, Object> mapTrack = new HashMap<>();
        mapTrack.put("OS", "android" );
        mapTrack.put("OSVersion", "4.0.52");
        mapTrack.put("Device", "iPhone" );

        Map map=new HashMap<String,Object>();
        map.put("Authentication",new HashMap() {{
            put("Username", userName);
            put("Password", password);
            put("Hash", masked_hash);
        }});

        map.put("BookingId", bookingCode);
        map.put("Pincode", emailPin);
        map.put("Tracking", mapTrack);

        RequestParams params = new RequestParams();
        params.put("request",map);

        final HashMap resultData = new HashMap();

        // The client is stored in the field before posting so a later cancel reaches this request;
        // ports 80 and 443 serve http and https, and the timeout is 60 000 ms.
        AsyncHttpClient client = httpClientListBooking = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60 *1000);
        client.post(activitycontext, "https://api.travel.example/v2/Account/GetDetailBookingByPincode", params, new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                String response = new String(responseBody, StandardCharsets.UTF_8);
                // Starting from an empty object avoids a null: an unparsable body just makes the
                // output lookup below throw and be caught.
                JSONObject jobj = new JSONObject();
                try {
                    jobj = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Hotel_Debug.out(jobj);

                JSONArray jarrBookDetail = new JSONArray();
                String productcode = "";
                try {
                    // booking_detail is assigned before productcode is read, so a response lacking
                    // productcode still succeeds with productcode left empty.
                    jarrBookDetail = jobj.getJSONObject("output").getJSONArray("booking_detail");
                    productcode = jobj.getJSONObject("output").getString("productcode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty array covers unparsable JSON, a missing output or booking_detail key,
                // and an empty list alike; all of them report the not-found message.
                if(jarrBookDetail.length()>0)
                {
                    resultData.put("Status", true);
                    resultData.put("Data", jarrBookDetail);
                    resultData.put("Error", "");
                    resultData.put("productcode", productcode);
                }
                else
                {
                    resultData.put("Status", false);
                    resultData.put("Data", null);
                    resultData.put("Error", "Booking number not found,Please check the your number booking and Pin code");
                    resultData.put("productcode", "");

                }

                delegate.ResultHistoryBookingDetails(resultData);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the success path, this path sets no productcode entry.
                resultData.put("Status", false);
                resultData.put("Data", null);
                resultData.put("Error", activitycontext.getString(R.string.Connection_Error));
                delegate.ResultHistoryBookingDetails(resultData);

            }
        });


    }

    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF maps a negative byte into 0-255, so -1 gives ff rather than
                // ffffffff; the padding loop turns 10 into 0a, keeping two characters per byte.
                String s = Integer.toHexString((int) b & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exc) {
            exc.printStackTrace();
            // When the algorithm is unavailable, the method returns an empty string instead of
            // throwing.
            return "";
        }
    }
}

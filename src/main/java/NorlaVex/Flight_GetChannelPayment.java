/*
 * Requests the payment channels allowed for the current flight reservation in a given currency and
 * hands the outcome to a listener. GetPaymentChannelsAllowed reads the reservation id from shared
 * static state in Flights_FileConfix and posts an authenticated form request. Its handler runs on
 * the main thread, fills a result map and calls the static delegate. The client is kept in a field
 * so cancelLoadHotelRoomtype can cancel requests for the same Context.
 */
package NorlaVex;

import android.content.Context;
import android.os.Looper;

import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_Debug;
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

public class Flight_GetChannelPayment {

    /**
     * Static, so the listener of the most recently constructed instance receives every callback.
     */
    static Flight_DelegteChannelPayment delegate ;
    String formatDate ="yyyy-MM-dd";
    AsyncHttpClient clientRoomtypes;

    public Flight_GetChannelPayment(Flight_DelegteChannelPayment mdelegate){
        delegate = mdelegate;
    }

    public void cancelLoadHotelRoomtype(Context activitycontext) {
        try {
            // Before any request the field is null; the exception is caught and only logged.
            clientRoomtypes.cancelRequests(activitycontext, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }
    public void GetPaymentChannelsAllowed(final Context activitycontext,String CurrencyCode) {
        // Keys here are lowercase status plus Error and Data, unlike the capitalised Status used
        // by the other request classes.
        final HashMap resultDatalistGetPaymentChannelsAllowed = new HashMap();

        String userName = "YOUR_API_USERNAME";
        String password = "YOUR_API_PASSWORD";
        String osKey = "YOUR_API_OS_KEY" ;
        String hash = userName + md5(password)+osKey ;
        final String masked_hash = md5(hash);


        Map map=new HashMap<String,Object>();
        map.put("Authentication",new HashMap() {{
            put("Username", userName);
            put("Password", password);
            put("Hash", masked_hash);
        }});


        map.put("ProductName", "Flight" );
        // This reads shared state at call time: if allocate_forData is null, the method throws
        // synchronously before any request is sent.
        map.put("RsvnId", Flights_FileConfix.allocate_forData.getRsvnId() );
        map.put("Currency", CurrencyCode);
        map.put("IsMobile", 1);
        map.put("RequestType", "RT" );

        RequestParams params = new RequestParams();
        params.put("request",map);

        Hotel_Debug.out("GetPaymentChannelsAllowed");

        AsyncHttpClient client = clientRoomtypes = new AsyncHttpClient(false, 80, 443);
        // The timeout here is 12 000 ms, shorter than the 60 000 ms used by the booking and status
        // requests.
        client.setTimeout(12 *1000);
        // Passing the main Looper makes the library deliver onSuccess and onFailure on the UI
        // thread, whatever thread started the call.
        client.post(activitycontext, "https://api.travel.example/v2/Payment/GetPaymentChannelsAllowed", params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {

            @Override
            public void onStart() {
                // called before request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                String response = new String(responseBody, StandardCharsets.UTF_8);

                Hotel_Debug.out(response);

                try {
                    JSONObject jobj = new JSONObject(response);
                    // A missing status or message key throws JSONException and falls through to
                    // the catch below.
                    Boolean status = (Boolean) jobj.get("status");
                    String message = jobj.getString("message");

                    Hotel_Debug.out("allocate 2 "+message);

                    // Both branches store the server message as Error and the whole raw response
                    // text, not a parsed object, as Data; only the status value differs.
                    if (status.booleanValue()==true){
                        resultDatalistGetPaymentChannelsAllowed.put("status", true);
                        resultDatalistGetPaymentChannelsAllowed.put("Error", message);
                        resultDatalistGetPaymentChannelsAllowed.put("Data", response);
                        delegate.Flight_DelegteChannelPaymentFinish(resultDatalistGetPaymentChannelsAllowed);
                    }else{
                        resultDatalistGetPaymentChannelsAllowed.put("status", false);
                        resultDatalistGetPaymentChannelsAllowed.put("Error", message);
                        resultDatalistGetPaymentChannelsAllowed.put("Data", response);
                        delegate.Flight_DelegteChannelPaymentFinish(resultDatalistGetPaymentChannelsAllowed);
                    }


                } catch (JSONException e) {
                    // Any JSONException, including one from an unparsable body, still reports
                    // status true with an empty Error and the raw text as Data, so the receiver
                    // must parse Data itself.
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                    resultDatalistGetPaymentChannelsAllowed.put("status", true);
                    resultDatalistGetPaymentChannelsAllowed.put("Error", "");
                    resultDatalistGetPaymentChannelsAllowed.put("Data", response);
                    delegate.Flight_DelegteChannelPaymentFinish(resultDatalistGetPaymentChannelsAllowed);

                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when the request fails

                resultDatalistGetPaymentChannelsAllowed.put("status", false);
                // The failure path sets no Data entry, and Error is the fixed text onFailure.
                resultDatalistGetPaymentChannelsAllowed.put("Error", "onFailure");
                delegate.Flight_DelegteChannelPaymentFinish(resultDatalistGetPaymentChannelsAllowed);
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
                // The mask and the padding give two hex digits per byte, and a failed digest
                // lookup returns an empty string.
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

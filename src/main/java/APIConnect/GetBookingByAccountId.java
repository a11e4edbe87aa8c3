/*
 * Posts two signed JSON requests to a booking API and passes each parsed reply to the delegate
 * given to the constructor. ListBookingHistory fetches an account's hotel and car bookings, and
 * ImportBookingWithPinID fetches one booking's detail from a booking id and pin code. Each builds
 * an Authentication object whose Hash comes from md5, adds its own fields, and posts the object as
 * the form parameter "request" through a fresh AsyncHttpClient with a two-minute timeout. The
 * callbacks fill a HashMap with Status, Error and data keys; the pincode path also stores the
 * detail and a Hotel, Cars or Error marker in static fields of Cars_Setting_Filter. Both requests
 * store their client in httpClientListBooking, so cancelling reaches requests made through the
 * client created last.
 */
package APIConnect;

import android.content.Context;
import android.util.Log;

import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_Setting_Filter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBookingByAccountId {
    /**
     * Per instance, so each instance's replies go to the delegate given to its own constructor.
     */
    DelegateGetBookingByAccountId delegate;
    /**
     * Overwritten by each request method with its new client, so it always holds the client
     * created last; it is null until one of them runs.
     */
    AsyncHttpClient httpClientListBooking;
    /**
     * Replaced by a new map in every pincode callback right before the delegate receives it.
     */
    HashMap<String , Object > resultGetDetailBookingByPincode;
    String formatDate = "yyyy-MM-dd";
    Cars_Global globalvariable = Cars_Global.getInstance();


    /**
     * The delegate must be non-null, since each callback calls it without checking.
     */
    public GetBookingByAccountId(DelegateGetBookingByAccountId delegate){
        this.delegate = delegate;
    }

    /**
     * Cancels this Context's requests on the last stored client without interrupting running ones;
     * before any request the field is null, and the resulting exception is caught and only logged.
     */
    public void cancelLoadHotelRoomtype(Context mContext){
        try{
            httpClientListBooking.cancelRequests(mContext,false);
        }catch(Exception e){
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    /**
     * Same body as cancelLoadHotelRoomtype; a list request and a later pincode request use
     * different clients, so only the later one is cancelled.
     */
    public void cancelListBookingLoad(Context mContext){
        try{
            httpClientListBooking.cancelRequests(mContext,false);
        }catch(Exception e){
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    /**
     * Sends AccountId and Productname with the Authentication block and reports one map to
     * GetBookingByAccountIdFinish, from onSuccess or from onFailure.
     */
    public void ListBookingHistory(final Context con, final String AccountId, String Productname){
        // Request signature: md5(username + md5(password) + client tag)
        String basic_auth = md5("YOUR_API_USERNAME" + md5("YOUR_API_PASSWORD") + "TA_ANDROID");
        // Username and Password are sent in plain form next to the Hash, all inside the
        // Authentication object.
        HashMap<String ,String> mapAuthentication = new HashMap<>();
        mapAuthentication.put("Username", "YOUR_API_USERNAME");
        mapAuthentication.put("Password", "YOUR_API_PASSWORD");
        mapAuthentication.put("Hash", basic_auth);
        JSONObject key_security = new JSONObject(mapAuthentication);
        HashMap<String,JSONObject> mapMain = new HashMap<>();
        mapMain.put("Authentication", key_security );
        // The object starts with just the Authentication entry, and AccountId and Productname are
        // added beside it at the top level.
        JSONObject mpGetBookingByAccountId = new JSONObject(mapMain);
        // The catch only logs, so the post still goes out if a put fails.
        try {
            mpGetBookingByAccountId.put("AccountId", AccountId);
            mpGetBookingByAccountId.put("Productname", Productname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams param = new RequestParams();
        param.put("request",mpGetBookingByAccountId);
        // Final so both callbacks can write into it; a new map per call keeps concurrent list
        // requests apart.
        final HashMap<String,Object> resultDatalistExtrasList = new HashMap<String,Object>();
        // false turns off the library's NoHttpResponseException workaround; 80 and 443 are the
        // HTTP and HTTPS ports.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // Stored before the post so a cancel issued right after this call can reach the request.
        httpClientListBooking = client;
        // 120 * 1000 = 120000 ms, a two-minute timeout.
        client.setTimeout(120*1000);
        // The Context passed here is the key cancelRequests uses to find this request.
        client.post(con, "https://affiliate-api.booking.example/v2/Account/GetBookingByAccountId" , param, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {}
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded as UTF-8 whatever the response headers say.
                String responseStr = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("strGetBookingByAccountId2:"+responseStr);
                Hotel_Debug.out("devuser1 :: "+responseStr);

                try{

                    // The output object and both arrays must exist; if any read throws, the catch
                    // only logs and the delegate receives the map with no Status, data or Error
                    // keys.
                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONObject output = responseObj.getJSONObject("output");
                    JSONArray datahotel  = output.getJSONArray("hotel");
                    JSONArray datacar  = output.getJSONArray("car");

                    resultDatalistExtrasList.put("Status", true);
                    resultDatalistExtrasList.put("Datahotel", datahotel);
                    resultDatalistExtrasList.put("Datacar", datacar);
                    resultDatalistExtrasList.put("Error", "");

                }catch (JSONException e) {
                    e.printStackTrace();
                }


                // Outside the try, so the delegate is called whether or not parsing succeeded.
                delegate.GetBookingByAccountIdFinish(resultDatalistExtrasList);

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                // Mirrors the success keys with Status false and null arrays, plus the localized
                // connection-error text.
                resultDatalistExtrasList.put("Status",false);
                resultDatalistExtrasList.put("Datahotel",null);
                resultDatalistExtrasList.put("Datacar",null);
                resultDatalistExtrasList.put("Error",con.getString(R.string.Connection_Error));
                delegate.GetBookingByAccountIdFinish(resultDatalistExtrasList);
            }
        });
    }
    /**
     * Sends BookingId and Pincode and reports one map to GetDetailBookingByPincodeFinish; its
     * client replaces the stored one, so later cancels target this request.
     */
    public void ImportBookingWithPinID(final Context con,String BookingId,String Pincode){
        String basic_auth = md5("YOUR_API_USERNAME" + md5("YOUR_API_PASSWORD") + "TA_ANDROID");
        HashMap<String ,String> mapAuthentication = new HashMap<>();
        mapAuthentication.put("Username", "YOUR_API_USERNAME");
        mapAuthentication.put("Password", "YOUR_API_PASSWORD");
        mapAuthentication.put("Hash", basic_auth);
        JSONObject key_security = new JSONObject(mapAuthentication);
        HashMap<String,JSONObject> mapMain = new HashMap<>();
        mapMain.put("Authentication", key_security );
        JSONObject mpGetBookingByAccountId = new JSONObject(mapMain);
        try {
            mpGetBookingByAccountId.put("BookingId", BookingId);
            mpGetBookingByAccountId.put("Pincode", Pincode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams param = new RequestParams();
        param.put("request",mpGetBookingByAccountId);
        // A new client per call, so earlier requests keep running on their own clients.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        httpClientListBooking = client;
        client.setTimeout(120*1000);
        client.post(con, "https://affiliate-api.booking.example/v2/Account/GetDetailBookingByPincode" , param, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {}
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseStr = new String(responseBody, StandardCharsets.UTF_8);
                // If the body is not JSON an empty object takes its place, and the missing
                // "output" then sends control to the outer catch.
                JSONObject responseObj = null;
                Log.d("BookingByPincode",responseStr);
                try {
                    responseObj = new JSONObject(responseStr);
                }catch (JSONException e) {
                    e.printStackTrace();
                    responseObj = new JSONObject();
                }
                JSONObject output = null;

                try {
                    output = responseObj.getJSONObject("output");
                    // An "error" object means the booking was not found; without it the booking detail is read
                    try {
                        // The Error marker and failure map are prepared first; when the probe
                        // below throws, the catch replaces them, so the delegate is still called
                        // only once.
                        Cars_Setting_Filter.checkHotel_or_Cars = "Error";
                        resultGetDetailBookingByPincode = new HashMap<String, Object>();
                        resultGetDetailBookingByPincode.put("Status", false);
                        resultGetDetailBookingByPincode.put("Data", null);
                        resultGetDetailBookingByPincode.put("Error", "Booking number not found,Please check the your number booking and Pin code");
                        // The probe throws JSONException if there is no error object or it lacks a
                        // message, which skips the delegate call below and moves on to the
                        // productcode check.
                        Log.d("booking_detail", output.getJSONObject("error").getString("message"));
                        delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If productcode or the expected booking_detail shape is missing, the
                        // exception leaves this catch and the outer one sends an error result
                        // to the delegate.
                        Log.d("productcode",output.getString("productcode"));
                        // Case-sensitive; every productcode other than exactly "Hotel" takes the
                        // car branch, which expects booking_detail to be an object containing a
                        // results object.
                        if(output.getString("productcode").equals("Hotel"))
                        {
                            resultGetDetailBookingByPincode = new HashMap<String, Object>();
                            // Set before booking_detail is read, so if it is not an array the
                            // outer catch changes the marker back to Error.
                            Cars_Setting_Filter.checkHotel_or_Cars = "Hotel";
                            JSONArray booking_detail = output.getJSONArray("booking_detail");
                            // The hotel array is kept in its own static field, apart from the car
                            // results object.
                            Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL = booking_detail;
                            resultGetDetailBookingByPincode.put("Status", true);
                            resultGetDetailBookingByPincode.put("Data", booking_detail);
                            resultGetDetailBookingByPincode.put("Error", "");
                            delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                        } else {
                            resultGetDetailBookingByPincode = new HashMap<String, Object>();
                            // Read before the Cars marker is set, so a missing results object
                            // leaves the marker at Error.
                            JSONObject results = output.getJSONObject("booking_detail").getJSONObject("results");
                            Log.d("Cars",results.toString());
                            Cars_Setting_Filter.checkHotel_or_Cars = "Cars";
                            Cars_Setting_Filter.GetDetailBookingByPincode = results;

                            resultGetDetailBookingByPincode.put("Status", true);
                            resultGetDetailBookingByPincode.put("Data", results);
                            resultGetDetailBookingByPincode.put("Error", "");
                            Log.d("test", "devuser");
                            delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                        }
                    }
                } catch (JSONException e) {
                    // Catches a missing output, a missing productcode or an unexpected
                    // booking_detail shape, and reports the localized connection-error text.
                    e.printStackTrace();
                    Cars_Setting_Filter.checkHotel_or_Cars = "Error";
                    resultGetDetailBookingByPincode = new HashMap<String, Object>();
                    resultGetDetailBookingByPincode.put("Status", false);
                    resultGetDetailBookingByPincode.put("Data", null);
                    resultGetDetailBookingByPincode.put("Error", con.getString(R.string.Connection_Error));
                    delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport or HTTP failure; the map has the same keys and text as the
                // parse-failure result above.
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                resultGetDetailBookingByPincode = new HashMap<String, Object>();
                resultGetDetailBookingByPincode.put("Status",false);
                resultGetDetailBookingByPincode.put("Data",null);
                resultGetDetailBookingByPincode.put("Error",con.getString(R.string.Connection_Error));
                delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
            }
        });
    }

    /**
     * Returns the lowercase hex MD5 of s, 32 characters for the 16-byte digest; getBytes() encodes
     * with the platform default charset.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension, so byte -1 gives "ff", not "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Left-pads one-digit values, e.g. 0x05 gives "5", which becomes "05", so each
                // byte adds exactly two characters.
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

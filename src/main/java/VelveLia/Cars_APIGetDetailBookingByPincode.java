/*
 * Looks up a booking by id and pin code, and sorts the reply into one of three outcomes recorded
 * in the static Cars_Setting_Filter.checkHotel_or_Cars: "Error", "Hotel" or "Cars". The request
 * carries only an Authentication block (keys "Username" and "Password") plus BookingId and
 * Pincode, posted as the single "request" parameter. For a hotel booking, the booking_detail array
 * is stored in Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL. For a car booking,
 * booking_detail.results is stored in Cars_Setting_Filter.GetDetailBookingByPincode. The same
 * value goes to GetDetailBookingByPincodeFinish in a map with "status", "Data" and "Error" keys.
 */
package VelveLia;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cars_APIGetDetailBookingByPincode {
    /**
     * Static, so every instance shares one delegate, and the latest constructor call decides which
     * delegate receives responses.
     */
    static DelegateCars_GetDetailBookingByPincode delegate = null;
    Cars_Global globalvariable;
    AsyncHttpClient clientRoomtypes;
    /**
     * onSuccess replaces this map with a new one for each outcome. onFailure creates a map only if
     * none exists yet, otherwise it overwrites the keys of the previous result map.
     */
    HashMap<String, Object> resultGetDetailBookingByPincode = null;
    String formatDate = "yyyy-MM-dd";


    public Cars_APIGetDetailBookingByPincode(DelegateCars_GetDetailBookingByPincode delegate) {
        globalvariable = Cars_Global.getInstance();
        this.delegate = delegate;
    }


    /**
     * Any exception from cancelling is caught and only logged.
     */
    public void cancelLoadHotelRoomtype(Context f) {
        try {
            clientRoomtypes.cancelRequests(f, false);
        } catch (Exception ignored) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    /**
     * The booking id and pin code are sent as given, with no checks. org.json drops a key whose
     * value is null, so a null argument omits that field from the request.
     */
    public void GetDetailBookingByPincode(Context f, String BookingID,String Pincode) {

        String Password = "YOUR_API_PASSWORD";
        String PasswordMD5 = md5(Password);
        String UserName = "YOUR_API_USERNAME";
        String Channel = "TA_ANDROID";
        String hash = UserName + PasswordMD5 + Channel;
        String hashMD5 = md5(hash);
        Map<String, Object> mapAuthen = new HashMap<String, Object>();
        mapAuthen.put("Username",UserName);
        mapAuthen.put("Password",Password);
        mapAuthen.put("Hash",hashMD5);
        JSONObject Authentication = new JSONObject(mapAuthen);
        Map<String, Object> mapJson = new HashMap<String, Object>();
        mapJson.put("Authentication",Authentication);
        JSONObject object = new JSONObject(mapJson);
        try {
            object.put("BookingId",BookingID);
            object.put("Pincode",Pincode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams request = new RequestParams();
        request.put("request",object);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);

        client.post(f, "https://affiliate-api.example/Account/GetDetailBookingByPincode", request, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String strResponse = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("stronSuccess:" + strResponse);
                // Starts as an empty object. If parsing fails, getJSONObject("output") then
                // throws, and the outer catch reports Connection_Error.
                JSONObject object = new JSONObject();

                try {
                    object = new JSONObject(strResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject message = null;

                try {
                        message = object.getJSONObject("output");
                    Hotel_Debug.out("outputonSuccess:" + message);
                    JSONObject error = null;
                    try {
                        // The "not found" result is prepared before looking for "error". The
                        // delegate at the end of this block is called only when output holds an
                        // "error" object with a "message" string. In every other case, control
                        // jumps to the inner catch, which rebuilds the result.
                        Cars_Setting_Filter.checkHotel_or_Cars = "Error";
                        resultGetDetailBookingByPincode = new HashMap<String, Object>();
                        resultGetDetailBookingByPincode.put("status",false);
                        resultGetDetailBookingByPincode.put("Data",null);
                        resultGetDetailBookingByPincode.put("Error","Booking number not found,Please check the your number booking and Pin code");
                        error = message.getJSONObject("error");
                        Log.d("booking_detail",error.getString("message"));
                        Cars_APIGetDetailBookingByPincode.this.delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                    } catch (JSONException e) { // no "error" object: the booking was found
                        e.printStackTrace();
                        // A missing productcode throws out of this catch block into the outer
                        // catch, which reports Connection_Error.
                        Log.d("productcode",message.getString("productcode")); // "Hotel" or a car booking
                        // The comparison is exact and case-sensitive. Any other value, including
                        // "hotel", takes the car branch, which expects booking_detail to be an
                        // object containing "results".
                        if (message.getString("productcode").equals("Hotel")) {
                            resultGetDetailBookingByPincode = new HashMap<String, Object>();
                            Cars_Setting_Filter.checkHotel_or_Cars = "Hotel";
                            JSONArray booking_detail = message.getJSONArray("booking_detail");
                            Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL = booking_detail;
                            resultGetDetailBookingByPincode.put("status", true);
                            resultGetDetailBookingByPincode.put("Data", booking_detail);
                            resultGetDetailBookingByPincode.put("Error", "");
                            Cars_APIGetDetailBookingByPincode.this.delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                        } else { // Cars
                            resultGetDetailBookingByPincode = new HashMap<String, Object>();
                            JSONObject booking_detail = message.getJSONObject("booking_detail");
                            JSONObject results_detail = booking_detail.getJSONObject("results");
                            Log.d("Cars",results_detail.toString());
                            Cars_Setting_Filter.checkHotel_or_Cars = "Cars";
                            Cars_Setting_Filter.GetDetailBookingByPincode = results_detail;
                            resultGetDetailBookingByPincode.put("status", true);
                            resultGetDetailBookingByPincode.put("Data", results_detail);
                            resultGetDetailBookingByPincode.put("Error", "");
                            Log.d("test","devlog");
                            Cars_APIGetDetailBookingByPincode.this.delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Cars_Setting_Filter.checkHotel_or_Cars = "Error";
                    resultGetDetailBookingByPincode = new HashMap<String, Object>();
                    resultGetDetailBookingByPincode.put("status",false);
                    resultGetDetailBookingByPincode.put("Data",null);
                    resultGetDetailBookingByPincode.put("Error",f.getString(R.string.Connection_Error));
                    Cars_APIGetDetailBookingByPincode.this.delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
// called when response HTTP status is "4XX" (eg. 401, 403, 404)
                String st_message = e.getMessage();
                Hotel_Debug.out("ERROR ON onFailure " + st_message);
                // Unlike the error paths in onSuccess, this path leaves checkHotel_or_Cars
                // unchanged, so it keeps whatever value the previous lookup set.
                if (resultGetDetailBookingByPincode == null) {
                    resultGetDetailBookingByPincode = new HashMap<String, Object>();
                }
                resultGetDetailBookingByPincode.put("status",false);
                resultGetDetailBookingByPincode.put("Data",null);
                resultGetDetailBookingByPincode.put("Error",f.getString(R.string.Connection_Error));
                Cars_APIGetDetailBookingByPincode.this.delegate.GetDetailBookingByPincodeFinish(resultGetDetailBookingByPincode);
            }
        });
    }
    /**
     * Gives the same result as the digest in the contact request class: 32 lowercase hex
     * characters, each byte masked and padded to two digits. It returns an empty string if MD5 is
     * unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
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

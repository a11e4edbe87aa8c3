/*
 * Asks the server to allocate a chosen room for a reservation and reports the outcome to the
 * registered DelegateBooking_Hotel through AllocateFinish. AllocateRoom gathers the
 * authentication, tracking, contact, guest list, currency and reservation fields into one nested
 * request map and posts it as form parameters. The response handler turns the reply into a map
 * keyed Status, Data, Error and Code. Success requires an output with no error object carrying a
 * code and a hotelReservationId longer than one character. The static delegate is shared by all
 * instances, so results go to whichever delegate the most recent constructor received.
 */
package EldaVel;

import android.content.Context;

import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class APIBooking_Hotel {
    private static DelegateBooking_Hotel delegate;

    public APIBooking_Hotel(DelegateBooking_Hotel delegate) {
        this.delegate = delegate;
    }

    public void AllocateRoom(final Context context, Hotel_Global HotelTG, String AccountId, String RoomId, ArrayList<HashMap<String, Object>> packingList, HashMap<String, Object> contactData, String LifeTime, String HotelReservationId) {

        //usernameTVG

        String userTVG = "YOUR_API_USERNAME";
        String passwordTVG = "YOUR_API_PASSWORD";
        String signatureTVG = "YOUR_API_SIGNATURE";
        String strHashUsername = md5(passwordTVG);
        // This is the same composite hash the other requests use: the MD5 hex of the username, the
        // MD5 hex of the password and the signature, concatenated.
        String strHash = md5(userTVG + strHashUsername + signatureTVG);


        // ####end data User TVG

        final HashMap<String, Object> resultData = new HashMap<>();

        //Authen
        final HashMap<String, String> authen_Hotel = new HashMap<>();
        authen_Hotel.put("Username", userTVG);
        authen_Hotel.put("Password", passwordTVG);
        authen_Hotel.put("Hash", strHash);
        Hotel_Debug.out("authenHotel :: " + authen_Hotel);

        // start data Tracking
        final HashMap<String, String> tracking = new HashMap<>();
        tracking.put("OS", "android");
        tracking.put("OSVersion", "4.0.52");
        tracking.put("Device", "iPhone");
        // ####end data Tracking
        Hotel_Debug.out("Tracking :: " + tracking);

        final HashMap<String, Object> request_json = new HashMap<>();
        request_json.put("Authentication", authen_Hotel);
        request_json.put("Tracking", tracking);
        request_json.put("Contact", contactData);
        Hotel_Debug.out("ContactContact :: " + contactData);
        Hotel_Debug.out("contactData :: " + contactData);
        // HotelTG.myCurrency must hold a String under the Currency key. Any other type makes this
        // cast throw ClassCastException before a request is sent.
        request_json.put("Currency", (String) HotelTG.myCurrency.get("Currency"));
        request_json.put("BookingPax", packingList);
        Hotel_Debug.out("packingList :: " + packingList);

        request_json.put("AccountId", AccountId);
        request_json.put("RoomId", RoomId);
        request_json.put("LifeTime", LifeTime);
        request_json.put("HotelReservationId", HotelReservationId);
        request_json.put("OsType", "Android");
        // The static token is read at call time, so whatever value it holds when AllocateRoom runs
        // is what gets sent.
        request_json.put("ApplicationToken", Hotel_FileConfix_GetHotelsAvailable.tokenid);

        Hotel_Debug.out("BookingPax :: " + tracking);

        Hotel_Debug.out(request_json);
        Hotel_Debug.out("AllocateRoom ::" + request_json);

        RequestParams params = new RequestParams();
        // contactData and the packingList entries are nested under request and flattened into
        // bracketed form keys along with the other maps.
        params.put("request", request_json);
        Hotel_Debug.out(params);
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        // Requests wait up to 60000 ms, or 60 seconds, before onFailure is called.
        httpClient.setTimeout(60000);
        httpClient.post(context, "https://affiliate-api.tripleasia.com/v2/Hotel/HotelAllocateBooking", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Boolean statusApi = false;

                String statusError = "";
                String statusErrorCode = "";
                JSONObject datajson = null;

                String str = (new String(responseBody, StandardCharsets.UTF_8));

                Hotel_Debug.out("AllocateRoomm::" + str);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    obj = new JSONObject();
                    // A body that is not JSON leaves this message in place. Both output lookups
                    // below then fail, giving Status false, Data null and an empty Code.
                    statusError = context.getString(R.string.Connection_Error);
                }
                try {
                    datajson = obj.getJSONObject("output");
                    String code = null;
                    // An error object with a code marks failure: its code string becomes Error and
                    // Code is "0". If the error object exists but has no code, getString throws
                    // and control falls to the reservation id check.
                    code = datajson.getJSONObject("error").getString("code");
                    statusApi = false;
                    statusError = datajson.getJSONObject("error").getString("code");
                    statusErrorCode = "0";

                } catch (JSONException e) {

                    e.printStackTrace();
                    // No error object in the output: a reservation id means the room was allocated
                    try {
                        datajson = obj.getJSONObject("output");
                        String bookingId = null;
                        bookingId = datajson.getString("hotelReservationId");
                        // A length of one or zero counts as no reservation. For example, "" or "0"
                        // gives the session-expired message and Code "1".
                        if (bookingId.length() > 1)  {
                            statusApi = true;
                            statusError = "";
                        } else {
                            statusApi = false;
                            statusError = context.getString(R.string.Your_booking_session_has_expired_Please_start_over);
                            statusErrorCode ="1";
                        }

                    } catch (JSONException e2) {

                        // This is reached when output or hotelReservationId is missing. Status
                        // stays false, Error keeps whatever it already held, Code stays empty, and
                        // Data is the output object if one was found.
                        e2.printStackTrace();
                    }
                }

                resultData.put("Status", statusApi);
                // Data is the output object in every branch that found one, including the error
                // branch, so callers can read error details from it.
                resultData.put("Data", datajson);
                resultData.put("Error", statusError);
                resultData.put("Code", statusErrorCode);
                delegate.AllocateFinish(resultData);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {


                resultData.put("Status", false);
                resultData.put("Data", null);
                // On a transport failure, Code holds the session-expired text and Error holds the
                // connection message, both with Status false.
                resultData.put("Code", context.getString(R.string.Your_booking_session_has_expired_Please_start_over));
                resultData.put("Error", context.getString(R.string.Connection_Error));
                delegate.AllocateFinish(resultData);
            }

        });

    }


    /**
     * Each digest byte becomes two lowercase hex digits; for example, 0x0F gives "0f". If MD5 is
     * unavailable it returns an empty string, and the request hash is built from that.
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

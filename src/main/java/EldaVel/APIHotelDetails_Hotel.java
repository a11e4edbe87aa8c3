/*
 * Queries a remote hotel API for one hotel's rooms and prices, turning each JSON reply into a
 * result map with the keys status, Data and Error that goes to a delegate callback. Each request
 * method builds nested maps from the hotel id in the passed JSON, the dates and guest counts held
 * in the Hotel_Global singleton, and a locale, then posts them under the single parameter
 * "request". The v2 methods form a chain: GetHotelWholesaleHotelIds yields wholesale hotel ids,
 * GetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId takes one of those plus a wholesaler
 * id and yields room ids with a wholesaleId, and GetRoomsAvailableInfoByRoomIds takes those room
 * ids and that wholesaleId. Each method keeps its client in a field so the matching cancel method
 * can stop it.
 */
package EldaVel;

import android.content.Context;

import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIHotelDetails_Hotel {
    /**
     * One client per request kind; each call replaces the field with a new client, so a cancel
     * method reaches the most recent request of that kind, and before the first call the field is
     * null.
     */
    AsyncHttpClient clientRoomtypes,
            clientGetHotelWholesaleHotelIds,
            clientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId,
            clientGetRoomsAvailableInfoByRoomIds;
    /**
     * Static, so the constructor's assignment replaces the delegate for every instance, and all
     * pending callbacks, even from older instances, report to the most recently supplied delegate.
     */
    static DelegateHotelDetails_Hotel delegate = null;
    /**
     * Date pattern for Checkin and Checkout: a four-digit year, then two-digit month and day,
     * joined by hyphens.
     */
    String formatDate = "yyyy-MM-dd";
    /**
     * Source of the search criteria (check-in and check-out dates, room, adult and child counts,
     * currency) read at the moment each request is built, so changes made after a call do not
     * alter a request already sent.
     */
    Hotel_Global globalvariable = Hotel_Global.getInstance();

    public APIHotelDetails_Hotel(DelegateHotelDetails_Hotel delegate){
        // Writes the static field through the instance reference, which is why one constructor
        // call affects every instance.
        this.delegate=delegate;
    }

    /**
     * Cancels the pending room-id request for this context; if no such request was ever started
     * the field is null, and the resulting exception is caught and logged rather than thrown.
     */
    public void cancelLoadclientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId(Context mContext){
        try {
            // The false argument leaves a request already running uninterrupted; only pending work
            // tied to mContext is cancelled.
            clientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId.cancelRequests(mContext, false);
        }catch (Exception ex){Hotel_Debug.out("CANCEL REQUEST Error ");}
    }

    /**
     * Same pattern for the room-price request; a null client is caught and logged.
     */
    public void cancelLoadclientGetRoomsAvailableInfoByRoomIds(Context mContext){
        try {
            clientGetRoomsAvailableInfoByRoomIds.cancelRequests(mContext, false);
        }catch (Exception ex){Hotel_Debug.out("CANCEL REQUEST Error ");}
    }

    /**
     * Same pattern for the wholesale-hotel-id request; a null client is caught and logged.
     */
    public void cancelLoadclientGetHotelWholesaleHotelIds(Context mContext){
        try {
            clientGetHotelWholesaleHotelIds.cancelRequests(mContext, false);
        }catch (Exception ex){Hotel_Debug.out("CANCEL REQUEST Error ");}
    }

    /**
     * Same pattern for the room-type request; a null client is caught and logged.
     */
    public void cancelLoadHotelRoomtype(Context mContext){
        try {
            clientRoomtypes.cancelRequests(mContext, false);
        }catch (Exception ex){Hotel_Debug.out("CANCEL REQUEST Error ");}
    }
    /**
     * Posts a GetHotelInfo request for the hotel whose id is in obj and reports the
     * HotelAvailableRooms array to roomtypeHotelFinish; unlike the v2 methods, success here
     * depends on the reply's status flag, not on the array's length.
     */
    public void GetHotelRoomType(final Context mContext, JSONObject obj, String strCurrLocale){

        String strHotelId = null;
        Hotel_Debug.out("obj "+ obj);
        try {
            // If obj has no "id", the exception is printed and HotelId is sent as null; the
            // request still goes out.
            strHotelId = obj.getString("id").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Part 1 Authentication

        HashMap<String,Object> arrAuthentication = new HashMap<>();
        arrAuthentication.put("Function","GetHotelInfo");
        arrAuthentication.put("UserName","username");
        arrAuthentication.put("PassWord","password");

        //Part 2 Destination
        HashMap<String,Object> arrDestination = new HashMap<>();
        arrDestination.put("HotelId",strHotelId);

        //Part 3 Request/Params

        HashMap<String,Object> arrRequest = new HashMap<>();
        arrRequest.put("Authentication",arrAuthentication);
        arrRequest.put("Destination",arrDestination);
        // Both dates come from the global singleton, not from obj, so they must be set there
        // before this call.
        arrRequest.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckin));
        arrRequest.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckOut));
        arrRequest.put("NumberOfRoom",globalvariable.AmountRooms);
        arrRequest.put("NumberOfAdult",globalvariable.AmountAdults);
        arrRequest.put("NumberOfChild",globalvariable.AmountChild);
        arrRequest.put("Language",strCurrLocale);
        // Currency is fixed here, whereas GetRoomsAvailableInfoByRoomIds uses the currency chosen
        // in the global settings.
        arrRequest.put("Currency","USD");

        final RequestParams arrRequestParams = new RequestParams();
        arrRequestParams.put("request",arrRequest);

        // Filled inside the callback and handed to the delegate; a fresh map per call keeps
        // concurrent requests from sharing results.
        final HashMap<String,Object> arrReturn = new HashMap<>();

        // Log the request without its credentials
        HashMap<String,Object> arrRequestLog = new HashMap<>(arrRequest);
        // The copy is shallow but removing a key touches only the copy, so arrRequest, already
        // inside arrRequestParams, still carries Authentication when posted.
        arrRequestLog.remove("Authentication");
        Hotel_Debug.out(arrRequestLog);
        // Arguments: no workaround for missing HTTP responses, port 80 for HTTP and 443 for HTTPS.
        clientRoomtypes = new AsyncHttpClient(false,80,443);
        // 120000 ms, that is two minutes before a request counts as failed and onFailure runs.
        clientRoomtypes.setTimeout(120000);
        clientRoomtypes.post(mContext, "https://affiliate-api.partner.example/Hotel/GetHotelInfo",
                arrRequestParams, new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // called before request is started
                    }

                    @Override
                    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {

                        String strResult = new String(response, StandardCharsets.UTF_8);
                        Hotel_Debug.out("GetHotelRoomType :: "+strResult);

                        JSONObject objResult= new JSONObject();

                        try {
                            // If the body is not valid JSON, objResult stays the empty object and
                            // the lookups below fail.
                            objResult = new JSONObject(strResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Boolean blnStatus = null;
                        try {
                            // Missing or non-boolean status leaves blnStatus null.
                            blnStatus = objResult.getBoolean("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Hotel_Debug.out(objResult);
                        // Boolean.TRUE.equals treats null as false, so an unparsable reply or one
                        // without status ends in the NODATA branch instead of a
                        // NullPointerException.
                        if(Boolean.TRUE.equals(blnStatus)){

                            JSONArray objHotelAvailableRooms = new JSONArray();

                            try {
                                // If status is true but output or HotelAvailableRooms is absent,
                                // the empty array remains, and the result still reports status
                                // true with an empty Data.
                                objHotelAvailableRooms = objResult.getJSONObject("output").getJSONArray("HotelAvailableRooms");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrReturn.put("status",true);
                            arrReturn.put("Data",objHotelAvailableRooms);
                            arrReturn.put("Error","");

                        }else{

                            // Error is the fixed code NODATA here, but a localized connection
                            // message in onFailure, so callers can tell an empty answer from a
                            // network error.
                            arrReturn.put("status",false);
                            arrReturn.put("Data", null);
                            arrReturn.put("Error","NODATA");

                        }
                        // Reads the static delegate at reply time, so it reaches whichever
                        // delegate was set last.
                        delegate.roomtypeHotelFinish(arrReturn);
                    }

                    @Override
                    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {

                        arrReturn.put("status",false);
                        arrReturn.put("Data",null);
                        // Error holds the app's localized text, so mContext must still be usable
                        // when the failure arrives.
                        arrReturn.put("Error",mContext.getString(R.string.Connection_Error));

                        delegate.roomtypeHotelFinish(arrReturn);

                    }

                });

    }

    /**
     * Posts the first v2 request and reports the hotelWholesaleHotelIds array to
     * GetHotelWholesaleHotelIdsFinish; success means a non-empty array, regardless of any status
     * field.
     */
    public void GetHotelWholesaleHotelIds(final Context mContext, JSONObject obj, String strCurrLocale){
        String strHotelId = null;
        Hotel_Debug.out("obj "+ obj);
        try {
            strHotelId = obj.getString("id").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String tm_code = "YOUR_USERNAME";

        // 1. LOGIN STEP
        HashMap<String,Object> arrAuthentication = new HashMap<>();

        // Hash input is the username, then the MD5 hex of the password, then the app id,
        // concatenated in that order; strHash is the MD5 hex of that string.
        String full_url = "YOUR_USERNAME"+md5("YOUR_PASSWORD")+"YOUR_APP_ID";
        String strHash =  md5(full_url);
        arrAuthentication.put("Username",tm_code);
        arrAuthentication.put("Password","YOUR_PASSWORD");
        arrAuthentication.put("Hash",strHash);

        // 2. GET HOTEL ROOMS
        HashMap<String,Object> arrDestination = new HashMap<>();
        arrDestination.put("HotelId",strHotelId);

        // The v2 requests nest dates and guest counts under RoomCriteria rather than at the top
        // level as GetHotelInfo does.
        HashMap<String,Object> arrRoomCriteria = new HashMap<>();
        arrRoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckin));
        arrRoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckOut));
        arrRoomCriteria.put("NumberOfRoom",globalvariable.AmountRooms);
        arrRoomCriteria.put("NumberOfAdult",globalvariable.AmountAdults);
        arrRoomCriteria.put("NumberOfChild",globalvariable.AmountChild);

        HashMap<String,Object> arrRequest = new HashMap<>();
        arrRequest.put("Authentication",arrAuthentication);
        arrRequest.put("Destination",arrDestination);
        arrRequest.put("Language",strCurrLocale);
        arrRequest.put("RoomCriteria",arrRoomCriteria);

        final RequestParams arrRequestParams = new RequestParams();
        arrRequestParams.put("request",arrRequest);

        final HashMap<String,Object> arrReturn = new HashMap<>();

        clientGetHotelWholesaleHotelIds = new AsyncHttpClient(false,80,443);
        clientGetHotelWholesaleHotelIds.setTimeout(120000);
        // This reply is not logged with its credentials removed; the request here is never written
        // to the debug log.
        clientGetHotelWholesaleHotelIds.post(mContext,"https://affiliate-api.partner.example/v2/Hotel/GetHotelWholesaleHotelIds",arrRequestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headerItems, byte[] response) {

                String strResult = new String(response, StandardCharsets.UTF_8);

                JSONObject objResult= new JSONObject();

                try {
                    objResult = new JSONObject(strResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray listhotelWholesaleHotelIds=new JSONArray();
                Hotel_Debug.out("listhotelWholesaleHotelIds:"+listhotelWholesaleHotelIds);
                Hotel_Debug.out("listhotelWholesaleHotelIds:"+objResult);
                try {
                    // A reply that is not JSON, or lacks output or the array, leaves the empty
                    // array, which falls through to NODATA below.
                    listhotelWholesaleHotelIds = objResult.getJSONObject("output").getJSONArray("hotelWholesaleHotelIds");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Example: a reply whose array holds two ids gives status true with those two ids
                // as Data; an empty array gives status false, Data null and Error NODATA.
                if(listhotelWholesaleHotelIds.length()>0){
                    arrReturn.put("status",true);
                    arrReturn.put("Data",listhotelWholesaleHotelIds);
                    arrReturn.put("Error","");
                }else{
                    arrReturn.put("status",false);
                    arrReturn.put("Data", null);
                    arrReturn.put("Error","NODATA");
                }
                // Called once per reply on both the success and the empty path.
                delegate.GetHotelWholesaleHotelIdsFinish(arrReturn);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {

                arrReturn.put("status",false);
                arrReturn.put("Data",null);
                arrReturn.put("Error",mContext.getString(R.string.Connection_Error));
                delegate.GetHotelWholesaleHotelIdsFinish(arrReturn);

            }

        });
    }

    /**
     * Second v2 step: asks which rooms of one wholesale hotel are available from one wholesaler,
     * sending a per-request session token, and reports the room ids and the wholesaleId from the
     * reply to hotelAvailableRoomIdsFinish.
     */
    public void GetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId(final Context mContext, JSONObject obj, String strCurrLocale, String wholesaleId, String hotelWholesaleHotelId){
        //Timestamp session
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());
        // Timestamp.toString gives the current time down to the fraction of a second, so two calls
        // in different milliseconds give different strings.
        String session_timstamp = timestamp.toString();
        // The session token is the 32-character MD5 hex of that time string.
        String session = md5(session_timstamp);


        String strHotelId = null;
        Hotel_Debug.out("obj "+ obj);
        try {
            strHotelId = obj.getString("id").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 1. LOGIN STEP
        String tm_code = "YOUR_USERNAME";
        String full_url = "YOUR_USERNAME"+md5("YOUR_PASSWORD")+"YOUR_APP_ID";
        // Same hash construction as in the other v2 methods; each method recomputes it rather than
        // sharing it.
        String strHash =  md5(full_url);

        HashMap<String,Object> arrAuthentication = new HashMap<>();
        arrAuthentication.put("Username",tm_code);
        arrAuthentication.put("Password","YOUR_PASSWORD");
        arrAuthentication.put("Hash",strHash);

        // 2. GET HOTEL ROOMS
        HashMap<String,Object> arrDestination = new HashMap<>();
        arrDestination.put("HotelId",strHotelId);


        HashMap<String,Object> arrRoomCriteria = new HashMap<>();
        arrRoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckin));
        arrRoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckOut));
        arrRoomCriteria.put("NumberOfRoom",globalvariable.AmountRooms);
        arrRoomCriteria.put("NumberOfAdult",globalvariable.AmountAdults);
        arrRoomCriteria.put("NumberOfChild",globalvariable.AmountChild);

        HashMap<String,Object> arrRequest = new HashMap<>();
        arrRequest.put("Authentication",arrAuthentication);
        arrRequest.put("Destination",arrDestination);
        arrRequest.put("Language",strCurrLocale);
        arrRequest.put("RoomCriteria",arrRoomCriteria);

        // Both ids are sent as given; null values are put into the map unchecked.
        arrRequest.put("WholesaleId",wholesaleId);
        arrRequest.put("HotelWholesaleHotelId",hotelWholesaleHotelId);
        arrRequest.put("Currency","USD");
        arrRequest.put("sessionGetAvailableRooms",session);

        final RequestParams arrRequestParams = new RequestParams();
        arrRequestParams.put("request",arrRequest);
        // Log the request without its credentials
        HashMap<String,Object> arrRequestLog = new HashMap<>(arrRequest);
        // Removal affects only the logging copy; the posted request keeps its Authentication
        // entry.
        arrRequestLog.remove("Authentication");
        Hotel_Debug.out("arrRequest:"+arrRequestLog);

        final HashMap<String,Object> arrReturn = new HashMap<>();
        clientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId = new AsyncHttpClient(false,80,443);
        clientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId.setTimeout(120000);
        clientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId.post(mContext,"https://affiliate-api.partner.example/v2/Hotel/GetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId",arrRequestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headerItems, byte[] response) {

                String strResult = new String(response, StandardCharsets.UTF_8);
                JSONObject objResult= new JSONObject();
                try {
                    objResult = new JSONObject(strResult);
                    Hotel_Debug.out("respond:respond:"+objResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Defaults for a reply that cannot be parsed or lacks these fields.
                JSONArray listhotelAvailableRoomIds=new JSONArray();
                String getwholesaleId="";
                try {
                    listhotelAvailableRoomIds = objResult.getJSONObject("output").getJSONArray("hotelAvailableRoomIds");
                    // Runs after the array is read, so a reply that has the array but no
                    // wholesaleId yields status true with wholesaleId left as the empty string.
                    getwholesaleId =  objResult.getJSONObject("output").getString("wholesaleId");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(listhotelAvailableRoomIds.length()>0){
                    arrReturn.put("status",true);
                    arrReturn.put("Data",listhotelAvailableRoomIds);
                    arrReturn.put("Error","");
                    // wholesaleId is added only on success; on the NODATA path the result map has
                    // no such key.
                    arrReturn.put("wholesaleId",getwholesaleId);
                }else{
                    arrReturn.put("status",false);
                    arrReturn.put("Data", null);
                    arrReturn.put("Error","NODATA");
                }

                // The result's Data and wholesaleId are the inputs GetRoomsAvailableInfoByRoomIds
                // expects.
                delegate.hotelAvailableRoomIdsFinish(arrReturn);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {

                arrReturn.put("status",false);
                arrReturn.put("Data",null);
                arrReturn.put("Error",mContext.getString(R.string.Connection_Error));
                delegate.hotelAvailableRoomIdsFinish(arrReturn);

            }

        });

    }

    /**
     * Third v2 step: requests prices for the given room ids, pairing each with wholesaleId, in the
     * currency chosen in the global settings, and reports the roomPriceAvailable array to
     * GetRoomsAvailableInfoByRoomIdsFinish.
     */
    public void GetRoomsAvailableInfoByRoomIds(final Context mContext, JSONObject obj, String strCurrLocale, String wholesaleId, JSONArray hotelAvailableRoomIds){

        String strHotelId = null;
        try {
            strHotelId = obj.getString("id").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tm_code = "YOUR_USERNAME";
        String full_url = "YOUR_USERNAME"+md5("YOUR_PASSWORD")+"YOUR_APP_ID";
        String strHash =  md5(full_url);

        //1.Login API
        HashMap<String,Object> arrAuthentication = new HashMap<>();

        arrAuthentication.put("Username",tm_code);
        arrAuthentication.put("Password","YOUR_PASSWORD");
        arrAuthentication.put("Hash",strHash);

        //2. Destination
        HashMap<String,Object> arrDestination = new HashMap<>();
        arrDestination.put("HotelId",strHotelId);

        // hotelAvailableRoomIds must not be null: its length() is read in the loop below.
        Hotel_Debug.out("hotelAvailableRoomIds :: " + hotelAvailableRoomIds);
        // Pair each available room id with the wholesaler id
        ArrayList<HashMap> arrIds = new ArrayList<>();
        // Example: room ids [101, 102] with wholesaleId "7" give Ids = [{id:"101",
        // wholesaleId:"7"}, {id:"102", wholesaleId:"7"}]; an empty array still sends the request
        // with an empty Ids list.
        for (int i = 0; i < hotelAvailableRoomIds.length(); i++) {
            HashMap<String,Object> dataIds = new HashMap<>();
            try {
                // Each id is sent as a string, whatever its JSON type in the input array.
                dataIds.put("id",hotelAvailableRoomIds.get(i).toString());
                dataIds.put("wholesaleId",wholesaleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added outside the try, so the list has one entry per input element even when a put
            // throws.
            arrIds.add(dataIds);
        }

        // The cast assumes the Currency entry is a String; any other type throws
        // ClassCastException here, before any request is sent.
        String strCurrency = (String) globalvariable.myCurrency.get("Currency");

        //3.Request RoomCriteria
        HashMap<String,Object> arrRoomCriteria = new HashMap<>();
        arrRoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckin));
        arrRoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate,globalvariable.DateCheckOut));
        arrRoomCriteria.put("NumberOfRoom",globalvariable.AmountRooms);
        arrRoomCriteria.put("NumberOfAdult",globalvariable.AmountAdults);
        arrRoomCriteria.put("NumberOfChild",globalvariable.AmountChild);

        HashMap<String,Object> arrRequest = new HashMap<>();
        arrRequest.put("Authentication",arrAuthentication);
        arrRequest.put("Destination",arrDestination);
        arrRequest.put("Language",strCurrLocale);
        arrRequest.put("RoomCriteria",arrRoomCriteria);
        arrRequest.put("Ids",arrIds);
        arrRequest.put("Currency",strCurrency);
        // Sent together with the chosen Currency; how the server applies the flag is not visible
        // here.
        arrRequest.put("UseUSDPriceOriginal",true);

        // Log the request without its credentials
        HashMap<String,Object> arrRequestLog = new HashMap<>(arrRequest);
        arrRequestLog.remove("Authentication");
        Hotel_Debug.out("arrRequestRoomAvailable :: " + arrRequestLog);
        final RequestParams arrRequestParams = new RequestParams();
        arrRequestParams.put("request",arrRequest);

        final HashMap<String,Object> arrReturn = new HashMap<>();

        clientGetRoomsAvailableInfoByRoomIds = new AsyncHttpClient(false,80,443);
        clientGetRoomsAvailableInfoByRoomIds.setTimeout(120000);
        clientGetRoomsAvailableInfoByRoomIds.post(mContext,"https://affiliate-api.partner.example/v2/Hotel/GetRoomsAvailableInfoByRoomIds",arrRequestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headerItems, byte[] response) {

                String strResult = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetRoomsAvailableInfoByRoomIds :: "+strResult);
                JSONObject objResult= new JSONObject();
                try {
                    objResult = new JSONObject(strResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray listRoomPriceAvailable=new JSONArray();
                try {
                    // A missing output or roomPriceAvailable leaves the empty array and leads to
                    // NODATA.
                    listRoomPriceAvailable = objResult.getJSONObject("output").getJSONArray("roomPriceAvailable");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // As in the other v2 steps, a non-empty array is the success test; no status field
                // is read.
                if(listRoomPriceAvailable.length()>0){
                    arrReturn.put("status",true);
                    arrReturn.put("Data",listRoomPriceAvailable);
                    arrReturn.put("Error","");
                }else{
                    arrReturn.put("status",false);
                    arrReturn.put("Data", null);
                    arrReturn.put("Error","NODATA");
                }
                // Reports both the empty case and the priced-rooms case through the same callback.
                delegate.GetRoomsAvailableInfoByRoomIdsFinish(arrReturn);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {

                arrReturn.put("status",false);
                arrReturn.put("Data",null);
                arrReturn.put("Error",mContext.getString(R.string.Connection_Error));
                delegate.GetRoomsAvailableInfoByRoomIdsFinish(arrReturn);

            }

        });

    }
    /**
     * Returns the lowercase hexadecimal MD5 digest of value, 32 characters, or the empty string if
     * the platform has no MD5; a null value throws NullPointerException.
     */
    public static final String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes with no argument uses the platform's default charset, so the digest of
            // non-ASCII text depends on that default.
            digest.update(value.getBytes());
            byte byteData[] = digest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : byteData) {
                // Masking with 0xff turns a negative byte into its unsigned value, e.g. -1 becomes
                // 255 and prints as "ff" instead of a long negative hex string.
                String hex = Integer.toHexString(0xff & b);

                // Pads single-digit values, e.g. 10 gives "a", which becomes "0a", so each byte
                // adds exactly two characters.
                while(hex.length() < 2) {
                    hex = "0" + hex;
                }

                sb.append(hex);
            }
            return sb.toString();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only after NoSuchAlgorithmException; callers then hash or send the empty string.
        return "";
    }
}

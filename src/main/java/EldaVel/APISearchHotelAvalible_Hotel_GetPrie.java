/*
 * Builds authenticated POST requests for a hotel availability web API and passes the parsed
 * replies to one shared delegate. Each request method computes a hash from fixed credentials using
 * md5. It then nests maps for Authentication, Language, Destination and RoomCriteria, taking
 * dates, room and guest counts from the Hotel_Global singleton. It sends them with a new
 * AsyncHttpClient kept in a field. Each handler turns the reply into a HashMap with "status",
 * "Data" and "Error" keys for the matching delegate callback. A cancelLoad method only reaches a
 * request once the matching request method has stored its client.
 */
package EldaVel;

import android.content.Context;

import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_Setting_Filter;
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

public class APISearchHotelAvalible_Hotel_GetPrie {
    /**
     * Static, so every instance shares it: constructing any new instance redirects the callbacks
     * of requests already in flight to the newest delegate.
     */
    static DelegateSearchHotelAvalible_Hotel_GetPrie delegate;
    /**
     * Each client field holds only the client created by the most recent call of its request
     * method, so a cancelLoad method can reach only that latest request.
     */
    AsyncHttpClient clientGetWholesalerIdsListt;
    AsyncHttpClient clientGetHotelsAvailableByDestinationWithWholesalerId;
    AsyncHttpClient clientGetHotelsAvailableByHotelId;
    AsyncHttpClient clientGetHotelsAvailableFromCacheByDestination;
    Hotel_Global globalvariable;
    /**
     * Pattern handed to Hotel_DateUtilities.formatDateDisplay for the Checkin and Checkout values,
     * giving four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    String formatDate = "yyyy-MM-dd";
    /**
     * Sort expression placed inside the Destination map's own Filter by the cache search and the
     * cache update requests.
     */
    String typeOrder = "price_today ASC";
    AsyncHttpClient clientUpdateSearchHotelsCache;
    /**
     * The global singleton is read once here, but its fields are read again at each request, so
     * changes to dates or guest counts made after construction still reach later requests.
     */
    public APISearchHotelAvalible_Hotel_GetPrie(DelegateSearchHotelAvalible_Hotel_GetPrie delegates) {
        globalvariable = Hotel_Global.getInstance();
        delegate = delegates;
    }
    /**
     * cancelRequests cancels requests posted with this same Context and passes false so running
     * requests are not interrupted. If no request has been made yet the field is null; the
     * exception that follows is caught and only logged.
     */
    public void cancelLoad_GetWholesalerIdsListt(Context contextLoad){
        try {
            clientGetWholesalerIdsListt.cancelRequests(contextLoad, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }
    public void cancelLoad_GetHotelsAvailableByDestinationWithWholesalerId(Context contextLoad){
        try {
            clientGetHotelsAvailableByDestinationWithWholesalerId.cancelRequests(contextLoad, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }
    public void cancelLoad_GetHotelsAvailableFromCacheByDestination(Context contextLoad){
        try {
            clientGetHotelsAvailableFromCacheByDestination.cancelRequests(contextLoad, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }
    public void cancelLoad_UpdateSearchHotelsCache(Context contextLoad){
        try {
            clientUpdateSearchHotelsCache.cancelRequests(contextLoad, false);
        } catch (Exception e) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }
    // Lower-case hex MD5 of the string, or "" when MD5 is unavailable
    public static final String md5(final String toEncrypt) {
        try {
            // MD5 always yields 16 bytes, so the result is always 32 hex characters.
            MessageDigest digester = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes by that
            // encoding.
            digester.update(toEncrypt.getBytes());
            byte[] digest = digester.digest();
            StringBuilder hexString = new StringBuilder();
            byte[] digestBytes = digest;
            int length = digest.length;

            for(int index = 0; index < length; ++index) {
                byte aDigest = digestBytes[index];
                // Masking with 255 turns the signed byte into 0..255. For example byte -1 becomes
                // 255, which gives "ff", and byte 10 gives "a".
                String h = Integer.toHexString(255 & aDigest);

                // Pads single-digit values so each byte takes exactly two characters, for example
                // "a" becomes "0a".
                while(h.length() < 2) {
                    h = "0" + h;
                }

                hexString.append(h);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException noSuchAlgorithm) {
            noSuchAlgorithm.printStackTrace();
            return "";
        }
    }
    public void GetWholesalerIdsList(final Context contextLoad) {
        Hotel_Debug.out("GetWholesalerIdsList");
        final String getWholesalerIdsList  = "https://affiliate-api.hotels.example/v2/Hotel/GetWholesalerIdsList";
        final String USERNAME  = "YOUR_USERNAME";
        final String PASSWORD  = "YOUR_PASSWORD";
        final String CALLFROM = "YOUR_CALL_FROM";

        // Hash = md5(username + md5(password) + caller id)
        String PASSWORD_DECODE  = md5(PASSWORD);
        String HASH_DECODE  = md5(USERNAME+PASSWORD_DECODE+CALLFROM);


        // The server receives the plain password alongside the derived hash; both are read from
        // the same constants used for the hash above.
        HashMap Authentication = new HashMap();
        Authentication.put("Username", USERNAME);
        Authentication.put("Password", PASSWORD);
        Authentication.put("Hash", HASH_DECODE);

        HashMap arrRequest = new HashMap();
        arrRequest.put("Authentication",Authentication);
        // The nested HashMaps are encoded by RequestParams as bracketed keys under "request", for
        // example request[Authentication][Username].
        RequestParams params = new RequestParams();
        params.put("request", arrRequest);

        final HashMap resultDataGetWholesalerIdsList = new HashMap();
        // Arguments are: no workaround for missing HTTP responses, port 80 for http and port 443
        // for https.
        clientGetWholesalerIdsListt = new AsyncHttpClient(false, 80, 443);
        // Timeout of 2 × 60000 = 120000 ms, that is, two minutes.
        clientGetWholesalerIdsListt.setTimeout(2*60000);
        clientGetWholesalerIdsListt.post(contextLoad,getWholesalerIdsList, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The body is decoded as UTF-8 whatever charset the headers declare.
                String datareturn = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetWholesalerIdsList :: "+datareturn);
                JSONArray arrayRoomResult = new JSONArray();

                JSONObject data = null;
                // A body that is not JSON leaves data null. The null check below then turns that
                // into the "no results" reply instead of a crash.
                try {
                    data = new JSONObject(datareturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject output = null;
                try {
                    if (data != null) {
                        output = data.getJSONObject("output");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning here keeps the ids block from running when there is no "output"
                // object; the delegate is still called exactly once.
                if (output == null) {
                    resultDataGetWholesalerIdsList.put("status", false);
                    resultDataGetWholesalerIdsList.put("Data", null);
                    resultDataGetWholesalerIdsList.put("Error",contextLoad.getString(R.string.No_results_from_your_search_Please_try_again));
                    delegate.GetWholesalerIdsListFinish(resultDataGetWholesalerIdsList);
                    return;
                }
                try {
                    JSONArray ids = output.getJSONArray("ids");

                    // When "ids" is present but empty, no key is put, so the delegate receives an
                    // empty map.
                    if(ids.length()>0){
                        // Data is a one-element JSONArray holding the whole output object, not the
                        // ids array itself.
                        arrayRoomResult.put(output);
                        resultDataGetWholesalerIdsList.put("status", true);
                        resultDataGetWholesalerIdsList.put("Data", arrayRoomResult);
                        resultDataGetWholesalerIdsList.put("Error", "");
                    }
                } catch (JSONException e) {
                    // A missing or non-array "ids" lands here and is reported as "no results", not
                    // as a connection error.
                    e.printStackTrace();
                    resultDataGetWholesalerIdsList.put("status", false);
                    resultDataGetWholesalerIdsList.put("Data", null);
                    resultDataGetWholesalerIdsList.put("Error",contextLoad.getString(R.string.No_results_from_your_search_Please_try_again));
                }

                delegate.GetWholesalerIdsListFinish(resultDataGetWholesalerIdsList);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                // Network errors and non-2xx statuses end here. The localized Connection_Error
                // text lets callers tell them apart from empty searches.
                Hotel_Debug.out("ERROR ON onFailure "+error.getMessage());
                resultDataGetWholesalerIdsList.put("status", false);
                resultDataGetWholesalerIdsList.put("Data", null);
                resultDataGetWholesalerIdsList.put("Error", contextLoad.getString(R.string.Connection_Error));
                delegate.GetWholesalerIdsListFinish(resultDataGetWholesalerIdsList);
            }
        });
    }
    /**
     * Searches one wholesaler's hotels for the place in ResultPlaces. It asks for the first page
     * of 20, sorted by price_today ascending. The reply goes to
     * GetHotelsAvailableByDestinationWithWholesalerIdFinish, with the place type added under
     * "Type".
     */
    public void ex_GetHotelsAvailableByDestinationWithWholesalerId(final Context contextLoad, JSONObject ResultPlaces, String WholesalerId, String SessionSearch) {
        String table_slug = null;
        try {
            table_slug = ResultPlaces.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ItemIdSearch = null;
        try {
            ItemIdSearch = ResultPlaces.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String USERNAME  = "YOUR_USERNAME";
        final String PASSWORD  = "YOUR_PASSWORD";
        final String CALLFROM = "YOUR_CALL_FROM";
        String hotelsavailableapollo_link  = "https://affiliate-api.hotels.example/v2/Hotel/GetHotelsAvailableByWholesalerId";

        String PASSWORD_DECODE  = md5(PASSWORD);
        String HASH_DECODE  = md5(USERNAME+PASSWORD_DECODE+CALLFROM);

        HashMap Authentication = new HashMap();
        Authentication.put("Username", USERNAME);
        Authentication.put("Password", PASSWORD);
        Authentication.put("Hash", HASH_DECODE);

        HashMap Destination = new HashMap();
        // The "table_slug" decides which id field carries ResultPlaces' "id" and blanks the other
        // two; "country" is sent as a CityId. Any other slug leaves Destination empty.
        if(table_slug.equals("city") || table_slug.equals("country"))
        {
            Destination.put("HotelId", "");
            Destination.put("AreaId", "");
            Destination.put("CityId", ItemIdSearch);
        }
        else if(table_slug.equals("area"))
        {
            Destination.put("HotelId", "");
            Destination.put("AreaId", ItemIdSearch);
            Destination.put("CityId", "");
        }
        else if(table_slug.equals("hotel"))
        {
            Destination.put("HotelId", ItemIdSearch);
            Destination.put("AreaId", "");
            Destination.put("CityId", "");
        }

        // Language is the value stored under "Key" in the global language map.
        String Language =(String) globalvariable.myLnag.get("Key");

        HashMap RoomCriteria = new HashMap();
        // Check-in and check-out are the global dates formatted with formatDate.
        RoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckin));
        RoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckOut));
        // Room, adult and child counts are passed through from the global state without checks.
        RoomCriteria.put("NumberOfRoom", globalvariable.AmountRooms);
        RoomCriteria.put("NumberOfAdult", globalvariable.AmountAdults);
        RoomCriteria.put("NumberOfChild", globalvariable.AmountChild);

        HashMap arrRequest = new HashMap();
        arrRequest.put("Authentication",Authentication);
        arrRequest.put("Language",Language);
        arrRequest.put("WholesaleId",WholesalerId);
        arrRequest.put("SessionSearch",SessionSearch);

        HashMap Filter = new HashMap();
        // This method uses a literal sort string rather than the typeOrder field, so changing
        // typeOrder does not affect it.
        Filter.put("Orderby","price_today ASC");

        arrRequest.put("Filter",Filter);
        arrRequest.put("Destination",Destination);
        arrRequest.put("RoomCriteria",RoomCriteria);
        arrRequest.put("Currency","USD");
        // Paging is fixed: always page 1 with up to 20 hotels, whatever the caller needs.
        arrRequest.put("CurrentPage",1);
        arrRequest.put("LimitPerPage",20);


        RequestParams params = new RequestParams();
        params.put("request", arrRequest);

        final HashMap resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId = new HashMap();


        // Copied into a final local so the anonymous handler can report the slug under "Type" when
        // the reply arrives.
        final String typeResutl = table_slug;
        clientGetHotelsAvailableByDestinationWithWholesalerId = new AsyncHttpClient(false, 80, 443);
        clientGetHotelsAvailableByDestinationWithWholesalerId.setTimeout(2*60000);
        clientGetHotelsAvailableByDestinationWithWholesalerId.post(contextLoad, hotelsavailableapollo_link, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String datareturn = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("datareturn"+datareturn);
                JSONObject data = null;
                try {
                    data = new JSONObject(datareturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray arrayRoomResult = new JSONArray();
                JSONObject output = null;
                try {
                    output = data.getJSONObject("output");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arrayRoomResult.put(output);
                // Any 2xx reply is reported with status true and the parsed output, whatever that
                // output contains.
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("status", true);
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Data", arrayRoomResult);
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Error", "");
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Type", typeResutl);
                delegate.GetHotelsAvailableByDestinationWithWholesalerIdFinish(resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("status", false);
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Data", null);
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Error", contextLoad.getString(R.string.Connection_Error));
                delegate.GetHotelsAvailableByDestinationWithWholesalerIdFinish(resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId);
            }

        });
    }
    /**
     * Reads a page of cached availability for the place in ResultPlaces. It forwards the caller's
     * page number and page size, and reports through
     * GetHotelsAvailableFromCacheByDestinationFinish. Non-empty results also set static flags in
     * Hotel_Setting_Filter.
     */
    public void GetHotelsAvailableFromCacheByDestination(final Context contextLoad, JSONObject ResultPlaces, String SessionSearch, int currentPage, final int LimitPerPage) {
        String table_slug = null;
        try {
            table_slug = ResultPlaces.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ItemIdSearch = null;
        try {
            ItemIdSearch = ResultPlaces.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String USERNAME  = "YOUR_USERNAME";
        final String PASSWORD  = "YOUR_PASSWORD";
        final String CALLFROM = "YOUR_CALL_FROM";
        String hotelsavailablefromcache_link  = "https://affiliate-api.hotels.example/v2/Hotel/GetHotelsAvailableFromCache";

        String PASSWORD_DECODE  = md5(PASSWORD);
        String HASH_DECODE  = md5(USERNAME+PASSWORD_DECODE+CALLFROM);

        HashMap Authentication = new HashMap();
        Authentication.put("Username", USERNAME);
        Authentication.put("Password", PASSWORD);
        Authentication.put("Hash", HASH_DECODE);

        HashMap Destination = new HashMap();
        HashMap Filter = new HashMap();
        // The order read from typeOrder is nested inside Destination, separate from the top-level
        // Filter added below.
        Filter.put("Orderby",typeOrder);
        if(table_slug.equals("city") || table_slug.equals("country"))
        {
            Destination.put("HotelId", "");
            Destination.put("AreaId", "");
            Destination.put("CityId", ItemIdSearch);
            Destination.put("Filter", Filter);
        }
        else if(table_slug.equals("area"))
        {
            Destination.put("HotelId", "");
            Destination.put("AreaId", ItemIdSearch);
            Destination.put("CityId", "");
            Destination.put("Filter", Filter);
        }
        else if(table_slug.equals("hotel"))
        {
            Destination.put("HotelId", ItemIdSearch);
            Destination.put("AreaId", "");
            Destination.put("CityId", "");
            Destination.put("Filter", Filter);
        }
        String Language =(String) globalvariable.myLnag.get("Key");

        HashMap RoomCriteria = new HashMap();
        RoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckin));
        RoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckOut));
        RoomCriteria.put("NumberOfRoom", globalvariable.AmountRooms);
        RoomCriteria.put("NumberOfAdult", globalvariable.AmountAdults);
        RoomCriteria.put("NumberOfChild", globalvariable.AmountChild);

        HashMap arrRequest = new HashMap();
        arrRequest.put("Authentication",Authentication);
        arrRequest.put("Language",Language);
        // Second, top-level filter with its own literal sort string, so the request carries a sort
        // order in two places.
        HashMap Filter1 = new HashMap();
        Filter1.put("Orderby","price_today ASC");
        arrRequest.put("Filter",Filter1);
        arrRequest.put("Destination",Destination);
        arrRequest.put("RoomCriteria",RoomCriteria);
        arrRequest.put("Currency","USD");
        // Page number and page size come from the caller. A LimitPerPage of 0 has a special
        // meaning in the success handler below.
        arrRequest.put("CurrentPage",currentPage);
        arrRequest.put("LimitPerPage",LimitPerPage);
        arrRequest.put("SessionSearch",SessionSearch);
        // Asks the server to return original USD prices; this flag is sent only by this request.
        arrRequest.put("UseUSDPriceOriginal",true);

        RequestParams params = new RequestParams();
        params.put("request", arrRequest);

        final HashMap resultData = new HashMap();
        clientGetHotelsAvailableFromCacheByDestination = new AsyncHttpClient(false, 80, 443);
        clientGetHotelsAvailableFromCacheByDestination.setTimeout(2*60000);
        clientGetHotelsAvailableFromCacheByDestination.post(contextLoad, hotelsavailablefromcache_link, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String datareturn = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetHotelsAvailableFromCache:" + datareturn);
                JSONObject data = null;
                try {
                    data = new JSONObject(datareturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject output = null;
                try {
                    if (data != null) {
                        output = data.getJSONObject("output");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An unparsable body or a missing "output" object gives status false with the "no
                // results" message, then returns early.
                if (output == null) {
                    resultData.put("status", false);
                    resultData.put("Data", null);
                    resultData.put("Error", contextLoad.getString(R.string.No_results_from_your_search_Please_try_again));
                    delegate.GetHotelsAvailableFromCacheByDestinationFinish(resultData);
                    return;
                }

                JSONArray arrayRoomResult = new JSONArray();
                try {

                    JSONArray hotelsList = output.getJSONArray("hotelsList");
                    // Only a non-empty hotelsList counts as success. The flags set here are
                    // static, so they stay set for later searches until other code resets them.
                    if(hotelsList.length()>0){
                        // A page size of 0 marks that the full list was requested, so
                        // getdata_List_all is set only in that case.
                        if(LimitPerPage==0){
                            Hotel_Setting_Filter.getdata_List_all = true;
                        }
                        Hotel_Setting_Filter.getdata_List_all_prie = true;
                        arrayRoomResult.put(output);
                        resultData.put("status", true);
                        resultData.put("Data", arrayRoomResult);
                        resultData.put("Error", "");
                    }
                    else{
                        // An empty hotelsList is reported as a failed search with the "no results"
                        // message, not as success with no data.
                        resultData.put("status", false);
                        resultData.put("Data", null);
                        resultData.put("Error", contextLoad.getString(R.string.No_results_from_your_search_Please_try_again));
                    }
                } catch (JSONException e) {
                    // No usable "hotelsList" means the server sent output.error instead. Its
                    // message is only logged, and the user sees the generic "no results" text. If
                    // that error object is also missing, no key is put and the map reaches the
                    // delegate empty.
                    try {
                        JSONObject output_Error = data.getJSONObject("output");
                        JSONObject error = output_Error.getJSONObject("error");
                        String message = error.get("message").toString();
                        Hotel_Debug.out("hotelsList:hotelsList:"+message);
                        resultData.put("status", false);
                        resultData.put("Data", null);
                        resultData.put("Error", contextLoad.getString(R.string.No_results_from_your_search_Please_try_again));
                    } catch (JSONException ex) {
                        e.printStackTrace();
                    }
                }
                // Every path in this handler that gets past the early return ends here, so the
                // delegate is called once per reply.
                delegate.GetHotelsAvailableFromCacheByDestinationFinish(resultData);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                resultData.put("status", false);
                resultData.put("Data", null);
                resultData.put("Error", contextLoad.getString(R.string.Connection_Error));
                delegate.GetHotelsAvailableFromCacheByDestinationFinish(resultData);
            }

        });
    }

    /**
     * Asks the server to refresh its search cache for a place and page in this session. The result
     * goes to UpdateSearchHotelsCacheFinish. It builds Destination the same way as the cache
     * search but sends no top-level Filter.
     */
    public void UpdateSearchHotelsCache(Context contextLoad, JSONObject ResultPlaces, String SessionSearch, int currentPage) {
        String table_slug = null;
        try {
            table_slug = ResultPlaces.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ItemIdSearch = null;
        try {
            ItemIdSearch = ResultPlaces.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String USERNAME  = "YOUR_USERNAME";
        final String PASSWORD  = "YOUR_PASSWORD";
        final String CALLFROM = "YOUR_CALL_FROM";
        String hotelsavailablefromcache_link  = "https://affiliate-api.hotels.example/v2/Hotel/UpdateSearchHotelsCache";

        String PASSWORD_DECODE  = md5(PASSWORD);
        String HASH_DECODE  = md5(USERNAME+PASSWORD_DECODE+CALLFROM);

        HashMap Authentication = new HashMap();
        Authentication.put("Username", USERNAME);
        Authentication.put("Password", PASSWORD);
        Authentication.put("Hash", HASH_DECODE);

        HashMap Destination = new HashMap();
        HashMap Filter = new HashMap();
        Filter.put("Orderby",typeOrder);
        if(table_slug.equals("city") || table_slug.equals("country"))
        {
            Destination.put("HotelId", "");
            Destination.put("AreaId", "");
            Destination.put("CityId", ItemIdSearch);
            Destination.put("Filter", Filter);
        }
        else if(table_slug.equals("area"))
        {
            Destination.put("HotelId", "");
            Destination.put("AreaId", ItemIdSearch);
            Destination.put("CityId", "");
            Destination.put("Filter", Filter);
        }
        else if(table_slug.equals("hotel"))
        {
            Destination.put("HotelId", ItemIdSearch);
            Destination.put("AreaId", "");
            Destination.put("CityId", "");
            Destination.put("Filter", Filter);
        }
        String Language =(String) globalvariable.myLnag.get("Key");
        HashMap RoomCriteria = new HashMap();
        RoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckin));
        RoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckOut));
        RoomCriteria.put("NumberOfRoom", globalvariable.AmountRooms);
        RoomCriteria.put("NumberOfAdult", globalvariable.AmountAdults);
        RoomCriteria.put("NumberOfChild", globalvariable.AmountChild);

        HashMap arrRequest = new HashMap();
        arrRequest.put("Authentication",Authentication);
        arrRequest.put("Language",Language);
        arrRequest.put("Destination",Destination);
        arrRequest.put("RoomCriteria",RoomCriteria);
        arrRequest.put("Currency","USD");
        arrRequest.put("CurrentPage",currentPage);
        // Page size is fixed at 20 here, while the cache search takes it from the caller; the two
        // should match if pages are meant to line up.
        arrRequest.put("LimitPerPage",20);
        arrRequest.put("SessionSearch",SessionSearch);

        RequestParams params = new RequestParams();
        params.put("request", arrRequest);

        final HashMap resultData = new HashMap();
        clientUpdateSearchHotelsCache = new AsyncHttpClient(false, 80, 443);
        clientUpdateSearchHotelsCache.setTimeout(2*60000);
        clientUpdateSearchHotelsCache.post(contextLoad, hotelsavailablefromcache_link, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String datareturn = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("Hotel_GetPrie::"+response);
                JSONObject data = null;
                try {
                    data = new JSONObject(datareturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject output = null;
                try {
                    output = data.getJSONObject("output");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray arrayRoomResult = new JSONArray();

                // As in the wholesaler search, any 2xx reply is reported as success with the
                // parsed output wrapped in a one-element array.
                arrayRoomResult.put(output);
                resultData.put("status", true);
                resultData.put("Data", arrayRoomResult);
                resultData.put("Error", "");
                delegate.UpdateSearchHotelsCacheFinish(resultData);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                resultData.put("status", false);
                resultData.put("Data", null);
                resultData.put("Error", contextLoad.getString(R.string.Connection_Error));
                delegate.UpdateSearchHotelsCacheFinish(resultData);
            }

        });
    }

    /**
     * Sends a general availability request with the global dates and guest counts. The delegate
     * hears of it only on failure.
     */
    public void GetHotelsAvailableByHotelId(final Context contextLoad, JSONObject ResultPlaces) {
        final String USERNAME  = "YOUR_USERNAME";
        final String PASSWORD  = "YOUR_PASSWORD";
        final String CALLFROM = "YOUR_CALL_FROM";
        String hotelsavailableapollo_link  = "https://affiliate-api.hotels.example/v2/Hotel/GetHotelsAvailable";

        String PASSWORD_DECODE  = md5(PASSWORD);
        String HASH_DECODE  = md5(USERNAME+PASSWORD_DECODE+CALLFROM);

        HashMap Authentication = new HashMap();
        Authentication.put("Username", USERNAME);
        Authentication.put("Password", PASSWORD);
        Authentication.put("Hash", HASH_DECODE);

        // Destination is sent as an empty map, so only authentication, language, room criteria and
        // currency are posted.
        HashMap Destination = new HashMap();
        String Language =(String) globalvariable.myLnag.get("Key");
        HashMap arrRequest = new HashMap();
        HashMap RoomCriteria = new HashMap();
        RoomCriteria.put("Checkin",Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckin));
        RoomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckOut));
        RoomCriteria.put("NumberOfRoom", globalvariable.AmountRooms);
        RoomCriteria.put("NumberOfAdult", globalvariable.AmountAdults);
        RoomCriteria.put("NumberOfChild", globalvariable.AmountChild);

        arrRequest.put("Authentication",Authentication);
        arrRequest.put("Language",Language);
        arrRequest.put("Destination",Destination);
        arrRequest.put("RoomCriteria",RoomCriteria);
        arrRequest.put("Currency","USD");

        RequestParams params = new RequestParams();
        params.put("request", arrRequest);

        final HashMap resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId = new HashMap();

        clientGetHotelsAvailableByHotelId = new AsyncHttpClient(false, 80, 443);
        clientGetHotelsAvailableByHotelId.setTimeout(2*60000);
        clientGetHotelsAvailableByHotelId.post(contextLoad, hotelsavailableapollo_link, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String datareturn = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("RoomAvailable :: "+datareturn);
                // The parsed object is discarded; a success here reaches the delegate by no path.
                try {
                    new JSONObject(datareturn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                // Failure is reported through the same callback as the wholesaler search, without
                // a "Type" key, so that callback must handle replies from both methods.
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("status", false);
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Data", null);
                resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId.put("Error", contextLoad.getString(R.string.Connection_Error));
                delegate.GetHotelsAvailableByDestinationWithWholesalerIdFinish(resultData_ex_GetHotelsAvailableByDestinationWithWholesalerId);
            }

        });
    }
}

/*
 * Builds JSON requests for three hotel searches, posts each as the single form field "request",
 * and turns the asynchronous answer into a status/Data/Error map for the static delegate. The two
 * hotel searches share hotelsRequest and readHotels. hotelsRequest takes the place's id from
 * ResultPlaces and the dates and guest counts from the Hotel_Global singleton. readHotels counts
 * an answer as a success only when its hotelsList is non-empty. The position search instead checks
 * its answer with Gson. Every request carries the same authentication object and the current
 * language, and each call fills its own result map, so answers of overlapping searches never share
 * a map.
 */
package EldaVel;

import android.content.Context;

import com.cyvezo.SyveLor.GetHotelMobileGeoSearch;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.R;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hotel search of Hotel_CateriaView: hotels available at a chosen place, the place nearest to
 * a position, and hotels at a place together with its nearby areas. Each outcome goes to the
 * delegate as a map with "status", "Data" and "Error"; for the hotel searches "Data" is a
 * one-element array holding the "output" object (hotelsList, sessionSearch, cacheStatus,
 * totalHotel), for the position search it is the answer's text.
 */
public class APISearchHotelAvalible_Hotel {

    /**
     * Authentication sends USERNAME and PASSWORD as they are, and also combines them with CALLFROM
     * into the hash that authentication() builds.
     */
    private static final String USERNAME = "YOUR_USERNAME";
    private static final String PASSWORD = "YOUR_PASSWORD";
    private static final String CALLFROM = "YOUR_CALL_FROM";
    /**
     * HOTELS_AVAILABLE_URL serves both hotel searches; DESTINATIONS_URL serves only the position
     * search.
     */
    private static final String HOTELS_AVAILABLE_URL = "https://affiliate-api.hotels.example/v2/Hotel/GetHotelsAvailable";
    private static final String DESTINATIONS_URL = "https://geo.hotelbooking.example/v2/Hotel/GetHotelDestinations";

    /**
     * Static like the sibling API classes: a new instance takes over the callbacks of requests
     * still running.
     */
    static DelegateSearchHotelAvalible_Hotel delegate;
    /**
     * Only the singleton reference is kept here; its dates, guest counts and language are read
     * when a request is built, so each search sends the values current at that moment.
     */
    Hotel_Global globalvariable;
    /**
     * Pattern for Checkin and Checkout: four-digit year, then two-digit month and two-digit day,
     * joined by hyphens.
     */
    String formatDate = "yyyy-MM-dd";

    /**
     * Overwrites the shared static delegate, so callbacks of searches that an earlier instance
     * started are also delivered to delegates.
     */
    public APISearchHotelAvalible_Hotel(DelegateSearchHotelAvalible_Hotel delegates) {
        globalvariable = Hotel_Global.getInstance();
        delegate = delegates;
    }

    /**
     * Hotels available at the place for the dates and guests in Hotel_Global. "Type" in the
     * result is the place's table_slug, so the caller knows a single hotel from a city or area.
     */
    public void SeachHotelAvalible(final Context context, JSONObject ResultPlaces) {
        // Read before the call so that both callbacks can tag the result with it; a place without
        // table_slug gives "", and hotelsRequest then leaves HotelId, AreaId and CityId all empty.
        final String table_slug = ResultPlaces.optString("table_slug", "");
        // A null areaNearby keeps AreaNearby out of the request, which is what separates this
        // search from SeachHotelAvalibleLocation.
        HashMap<String, Object> request = hotelsRequest(ResultPlaces, null);
        final HashMap<String, Object> resultData = new HashMap<String, Object>();
        post(context, HOTELS_AVAILABLE_URL, request, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // readHotels sets status, Data and Error; Type is put afterwards so that the
                // success and the no-result case both carry it.
                readHotels(context, new String(response, StandardCharsets.UTF_8), resultData);
                resultData.put("Type", table_slug);
                delegate.dataSearchHotelAvalibleFinish(resultData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("SeachHotelAvalible onFailure " + (error == null ? "" : error.getMessage()));
                failed(context, resultData);
                // The failure map is tagged with Type as well, so the delegate can still tell what
                // was searched; its Error is the connection text, not the no-result text.
                resultData.put("Type", table_slug);
                delegate.dataSearchHotelAvalibleFinish(resultData);
            }
        });
    }

    /**
     * Places within 50 km of the position, nearest first. "Data" is the answer as text, for a
     * GetHotelMobileGeoSearch.
     */
    public void SeachHotelAvalibleByLatLng(final Context context, double mLat, double mLng) {
        // Built by hand because this search has no Destination or RoomCriteria, only a position
        // and a radius.
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", authentication());
        request.put("Language", language());
        request.put("Latitude", mLat);
        request.put("Longitude", mLng);
        request.put("Distance", 50);
        request.put("KeyType", "geoPosition");
        // Asks for the first page of at most 100 places; nothing in this class requests further
        // pages.
        request.put("LimitPerPage", 100);
        request.put("CurrentPage", "1");
        final HashMap<String, Object> resultData = new HashMap<String, Object>();
        post(context, DESTINATIONS_URL, request, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String s = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("SeachHotelAvalibleByLatLng :: " + s);
                GetHotelMobileGeoSearch geo = null;
                try {
                    // A body that does not parse as GetHotelMobileGeoSearch throws and leaves geo
                    // null, so it ends in the no-result branch, not in the connection error.
                    geo = new Gson().fromJson(s, GetHotelMobileGeoSearch.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // the caller reads the first place, so an empty list counts as no result
                if (geo != null && geo.isStatus() && geo.getOutput() != null && !geo.getOutput().isEmpty()) {
                    resultData.put("status", true);
                    // Data is the raw text, not the parsed object, so the parse above serves only
                    // to check the answer.
                    resultData.put("Data", s);
                    resultData.put("Error", "");
                } else {
                    resultData.put("status", false);
                    resultData.put("Data", null);
                    resultData.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                }
                delegate.dataSearchHotelAvalibleByLatLngFinish(resultData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("SeachHotelAvalibleByLatLng onFailure " + (error == null ? "" : error.getMessage()));
                // Any HTTP error status or network failure lands here with the same connection
                // message; statusCode is only logged indirectly through the error.
                failed(context, resultData);
                delegate.dataSearchHotelAvalibleByLatLngFinish(resultData);
            }
        });
    }

    /**
     * Hotels available at the place and in the areas around it (their ids), in one list.
     */
    public void SeachHotelAvalibleLocation(final Context context, JSONObject ResultPlaces, ArrayList<String> areaNearby) {
        // The nearby area ids go into the Destination map unchanged; post turns the nested maps
        // and the list into JSON when it wraps the request in a JSONObject.
        HashMap<String, Object> request = hotelsRequest(ResultPlaces, areaNearby);
        final HashMap<String, Object> resultData = new HashMap<String, Object>();
        post(context, HOTELS_AVAILABLE_URL, request, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                readHotels(context, new String(response, StandardCharsets.UTF_8), resultData);
                // No Type is added here, unlike SeachHotelAvalible; success follows the same
                // non-empty hotelsList rule.
                delegate.dataSearchHotelAvalibleFinishLocation(resultData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                Hotel_Debug.out("SeachHotelAvalibleLocation onFailure " + (error == null ? "" : error.getMessage()));
                failed(context, resultData);
                delegate.dataSearchHotelAvalibleFinishLocation(resultData);
            }
        });
    }

    /**
     * Exactly one of HotelId, AreaId and CityId carries the place's id, as in the other v2 hotel
     * calls; a country is sent as CityId. Nearby areas go in AreaNearby.
     */
    private HashMap<String, Object> hotelsRequest(JSONObject ResultPlaces, ArrayList<String> areaNearby) {
        // Routes itemId to exactly one field: "hotel" to HotelId, "area" to AreaId, "city" or
        // "country" to CityId. Any other slug leaves all three empty. For example,
        // {table_slug:"area", id:"42"} sends HotelId "", AreaId "42", CityId "".
        String table_slug = ResultPlaces.optString("table_slug", "");
        String itemId = ResultPlaces.optString("id", "");

        HashMap<String, Object> destination = new HashMap<String, Object>();
        destination.put("HotelId", table_slug.equals("hotel") ? itemId : "");
        destination.put("AreaId", table_slug.equals("area") ? itemId : "");
        destination.put("CityId", (table_slug.equals("city") || table_slug.equals("country")) ? itemId : "");
        // AreaNearby is present only for the location search, since SeachHotelAvalible passes
        // null.
        if (areaNearby != null) {
            destination.put("AreaNearby", areaNearby);
        }

        HashMap<String, Object> roomCriteria = new HashMap<String, Object>();
        // Both dates come from Hotel_Global and are formatted with formatDate when the request is
        // built.
        roomCriteria.put("Checkin", Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckin));
        roomCriteria.put("Checkout", Hotel_DateUtilities.formatDateDisplay(formatDate, globalvariable.DateCheckOut));
        // The room, adult and child counts are sent as Hotel_Global holds them, without checks
        // here.
        roomCriteria.put("NumberOfRoom", globalvariable.AmountRooms);
        roomCriteria.put("NumberOfAdult", globalvariable.AmountAdults);
        roomCriteria.put("NumberOfChild", globalvariable.AmountChild);

        HashMap<String, Object> filter = new HashMap<String, Object>();
        // The server is asked for the cheapest hotels first, by price_today.
        filter.put("Orderby", "price_today ASC");

        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", authentication());
        request.put("Language", language());
        request.put("Destination", destination);
        request.put("RoomCriteria", roomCriteria);
        request.put("Filter", filter);
        // prices come in USD; the screens convert them to the chosen currency
        request.put("Currency", "USD");
        // Page 1 with LimitPerPage 0, whereas the position search asks for 100; readHotels takes
        // whatever hotelsList comes back as one list.
        request.put("CurrentPage", 1);
        request.put("LimitPerPage", 0);
        return request;
    }

    /**
     * An answer with hotels is a success; an empty or missing hotelsList is reported as no result.
     */
    private void readHotels(Context context, String datareturn, HashMap<String, Object> resultData) {
        Hotel_Debug.out("GetHotelsAvailable :: " + datareturn);
        // output stays null when the text is not JSON or has no "output" object, because
        // getJSONObject throws JSONException in both cases.
        JSONObject output = null;
        try {
            output = new JSONObject(datareturn).getJSONObject("output");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optJSONArray gives null for a missing hotelsList or one that is not an array, so both
        // count as no result.
        JSONArray hotelsList = output == null ? null : output.optJSONArray("hotelsList");
        if (hotelsList != null && hotelsList.length() > 0) {
            // The whole output object is wrapped, so sessionSearch, cacheStatus and totalHotel
            // reach the delegate together with the hotels.
            JSONArray data = new JSONArray();
            data.put(output);
            resultData.put("status", true);
            resultData.put("Data", data);
            resultData.put("Error", "");
        } else {
            // An unparsable body, a missing list and an empty list all produce this same no-result
            // map.
            resultData.put("status", false);
            resultData.put("Data", null);
            resultData.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
        }
    }

    /**
     * Uses the same three keys as a search result, so the delegate reads failures the same way,
     * with the connection error text as Error.
     */
    private void failed(Context context, HashMap<String, Object> resultData) {
        resultData.put("status", false);
        resultData.put("Data", null);
        resultData.put("Error", context.getString(R.string.Connection_Error));
    }

    /**
     * Shared by all three searches: the request map becomes one JSONObject, which is sent as the
     * form field "request".
     */
    private void post(Context context, String url, HashMap<String, Object> request, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("request", new JSONObject(request));
        // Each request gets its own client, on the library's usual ports 80 and 443.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // 2 * 60000 ms is two minutes, twice the one-minute timeout of API_Hotel.
        client.setTimeout(2 * 60000);
        client.post(context, url, params, handler);
    }

    /**
     * Hash = md5(username + md5(password) + caller id).
     */
    private JSONObject authentication() {
        // Rebuilt for every request from the same constants, so the Hash is identical each time.
        HashMap<String, Object> authentication = new HashMap<String, Object>();
        authentication.put("Username", USERNAME);
        authentication.put("Password", PASSWORD);
        authentication.put("Hash", md5(USERNAME + md5(PASSWORD) + CALLFROM));
        return new JSONObject(authentication);
    }

    private String language() {
        // A null myLnag, or one without Key, falls back to "en"; any other Key value is sent as
        // its toString().
        Object key = globalvariable.myLnag == null ? null : globalvariable.myLnag.get("Key");
        return key == null ? "en" : key.toString();
    }

    /**
     * Lower-case hex MD5, 32 characters, or "" when MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest.digest()) {
                // 0xFF & b turns the signed byte into 0..255, so -1 becomes 255 and then "ff". The
                // loop pads a single digit, so 10 gives "a" and then "0a". Every byte therefore
                // yields two characters, 32 in all for the 16-byte digest.
                String h = Integer.toHexString(0xFF & b);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

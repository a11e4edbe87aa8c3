/*
 * Sends car-rental requests for extras, rental terms, payment methods, allocation and booking to
 * two remote services, and reports each outcome to a delegate as a map with the keys status, Data
 * and Error. The GetExtrasList and ex_GetRentalTerm methods post one JSON document under the form
 * field request through the loopj AsyncHttpClient, signed with an MD5-based hash. The other
 * request methods call a bearer-token service through OkHttp, using GET query strings or form
 * bodies and an Accept-Language header normalized from the shared language setting. Pickup and
 * drop-off dates and times come from the Cars_Global singleton, and successful extras and terms
 * arrays are also stored in static fields of Cars_Setting_Filter. Every request runs
 * asynchronously, so callers get their answer only through a delegate callback and never as a
 * return value.
 */
package VelveLia;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_Setting_Filter;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method builds its own client and its own result map, so one call's result never
 * mixes with another's. Only the static delegate and the global singletons are shared between
 * calls.
 */
public class Cars_APICarsDetails_Cars implements DialogInterface.OnCancelListener {
    private ProgressHUD mProgressHUD;
    private Context mcontext;
    /**
     * Static, so all instances share one delegate. Each constructor call replaces it, and replies
     * to requests started through an older instance are delivered to whichever delegate was set
     * last.
     */
    static DelegateCarsDetails_Cars delegate;
    String formatDate = "yyyy-MM-dd";
    /**
     * Shared singleton that supplies the pickup date and time (DateCheckin, Time_HOUR_OF_DAY_In,
     * Time_MINUTE_In) and the drop-off date and time (DateCheckOut, Time_HOUR_OF_DAY_Out,
     * Time_MINUTE_Out) for both extras requests.
     */
    Cars_Global globalvariable = Cars_Global.getInstance();
    /**
     * Supplies the preferred language and currency that GetExtrasList reads from the maps myLnag
     * and myCurrency under the keys Key and Currency.
     */
    Hotel_Global globalvariableHotel_Global = Hotel_Global.getInstance();

    /**
     * Assigns the shared static field, not a per-instance one, so constructing a second instance
     * redirects the callbacks of the first.
     */
    public Cars_APICarsDetails_Cars(DelegateCarsDetails_Cars delegateE) {
        this.delegate = delegateE;
    }

    AsyncHttpClient clientRoomtypes;

    /**
     * The false argument tells loopj not to interrupt requests that are already running; it only
     * cancels those tied to this context. Any exception thrown during cancellation is logged and
     * swallowed, so the caller gets no signal that cancellation failed.
     */
    public void cancelLoadHotelRoomtype(Context context) {
        try {
            clientRoomtypes.cancelRequests(context, false);
        } catch (Exception exception) {
            Hotel_Debug.out("CANCEL REQUEST Error ");
        }
    }

    /**
     * Asks the JSON-post service for the extras available for one vehicle offer and reports the
     * outcome through delegate.GetExtrasList. mydata must carry wholesaler.id, id and price_today.
     * Pickup and drop-off come from the global singleton, not from mydata.
     */
    public void GetExtrasList(final Context context, JSONObject mydata) {
        hudLoad(context);
        // These start empty so that a missing field still produces a request, with an empty value
        // in its place.
        String id = "", vehicle_Id = "", basePrice = "";

        Hotel_Debug.out("GetExtrasList :: " + mydata);

        // The reads run in order inside one try. If wholesaler is missing, the exception skips the
        // later reads, so vehicle_Id and basePrice also stay empty.
        try {
            JSONObject wholesaler = mydata.getJSONObject("wholesaler");
            id = wholesaler.getString("id");
            Log.d("id", wholesaler.getString("id"));
            vehicle_Id = mydata.getString("id");
            basePrice = mydata.getString("price_today");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The casts assume the global maps hold strings under these keys. A missing key yields
        // null, which the JSON object then stores without a usable value.
        String mylanguage = (String) globalvariableHotel_Global.myLnag.get("Key");
        String mycurency = (String) globalvariableHotel_Global.myCurrency.get("Currency");
        Map<String, String> languageMap = new HashMap<>();
        languageMap.put("preflang", mylanguage);
        languageMap.put("prefcurr", mycurency);
        // Hash = md5(user name + md5(password) + app id)
        String get3 = md5("YOUR_USERNAME" + md5("YOUR_PASSWORD") + "YOUR_APP_ID");
        Map<String, String> Authentication = new HashMap<>();
        Authentication.put("UserName", "YOUR_USERNAME");
        Authentication.put("PassWord", "YOUR_PASSWORD");
        Authentication.put("Hash", get3);

        JSONObject languages = new JSONObject(languageMap);
        JSONObject Auth = new JSONObject(Authentication);

        Map<String, String> wholesalerMap = new HashMap<>();
        wholesalerMap.put("id", id);

        Map<String, String> PickUpHashKey = new HashMap<>();
        // Each date part is a separate string field. Hours and minutes go through Integer.toString
        // without padding, so a pickup at 9:05 is sent as hour "9" and minute "5".
        PickUpHashKey.put("year", Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin));
        PickUpHashKey.put("month", Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckin));
        PickUpHashKey.put("day", Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin));
        PickUpHashKey.put("hour", Integer.toString(globalvariable.Time_HOUR_OF_DAY_In));
        PickUpHashKey.put("minute", Integer.toString(globalvariable.Time_MINUTE_In));

        Map<String, String> DropoffHashKey = new HashMap<>();
        DropoffHashKey.put("year", Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckOut));
        DropoffHashKey.put("month", Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckOut));
        DropoffHashKey.put("day", Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckOut));
        DropoffHashKey.put("hour", Integer.toString(globalvariable.Time_HOUR_OF_DAY_Out));
        DropoffHashKey.put("minute", Integer.toString(globalvariable.Time_MINUTE_Out));

        JSONObject PickUpJSon = new JSONObject(PickUpHashKey);
        JSONObject DropoffJSon = new JSONObject(DropoffHashKey);

        Map<String, Object> jsonParams = new HashMap<>();
        // The nested map and the nested JSON objects all end up as nested objects when the outer
        // JSONObject is built from this map, giving one document with wholesaler, language,
        // Authentication, PickUp, Dropoff and price at the top level.
        jsonParams.put("wholesaler", wholesalerMap);
        jsonParams.put("language", languages);
        jsonParams.put("Authentication", Auth);
        jsonParams.put("PickUp", PickUpJSon);
        jsonParams.put("Dropoff", DropoffJSon);
        jsonParams.put("price", basePrice);

        final JSONObject mypost = new JSONObject(jsonParams);

        try {
            // vehicleId and the boolean ObjType are added after construction because jsonParams is
            // typed to hold the nested structures. A JSONException here is only printed, and the
            // request is still sent.
            mypost.put("vehicleId", vehicle_Id);
            mypost.put("ObjType", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The whole JSON document travels as the value of the single form parameter request, not
        // as a raw JSON body.
        params.put("request", mypost);

        final String urlGetVehicle = "https://affiliate-api.car-supplier.example/Car/v2/GetExtrasList";
        final HashMap<String, Object> result = new HashMap<>();

        Hotel_Debug.out("jsonArrRequest::" + mypost);

        // The arguments are loopj's fixNoHttpResponseException flag, which is off here, and the
        // HTTP and HTTPS ports 80 and 443.
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // 2 * 60 * 1000 = 120000 ms, a two-minute timeout applied to both connecting and reading.
        client.setTimeout(2 * 60 * 1000);
        client.post(context, urlGetVehicle, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                // The body is decoded as UTF-8 whatever charset the response declares.
                String html = new String(responseBody, StandardCharsets.UTF_8);
                Log.d("devlog1", html);
                JSONObject DataA = null;

                // A body that is not a JSON object is replaced by an empty object, so the next
                // block fails on getJSONObject("output") and falls into its catch instead of
                // crashing here.
                try {
                    DataA = new JSONObject(html);
                } catch (JSONException e) {
                    DataA = new JSONObject();
                    e.printStackTrace();
                }

                JSONArray DataArray = new JSONArray();
                Hotel_Debug.out("respond:::::" + DataA);

                try {
                    JSONObject output = DataA.getJSONObject("output");
                    Log.d("devlog2", output.getString("total"));
                    // The total is compared as text. getString also converts a JSON number, so
                    // both "total":0 and "total":"0" match.
                    if (output.getString("total").equals("0")) {
                        result.put("status", false);
                        result.put("Data", null);
                        result.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                    } else {
                        DataArray = output.getJSONArray("results");
                        for (int i = 0, c = DataArray.length(); i < c; i++) {
                            JSONObject oneInParts = DataArray.getJSONObject(i);
                            JSONObject wholesaler = oneInParts.getJSONObject("wholesaler");
                        }
                    }
                } catch (JSONException e) {
                    Hotel_Debug.out("respond:" + e);
                    e.printStackTrace();
                }
                // The array is also stored in a static field of Cars_Setting_Filter, where it
                // stays until the next extras call replaces it.
                Cars_Setting_Filter.listCarsGetExtrasList = DataArray;
                result.put("status", true);
                result.put("Data", DataArray);
                result.put("Error", "");
                delegate.GetExtrasList(result);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

                JSONArray DataArray = null;
                try {
                    // On a transport failure the delegate receives an empty array rather than null
                    // as Data, next to the localized connection-error message.
                    DataArray = new JSONArray("[]");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out("DataArray :: " + DataArray);
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                result.put("status", false);
                result.put("Data", DataArray);
                result.put("Error", context.getString(R.string.Connection_Error));
                delegate.GetExtrasList(result);
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * Fetches the extras for a vehicle offer from the bearer-token service with a GET request, and
     * reports through delegate.GetExtrasList using the same map shape as GetExtrasList. mydata
     * must carry price.basePrice, price.currency, wholesaler.id and id; this offer shape differs
     * from the price_today field used by GetExtrasList.
     */
    public void GetExtrasListGoApi(final Context context, JSONObject mydata) {
        // Time parts come from the global singleton as unpadded integers, so a pickup at 9:05 is
        // sent as pickupDateHour=9 and pickupDateMinute=5.
        String pickupDateMinute = Integer.toString(globalvariable.Time_MINUTE_In);
        String pickupDateHour = Integer.toString(globalvariable.Time_HOUR_OF_DAY_In);
        String pickupDateDay = Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin);
        String pickupDateMonth = Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckin);
        String pickupDateYear = Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin);

        String dropoffDateMinute = Integer.toString(globalvariable.Time_MINUTE_Out);
        String dropoffDateHour = Integer.toString(globalvariable.Time_HOUR_OF_DAY_Out);
        String dropoffDateDay = Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckOut);
        String dropoffDateMonth = Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckOut);
        String dropoffDateYear = Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckOut);

        // The reads run in order inside one try, so a missing price object leaves all four values
        // empty, while a missing currency alone leaves only preferredCurrency empty.
        String id = "", vehicle_Id = "", basePrice = "", preferredCurrency = "";
        try {
            basePrice = mydata.getJSONObject("price").getString("basePrice");
            id = mydata.getJSONObject("wholesaler").getString("id");
            vehicle_Id = mydata.getString("id");
            preferredCurrency = mydata.getJSONObject("price").getString("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The query string is built by plain concatenation, so each value appears exactly as read.
        // An empty field still appears as an empty parameter, for example &price=.
        String urlGetVehicle = "https://api.travel-booking.example/api/car/extraList?pickupDateMinute=" + pickupDateMinute + "&pickupDateHour=" + pickupDateHour + "&pickupDateDay=" + pickupDateDay + "&pickupDateMonth="
                + pickupDateMonth + "&pickupDateYear=" + pickupDateYear + "&dropoffDateMinute=" + dropoffDateMinute + "&dropoffDateHour=" + dropoffDateHour + "&dropoffDateDay=" + dropoffDateDay
                + "&dropoffDateMonth=" + dropoffDateMonth + "&dropoffDateYear=" + dropoffDateYear + "&price=" + basePrice + "" + "&wholesalerId=" + id + "&vehicleId=" + vehicle_Id + "&preferredCurrency=" + preferredCurrency;

        Hotel_Debug.out("Url ::: " + urlGetVehicle);

        // A null, empty or single-space language falls back to "en". The chain below then maps th,
        // en, ja and ru to upper case and zh to "CN". Any other code passes through unchanged and
        // is upper-cased in the header, so "fr" is sent as "FR".
        String lan = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lan == null || lan.equals("") || lan.equals(" ")) {
            lan = "en";
        }

        if (lan.equals("th") || lan.equals("TH")) {
            lan = "TH";
        } else if (lan.equals("en") || lan.equals("EN")) {
            lan = "EN";
        } else if (lan.equals("ja") || lan.equals("JA")) {
            lan = "JA";
        } else if (lan.equals("ru") || lan.equals("RU")) {
            lan = "RU";
        } else if (lan.equals("zh") || lan.equals("ZH")) {
            lan = "CN";
        }
        Hotel_Debug.out("Langgg :: " + lan);

        // Uses a 10-second limit for connecting and writing and a 60-second limit for reading. A
        // new client is built on every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The bearer token is read from Flights_FileConfix at call time, so it must be set before
        // this method runs.
        Request request = new Request.Builder()
                .url(urlGetVehicle)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lan.toUpperCase())
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        final HashMap<String, Object> result = new HashMap<>();

        // enqueue returns at once, and OkHttp calls onFailure or onResponse on one of its
        // background threads. The delegate is therefore called off the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
                Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());
                result.put("status", false);
                result.put("Data", null);
                // A network failure reports the localized no-results message here, not the
                // connection-error message that the other GET methods use.
                result.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                delegate.GetExtrasList(result);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. Non-2xx responses also arrive here,
                // and are judged only by their JSON content.
                String myResponse = response.body().string();
                Hotel_Debug.out("myResponseGetExtrasListGoApi :: " + myResponse);
                JSONObject DataA = null;

                try {
                    DataA = new JSONObject(myResponse);
                } catch (JSONException e) {
                    DataA = new JSONObject();
                    e.printStackTrace();
                }

                JSONArray DataArray = new JSONArray();

                try {
                    Log.d("devlog", DataA.getString("total"));
                    // A body that did not parse became an empty object, so getString("total")
                    // throws and the catch below reports no results.
                    if (DataA.getString("total").equals("0")) {
                        result.put("status", false);
                        result.put("Data", null);
                        result.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                    } else {
                        // A non-zero total requires the extraList array. It is stored in the
                        // shared static field before the result map is filled.
                        DataArray = DataA.getJSONArray("extraList");
                        Cars_Setting_Filter.listCarsGetExtrasList = DataArray;
                        result.put("status", true);
                        result.put("Data", DataArray);
                        result.put("Error", "");
                    }
                } catch (JSONException e) {
                    result.put("status", false);
                    result.put("Data", null);
                    result.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                    e.printStackTrace();
                }

                Hotel_Debug.out("delegateDataa :: " + String.valueOf(result));
                delegate.GetExtrasList(result);
            }
        });
    }

    /**
     * Requests the rental terms for the pickup location of an offer from the JSON-post service and
     * reports through delegate.TermsandConditionsFinish. mydata must carry wholesaler.id and
     * route_pickup.location_id.
     */
    public void ex_GetRentalTerm(final Context context, JSONObject mydata) {
        final JSONObject SelectedLocation_In = globalvariable.SelectedLocation_In;
        Hotel_Debug.out("GetRentalTermCarr :: " + mydata);
        // If wholesaler is missing, the exception skips the location read, so both values stay
        // empty and the request is still sent.
        String id = "", location_id = "";
        try {
            JSONObject wholesaler = mydata.getJSONObject("wholesaler");
            id = wholesaler.getString("id");
            Log.d("id", wholesaler.getString("id"));
            location_id = mydata.getJSONObject("route_pickup").getString("location_id");
            Hotel_Debug.out("location_iddd :: " + location_id);
            Log.d("location_id", location_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> languageMap = new HashMap<String, String>();
        // Unlike GetExtrasList, this method sends a fixed language "en" and currency "THB" instead
        // of the user's preferences.
        languageMap.put("preflang", "en");
        languageMap.put("prefcurr", "THB");
        // Hash = md5(user name + md5(password) + app id)
        String get3 = md5("YOUR_USERNAME" + md5("YOUR_PASSWORD") + "YOUR_APP_ID");
        Map<String, String> Authentication = new HashMap<String, String>();
        Authentication.put("UserName", "YOUR_USERNAME");
        Authentication.put("PassWord", "YOUR_PASSWORD");
        Authentication.put("Hash", get3);

        JSONObject languages = new JSONObject(languageMap);
        JSONObject Auth = new JSONObject(Authentication);
        Map<String, String> wholesalerMap = new HashMap<String, String>();
        wholesalerMap.put("id", id);

        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("wholesaler", wholesalerMap);
        jsonParams.put("language", languages);
        jsonParams.put("Authentication", Auth);

        // The resulting document holds wholesaler, language and Authentication, and the two lines
        // after it add locationId and ObjType.
        final JSONObject mypost = new JSONObject(jsonParams);

        try {
            mypost.put("locationId", location_id);
            mypost.put("ObjType", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // As in GetExtrasList, the whole JSON document travels as the single form parameter
        // request.
        params.put("request", mypost);
        Hotel_Debug.out("GetRentalTermRequest :: " + mypost);

        final String urlGetVehicle = "https://affiliate-api.car-supplier.example/Car/v2/GetRentalTerm";
        final HashMap<String, Object> result = new HashMap<>();

        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        // 2 * 60 * 1000 ms gives the same two-minute timeout as GetExtrasList.
        client.setTimeout(2 * 60 * 1000);
        client.post(context, urlGetVehicle, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {

                JSONObject DataA = null;
                String html = new String(responseBody, StandardCharsets.UTF_8);
                Log.d("devlog1", html);
                Hotel_Debug.out("GetRentalTermResponse:: " + html);
                try {
                    DataA = new JSONObject(html);
                } catch (JSONException e) {
                    DataA = new JSONObject();
                    e.printStackTrace();
                }

                JSONArray DataArray = new JSONArray();

                try {
                    JSONObject output = DataA.getJSONObject("output");
                    Log.d("devlog", output.getString("total"));
                    // The total is compared as text, so a numeric 0 matches as well.
                    if (output.getString("total").equals("0")) {
                        result.put("status", false);
                        result.put("Data", null);
                        result.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                    } else {
                        // The terms live at output.results.term, one level deeper than the extras
                        // results, and results must be an object carrying a type field.
                        JSONObject results = output.getJSONObject("results");
                        Log.d("testse", results.getString("type"));
                        DataArray = results.getJSONArray("term");
                        int c = DataArray.length();
                        Log.d("length", "" + c);
                        for (int i = 0; i < c; i++) {
                            JSONObject oneInParts = DataArray.getJSONObject(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject myjsonArr = new JSONObject();
                try {
                    myjsonArr.put("output", DataArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The terms array is kept in a static field of Cars_Setting_Filter after each
                // successful callback.
                Cars_Setting_Filter.listCarsTerms = DataArray;
                result.put("status", true);
                result.put("Data", DataArray);
                result.put("Error", "");
                delegate.TermsandConditionsFinish(result);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                Hotel_Debug.out("ERROR ON onFailure " + error.getMessage());
                // Data is null here, whereas the GetExtrasList failure path sends an empty array.
                result.put("status", false);
                result.put("Data", null);
                result.put("Error", context.getString(R.string.Connection_Error));
                delegate.TermsandConditionsFinish(result);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Fetches rental terms from the bearer-token service for an explicit wholesaler, pickup
     * location and currency, and reports through delegate.TermsandConditionsFinish with the usual
     * status, Data and Error map.
     */
    public void ex_GetRentalTermGoApi(final Context context, String wholesalerId, String pickupLocationId, String preferredCurrency) {
        String urlGetVehicle = "https://api.travel-booking.example/api/car/rentalTerms?wholesalerId=" + wholesalerId + "&pickupLocationId=" + pickupLocationId + "&preferredCurrency=" + preferredCurrency;
        Hotel_Debug.out("Url ::: " + urlGetVehicle);

        // This is the same language normalization as in GetExtrasListGoApi: blank falls back to
        // "en", zh maps to "CN", and any other code is upper-cased in the header.
        String lan = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lan == null || lan.equals("") || lan.equals(" ")) {
            lan = "en";
        }

        if (lan.equals("th") || lan.equals("TH")) {
            lan = "TH";
        } else if (lan.equals("en") || lan.equals("EN")) {
            lan = "EN";
        } else if (lan.equals("ja") || lan.equals("JA")) {
            lan = "JA";
        } else if (lan.equals("ru") || lan.equals("RU")) {
            lan = "RU";
        } else if (lan.equals("zh") || lan.equals("ZH")) {
            lan = "CN";
        }
        Hotel_Debug.out("Langgg :: " + lan);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The bearer token is read at call time from Flights_FileConfix, so it must already be
        // set.
        Request request = new Request.Builder()
                .url(urlGetVehicle)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lan.toUpperCase())
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        final HashMap<String, Object> result = new HashMap<>();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
                Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());
                result.put("status", false);
                result.put("Data", null);
                result.put("Error", context.getString(R.string.Connection_Error));
                delegate.TermsandConditionsFinish(result);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("myResponseExTerm :: " + myResponse);
                JSONObject DataA = null;
                try {
                    DataA = new JSONObject(myResponse);
                } catch (JSONException e) {
                    DataA = new JSONObject();
                    e.printStackTrace();
                }
                JSONArray DataArray = new JSONArray();
                // status starts as true. If the response has no status field, getBoolean throws
                // before assigning and the body is still parsed for terms. For example,
                // {"total":"2","rentalTerms":{"term":[...]}} succeeds.
                Boolean status = true;
                String message = "";
                try {
                    // If status is read but message is missing, the exception leaves message
                    // empty. A false status then reports an empty error string.
                    status = DataA.getBoolean("status");
                    message = DataA.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An unparseable body became an empty object and status stayed true, so it reaches
                // this branch and fails on total, reporting no results.
                if (status) {
                    try {
                        Log.d("devlog", DataA.getString("total"));
                        if (DataA.getString("total").equals("0")) {
                            result.put("status", false);
                            result.put("Data", null);
                            // A zero total reports the literal text "No result" rather than a
                            // localized string.
                            result.put("Error", "No result");
                        } else {
                            // Terms come from rentalTerms.term and are also stored in
                            // Cars_Setting_Filter.listCarsTerms.
                            DataArray = DataA.getJSONObject("rentalTerms").getJSONArray("term");
                            Cars_Setting_Filter.listCarsTerms = DataArray;
                            result.put("status", true);
                            result.put("Data", DataArray);
                            result.put("Error", "");
                        }
                    } catch (JSONException e) {
                        result.put("status", false);
                        result.put("Data", null);
                        result.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));
                        e.printStackTrace();
                    }
                } else {
                    // A false status from the server passes its own message through as the error.
                    result.put("status", false);
                    result.put("Data", null);
                    result.put("Error", message);
                }

                delegate.TermsandConditionsFinish(result);

            }
        });
    }

    public void hudLoad(Context context) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 10000);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the contact details and the offer token to the allocate endpoint as a form, and
     * reports through delegate.AllocateFinish. On success Data is the whole response object.
     */
    public void CarAllocate(Context context, String contactTitle, String contactFirstname, String contactLastname, String contactEmail, String contactPhone, String airlineFlightNo, JSONObject tokenMap) {

        // Same normalization as the GET methods, except that lan is not upper-cased later, so an
        // unknown code such as "fr" is sent in lower case.
        String lan = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lan == null || lan.equals("") || lan.equals(" ")) {
            lan = "en";
        }
        if (lan.equals("th") || lan.equals("TH")) {
            lan = "TH";
        } else if (lan.equals("en") || lan.equals("EN")) {
            lan = "EN";
        } else if (lan.equals("ja") || lan.equals("JA")) {
            lan = "JA";
        } else if (lan.equals("ru") || lan.equals("RU")) {
            lan = "RU";
        } else if (lan.equals("zh") || lan.equals("ZH")) {
            lan = "CN";
        }

        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        formBody.add("contactTitle", contactTitle);
        formBody.add("contactFirstname", contactFirstname);
        formBody.add("contactLastname", contactLastname);
        formBody.add("contactEmail", contactEmail);
        formBody.add("contactPhone", contactPhone);
        // contactAge is always sent with the fixed value shown, not taken from any argument.
        formBody.add("contactAge", "28");
        try {
            // If tokenMap has no token, the exception is only printed and the form goes out
            // without a token field.
            formBody.add("token", tokenMap.getString("token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        formBody.add("airlineFlightNo", airlineFlightNo);

        FormBody body = formBody.build();
        Hotel_Debug.out("formBody :: " + body);

        // The Accept-Language header uses lan exactly as normalized above, without toUpperCase.
        Request request = new Request.Builder()
                .url("https://api.travel-booking.example/api/car/allocate")
                .post(body)
                .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lan)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .build();

        final HashMap<String, Object> result = new HashMap<>();
        try {
            Hotel_Debug.out("token :: " + tokenMap.getString("token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                result.put("status", false);
                result.put("Data", null);
                // A network failure reports the exception's own message as the error, not a
                // localized string.
                result.put("Error", e.getMessage());
                delegate.AllocateFinish(result);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("myResponseCar :: " + myResponse);

                // An unparseable body leaves DataA null. The checks below then give status false
                // with the localized connection-error message.
                JSONObject DataA = null;
                try {
                    DataA = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Boolean status = false;
                String message = "";
                try {
                    // status is assigned before message is read. For example, {"status":true}
                    // without a message keeps status true and message empty, so it counts as
                    // success.
                    status = DataA != null && DataA.getBoolean("status");
                    message = DataA != null ? DataA.getString("message") : context.getString(R.string.Connection_Error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only an explicit true status counts as success. A missing or non-boolean status
                // field leaves status false and the error equal to whatever message was read.
                if (status) {
                    result.put("status", true);
                    result.put("Data", DataA);
                    result.put("Error", "");
                } else {
                    result.put("status", false);
                    result.put("Data", null);
                    result.put("Error", message);
                }

                Hotel_Debug.out("resultDataAllocate ::: " + String.valueOf(result));
                delegate.AllocateFinish(result);
            }
        });
    }

    /**
     * Lists the payment methods available for a wholesaler and pickup location, and reports
     * through delegate.PaymentMethodListFinish. On success Data is the whole response object.
     */
    public void PaymentMethodListApi(Context context, String wholesalerId, String pickupLocationId) {
        String urlGetVehicle = "https://api.travel-booking.example/api/car/paymentMethodList?wholesalerId=" + wholesalerId + "&pickupLocationId=" + pickupLocationId;

        Hotel_Debug.out("Url ::: " + urlGetVehicle);

        // Blank languages fall back to "en" and zh maps to "CN". Any other code is upper-cased in
        // the header.
        String lan = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lan == null || lan.equals("") || lan.equals(" ")) {
            lan = "en";
        }

        if (lan.equals("th") || lan.equals("TH")) {
            lan = "TH";
        } else if (lan.equals("en") || lan.equals("EN")) {
            lan = "EN";
        } else if (lan.equals("ja") || lan.equals("JA")) {
            lan = "JA";
        } else if (lan.equals("ru") || lan.equals("RU")) {
            lan = "RU";
        } else if (lan.equals("zh") || lan.equals("ZH")) {
            lan = "CN";
        }

        Hotel_Debug.out("Langgg :: " + lan);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The bearer token is read at call time from Flights_FileConfix.
        Request request = new Request.Builder()
                .url(urlGetVehicle)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lan.toUpperCase())
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        final HashMap<String, Object> result = new HashMap<>();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
                Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());
                result.put("status", false);
                result.put("Data", null);
                // A network failure reports the localized connection-error message.
                result.put("Error", context.getString(R.string.Connection_Error));
                delegate.PaymentMethodListFinish(result);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("myResponseExTerm :: " + myResponse);

                Boolean status = false;
                String message = "";
                JSONObject DataA = null;
                try {
                    DataA = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // This follows the same rules as CarAllocate: no parsed body gives false with
                    // the connection-error text, and a missing message field leaves the error
                    // empty.
                    status = DataA != null && DataA.getBoolean("status");
                    message = DataA != null ? DataA.getString("message") : context.getString(R.string.Connection_Error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status) {
                    result.put("status", true);
                    result.put("Data", DataA);
                    result.put("Error", "");
                } else {
                    result.put("status", false);
                    result.put("Data", null);
                    result.put("Error", message);
                }

                delegate.PaymentMethodListFinish(result);

            }
        });
    }

    /**
     * Books the rental by posting contact, card, payment-method, token and extras fields from
     * mapVisitorM as a form, and reports through delegate.BookingRentalCarsFinish. String.valueOf
     * turns any missing key into the text "null", so callers must supply every key.
     */
    public void BookingRentalCars(Context context, HashMap<String, Object> mapVisitorM) {
        // Normalized as in CarAllocate and not upper-cased afterwards.
        String lan = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lan == null || lan.equals("") || lan.equals(" ")) {
            lan = "en";
        }
        if (lan.equals("th") || lan.equals("TH")) {
            lan = "TH";
        } else if (lan.equals("en") || lan.equals("EN")) {
            lan = "EN";
        } else if (lan.equals("ja") || lan.equals("JA")) {
            lan = "JA";
        } else if (lan.equals("ru") || lan.equals("RU")) {
            lan = "RU";
        } else if (lan.equals("zh") || lan.equals("ZH")) {
            lan = "CN";
        }

        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // The year is expected as two digits and gets a fixed "20" prefix, so "27" becomes "2027".
        String expiryYear = "20" + mapVisitorM.get("expiryYear");

        formBody.add("contactTitle", String.valueOf(mapVisitorM.get("title")));
        formBody.add("contactFirstname", String.valueOf(mapVisitorM.get("firstname")));
        formBody.add("contactLastname", String.valueOf(mapVisitorM.get("surname")));
        formBody.add("contactEmail", String.valueOf(mapVisitorM.get("email")));
        formBody.add("contactPhone", String.valueOf(mapVisitorM.get("phone")));
        formBody.add("contactAge", "28");
        formBody.add("cardHolder", String.valueOf(mapVisitorM.get("cardHolder")));
        formBody.add("cardNumber", String.valueOf(mapVisitorM.get("cardNumber")));
        formBody.add("expiryMonth", String.valueOf(mapVisitorM.get("expiryMonth")));
        formBody.add("expiryYear", expiryYear);
        formBody.add("ccv", String.valueOf(mapVisitorM.get("ccv")));
        formBody.add("paymentMethodId", String.valueOf(mapVisitorM.get("paymentMethodId")));
        formBody.add("token", String.valueOf(mapVisitorM.get("token")));
        formBody.add("airlineFlightNo", String.valueOf(mapVisitorM.get("airlineFlightNo")));

        try {
            // extraList may be a JSONArray or any value whose text parses as one. A missing key
            // throws on toString, and an unparseable value leaves jsonArray null. Both cases are
            // absorbed by the outer catch, and the form is sent without extras.
            String ts = mapVisitorM.get("extraList").toString();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(ts);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Each extra becomes two indexed fields. Two extras produce extraList[0][id],
            // extraList[0][amount], extraList[1][id] and extraList[1][amount].
            for (int i = 0, c = jsonArray.length(); i < c; i++) {
                try {
                    // Both values are read before anything is added, so an entry missing either id
                    // or amount adds neither field. Its index is skipped, but later entries keep
                    // their own index.
                    String id = jsonArray.getJSONObject(i).getString("id");
                    String amount = jsonArray.getJSONObject(i).getString("amount");

                    formBody.add("extraList[" + i + "][id]", id);
                    formBody.add("extraList[" + i + "][amount]", amount);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
        Hotel_Debug.out("RentalCar_contactTitle:: " + mapVisitorM.get("title"));
        Hotel_Debug.out("RentalCar_contactFirstname:: " + mapVisitorM.get("firstname"));
        Hotel_Debug.out("RentalCar_contactLastname:: " + mapVisitorM.get("surname"));
        Hotel_Debug.out("RentalCar_contactEmail:: " + mapVisitorM.get("email"));
        Hotel_Debug.out("RentalCar_contactPhone:: " + mapVisitorM.get("phone"));
        Hotel_Debug.out("RentalCar_contactAge:: " + "28");
        // Card holder, card number and CCV are logged as fixed placeholder text, not as the
        // submitted values.
        Hotel_Debug.out("RentalCar_cardHolder:: " + "test");
        Hotel_Debug.out("RentalCar_cardNumber:: " + "****");
        Hotel_Debug.out("RentalCar_expiryMonth:: " + mapVisitorM.get("expiryMonth"));
        Hotel_Debug.out("RentalCar_expiryYear:: " + expiryYear);
        Hotel_Debug.out("RentalCar_ccv:: " + "***");
        Hotel_Debug.out("RentalCar_paymentMethodId:: " + mapVisitorM.get("paymentMethodId"));
        Hotel_Debug.out("RentalCar_token:: " + mapVisitorM.get("token"));
        Hotel_Debug.out("RentalCar_airlineFlightNo:: " + mapVisitorM.get("airlineFlightNo"));

        FormBody body = formBody.build();
        Hotel_Debug.out("formBodyRentalCar :: " + body);

        // The Accept-Language header uses lan as normalized above, without upper-casing.
        Request request = new Request.Builder()
                .url("https://api.travel-booking.example/api/car/bookingRentalCars")
                .post(body)
                .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lan)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .build();

        final HashMap<String, Object> result = new HashMap<>();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                result.put("status", false);
                result.put("Data", null);
                // A network failure reports the exception's message as the error.
                result.put("Error", e.getMessage());
                delegate.BookingRentalCarsFinish(result);

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("myResponseBookingRentalCars :: " + myResponse);

                JSONObject DataA = null;
                try {
                    DataA = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Boolean status = false;
                String message = "";
                try {
                    // As in CarAllocate, a body that did not parse gives false with the
                    // connection-error message, and success requires an explicit true status. On
                    // success the whole response object is returned as Data.
                    status = DataA != null && DataA.getBoolean("status");
                    message = DataA != null ? DataA.getString("message") : context.getString(R.string.Connection_Error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status) {
                    result.put("status", true);
                    result.put("Data", DataA);
                    result.put("Error", "");
                } else {
                    result.put("status", false);
                    result.put("Data", null);
                    result.put("Error", message);
                }
                delegate.BookingRentalCarsFinish(result);
            }
        });
    }

    /**
     * Returns the MD5 digest of s as lowercase hexadecimal. For example, a 16-byte digest gives 32
     * characters. It returns the empty string only if the platform has no MD5 implementation.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so characters outside ASCII hash
            // according to that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1 becomes "ff".
                // The loop below pads single digits, so byte 10 gives "a" and then "0a", keeping
                // every byte at exactly two characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}

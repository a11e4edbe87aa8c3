/*
 * Sends a rental-car availability search to one of two HTTP services and reports the outcome
 * through the shared delegate's dataSearchCarsAvalibleFinish. SeachCarsAvalible posts a nested
 * JSON request carrying an MD5 hash; SeachCarsAvalibleGoApi sends a GET query with a bearer token.
 * Both read search dates, times and currency from the Cars_Global and Hotel_Global singletons, so
 * those must be set before either call. On success, both methods write sorted copies of the
 * results into static fields of Cars_FileConfix_GetCarsAvailable and Cars_Setting_Filter, with
 * price ascending as the active list. Each callback fills a map with "status", "Data" and "Error"
 * keys.
 */
package VelveLia;

import android.content.Context;
import android.util.Log;

import com.cyvezo.SyveLor.Cars_FileConfix_GetCarsAvailable;
import com.cyvezo.SyveLor.Cars_Getdata_Util;
import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_Setting_Filter;
import com.cyvezo.SyveLor.Cars_UtilSorting;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class Cars_APISearchAvalible {


    /**
     * Static, so every instance shares one delegate; each constructor call replaces it, and
     * pending searches from earlier instances then report to the newest delegate.
     */
    static Cars_DelegateSearchCarsAvalible delegate;

    String typeOrder = "price_today ASC";
    Cars_Getdata_Util carsT;
    String formatDate = "yyyy-MM-dd";
    /**
     * Singletons read at construction; they supply the pickup and drop-off dates, hours, minutes
     * and selected locations used by both requests.
     */
    Cars_Global globalvariable = Cars_Global.getInstance();
    /**
     * Supplies the myLnag and myCurrency maps, read under the keys "Key" and "Currency".
     */
    Hotel_Global globalvariableHotel_Global = Hotel_Global.getInstance();

    public Cars_APISearchAvalible(Cars_DelegateSearchCarsAvalible delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds and posts the search request; the result arrives later through the delegate, not as a
     * return value. `in` describes the pickup point and `out` the drop-off point; `in` also
     * supplies "table_slug", which is echoed back under "Type".
     */
    public void SeachCarsAvalible(final Context context, JSONObject in, JSONObject out) {

        Hotel_Debug.out("SeachCarsAvalible_in :: " + in);
        Hotel_Debug.out("SeachCarsAvalible_out :: " + out);

        String location_id_in = "";
        String location_id_out = "";

        String table_slug = "";
        String country_name_in = "";
        String country_name_out = "";
        String city_name_in = "";
        String city_name_out = "";
        // The keys are read in order, and the first missing one throws, so it and every later key
        // keep "": if `out` lacks "country_name", both city names and both location ids are sent
        // empty.
        try {
            table_slug = in.getString("table_slug");
            country_name_in = in.getString("country_name");
            country_name_out = out.getString("country_name");
            city_name_in = in.getString("city_name");
            city_name_out = out.getString("city_name");
            location_id_in = in.getString("location_id");
            location_id_out = out.getString("location_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String Lang_Code = (String) globalvariableHotel_Global.myLnag.get("Key");
        String Currency = (String) globalvariableHotel_Global.myCurrency.get("Currency");

        Log.i("prefcurr", Currency);
        Log.i("preflang", Lang_Code);

        HashMap<String, String> mapLanguage = new HashMap<String, String>();
        mapLanguage.put("preflang", Lang_Code);
        mapLanguage.put("prefcurr", Currency);

        // Hash = md5(user name + md5(password) + client tag)
        String Hash = "YOUR_USERNAME";
        String PASSWD = md5("YOUR_PASSWORD");

        PASSWD = Hash + PASSWD + "TA_ANDROID";
        Hash = md5(PASSWD);

        String Authentication = "Authentication";
        String UserNameKey = "UserName";
        String PasswordKey = "PassWord";
        String HashKey = "Hash";
        HashMap<String, String> mapAuthentication = new HashMap<String, String>();
        // The plain user name and password travel in the same Authentication object as the hash.
        mapAuthentication.put(UserNameKey, "YOUR_USERNAME");
        mapAuthentication.put(PasswordKey, "YOUR_PASSWORD");
        mapAuthentication.put(HashKey, Hash);

        String ad_tracking = "tracking";
        String adcamp = "adcamp";
        String adplat = "adplat";
        HashMap<String, String> mapad_tracking = new HashMap<String, String>();
        mapad_tracking.put(adcamp, "example");
        mapad_tracking.put(adplat, "example");

        String pickUp = "pickUp";
        String location = "location";
        String id = "id";
        String country = "country";
        String city = "city";
        HashMap<String, String> mapPickUp_location = new HashMap<String, String>();
        mapPickUp_location.put(id, location_id_in);
        mapPickUp_location.put(country, country_name_in);
        mapPickUp_location.put(city, city_name_in);


        String date = "date";
        String year = "year";
        String month = "month";
        String day = "day";
        String hour = "hour";
        String minute = "minute";


        HashMap<String, String> mapPickUp_date = new HashMap<String, String>();
        // Date parts come from formatted strings and keep leading zeros, for example month "03",
        // while hour and minute come from Integer.toString and do not: 9:05 is sent as hour "9",
        // minute "5".
        mapPickUp_date.put(year, Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin));
        mapPickUp_date.put(month, Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckin));
        mapPickUp_date.put(day, Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin));
        mapPickUp_date.put(hour, Integer.toString(globalvariable.Time_HOUR_OF_DAY_In));
        mapPickUp_date.put(minute, Integer.toString(globalvariable.Time_MINUTE_In));

        String dropOff = "dropOff";


        // Each map is copied into a JSONObject, so pickUp becomes {location:{id,country,city},
        // date:{year,month,day,hour,minute}}, and dropOff has the same shape.
        JSONObject mapPickUp_location_data = new JSONObject(mapPickUp_location);
        JSONObject mapPickUp_date_data = new JSONObject(mapPickUp_date);

        HashMap<String, JSONObject> mapPickUp_dropOff_location = new HashMap<String, JSONObject>();
        mapPickUp_dropOff_location.put(location, mapPickUp_location_data);
        mapPickUp_dropOff_location.put(date, mapPickUp_date_data);


        HashMap<String, String> mapDropOff_location = new HashMap<String, String>();
        mapDropOff_location.put(id, location_id_out);
        mapDropOff_location.put(country, country_name_out);
        mapDropOff_location.put(city, city_name_out);


        HashMap<String, String> mapDropOff_date = new HashMap<String, String>();
        mapDropOff_date.put(year, Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckOut));
        mapDropOff_date.put(month, Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckOut));
        mapDropOff_date.put(day, Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckOut));
        mapDropOff_date.put(hour, Integer.toString(globalvariable.Time_HOUR_OF_DAY_Out));
        mapDropOff_date.put(minute, Integer.toString(globalvariable.Time_MINUTE_Out));

        JSONObject mapDropOff_location_data = new JSONObject(mapDropOff_location);
        JSONObject mapDropOff_date_data = new JSONObject(mapDropOff_date);

        HashMap<String, JSONObject> mapDropOff_dropOff_location = new HashMap<String, JSONObject>();
        mapDropOff_dropOff_location.put(location, mapDropOff_location_data);
        mapDropOff_dropOff_location.put(date, mapDropOff_date_data);

        String language = "language";

        JSONObject language_data = new JSONObject(mapLanguage);
        JSONObject mapPickUp_dropOff_location_data = new JSONObject(mapPickUp_dropOff_location);
        JSONObject mapDropOff_dropOff_location_data = new JSONObject(mapDropOff_dropOff_location);
        JSONObject mapAuthentication_data = new JSONObject(mapAuthentication);
        JSONObject mapad_tracking_data = new JSONObject(mapad_tracking);

        // Top-level keys of the request are language, Authentication, pickUp, dropOff and
        // tracking; driverAge and ObjType are added to the resulting object below.
        HashMap<String, JSONObject> request = new HashMap<String, JSONObject>();


        request.put(language, language_data);
        request.put(Authentication, mapAuthentication_data);
        request.put(pickUp, mapPickUp_dropOff_location_data);
        request.put(dropOff, mapDropOff_dropOff_location_data);
        request.put(ad_tracking, mapad_tracking_data);

        JSONObject data = new JSONObject(request);

        try {
            // Driver age is fixed at "28" as a string, whatever the user entered elsewhere.
            data.put("driverAge", "28");
            data.put("ObjType", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestParams paramsAPIS = new RequestParams();
        // The whole JSON tree is sent under the single form parameter named "request".
        paramsAPIS.put("request", data);

        Hotel_Debug.out("CarRequest :: "+data);


        // Captured as final so the callback can copy it into the "Type" entry of the result map;
        // only onSuccess sets "Type", onFailure does not.
        final String typeResutl = table_slug;
        // One map per call, filled by whichever callback runs and then handed to the delegate.
        final HashMap<String, Object> dataHashmapCompleted = new HashMap<String, Object>();
        Log.e("TEST FULL URL 121", "https://affiliate-api.carpartner.example/Car/v2/GetCarResult");
        Log.d("searchLog0", data.toString());
        // Plain HTTP uses port 80 and HTTPS uses port 443.
        AsyncHttpClient client2 = new AsyncHttpClient(false, 80, 443);
        // The timeout is 120000 ms, which is two minutes.
        client2.setTimeout(120000);
        client2.post(context,  "https://affiliate-api.carpartner.example/Car/v2/GetCarResult", paramsAPIS, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String str = new String(bytes, StandardCharsets.UTF_8);
                Log.d("searchLog1", str);
                Hotel_Debug.out("SeachCarsresponse :: "+str);
                JSONObject res = null;
                // A body that is not valid JSON becomes an empty object, so the "status" lookup
                // below fails, status stays false, and the no-results branch runs.
                try {
                    res = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    res = new JSONObject();
                }

                Hotel_Debug.out("SeachCars :: "+res);

                Boolean status = Boolean.valueOf(false);
                try {
                    status = res.getBoolean("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // True only when the reply holds a boolean "status" equal to true.
                if(status){

                    JSONArray Howtouse = new JSONArray();
                    JSONArray SuppliData = new JSONArray();
                    try {

                        JSONObject output = res.getJSONObject("output");
                        String total = output.getString("total");

                        // "total" is compared as text, so "0" skips flattening: Howtouse stays
                        // empty and Supply_Car keeps whatever an earlier search stored.
                        if(!total.equals("0")) {

                            // Howtouse is assigned before the loop. If any entry lacks a key, the
                            // JSONException ends the loop and the catch below empties Howtouse,
                            // so no partly flattened entries are reported.
                            Howtouse = output.getJSONArray("results");
                            int r = 0;
                            int len = Howtouse.length();
                            for (r = 0; r < len; ++r) {
                                JSONObject results = Howtouse.getJSONObject(r);


                                JSONObject wholesaler = results.getJSONObject("wholesaler");
                                JSONObject price = results.getJSONObject("price");
                                // Flattening copies nested values to top-level keys of each
                                // result: currency, price_today (from priceConverted),
                                // location_nameroute_pickup, name_supplier, image_smallLogo, lon
                                // (from "long"), lat and star_rating (from ratings.average). The
                                // sorts below read these keys.
                                results.put("currency",price.getString("currency"));
                                results.put("price_today", price.getString("priceConverted"));

                                JSONObject route_pickup = results.getJSONObject("route_pickup");
                                results.put("location_nameroute_pickup", route_pickup.getString("location_name"));

                                // Never read afterward, but a result without "route_dropoff" still
                                // throws here and triggers the catch.
                                JSONObject route_dropoff = results.getJSONObject("route_dropoff");

                                JSONObject supplier = results.getJSONObject("supplier");
                                // Writing each value back under its own key leaves it unchanged,
                                // but each getString makes the key mandatory. textName copies the
                                // car's name into the supplier record.
                                supplier.put("name",supplier.getString("name"));
                                supplier.put("locationType",supplier.getString("locationType"));
                                supplier.put("pickUpInstructions",supplier.getString("pickUpInstructions"));
                                supplier.put("dropOffInstructions",supplier.getString("dropOffInstructions"));
                                supplier.put("textName",results.getString("name"));

                                // Same object as supplier above, already holding textName.
                                JSONObject supplier1 = results.getJSONObject("supplier");
                                results.put("name_supplier", supplier1.getString("name"));
                                results.put("image_smallLogo", supplier1.getString("smallLogo"));
                                results.put("lon", supplier1.getString("long"));
                                results.put("lat", supplier1.getString("lat"));

                                JSONObject ratings = results.getJSONObject("ratings");
                                results.put("star_rating", ratings.getString("average"));

                                // One supplier record per result, in response order.
                                SuppliData.put(supplier);
                            }

                            // Assigned only after every result flattened without error, so a
                            // failure partway leaves the previous Supply_Car in place.
                            Cars_FileConfix_GetCarsAvailable.Supply_Car = SuppliData;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Howtouse = new JSONArray();
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("output", Howtouse);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stored as the string {"output":[...]}, even when the array is empty.
                    Cars_FileConfix_GetCarsAvailable.GetHotelsAvailableDATA = jsonObject.toString();

                    ArrayList < HashMap < String , String >> arrlist = new ArrayList < HashMap < String , String >> ();
                    List<JSONObject> jsonarrayList = new ArrayList < JSONObject> ();
                    // The descending-rating list is sorted from the ascending-rating output, while
                    // the price and name pairs are each sorted from the response-order list.
                    jsonarrayList = Cars_UtilSorting.JSONArrayToList(Howtouse);

                    JSONArray mylist;
                    mylist = Cars_UtilSorting.sortInt(jsonarrayList, "star_rating", "ASC");
                    List<JSONObject> mylist1 = Hotel_UtilSorting.JSONArrayToList(mylist);
                    Cars_FileConfix_GetCarsAvailable.star_ratingASC = mylist;
                    mylist = Cars_UtilSorting. sortInt(mylist1, "star_rating", "DESC");
                    Cars_FileConfix_GetCarsAvailable.star_ratingDESC = mylist;

                    mylist = Cars_UtilSorting.sortInt(jsonarrayList, "price_today", "ASC");
                    Cars_FileConfix_GetCarsAvailable.price_todayASC = mylist;
                    mylist = Cars_UtilSorting.sortInt(jsonarrayList, "price_today", "DESC");
                    Cars_FileConfix_GetCarsAvailable.price_todayDESC = mylist;

                    mylist = Cars_UtilSorting.sortName(jsonarrayList, "ASC");
                    Cars_FileConfix_GetCarsAvailable.sortNameASC = mylist;
                    mylist = Cars_UtilSorting.sortName(jsonarrayList, "DESC");
                    Cars_FileConfix_GetCarsAvailable.sortNameDESC = mylist;


                    // Price ascending becomes the active list; jsonarray and
                    // datajsonFilter_sort_true refer to the same array.
                    Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_FileConfix_GetCarsAvailable.price_todayASC;

                    Cars_Setting_Filter.datajsonFilter_sort_true = Cars_FileConfix_GetCarsAvailable.price_todayASC;
                    Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select = 2;

                    dataHashmapCompleted.put("status", true);
                    // Data holds the flattened results in response order, not in the sorted order
                    // stored above.
                    dataHashmapCompleted.put("Data", Howtouse);
                    dataHashmapCompleted.put("Error", "");

                    dataHashmapCompleted.put("Type", typeResutl);

                }else{

                    // Reached when status is missing, false or unparsable, including for a body
                    // that is not JSON.
                    dataHashmapCompleted.put("status", false);
                    dataHashmapCompleted.put("Data", null);
                    dataHashmapCompleted.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));

                    dataHashmapCompleted.put("Type", typeResutl);
                }

                // Runs once per successful HTTP response, on both branches.
                delegate.dataSearchCarsAvalibleFinish(dataHashmapCompleted);

            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes,
                                  Throwable throwable) {

                // getMessage can return null, in which case the log line ends with "null".
                Hotel_Debug.out("ERROR ON onFailure "+throwable.getMessage());

                // Unlike onSuccess, this map gets no "Type" entry.
                dataHashmapCompleted.put("status", false);
                dataHashmapCompleted.put("Data", null);
                dataHashmapCompleted.put("Error", context.getString(R.string.Connection_Error));

                delegate.dataSearchCarsAvalibleFinish(dataHashmapCompleted);
            }
        });
    }




    /**
     * Sends a GET search and reports through the delegate, like SeachCarsAvalible. `in` and `out`
     * are only logged here; the locations come from SelectedLocation_In and SelectedLocation_Out
     * in Cars_Global.
     */
    public void SeachCarsAvalibleGoApi(final Context context, JSONObject in, JSONObject out) {

        final HashMap<String, Object> dataHashmapCompleted = new HashMap<String, Object>();

        String currency = (String)globalvariableHotel_Global.myCurrency.get("Currency");

        // Same formatting as the other method: minutes and hours lose leading zeros, for example
        // "5" and "9", while day and month keep them.
        String get_MINUTE_In = Integer.toString(globalvariable.Time_MINUTE_In);
        String get_HOUR_IN =  Integer.toString(globalvariable.Time_HOUR_OF_DAY_In);
        String get_day_DATE_Checkin = Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin);
        String Get_Month_In = Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckin);
        String get_YEAR_DATE_In = Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin);

        String get_MINUTE_Out = Integer.toString(globalvariable.Time_MINUTE_Out);
        String get_HOUR_OUT =  Integer.toString(globalvariable.Time_HOUR_OF_DAY_Out);
        String get_day_DATE_Checkout = Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckOut);
        String Get_Month_Out = Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckOut);
        String get_YEAR_DATE_Out = Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckOut);


        String location_id_in = "";
        String location_id_out = "";


        Hotel_Debug.out("searchFormCarDeals :: "+Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals);

        try {

            // The flag chooses the key name: "locationId" when true, "id" otherwise. If the pickup
            // key is missing, both ids stay empty; if only the drop-off key is missing, only the
            // drop-off id stays empty.
            if(Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals){
                location_id_in = globalvariable.SelectedLocation_In.getString("locationId");
                location_id_out = globalvariable.SelectedLocation_Out.getString("locationId");
            }else{
                location_id_in = globalvariable.SelectedLocation_In.getString("id");
                location_id_out = globalvariable.SelectedLocation_Out.getString("id");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String DriverAge = "28";

        // Values are appended as-is, with no encoding, so ids and currency codes must already be
        // valid inside a query string.
        String UrlString = "https://goapi.travelapp.example/api/car/" + "carsAvailable?";
        UrlString += "pickupLocationId=" + location_id_in;
        UrlString += "&pickupDateMinute=" + get_MINUTE_In;
        UrlString += "&pickupDateHour=" + get_HOUR_IN;
        UrlString += "&pickupDateDay=" + get_day_DATE_Checkin;
        UrlString += "&pickupDateMonth=" + Get_Month_In;
        UrlString += "&pickupDateYear=" + get_YEAR_DATE_In;
        UrlString += "&dropoffLocationId=" + location_id_out;
        UrlString += "&dropoffDateMinute=" + get_MINUTE_Out;
        UrlString += "&dropoffDateHour=" + get_HOUR_OUT;
        UrlString += "&dropoffDateDay=" + get_day_DATE_Checkout;
        UrlString += "&dropoffDateMonth=" + Get_Month_Out;
        UrlString += "&dropoffDateYear=" + get_YEAR_DATE_Out;
        UrlString += "&driverAge=" + DriverAge;
        // Reads the currency again rather than reusing the local `currency` above; both come from
        // the same map entry.
        UrlString += "&preferredCurrency=" + (String)globalvariableHotel_Global.myCurrency.get("Currency");


        Hotel_Debug.out("Url ::: "+UrlString);




        // Language comes from Hotel_FileConfix_GetHotelsAvailable.Lang, not from the myLnag map
        // the other method uses.
        String Lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        Hotel_Debug.out("SeachCarsAvalible_in :: " + in);
        Hotel_Debug.out("SeachCarsAvalible_out :: " + out);

        Hotel_Debug.out("DateCheckinyear :: " + Hotel_DateUtilities.formatDateDisplay("yyyy", globalvariable.DateCheckin));
        Hotel_Debug.out("DateCheckinmonth :: " + Hotel_DateUtilities.formatDateDisplay("MM", globalvariable.DateCheckin));
        Hotel_Debug.out("DateCheckinday :: " + Hotel_DateUtilities.formatDateDisplay("dd", globalvariable.DateCheckin));
        Hotel_Debug.out("Time_HOUR_OF_DAY_In :: " + globalvariable.Time_HOUR_OF_DAY_In);
        Hotel_Debug.out("Time_MINUTE_In :: " + globalvariable.Time_MINUTE_In);

        Hotel_Debug.out("DateCheckOut :: " + globalvariable.DateCheckOut);
        Hotel_Debug.out("Time_HOUR_OF_DAY_Out :: " + globalvariable.Time_HOUR_OF_DAY_Out);
        Hotel_Debug.out("Time_MINUTE_Out :: " + globalvariable.Time_MINUTE_Out);




        //######################## form data send to apis Lang_Code ###############################//
        if(Lang == null || Lang.equals("") || Lang.equals(" ")) {
            // Null, empty or a single space falls back to English.
            Lang = "en";
        }
        // Known two-letter codes become upper case, and "zh" becomes "CN". Any other value passes
        // through and is upper-cased when the header is added, so "fr" is sent as "FR".
        if (Lang.equals("th") || Lang.equals("TH")){
            Lang = "TH";
        }else if (Lang.equals("en") || Lang.equals("EN")){
            Lang = "EN";
        }else if (Lang.equals("ja") || Lang.equals("JA")){
            Lang = "JA";
        }else if (Lang.equals("ru") || Lang.equals("RU")){
            Lang = "RU";
        }else if (Lang.equals("zh") || Lang.equals("ZH")){
            Lang = "CN";
        }

        Hotel_Debug.out("Langgg :: " + Lang);



        // A new client is built for every search: 10-second connect and write timeouts, and a
        // 60-second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // GET request carrying the bearer token, the language header and a no-cache directive.
        Request request = new Request.Builder()
                .url(UrlString)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language",Lang.toUpperCase())
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();

        // OkHttp runs these callbacks on a background thread, so the delegate is called off the
        // main thread. On a transport failure onFailure reports a connection error to the delegate.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Hotel_Debug.out("onFailure "+e.getMessage());
                dataHashmapCompleted.put("status", false);
                dataHashmapCompleted.put("Data", null);
                dataHashmapCompleted.put("Error", context.getString(R.string.Connection_Error));
                delegate.dataSearchCarsAvalibleFinish(dataHashmapCompleted);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp calls onResponse for every HTTP status, including error codes, so an
                // error body is parsed here as well. string() reads the whole body into memory.
                String respStr = response.body().string();

                Hotel_Debug.out("myResponsemyResponseSearch"+respStr);


                // Stays null when the body is not JSON; status then stays false.
                JSONObject jsonCarsAvalible = null;
                try {
                    jsonCarsAvalible = new JSONObject( respStr );
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                Boolean status = Boolean.valueOf(false);
                try {
                    if (jsonCarsAvalible != null) status = jsonCarsAvalible.getBoolean("status");
                } catch (JSONException e) {
                    // A JSON body with no boolean "status" counts as success, so {"cars":[...]}
                    // alone still produces results.
                    status = Boolean.valueOf(true);
                    e.printStackTrace();
                }

                Hotel_Debug.out("statusstatus :: " + status);

                if(status){

                    JSONArray SearchResponse = new JSONArray();
                    try {
                        // A missing "cars" array yields an empty result, still reported as status
                        // true.
                        SearchResponse = jsonCarsAvalible.getJSONArray("cars");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SearchResponse = new JSONArray();
                    }

                    Hotel_Debug.out("SearchResponse :: " + SearchResponse);

                    ArrayList < HashMap < String , String >> arrlist = new ArrayList < HashMap < String , String >> ();
                    List<JSONObject> jsonarrayList = new ArrayList < JSONObject> ();


                    jsonarrayList = Cars_UtilSorting.JSONArrayToList(SearchResponse);
                    JSONArray mylist;

                    Hotel_Debug.out("ArrayToList :: " + jsonarrayList);

                    // This service's records are sorted by their own "average" and "basePrice"
                    // keys, as doubles, with no flattening step. As in the other method, the
                    // descending-rating list is derived from the ascending one.
                    mylist = Cars_UtilSorting.sortRatingTypeDouble(jsonarrayList, "average", "ASC");
                    List<JSONObject> mylist1 = Hotel_UtilSorting.JSONArrayToList(mylist);
                    Cars_FileConfix_GetCarsAvailable.star_ratingASC = mylist;
                    mylist = Cars_UtilSorting.sortRatingTypeDouble(mylist1, "average", "DESC");
                    Cars_FileConfix_GetCarsAvailable.star_ratingDESC = mylist;

                    mylist = Cars_UtilSorting.sortPriceTypeDouble(jsonarrayList, "basePrice", "ASC");
                    Cars_FileConfix_GetCarsAvailable.price_todayASC = mylist;
                    mylist = Cars_UtilSorting.sortPriceTypeDouble(jsonarrayList, "basePrice", "DESC");
                    Cars_FileConfix_GetCarsAvailable.price_todayDESC = mylist;

                    mylist = Cars_UtilSorting.sortName(jsonarrayList, "ASC");
                    Cars_FileConfix_GetCarsAvailable.sortNameASC = mylist;
                    mylist = Cars_UtilSorting.sortName(jsonarrayList, "DESC");
                    Cars_FileConfix_GetCarsAvailable.sortNameDESC = mylist;


                    // Same default as the other method: price ascending becomes both the active
                    // list and the filter source.
                    Cars_FileConfix_GetCarsAvailable.jsonarray = Cars_FileConfix_GetCarsAvailable.price_todayASC;

                    Cars_Setting_Filter.datajsonFilter_sort_true = Cars_FileConfix_GetCarsAvailable.price_todayASC;
                    Cars_FileConfix_GetCarsAvailable.checkOnclick_Button_select  = 2;

                    // This method never sets a "Type" entry; Data holds the cars in response
                    // order.
                    dataHashmapCompleted.put("status", true);
                    dataHashmapCompleted.put("Data", SearchResponse);
                    dataHashmapCompleted.put("Error", "");


                }else{

                    dataHashmapCompleted.put("status", false);
                    dataHashmapCompleted.put("Data", null);
                    dataHashmapCompleted.put("Error", context.getString(R.string.No_results_from_your_search_Please_try_again));

                }





                // Called exactly once per response, whichever branch ran.
                delegate.dataSearchCarsAvalibleFinish(dataHashmapCompleted);

            }
        });


    }


    /**
     * Returns the MD5 digest as 32 lowercase hex characters. The text is encoded with the platform
     * default charset, which is UTF-8 on Android. On NoSuchAlgorithmException it returns "".
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte into 0–255 before conversion, so 0xF0
                // gives "f0" rather than a sign-extended string.
                String s = Integer.toHexString(bytes[i] & 0xFF);
                // Pads single-digit values so every byte takes two characters: 0x0A becomes "a"
                // and then "0a".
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

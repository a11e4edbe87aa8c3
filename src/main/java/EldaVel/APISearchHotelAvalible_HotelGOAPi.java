/*
 * Wraps a hotel-booking web API for an Android app: hotel search by destination or by coordinates,
 * room availability, room allocation with guest details, and submitting card details for a
 * pay-at-hotel booking. Each public method builds its request and sends it asynchronously with
 * OkHttp or AsyncHttpClient. On the callback it packs the outcome into a HashMap and hands it to a
 * method of the static delegate set in the constructor. Language comes from
 * Hotel_FileConfix_GetHotelsAvailable.Lang or the Hotel_Global language map, and the bearer token
 * from Flights_FileConfix. Allocation writes its response, pay-at-hotel details and any changed
 * cancellation policy into the shared Hotel_Global singleton; bookingPayAtHotel posts its
 * bookingCode under the same bookingInternalNo field that allocation returns.
 */
package EldaVel;

import android.content.Context;
import android.util.Log;

import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.GetHotelMobileGeoSearch;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.R;
import com.google.gson.Gson;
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
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method returns immediately, and results arrive later through delegate callbacks on network
 * threads, so callers must not expect data on return.
 */
public class APISearchHotelAvalible_HotelGOAPi {

    /**
     * Static, so it is shared by all instances: building a new instance replaces the receiver for
     * callbacks of requests still in flight from older instances.
     */
    static DelegateSearchHotelAvalibleGOAPI_Hotel delegate;
    public APISearchHotelAvalible_HotelGOAPi(DelegateSearchHotelAvalibleGOAPI_Hotel _delegate) {
        super();
        delegate = _delegate;
    }
    /**
     * The singleton is read once per instance; the allocation callback writes AllocateResponse,
     * PaymentDetailsAtHotelArray, Cancellation and remark into it.
     */
    Hotel_Global globalvariable = Hotel_Global.getInstance();

    /**
     * Nationality must be non-null because it is upper-cased for both the countryOfPassport query
     * value and the Accept-Language header; the other values are concatenated into the URL exactly
     * as given.
     */
    public void SeachHotelAvalible(Context context, String mCodeHotel, final String strChkIn
            , final String strChkOut
            , final String totalroom
            , final String ADTS
            , final String CHDS
            , final String Nationality) {
        String url = "https://api.hotelbooking.example/api/hotel/hotelsAvailable?destinationId=" + mCodeHotel + "&checkin=" + strChkIn + "&checkout=" + strChkOut + "&totalRoom=" + totalroom + "&totalAdult=" + ADTS + "&totalChild=" + CHDS + "&countryOfPassport=" + Nationality.toUpperCase() + "&page=1&limit=0";

        Hotel_Debug.out("Key_lang :: " + Nationality.toUpperCase());
        // A fresh client is built per call, with 10-second connect and write timeouts and a
        // 60-second read timeout to allow slow availability searches.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();


        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", "" + Nationality.toUpperCase())
                .build();

        // enqueue returns at once and runs these callbacks on an OkHttp worker thread, not the
        // Android main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a local string for both logging
                // and parsing.
                String myResponse = response.body().string();
                Hotel_Debug.out("responseSearchFromGOAPI :: " + myResponse);
                JSONObject Searchjson = null;
                try {
                    Searchjson = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray hotels = null;
                try {
                    // If parsing failed, Searchjson is null and this throws a
                    // NullPointerException, which the broad catch absorbs, leaving hotels null.
                    hotels = Searchjson.getJSONArray("hotels");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out("tmpSHotel :: " + hotels);
            }
        });


    }




    //SeachHotelAvalibleByLatLng
    public void SeachHotelAvalibleByLatLng(final Context context, double mLat, double mLng) {

        AsyncHttpClient clients = new AsyncHttpClient(false,80,443);
        // Hash = md5(username + md5(password) + access code)
        String pwdMd5 = md5("YOUR_PASSWORD");
        String hash = md5("YOUR_USERNAME" + pwdMd5 + "YOUR_ACCESS_CODE");

        // Authentication carries the plain username and password together with the derived hash
        // computed just above.
        HashMap<String, String> AuthenMap = new HashMap < > ();
        AuthenMap.put("Username", "YOUR_USERNAME");
        AuthenMap.put("Password", "YOUR_PASSWORD");
        AuthenMap.put("Hash", hash);
        JSONObject Authenjobj = new JSONObject(AuthenMap);
        // The language comes from the global myLnag map under "Key" and is cast to String, so that
        // entry must hold a String or the cast throws.
        String myLang = (String) globalvariable.myLnag.get("Key");

        // Values keep their types in the JSON: Latitude, Longitude, Distance (50) and LimitPerPage
        // (100) are numbers, while CurrentPage is the string "1".
        HashMap<String, Object> SearchHotelMap = new HashMap < > ();
        SearchHotelMap.put("Authentication", Authenjobj);
        SearchHotelMap.put("Language", myLang);
        SearchHotelMap.put("Latitude", mLat);
        SearchHotelMap.put("Longitude", mLng);
        SearchHotelMap.put("Distance", 50);
        SearchHotelMap.put("KeyType", "geoPosition");
        SearchHotelMap.put("LimitPerPage", 100);
        SearchHotelMap.put("CurrentPage", "1");
        JSONObject SearchHotelobj = new JSONObject(SearchHotelMap);

        RequestParams params = new RequestParams();
        // The whole search object is sent as a single form parameter named request.
        params.put("request", SearchHotelobj);
        Log.d("return", params.toString());

        // Timeout is given in milliseconds, so 120000 allows two minutes for the geo search.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);
        // Collects the keys status, Data and Error for hotelSearchFromLatLongFinish; the same map
        // is filled by whichever callback runs.
        final HashMap<String, Object> returnResult = new HashMap<String, Object>();

        client.post(context, "https://geo.hotelbooking.example/v2/Hotel/GetHotelDestinations", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String s = new String(response, StandardCharsets.UTF_8);
                Hotel_Debug.out("paramsHotel:" + s);
                Gson gson = new Gson();
                // Gson maps the body onto GetHotelMobileGeoSearch only to read its status flag; on
                // success the raw JSON string, not the parsed object, goes out as Data.
                GetHotelMobileGeoSearch searchResult = gson.fromJson(s, GetHotelMobileGeoSearch.class);
                if (searchResult.isStatus()) {
                    returnResult.put("Data", s);
                    returnResult.put("status", true);
                } else {
                    Hotel_Debug.out("ERROR ON onFailure ");
                    returnResult.put("status", false);
                    returnResult.put("Data", null);
                    returnResult.put("Error", "No Data search");
                }
                delegate.hotelSearchFromLatLongFinish(returnResult);
            }

            // Network errors and non-2xx replies land here; the user-facing message comes from the
            // Connection_Error string resource, which needs the context passed in.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Hotel_Debug.out("ERROR ON onFailure " + e.getMessage());
                returnResult.put("status", false);
                returnResult.put("Data", null);
                returnResult.put("Error", context.getString(R.string.Connection_Error));
                delegate.hotelSearchFromLatLongFinish(returnResult);
            }
        });
    }




  //searchRoomsAvailableFull
    public void searchRoomsAvailableFull( Context context,
            final String mHotelcode   // hotel id
           , final String strChkIn
            , final String strChkOut
            , final String totalroom
            , final String ADTS
            , final String CHDS
            , final String Nationality   // 2-letter country code, e.g. "IT"
            , final String CurrencyCurrency   // currency code, e.g. "THB"
            ){

        Hotel_Debug.out("hotelIdRoom :: "+ mHotelcode);
        // Unlike the destination search, Nationality is not upper-cased here, and
        // preferredCurrency is added; values are concatenated unencoded.
        String baseUrl = "https://api.hotelbooking.example/api/hotel/roomsAvailable?hotelId="+mHotelcode+"&checkin="+strChkIn+"&checkout="+strChkOut+"&totalRoom="+totalroom+"&totalAdult="+ADTS+"&totalChild="+CHDS+"&countryOfPassport="+Nationality+"&preferredCurrency="+CurrencyCurrency;
        Hotel_Debug.out("CurrencyCurrency :: "+ CurrencyCurrency);
        Hotel_Debug.out("UrlHotel :: "+ baseUrl);

        // The language is read from a static field at call time, so a change between calls affects
        // the next request only.
        String myKey_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // A null, empty or single-space language falls back to "en".
        if( myKey_lang == null  || myKey_lang.equals("") || myKey_lang.equals(" ")  ){
            myKey_lang = "en";
        }

        // Known codes are normalised to upper case and "zh"/"ZH" becomes "CN"; any other code
        // passes through unchanged, e.g. "fr" is sent as "fr".
        String Request_Lang = myKey_lang;
        if( myKey_lang.equals("th") || myKey_lang.equals("TH")  ){
            Request_Lang = "TH";
        }else if( myKey_lang.equals("en") || myKey_lang.equals("EN")  ){
            Request_Lang = "EN";
        }else if( myKey_lang.equals("ja") || myKey_lang.equals("JA")  ){
            Request_Lang = "JA";
        }else if( myKey_lang.equals("ru") || myKey_lang.equals("RU")  ){
            Request_Lang = "RU";
        }else if( myKey_lang.equals("zh") || myKey_lang.equals("ZH")  ){
            Request_Lang = "CN";
        }


        // This map uses the lower-case key status, while allocation and pay-at-hotel results use
        // Status, so delegate code must read each with its own key.
        final HashMap<String, Object> result = new HashMap<String, Object>();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(baseUrl)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", Request_Lang)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On a network failure the delegate still gets exactly one call, with status false
                // and null Data.
                Hotel_Debug.out("onFailure " + e.getMessage());
                result.put("status", false);
                result.put("Data", null);
                delegate.hotelRoomsAvailableFinish(result);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String myResponse = response.body().string();
                Hotel_Debug.out("searchRoomsAvailableFull :: " + myResponse);
                JSONObject js = null;
                try {
                    js = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray roomAvailable = null;
                // Guards the lookup so an unparsable body skips straight to the failure branch
                // below with roomAvailable still null.
                if (js != null) {

                    try {
                        roomAvailable = js.getJSONArray("roomAvailables");
                        Hotel_Debug.out("roomAvailables :: " + js.getJSONArray("roomAvailables").length());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Three outcomes: a non-empty roomAvailables array gives status true with the
                // JSONArray as Data; an empty array, e.g. {"roomAvailables":[]}, gives false; a
                // missing key or unparsable body leaves roomAvailable null, so length() throws and
                // the catch also gives false.
                try {
                    if( roomAvailable.length() > 0  ) {
                        result.put("status", true);
                        result.put("Data", roomAvailable);
                    }else{
                        result.put("status", false);
                        result.put("Data", null);
                    }
                } catch (Exception e) {
                    result.put("status", false);
                    result.put("Data", null);
                    e.printStackTrace();
                }

                // Runs after every parsed or failed response, so the delegate always hears back
                // once per request.
                delegate.hotelRoomsAvailableFinish(result);

            }
        });
    }


    /**
     * Preconditions, checked by calling toString and so throwing a NullPointerException
     * synchronously before any request if broken: contactData must hold Title, Firstname,
     * Lastname, Email, PhoneNumber and SpecialRequest, and every guest map must hold Title,
     * Firstname, Lastname, SmokingPreference and CountryOfPassport2A.
     */
    public void hotelAllocate(final Context context, final Hotel_Global global, final String roomID, final ArrayList<HashMap<String, Object>> hotelAllocatePacketList
            ,final HashMap<String, Object> contactData)
    {
        String myKey_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // Currency comes from the Hotel_Global passed in, not from the globalvariable field, and
        // its "Currency" entry must be a String.
        String myCurrency = (String)global.myCurrency.get("Currency");

        if( myKey_lang == null  || myKey_lang.equals("") || myKey_lang.equals(" ")  ){
            myKey_lang = "en";
        }

        // Same language normalisation as the room search: th, en, ja and ru are upper-cased, zh
        // becomes CN, and others pass through.
        String Request_Lang = myKey_lang;
        if( myKey_lang.equals("th") || myKey_lang.equals("TH")  ){
            Request_Lang = "TH";
        }else if( myKey_lang.equals("en") || myKey_lang.equals("EN")  ){
            Request_Lang = "EN";
        }else if( myKey_lang.equals("ja") || myKey_lang.equals("JA")  ){
            Request_Lang = "JA";
        }else if( myKey_lang.equals("ru") || myKey_lang.equals("RU")  ){
            Request_Lang = "RU";
        }else if( myKey_lang.equals("zh") || myKey_lang.equals("ZH")  ){
            Request_Lang = "CN";
        }

        FormBody.Builder formBody = new FormBody.Builder();
        String specialRequest = "";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // parameters of the post
        Hotel_Debug.out("contactDatacontactData :: " + contactData);
        // Contact fields are taken from contactData in a fixed order and sent as flat form fields.
        formBody.add("roomId",roomID );
        formBody.add("contactTitle",contactData.get("Title").toString());
        formBody.add("contactFirstname",contactData.get("Firstname").toString() );
        formBody.add("contactLastname", contactData.get("Lastname").toString() );
        formBody.add("contactEmail",contactData.get("Email").toString() );
        formBody.add("contactPhone",contactData.get("PhoneNumber").toString() );
        Hotel_Debug.out("hotelAllocatePacketList :: " + hotelAllocatePacketList);
        // Guests become indexed form fields in list order, e.g. two guests produce
        // guest[0][title]… and guest[1][title]…; an empty list sends contact data only.
        for( int i = 0; i < hotelAllocatePacketList.size(); i++) {
            formBody.add( "guest[" + i + "][title]" , hotelAllocatePacketList.get(i).get("Title").toString() );
            formBody.add( "guest[" + i + "][firstname]" , hotelAllocatePacketList.get(i).get("Firstname").toString()  );
            formBody.add( "guest[" + i + "][lastname]" , hotelAllocatePacketList.get(i).get("Lastname").toString() );

            String smoking = "0";
            String smokingPreference = hotelAllocatePacketList.get(i).get("SmokingPreference").toString();
            // Only the exact value "NoneSmoke" maps to smoking 0; any other value, including an
            // empty string or different casing, sends 1.
            if( smokingPreference.equals("NoneSmoke") ) {
                smoking = "0";
                formBody.add( "guest[" + i + "][smoking]",  "0" );
            }else{
                smoking = "1";
                formBody.add( "guest[" + i + "][smoking]", "1" );
            }
            formBody.add( "guest[" + i + "][countryOfPassport]", hotelAllocatePacketList.get(i).get("CountryOfPassport2A").toString() );


            Hotel_Debug.out("guestguest[" + i + "][title]" +  hotelAllocatePacketList.get(i).get("Title").toString());
            Hotel_Debug.out("guestguest[" + i + "][firstname]" +  hotelAllocatePacketList.get(i).get("Firstname").toString() );
            Hotel_Debug.out("guestguest[" + i + "][lastname]" + hotelAllocatePacketList.get(i).get("Lastname").toString() );
            Hotel_Debug.out("guestguest[" + i + "][smoking]" + smoking );
            Hotel_Debug.out("guestguest[" + i + "][countryOfPassport]" +   hotelAllocatePacketList.get(i).get("CountryOfPassport2A").toString());
        }


        Hotel_Debug.out("specialRequestBeforeAllocate :: " + contactData.get("SpecialRequest").toString());
        try {
            specialRequest = contactData.get("SpecialRequest").toString();
        }catch (Exception e){

        }
        // specialRequest is always sent, as an empty string if reading it fails.
        formBody.add( "specialRequest", specialRequest );

        formBody.add( "preferredCurrency", myCurrency );


        Hotel_Debug.out("contactcontactTitle :: " + contactData.get("Title").toString());
        Hotel_Debug.out("contactcontactFirstname :: " + contactData.get("Firstname").toString() );
        Hotel_Debug.out("contactcontactLastname :: " + contactData.get("Lastname").toString() );
        Hotel_Debug.out("contactcontactEmail :: " + contactData.get("Email").toString() );
        Hotel_Debug.out("contactcontactPhone :: " + contactData.get("PhoneNumber").toString() );
        Hotel_Debug.out("contactcontactspecialRequest :: " + specialRequest );
        Hotel_Debug.out("contactcontactpreferredCurrency :: " + myCurrency );
        Hotel_Debug.out("idRoomAvalible :: " + roomID);


        // The body is built once here, after every field has been added; fields added to the
        // builder later would not be sent.
        FormBody formRequestBody = formBody.build();
        Hotel_Debug.out("formBody :: " + formRequestBody);

        Request request = new Request.Builder()
                .url("https://api.hotelbooking.example/api/hotel/allocate")
                .post(formRequestBody)
                .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  "+ Flights_FileConfix.getTokenAuthorization )
                .addHeader("Accept-Language", "" + Request_Lang)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .build();


        // Result keys are Status, Data and Code; Code "2" means a network failure, "0" an
        // unparsable body or a missing bookingInternalNo, and "1" a booking number that was
        // returned.
        final HashMap<String, Object> result = new HashMap<String, Object>();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

                Hotel_Debug.out("hotelAllocatemyResponseError :: "+e.getMessage());
                // Network failures report Code "2", which lets the delegate tell them apart from
                // server replies it could not use.
                result.put("Status", false);
                result.put("Data", null);
                result.put("Code", "2");

                delegate.hotelAllocateFinish(result);


            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String myResponse = response.body().string();
                Boolean hotelcode = false;

                JSONObject js = null;

                Boolean BookKING = false;
                Hotel_Debug.out("hotelAllocatemyResponseResponse :: "+myResponse);
                try {
                    js = new JSONObject(myResponse);
                    // The parsed response is stored globally before any field is checked, so even
                    // a reply without a booking number replaces the previous AllocateResponse.
                    globalvariable.AllocateResponse = js;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An unparsable body ends here with Code "0", skipping every global update below.
                if (js == null) {
                    result.put("Status", false);
                    result.put("Data", null);
                    result.put("Code", "0");
                    delegate.hotelAllocateFinish(result);
                    return;
                }

                //keep PaymentDetailsAtHotelArray in array before binding to data output
                try {
                    // Reset to null when the key is absent, so a value left by an earlier
                    // allocation never carries over.
                    globalvariable.PaymentDetailsAtHotelArray = js.getJSONArray("payAtHotelPaymentDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                    globalvariable.PaymentDetailsAtHotelArray = null;
                }

                Hotel_Debug.out("PaymentDetailsAtHotelArray :: " + globalvariable.PaymentDetailsAtHotelArray);

                // Defaults to false when cancellationPolicyChanged or its isChange field is
                // missing.
                boolean isChange = false;
                try {
                    isChange = js.getJSONObject("cancellationPolicyChanged").getBoolean("isChange");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Cancellation and remark are overwritten only when the policy changed; otherwise
                // they keep whatever an earlier call stored.
                if(isChange) {

                    try {
                        JSONArray cancelArr = js.getJSONObject("cancellationPolicyChanged").getJSONObject("cancellationPolicy").getJSONArray("cancellationPolicyDetail");
                        globalvariable.Cancellation = cancelArr.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray remarkArr = js.getJSONObject("cancellationPolicyChanged").getJSONObject("cancellationPolicy").getJSONArray("remark");
                        globalvariable.remark = remarkArr.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                String bookingNum = "";
                try {
                    // getString also converts a numeric value, e.g. 12345 becomes "12345"; the
                    // flag becomes true only when the key exists.
                    bookingNum = js.getString("bookingInternalNo");
                    hotelcode = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    hotelcode = false;
                }

                Hotel_Debug.out("bookingNum :: "+bookingNum);

                // Any booking number, including "0", gives Status true, Code "1" and the whole
                // response as Data.
                if(hotelcode){
                    if(bookingNum.equals("0")){
                        result.put("Status",hotelcode);
                        result.put("Data", js);
                        result.put("Code", "1");
                    }else{
                        result.put("Status", hotelcode );
                        result.put("Data", js);
                        result.put("Code", "1");

                    }
                }else{
                    // A reply without bookingInternalNo reports Status false and Code "0", the
                    // same as an unparsable body.
                    result.put("Status", hotelcode );
                    result.put("Data", null);
                    result.put("Code", "0");

                }

                Hotel_Debug.out("resultDataAllocate :: "+String.valueOf(result));
                delegate.hotelAllocateFinish(result);
            }
        });

    }



    /**
     * Posts card details for an existing booking; the expiry month and year arrive as separate
     * strings and are merged into one date field.
     */
    public void bookingPayAtHotel(final Context context
            ,final String bookingCode
            ,final String mCardType
            ,final String mExpiryMonth
            ,final String mExpiryYear
            ,final String mCreditCardNo
            ,final String mCardholderName
            ,final String mCVCNo) {

        String myKey_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;


        if( myKey_lang == null  || myKey_lang.equals("") || myKey_lang.equals(" ")  ){
            myKey_lang = "en";
        }

        // Same language normalisation as the other methods: th, en, ja and ru are upper-cased, zh
        // becomes CN, and others pass through.
        String Request_Lang = myKey_lang;
        if( myKey_lang.equals("th") || myKey_lang.equals("TH")  ){
            Request_Lang = "TH";
        }else if( myKey_lang.equals("en") || myKey_lang.equals("EN")  ){
            Request_Lang = "EN";
        }else if( myKey_lang.equals("ja") || myKey_lang.equals("JA")  ){
            Request_Lang = "JA";
        }else if( myKey_lang.equals("ru") || myKey_lang.equals("RU")  ){
            Request_Lang = "RU";
        }else if( myKey_lang.equals("zh") || myKey_lang.equals("ZH")  ){
            Request_Lang = "CN";
        }

        FormBody.Builder formBody = new FormBody.Builder();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // expiry date as yyyy-MM-01 from a two-digit year
        String TempExpiryDate = "";
        // Month is used as given, without padding: year "27" with month "03" gives "2027-03-01",
        // but month "3" gives "2027-3-01".
        TempExpiryDate = "20"+mExpiryYear+ "-" +mExpiryMonth+"-"+"01";

        // bookingCode is sent under the same bookingInternalNo field that allocation returns.
        formBody.add("bookingInternalNo",bookingCode);
        formBody.add("cardType",mCardType );
        formBody.add("cardExpiryDate",TempExpiryDate);
        formBody.add("cardCardNumber",mCreditCardNo );
        formBody.add("cardHolderName",mCardholderName );
        formBody.add("cardCVC",mCVCNo );


        Hotel_Debug.out("PayAtHotellbookingInternalNo:: "+bookingCode);
        Hotel_Debug.out("PayAtHotellcardType:: "+mCardType);
        Hotel_Debug.out("PayAtHotellcardExpiryDate:: "+TempExpiryDate);
        Hotel_Debug.out("PayAtHotellcardHolderName:: "+mCardholderName );


        FormBody formBodys = formBody.build();

        Hotel_Debug.out("formBody :: " + formBodys);

        Request request = new Request.Builder()
                .url("https://api.hotelbooking.example/api/hotel/bookingPayAtHotel")
                .post(formBodys)
                .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", ""+Request_Lang )
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .build();


        // Result keys are Status and Data only; there is no Code key here.
        final HashMap<String, Object> result = new HashMap<String, Object>();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Hotel_Debug.out("bookingPayAtHotelError :: "+e.getMessage());

                result.put("Status", false );
                result.put("Data", null );
                delegate.hotelbookingPayAtHotelFinish(result);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String myResponse = response.body().string();
                Boolean hotelcode = false;
                JSONObject js = null;
                Boolean BookKING = false;

                Hotel_Debug.out("bookingPayAtHotelResponse :: "+myResponse);

                try {
                    js = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {

                    // Status mirrors the server's status field and Data is always the parsed
                    // response; a missing status key gives false with the JSON, and an unparsable
                    // body (js null) gives false with null Data.
                    hotelcode = js.getBoolean("status");
                    if( hotelcode ){
                        result.put("Status", hotelcode );
                        result.put("Data", js );
                    } else {
                        result.put("Status", hotelcode );
                        result.put("Data", js );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                     result.put("Status", false );
                     result.put("Data", js );
                }
                // Called once per response, after the map has been filled.
                delegate.hotelbookingPayAtHotelFinish(result);


            }
        });

    }




    /**
     * Returns the 32-character lower-case hex MD5 of s encoded with the platform default charset;
     * it is static and used for the geo-search hash.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0–255, e.g. byte -1 becomes 255 and
                // "ff", instead of "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit values so each byte gives exactly two characters, e.g. 0x0a
                // becomes "0a", not "a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable, in which case an empty string goes
        // into the hash.
        return "";
    }

}

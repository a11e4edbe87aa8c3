/*
 * Shows the list of available hotels from a shared JSON array, with a header summing up the stay
 * and an action bar title that carries the hotel count. onCreateView fills the header and title,
 * points CenterList at that shared array and calls Listviewddata, which turns each entry into a
 * list item through GetSearchResults and the small JSON getters. Tapping a row shows a progress
 * HUD and calls getHotelsDetail, which fetches that hotel's detail over HTTP. A parsed reply is
 * stored in the Hotel_Global singleton before the detail screen opens, and a failed or unparsable
 * one ends in a popup. State is shared through that singleton and static fields of other classes,
 * such as Hotel_Setting_Filter.check_onclick_intent, which a tap sets to 1.
 */
package com.SyveLor.slidingmenuFilter.fragment;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_DetailDescription2;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_ItemDetails_List_New;
import com.cyvezo.SyveLor.Hotel_ItemListBaseAdapter_List;
import com.cyvezo.SyveLor.Hotel_ItemListBaseAdapter_List_NO_data;
import com.cyvezo.SyveLor.Hotel_ItemListBaseAdapter_List_Prie_New;
import com.cyvezo.SyveLor.Hotel_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.RateCurency;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMain_slidingmenuFilter_Hotel_2 extends Fragment implements
        DialogInterface.OnCancelListener {

    private View rootView, footerrootView;
    private ListView listview;

    /**
     * Row count handed to the price adapter; it starts at 1 and is replaced by the result size
     * when there is price data.
     */
    private int hotel_long_data = 1;

    String formatDate = "yyyy-MM-dd";
    private ActionBar actionBar;
    private TextView detailResutTextView;

    private Hotel_Global globalvariable;
    private LayoutInflater inflaterView;
    private ProgressHUD mProgressHUD;

    private Hotel_ItemListBaseAdapter_List Hotel_ItemListBaseAdapter_ListAdapter;
    private Hotel_ItemListBaseAdapter_List_Prie_New Hotel_ItemListBaseAdapter_List_Prie_ListAdapter;

    private LinearLayout fillview;
    private Boolean showPopup;

    /*============================================================================*/
    private GoogleMap map;
    // Add MapView
    private MapView mapView;
    private boolean zoom_googlemaps = true;
    private LinearLayout mainView;

    private Marker lastOpened = null;
    private HashMap<Marker, Object> markerData = new HashMap<Marker, Object>();

    /**
     * Holds the same array object as Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 once
     * onCreateView runs, so list positions and tap positions index the same entries.
     */
    private JSONArray CenterList = new JSONArray();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Get global variable
        globalvariable = Hotel_Global.getInstance();
        // Cleared on every view creation, so the title below is built from the else branch.
        globalvariable.SearchByLocation = false;

        inflaterView = inflater;
        rootView = inflaterView.inflate(R.layout.fragment_main_slidefilter, null);

        listview = (ListView) rootView.findViewById(R.id.listResultsView);

        String resultTxt;
        String AmountUnitRoomTxt;
        String AmountUnitAdultTxt;
        String AmountUnitChildrenTxt;

        String DateCheckinTxt;
        String DateCheckOutTxt;

        // Both dates use "dd MMM" and appear in brackets after the night count in the header.
        DateCheckinTxt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckin);
        DateCheckOutTxt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckOut);

        // Nights and stay dates
        resultTxt = getString(R.string.Prices_for) + " " + globalvariable.AmountNight + " " + getString(Hotel_Util.UnitNight(globalvariable.AmountNight))+"  ( " +DateCheckinTxt +" - "+DateCheckOutTxt+" )";

        // 1st AmountRoom,
        AmountUnitRoomTxt = getString(Hotel_Util.UnitRoom(globalvariable.AmountRooms)) + ": " + globalvariable.AmountRooms + " ";
        // 2nd getString AmountUnitAdult
        AmountUnitAdultTxt = getString(Hotel_Util.UniAudlt(globalvariable.AmountAdults)) + ": " + globalvariable.AmountAdults + " ";
        // 3rd getString AmountUnitChildren
        AmountUnitChildrenTxt = getString(Hotel_Util.UnitChildren(globalvariable.AmountChild)) + ": " + globalvariable.AmountChild;
        // The second header line joins the room, adult and child counts, each labelled with a unit
        // string that Hotel_Util picks from the count.
        resultTxt += "\n" + AmountUnitRoomTxt + AmountUnitAdultTxt + AmountUnitChildrenTxt;

        detailResutTextView = (TextView) rootView.findViewById(R.id.detailResutText);
        detailResutTextView.setText(resultTxt);

        actionBar = getActivity().getActionBar();

        String displayText = "";
        if (globalvariable.SearchByLocation) {
            displayText = getResources().getString(R.string.Find_hotel_near_me);
        } else {
            Log.d("Find_hotel_near_me" , " 2");
            // When check_onclick_intent is not 0, displayText stays empty and the title shows only
            // the bracketed hotel count.
            if(Hotel_Setting_Filter.check_onclick_intent == 0) {
                displayText = globalvariable.displayLocation != null ? globalvariable.displayLocation : getResources().getString(R.string.Find_hotel_near_me);
            }
        }

        // The title is HTML in a white font, e.g. a location of "Bangkok" and 25 entries gives
        // "Bangkok (25 " followed by the Hotel string and ") ".
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + displayText + " (" + Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2.length() + " " + getResources().getString(R.string.Hotel) + ") " + "</font>"));

        CenterList = Hotel_FileConfix_GetHotelsAvailable.jsonarrayV2 ;
        Listviewddata();

        return rootView;
    }

    private void Listviewddata() {

        LayoutInflater inflaterfo = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loading footer is hidden in the no-data branch below.
        footerrootView = inflaterfo.inflate(R.layout.layout_loading_item, null, false);

        // Set Listview
        ArrayList<Hotel_ItemDetails_List_New> _results;
        _results = GetSearchResults();

        // Only check_data value 2 counts as having hotel data; any other value shows the no-data
        // adapter, whatever CenterList holds.
        if (Hotel_FileConfix_GetHotelsAvailable.check_data == 2) {

            hotel_long_data = _results.size();

            // Pass results to ListViewAdapter Class
            Hotel_ItemListBaseAdapter_List_Prie_ListAdapter = new Hotel_ItemListBaseAdapter_List_Prie_New(getActivity(), _results, hotel_long_data);

            // Binds the Adapter to the ListView
            listview.setAdapter(Hotel_ItemListBaseAdapter_List_Prie_ListAdapter);

        } else {
            // ListView Adapter for no_data
            Hotel_ItemListBaseAdapter_List_NO_data Hotel_ItemListBaseAdapter_List_NO_Data_LisrAdapter = new Hotel_ItemListBaseAdapter_List_NO_data(getActivity());
            Hotel_ItemListBaseAdapter_List_NO_Data_LisrAdapter.notifyDataSetChanged();
            footerrootView.setVisibility(View.GONE);

            // Binds the Adapter to the ListView
            listview.setAdapter(Hotel_ItemListBaseAdapter_List_NO_Data_LisrAdapter);

        }
        // Capture Listview item click
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard keeps a tap on the no-data row from indexing an empty CenterList.
                if (CenterList.length() > 0) {
                    Hotel_Setting_Filter.check_onclick_intent = 1;

                    String HotelIdTxt;
                    String destinationIdTxt;
                    JSONObject objV2 = null;
                    try {
                        // Position i maps straight to CenterList because GetSearchResults builds
                        // the rows in the same order.
                        objV2 = CenterList.getJSONObject(i);

                        HotelIdTxt = objV2.getString("id");
                        // If "id" or "destinationId" is missing, the JSONException is caught
                        // before hudLoad, so no HUD is shown and no request is sent.
                        destinationIdTxt = objV2.getString("destinationId");

                        hudLoad();

                        getHotelsDetail(getActivity(), HotelIdTxt);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Builds one list item per CenterList entry, in array order, reading each field through the
     * getters below.
     */
    private ArrayList<Hotel_ItemDetails_List_New > GetSearchResults() {
        ArrayList<Hotel_ItemDetails_List_New> results = new ArrayList<Hotel_ItemDetails_List_New>();

        for (int i = 0; i < CenterList.length(); i++) {
            JSONObject object =null;

            Hotel_ItemDetails_List_New resultsPrice;
            resultsPrice = new Hotel_ItemDetails_List_New();

            // Get Json Array from JsonObject Data
            try {
                object = CenterList.getJSONObject(i);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // object stays null if the entry at i is not a JSON object.
            Hotel_Debug.out("CenterListOBJ :: " + object);
            // Set Description

            resultsPrice.setName(getNameHotel(object));
            // The integer star rating is turned into an image by Hotel_Util.ImageStart; a missing
            // rating arrives as 0.
            resultsPrice.setStarRating(Hotel_Util.ImageStart(getStarRate(object)));
            // A missing area name comes back null from getArea and is replaced with an empty
            // string.
            resultsPrice.setAreaName(Hotel_Util.checkNull(getArea(object), ""));

            String Currency;
            Currency = (String) globalvariable.myCurrency.get("Currency");

            Hotel_Debug.out("FragmentGetPriceToday :: " + getPriceToday(object));
            // The per-night price from getPriceToday goes through RateCurency.change with "USD"
            // before it is stored as the display price.
            String PriceToRussia =   RateCurency.change(getPriceToday(object), "USD");

            Hotel_Debug.out("PriceToRussia :: " + PriceToRussia);
            resultsPrice.setPrice(PriceToRussia );

            resultsPrice.setPhotoPath(getphotoGalleryHotel(object));
            results.add(resultsPrice);
        }
        Hotel_Debug.out("CenterListJsonresults :: " + results);
        return results;
    }

    /**
     * Returns null when the entry has no "name" key.
     */
    public String getNameHotel(JSONObject obj) {

        String obName = null;

        try {
            obName = obj.getString("name");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return obName;
    }

    /**
     * Returns only the first photo path; a missing "photoGallery" key or an empty array both give
     * null.
     */
    public String getphotoGalleryHotel(JSONObject obj) {

        JSONArray photoGalleryArray = null;

        try {
            photoGalleryArray = obj.getJSONArray("photoGallery");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        String al_Istr_photoGallery = null;

        if (photoGalleryArray != null) {
            try {
                al_Istr_photoGallery = photoGalleryArray.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return al_Istr_photoGallery;
    }

    /**
     * Defaults to 0 when "starRating" is missing or not an integer.
     */
    public int getStarRate(JSONObject obj) {

        int istarRa = 0;
        try {
            istarRa = obj.getInt("starRating");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return istarRa;
    }

    /**
     * Returns null when "areaName" is missing; GetSearchResults swaps that for an empty string.
     */
    public String getArea(JSONObject obj) {

        String obArea = null;

        try {
            obArea = obj.getString("areaName");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return obArea;
    }

    /**
     * Turns the total stay price into a per-night value, e.g. "1,200" loses its comma, parses to
     * 1200.0, and with 3 nights becomes 400.0. Only JSONException is caught, so a missing "price"
     * key returns 0.0, and with AmountNight at 0 the double division gives Infinity.
     */
    public Double getPriceToday(JSONObject obj) {
        Double PriceToday = 0.0;
        try {
            String obgetPriceToday = obj.getString("price").replace(",", "");
            PriceToday = Double.parseDouble(obgetPriceToday);
            PriceToday = PriceToday / globalvariable.AmountNight;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PriceToday;
    }

    /**
     * Language codes map as th to TH, en to EN, ja to JA, ru to RU and zh to CN; a null or blank
     * value becomes EN, and any other code is sent as it is in the Accept-Language header.
     */
    public void getHotelsDetail(Context context, final String HotelId) {

        String lang;
        lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }

        // check language
        if((lang.equals("th")) || (lang.equals("TH"))){
            lang = "TH";
        }else if((lang.equals("en")) || (lang.equals("EN"))){
            lang = "EN";
        }else if((lang.equals("ja")) || (lang.equals("JA"))){
            lang = "JA";
        }else if((lang.equals("ru")) || (lang.equals("RU"))){
            lang = "RU";
        }else if((lang.equals("zh")) || (lang.equals("ZH"))){
            lang = "CN";
        }

        String get_HotelsDetail_url = "https://api.hotels-app.example/api/hotel/detail?hotelId=" + HotelId;
        Hotel_Debug.out("HotelIdHotelId :: " + HotelId);

        // A new client is built for each request, with 10 second connect and write timeouts and a
        // 60 second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(get_HotelsDetail_url)
                .get()
                .addHeader("Authorization", "Bearer  "+Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lang)
                .build();

        // OkHttp runs both callbacks on its own background thread, so onFailure posts its result
        // to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No activity: the screen was left or recreated while the request was pending.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultData_GetHotelsAvailableByHotelIdFinish(null, false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the activity check because OkHttp lets a body be read
                // only once and it must be consumed either way.
                final String myResponse = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                Hotel_Debug.out("myResponseDetailHotel :: " + myResponse);
                // The global HotelID is set only once a response arrives, so a failed request
                // leaves the previous value.
                globalvariable.HotelID = HotelId;
                Hotel_Debug.out("showHotelID :: " + globalvariable.HotelID);

                // A body that is not valid JSON is reported like a failed request.
                JSONObject feedObjectDetailHotel = null;
                try {
                    feedObjectDetailHotel = new JSONObject(myResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing through onFailure makes a bad body show the same popup and dismiss
                    // the HUD as a network error.
                    onFailure(call, new IOException(e));
                    return;
                }

                Hotel_Debug.out("myResponseObjFragment :: " + feedObjectDetailHotel);
                resultData_GetHotelsAvailableByHotelIdFinish(feedObjectDetailHotel, true);

            }
        });
    }

    /**
     * Success stores the detail JSON in the singleton, where the detail screen can read it, and
     * then opens that screen; failure shows the no-results popup and closes the HUD.
     */
    private void resultData_GetHotelsAvailableByHotelIdFinish(JSONObject myJObject, boolean result) {
        if (result) {
            globalvariable.SelectedHotel = myJObject;
            new ToResultView().execute();
        } else {

            popup(null, getActivity().getString(R.string.No_results_from_your_search_Please_try_again), 0, getString(R.string.Done));

            try {
                // Any exception here, including a null HUD, is swallowed so the popup still stays
                // on screen.
                mProgressHUD.dismiss();
            } catch (Exception E) {
            }
        }
    }

    /**
     * Opens Hotel_DetailDescription2 with the FROMLIST extra set to true after marking the tap in
     * check_onclick_intent.
     */
    private class ToResultView extends AsyncTask<Void, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            Hotel_Debug.out("CenterListV2length :: " + CenterList.length());
            Hotel_Setting_Filter.check_onclick_intent = 1;
            intent = new Intent(getActivity(), Hotel_DetailDescription2.class);
            intent.putExtra("FROMLIST", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void temp) {
        }
    }

    // hudLoad
    @Override
    public void onStart() {
        // A HUD still showing when the fragment starts again, such as after returning from the
        // detail screen, is closed and released here, since a successful request does not close
        // it.
        super.onStart();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    /**
     * The message depends on the CHNAGE_SEARCH flag, and this fragment is passed as the cancel
     * listener, whose onCancel does nothing.
     */
    public void hudLoad() {
        String PleaseWait;
        if (globalvariable.CHNAGE_SEARCH) {
            PleaseWait = getString(R.string.Loading_new_hotels);
        } else {
            PleaseWait = getString(R.string.Please_Wait);
        }

        mProgressHUD = ProgressHUD.show(getActivity(), PleaseWait, true, false, this);
    }
    // end hudLoad

    // showPopup
    public void popup(final String title, String info, final int statu, final String btnName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // With cancel disabled, the back key cannot close the dialog, so only the button can.
        builder.setCancelable(false); // Not close  popup
        builder.setMessage(info);

        // The button has no action of its own; pressing it just closes the dialog.
        builder.setPositiveButton(btnName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}

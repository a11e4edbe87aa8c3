/*
 * Shows a list of priced flight packages and the header and action-bar text that describe the
 * search. onCreateView reads the shared Flights_Global and Hotel_Global singletons and static
 * fields of Flights_FileConfix and Flights_Setting_Filter. It fills the header, then uses
 * Flights_Setting_Filter.cacheStatus to choose one of three views: the result list, a no-data row,
 * or a loading animation. Listviewddata turns the stored raw and Gson-parsed response into rows
 * sorted by price and writes them back to shared static fields; ListviewFlightMutidata reuses that
 * sorted list for multi-city searches. GetFlightssAvailableByFlightsId posts a lookup request and
 * sends every outcome to resultData_GetFlightssAvailableByFlightsIdFinish. Each lifecycle callback
 * that checks the progress dialog dismisses it and sets the field back to null.
 */
package com.SyveLor.slidingmenuFilter.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cyvezo.SyveLor.Flights_FileConfix;
import com.cyvezo.SyveLor.Flights_FileConfix_GetFlightsAvailable;
import com.cyvezo.SyveLor.Flights_Global;
import com.cyvezo.SyveLor.Flights_ItemListBaseAdapter_List_Prie;
import com.cyvezo.SyveLor.Flights_ItemListBaseAdapter_List_Prie_Multi;
import com.cyvezo.SyveLor.Flights_Packages_Data;
import com.cyvezo.SyveLor.Flights_Packages_Data_Muti;
import com.cyvezo.SyveLor.Flights_Results_Data;
import com.cyvezo.SyveLor.Flights_Results_Data_Multi;
import com.cyvezo.SyveLor.Flights_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_UtilSorting;
import com.cyvezo.SyveLor.LocaleHelper;
import com.cyvezo.SyveLor.ProgressHUD;
import com.cyvezo.SyveLor.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scroll and cancel callbacks this class declares for its interfaces have empty bodies. The
 * list's scrolling is tracked by separate anonymous listeners that the two list builders attach.
 */
public class FragmentMain_slidingmenuFilter_Flight_2 extends Fragment
        implements AbsListView.OnScrollListener, DialogInterface.OnCancelListener {
    private ActionBar actionBar;
    /**
     * Number of rows passed to the adapter. It holds the count of departure indices in the
     * one-way/return case and the count of all entries in the multi-city case.
     */
    private int Flights_long_data = 1;
    private LayoutInflater inflaterView;
    private View rootView;
    private ListView listview;
    private TextView detailResutTextView, detailResutText1 , noResult , chooseFlight;
    private Flights_Global globalvariable;
    private Hotel_Global globalvariablehotel;
    private Boolean showPopup;
    private LayoutInflater factory;
    private ProgressHUD mProgressHUD;
    private Flights_ItemListBaseAdapter_List_Prie flights_ItemListBaseAdapter_List_Prie;
    private LinearLayout fillview;
    private LinearLayout mainView, load_nodata, flight_tap_bar;
    /**
     * Travel class labels in the order economy, premium economy, business, first, so index 0 to 3
     * matches Flights_FileConfix.Select_flights_Class.
     */
    private String[] items;
    private GoogleMap map;
    private MapView mapView;
    String formatDate = "yyyy-MM-dd";
    private Flights_ItemListBaseAdapter_List_Prie_Multi flights_itemListBaseAdapter_list_prie_multi;
    private boolean zoom_googlemaps = true;
    private Marker lastOpened = null;
    private HashMap<Marker, Object> markerData = new HashMap<Marker, Object>();

    @Override
    public View onCreateView(final LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        Flights_Setting_Filter.flight_activity = "back";
        globalvariable = Flights_Global.getInstance();
        globalvariablehotel = Hotel_Global.getInstance(); //Hotel
        this.inflaterView =inflaterView;
        // A second inflater taken from the system service; View_NoData uses it to build the
        // no-data row.
        factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's root parameters are not applied here. This
        // view is returned at the end of the method and searched by SetLoading.
        rootView = this.inflaterView.inflate(R.layout.fragment_main_slidefilter_flights, null);
        listview = rootView.findViewById(R.id.listResultsView);
        detailResutTextView = (TextView) rootView.findViewById(R.id.detailResutText);
        detailResutText1 = (TextView) rootView.findViewById(R.id.detailResutText1);
        load_nodata = (LinearLayout) rootView.findViewById(R.id.load_nodata);
        flight_tap_bar= (LinearLayout) rootView.findViewById(R.id.flight_tap_bar);
        noResult = rootView.findViewById(R.id.noResult);
        chooseFlight = rootView.findViewById(R.id.chooseFlight);
        ImageView image_send_to = (ImageView) rootView.findViewById(R.id.image_send_to);
        // Both branches set the same icon, so the arrow image is the same whatever getKeyreturn
        // holds.
        if(Flights_FileConfix.getKeyreturn.equals("G")){
            image_send_to.setImageResource(R.mipmap.ic_launcher_send);
        }else{
            image_send_to.setImageResource(R.mipmap.ic_launcher_send);
        }
        TextView go_to = (TextView) rootView.findViewById(R.id.go_to);
        TextView go_black = (TextView) rootView.findViewById(R.id.go_black);
        TextView titel_detail_flight = (TextView) rootView.findViewById(R.id.titel_detail_flight);
        // Runs before the getString calls below that read the class names and passenger labels.
        LocaleHelper.setLocale(this.getContext(), Hotel_FileConfix_GetHotelsAvailable.SelectedLocale); //Apply the language chosen in the settings

        items = new String[]{getString(R.string.flight_Class_Economy), getString(R.string.flight_Class_Premium_Economy),
               getString(R.string.flight_Class_Business), getString(R.string.flight_Class_First)};
        // tap bar View
        String dateTaptext = ""; String AirPortFromName = ""; String AirPortToName = "";
        // All header values start as empty strings. A branch that doesn't assign one leaves it
        // empty in the header and title; the "M" branch assigns none of them.
        String AirPortFrom = ""; String AirPortTo = "";// Filter tap bar

        // The promotion fields win over the multi-city key. Multi-city only sets the chooseFlight
        // text. Every other search reads its dates from DateCheckin/DateCheckOut and its airports
        // from the SelectedLocation_In/Out JSON objects.
        if (globalvariable.chooseFromDealPromotion) {
            dateTaptext = globalvariable.departureDate_Promotion;

            String date2 = globalvariable.returnDate_Promotion;
            AirPortFrom = globalvariable.departureAirport_Promotion;
            AirPortTo = globalvariable.arrivalAirportAirport_Promotion;
            go_to.setText(AirPortFrom);
            go_black.setText(AirPortTo);

        } else if (Flights_FileConfix.getKeyreturn.equals("M")) {
            chooseFlight.setText(getResources().getString(R.string.choose_flight));
        } else {
            // Dates are shown with the pattern "dd MMM yyyy", that is day, abbreviated month and
            // four-digit year.
            dateTaptext = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin);
            String date2 = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut);

            try {
                // The airport_name values become the display names, and the descriptor values read
                // below are shown in parentheses. If this lookup fails, both names stay empty.
                AirPortFromName = (String) globalvariable.SelectedLocation_In.get("airport_name");
                AirPortToName = (String) globalvariable.SelectedLocation_Out.get("airport_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                AirPortFrom = globalvariable.SelectedLocation_In.getJSONObject("airport").getString("descriptor");
                AirPortTo = globalvariable.SelectedLocation_Out.getJSONObject("airport").getString("descriptor");
            } catch (JSONException e) {
                e.printStackTrace();
                // If the In descriptor was read but the Out lookup failed, AirPortFrom keeps its
                // value and only AirPortTo is blanked.
                AirPortTo = "";
            }
        }

        // Repeats the assignment from the promotion branch so that every branch ends with these
        // two views set.
        go_to.setText(AirPortFrom);
        go_black.setText(AirPortTo);

        // Adults are always listed. Children are added when child > 0. When infance > 0 the text
        // is rebuilt with the children count included even if it is zero. For example, adult 2,
        // child 0, infance 1 gives "<Adult> 2, <Children> 0, <Infant> 1".
        String tapteet_2 =  getString(R.string.flight_Round_Adult) + " " + globalvariable.adult   ;
        /////Filter tap bar top
        if (globalvariable.child > 0) {
            tapteet_2 = getResources().getString(R.string.flight_Round_Adult) + " " + globalvariable.adult + ", " + getResources().getString(R.string.flight_Children) + " " + globalvariable.child  ;
        }
        if (globalvariable.infance > 0) {
            tapteet_2 = getString(R.string.flight_Round_Adult) + " " + globalvariable.adult + ", " + getString(R.string.flight_Children) + " " + globalvariable.child  + ", " + getString(R.string.flight_Infant) + " " +  globalvariable.infance   ;
        }

        titel_detail_flight.setText(AirPortFromName + " (" + AirPortFrom + ") - " + AirPortToName + " (" + AirPortTo + ")");
        detailResutTextView.setText(dateTaptext);
        // Select_flights_Class must be 0 to 3; any other value indexes past the items array and
        // throws.
        detailResutText1.setText(tapteet_2 + ",  " + items[Flights_FileConfix.Select_flights_Class]);


        actionBar = getActivity().getActionBar();
        // For multi-city the title lists each leg of the first fare. Segments is an array with one
        // inner array of flights per leg. Each leg shows its first flight's Departure and its last
        // flight's Arrival, so two legs give "1. A - B 2. B - C ".
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
        try {
            JSONArray myAppList = Flights_FileConfix.getOutput_data_Packages_4.getJSONObject("results").getJSONArray("Fares");
            StringBuilder itemsText = new StringBuilder();
            for (int i = 0; i < myAppList.getJSONObject(0).getJSONArray("Segments").length(); i++) {
                int size = myAppList.getJSONObject(0).getJSONArray("Segments").getJSONArray(i).length();

                String value = (i + 1) + ". " + myAppList.getJSONObject(0).getJSONArray("Segments").getJSONArray(i).getJSONObject(0).get("Departure") + " - "+ myAppList.getJSONObject(0).getJSONArray("Segments").getJSONArray(i).getJSONObject(size - 1).get("Arrival") +" ";
                itemsText.append(value);
                // The title is set on every pass, so the last call holds the text for all legs.
                actionBar.setTitle(Html.fromHtml("<font style='small' color='#ffffff'>" + itemsText + " </font>"));
            }

            // The subtitle runs from the first leg's first DepartureDateTime to the last leg's
            // first DepartureDateTime, so its end is a departure time and not an arrival.
            int departure = myAppList.getJSONObject(0).getJSONArray("Segments").length();
            String date2 = myAppList.getJSONObject(0).getJSONArray("Segments").getJSONArray(0).getJSONObject(0).getString("DepartureDateTime");
            String date1 = myAppList.getJSONObject(0).getJSONArray("Segments").getJSONArray(departure-1).getJSONObject(0).getString("DepartureDateTime");

            // Keeps only the text before 'T', the date part of the timestamp. The string must
            // contain 'T'; otherwise indexOf gives -1 and substring throws an exception that the
            // JSONException handler does not catch.
            String departure_date = date2.substring(0, date2.indexOf('T'));
            String arrival_date = date1.substring(0, date1.indexOf('T'));

            // Each date part is parsed as "yyyy-MM-dd" and then shown again as "EE dd MMM yyyy",
            // which puts an abbreviated weekday in front.
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date departure_date_value = null;
            Date arrival_date_value = null;
            try {
                departure_date_value = myFormat.parse(departure_date);
                arrival_date_value = myFormat.parse(arrival_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf_departure = new SimpleDateFormat("EE dd MMM yyyy");
            String departure_date_convert = sdf_departure.format(departure_date_value.getTime());
            SimpleDateFormat sdf_arrival = new SimpleDateFormat("EE dd MMM yyyy");
            String arrival_date_convert = sdf_arrival.format(arrival_date_value.getTime());

            actionBar.setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'>" + departure_date_convert + " - " + arrival_date_convert + " </font>"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            actionBar.setTitle(Html.fromHtml("<font style='small' color='#ffffff'>" + AirPortFromName + " (" + AirPortFrom + ") - " + AirPortToName + " (" + AirPortTo + ") </font>"));
            actionBar.setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'>" + dateTaptext + " </font>"));
        }
        final LinearLayout loading_data = (LinearLayout) rootView.findViewById(R.id.loading_data);
        // cacheStatus "1" builds the list: multi-city when getKeyreturn is "M", otherwise the
        // departure/return list. "2" shows the no-data row. Any other value shows the loading
        // animation.
        if (Flights_Setting_Filter.cacheStatus.equals("1")) {
            loading_data.setVisibility(View.GONE);
            load_nodata.setVisibility(View.GONE);
            if (Flights_FileConfix.getKeyreturn.equals("M")) {
                ListviewFlightMutidata();
            }else{
                Listviewddata();
            }
        }
        else if(Flights_Setting_Filter.cacheStatus.equals("2"))
        {
            loading_data.setVisibility(View.GONE);
            load_nodata.setVisibility(View.VISIBLE);
            View_NoData();
        } else {
            if (Flights_FileConfix.getKeyreturn.equals("M")) {
                // While loading in multi-city mode, the title and subtitle built above are
                // replaced with blank text.
                actionBar.setTitle(Html.fromHtml("<font style='small' color='#ffffff'> </font>"));
                actionBar.setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'></font>"));
            } else {
                actionBar.setTitle(Html.fromHtml("<font style='small' color='#ffffff'>" + AirPortFromName + " (" + AirPortFrom + ") - " + AirPortToName + " (" + AirPortTo + ") </font>"));
                actionBar.setSubtitle(Html.fromHtml("<font style='small' color='#ffffff'>" + dateTaptext + " </font>"));
            }

            load_nodata.setVisibility(View.GONE);
            loading_data.setVisibility(View.VISIBLE);
            SetLoading();
        }


        // Closes a progress dialog left open from an earlier call, the same check the lifecycle
        // callbacks run.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }


        // Cleared on every view creation, after the branch above has run.
        Flights_Setting_Filter.flight_return_data = false;
        return rootView;
    }
    /**
     * Appends one inflated row with the "load new" text to load_nodata. rootView is freshly
     * inflated on each pass through onCreateView, so each view gets a single row.
     */
    private void View_NoData() {
        LinearLayout fillview_filter = (LinearLayout) factory.inflate(R.layout.fligthdetailloadnodata, null);
        TextView load_new_search = (TextView) fillview_filter.findViewById(R.id.text_frome_to);
        load_new_search.setText(getString(R.string.flight_load_new));
        load_nodata.addView(fillview_filter);
    }

    /**
     * Picks an animated loading resource from the "ID" entry of Hotel_Global.myLnag. Only "en",
     * "ja", "ru", "th" and "zh" load an animation; any other value leaves the ImageView as the
     * layout set it. The Glide target used here can display animated drawables.
     */
    private void SetLoading() {
        final ImageView imageViewLoading = (ImageView) rootView.findViewById(R.id.spinnerImageView);
        GlideDrawableImageViewTarget imageViewTargetSetLoading;
        imageViewTargetSetLoading = new GlideDrawableImageViewTarget(imageViewLoading);
        //Loading animation in the current language
        String setLag = (String) globalvariablehotel.myLnag.get("ID");
        // A missing ID becomes " ", which matches none of the language checks, so the equals calls
        // below cannot fail on null.
        if (setLag == null || setLag.equals(null)) {
            setLag =" ";
        }
        if (setLag.equals("en")){
            Glide.with(getContext())
                    .load(R.raw.loading_en)
                    .into(imageViewTargetSetLoading);

        }else if (setLag.equals("ja")){
            Glide.with(getContext())
                    .load(R.raw.loading_ja)
                    .into(imageViewTargetSetLoading);
        }else if (setLag.equals("ru")){
            Glide.with(getContext())
                    .load(R.raw.loading_ru)
                    .into(imageViewTargetSetLoading);
        }else if (setLag.equals("th")){
            Glide.with(getContext())
                    .load(R.raw.loading_th)
                    .into(imageViewTargetSetLoading);
        }else if (setLag.equals("zh")){
            // The "zh" language uses the loading_cn resource.
            Glide.with(getContext())
                    .load(R.raw.loading_cn)
                    .into(imageViewTargetSetLoading);
        }
    }

    /**
     * Reads one response in two forms: the Gson model parsed from getOutput_data_Packages_3 and
     * the raw JSON in getOutput_data_Packages_4. Both are walked by the same fare index y and
     * package index k, so the two must list fares and packages in the same order. Price fields are
     * written into the raw package objects, which org.json returns by reference, so
     * getOutput_data_Packages_4 itself gains the new fields.
     */
    private void Listviewddata() {
        Gson gson = new Gson();

        // Both static fields point to the same parsed object.
        Flights_FileConfix.getOutput_data_PackagesReturn_2 = Flights_FileConfix.getOutput_data_Packages_2 = gson.fromJson(Flights_FileConfix.getOutput_data_Packages_3, Flights_Results_Data.class);

        // The discount amount and its maximum are ints taken once and then used for every package.
        int value_Discount =  Flights_FileConfix.getOutput_data_Packages_2.getResults().getDiscount().getDiscountAmount();
        int value_DiscountMax =  Flights_FileConfix.getOutput_data_Packages_2.getResults().getDiscount().getDiscountMaximum();
        try {
            JSONArray Flights_data_old = new JSONArray();
            JSONArray myAppList = Flights_FileConfix.getOutput_data_Packages_4.getJSONObject("results").getJSONArray("Fares");

            // Both branches compute the same values. The Departure branch stops at the Gson
            // package count and the other at the raw JSON package count, so these counts must
            // agree or get(k) and getJSONObject(k) fail.
            for(int y = 0 ;y<myAppList.length() ;y++){
                if (myAppList.getJSONObject(y).get("Leg").equals("Departure")){
                    for (int k = 0; k < Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().size(); k++) {
                        // Each price is multiplied by its passenger count. With adult 2 and child
                        // 1, for example, the total is 2 × AdultPrice + ChildPrice, plus 0 ×
                        // InfantPrice.
                        double adult_price = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getAdultPrice() * globalvariable.adult;
                        double child_price = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getChildPrice() * globalvariable.child;
                        double infance_price = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getInfantPrice() * globalvariable.infance;
                        double total_price = adult_price + child_price + infance_price;
                        // promotion discount per segment, capped at the maximum
                        double Discount_promotion_default = (Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getSegments().size() * value_Discount);

                        if (Discount_promotion_default  > value_DiscountMax) {
                            Discount_promotion_default = value_DiscountMax;
                        }

                        double adult_originalprice = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getAdultOriginalPrice() * globalvariable.adult;
                        double child_originalprice = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getChildOriginalPrice() * globalvariable.child;
                        double infance_originalprice = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getInfantOriginalPrice() * globalvariable.infance;
                        double total_Originalprice = infance_originalprice + child_originalprice + adult_originalprice;

                        // Discount_api is the original total minus the price when the original is
                        // higher; for example, 1200 and 1000 give 200. Otherwise the original
                        // total is lowered to the price, so TotalOriginalPrice is never below
                        // PrieTotal.
                        double Discount_api;
                        if(total_Originalprice > total_price) {
                            //discount api
                            Discount_api = total_Originalprice - total_price;
                        }else{//no discount
                            total_Originalprice = total_price;
                            Discount_api = 0.0;
                        }
                        // Leg, Departure and Segments are copied from the fare onto each package,
                        // so every flattened row carries its own fare data after sorting.
                        JSONObject data_Flights = myAppList.getJSONObject(y).getJSONArray("Packages").getJSONObject(k);
                        data_Flights.put("Leg",myAppList.getJSONObject(y).get("Leg")) ;
                        data_Flights.put("Departure",myAppList.getJSONObject(y).get("Departure"));
                        data_Flights.put("Segments",myAppList.getJSONObject(y).getJSONArray("Segments"));
                        data_Flights.put("TotalOriginalPrice", total_Originalprice) ;
                        data_Flights.put("PrieTotal",total_price) ;
                        data_Flights.put("PrieTotalDiscount",total_price - Discount_promotion_default);
                        data_Flights.put("DiscountTotal",Discount_promotion_default);
                        data_Flights.put("DiscountAPi",Discount_api);
                        // Packages from every leg end up in one array, which is sorted next.
                        Flights_data_old.put(data_Flights);
                    }
                }else{
                    // Same calculation as the departure branch, except that the loop is bounded by
                    // the raw JSON package count.
                    for (int k = 0; k < myAppList.getJSONObject(y).getJSONArray("Packages").length(); k++) {
                        double adult_price = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getAdultPrice() * globalvariable.adult;
                        double child_price = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getChildPrice() * globalvariable.child;
                        double infance_price = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getInfantPrice() * globalvariable.infance;
                        double total_price = adult_price + child_price + infance_price;
                        // promotion discount per segment, capped at the maximum
                        double Discount_promotion_default = (Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getSegments().size() * value_Discount);

                        if (Discount_promotion_default  > value_DiscountMax) {
                            Discount_promotion_default = value_DiscountMax;
                        }

                        double adult_originalprice = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getAdultOriginalPrice() * globalvariable.adult;
                        double child_originalprice = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getChildOriginalPrice() * globalvariable.child;
                        double infance_originalprice = Flights_FileConfix.getOutput_data_Packages_2.getResults().getFares().get(y).getPackages().get(k).getInfantOriginalPrice() * globalvariable.infance;
                        double total_Originalprice = infance_originalprice + child_originalprice + adult_originalprice;

                        double Discount_api;
                        if(total_Originalprice > total_price) {
                            //discount api
                            Discount_api = total_Originalprice - total_price;
                        }else{//no discount
                            total_Originalprice = total_price;
                            Discount_api = 0.0;
                        }
                        JSONObject data_Flights = myAppList.getJSONObject(y).getJSONArray("Packages").getJSONObject(k);
                        data_Flights.put("Leg",myAppList.getJSONObject(y).get("Leg")) ;
                        data_Flights.put("Departure",myAppList.getJSONObject(y).get("Departure"));
                        data_Flights.put("Segments",myAppList.getJSONObject(y).getJSONArray("Segments"));
                        data_Flights.put("TotalOriginalPrice", total_Originalprice) ;
                        data_Flights.put("PrieTotal",total_price) ;
                        data_Flights.put("PrieTotalDiscount",total_price - Discount_promotion_default);
                        data_Flights.put("DiscountTotal",Discount_promotion_default);
                        data_Flights.put("DiscountAPi",Discount_api);
                        Flights_data_old.put(data_Flights);
                    }
                }
            }

            // Sorts all rows by PrieTotal, lowest first, into the shared static price_todayASC. If
            // a JSONException stops the loop, this line is skipped and price_todayASC keeps
            // whatever it held before.
            Flights_FileConfix_GetFlightsAvailable.price_todayASC = Hotel_UtilSorting.sortTypeDouble(Hotel_UtilSorting.JSONArrayToList(Flights_data_old),"PrieTotal","ASC");
        } catch (JSONException e) {
        e.printStackTrace();
         }
        // Wraps the list as {"output": [...]} so that Gson can map it onto
        // Flights_Packages_Data.getOutput.
        JSONObject json = new JSONObject();
        try {
            json.put("output", Flights_FileConfix_GetFlightsAvailable.price_todayASC);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Flights_Packages_Data getlist_4  = gson.fromJson(json.toString(), Flights_Packages_Data.class);
        // All three static fields receive the same list instance.
        Flights_FileConfix.getOutput_data_Packages_5 = getlist_4.getOutput();
        Flights_FileConfix.getOutput_data_Packages = getlist_4.getOutput();
        Flights_FileConfix.getOutput_data_PackagesReturn = getlist_4.getOutput();

        // Splits the sorted positions by leg: Departure rows go to myList and all others to the
        // static myListReturn, which is reset here. For example, sorted legs D, R, D give myList
        // [0, 2] and myListReturn [1].
        List<Integer> myList = new ArrayList<Integer>();
        Flights_FileConfix.myListReturn = new ArrayList<Integer>();

        int getSize =  Flights_FileConfix.getOutput_data_Packages_5.size();
            for (int i = 0; i < getSize; i++) {
                if (Flights_FileConfix.getOutput_data_Packages_5.get(i).getLeg().equals("Departure")) {
                    myList.add(i);
                }else{
                    Flights_FileConfix.myListReturn.add(i);
                }
            }
        Flights_long_data = myList.size();

        flights_ItemListBaseAdapter_List_Prie = new Flights_ItemListBaseAdapter_List_Prie(getActivity(), Flights_long_data, myList, globalvariablehotel);
        if(flights_ItemListBaseAdapter_List_Prie == null)
            noResult.setVisibility(View.VISIBLE);
        // noResult is only ever made visible here. When there are departure rows, its visibility
        // is whatever the layout gave it.
        if(myList.size() == 0){
            noResult.setVisibility(View.VISIBLE);
        }
        listview.setAdapter(flights_ItemListBaseAdapter_List_Prie);
        flight_tap_bar.setVisibility(View.VISIBLE);
        flights_ItemListBaseAdapter_List_Prie.notifyDataSetChanged();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

        // Tracks scrolling in static fields of Flights_Setting_Filter. When the first visible
        // index grows, setSelection becomes the index just past the last visible row; for example,
        // first 5 with 4 visible gives 9. mLastFirstVisibleItem is updated on every call.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int lastInScreen = firstVisibleItem + visibleItemCount;

                if (Flights_Setting_Filter.mLastFirstVisibleItem < firstVisibleItem) {// down
                    Flights_Setting_Filter.setSelection = lastInScreen;
                }
                Flights_Setting_Filter.mLastFirstVisibleItem = firstVisibleItem;
            }
        });
    }
    /**
     * Builds the multi-city list from price_todayASC, which this method does not compute. The list
     * therefore shows whatever sorted rows are already stored in that static field. Every entry
     * gets a row, without a leg split.
     */
    private void ListviewFlightMutidata() {
        final Gson gson = new Gson();
        // The multi-city model is parsed and stored here, but the rows below come from
        // price_todayASC instead.
        Flights_FileConfix.getOutput_data_Packages_Muti = gson.fromJson(Flights_FileConfix.getOutput_data_Packages_3, Flights_Results_Data_Multi.class);
        JSONObject json = new JSONObject();
        try {
            json.put("output", Flights_FileConfix_GetFlightsAvailable.price_todayASC);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Flights_Packages_Data_Muti getlist_Multi  = gson.fromJson(json.toString(), Flights_Packages_Data_Muti.class);

        Flights_FileConfix.getOutput_data_Packages_5_Multi = getlist_Multi.getOutput();
        Flights_FileConfix.getOutput_data_Packages_Multi = getlist_Multi.getOutput();

        List<Integer> myList = new ArrayList<Integer>();
        int getSize =  Flights_FileConfix.getOutput_data_Packages_5_Multi.size();

        for (int i = 0; i < getSize; i++) {
            myList.add(i);
        }

        Flights_long_data = myList.size();

        flights_itemListBaseAdapter_list_prie_multi = new Flights_ItemListBaseAdapter_List_Prie_Multi(getActivity(), Flights_long_data, myList, globalvariablehotel);
        if(flights_itemListBaseAdapter_list_prie_multi == null)
            noResult.setVisibility(View.VISIBLE);
        if(myList.size() == 0){
            noResult.setVisibility(View.VISIBLE);
        }
        listview.setAdapter(flights_itemListBaseAdapter_list_prie_multi);
        flight_tap_bar.setVisibility(View.VISIBLE);
        flights_itemListBaseAdapter_list_prie_multi.notifyDataSetChanged();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            }
        });

        // Same downward-scroll tracking as the departure/return list, writing to the same static
        // fields.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int lastInScreen = firstVisibleItem + visibleItemCount;

                if (Flights_Setting_Filter.mLastFirstVisibleItem < firstVisibleItem) {// down
                    Flights_Setting_Filter.setSelection = lastInScreen;
                }
                Flights_Setting_Filter.mLastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    //-----------------------------------iniDataMap-----------------------------------
    private void iniDataMap() {
        try {
            initilizeMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------Initial maps class-----------------------------------
    private void initilizeMap() {

        // Turns on the map's my-location button and zoom controls, then calls createMarker.
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        createMarker();
    }

    //--- About to the Results Description
    private class ToResultView extends AsyncTask<Void, Void, Void> {
        Intent intent;

        @Override
        protected void onPreExecute() {
            Flights_Setting_Filter.check_onclick_intent = 1;
        }

        @Override
        protected Void doInBackground(Void... v) {
            startActivity(intent);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }


    //-----------------------------------MD5 hex digest-----------------------------------
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest
                    .getInstance("md5"); // java.security.MessageDigest;
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0, l = bytes.length; i < l; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255; for example, byte -1
                // becomes "ff". The padding loop turns a single digit such as "a" into "0a".
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2)
                    s = "0" + s;
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        return "";
    }

    //-----------------------------------Dialog Dialog Alert-----------------------------------
    public void popup(String flag, String msg, int intstatus, String txtclose) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setMessage(msg);
        alert.setPositiveButton(txtclose, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alert.show();
    }

    //-----------------------------------Dialog Progreess-----------------------------------
    public void hudLoad() {
        // Keeps the dialog in mProgressHUD so that the lifecycle callbacks and the result handler
        // can dismiss it. This fragment is passed as the cancel listener, and its onCancel is
        // empty.
        mProgressHUD = ProgressHUD.show(getActivity(), null, true, false, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i("Check", "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Check", "onCreate");

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Check", "onDestroy");

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("Check", "onDestroyView");

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("Check", "onDetach");

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("Check", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("Check", "onStart");

        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
            mProgressHUD = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("Check", "onStop");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
    //-----------------------------------Get flights info from the service-----------------------------------
    public void GetFlightssAvailableByFlightsId(final Context pContext, String pFlightsId) {

        String pUsername = "YOUR_USERNAME";
        String pPassword = "YOUR_PASSWORD";
        // The hash is built in two steps: md5 of the password is appended to the username, and md5
        // is taken again of that string with the app id appended.
        String hash = "YOUR_USERNAME" + md5("YOUR_PASSWORD" );
        String hash2 = md5(hash + "YOUR_APP_ID");


        HashMap<String, Object> Authentication = new HashMap<String, Object>();
        Authentication.put("Username", pUsername);
        Authentication.put("Password", pPassword);
        Authentication.put("Hash", hash2);

        HashMap<String, String> destination = new HashMap<String, String>();
        destination.put("FlightsId", pFlightsId);

        // The language comes from the "Key" entry of Flights_Global.myLnag, while SetLoading reads
        // "ID" from Hotel_Global.myLnag.
        String pLanguage = (String) globalvariable.myLnag.get("Key");
        String PCurrency = "USD";
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("Authentication", Authentication);
        request.put("Language", pLanguage);
        request.put("Destination", destination);
        request.put("Currency", PCurrency);

        RequestParams params = new RequestParams();
        params.put("request", request);

        // Filled with status, Data and Error only on the failure paths of the handler below.
        final HashMap<String, Object> resultData_GetFlightssAvailableByFlightsId = new HashMap<String, Object>();
        // Ports 80 and 443 are used for HTTP and HTTPS. The timeout is 120000 ms, that is 120
        // seconds.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(120000);

        String urls = "https://api.flights-partner.example/v2/Flights/GetFlightsInfo"; // Api
        client.post(pContext, urls, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The body is decoded as UTF-8 before parsing. A body that is not a JSON object
                // ends the call as a failure.
                String s_response = new String(response, StandardCharsets.UTF_8);
                JSONObject jresponse = null;
                try {
                    jresponse = new JSONObject(s_response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultData_GetFlightssAvailableByFlightsIdFinish(new JSONObject(), false);
                    return;
                }

                // If output.error.message exists, the response is treated as a failure. If that
                // path is missing, the JSONException lands in the catch, which reads output as an
                // array and reports its first element as success. A missing or empty array is
                // reported as a failure.
                try {
                    JSONObject json = null;
                    json = jresponse.getJSONObject("output").getJSONObject("error");
                    String err_msg = json.getString("message");

                    JSONObject value = new JSONObject();

                    resultData_GetFlightssAvailableByFlightsId.put("status", false);
                    resultData_GetFlightssAvailableByFlightsId.put("Data", null);
                    resultData_GetFlightssAvailableByFlightsId.put("Error", pContext.getString(R.string.Connection_Error));

                    resultData_GetFlightssAvailableByFlightsIdFinish(value, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    JSONArray output = null;
                    try {
                        output = jresponse.getJSONArray("output");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    try {
                        if (output != null && output.length() > 0) {
                            resultData_GetFlightssAvailableByFlightsIdFinish(output.getJSONObject(0), true);
                        } else {
                            resultData_GetFlightssAvailableByFlightsIdFinish(new JSONObject(), false);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                JSONObject jresponse = new JSONObject();
                String s_response = error.getMessage();

                resultData_GetFlightssAvailableByFlightsId.put("status", false);
                resultData_GetFlightssAvailableByFlightsId.put("Data", null);
                resultData_GetFlightssAvailableByFlightsId.put("Error", pContext.getString(R.string.Connection_Error));

                resultData_GetFlightssAvailableByFlightsIdFinish(jresponse, false);

            }

            @Override
            public void onStart() {
            }
        });
    }
    //--- Handle the flights info result.
    private void resultData_GetFlightssAvailableByFlightsIdFinish(JSONObject joutput, boolean success) {
        // On success the flight is stored in the shared global before ToResultView starts. On
        // failure a popup is shown and the progress dialog closed, and the exception is ignored
        // when no dialog was shown. A failure after the fragment is detached shows nothing.
        if (success) {
            globalvariable.SelectedFlights = joutput;
            new ToResultView().execute();
        } else if (getActivity() != null) {
            popup(null, getActivity().getString(R.string.No_results_from_your_search_Please_try_again), 0, getString(R.string.Done));
            try {
                mProgressHUD.dismiss();
            } catch (Exception e) {
            }
        }
    }
    //-----------------------------------Read values from a flights JSON object-----------------------------------
    public Boolean getFlightsIsPromotion(JSONObject flightsinfo) {
        Boolean returnBool = false;
        try {
            returnBool = flightsinfo.getInt("isPromotion") == 0 ? false : true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnBool;
    }

    /**
     * Returns null when "name" is missing.
     */
    public String getNameFlights(JSONObject flightsinfo) {
        String flightsNames = null;
        try {
            flightsNames = flightsinfo.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flightsNames;
    }

    /**
     * Returns "Free Wifi" only when freeWifi.labelText is exactly "Wifi". Any other label, or a
     * missing field, gives "".
     */
    public String getFlightsFreeWifi(JSONObject flightsinfo) {
        String flightsfreeWifi = "";
        try {
            flightsfreeWifi = flightsinfo.getJSONObject("freeWifi").get("labelText").toString().equals("Wifi") == true ? "Free Wifi" : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flightsfreeWifi;
    }

    /**
     * Reads the key spelled "Distination" and returns 0.0 when it is absent or not a number.
     */
    public Double getDistance(JSONObject flighstdistance) {
        Double distances = 0.0;
        try {
            distances = flighstdistance.getDouble("Distination");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return distances;
    }

    /**
     * Returns 0 when starRating is missing or not an integer.
     */
    public int getStarRate(JSONObject flighstStar) {
        int FlightsStar = 0;
        try {
            FlightsStar = flighstStar.getInt("starRating");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return FlightsStar;
    }

    /**
     * Returns null when areaName is missing.
     */
    public String getArea(JSONObject flighstArea) {
        String FlightsAreaName = null;
        try {
            FlightsAreaName = flighstArea.getString("areaName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return FlightsAreaName;
    }

    /**
     * Returns latitude as a string, or null when it is missing. getLongitude below follows the
     * same rule.
     */
    public String getLatitude(JSONObject flightslatitude) {
        String FlightsLat = null;
        try {
            FlightsLat = flightslatitude.getString("latitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return FlightsLat;
    }

    public String getLongitude(JSONObject flightslongitude) {
        String FlightsLon = null;
        try {
            FlightsLon = flightslongitude.getString("longitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return FlightsLon;
    }

    /**
     * Returns photoPath from the first entry of FlightsPhotos, or null when that entry has no
     * photoPath.
     */
    public String getPhotoThump(JSONObject flighstThum) {
        String ThumPhoto = null;
        JSONArray FaightsThumJsonArray = null;
        JSONObject FaightsThum = null;
        try {
            FaightsThumJsonArray = flighstThum.getJSONArray("FlightsPhotos");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            FaightsThum = FaightsThumJsonArray.getJSONObject(0);  // first photo
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ThumPhoto = FaightsThum.getString("photoPath");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ThumPhoto;
    }

    /**
     * Called by initilizeMap after the map controls are enabled; its body is empty.
     */
    private void createMarker() {

    }
}

/*
 * Shows the detail screen for the fare chosen on an earlier screen, reading the selected package
 * or packages from the static lists and positions in Flights_FileConfix. onCreate branches on
 * Flights_FileConfix.getKeyreturn: "G" fills price cards, headers and per-segment rows for both
 * the outbound and the return package, "R" fills them for the outbound package only, and any other
 * value builds nothing and shows a total of 0.00. Every amount passes through RateCurency for
 * currency conversion and formatterbuble for display. The payment button shows a progress HUD and
 * posts the search keys to a fare-detail endpoint with OkHttp. A reply with a boolean "status"
 * only produces a toast; a reply without one stores supplier and price ids back into
 * Flights_FileConfix and opens the first booking step.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogInterface.OnCancelListener so hudLoad can pass this activity to
 * ProgressHUD.show as the cancel listener. Its onCancel does nothing.
 */
public class Filght_Detail extends Activity implements DialogInterface.OnCancelListener{

    /**
     * Icon ids for the eleven detail rows, listed in the same order as the detailAll slots 0 to
     * 10. Its length also sets the size of each detailAll array, so adding or removing an entry
     * changes how many slots the row loops read.
     */
    private int[] Image_DetailAll;
    /**
     * Baggage icons picked by baggageIconIndex. The eleven entries must stay in the order of the
     * weights checked in the baggage branch: 5, 10, 15, 20, 23, 25, 30, 35, 40, 45, 50.
     */
    private int[] Image_DetailAll1;
    /**
     * Container for the outbound price card that View_From_Price appends.
     */
    private LinearLayout layout_description_from_price;
    /**
     * Container for the return price card that View_To_Price appends. It is only filled in "G"
     * mode.
     */
    private LinearLayout layout_description_to_price;
    /**
     * Container for the outbound segment rows. View_From_PriceDetailFrom appends two rows per
     * segment here.
     */
    private LinearLayout layout_description_from_detail;
    /**
     * Container for the return segment rows. View_From_PriceDetailTo appends two rows per segment
     * here.
     */
    private LinearLayout layout_description_from_detail_to;
    private LinearLayout layout_descriptionView_From;
    private LinearLayout layout_descriptionView_To;
    /**
     * Holds the row most recently inflated in the outbound detail loop. It is overwritten for
     * every non-baggage slot, so it never refers to more than one row at a time.
     */
    private LinearLayout convertViewDetail;
    /**
     * Points at the label of the latest non-baggage row built in either detail loop. The baggage
     * branch declares a local with the same name that shadows this field.
     */
    private TextView textnameset;
    private TextView total_flight;
    private TextView type_cerlency;
    /**
     * Set in onCreate to the number of legs shown: 2 in "G" mode, 1 in "R" mode, and left at 0
     * otherwise.
     */
    private int count_list_data = 0;
    private String SelectedLocation_In = "", SelectedLocation_Out = "";
    private String descriptor_in="", descriptor_out="";
    private LayoutInflater factory;
    private Flights_Global globalvariable;
    private Hotel_Global globalvariablehotel;
    private ProgressHUD mProgressHUD;
    /**
     * Travel-class labels. Indexes 0 to 3 are the economy, premium economy, business and first
     * strings, and the detail builders choose one from the package's booking-class code Y, W, J or
     * F.
     */
    private String items[];
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. Each findViewById cast assumes the
        // matching view type.
        setContentView(R.layout.fligthdetailall);




            // Requires a theme that provides an action bar; getActionBar returns null otherwise
            // and this chain of calls would throw.
            getActionBar().setHomeButtonEnabled(true);

            getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable replaces the icon, so the title stands alone next to the up
        // arrow.
        getActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));

        // The title text goes through Html.fromHtml so that the font tag can draw it in white on
        // the bar colour set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.flight_Flight_Details)+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));



        // Both singletons are read later. globalvariable supplies the adult, child and infant
        // counts and the HUD flag. globalvariablehotel supplies the currency map used by
        // UnitCurrency and the rate helpers.
        globalvariable = Flights_Global.getInstance();
        globalvariablehotel = Hotel_Global.getInstance();
        // Built here instead of in a field initializer because getString needs the activity's
        // resources, which are only ready once onCreate runs.
        items =new String[]{getString(R.string.flight_Class_Economy),getString(R.string.flight_Class_Premium_Economy),getString(R.string.flight_Class_Business),getString(R.string.flight_Class_First)};

        Image_DetailAll = new int[]{
                R.mipmap.ic_launcher_airline,R.mipmap.ic_launcher_flight_class,R.mipmap.ic_launcher_flight_time ,
                R.mipmap.ic_launcher_flight_bag_20,R.mipmap.ic_launcher_pang,
                R.mipmap.ic_launcher_flight_lcd,
                R.mipmap.ic_launcher_flight_meal,
                R.mipmap.ic_launcher_flight_wifi,
                R.mipmap.ic_launcher_flight_milelate,
                R.mipmap.ic_launcher_flight_usb,
                R.mipmap.ic_gas
        };

            Image_DetailAll1 = new int[]{
                    R.mipmap.ic_launcher_bag_5,R.mipmap.ic_launcher_bag_10,R.mipmap.ic_launcher_bag_15 ,
                    R.mipmap.ic_launcher_bag_20,R.mipmap.ic_launcher_bag_23,
                    R.mipmap.ic_launcher_bag_25,
                    R.mipmap.ic_launcher_bag_30,
                    R.mipmap.ic_launcher_bag_35,
                    R.mipmap.ic_launcher_bag_40,
                    R.mipmap.ic_launcher_bag_45,
                    R.mipmap.ic_launcher_bag_50
            };


        layout_description_from_price = (LinearLayout)findViewById(R.id.layout_description_from_price);
        layout_description_to_price = (LinearLayout)findViewById(R.id.layout_description_to_price);
        layout_description_from_detail = (LinearLayout)findViewById(R.id.layout_description_from_detail);
        layout_description_from_detail_to = (LinearLayout)findViewById(R.id.layout_description_from_detail_to);
        layout_descriptionView_From = (LinearLayout)findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout)findViewById(R.id.layout_description_to);
        total_flight = (TextView)findViewById(R.id.total_flight);
        type_cerlency = (TextView)findViewById(R.id.type_cerlency);
        // Must be assigned before any View_ method runs, because all of them inflate their rows
        // through this inflater.
        factory = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Boxed Double, so that the value can pass through Double.valueOf and RateCurency below.
        Double total;
                // getKeyreturn must be non-null here, since equals is called on it directly.
                if(Flights_FileConfix.getKeyreturn.equals("G"))
                {
                    Hotel_Debug.out("in this case");
                    // In "G" mode the headline total is the sum of the two discounted totals. For
                    // example 1,200.50 outbound plus 980.00 return gives 2,180.50 before currency
                    // conversion.
                    total = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()+
                            Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount();
                    count_list_data = 2;

                    // Each View_ call appends to its own container, so the order of these calls
                    // does not change where the cards appear on screen. That is set by the
                    // container positions in the layout.
                    View_From_Price();
                    View_To_Price();
                    View_From_Head();
                    View_To_Head();
                    View_From_PriceDetailFrom();
                    View_From_PriceDetailTo();
                }
                else if(Flights_FileConfix.getKeyreturn.equals("R"))
                {
                    Hotel_Debug.out("in this case2");
                    Hotel_Debug.out("getKeyreturn :: "+Flights_FileConfix.getKeyreturn);
                    // In "R" mode only the outbound package is read, so postion_data_select_return
                    // and the return list are never touched.
                    total = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
                    count_list_data = 1;
                    View_From_Head();
                    View_From_Price();
                    View_From_PriceDetailFrom();
                }else
                {
                    // Any other key leaves every container empty, and the headline shows 0.00 in
                    // the current unit.
                    total = 0.00;
                }



        // The total is converted first and then formatted. With a conversion ratio of 1, a total
        // of 2180.5 shows as "2,180.50".
        total_flight.setText(formatterbuble(RateCurency(Double.valueOf(total))));
        // The unit label sits in a separate view from the number. Both come from the same currency
        // map, so they match.
        type_cerlency.setText(UnitCurrency());

        Button paymenyprocess = (Button) findViewById(R.id.paymenyprocess);

        // Every tap shows a new HUD and sends a new request. Nothing blocks a second tap while a
        // request is in flight.
        paymenyprocess.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The bearer token is read from shared static state at tap time, not at onCreate,
                // so the latest stored value is used.
                SeachFlight(Flights_FileConfix.getTokenAuthorization);
            }
        });


        // getActionBarView can return null when the platform has no view with that id.
        // TypefaceUtil.overrideFonts receives that value unchanged.
        View v = getActionBarView();
        TypefaceUtil.overrideFonts(CMApplication.getContext(), v);

    }

    /**
     * Reaches the platform's action-bar container through the decor view so that its fonts can be
     * restyled. No reference to it is kept.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks the id up by name in the "android" package. getIdentifier yields 0 when no such id
        // exists.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * For each segment of the selected outbound package this builds an opening row (time, date,
     * airport, carrier, logo and feature lines) and a closing row (arrival and any layover), so
     * two segments add four rows. Class, baggage, meal, wifi, streaming and power come from the
     * package and repeat on every segment. Equipment, duration, mileage and tech stop come from
     * the segment itself.
     */
    private void View_From_PriceDetailFrom()
    {
        int count_segment = 0;

        String[] detailAll;

        TextView time;
        TextView date_;
        TextView name_search;
        TextView name_search_all;
        TextView name_air;
        LinearLayout adddatadetail;
        ImageView image_thumnal;


        // A package with no segments adds nothing to the container.
        count_segment = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size();



        for (int i = 0; i < count_segment; i++) {

            // Inflated with a null parent, so the root's layout params are not applied until
            // addView attaches it.
            LinearLayout addlistdata = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari, null);




                time  = (TextView) addlistdata.findViewById(R.id.time);
                date_ = (TextView) addlistdata.findViewById(R.id.date_);
                name_search = (TextView) addlistdata.findViewById(R.id.name_search);
                name_search_all = (TextView) addlistdata.findViewById(R.id.name_search_all);
                name_air = (TextView) addlistdata.findViewById(R.id.name_air);
                image_thumnal = (ImageView) addlistdata.findViewById(R.id.image_thumnal);


            // Both strings must be in the form yyyy-MM-dd'T'HH:mm:ss. They are cut as text on the
            // next lines and parsed below.
            String DateTime_from = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDepartureDateTime();
            String DateTime_to  = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalDateTime();

            // Takes the five characters after 'T', so a time part of 08:45:00 becomes "08:45". If
            // there is no 'T', indexOf returns -1 and the first five characters are taken instead.
            String timesplit = DateTime_from.substring(DateTime_from.indexOf('T')+1,DateTime_from.indexOf('T')+6);
            String timesplit_to = DateTime_to.substring(DateTime_to.indexOf('T')+1,DateTime_to.indexOf('T')+6);

            // SimpleDateFormat is not thread-safe, so new instances are created for each segment
            // on the UI thread and are not shared.
            SimpleDateFormat format1 =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            SimpleDateFormat format2 = new SimpleDateFormat( "dd MMM yyyy");


            Date date1 = null;
            Date date2 = null;
            // Both parses must succeed. date2 is formatted again for the closing row, and the date
            // label keeps its layout text if parsing fails.
            try {
                date1 = format1.parse(DateTime_from);
                date2 = format1.parse(DateTime_to);
                date_.setText(format2.format(date1));

            } catch (ParseException e) {
                e.printStackTrace();
            }


            time.setText(timesplit);
            // Shown as city name with the airport code in brackets, for example "City (ABC)".
            name_search.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDepartureAirportCityName() + " ("+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDeparture()+")");
            name_search_all.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDepartureAirportName());
            name_air.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getCarrierName() + "  "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getFlightNumber());

            // Glide loads the logo asynchronously and shows the launcher icon until the image
            // arrives.
            Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getThumbnail())
                    .placeholder(R.mipmap.ic_launcher).into(image_thumnal);

            // Slots: 0 equipment, 1 class, 2 duration, 3 baggage name, 4 baggage label, 5
            // streaming, 6 meal, 7 wifi, 8 mileage, 9 power or USB, 10 tech-stop flag. The text
            // "N/A" tells the row loop to skip a slot. Every slot must be non-null, because the
            // loop calls equals on each one.
            detailAll = new String[Image_DetailAll.length];
            detailAll[0] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getEquipmentName() ;

            // The package's booking class Y, W, J or F maps to items[0..3]. Any other code sets
            // detailAll[1] to "N/A", so the loop below adds no class row.
            if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y"))
            {
                detailAll[1] =items[0] ;
            }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W"))
            {
                detailAll[1] = items[1];
            }
            else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J"))
            {
                detailAll[1] = items[2];
            }
            else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F"))
            {
                detailAll[1] = items[3];
            }
            else
            {
                detailAll[1] = "N/A";
            }

            // The duration must be in the "<hours>H<minutes>M" form that Checktime_data expects.
            detailAll[2] = Checktime_data(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDuration());

            // Only the first baggage fee entry is shown. When the list is empty, slot 3 becomes
            // "N/A" and the weight lookup in the loop is never reached.
            if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size() > 0)
            {
                detailAll[3] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageName();
            }
            else
            {
                detailAll[3] = "N/A";
            }

            // Always a real label, so the slot 4 row appears for every segment.
            detailAll[4] = getString(R.string.baggage_baggage);
            // Stored as raw text. The loop adds the LCD row only when this is exactly "True".
            detailAll[5] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDeviceStreaming();

            // Any meal value other than "false", "False" or "N/A" counts as a meal. Both "True"
            // and "Yes" qualify, and the row then shows the fixed text "Meal".
            if (!Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("false") && !Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("False") && !Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("N/A"))
            {
                detailAll[6] = getString(R.string.flight_Meal) ;
            }
            else
            {
                detailAll[6] = "N/A";
            }
            // The raw wifi value is kept. "true" in lower case passes this check, but the loop
            // draws a wifi row only for exactly "True".
            if (!Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi().equals("false") && !Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi().equals("False") && !Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi().equals("N/A"))
            {
                detailAll[7] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi();
            }
            else
            {
                detailAll[7] = "N/A";
            }
            // Zero or negative mileage becomes "N/A", so no mileage row is drawn. A mileage of 540
            // shows as "540".
            if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getMileage() > 0)
            {
                detailAll[8] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getMileage()+"";
            }
            else
            {
                detailAll[8] = "N/A";
            }

            // Power or USB outlets text from the package. The row is drawn only for exactly
            // "True".
            detailAll[9] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPowerOrUSBOutlets();
            // The segment's tech-stop flag. The slot 10 case re-reads it from the segment and
            // draws a stopover row only for "True".
            detailAll[10] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStop();

            adddatadetail = (LinearLayout) addlistdata.findViewById(R.id.adddatadetail);

            // Walks the slots in icon order, so rows appear in the order of Image_DetailAll. Slot
            // 3 is handled apart from the switch because its icon comes from Image_DetailAll1.
            for (int l = 0; l < Image_DetailAll.length; l++) {
                if (!detailAll[l].equals("N/A"))
                {
                    if(l == 3)
                    {
                        // The weight text must parse as an integer or parseInt throws. A weight of
                        // 0 or less adds no baggage row, even when a baggage name is present.
                        if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) > 0)
                        {
                            // index of the baggage icon matching the allowance weight
                            int baggageIconIndex = 0;
                            if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 5)
                            {
                                baggageIconIndex =0;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 10)
                            {
                                baggageIconIndex =1;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 15)
                            {
                                baggageIconIndex =2;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 20)
                            {
                                baggageIconIndex =3;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 23)
                            {
                                baggageIconIndex =4;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 25)
                            {
                                baggageIconIndex =5;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 30)
                            {
                                baggageIconIndex =6;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 35)
                            {
                                baggageIconIndex =7;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 40)
                            {
                                baggageIconIndex =8;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 45)
                            {
                                baggageIconIndex =9;
                            }
                            else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 50)
                            {
                                baggageIconIndex =10;
                            }
                                // Weights other than the eleven listed keep baggageIconIndex at 0 and show the
                                // first icon. For example 23 maps to index 4 and 7 falls back to
                                // 0.
                                LinearLayout addlistdata_1 = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                                TextView textnameset = (TextView) addlistdata_1.findViewById(R.id.textname);
                                ImageView image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[l]);
                                image_humnal.setImageResource(Image_DetailAll1[baggageIconIndex]);
                                adddatadetail.addView(addlistdata_1);


                        }
                    }
                    else
                    {
                        // A row is inflated for every remaining slot. For slots 5, 7, 9 and 10 it
                        // is added only when their condition holds; otherwise it is dropped.
                        convertViewDetail = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                        textnameset = (TextView) convertViewDetail.findViewById(R.id.textname);

                        switch (l) {

                            case 0:
                                ImageView image_humnal = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[l]);
                                image_humnal.setImageResource(Image_DetailAll[l]);
                                adddatadetail.addView(convertViewDetail);
                                break;
                            case 1:
                                ImageView image_humnal1 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[l]);
                                image_humnal1.setImageResource(Image_DetailAll[l]);
                                adddatadetail.addView(convertViewDetail);
                                break;
                            case 2:
                                ImageView image_humnal2 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[l]);
                                image_humnal2.setImageResource(Image_DetailAll[l]);
                                adddatadetail.addView(convertViewDetail);
                                break;


                            case 4:
                                ImageView image_humnal4 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[l]);
                                image_humnal4.setImageResource(Image_DetailAll[l]);
                                adddatadetail.addView(convertViewDetail);
                                break;
                            case 5:
                                // Slot 5 reaches here only when it is not "N/A", so the row
                                // appears only for "True". The label is a fixed English text, not
                                // the stored value.
                                if (detailAll[l].equals("True") || detailAll[l].equals("N/A"))
                                {
                                    ImageView image_humnal5 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("LCD Screen");
                                    image_humnal5.setImageResource(Image_DetailAll[l]);
                                    adddatadetail.addView(convertViewDetail);
                                }
                                break;
                            case 6:
                                ImageView image_humnal6 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                // The label is fixed and does not come from detailAll[6]. Slot 6
                                // only decides whether the row appears.
                                textnameset.setText("Meal");
                                image_humnal6.setImageResource(Image_DetailAll[l]);
                                adddatadetail.addView(convertViewDetail);
                                break;
                            case 7:
                                if (detailAll[l].equals("True") || detailAll[l].equals("N/A"))
                                {
                                    ImageView image_humnal7 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("Wifi");
                                    image_humnal7.setImageResource(Image_DetailAll[l]);
                                    adddatadetail.addView(convertViewDetail);
                                }
                                break;
                            case 8:
                                ImageView image_humnal8 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[l]);
                                image_humnal8.setImageResource(Image_DetailAll[l]);
                                adddatadetail.addView(convertViewDetail);
                                break;
                            case 9:
                                if (detailAll[l].equals("True") || detailAll[l].equals("N/A"))
                                {
                                    ImageView image_humnal9 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("USB");
                                    image_humnal9.setImageResource(Image_DetailAll[l]);
                                    adddatadetail.addView(convertViewDetail);
                                }
                                break;
                                case 10:
                                    ImageView image_humnal10 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    // Re-reads the flag from the segment, which holds the same
                                    // value as detailAll[10].
                                    String TechStop = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStop();

                                    Hotel_Debug.out("TechStop:"+"TechStop:"+TechStop);
                                    if (TechStop.equals("True") || TechStop == "True")
                                    {
                                        String getTechStopDepartureDateTime;
                                        String TechStopTime ;
                                        // Both tech-stop times use the same yyyy-MM-dd'T'HH:mm:ss
                                        // form as the segment times.
                                        String getTechStopArrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopArrivalDateTime();
                                        getTechStopDepartureDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopDepartureDateTime();

                                        long diff = 0;
                                        long diffMinutes = 0;
                                        long diffHours =0;
                                        long diffDays = 0;

                                        try {
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                            Date d1 = format.parse(getTechStopDepartureDateTime);
                                            Date d2 = format.parse(getTechStopArrivalDateTime);

                                            //in milliseconds
                                            diff = d1.getTime() - d2.getTime();
                                            // Ground time is departure minus arrival at the stop.
                                            // For example, arriving at 10:15:00 and leaving at
                                            // 11:40:00 gives 5,100,000 ms: 85 minutes, so 25 after
                                            // the modulo, and 1 hour. Together they read "1", the
                                            // hour unit, " 25" and the minute unit.
                                            diffMinutes = diff / (60 * 1000) % 60;
                                            diffHours = diff / (60 * 60 * 1000);

                                            // Whole days are dropped from the text by this modulo,
                                            // so a 26-hour stop reads as 2 hours.
                                            diffHours = diffHours % 24;
                                            diffDays = diff / (24 * 60 * 60 * 1000);

                                            Hotel_Debug.out("diffHours:"+diffHours);
                                            TechStopTime = (diffHours+getString(R.string.flight_H)+" "+diffMinutes+getString(R.string.flight_M));

                                        } catch (ParseException e) {
                                            // On a parse failure the stopover row is still added,
                                            // with no duration at the end of its text.
                                            TechStopTime = "";
                                            e.printStackTrace();
                                        }

                                        // Built as the Stopover label, the city, the stop location
                                        // in brackets, and the duration text.
                                        String min_stop_even = getString(R.string.Stopover)+" "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopAirportCityName()+" (" +
                                                Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopLocation()+") "+" "+TechStopTime;


                                        textnameset.setText(min_stop_even);

                                        image_humnal10.setImageResource(Image_DetailAll[l]);
                                        adddatadetail.addView(convertViewDetail);
                                    }
                                    break;

                        }
                    }
                }
            }
            // Each opening row is appended before its closing row, so the container reads
            // departure then arrival for each segment in turn.
            layout_description_from_detail.addView(addlistdata);

            // The closing row shows the arrival for this segment and, unless this is the last
            // segment, the layover before the next one.
            LinearLayout addlistdata1 = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_close, null);

            TextView time_c = (TextView)addlistdata1.findViewById(R.id.time);
            TextView date__c = (TextView)addlistdata1.findViewById(R.id.date_);
            TextView name_search_c = (TextView)addlistdata1.findViewById(R.id.name_search);
            TextView name_search_all_c = (TextView)addlistdata1.findViewById(R.id.name_search_all);
            LinearLayout stop_time_c = (LinearLayout)addlistdata1.findViewById(R.id.stop_time);
            TextView name_stop_c = (TextView)addlistdata1.findViewById(R.id.name_stop);
            LinearLayout line_c = (LinearLayout)addlistdata1.findViewById(R.id.line);


            // On the last segment there is no next departure, so the layover strip and connector
            // line are hidden.
            if (i == count_segment-1) {

                stop_time_c.setVisibility(View.GONE);
                line_c.setVisibility(View.GONE);

            }else
            {

                line_c.setVisibility(View.VISIBLE);
                stop_time_c.setVisibility(View.VISIBLE);

                // The layover runs from this segment's arrival to the next segment's departure.
                // getHourBetweenDate turns the gap into text, or "" if either time fails to parse.
                String getStopDepartureDateTime_from = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalDateTime();
                String getStopDepartureDateTime_to = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i+1).getDepartureDateTime();

                String time_stop = getHourBetweenDate(getStopDepartureDateTime_from,getStopDepartureDateTime_to);

                // The layover text is the stop label, the duration, a second label, and the
                // airport code where the layover happens.
                name_stop_c.setText(getString(R.string.flight_stop_air)+" "+time_stop+" "+getString(R.string.flight_stop_air11)+" "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrival());
                stop_time_c.setVisibility(View.VISIBLE);

            }
            name_search_c.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalAirportCityName() + " (" +
                    Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrival() +""+")");
            name_search_all_c.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalAirportName());
            time_c.setText(timesplit_to);

            // date2 comes from the parse near the top of this iteration, so the closing row needs
            // that parse to have succeeded.
            date__c.setText(""+format2.format(date2));

            layout_description_from_detail.addView(addlistdata1);
        }



    }


    /**
     * Builds the same two rows per segment as View_From_PriceDetailFrom, but from the return list
     * at postion_data_select_return and into layout_description_from_detail_to. Each row here is
     * built in a local view, and the textnameset field is still reassigned for every non-baggage
     * slot.
     */
    private void View_From_PriceDetailTo()
    {
        int count_segment = 0;

        String[] detailAll;

        TextView time;
        TextView date_;
        TextView name_search;
        TextView name_search_all;
        TextView name_air;
        LinearLayout adddatadetail;
        ImageView image_thumnal;

        // Zero return segments add nothing. onCreate only calls this in "G" mode.
        count_segment = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size();



        for (int i = 0; i < count_segment; i++) {


        LinearLayout addlistdata = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari, null);




            time  = (TextView) addlistdata.findViewById(R.id.time);
            date_ = (TextView) addlistdata.findViewById(R.id.date_);
            name_search = (TextView) addlistdata.findViewById(R.id.name_search);
            name_search_all = (TextView) addlistdata.findViewById(R.id.name_search_all);
            name_air = (TextView) addlistdata.findViewById(R.id.name_air);
            image_thumnal = (ImageView) addlistdata.findViewById(R.id.image_thumnal);


        // Same yyyy-MM-dd'T'HH:mm:ss precondition as on the outbound side.
        String DateTime_from = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getDepartureDateTime();
        String DateTime_to  = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getArrivalDateTime();


            SimpleDateFormat format1 =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat( "dd MMM yyyy");

            Date date1 = null;
            Date date2 = null;
            // Five characters after 'T', for example "21:05" from a time part of 21:05:00.
            String timesplit = DateTime_from.substring(DateTime_from.indexOf('T')+1,DateTime_from.indexOf('T')+6);
            String timesplit_to = DateTime_to.substring(DateTime_to.indexOf('T')+1,DateTime_to.indexOf('T')+6);

            // Both parses must succeed, because date2 is formatted again for this segment's
            // closing row.
            try {
                date1 = format1.parse(DateTime_from);
                date2 = format1.parse(DateTime_to);
                date_.setText(format2.format(date1));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        time.setText(timesplit);
        name_search.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getDepartureAirportCityName() + " (" +
                Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getDeparture()+")");

        name_search_all.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getDepartureAirportName());
        name_air.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getCarrierName() + "  "+
                Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getFlightNumber());

        Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getThumbnail())
                .placeholder(R.mipmap.ic_launcher).into(image_thumnal);

            // The slot layout is identical to the outbound builder, so the same index-to-icon
            // mapping in Image_DetailAll applies.
            detailAll = new String[Image_DetailAll.length];

            detailAll[0] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getEquipmentName() ;
            // Same class-code rule as the outbound leg: any code but Y, W, J or F gives "N/A".
            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("Y"))
            {
                detailAll[1] =items[0] ;
            }else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("W"))
            {
                detailAll[1] = items[1];
            }
            else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("J"))
            {
                detailAll[1] = items[2];
            }
            else if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("F"))
            {
                detailAll[1] = items[3];
            }
            else
            {
                detailAll[1] = "N/A";
            }
        detailAll[2] = Checktime_data(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getDuration());

        // Only the first baggage fee of the return package is shown. An empty list yields "N/A"
        // and no baggage row.
        if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size() > 0)
        {
            detailAll[3] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageName();
        }
        else
        {
            detailAll[3] = "N/A";
        }
        detailAll[4] = getString(R.string.baggage_baggage);
        detailAll[5] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDeviceStreaming();

        // The same meal rule as outbound: only "false", "False" and "N/A" suppress the row.
        if (!Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getFreeMeal().equals("false") && !Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getFreeMeal().equals("False") && !Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getFreeMeal().equals("N/A"))
        {
            detailAll[6] = getString(R.string.flight_Meal) ;
        }
        else
        {
            detailAll[6] = "N/A";
        }
        // The raw wifi value is kept, and the row appears only when it equals "True".
        if (!Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getWifi().equals("false") && !Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getWifi().equals("False") && !Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getWifi().equals("N/A"))
        {
            detailAll[7] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getWifi();
        }
        else
        {
            detailAll[7] = "N/A";
        }
        // Zero or negative mileage hides the mileage row.
        if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getMileage() > 0)
        {
        detailAll[8] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getMileage()+"";
        }
        else
        {
            detailAll[8] = "N/A";
        }

        detailAll[9] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPowerOrUSBOutlets();
        detailAll[10] = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getTechStop();

        adddatadetail = (LinearLayout) addlistdata.findViewById(R.id.adddatadetail);

        // Walks all eleven slots in icon order. Slot 3 takes the baggage-weight branch and the
        // rest go through the switch.
        for (int l = 0; l < Image_DetailAll.length; l++) {
            if (!detailAll[l].equals("N/A"))
            {
                if(l == 3)
                {
                    // Reached only with a non-empty fee list. The weight text must be an integer,
                    // and 0 or less adds no row.
                    if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) > 0)
                    {
                        // index of the baggage icon matching the allowance weight
                        int baggageIconIndex = 0;
                        if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 5)
                        {
                            baggageIconIndex =0;
                        }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 10)
                        {
                            baggageIconIndex =1;
                        }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 15)
                        {
                            baggageIconIndex =2;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 20)
                        {
                            baggageIconIndex =3;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 23)
                        {
                            baggageIconIndex =4;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 25)
                        {
                            baggageIconIndex =5;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 30)
                        {
                            baggageIconIndex =6;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 35)
                        {
                            baggageIconIndex =7;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 40)
                        {
                            baggageIconIndex =8;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 45)
                        {
                            baggageIconIndex =9;
                        }
                        else if(Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(0).getBaggageTotalWeight()) == 50)
                        {
                            baggageIconIndex =10;
                        }
                        // Weights other than the eleven listed keep index 0 and show the first
                        // baggage icon. A weight of 30 picks index 6.
                        LinearLayout addlistdata_1 = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                        TextView textnameset = (TextView) addlistdata_1.findViewById(R.id.textname);
                        ImageView image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        textnameset.setText(detailAll[l]);
                        image_humnal.setImageResource(Image_DetailAll1[baggageIconIndex]);
                        adddatadetail.addView(addlistdata_1);


                    }
                }
                else
                {
                // A fresh row is inflated per slot, but the conditional cases add it only when
                // their check passes.
                LinearLayout addlistdata_1 = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                textnameset = (TextView) addlistdata_1.findViewById(R.id.textname);
                ImageView image_humnal;
                switch (l) {

                    case 0:
                         image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        textnameset.setText(detailAll[l]);
                        image_humnal.setImageResource(Image_DetailAll[l]);
                        adddatadetail.addView(addlistdata_1);
                        break;
                    case 1:
                         image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        textnameset.setText(detailAll[l]);
                        image_humnal.setImageResource(Image_DetailAll[l]);
                        adddatadetail.addView(addlistdata_1);
                        break;
                    case 2:
                         image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        textnameset.setText(detailAll[l]);
                        image_humnal.setImageResource(Image_DetailAll[l]);
                        adddatadetail.addView(addlistdata_1);
                        break;


                    case 4:
                        image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        textnameset.setText(detailAll[l]);
                        image_humnal.setImageResource(Image_DetailAll[l]);
                        adddatadetail.addView(addlistdata_1);
                        break;
                    case 5:
                        // Shows the LCD row only for exactly "True", since "N/A" values are
                        // skipped before the switch.
                        if (detailAll[l].equals("True") || detailAll[l].equals("N/A"))
                        {
                            image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                            textnameset.setText("LCD Screen");
                            image_humnal.setImageResource(Image_DetailAll[l]);
                            adddatadetail.addView(addlistdata_1);
                        }
                        break;
                    case 6:
                        image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        // Fixed label. detailAll[6] only controls whether this row appears.
                        textnameset.setText("Meal");
                        image_humnal.setImageResource(Image_DetailAll[l]);
                        adddatadetail.addView(addlistdata_1);
                        break;
                    case 7:
                        if (detailAll[l].equals("True") || detailAll[l].equals("N/A"))
                        {
                            image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                            textnameset.setText("Wifi");
                            image_humnal.setImageResource(Image_DetailAll[l]);
                            adddatadetail.addView(addlistdata_1);
                        }
                        break;
                    case 8:
                        image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        textnameset.setText(detailAll[l]);
                        image_humnal.setImageResource(Image_DetailAll[l]);
                        adddatadetail.addView(addlistdata_1);
                        break;
                    case 9:
                        if (detailAll[l].equals("True") || detailAll[l].equals("N/A"))
                        {
                            image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                            textnameset.setText("USB");
                            image_humnal.setImageResource(Image_DetailAll[l]);
                            adddatadetail.addView(addlistdata_1);
                        }
                        break;
                    case 10:
                        image_humnal = (ImageView) addlistdata_1.findViewById(R.id.image_humnal);
                        // Re-reads the return segment's tech-stop flag, which matches
                        // detailAll[10].
                        String TechStop = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getTechStop();
                        Hotel_Debug.out("TechStop:::"+TechStop);

                        if (TechStop.equals("True") || TechStop == "True")
                        {
                            String getTechStopDepartureDateTime;
                            String TechStopTime ;
                            String getTechStopArrivalDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getTechStopArrivalDateTime();
                            getTechStopDepartureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getTechStopDepartureDateTime();


                            long diff = 0;
                            long diffMinutes = 0;
                            long diffHours =0;
                            long diffDays = 0;

                            try {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date d1 = format.parse(getTechStopDepartureDateTime);
                                Date d2 = format.parse(getTechStopArrivalDateTime);

                                //in milliseconds
                                diff = d1.getTime() - d2.getTime();
                                // Ground time is departure minus arrival at the stop. A stop from
                                // 06:50:00 to 08:05:00 gives 75 minutes, shown as 1 hour and 15
                                // minutes.
                                diffMinutes = diff / (60 * 1000) % 60;
                                diffHours = diff / (60 * 60 * 1000);

                                // Whole days are dropped from the text by this modulo.
                                diffHours = diffHours % 24;
                                diffDays = diff / (24 * 60 * 60 * 1000);

                                Hotel_Debug.out("diffHours:"+diffHours);
                                TechStopTime = (diffHours+getString(R.string.flight_H)+" "+diffMinutes+getString(R.string.flight_M));

                            } catch (ParseException e) {


                                // A parse failure leaves the duration empty but still adds the
                                // stopover row.
                                TechStopTime ="";
                                e.printStackTrace();
                            }



                            String min_stop_even = getString(R.string.Stopover)+" "+Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getTechStopAirportCityName()+" ("+Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getTechStopLocation()+") "+" "+TechStopTime;

                            textnameset.setText(min_stop_even );
                            image_humnal.setImageResource(Image_DetailAll[l]);
                            adddatadetail.addView(addlistdata_1);

                        }
                        break;

                }
                }
            }
        }
        // Opening row first, then the closing row, keeping the departure-then-arrival order for
        // each return segment.
        layout_description_from_detail_to.addView(addlistdata);
        LinearLayout addlistdata1 = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_close, null);
        TextView time_c = (TextView)addlistdata1.findViewById(R.id.time);
        TextView date__c = (TextView)addlistdata1.findViewById(R.id.date_);
        TextView name_search_c = (TextView)addlistdata1.findViewById(R.id.name_search);
        TextView name_search_all_c = (TextView)addlistdata1.findViewById(R.id.name_search_all);
        LinearLayout stop_time_c = (LinearLayout)addlistdata1.findViewById(R.id.stop_time);
        TextView name_stop_c = (TextView)addlistdata1.findViewById(R.id.name_stop);
        LinearLayout line_c = (LinearLayout)addlistdata1.findViewById(R.id.line);
        // The last return segment hides the layover strip and connector line.
        if (i == count_segment-1)
        {
            stop_time_c.setVisibility(View.GONE);
            line_c.setVisibility(View.GONE);
        }else
        {
            line_c.setVisibility(View.VISIBLE);
            stop_time_c.setVisibility(View.VISIBLE);
            // The layover runs from segment i's arrival to segment i+1's departure, formatted by
            // getHourBetweenDate.
            String getStopDepartureDateTime_from = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getArrivalDateTime();
            String getStopDepartureDateTime_to = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i+1).getDepartureDateTime();

            String time_stop = getHourBetweenDate(getStopDepartureDateTime_from,getStopDepartureDateTime_to);

            name_stop_c.setText(getString(R.string.flight_stop_air)+" "+time_stop+" "+getString(R.string.flight_stop_air11)+" " +Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getArrival());
            stop_time_c.setVisibility(View.VISIBLE);
        }
        name_search_c.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getArrivalAirportCityName() + " (" +
                        Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getArrival()+")"
                );

        name_search_all_c.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(i).getArrivalAirportName());
        time_c.setText(timesplit_to);

        // Uses date2 from this iteration's parse.
        date__c.setText(""+format2.format(date2));
        layout_description_from_detail_to.addView(addlistdata1);
    }



    }

    /**
     * Builds the outbound header: a fixed "departure" label and the first departure code and last
     * arrival code. Segments A to B and B to C give "(A) - (C)".
     */
    private void View_From_Head() {


        LinearLayout addlistdata = (LinearLayout) factory.inflate(R.layout.fligthdetailheader, null);
        TextView name_search = (TextView)addlistdata.findViewById(R.id.text_frome_to);
        TextView titel_detail_flight = (TextView)addlistdata.findViewById(R.id.titel_detail_flight);
        int count_segment = 0;

        // Index of the last segment. The package must have at least one segment, or the get calls
        // below receive -1 and throw.
        count_segment = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size()-1;
        name_search.setText(getString(R.string.DepartureFlight));
        titel_detail_flight.setText("(" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDeparture() + ") - (" +
                        Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(count_segment).getArrival()+")"
        );

            layout_descriptionView_From.addView(addlistdata);

    }

    /**
     * Builds the return header in the same way from the selected return package.
     */
    private void View_To_Head() {



        LinearLayout addlistdata = (LinearLayout) factory.inflate(R.layout.fligthdetailheader, null);
        TextView name_search = (TextView)addlistdata.findViewById(R.id.text_frome_to);
        TextView titel_detail_flight = (TextView)addlistdata.findViewById(R.id.titel_detail_flight);

        int count_segment = 0;
        // The return package must have at least one segment for this last index to be valid.
        count_segment = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size()-1;

        name_search.setText(getString(R.string.ReturnFlight));

        titel_detail_flight.setText("(" +Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDeparture() + ") - (" +
                        Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(count_segment).getArrival()+")"
        );

        layout_descriptionView_To.addView(addlistdata);

    }

    /**
     * Builds the outbound price card: route, discounted and original totals, per-passenger-type
     * lines, the discount line and the refund badge. Each line's amount is the per-person price
     * times the passenger count in globalvariable, then converted and formatted.
     */
    private void View_From_Price() {

        LinearLayout addlistdata = (LinearLayout) factory.inflate(R.layout.filght_prie_detail, null);

        TextView name_search = (TextView)addlistdata.findViewById(R.id.name_frome_to);
        int count_segment = 0;
        // Index of the last segment, used to show the final arrival city. At least one segment is
        // required.
        count_segment = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size()-1;
        name_search.setText(
                Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDepartureAirportCityName() + " ("
                +Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDeparture() + ") - "
                + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(count_segment).getArrivalAirportCityName() + " ("
                +Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(count_segment).getArrival()+")"
        );
        TextView View_From_settextnonrefuntion = (TextView)addlistdata.findViewById(R.id.settextnonrefuntion);
        TextView View_From_Adult_p = (TextView)addlistdata.findViewById(R.id.Adultprie);
        TextView View_From_Adult_prie = (TextView)addlistdata.findViewById(R.id.Adult_prie);
        TextView View_From_Total_Original = (TextView)addlistdata.findViewById(R.id.textView14);
        TextView View_From_Infance_p = (TextView)addlistdata.findViewById(R.id.Child);
        TextView View_From_Infance_prie = (TextView)addlistdata.findViewById(R.id.Child_prie);
        TextView View_From_Infance_Org_p = (TextView)addlistdata.findViewById(R.id.InfantOriginalPrice_);
        TextView View_From_Infance_Org_p_Org = (TextView)addlistdata.findViewById(R.id.InfantOriginalPrice);
        TextView View_From_Discount_p = (TextView)addlistdata.findViewById(R.id.DiscountPrie);
        TextView View_From_Discount_p_Org = (TextView)addlistdata.findViewById(R.id.Discount_Prie);
        TextView View_From_Total = (TextView)addlistdata.findViewById(R.id.total_flight);
        TextView View_From_Currency = (TextView)addlistdata.findViewById(R.id.type_cerlency);


        // The headline amount is the discounted total. The unit goes into its own view on the next
        // lines instead of being prefixed.
        View_From_Total.setText(formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()))));
        // The original total is prefixed with the unit text, for example the unit followed by "
        // 1,350.00".
        View_From_Total_Original.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice()))));
        View_From_Currency.setText(UnitCurrency());
        // A count of 0 hides both the label and the amount for that passenger type.
        if(globalvariable.adult==0)
        {
            View_From_Adult_p.setVisibility(View.GONE);
            View_From_Adult_prie.setVisibility(View.GONE);

        }
        else {
            View_From_Adult_p.setVisibility(View.VISIBLE);
            View_From_Adult_prie.setVisibility(View.VISIBLE);
            Hotel_Debug.out("View_From_Adult_prie :: ");
            // Multiplies before converting. An adult price of 1,500 for 2 adults with a ratio of 1
            // shows as the unit followed by " 3,000.00".
            View_From_Adult_prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice()*globalvariable.adult))));
        }
        if(globalvariable.child==0)
        {
            View_From_Infance_p.setVisibility(View.GONE);
            View_From_Infance_prie.setVisibility(View.GONE);

        }
        else {
            View_From_Infance_p.setVisibility(View.VISIBLE);
            View_From_Infance_prie.setVisibility(View.VISIBLE);
            View_From_Infance_prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice()*globalvariable.child))));
        }

        // The infant line is hidden when there are no infants.
        if (globalvariable.infance==0)
        {
            View_From_Infance_Org_p.setVisibility(View.GONE);
            View_From_Infance_Org_p_Org.setVisibility(View.GONE);
        }
        else {

            View_From_Infance_Org_p.setVisibility(View.VISIBLE);
            View_From_Infance_Org_p_Org.setVisibility(View.VISIBLE);

            View_From_Infance_Org_p_Org.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice()*globalvariable.infance))));
        }

        // The discount line is hidden only when the converted discount total is exactly 0. When
        // shown, its amount is discountTotal plus discountAPi, so 100 and 50 show as 150 before
        // conversion. The "G" branch and the final branch produce the same text.
        if (RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal()))==0) {
            View_From_Discount_p_Org.setVisibility(View.GONE);
            View_From_Discount_p.setVisibility(View.GONE);
        }else if (Flights_FileConfix.getKeyreturn.equals("G")) {

            View_From_Discount_p_Org.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf((Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal()+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi())))));
            View_From_Discount_p.setVisibility(View.VISIBLE);
            View_From_Discount_p_Org.setVisibility(View.VISIBLE);
        }else{

            View_From_Discount_p_Org.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf((Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal()+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi())))));
            View_From_Discount_p.setVisibility(View.VISIBLE);
            View_From_Discount_p_Org.setVisibility(View.VISIBLE);
        }

        // The labels are set even for hidden lines and carry the counts, for example "(x2)".
        View_From_Adult_p.setText(getString(R.string.flight_Adult_Price)+" (x"+globalvariable.adult+")");
        View_From_Infance_p.setText(getString(R.string.flight_Child_Price)+" (x"+globalvariable.child+")");
        View_From_Infance_Org_p.setText(getString(R.string.flight_Infant_Price)+" (x"+globalvariable.infance+")");
        View_From_Discount_p.setText(getString(R.string.flight_Save_more));

        // Only the exact text "False" marks the fare as non-refundable. Any other value, "false"
        // included, gets the green refundable badge.
        if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getRefundPolicy().getRefundable().equals("False"))
        {
        View_From_settextnonrefuntion.setText(getString(R.string.Non_Refundable));
        View_From_settextnonrefuntion.setBackgroundResource(R.drawable.button_style_non);

        }
        else{

            View_From_settextnonrefuntion.setBackgroundResource(R.drawable.button_style_green);
            View_From_settextnonrefuntion.setText(getString(R.string.Refundable));

        }
        layout_description_from_price.addView(addlistdata);



    }


    /**
     * Builds the return price card the same way as View_From_Price, from the selected return
     * package. In this card the discount line shows discountTotal plus discountAPi whenever the
     * converted discount is not 0.
     */
    private void View_To_Price() {


        LinearLayout addlistdata = (LinearLayout) factory.inflate(R.layout.filght_prie_detail, null);


        TextView name_search = (TextView)addlistdata.findViewById(R.id.name_frome_to);

        int count_segment = 0;

        // Index of the last return segment. At least one segment is required.
        count_segment = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size()-1;

        name_search.setText(
                        Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDepartureAirportCityName() + " ("
                        + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDeparture() + ") - "
                                + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(count_segment).getArrivalAirportCityName() + " ("
                        + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(count_segment).getArrival() + ")"
        );
        TextView View_From_settextnonrefuntion = (TextView)addlistdata.findViewById(R.id.settextnonrefuntion);
        // Looks up the same view id as View_From_settextnonrefuntion, so both variables hold the
        // same TextView. The badge text is written twice with the same value.
        TextView View_back_ground = (TextView)addlistdata.findViewById(R.id.settextnonrefuntion);
        TextView View_From_Adult_p = (TextView)addlistdata.findViewById(R.id.Adultprie);
        TextView View_From_Adult_prie = (TextView)addlistdata.findViewById(R.id.Adult_prie);
        TextView View_From_Total_Original = (TextView)addlistdata.findViewById(R.id.textView14);

        TextView View_From_Infance_p = (TextView)addlistdata.findViewById(R.id.Child);
        TextView View_From_Infance_prie = (TextView)addlistdata.findViewById(R.id.Child_prie);
        TextView View_From_Infance_Org_p = (TextView)addlistdata.findViewById(R.id.InfantOriginalPrice_);
        TextView View_From_Infance_Org_p_Org = (TextView)addlistdata.findViewById(R.id.InfantOriginalPrice);


        TextView View_From_Discount_p = (TextView)addlistdata.findViewById(R.id.DiscountPrie);
        TextView View_From_Discount_p_Org = (TextView)addlistdata.findViewById(R.id.Discount_Prie);
        TextView View_From_Total = (TextView)addlistdata.findViewById(R.id.total_flight);
        TextView View_From_Currency = (TextView)addlistdata.findViewById(R.id.type_cerlency);


        // The discounted total of the return package. Only this card shows it; the headline in
        // onCreate adds both legs.
        View_From_Total.setText(formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount()))));
        View_From_Total_Original.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice()))));
        View_From_Currency.setText(UnitCurrency());
        // A count of 0 hides the adult line. Otherwise the amount is the return adult price times
        // the adult count.
        if(globalvariable.adult==0)
        {
            View_From_Adult_p.setVisibility(View.GONE);
            View_From_Adult_prie.setVisibility(View.GONE);

        }
        else {
            View_From_Adult_p.setVisibility(View.VISIBLE);
            View_From_Adult_prie.setVisibility(View.VISIBLE);
            Hotel_Debug.out("View_To_Adult_prie :: ");
            View_From_Adult_prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getAdultPrice()*globalvariable.adult))));
        }
        if(globalvariable.child==0)
        {
            View_From_Infance_p.setVisibility(View.GONE);
            View_From_Infance_prie.setVisibility(View.GONE);

        }
        else {

            View_From_Infance_p.setVisibility(View.VISIBLE);
            View_From_Infance_prie.setVisibility(View.VISIBLE);
            View_From_Infance_prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getChildPrice()*globalvariable.child))));
        }
        if (globalvariable.infance==0)
        {
            View_From_Infance_Org_p.setVisibility(View.GONE);
            View_From_Infance_Org_p_Org.setVisibility(View.GONE);
        }
        else {
            View_From_Infance_Org_p.setVisibility(View.VISIBLE);
            View_From_Infance_Org_p_Org.setVisibility(View.VISIBLE);

            View_From_Infance_Org_p_Org.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getInfantPrice()*globalvariable.infance))));

        }

        // The discount line is hidden when the converted discount total is exactly 0.
        if (RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountTotal()))==0) {
            View_From_Discount_p_Org.setVisibility(View.GONE);
            View_From_Discount_p.setVisibility(View.GONE);
        }else{

            View_From_Discount_p_Org.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountTotal()+Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountAPi()))));
            View_From_Discount_p.setVisibility(View.VISIBLE);
            View_From_Discount_p_Org.setVisibility(View.VISIBLE);
        }

        // Exactly "False" gives the non-refundable text and style; any other value gives the green
        // refundable badge.
        if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getRefundPolicy().getRefundable().equals("False"))
        {
            View_back_ground.setText(getString(R.string.Non_Refundable));
            View_back_ground.setBackgroundResource(R.drawable.button_style_non);

        }
        else{
            View_back_ground.setBackgroundResource(R.drawable.button_style_green);
            View_back_ground.setText(getString(R.string.Refundable));
        }

        View_From_Adult_p.setText(getString(R.string.flight_Adult_Price)+" (x"+globalvariable.adult+")");
        View_From_Infance_p.setText(getString(R.string.flight_Child_Price)+" (x"+globalvariable.child+")");
        View_From_Infance_Org_p.setText(getString(R.string.flight_Infant_Price)+" (x"+globalvariable.infance+")");
        View_From_Discount_p.setText(getString(R.string.flight_Save_more));

        // Sets the badge text again through the other variable for the same view, with the same
        // result as above.
        if(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getRefundPolicy().getRefundable().equals("False"))
        {
            View_From_settextnonrefuntion.setText(getString(R.string.Non_Refundable));
        }
        else{
            View_From_settextnonrefuntion.setText(getString(R.string.Refundable));
        }
        layout_description_to_price.addView(addlistdata);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // The default handling already finishes the activity, and finish is called again here.
        super.onBackPressed();
            finish();

    }

    /**
     * Shows the HUD first so it is up before the asynchronous request starts. The callbacks in run
     * dismiss it.
     */
    public void SeachFlight(String getTokenAuthorization) {

        hudLoad();

        // An IOException from run is only printed; the user sees no message.
        try {
            run(getTokenAuthorization);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    public void hudLoad()
    {

        // The stored HUD is the one the OkHttp callbacks dismiss. Its message depends on
        // globalvariable.CHNAGE_SEARCH, and this activity is passed as its cancel listener.
        mProgressHUD = ProgressHUD.show(this, globalvariable.CHNAGE_SEARCH==true?getString(R.string.Loading_new_hotels):getString(R.string.Please_Wait), true, false,this );

    }


    @Override
    public void onCancel(DialogInterface arg0) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Posts the stored search keys to the fare-detail endpoint and handles the reply on OkHttp's
     * callback thread. In "G" mode the form also carries keyReturn from getKeyreturnsearch; any
     * other mode omits it.
     */
    void run(String getTokenAuthorization) throws IOException {

        Hotel_Debug.out("Flights_FileConfix.getKey:"+Flights_FileConfix.getKey);
        Hotel_Debug.out("Flights_FileConfix.getKeySearch:"+Flights_FileConfix.getKeySearch);
        Hotel_Debug.out("Flights_FileConfix.getKeySearchDatetime:"+Flights_FileConfix.getKeySearchDatetime);
        FormBody formBody;

        if(Flights_FileConfix.getKeyreturn.equals("G"))
        {
            formBody = new FormBody.Builder()
                    .add("key", Flights_FileConfix.getKey)
                    .add("keySearch", Flights_FileConfix.getKeySearch)
                    .add("keyReturn", Flights_FileConfix.getKeyreturnsearch)
                    .add("keySearchDate", String.valueOf(Flights_FileConfix.getKeySearchDatetime))

                    .build();
            Hotel_Debug.out("keyReturn "+Flights_FileConfix.getKeyreturnsearch);
        }else
        {
            formBody = new FormBody.Builder()
                    .add("key", Flights_FileConfix.getKey)
                    .add("keySearch", Flights_FileConfix.getKeySearch)
                    .add("keySearchDate", String.valueOf(Flights_FileConfix.getKeySearchDatetime))
                    .build();

        }


        // A client is built for each call, with 10-second connect and write timeouts and a
        // 60-second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url("https://api.booking-service.example/api/flight/faresDetail")
                .post(formBody)
                .addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("Authorization", "Bearer  " + getTokenAuthorization)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
                .addHeader("Accept-Language",   "TH")
                .addHeader("Cache-Control", "no-cache")
                .build();
        Hotel_Debug.out("faresDetail:"+request);

        // enqueue returns at once. Both callbacks run off the main thread, which is why the toasts
        // below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Hotel_Debug.out("Flight_Detail_onFailure:"+e.getMessage());
                    // A network failure only dismisses the HUD and cancels the call. The user gets
                    // no message and stays on this screen.
                    mProgressHUD.dismiss();
                call.cancel();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the text is kept and parsed twice below if
                // needed.
                final String Responsetext = response.body().string();
                Hotel_Debug.out("Flight_Detail_onResponse:"+Responsetext);
                    Gson gson = new Gson();

                    mProgressHUD.dismiss();
                    JSONObject json;
                    try {
                        json = new JSONObject(Responsetext);

                        // json.get throws JSONException when "status" is absent, which sends a
                        // fare-details reply into the catch branch. A status that is present must
                        // be a JSON boolean for this cast to succeed.
                        final Boolean status = ((Boolean) json.get("status"));
                        Hotel_Debug.out("allocate 2 " + json.getString("message"));
                        // Also throws JSONException when "message" is absent, which moves handling
                        // to the catch branch as well.
                        final String message = json.getString("message");


                        // Both outcomes only show the server message in a toast. Neither one
                        // leaves this screen.
                        if (status == true) {
                            Filght_Detail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();
                                }
                            });
                        }else{

                            Filght_Detail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), ""+message, Toast.LENGTH_LONG).show();
                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                        // a response without a status carries the fare details
                        try {
                            // Parses the same text again. A body that is not JSON fails here too
                            // and returns without navigating.
                            json = new JSONObject(Responsetext);
                            if(Flights_FileConfix.getKeyreturn.equals("G"))
                            {


                                // The departure object's supplier name and search-price id are
                                // stored in shared static fields for the booking screens.
                                // getString throws if either key is missing.
                                Flights_FileConfix.getDeparturegetSupplierName=json.getJSONObject("departure").getString("supplierName");
                                Flights_FileConfix.getDeparturegetgetSearchPriceId=json.getJSONObject("departure").getString("searchPriceId");

                                // The baggage flag and list are written only in "G" mode. In the
                                // other mode they keep whatever an earlier reply stored.
                                if(json.getJSONObject("departure").getJSONArray("BaggageFeesList").length() > 0)
                                {
                                    Flights_FileConfix.BaggageFees = true;
                                    Flights_FileConfix.getDepartureBaggageFeesList = json.getJSONObject("departure").getJSONArray("BaggageFeesList");

                                }else
                                {
                                    Flights_FileConfix.BaggageFees = false;
                                }
                                // In "G" mode the reply must also contain a "return" object, or
                                // this lookup throws and the method returns before navigating.
                                Flights_FileConfix.getReturnXSupplierName=json.getJSONObject("return").getString("supplierName");
                                Flights_FileConfix.getReturnXSearchPriceId=json.getJSONObject("return").getString("searchPriceId");

                            }else
                            {
                                Flights_FileConfix.getDeparturegetSupplierName=json.getJSONObject("departure").getString("supplierName");
                                Flights_FileConfix.getDeparturegetgetSearchPriceId=json.getJSONObject("departure").getString("searchPriceId");

                            }
                            Hotel_Debug.out("getDeparturegetSupplierName:"+Flights_FileConfix.getDeparturegetSupplierName);
                            Hotel_Debug.out("getDeparturegetgetSearchPriceId:"+Flights_FileConfix.getDeparturegetgetSearchPriceId);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // Returning here skips startActivity, so this screen stays open.
                            return;
                        }
                        // The booking screen is started only when the inner parse above succeeded.
                        // Otherwise the user stays on this screen.
                        Intent intent = new Intent(Filght_Detail.this, Filght_Information_Booking_step1.class);
                        startActivity(intent);
                    }
                }

        });

    }


    /**
     * Reads the "Currency" entry from the hotel singleton's currency map. The cast requires that
     * entry to be a String.
     */
    private String UnitCurrency() {
        return (String) globalvariablehotel.myCurrency.get("Currency");
    }
    /**
     * Converts an amount by multiplying it by the rate for the selected currency and dividing by
     * the rate looked up at index 136. With an amount of 100, a selected rate of 0.03 and an
     * index-136 rate of 1.0, the result is 3.0.
     */
    private Double RateCurency(Double numer_rate) {

        Double order_rate = Hotel_UtiltiesCurrency.getRateCurency(Filght_Detail.this,globalvariablehotel, 136);
        Double showprice_rate = showPricegetRateCurency();
        // Double division, so an index-136 rate of 0 gives an infinite or NaN ratio instead of
        // throwing.
        Double rate_currency_convert = showprice_rate / order_rate;
        return (numer_rate * rate_currency_convert);
    }
    /**
     * The currency map stores the selected currency's ID as text. It must parse as an integer, or
     * parseInt throws, before it is used as the rate index.
     */
    private Double showPricegetRateCurency()
    {
        int index = -1;
        String num = "";
        num  = (String) globalvariablehotel.myCurrency.get("ID");
        index = Integer.parseInt(num);
        return Hotel_UtiltiesCurrency.getRateCurency(Filght_Detail.this,globalvariablehotel, index);
    }

    /**
     * Performs the same conversion as RateCurency, but returns the unit text and the raw double
     * with no formatting. 100 at a ratio of 0.03 gives the unit followed by " 3.0".
     */
    private String RateCurencyText(Double numer_rate) {

        Double order_rate = Hotel_UtiltiesCurrency.getRateCurency(Filght_Detail.this,globalvariablehotel, 136);
        String Unitcurrency = (String) globalvariablehotel.myCurrency.get("Currency");
        Double showprice_rate = showPricegetRateCurency();
        Double rate_currency_convert = showprice_rate/order_rate ;
        return ( Unitcurrency + " " + (numer_rate*rate_currency_convert) );
    }

    /**
     * Turns a duration such as "10H05M" into the hours, the hour unit, a space, the minutes and
     * the minute unit, giving 10 and 5. The input must have digits before 'H' and digits between
     * 'H' and 'M'. Otherwise the parsing on the first two lines throws out of this method, because
     * the try only wraps the string building.
     */
    public String Checktime_data(String datacheck)
    {
        int indext_case =   Integer.valueOf(datacheck.substring(0, datacheck.indexOf('H')));
        int indext_case_min =   Integer.valueOf(datacheck.substring(datacheck.indexOf('H')+1, datacheck.indexOf('M')));

        // Starts as the raw input, so the input is returned unchanged if the resource lookups
        // inside the try throw.
        String result = datacheck;
        try {
            result = (indext_case + getString(R.string.flight_H)+ " "+indext_case_min+ getString(R.string.flight_M));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Formats with US symbols whatever the device locale, so grouping always uses commas and the
     * decimal sign is a dot. The pattern forces two decimals: 1234567.891 gives "1,234,567.89" and
     * 0 gives "0.00".
     */
    public String formatterbuble(double value) {

        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String fString2 = formatter.format(value);
        Hotel_Debug.out("fString2:"+fString2);
        return fString2;
    }

    /**
     * Returns the gap from startDate to endDate as total hours and leftover minutes. Both must be
     * in the form yyyy-MM-dd'T'HH:mm:ss, and "" is returned if either fails to parse.
     */
    public String getHourBetweenDate(String startDate,String endDate) {

        long diff = 0;
        long diffMinutes = 0;
        long diffHours =0;
        long diffDays = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d1 = format.parse(startDate);
            Date d2 = format.parse(endDate);

            //in milliseconds
            diff = d2.getTime() - d1.getTime();

             // Minutes within the hour: 12,300,000 ms is 205 minutes, and 205 % 60 gives 25.
             diffMinutes = diff / (60 * 1000) % 60;
             diffHours = diff / (60 * 60 * 1000);

            // Hours are first wrapped to the day. The loop below then adds 24 for each whole day,
            // giving the total hours back. A gap of 27 hours 5 minutes becomes 3, then 3 + 24 =
            // 27.
            diffHours = diffHours % 24;
            diffDays = diff / (24 * 60 * 60 * 1000);

            while (diffDays >= 1) {
                diffHours = diffHours + 24;
                diffDays--;
            }
            while (diffMinutes >= 60) {

                diffHours++;
                diffMinutes = diffMinutes - 60;
            }

        // For the 22:10 to 01:35 example this gives 3 hours and 25 minutes, joined with the hour
        // and minute unit strings.
        return (diffHours+getString(R.string.flight_H)+" "+diffMinutes+getString(R.string.flight_M));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when a date fails to parse. The layover text then has no duration.
        return "";

    }
}

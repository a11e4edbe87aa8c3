/*
 * Builds the detail screen for one chosen multi-city flight package, entirely in onCreate. It
 * reads the package at Flights_FileConfix.postion_data_select from the static list
 * Flights_FileConfix.getOutput_data_Packages_Multi. For each flight in that package,
 * View_From_PriceDetailFrom inflates a card with a header, a departure row holding amenity chips
 * for every segment, and an arrival row that shows the layover before the next segment. After the
 * last flight it appends one price summary. Amounts pass through RateCurency to convert them and
 * formatterbuble to format them, with the unit from UnitCurrency. The layout, the field lookups
 * and the inflater must be set up before View_From_PriceDetailFrom runs, because it uses all of
 * them.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Registered as a dialog cancel listener, but onCancel has an empty body, so cancelling a dialog
 * that uses this listener changes nothing on this screen.
 */
public class Flight_Detail_Multi extends Activity implements DialogInterface.OnCancelListener {

    private int count_list_data = 0;
    private TextView total_flight;
    private TextView type_cerlency;
    /**
     * Vertical container that receives one finished card per flight, in segment-list order, so the
     * flights appear top to bottom as Flight 1, Flight 2, and so on.
     */
    LinearLayout containerView;
    /**
     * Source of the currency map: its "Currency" entry gives the unit label and its "ID" entry
     * selects the conversion rate for every displayed amount.
     */
    private Hotel_Global globalvariablehotel;
    /**
     * Holds the passenger counts adult, child and infance, which multiply the per-passenger prices
     * in the summary and appear in its labels.
     */
    private Flights_Global globalvariable;
    /**
     * Inflater obtained in onCreate and used for every row this screen builds, so it must be
     * assigned before View_From_PriceDetailFrom is called.
     */
    private LayoutInflater factory;
    /**
     * Overwritten with a newly inflated chip row on each non-baggage chip, so between iterations
     * it only refers to the most recently built row.
     */
    private LinearLayout convertViewDetail;
    private TextView textnameset;
    /**
     * Cabin-class labels in the order Economy, Premium Economy, Business, First, matching the
     * booking codes Y, W, J and F that the chip builder maps to indices 0 to 3.
     */
    private String[] items;
    /**
     * Chip icons indexed in step with the getTotalDetail slots: 0 equipment, 1 class, 2 duration,
     * 3 baggage, 4 baggage label, 5 screen, 6 meal, 7 wifi, 8 mileage, 9 USB, 10 tech stop. Both
     * arrays share this length, so adding a slot means adding an icon here too.
     */
    private int[] Image_DetailAll;
    /**
     * Baggage icons ordered by weight bucket 5, 10, 15, 20, 23, 25, 30, 35, 40, 45, 50; set_Image
     * in the baggage branch indexes into this array.
     */
    private int[] Image_DetailAll1;


    private String SelectedLocation_In = "";
    private String SelectedLocation_Out = "";
    private String descriptor_in = "";
    private String descriptor_out = "";

    private LinearLayout layout_description_from_price;
    private LinearLayout layout_description_to_price;
    private LinearLayout layout_description_from_detail;
    private LinearLayout layout_description_from_detail_to;
    private LinearLayout layout_descriptionView_From;
    private LinearLayout layout_descriptionView_To;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the incoming context through LocaleHelper.onAttach with "en" before the activity
        // uses it, so resource lookups in this screen go through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any findViewById call below; otherwise those lookups find nothing in
        // the activity's view tree.
        setContentView(R.layout.flightdetailmuti_container);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // Replaces the home icon with a transparent drawable, so only the up arrow and the title
        // take visible space in the action bar.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Html.fromHtml renders the font tag, which makes the localized title white against the
        // colored bar set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.flight_Flight_Details) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        // Sets two static filter flags on every creation of this screen, before any content is
        // built.
        Flights_Setting_Filter.flight_back_fromDetail = true;
        Flights_Setting_Filter.flight_return_data_for_filter = false;
        globalvariable = Flights_Global.getInstance();
        globalvariablehotel = Hotel_Global.getInstance();

        // Strings are loaded through this activity, so they come from the locale-wrapped context
        // set in attachBaseContext.
        items = new String[]{this.getString(R.string.flight_Class_Economy), this.getString(R.string.flight_Class_Premium_Economy), this.getString(R.string.flight_Class_Business), this.getString(R.string.flight_Class_First)};

        Image_DetailAll = new int[]{
                R.mipmap.ic_launcher_airline,
                R.mipmap.ic_launcher_flight_class,
                R.mipmap.ic_launcher_flight_time,
                R.mipmap.ic_launcher_flight_bag_20,
                R.mipmap.ic_launcher_pang,
                R.mipmap.ic_launcher_flight_lcd,
                R.mipmap.ic_launcher_flight_meal,
                R.mipmap.ic_launcher_flight_wifi,
                R.mipmap.ic_launcher_flight_milelate,
                R.mipmap.ic_launcher_flight_usb,
                R.mipmap.ic_gas

        };

        // Only the baggage chip reads this array. Any weight other than the eleven listed keeps
        // set_Image at 0 and so shows the first icon.
        Image_DetailAll1 = new int[]{
                R.mipmap.ic_launcher_bag_5,
                R.mipmap.ic_launcher_bag_10,
                R.mipmap.ic_launcher_bag_15,
                R.mipmap.ic_launcher_bag_20,
                R.mipmap.ic_launcher_bag_23,
                R.mipmap.ic_launcher_bag_25,
                R.mipmap.ic_launcher_bag_30,
                R.mipmap.ic_launcher_bag_35,
                R.mipmap.ic_launcher_bag_40,
                R.mipmap.ic_launcher_bag_45,
                R.mipmap.ic_launcher_bag_50

        };


        // These lookups depend on the layout inflated by setContentView above; the card builder
        // adds every flight card to containerView.
        containerView = (LinearLayout) findViewById(R.id.containerView);
        layout_description_from_price = (LinearLayout) findViewById(R.id.layout_description_from_price);
        layout_description_to_price = (LinearLayout) findViewById(R.id.layout_description_to_price);

        layout_description_from_detail = (LinearLayout) findViewById(R.id.layout_description_from_detail);
        layout_description_from_detail_to = (LinearLayout) findViewById(R.id.layout_description_from_detail_to);
        layout_descriptionView_From = (LinearLayout) findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout) findViewById(R.id.layout_description_to);
        // The price summary block declares local variables with these same names, so the text it
        // sets lands on views inside the inflated summary layout, not on these activity views.
        total_flight = (TextView) findViewById(R.id.total_flight);
        type_cerlency = (TextView) findViewById(R.id.type_cerlency);


        // Obtained before the build call on the next line, because View_From_PriceDetailFrom
        // inflates every row through factory.
        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View_From_PriceDetailFrom();


        // Fonts are overridden after the content is built. The target is the framework action bar
        // container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }


    /**
     * Reads the selected package and builds one card per flight. It runs only once, from onCreate,
     * and every row it creates is appended with addView, so a second call would duplicate every
     * card.
     */
    private void View_From_PriceDetailFrom() {

        // Each element of getSegments() is one flight of the multi-city trip, and each of those is
        // a list of segments, meaning legs flown back to back.
        for (int i = 0; i < Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size(); i++) {

            LinearLayout convertView = (LinearLayout) factory.inflate(R.layout.flightdetaillist_multi, null);
            // Number of legs in flight i; the inner loop builds one departure row and one arrival
            // row per leg.
            int countEnd = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
            TextView name_frome_to = (TextView) convertView.findViewById(R.id.text_frome_to);
            TextView titel_detail_flight = (TextView) convertView.findViewById(R.id.titel_detail_flight);
            // The header number is 1-based, so the first flight reads as the flight label followed
            // by 1.
            name_frome_to.setText(getString(R.string.flight)+" "+"" + (i + 1));


            // s equals countEnd, so s - 1 indexes the final leg. For a flight of three legs the
            // title uses get(0) for the departure code and get(2) for the arrival code. A flight
            // with no legs would fail at get(0).
            int s = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
            Hotel_Debug.out("test1 :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture());
            Hotel_Debug.out("test2 :: " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(s - 1).getArrival());

            Hotel_Debug.out("countEndcountEnd :: " + (s - 1));

            titel_detail_flight.setText("" + "(" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture() + ") - (" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(s - 1).getArrival() + ")");


            // Legs are rendered in list order; the layover text for leg d reads leg d + 1, so the
            // order of the list sets what each stop row shows.
            for (int d = 0; d < countEnd; d++) {
                LinearLayout convertViewDetailFrom = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari, null);

                TextView time = (TextView) convertViewDetailFrom.findViewById(R.id.time);
                TextView date = (TextView) convertViewDetailFrom.findViewById(R.id.date_);
                TextView name_search = (TextView) convertViewDetailFrom.findViewById(R.id.name_search);
                TextView name_search_all = (TextView) convertViewDetailFrom.findViewById(R.id.name_search_all);
                TextView name_air = (TextView) convertViewDetailFrom.findViewById(R.id.name_air);
                ImageView image_thumnal = (ImageView) convertViewDetailFrom.findViewById(R.id.image_thumnal);


                // Date Time
                String start_date_and_time = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getDepartureDateTime();
                String end_date_and_time = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrivalDateTime();

                // Takes the five characters after the T in a value shaped like
                // yyyy-MM-dd'T'HH:mm:ss, which gives HH:mm. For example, the time part 14:05:00
                // yields "14:05". If the string has no T, indexOf returns -1 and the substring
                // becomes its first five characters.
                String hourFrom = start_date_and_time.substring(start_date_and_time.indexOf('T') + 1, start_date_and_time.indexOf('T') + 6);
                String hourTo = end_date_and_time.substring(end_date_and_time.indexOf('T') + 1, end_date_and_time.indexOf('T') + 6);
                // The first format parses the ISO-style timestamps. The second renders day, short
                // month and year for display, using the default locale of the device.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat dateFormatend = new SimpleDateFormat("dd MMM yyyy");

                // Declared outside the try because the arrival row further down formats the parsed
                // arrival date after this block has ended.
                Date dateend = null;

                try {
                    Date date_a = dateFormat.parse(start_date_and_time);
                    dateend = dateFormat.parse(end_date_and_time);

                    // Only the departure date is set on this row; the arrival date goes to the
                    // separate close row built after the chips.
                    date.setText(dateFormatend.format(date_a));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                time.setText(hourFrom);
                name_search.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getDepartureAirportCityName() + " " + "(" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getDeparture() + ")");
                name_search_all.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getDepartureAirportName());
                name_air.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getCarrierName() + "  " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getFlightNumber());

                // Glide loads the carrier thumbnail in the background with the application
                // context, and shows the launcher icon until the image arrives.
                Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(image_thumnal);

                // One text slot per chip icon, same indices as Image_DetailAll. A slot holding
                // "N/A" is skipped by the chip loop, so storing "N/A" hides that chip.
                String[] getTotalDetail = new String[Image_DetailAll.length];
                getTotalDetail[0] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getEquipmentName();
                // The cabin class comes from the package, not the leg, so every leg of every
                // flight shows the same class chip. Codes other than Y, W, J or F hide it.
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")) {
                    getTotalDetail[1] = items[0];
                } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")) {
                    getTotalDetail[1] = items[1];
                } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")) {
                    getTotalDetail[1] = items[2];
                } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")) {
                    getTotalDetail[1] = items[3];
                } else {
                    getTotalDetail[1] = "N/A";
                }
                // Turns a duration shaped like 2H35M into localized hours and minutes through
                // Checktime_data.
                getTotalDetail[2] = Checktime_data(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getDuration());

                // Only the first baggage fee entry is used. With no entries the slot becomes "N/A"
                // and the baggage chip is skipped, which avoids the get(0) in the baggage branch.
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().size() > 0)
                    getTotalDetail[3] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageName();
                else
                    getTotalDetail[3] = "N/A";


                // This slot is always a real string and never "N/A", so its chip appears on every
                // leg.
                getTotalDetail[4] = getString(R.string.baggage_baggage);

                // Raw flag text; the screen chip only appears when this equals exactly "True".
                getTotalDetail[5] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDeviceStreaming();

                // "false", "False" and "N/A" hide the meal chip; any other value shows the fixed
                // label in the switch below.
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("false") || Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("False") || Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("N/A")) {
                    getTotalDetail[6] = "N/A";
                } else {
                    getTotalDetail[6] = getString(R.string.flight_Meal);
                }

                // The same three values hide wifi. Otherwise the raw value is kept, and the switch
                // only draws the chip when that value is "True".
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getWifi().equals("false") || Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getWifi().equals("False") || Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getWifi().equals("N/A")) {
                    getTotalDetail[7] = "N/A";
                } else {
                    getTotalDetail[7] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getWifi();
                }

                // Zero or negative mileage hides the chip; a positive value is shown as its
                // number, for example 850 becomes "850".
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getMileage() > 0)
                    getTotalDetail[8] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getMileage() + "";
                else
                    getTotalDetail[8] = "N/A";

                getTotalDetail[9] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPowerOrUSBOutlets();


                // The raw tech-stop flag; case 10 reads it again from the leg and only builds a
                // chip when it is "True".
                getTotalDetail[10] = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getTechStop();


                // Container inside the departure row that receives the chips, in slot order from 0
                // to 10.
                LinearLayout layout = (LinearLayout) convertViewDetailFrom.findViewById(R.id.adddatadetail);


                // Iterates slot indices, not data, so chip order on screen follows the fixed index
                // layout described at Image_DetailAll.
                for (int listadd = 0; listadd < Image_DetailAll.length; listadd++) {

                    if (!getTotalDetail[listadd].equals("N/A")) {

                        // Baggage takes its own branch because its icon depends on the weight, not
                        // on the fixed icon table.
                        if (listadd == 3) {


                            // Weight is parsed from the first baggage fee. A non-numeric value
                            // throws NumberFormatException out of the build, and a weight of 0 or
                            // less adds no chip at all.
                            if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) > 0) {

                                // Exact-match mapping from weight to icon. For example, 23 sets
                                // index 4, the fifth icon in Image_DetailAll1; a weight such as 7
                                // matches nothing and keeps 0.
                                int set_Image = 0;
                                if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 5) {
                                    set_Image = 0;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 10) {
                                    set_Image = 1;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 15) {
                                    set_Image = 2;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 20) {
                                    set_Image = 3;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 23) {
                                    set_Image = 4;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 25) {
                                    set_Image = 5;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 30) {
                                    set_Image = 6;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 35) {
                                    set_Image = 7;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 40) {
                                    set_Image = 8;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 45) {
                                    set_Image = 9;
                                } else if (Integer.parseInt(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()) == 50) {
                                    set_Image = 10;
                                }

                                // Local variables here shadow the fields, so this branch leaves
                                // convertViewDetail and textnameset unchanged.
                                LinearLayout convertViewDetail = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                                TextView textnameset = (TextView) convertViewDetail.findViewById(R.id.textname);
                                textnameset.setText(getTotalDetail[listadd]);
                                ImageView image = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                image.setImageResource(Image_DetailAll1[set_Image]);
                                layout.addView(convertViewDetail);


                            }


                        } else {
                            // A row is inflated before the switch, but cases 5, 7, 9 and 10 may
                            // add it to the layout or not, depending on their condition.
                            convertViewDetail = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);

                            textnameset = (TextView) convertViewDetail.findViewById(R.id.textname);

                            switch (listadd) {

                                case 0:
                                    ImageView image0 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText(getTotalDetail[listadd]);
                                    image0.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);

                                    break;

                                case 1:
                                    ImageView image1 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText(getTotalDetail[listadd]);
                                    image1.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);
                                    break;

                                case 2:
                                    ImageView image2 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText(getTotalDetail[listadd]);
                                    image2.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);
                                    break;

                                case 3:

                                    ImageView image3 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText(getTotalDetail[listadd]);
                                    image3.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);
                                    break;

                                case 4:
                                    ImageView image4 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText(getTotalDetail[listadd]);
                                    image4.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);
                                    break;

                                case 5:
                                    // Shows a fixed English label rather than the stored value,
                                    // and adds the chip only when the flag text equals "True".
                                    if (getTotalDetail[listadd].equals("True") || getTotalDetail[listadd].equals("N/A")) {
                                        ImageView image5 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                        textnameset.setText("LCD Screen");
                                        image5.setImageResource(Image_DetailAll[listadd]);
                                        layout.addView(convertViewDetail);
                                    }

                                    break;

                                // The label is fixed; the slot value only decides visibility, at
                                // the N/A filter above.
                                case 6:
                                    ImageView image6 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("Meal");
                                    image6.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);
                                    break;

                                case 7:
                                    // Same rule as case 5: the wifi chip is drawn only for exactly
                                    // "True"; other kept values such as "Paid" produce an inflated
                                    // row that is never added.
                                    if (getTotalDetail[listadd].equals("True") || getTotalDetail[listadd].equals("N/A")) {
                                        ImageView image7 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                        textnameset.setText("Wifi");
                                        image7.setImageResource(Image_DetailAll[listadd]);
                                        layout.addView(convertViewDetail);
                                    }

                                    break;

                                case 8:
                                    ImageView image8 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText(getTotalDetail[listadd]);
                                    image8.setImageResource(Image_DetailAll[listadd]);
                                    layout.addView(convertViewDetail);
                                    break;

                                case 9:
                                    if (getTotalDetail[listadd].equals("True") || getTotalDetail[listadd].equals("N/A")) {
                                        ImageView image9 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                        textnameset.setText("USB");
                                        image9.setImageResource(Image_DetailAll[listadd]);
                                        layout.addView(convertViewDetail);
                                    }

                                    break;

                                // The tech-stop chip combines the stop city, location code and
                                // ground time into one line.
                                case 10:
                                    ImageView image10 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    String C_TechStop = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getTechStop();

                                    Hotel_Debug.out("TechStop:TechStop:" + C_TechStop);

                                    // Only the exact text "True" builds the stopover chip; "true"
                                    // in lower case does not.
                                    if (C_TechStop.equals("True") || C_TechStop == "True") {
                                        String TechStopArrivalDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getTechStopArrivalDateTime();
                                        String TechStopDepartureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getTechStopDepartureDateTime();

                                        // Custom date format
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                                        Date d1 = null;
                                        Date d2 = null;
                                        String techStopDuration = "";
                                        // Ground time is departure from the stop minus arrival at
                                        // it. For example, a gap of 6,300,000 ms gives 105
                                        // minutes: minutes 105 % 60 = 45 and hours 1, so the text
                                        // is 1, the hour suffix, then 45 and the minute suffix.
                                        // Hours are taken modulo 24, so whole days drop out.
                                        try {
                                            d1 = format.parse(TechStopDepartureDateTime);
                                            d2 = format.parse(TechStopArrivalDateTime);

                                            // Get msec from each, and subtract.
                                            long diff = d1.getTime() - d2.getTime();
                                            long diffMinutes = diff / (60 * 1000) % 60;
                                            long diffHours = diff / (60 * 60 * 1000) % 24;
                                            long diffDays = diff / (24 * 60 * 60 * 1000);
                                            Hotel_Debug.out("diffHours:" + diffHours);
                                            techStopDuration = diffHours + getString(R.string.flight_H) + " " + diffMinutes + getString(R.string.flight_M);


                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }


                                        String getTotalDetailTech = getString(R.string.Stopover) + " " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getTechStopAirportCityName() + " " + "(" +
                                                Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getTechStopLocation() + ")"
                                                + "  " + techStopDuration;
                                        textnameset.setText(getTotalDetailTech);
                                        image10.setImageResource(Image_DetailAll[listadd]);
                                        layout.addView(convertViewDetail);


                                    }


                                    break;
                            }


                        }


                    }


                }

                // The departure row goes into the card before its arrival row, so each leg reads
                // top to bottom as departure, chips, arrival.
                convertView.addView(convertViewDetailFrom);

                LinearLayout convertViewDetailClose = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_close, null);
                TextView time_1 = (TextView) convertViewDetailClose.findViewById(R.id.time);
                TextView date_ = (TextView) convertViewDetailClose.findViewById(R.id.date_);
                TextView name_search_close = (TextView) convertViewDetailClose.findViewById(R.id.name_search);

                TextView name_search_all_close = (TextView) convertViewDetailClose.findViewById(R.id.name_search_all);
                LinearLayout stop_time = (LinearLayout) convertViewDetailClose.findViewById(R.id.stop_time);
                TextView name_stop = (TextView) convertViewDetailClose.findViewById(R.id.name_stop);
                LinearLayout line = (LinearLayout) convertViewDetailClose.findViewById(R.id.line);


                // The last leg of a flight has no following departure, so the layover block and
                // its connector line are hidden.
                if (d == countEnd - 1) {
                    stop_time.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);

                } else {
                    line.setVisibility(View.VISIBLE);
                    stop_time.setVisibility(View.VISIBLE);

                    // Layover is measured from this leg's arrival to the next leg's departure, and
                    // the text ends with this leg's arrival airport code as the place of the stop.
                    String arrivalDateTime_Loot = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrivalDateTime();
                    String departureDateTime_Loot = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d + 1).getDepartureDateTime();


                    name_stop.setText(getString(R.string.flight_stop_air) + " " + getHourBetweenDate(arrivalDateTime_Loot, departureDateTime_Loot) + " " + getString(R.string.flight_stop_air11) + " " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrival());
                    stop_time.setVisibility(View.VISIBLE);
                }


                name_search_close.setText("" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrivalAirportCityName() + " " + "(" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrival() + ")");
                name_search_all_close.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrivalAirportName());
                // hourTo was cut from the arrival timestamp in the same way as hourFrom, giving
                // HH:mm.
                time_1.setText(hourTo);

                // Formats the arrival date parsed in the earlier try block with the same day,
                // month and year pattern as the departure row.
                date_.setText(dateFormatend.format(dateend) + "");


                convertView.addView(convertViewDetailClose);
            }


            // The summary is built only once, while handling the last flight, and is attached to
            // that flight's card, so it appears at the bottom of the screen.
            if ((i) == Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size() - 1) {

                LinearLayout convertViewDetailBottom = (LinearLayout) factory.inflate(R.layout.filght_prie_detail, null);
                TextView settextnonrefuntion = (TextView) convertViewDetailBottom.findViewById(R.id.settextnonrefuntion);
                TextView Adultprie = (TextView) convertViewDetailBottom.findViewById(R.id.Adultprie);
                TextView Adult_prie = (TextView) convertViewDetailBottom.findViewById(R.id.Adult_prie);
                TextView textView14 = (TextView) convertViewDetailBottom.findViewById(R.id.textView14);
                TextView Child = (TextView) convertViewDetailBottom.findViewById(R.id.Child);
                TextView Child_prie = (TextView) convertViewDetailBottom.findViewById(R.id.Child_prie);
                TextView InfantOriginalPrice_ = (TextView) convertViewDetailBottom.findViewById(R.id.InfantOriginalPrice_);
                TextView InfantOriginalPrice = (TextView) convertViewDetailBottom.findViewById(R.id.InfantOriginalPrice);
                TextView DiscountPrie = (TextView) convertViewDetailBottom.findViewById(R.id.DiscountPrie);
                TextView Discount_Prie = (TextView) convertViewDetailBottom.findViewById(R.id.Discount_Prie);
                TextView total_flight = (TextView) convertViewDetailBottom.findViewById(R.id.total_flight);
                TextView type_cerlency = (TextView) convertViewDetailBottom.findViewById(R.id.type_cerlency);
                LinearLayout layoutFromto1 = (LinearLayout) convertViewDetailBottom.findViewById(R.id.layoutFromto1);
                LinearLayout layoutFromto2 = (LinearLayout) convertViewDetailBottom.findViewById(R.id.layoutFromto2);

                // The single-route header is hidden; the route list below fills layoutFromto2
                // instead, with one line per flight.
                layoutFromto1.setVisibility(View.GONE);

                // Each line runs from the first leg's departure city and code to the last leg's
                // arrival city and code. A two-leg flight uses get(0) and get(1) for the two ends.
                for (int j = 0; j < Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size(); j++) {
                    LinearLayout convertViewnamefromto = (LinearLayout) factory.inflate(R.layout.flightdetaillist_multi_listnameroute, null);
                    TextView name_route = (TextView) convertViewnamefromto.findViewById(R.id.name_frome_to);
                    int countEnd_ = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(j).size();
                    name_route.setText("" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(j).get(0).getDepartureAirportCityName() + " " + "(" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(j).get(0).getDeparture() + ") - " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(j).get(countEnd_ - 1).getArrivalAirportCityName() + " " + "(" + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(j).get(countEnd_ - 1).getArrival() + ")");
                    layoutFromto2.addView(convertViewnamefromto);
                }

                // The headline total is the discounted package price, converted and formatted
                // without the unit, which goes to type_cerlency instead.
                total_flight.setText(formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount()))));
                // Shows the original total with the unit in front; this value is converted the
                // same way as the discounted total.
                textView14.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice()))));
                type_cerlency.setText(UnitCurrency());

                // Multiplies before converting. For example, an adult price of 1000 with 2 adults
                // gives 2000, which RateCurency then scales and formatterbuble renders as
                // "2,000.00" times the rate.
                if (globalvariable.adult != 0) {
                    Adultprie.setVisibility(View.VISIBLE);
                    Adult_prie.setVisibility(View.VISIBLE);
                    Hotel_Debug.out("View_From_Adult_prie :: ");
                    Adult_prie.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult))));

                } else {
                    Adultprie.setVisibility(View.GONE);
                    Adult_prie.setVisibility(View.GONE);
                }

                // The same rule as for adults: the child rows are hidden when the child count is
                // zero.
                if (globalvariable.child != 0) {
                    Child.setVisibility(View.VISIBLE);
                    Child_prie.setVisibility(View.VISIBLE);
                    Child_prie.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child))));

                } else {
                    Child.setVisibility(View.GONE);
                    Child_prie.setVisibility(View.GONE);
                }

                // The infant rows follow the same pattern, driven by the infance count.
                if (globalvariable.infance != 0) {
                    InfantOriginalPrice_.setVisibility(View.VISIBLE);
                    InfantOriginalPrice.setVisibility(View.VISIBLE);
                    InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance))));

                } else {
                    InfantOriginalPrice_.setVisibility(View.GONE);
                    InfantOriginalPrice.setVisibility(View.GONE);
                }


                // Compares the converted discount with 0 exactly; only then are both discount
                // views hidden.
                if (RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountTotal())) == 0) {
                    DiscountPrie.setVisibility(View.GONE);
                    Discount_Prie.setVisibility(View.GONE);
                } else {
                    // Whatever getKeyreturn holds, the row shows the sum of getDiscountTotal and
                    // getDiscountAPi, converted and prefixed with the unit.
                    if (Flights_FileConfix.getKeyreturn.equals("G")) {
                        Discount_Prie.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountAPi()))));
                        DiscountPrie.setVisibility(View.VISIBLE);
                        Discount_Prie.setVisibility(View.VISIBLE);
                    } else {

                        Discount_Prie.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountAPi()))));
                        DiscountPrie.setVisibility(View.VISIBLE);
                        Discount_Prie.setVisibility(View.VISIBLE);
                    }

                }


                // The labels are set even for rows hidden above; they show the multiplier, for
                // example 2 adults displays "(x2)" after the label.
                Adultprie.setText(getString(R.string.flight_Adult_Price) + " " + "(" + "x" + globalvariable.adult + ")");
                Child.setText(getString(R.string.flight_Child_Price) + " " + "(" + "x" + globalvariable.child + ")");
                InfantOriginalPrice_.setText(getString(R.string.flight_Infant_Price) + " " + "(" + "x" + globalvariable.infance + ")");
                DiscountPrie.setText(getString(R.string.flight_Save_more));


                // Only the exact text "False" marks the fare non-refundable; every other value,
                // including "false", gets the refundable text and the green style.
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getRefundPolicy().getRefundable().equals("False")) {
                    settextnonrefuntion.setText(getString(R.string.Non_Refundable));
                    settextnonrefuntion.setBackgroundResource(R.drawable.button_style_non);
                    convertView.addView(convertViewDetailBottom);
                } else {
                    settextnonrefuntion.setBackgroundResource(R.drawable.button_style_green);
                    settextnonrefuntion.setText(getString(R.string.Refundable));
                    convertView.addView(convertViewDetailBottom);
                }
            }
            // The card is added after all of its legs, and for the last flight after the summary,
            // so each card enters the screen complete.
            containerView.addView(convertView);

        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Finds the framework action bar container by resource name. If the name is not defined,
     * getIdentifier returns 0 and the lookup uses that id.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Reads the unit label straight from the hotel currency map; the cast assumes the "Currency"
     * entry holds a String.
     */
    private String UnitCurrency() {
        return (String) globalvariablehotel.myCurrency.get("Currency");

    }

    /**
     * Converts through two rates: the rate for ID 136 and the rate for the selected currency. The
     * result is price × selected / rate136. For example, a selected rate of 5.0, a rate136 of 2.0
     * and a price of 100 give 250.
     */
    private Double RateCurency(Double price_) {

        Double getBath = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, 136);
        Double getrate = showPricegetRateCurency() / getBath;
        return price_ * getrate;
    }

    /**
     * Parses the selected currency ID from the map's "ID" string; a non-numeric value throws
     * NumberFormatException.
     */
    private Double showPricegetRateCurency() {
        int getCurrID = Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, getCurrID);
    }

    /**
     * Uses US symbols and always two decimals with grouping, so 1234567.891 becomes "1,234,567.89"
     * and 0.5 becomes "0.50". DecimalFormat rounds half-even by default.
     */
    public String formatterbuble(double valuek) {

        DecimalFormat formatter_ = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter_.applyPattern("###,###,##0.00");
        String fString2 = formatter_.format(valuek);
        Hotel_Debug.out("fString2:" + fString2);
        return fString2;

    }

    /**
     * Parses a duration shaped like 2H35M: the hours are the digits before H and the minutes are
     * the digits between H and M, so the result is 2 with the hour suffix, then 35 with the minute
     * suffix. The parsing sits outside the try, so input without H or M throws instead of
     * returning the original string.
     */
    public String Checktime_data(String S_) {

        String newD = S_;
        int countD_Sh = Integer.valueOf(S_.substring(0, S_.indexOf('H')));
        int countD_Sm = Integer.valueOf(S_.substring(S_.indexOf('H') + 1, S_.indexOf('M')));

        try {
            newD = countD_Sh + getString(R.string.flight_H) + " " + countD_Sm + getString(R.string.flight_M);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newD;
    }

    /**
     * Returns the time from arrival to the next departure as total hours and minutes. For example,
     * a gap of 3.5 hours is 12,600,000 ms, which gives 30 minutes and 3 hours. A parse failure
     * returns an empty string.
     */
    public String getHourBetweenDate(String arrivalDateTime_Loot, String departureDateTime_Loot) {
        String diffhm = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date d1 = format.parse(arrivalDateTime_Loot);
            Date d2 = format.parse(departureDateTime_Loot);
            long diff = d2.getTime() - d1.getTime();
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            // Folds whole days back into hours, because the hour value above was taken modulo 24.
            // For example, 26h15m starts as 1 day and 2 hours and ends as 26 hours.
            while (diffDays >= 1) {
                diffHours = diffHours + 24;
                diffDays = diffDays - 1;
            }

            while (diffMinutes >= 60) {

                diffHours = diffHours + 1;
                diffMinutes = diffMinutes - 60;
            }

            diffhm = diffHours + getString(R.string.flight_H) + " " + diffMinutes + getString(R.string.flight_M);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return diffhm;
    }


}

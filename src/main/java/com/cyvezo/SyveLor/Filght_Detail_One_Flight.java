/*
 * Builds a read-only detail screen for one flight package, picked from the shared static list
 * Flights_FileConfix.getOutput_data_Packages by the index Flights_FileConfix.postion_data_select,
 * so both must be set before this activity starts. onCreate gets the Flights_Global and
 * Hotel_Global singletons and the layout inflater. It then adds a route header, a price breakdown
 * and one block per segment to containers in the layout. Every price shown goes through
 * RateCurency for currency conversion and formatterbuble for formatting, with the unit taken from
 * the hotel singleton's currency map. The Select button opens Filght_ListReturn and closes this
 * screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Passes itself to ProgressHUD.show in hudLoad as the DialogInterface.OnCancelListener, and its
 * onCancel does nothing.
 */
public class Filght_Detail_One_Flight extends Activity implements DialogInterface.OnCancelListener {
    /**
     * Scratch row and label used by View_From_PriceDetailFrom. Each amenity row re-inflates the
     * row layout into these fields before filling and adding it, so they only ever point at the
     * latest row.
     */
    private LinearLayout convertViewDetailset;
    private TextView textnameset;
    private ListView listListView;
    /**
     * The flight singleton supplies the passenger counts and the CHNAGE_SEARCH flag. The hotel
     * singleton supplies the currency map and is passed to every rate lookup.
     */
    private Flights_Global globalvariable;
    private Hotel_Global globalvariablehotel;
    private LinearLayout layout_descriptionView_From, layout_descriptionView_To;
    private ProgressHUD mProgressHUD;
    /**
     * Assigned in onCreate, and it must be set before any View_From_* method runs, because each
     * one inflates its layouts with it using a null parent.
     */
    private LayoutInflater factory;
    private TextView total_flight;
    private TextView type_cerlency;
    private int count_list_data = 0;
    private String SelectedLocation_In = "";
    private String SelectedLocation_Out = "";
    private String descriptor_in = "";
    private String descriptor_out = "";
    private LinearLayout layout_description_from_price;
    private LinearLayout layout_description_to_price;
    private LinearLayout layout_description_from_detail;
    private LinearLayout layout_description_from_detail_to;
    /**
     * Localized cabin names in the order Economy, Premium Economy, Business, First.
     * View_From_PriceDetailFrom picks one by the package's booking class letter.
     */
    private String []items ;
    /**
     * An icon's index here is also the slot in Text_DetailAll that holds its text, and the switch
     * in View_From_PriceDetailFrom decides per index how the row is shown.
     */
    private int[] Image_DetailAll;
    /**
     * Baggage icons in the order matching total weights 5, 10, 15, 20, 23, 25, 30, 35, 40, 45 and
     * 50, indexed by the weight chain in View_From_PriceDetailFrom.
     */
    private int[] Image_DetailAll1;

    /**
     * Passes the base context through LocaleHelper.onAttach with the tag "en" before any setup, so
     * the activity runs on whatever context that helper returns.
     */
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(LocaleHelper.onAttach(baseContext, "en"));

    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fligthdetailall);

        // The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected,
        // which finishes the activity.
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);

        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" +getString(R.string.flight_Flight_Details)+ " </font>"));

        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        globalvariable = Flights_Global.getInstance();
        globalvariablehotel = Hotel_Global.getInstance();



        items = new String[]{getString(R.string.flight_Class_Economy),getString(R.string.flight_Class_Premium_Economy),getString(R.string.flight_Class_Business),getString(R.string.flight_Class_First)};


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


        // The build methods append to three of these: the price card goes to
        // layout_description_from_price, the segment blocks to layout_description_from_detail, and
        // the header to layout_description_from.
        layout_description_from_price = (LinearLayout)findViewById(R.id.layout_description_from_price);
        layout_description_to_price = (LinearLayout)findViewById(R.id.layout_description_to_price);

        layout_description_from_detail = (LinearLayout)findViewById(R.id.layout_description_from_detail);
        layout_description_from_detail_to = (LinearLayout)findViewById(R.id.layout_description_from_detail_to);

        layout_descriptionView_From = (LinearLayout)findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout)findViewById(R.id.layout_description_to);
        // total_flight and type_cerlency here are the activity footer views. View_From_Price
        // declares locals with the same names that point into its own inflated card instead.
        total_flight = (TextView)findViewById(R.id.total_flight);

        type_cerlency = (TextView)findViewById(R.id.type_cerlency);

        factory = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Discounted package total in the source currency. It is converted and formatted for the
        // footer only after the sections are built, so 100.0 with a rate ratio of 35 shows as
        // 3,500.00.
        double prietotal = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();

        count_list_data = 1;
        // The selected package must have at least one segment, because the header and the price
        // card read get(0) and the last index of the segment list.
        View_From_Head();
        View_From_Price();
        View_From_PriceDetailFrom();

        total_flight.setText(formatterbuble(RateCurency(prietotal)));


        type_cerlency.setText(UnitCurrency());
        Button buttonfrom = (Button) findViewById(R.id.paymenyprocess);
        buttonfrom.setText(getString(R.string.Select));

        // Moves on to Filght_ListReturn and finishes this activity, so pressing Back from there
        // does not return to this detail screen.
        buttonfrom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                    Intent intent = new Intent(Filght_Detail_One_Flight.this, Filght_ListReturn.class);
                    startActivity(intent);
                    Filght_Detail_One_Flight.this.finish();


            }

        });
        // Applies the app font to the action bar container returned by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }

    /**
     * Resolves the framework ID named action_bar_container in the android package at run time,
     * then searches the window's decor view for a view with that ID.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }




    /**
     * For each segment of the selected package, appends two inflated blocks to
     * layout_description_from_detail. The first is a departure block with time, date, airport,
     * carrier, logo and amenity rows. The second is an arrival block that also shows the layover
     * before the next segment, except after the last segment. Segment fields change per block,
     * while cabin class, baggage, meal, wifi, streaming and power come from the package and repeat
     * in every block.
     */
    private void View_From_PriceDetailFrom(){



        int countSegments = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size();



        for(int i =0;i<countSegments;i++){
            // Each segment gets its own departure block. Its adddatadetail container is filled
            // with amenity rows before the block is added to the page.
            LinearLayout layout = (LinearLayout)factory.inflate(R.layout.filght_prie_detail_ari, null);

            TextView time = (TextView)layout.findViewById(R.id.time);
            TextView date = (TextView)layout.findViewById(R.id.date_);
            TextView name_search = (TextView)layout.findViewById(R.id.name_search);
            TextView name_search_all = (TextView)layout.findViewById(R.id.name_search_all);
            TextView name_air = (TextView)layout.findViewById(R.id.name_air);
            ImageView image_thumnal = (ImageView) layout.findViewById(R.id.image_thumnal);

            String DepartureDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDepartureDateTime();

            String arrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalDateTime();




            // Both formats are built per segment. Timestamps must match yyyy-MM-dd'T'HH:mm:ss for
            // parse to succeed, and the output month name follows the JVM default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat df_item = new SimpleDateFormat("dd MMM yyyy");

            // Takes the five characters after the first 'T', which is the HH:mm part, so a time
            // portion of 08:45:00 yields 08:45. With no 'T', indexOf gives -1, and the substring
            // becomes the first five characters.
            String hourdepaturte = DepartureDateTime.substring(DepartureDateTime.indexOf('T') + 1, DepartureDateTime.indexOf('T') + 6);
            String hourArrival = arrivalDateTime.substring(arrivalDateTime.indexOf('T') + 1, arrivalDateTime.indexOf('T') + 6);

            // Declared outside the try so the arrival block further down can use it. It stays null
            // if either parse fails, and the departure date is set only after both parses succeed.
            Date Date_Arrial = null;
            try {
                Date Date_Deparure = simpleDateFormat.parse(DepartureDateTime);
                Date_Arrial = simpleDateFormat.parse(arrivalDateTime);

                date.setText(df_item.format(Date_Deparure));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time.setText(hourdepaturte);

            // Shows the departure city with its airport code in brackets, the full airport name
            // below it, and then the carrier name and flight number separated by two spaces.
            name_search.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDepartureAirportCityName() + " (" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDeparture() + ")");
            name_search_all.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDepartureAirportName());
            name_air.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getCarrierName() +"  "+ Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getFlightNumber());

            // Loads the segment's carrier thumbnail through Glide with the application context,
            // showing the launcher icon as a placeholder until the image arrives.
            Glide.with(this.getApplicationContext())
                    .load(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getThumbnail()).placeholder(R.mipmap.ic_launcher)
                    .into(image_thumnal);

            // Holds the text for each amenity slot, parallel to Image_DetailAll. Every slot from 0
            // to 10 is assigned below, because the row loop calls equals on each one and a null
            // slot would throw.
            String [] Text_DetailAll = new String[Image_DetailAll.length];

            Text_DetailAll[0] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getEquipmentName();


            // Maps the package booking class letter to a cabin name: Y to Economy, W to Premium
            // Economy, J to Business and F to First. Any other letter sets N/A, and the row loop
            // then skips the cabin row.
            if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")) {
                Text_DetailAll[1] = items[0];
            }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")) {
                Text_DetailAll[1] = items[1];
            }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")) {
                Text_DetailAll[1] = items[2];
            }else if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")) {
                Text_DetailAll[1] = items[3];
            }else{
                Text_DetailAll[1] = "N/A";
            }

            // Checktime_data turns a segment duration such as 2H35M into hour and minute text.
            Text_DetailAll[2] = Checktime_data(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getDuration());

            Hotel_Debug.out("BaggageFeesSize :: "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size());

            // Only the first baggage fee entry is used. An empty list sets N/A, so both the
            // baggage row and its weight icon are skipped.
            if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size()>0){
                Text_DetailAll[3] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageName();

                Hotel_Debug.out("getBaggageFees:: "+Text_DetailAll[3]);
            }else{
                Text_DetailAll[3] = "N/A";
            }

            // Slot 4 always holds a string resource, so its row appears whenever that text is not
            // N/A.
            Text_DetailAll[4] = getString(R.string.baggage_baggage);

            Text_DetailAll[5] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDeviceStreaming();

            // Meal and wifi arrive as text. The spellings false and False, and the value N/A, all
            // hide the row, while any other value keeps it. Wifi keeps its raw value, and case 7
            // later shows it only when it is exactly True.
            if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("false") || Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("False") || Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getFreeMeal().equals("N/A")){
                Text_DetailAll[6] ="N/A";
            }else{
                Text_DetailAll[6] = getString(R.string.flight_Meal);
            }

            if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi().equals("false") || Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi().equals("False") || Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi().equals("N/A")){
                Text_DetailAll[7] ="N/A";
            }else{
                Text_DetailAll[7] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getWifi();
            }


            // A mileage of zero or less hides the row. Otherwise the number is shown as plain
            // text, so 512 shows as 512.
            if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getMileage()>0) {
                Text_DetailAll[8] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getMileage() + "";
            }else{
                Text_DetailAll[8]  = "N/A";
            }

            // The power and tech stop values are copied raw. Cases 9 and 10 show their rows only
            // for the exact text True, so a value such as true hides them.
            Text_DetailAll[9] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPowerOrUSBOutlets();
            Text_DetailAll[10] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStop();

            LinearLayout adddatadetail = (LinearLayout)layout.findViewById(R.id.adddatadetail);

            // Walks the slots in icon order, which fixes the on-screen order of the rows. Slots
            // holding N/A add nothing, and slot 3 goes to the weight icon branch. Every other slot
            // inflates a new row and is filled according to the switch.
            for(int count_listdate=0;count_listdate<Image_DetailAll.length;count_listdate++){

                if(!Text_DetailAll[count_listdate].equals("N/A")){
                    if(count_listdate==3){
                        // Reaching here means the fee list is non-empty, since an empty list set
                        // slot 3 to N/A, so get(0) has an entry. The total weight string must
                        // parse as an int, or parseInt throws.
                        Hotel_Debug.out("BaggagePiecedepart :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggagePiece());
                        Hotel_Debug.out("BaggageWeightdepart :: " + Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight()));
                        Hotel_Debug.out("BaggageNamedepart :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageName());
                        Hotel_Debug.out("BaggageFlightNumberdepart :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getFlightNumber());
                        // index into Image_DetailAll1 matching the total baggage weight
                        int position_baggage = 0;
                        // The row appears only when both the piece count and the total weight are
                        // non-zero. Weights from 5 to 50 pick the matching icon, so a weight of 23
                        // selects index 4. Any other weight leaves index 0, the first baggage
                        // icon.
                        if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggagePiece()!=0 && Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())!=0){
                            if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==5){
                                position_baggage = 0;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==10){
                                position_baggage = 1;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==15){
                                position_baggage = 2;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==20){
                                position_baggage = 3;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==23){
                                position_baggage = 4;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==25){
                                position_baggage = 5;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==30){
                                position_baggage = 6;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==35){
                                position_baggage = 7;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==40){
                                position_baggage = 8;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==45){
                                position_baggage = 9;
                            }else if(Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(0).getBaggageTotalWeight())==50){
                                position_baggage = 10;
                            }else{
                                Hotel_Debug.out("inThis1");
                            }




                            LinearLayout baggagadddatadetail_list = (LinearLayout)factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);

                            TextView textname = (TextView)baggagadddatadetail_list.findViewById(R.id.textname);

                            ImageView image_humnal = (ImageView)baggagadddatadetail_list.findViewById(R.id.image_humnal);

                            textname.setText(Text_DetailAll[count_listdate]);
                            image_humnal.setImageResource(Image_DetailAll1[position_baggage]);

                            adddatadetail.addView(baggagadddatadetail_list);
                        }



                    }else{
                        convertViewDetailset = (LinearLayout)factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                        textnameset = (TextView)convertViewDetailset.findViewById(R.id.textname);

                        // Cases 0 to 4 and 8 show the slot text with its icon unchanged. Cases 5,
                        // 7 and 9 need the exact text True and then show fixed English labels.
                        // Case 6 shows a fixed Meal label, and case 10 builds a stopover line.
                        switch(count_listdate) {
                            case 0:
                                ImageView image_humnal = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                textnameset.setText(Text_DetailAll[count_listdate]);

                                image_humnal.setImageResource(Image_DetailAll[count_listdate]);


                                adddatadetail.addView(convertViewDetailset);

                                break;

                            case 1:

                                ImageView image_humnal1 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                textnameset.setText(Text_DetailAll[count_listdate]);

                                image_humnal1.setImageResource(Image_DetailAll[count_listdate]);


                                adddatadetail.addView(convertViewDetailset);

                                break;

                            case 2:

                                ImageView image_humnal2 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                textnameset.setText(Text_DetailAll[count_listdate]);

                                image_humnal2.setImageResource(Image_DetailAll[count_listdate]);


                                adddatadetail.addView(convertViewDetailset);


                                break;

                            case 3:

                                ImageView image_humnal3 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                textnameset.setText(Text_DetailAll[count_listdate]);

                                image_humnal3.setImageResource(Image_DetailAll[count_listdate]);


                                adddatadetail.addView(convertViewDetailset);

                                break;
                            case 4:

                                ImageView image_humnal4 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                textnameset.setText(Text_DetailAll[count_listdate]);

                                image_humnal4.setImageResource(Image_DetailAll[count_listdate]);


                                adddatadetail.addView(convertViewDetailset);

                                break;
                            case 5:
                                // The streaming value is used only as a flag here: the fixed label
                                // LCD Screen replaces it in the row.
                                if (Text_DetailAll[count_listdate].equals("True")) {

                                    ImageView image_humnal5 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                    textnameset.setText("LCD Screen");

                                    image_humnal5.setImageResource(Image_DetailAll[count_listdate]);


                                    adddatadetail.addView(convertViewDetailset);
                                }

                                break;

                            case 6:
                                if (!Text_DetailAll[count_listdate].equals("N/A")) {
                                    ImageView image_humnal6 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                    textnameset.setText("Meal");

                                    image_humnal6.setImageResource(Image_DetailAll[count_listdate]);


                                    adddatadetail.addView(convertViewDetailset);

                                }
                                break;
                            case 7:
                                if (Text_DetailAll[count_listdate].equals("True")) {

                                    ImageView image_humnal7 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                    textnameset.setText("Wifi");

                                    image_humnal7.setImageResource(Image_DetailAll[count_listdate]);


                                    adddatadetail.addView(convertViewDetailset);
                                }
                                break;

                            case 8:

                                ImageView image_humnal8 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                textnameset.setText(Text_DetailAll[count_listdate]);

                                image_humnal8.setImageResource(Image_DetailAll[count_listdate]);


                                adddatadetail.addView(convertViewDetailset);

                                break;
                            case 9:
                                if (Text_DetailAll[count_listdate].equals("True")) {

                                    ImageView image_humnal9 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                    textnameset.setText("USB");

                                    image_humnal9.setImageResource(Image_DetailAll[count_listdate]);


                                    adddatadetail.addView(convertViewDetailset);
                                }

                                break;
                            case 10:
                                if (Text_DetailAll[count_listdate].equals("True")) {


                                    ImageView image_humnal10 = (ImageView) convertViewDetailset.findViewById(R.id.image_humnal);

                                    // Re-reads the segment's tech stop flag, and the stopover line
                                    // is built only when it is True.
                                    String TechStop = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStop();

                                    Hotel_Debug.out("TechStop::"+TechStop);

                                    if(TechStop.equals("True")||TechStop=="True"){

                                        String TechStopArrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopArrivalDateTime();

                                        String TechStopDepartureDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopDepartureDateTime();

                                        String diffText = "";

                                        try{
                                            SimpleDateFormat techStopFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                            Date Date_Deparure = techStopFormat.parse(TechStopDepartureDateTime);

                                            Date Date_Arrival =  techStopFormat.parse(TechStopArrivalDateTime);

                                            // Stopover length is the departure time minus the
                                            // arrival time at the stop. Minutes wrap at 60 and
                                            // hours wrap at 24, so 5,400,000 ms shows as 1 hour
                                            // and 30 minutes. If either parse fails, diffText
                                            // stays empty and the line ends after the location
                                            // code.
                                            long diff = Date_Deparure.getTime() - Date_Arrival.getTime();

                                            long minutes = diff / (60 * 1000) % 60;

                                            long hours = diff / (60 * 60 * 1000) % 24;
                                            long days = diff / (24 * 60 * 60 * 1000);

                                            Hotel_Debug.out("diffHours:" + hours);

                                             diffText = hours + getString(R.string.flight_H)+" "+minutes+getString(R.string.flight_M);

                                        }catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // The line reads the Stopover string, the stop city, its
                                        // location code in brackets, two spaces, and then the
                                        // duration.
                                        String textAll = getString(R.string.Stopover)+" "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopAirportCityName() + " (" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getTechStopLocation() + ")" +"  "+diffText;


                                        textnameset.setText(textAll);

                                        image_humnal10.setImageResource(Image_DetailAll[count_listdate]);

                                        adddatadetail.addView(convertViewDetailset);
                                    }
                                }
                                break;
                        }
                    }
                }

            }


            layout_description_from_detail.addView(layout);

            // Arrival block for this segment. It also carries the layover row and the separator
            // line, and both are hidden for the final segment because there is no next departure.
            LinearLayout layout_stop = (LinearLayout)factory.inflate(R.layout.filght_prie_detail_ari_close, null);

            TextView time_ = (TextView) layout_stop.findViewById(R.id.time);
            TextView date_ = (TextView) layout_stop.findViewById(R.id.date_);
            TextView name_search_ = (TextView) layout_stop.findViewById(R.id.name_search);
            TextView name_search_all_ = (TextView) layout_stop.findViewById(R.id.name_search_all);

            LinearLayout layout_stop_time = (LinearLayout) layout_stop.findViewById(R.id.stop_time);
            TextView name_stop = (TextView) layout_stop.findViewById(R.id.name_stop);
            LinearLayout line = (LinearLayout) layout_stop.findViewById(R.id.line);

            if(i==countSegments-1){
                layout_stop_time.setVisibility(View.GONE);
                line.setVisibility(View.GONE);

            }else{
                line.setVisibility(View.VISIBLE);
                layout_stop_time.setVisibility(View.VISIBLE);
                // The layover runs from this segment's arrival to the next segment's departure.
                // The i + 1 lookup stays in range because this branch excludes the last index.
                String nextDepartureDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i+1).getDepartureDateTime();

                String stopArrivalDateTime = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalDateTime();
                String diffText = "";
                try{

                    SimpleDateFormat stopFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Date Date_Deparure = stopFormat.parse(nextDepartureDateTime);

                    Date Date_Arrival =  stopFormat.parse(stopArrivalDateTime);

                    // Like the tech stop, but hours are not wrapped at 24: a 2,700,000 ms gap
                    // gives 0 hours and 45 minutes.
                    long diff = Date_Deparure.getTime() - Date_Arrival.getTime();

                    long minutes = diff / (60 * 1000) % 60;

                    long hours = diff / (60 * 60 * 1000);
                    long days = diff / (24 * 60 * 60 * 1000);

                    Hotel_Debug.out("diffHours:" + hours);

                    diffText = hours + getString(R.string.flight_H)+" "+minutes+getString(R.string.flight_M);

                }catch (ParseException e) {
                    e.printStackTrace();
                }
                // The label is the layover prefix string, the duration, a second string resource,
                // and then this segment's arrival airport code, where the connection takes place.
                name_stop.setText(getString(R.string.flight_stop_air)+" " +diffText+" "+ getString(R.string.flight_stop_air11)+" "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrival() );

                layout_stop_time.setVisibility(View.VISIBLE);


            }




            name_search_.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalAirportCityName() + " (" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrival() + ")");

            name_search_all_.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(i).getArrivalAirportName());
            time_.setText(hourArrival);
            // The arrival date is written only when the arrival timestamp parsed above; otherwise
            // it is not set.
            if (Date_Arrial != null) {
                date_.setText(""+df_item.format(Date_Arrial));
            }




            layout_description_from_detail.addView(layout_stop);


        }




    }


    /**
     * Header for the outbound trip. It shows the DepartureFlight label and the first segment's
     * departure code and last segment's arrival code, so segments A to B and B to C give (A) -
     * (C).
     */
    private void View_From_Head() {

        LinearLayout layout = (LinearLayout)factory.inflate(R.layout.fligthdetailheader, null);


        TextView text_frome_to = (TextView) layout.findViewById(R.id.text_frome_to);
        text_frome_to.setText(getString(R.string.DepartureFlight));

        TextView titel_detail_flight = (TextView) layout.findViewById(R.id.titel_detail_flight);

        int countSegments = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size()-1;

        titel_detail_flight.setText(" ("+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDeparture()+") -  (" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(countSegments).getArrival()+")");



        layout_descriptionView_From.addView(layout);

    }

    /**
     * Builds the fare card. It shows the route from the first departure city to the last arrival
     * city, the original and discounted totals, passenger lines multiplied by the counts in
     * Flights_Global, an optional discount line, and a refundability badge.
     */
    private void View_From_Price(){

        LinearLayout layout = (LinearLayout)factory.inflate(R.layout.filght_prie_detail, null);

        TextView name_frome_to = (TextView)layout.findViewById(R.id.name_frome_to);

        int countSegments = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size()-1;
        name_frome_to.setText(""+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDepartureAirportCityName() + " (" + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDeparture() + ") - " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(countSegments).getArrivalAirportCityName()+" ("+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(countSegments).getArrival() +")");


        TextView settextnonrefuntion = (TextView)layout.findViewById(R.id.settextnonrefuntion);

        TextView Adultprie = (TextView)layout.findViewById(R.id.Adultprie);
        TextView Adult_prie = (TextView)layout.findViewById(R.id.Adult_prie);


        TextView total_flight = (TextView)layout.findViewById(R.id.textView14);
        TextView Child = (TextView)layout.findViewById(R.id.Child);
        TextView Child_prie = (TextView)layout.findViewById(R.id.Child_prie);
        TextView InfantOriginalPrice_ = (TextView)layout.findViewById(R.id.InfantOriginalPrice_);
        TextView InfantOriginalPrice = (TextView)layout.findViewById(R.id.InfantOriginalPrice);

        TextView DiscountPrie = (TextView)layout.findViewById(R.id.DiscountPrie);
        TextView Discount_Prie = (TextView)layout.findViewById(R.id.Discount_Prie);

       TextView total_flight_two = (TextView)layout.findViewById(R.id.total_flight);

        TextView type_cerlency = (TextView)layout.findViewById(R.id.type_cerlency);


        // The original total carries the currency unit in its own text. The discounted total and
        // its unit go to separate views, the same layout the activity footer uses.
        total_flight.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
        total_flight_two.setText(formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount())));
        type_cerlency.setText(UnitCurrency());


        // Each passenger line is hidden when its count is zero. Otherwise it shows the per-person
        // price times the count, converted and then formatted, so 2 adults at 150.0 with a rate
        // ratio of 1 give 300.00.
        if(globalvariable.adult == 0){

            Adultprie.setVisibility(View.GONE);

            Adult_prie.setVisibility(View.GONE);

        }else{



            Adultprie.setVisibility(View.VISIBLE);

            Adult_prie.setVisibility(View.VISIBLE);

            Hotel_Debug.out("AdultFlightDetail :: "+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice());

            Adult_prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice()*globalvariable.adult)));


        }

        if(globalvariable.child != 0 ){
            Child.setVisibility(View.VISIBLE);
            Child_prie.setVisibility(View.VISIBLE);
            Child_prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice()*globalvariable.child)));

        } else {
            Child.setVisibility(View.GONE);
            Child_prie.setVisibility(View.GONE);
        }

        if(globalvariable.infance != 0 ){
            InfantOriginalPrice_.setVisibility(View.VISIBLE);
            InfantOriginalPrice.setVisibility(View.VISIBLE);
            InfantOriginalPrice.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice()*globalvariable.infance)));
        } else {
            InfantOriginalPrice_.setVisibility(View.GONE);
            InfantOriginalPrice.setVisibility(View.GONE);
        }

        // The line shows only when the converted getDiscountTotal is non-zero. The amount
        // displayed is the converted sum of getDiscountTotal and getDiscountAPi, so 20 and 5 with
        // a ratio of 1 give 25.00.
        if(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal())==0){
            Discount_Prie.setVisibility(View.GONE);
            DiscountPrie.setVisibility(View.GONE);
        }else{
            Discount_Prie.setText(UnitCurrency()+" "+formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal()+Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
            DiscountPrie.setVisibility(View.VISIBLE);
            Discount_Prie.setVisibility(View.VISIBLE);
        }



        // Labels are set after the visibility decisions and always include the count, so an adult
        // count of 2 appends (x2). Hidden rows still receive their label.
        Adultprie.setText(getString(R.string.flight_Adult_Price)+" (x"+globalvariable.adult+")");
        Child.setText(getString(R.string.flight_Child_Price)+" (x"+globalvariable.child+")");
        InfantOriginalPrice_.setText(getString(R.string.flight_Infant_Price)+" (x"+globalvariable.infance+")");
        DiscountPrie.setText(getString(R.string.flight_Save_more));



        // Only the exact string False marks the fare as non-refundable. Every other value,
        // including lowercase false, gets the refundable text and the green style.
        if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getRefundPolicy().getRefundable().equals("False")){

            settextnonrefuntion.setText(getString(R.string.Non_Refundable));
            settextnonrefuntion.setBackgroundResource(R.drawable.button_style_non);


        }else{
            settextnonrefuntion.setBackgroundResource(R.drawable.button_style_green);
            settextnonrefuntion.setText(getString(R.string.Refundable));


        }
        layout_description_from_price.addView(layout);

    }




        protected void onStart() {
        super.onStart();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Shows a progress dialog whose message depends on Flights_Global.CHNAGE_SEARCH, keeps the
     * handle in mProgressHUD, and passes this activity as the cancel listener.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(this,
                globalvariable.CHNAGE_SEARCH ? getString(R.string.Loading_new_hotels) : getString(R.string.Please_Wait),
                true, false, this);
    }

    /**
     * Cancelling the progress dialog triggers no further action in this activity.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }


    /**
     * Handles the up arrow enabled in onCreate by finishing. Any other item goes to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);



    }




    /**
     * Formats with US symbols, thousands grouping and exactly two decimals, whatever the device
     * locale. For example, 1234567.891 gives 1,234,567.89 and 0 gives 0.00.
     */
    public String formatterbuble(double number) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");

        String fString = format.format(number);
        Hotel_Debug.out("fString2:" + fString);
        return fString;
    }



    /**
     * Returns the Currency entry of the hotel singleton's currency map, cast to String. It is the
     * unit label shown next to prices.
     */
    private String UnitCurrency() {
        return (String) globalvariablehotel.myCurrency.get("Currency");

    }

    /**
     * Converts an amount as price times the selected currency's rate divided by the rate for
     * currency ID 136. With rates of 70 and 2, a price of 10 becomes 350. The selected ID is
     * parsed from the map's ID entry, so that entry must be an integer string.
     */
    private Double RateCurency(Double priceall) {

        int currName = 136;
        Double rateUSD = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, currName);



        int currID = Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));


        Double rateTwo = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, currID);

        Double rateThree = (rateTwo / rateUSD);


        return priceall * rateThree;

    }
    /**
     * Returns the raw rate for the selected currency ID, without dividing by the rate for ID 136.
     */
    private Double showPricegetRateCurency() {

        int currID = Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));

        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, currID);

    }

    /**
     * Does the same conversion as RateCurency but returns the currency label, a space and the
     * unformatted Double, so the result shows 350.0 rather than 350.00.
     */
    private String RateCurencyText(Double priceall) {

        int currName = 136;
        Double rateUSD = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, currName);
        String myItemText = (String) globalvariablehotel.myCurrency.get("Currency");

        int currID = Integer.parseInt((String) globalvariablehotel.myCurrency.get("ID"));

        Double rateTwo = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariablehotel, currID);

        Double rateThree = (rateTwo / rateUSD);

        Double Total = priceall * rateThree;
        return myItemText + " " + Total;
    }

    /**
     * Parses a duration written as hours, H, minutes, M, such as 2H35M, into the numbers with
     * localized hour and minute suffixes joined by a space. Leading zeros drop, so 02H05M gives 2
     * and 5. The parsing sits outside the try, so a string lacking H or M, or holding non-digits,
     * throws out of the method.
     */
    public String Checktime_data(String DateTime) {
        Hotel_Debug.out("DateTime:DateTime::" + DateTime);

        int diffHours_int = Integer.valueOf(DateTime.substring(0, DateTime.indexOf('H')));

        int diffMunit_int = Integer.valueOf(DateTime.substring(DateTime.indexOf('H') + 1, DateTime.indexOf('M')));


        try {

            DateTime = diffHours_int + getString(R.string.flight_H) + " " + diffMunit_int + getString(R.string.flight_M);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DateTime;

    }




}

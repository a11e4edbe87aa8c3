/*
 * Shows the details of one past flight booking. The booking is picked from the shared static list
 * Flights_FileConfix.flight_history_data by the shared index
 * Flights_FileConfix.flight_history_data_index, and both must be filled before this activity
 * starts. onCreate fills in the booking number, currency, first passenger and total charge, then
 * calls View_From_Head for the route header and View_From_PriceDetailFrom for the departure
 * itinerary. View_From_PriceDetailFrom inflates two cards per departure segment: a departure card
 * with amenity rows and an arrival card that may show the layover before the next segment.
 * Checktime_data and formatterbuble turn raw duration strings and charges into display text.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Flight_DetailsBookingNumberHistory extends Activity {
    private TextView bookingNumber;
    private TextView Eticket;
    private TextView currentcy;
    private TextView name;
    private TextView lname;
    private TextView sex;
    private TextView birthdate;
    private TextView totalprice;
    /**
     * Labels for the four cabin classes, in the order Economy, Premium Economy, Business, First;
     * codes Y, W, J and F map to indexes 0 to 3.
     */
    private String[] items;
    private int[] Image_DetailAll1;
    /**
     * Icons for the amenity rows, one per slot of the per-segment text array built in
     * View_From_PriceDetailFrom, so text slot n is shown with icon n.
     */
    private int[] Image_DetailAll;
    private LayoutInflater factory;
    private LinearLayout layout_descriptionView_From;
    private LinearLayout layout_descriptionView_To;
    private LinearLayout layout_description_from_price;
    private LinearLayout layout_description_to_price;
    private LinearLayout layout_description_from_detail;
    private LinearLayout layout_description_from_detail_to;
    private TextView type_cerlency;
    private TextView total_flight;
    /**
     * Reused for each amenity row, so these two fields always hold the most recently inflated row.
     */
    private TextView textnameset;
    private LinearLayout convertViewDetail;


    /**
     * Position of the displayed booking in Flights_FileConfix.flight_history_data, read once in
     * onCreate and used by every later lookup.
     */
    private int Index;
    /**
     * Wraps the base context through LocaleHelper with the tag "en" before the activity builds its
     * resources.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_detailsbookinghistory);

        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title goes through Html.fromHtml so the font tag can make it white against the blue
        // bar set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Flights) + " " + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        bookingNumber = (TextView) findViewById(R.id.textView8);
        Eticket = (TextView) findViewById(R.id.textView10);
        currentcy = (TextView)findViewById(R.id.Currency);
        name = (TextView)findViewById(R.id.textViewfrontName);
        lname = (TextView)findViewById(R.id.textViewfrontLName);
        sex = (TextView)findViewById(R.id.textViewfSex);
        birthdate = (TextView)findViewById(R.id.textViewfrontDate);
        totalprice = (TextView)findViewById(R.id.textView13);


        // The label array is built from resources here, so it is ready before
        // View_From_PriceDetailFrom maps cabin codes to it.
        items = new String[]{getString(R.string.flight_Class_Economy), getString(R.string.flight_Class_Premium_Economy), getString(R.string.flight_Class_Business), getString(R.string.flight_Class_First)};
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
                R.mipmap.ic_launcher_flight_usb
               , R.mipmap.ic_gas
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
                R.mipmap.ic_launcher_bag_50,

        };
        layout_description_from_price = (LinearLayout) findViewById(R.id.layout_description_from_price);
        layout_description_to_price = (LinearLayout) findViewById(R.id.layout_description_to_price);

        layout_description_from_detail = (LinearLayout) findViewById(R.id.layout_description_from_detail);
        layout_description_from_detail_to = (LinearLayout) findViewById(R.id.layout_description_from_detail_to);
        layout_descriptionView_From = (LinearLayout) findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout) findViewById(R.id.layout_description_to);

        type_cerlency = (TextView) findViewById(R.id.type_cerlency);
        total_flight = (TextView) findViewById(R.id.total_flight);




        // The inflater is stored in a field because both view-building methods below inflate their
        // rows with it.
        factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The index must be copied before any field is filled, because every lookup below uses it;
        // an index outside the list throws IndexOutOfBoundsException.
        Index = Flights_FileConfix.flight_history_data_index;
        Hotel_Debug.out("Flights_FileConfix.flight_history_data:Index:"+Flights_FileConfix.flight_history_data_index);

        bookingNumber.setText(Flights_FileConfix.flight_history_data.get(Index).getBookingInternalNo());
        currentcy.setText(Flights_FileConfix.flight_history_data.get(Index).getCurrency());

        // Only passenger 0 is shown, so the booking must hold at least one passenger.
        name.setText(Flights_FileConfix.flight_history_data.get(Index).getPassengers().get(0).getFirstname());
        lname.setText(Flights_FileConfix.flight_history_data.get(Index).getPassengers().get(0).getLastname());
        sex.setText(Flights_FileConfix.flight_history_data.get(Index).getPassengers().get(0).getTitlename());
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy");

        SimpleDateFormat sdfIPay2 = new SimpleDateFormat("yyyy-MM-dd");

        // The birth date arrives as "yyyy-MM-dd" and is shown as "dd MMM yyyy", with the month as
        // a short name.
        String StartDate =  Flights_FileConfix.flight_history_data.get(Index).getPassengers().get(0).getDob();

        // If parsing fails the exception is only printed, and D keeps the current time, so today's
        // date is shown as the birth date.
        Date D = new Date();

        try {
            D = sdfIPay2.parse(StartDate);
        } catch (ParseException le) {
            le.printStackTrace();
        }

        birthdate.setText(inputFormat.format(D));

        // Double.parseDouble returns a primitive double, so Java's overload resolution picks the
        // public formatterbuble(double) without boxing, not the private Double version.
        totalprice.setText(formatterbuble(Double.parseDouble(Flights_FileConfix.flight_history_data.get(Index).getBookingCharge())));


        // The header must be added before the segment cards so it sits at the top of its own
        // container.
        View_From_Head();
        View_From_PriceDetailFrom();

        // The action bar container is looked up so TypefaceUtil can apply the app font to its
        // title.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    /**
     * Finds the framework's action bar container by its resource name "action_bar_container" in
     * the "android" package, since the app has no id of its own for it.
     */
    public View getActionBarView() {
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return getWindow().getDecorView().findViewById(resId);
    }
    /**
     * Formats with Locale.US grouping and two fixed decimals, for example 1234.5 gives "1,234.50"
     * and 0 gives "0.00".
     */
    private String formatterbuble(Double fee) {

        DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter1.applyPattern("###,###,##0.00");

        String fString2 = formatter1.format(fee);
        Hotel_Debug.out("fString2" + ":" + fString2);

        return fString2;
    }


    /**
     * Inflates the route header for the departure journey, using the endpoints of the first
     * segment only: a trip with a first leg A to B shows "A - B", even if more legs follow.
     */
    private void  View_From_Head() {
        LinearLayout v;
        v = (LinearLayout) factory.inflate(R.layout.fligthdetailheader, null);
        TextView text_frome_to = (TextView) v.findViewById(R.id.text_frome_to);
        text_frome_to.setText(getString(R.string.DepartureFlight));
        TextView titel_detail_flight = (TextView) v.findViewById(R.id.titel_detail_flight);
        titel_detail_flight.setText(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(0).getDeparture()+" - "+Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(0).getArrival());
        layout_descriptionView_From.addView(v);
    }

    // Turns a duration like "2H30M" into "2.3" (hours plus minutes / 100).
    public String Checktime_data(String Data){
        // Expects both an 'H' and an 'M' marker: "1H45M" gives 1 + 45/100 = 1.45, shown as "1.45".
        // Without an 'H', substring(0, -1) throws StringIndexOutOfBoundsException. A null duration
        // returns "0.0".
        if (Data!=null) {
            Hotel_Debug.out("DateTimeDateTime:" + Data);
            String hours = Data.substring(0, Data.indexOf('H'));
            Hotel_Debug.out("DateTime1:" + Data);
            String minutes = Data.substring(Data.indexOf('H') + 1, Data.indexOf('M'));
            double minutesFraction = Double.parseDouble(minutes) / 100.0;
            double hoursValue = Double.parseDouble(hours);
            double hoursAndMinutes = hoursValue + minutesFraction;

            return Double.toString(hoursAndMinutes);
        }else{
            return Double.toString(0);
        }
    }

    /**
     * Same pattern as the private Double overload above; this is the one onCreate actually calls.
     */
    public String formatterbuble(double fee) {

        DecimalFormat formatter1 = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter1.applyPattern("###,###,##0.00");

        String fString2 = formatter1.format(fee);
        Hotel_Debug.out("fString2" + ":" + fString2);

        return fString2;
    }



    /**
     * For each departure segment, appends a departure card with amenity rows, then an arrival
     * card, so each segment adds two children to layout_description_from_detail.
     */
    @SuppressLint("SetTextI18n")
    private void View_From_PriceDetailFrom() {
        int count;
        count = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().size();
        Hotel_Debug.out("countgetSegments:" + count);

        for (int i = 0; i < count; i++) {
            LinearLayout v = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari, null);
            TextView time = (TextView) v.findViewById(R.id.time);
            TextView date = (TextView) v.findViewById(R.id.date_);
            TextView name_search = (TextView) v.findViewById(R.id.name_search);
            TextView name_search_all = (TextView) v.findViewById(R.id.name_search_all);
            TextView name_air = (TextView) v.findViewById(R.id.name_air);
            ImageView image_thumnal = (ImageView) v.findViewById(R.id.image_thumnal);
            Date d;
            // endDate stays null unless both timestamps parse. It is read later for the arrival
            // date and the layover.
            Date endDate = null;
            String start = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getDepartureDateTime();
            String end = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getArrivalDateTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy");
            // Takes the five characters after 'T' as the clock time, so "...T08:45:00" gives
            // "08:45" without going through the parser.
            String startTime = start.substring(start.indexOf('T') + 1, start.indexOf('T') + 6);
            String endTime = end.substring(end.indexOf('T') + 1, end.indexOf('T') + 6);
            try {
                d = format.parse(start);
                endDate = format.parse(end);
                date.setText(inputFormat.format(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            time.setText(startTime);
            name_search.setText(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getArrival() + " (" +Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getDeparture() + ")");
            name_search_all.setText(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getDeparture());
            name_air.setText(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getCarrierCode() + "  " + Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getFlightNumber());
            // Each slot holds the text for the matching icon in Image_DetailAll, or "N/A" to
            // suppress that row.
            String[] myIntArray = new String[Image_DetailAll.length];


            if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getEquipmentName() != null) {
                myIntArray[0] = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getEquipmentName();
            } else {
                myIntArray[0] = "N/A";

            }


            // Cabin codes map Y, W, J and F to items[0] to items[3]; any other code, or null,
            // becomes "N/A".
            if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getCabinClass() != null) {
                if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getCabinClass().equals("Y")) {
                    myIntArray[1] = items[0];

                } else if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getCabinClass().equals("W")) {
                    myIntArray[1] = items[1];

                } else if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getCabinClass().equals("J")) {
                    myIntArray[1] = items[2];

                } else if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getCabinClass().equals("F")) {
                    myIntArray[1] = items[3];

                } else {
                    myIntArray[1] = "N/A";
                }

            } else {
                myIntArray[1] = "N/A";
            }

            // Duration becomes hours plus minutes over 100, for example "2H30M" gives "2.3".
            myIntArray[2] = Checktime_data(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getDuration());
            // Slots 3 and 10 are fixed to "N/A", so those rows are never shown.
            myIntArray[3] = "N/A";

            myIntArray[4] = getString(R.string.baggage_baggage);

            // Amenity values come from package 0 of the departure, so every segment shows the same
            // package flags.
            myIntArray[5] = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getDeviceStreaming();
            // Boolean.toString yields only "true" or "false", so this sets "N/A" exactly when
            // isFreeMeal() is false.
            if((Boolean.toString(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).isFreeMeal())).equals("false")||(Boolean.toString(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).isFreeMeal())).equals("False")||(Boolean.toString(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).isFreeMeal())).equals("N/A")){
                myIntArray[6] = "N/A";

            }else{
                myIntArray[6] = getString(R.string.flight_Meal);

            }

            // A null wifi value, or "false", "False" or "N/A", becomes "N/A"; any other text is
            // kept as is and checked again when the row is built.
            if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getWifi() != null) {
                if((Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getWifi()).equals("false")||(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getWifi()).equals("False")||(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getWifi()).equals("N/A")){
                    myIntArray[7] = "N/A";
                }else{
                    myIntArray[7] =  Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getWifi();
                }
            } else {
                myIntArray[7] = "N/A";

            }

            if (Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getMileage() != null) {
                myIntArray[8] = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getMileage();
            } else {
                myIntArray[8] = "N/A";
            }
            myIntArray[9] = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getPackages().get(0).getPowerOrUSBOutlets();

            myIntArray[10] = "N/A";



            LinearLayout detailAll;
            detailAll = (LinearLayout) v.findViewById(R.id.adddatadetail);
            int length = Image_DetailAll.length;
            Hotel_Debug.out("Image_DetailAlllength :: " + length);
            // The loop stops one short of the array length, so slot 10 is never visited.
            for (int d1 = 0; d1 < length - 1; d1++) {
                Hotel_Debug.out("myIntArray[i]:" + myIntArray[d1].equals("N/A"));
                Hotel_Debug.out("Image_Detail :: " + myIntArray[d1]);
                {
                        // Slots marked "N/A" are skipped before anything is inflated, so no empty
                        // rows are added.
                        if (myIntArray[d1].equals("N/A")) {
                            continue;
                        }

                    // Slot 3 is excluded here as well as by its fixed "N/A", so case 3 below is
                    // never reached.
                    if (d1 != 3) {

                        convertViewDetail = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);

                        textnameset = (TextView) convertViewDetail.findViewById(R.id.textname);


                        switch (d1) {
                            case 0:
                                ImageView image_humnal0 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(myIntArray[d1]);

                                image_humnal0.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number0");
                                break;

                            case 1:
                                ImageView image_humna1 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(myIntArray[d1]);

                                image_humna1.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number1");
                                break;

                            case 2:
                                ImageView image_humna2 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(myIntArray[d1]);

                                image_humna2.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number2");
                                break;


                            case 3:
                                ImageView image_humna3 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(myIntArray[d1]);

                                image_humna3.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number3");
                                break;

                            case 4:
                                ImageView image_humna4 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(myIntArray[d1]);
                                image_humna4.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number4");
                                break;

                            case 5:
                                // The LCD row is added only when the package value is exactly
                                // "True", and its label is fixed text rather than the value.
                                if ((myIntArray[d1]).equals("True") || (myIntArray[d1]).equals("N/A")) {
                                    ImageView image_humna5 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("LCD Screen");
                                    image_humna5.setImageResource(Image_DetailAll[d1]);
                                    detailAll.addView(convertViewDetail);
                                    Hotel_Debug.out("number5");
                                }
                                break;

                            // Reached only when the meal is free, since slot 6 is otherwise "N/A";
                            // the label is fixed text.
                            case 6:
                                ImageView image_humna6 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText("Meal");
                                image_humna6.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number6");
                                break;


                            // As with LCD, the wifi row is added only for the exact text "True";
                            // other non-"N/A" values build no row.
                            case 7:
                                if ((myIntArray[d1]).equals("True")||(myIntArray[d1]).equals("N/A")) {
                                    ImageView image_humna7 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("Wifi");
                                    image_humna7.setImageResource(Image_DetailAll[d1]);
                                    detailAll.addView(convertViewDetail);
                                    Hotel_Debug.out("number7");
                                }

                                break;

                            // Mileage is shown as the raw text from the segment.
                            case 8:
                                ImageView image_humna8 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(myIntArray[d1]);
                                image_humna8.setImageResource(Image_DetailAll[d1]);
                                detailAll.addView(convertViewDetail);
                                Hotel_Debug.out("number8");
                                break;
                            // The USB row needs the exact text "True", the same rule as LCD and
                            // wifi.
                            case 9:
                                if ((myIntArray[d1]).equals("True")||(myIntArray[d1]).equals("N/A")) {
                                    ImageView image_humna9 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("USB");
                                    image_humna9.setImageResource(Image_DetailAll[d1]);
                                    detailAll.addView(convertViewDetail);
                                    Hotel_Debug.out("number9");
                                }

                                break;


                        }

                }

        }
            }





                // The departure card is added before the arrival card built below, keeping each
                // segment's two cards in order.
                layout_description_from_detail.addView(v);
            LinearLayout close;
            close = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_close, null);
            TextView time_now = (TextView) close.findViewById(R.id.time);
            TextView date_now = (TextView) close.findViewById(R.id.date_);
            TextView name_search1 = (TextView) close.findViewById(R.id.name_search);
            TextView name_search_all1 = (TextView) close.findViewById(R.id.name_search_all);
            // The stop row and the connecting line belong to the arrival card and are shown only
            // between segments.
            LinearLayout stop1 = (LinearLayout) close.findViewById(R.id.stop_time);
            TextView name_stop = (TextView) close.findViewById(R.id.name_stop);

            LinearLayout line = (LinearLayout) close.findViewById(R.id.line);
            // The last segment has no following departure, so its layover row and line are hidden.
            if (i == (count - 1)) {
                stop1.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                stop1.setVisibility(View.VISIBLE);
                // Reads the next segment's departure time; this is safe because this branch runs
                // only when i is below count - 1.
                String start_stop = Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i + 1).getDepartureDateTime();
                String countdate = "";
                try {
                    Date startDate2 = format.parse(start_stop);
                    // The full timestamps are subtracted and split into hours and minutes. For
                    // example, arriving at 10:15 and leaving at 12:40 gives "2 <H> 25<M>". This
                    // relies on endDate having been parsed in this iteration.
                    long totalMins = (startDate2.getTime() - endDate.getTime()) / 60000L;
                    int days = (int) (totalMins / 60);
                    int mins = (int) (totalMins % 60);
                    countdate = days + " " + getString(R.string.flight_H) + " " + mins + getString(R.string.flight_M);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // The stop text is built from two string resources around the layover length and
                // this segment's arrival point.
                name_stop.setText(getString(R.string.flight_stop_air) + " " + countdate + " " + getString(R.string.flight_stop_air11) + " " + Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getArrival());

                stop1.setVisibility(View.VISIBLE);
            }


            // The arrival name appears both as the main text and inside the parentheses.
            name_search1.setText(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getArrival() + " (" + Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getArrival() + ")");
            name_search_all1.setText(Flights_FileConfix.flight_history_data.get(Index).getDeparture().getSegments().get(i).getArrival());
            time_now.setText(endTime);
            // The arrival date is taken from endDate, which was parsed from this segment's arrival
            // time.
            date_now.setText("" + inputFormat.format(endDate));
            layout_description_from_detail.addView(close);
        }

    }

    /**
     * Calls finish after the default back handling, so the activity ends either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows one past flight booking: the booking number, currency, the first passenger's name, title
 * and birth date, the total charge, and a list of the departure segments. All booking data is read
 * from the static Flights_FileConfix.Filght_History_Data, which must be filled before this
 * activity starts, and nothing here writes to it. onCreate finds the fixed views and fills the
 * passenger and price fields. It then calls View_From_Head to add a route header, and
 * View_From_PriceDetailFrom to add a departure row with amenity icons and an arrival row for each
 * segment. Checktime_data and formatterbuble turn raw duration and amount values into display
 * text.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Flight_DetailsBookingHistory extends Activity {

    private int Index;
    private TextView name,lname,sex,birthdate;
    private TextView bookingNumber,type_cerlency,Eticket;
    private TextView currentcy,totalprice;
    /**
     * Icons for the amenity rows, indexed by slot; its length also sets the size of each segment's
     * detailAll array.
     */
    private int[] Image_DetailAll;
    private int[] Image_DetailAll1;
    /**
     * Cabin class labels; View_From_PriceDetailFrom maps the codes Y, W, J and F to indexes 0 to 3
     * in this order.
     */
    private String[] items;
    private TextView textnameset,total_flight;
    /**
     * Reassigned for every amenity row built in the display loop, so after onCreate it refers to
     * the last row built.
     */
    private LinearLayout convertViewDetail;
    /**
     * Set in onCreate before either view builder runs; every row in this activity is inflated
     * through it.
     */
    private LayoutInflater factory;
    private LinearLayout layout_description_from_detail,layout_descriptionView_From;
    private LinearLayout layout_description_from_detail_to,layout_descriptionView_To;
    private LinearLayout layout_description_from_price,layout_description_to_price;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resource lookup, passing "en" to LocaleHelper, so the
        // getString calls in this activity resolve through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_detailsbookinghistory);

        // getActionBar() returns null when the theme has no action bar, so each of these calls
        // requires a theme that provides one.
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is rendered from HTML so the Flights string shows in white; the trailing space
        // is part of the title text.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Flights)+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        bookingNumber=findViewById(R.id.textView8);
        Eticket=findViewById(R.id.textView10);
        currentcy = (TextView)findViewById(R.id.Currency);

        name=findViewById(R.id.textViewfrontName);
        lname=findViewById(R.id.textViewfrontLName);
        sex=findViewById(R.id.textViewfSex);
        birthdate=findViewById(R.id.textViewfrontDate);
        totalprice=(TextView)findViewById(R.id.textView13);

        items= new String[]{
                getString(R.string.flight_Class_Economy),
                getString(R.string.flight_Class_Premium_Economy),
                getString(R.string.flight_Class_Business),
                getString(R.string.flight_Class_First),
        };

        // The icon order here fixes the meaning of each detailAll slot below (0 aircraft, 1 cabin, 2
        // duration, ... 9 USB). Inserting or reordering an entry shifts every slot.
        Image_DetailAll=new int[]{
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

        Image_DetailAll1=new int[]{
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

        layout_description_from_price = (LinearLayout)findViewById(R.id.layout_description_from_price);
        layout_description_to_price = (LinearLayout)findViewById(R.id.layout_description_to_price);
        layout_description_from_detail = (LinearLayout)findViewById(R.id.layout_description_from_detail);
        layout_description_from_detail_to = (LinearLayout)findViewById(R.id.layout_description_from_detail_to);
        layout_descriptionView_From = (LinearLayout)findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout)findViewById(R.id.layout_description_to);

        type_cerlency = (TextView)findViewById(R.id.type_cerlency);
        total_flight = (TextView)findViewById(R.id.total_flight);

        factory=(LayoutInflater)getSystemService(Context. LAYOUT_INFLATER_SERVICE);

        // Index is copied from the shared index and logged; the booking itself is read from
        // Filght_History_Data, not looked up by this index.
        Index=Flights_FileConfix.flight_history_data_index;
        Hotel_Debug.out("Flights_FileConfix.flight_history_data:Index:"+Flights_FileConfix.flight_history_data_index);
        bookingNumber.setText(Flights_FileConfix.Filght_History_Data.getBookingInternalNo());
        currentcy.setText(Flights_FileConfix.Filght_History_Data.getCurrency());

        // Only the first passenger is shown, so getPassengers() must hold at least one entry or
        // get(0) throws.
        name.setText(Flights_FileConfix.Filght_History_Data.getPassengers().get(0).getFirstname());
        lname.setText(Flights_FileConfix.Filght_History_Data.getPassengers().get(0).getLastname());
        sex.setText(Flights_FileConfix.Filght_History_Data.getPassengers().get(0).getTitlename());

        // The dob arrives as yyyy-MM-dd and is shown as day, short month name and year; both
        // formatters use the default locale for month names.
        SimpleDateFormat date_format= new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String DisPlayDate = Flights_FileConfix.Filght_History_Data.getPassengers().get(0).getDob();
        // Starts as the current time, so if the dob cannot be parsed the field shows today's date
        // instead of the birth date.
        Date DisPlayDateds = new Date();
        try {
            DisPlayDateds=format.parse(DisPlayDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        birthdate.setText(date_format.format(DisPlayDateds));

        // getBookingCharge() must be a numeric string, because parseDouble throws on null or
        // non-numeric text. The primitive double selects the public formatterbuble(double)
        // overload, so 12345.6 shows as 12,345.60.
        totalprice.setText(formatterbuble(Double.parseDouble(Flights_FileConfix.Filght_History_Data.getBookingCharge())));

        // Both builders need factory and the layout fields found above, so they run last; the font
        // override then applies to the action bar container.
        View_From_Head();
        View_From_PriceDetailFrom();
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    /**
     * Finds the framework's action bar container by resource name, because the platform offers no
     * public id constant for it; getIdentifier returns 0 when the name is not found.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Formats with US separators and exactly two decimals through the ###,###,##0.00 pattern; this
     * boxed Double overload builds the same text as the double overload below.
     */
    private String formatterbuble(Double FuleAmount) {
        Double prices=FuleAmount;
        String fString="";
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat decimalFormatter = (DecimalFormat)formatter;
        decimalFormatter.applyPattern("###,###,##0.00");
        String fString2 = decimalFormatter.format(prices);
        fString=fString2;
        Hotel_Debug.out("fString2:"+fString2);
        return  fString;
    }

    /**
     * Inflates the header with a null parent, so the layout params on the root of
     * fligthdetailheader are not applied, and adds the header to layout_descriptionView_From. The
     * route uses only the first departure segment, so a trip A to B to C shows "A - B". This needs
     * at least one segment.
     */
    private void View_From_Head(){
        LinearLayout convertView= (LinearLayout) factory.inflate(R.layout.fligthdetailheader, null);
        TextView text_frome_to=convertView.findViewById(R.id.text_frome_to);
        TextView titel_detail_flight=convertView.findViewById(R.id.titel_detail_flight);
        text_frome_to.setText(getString(R.string.DepartureFlight));
        titel_detail_flight.setText(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(0).getDeparture()+" - "+Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(0).getArrival());
        layout_descriptionView_From.addView(convertView);
    }

    // Turns a duration such as "2H30M" into hours with the minutes as hundredths, e.g. "2.3"
    public String Checktime_data(String duration) {
        // Null gives "0.0", so the duration slot is never "N/A" and its row always shows. A
        // non-null value needs an 'H' before an 'M'; without 'H', indexOf returns -1 and substring
        // throws.
        if (duration != null) {
            Hotel_Debug.out("DateTimeDateTime:" + duration);
            String Hout=duration.substring(0, duration.indexOf('H'));
            Hotel_Debug.out("DateTime1:" + duration);
            String Mint=duration.substring(duration.indexOf('H') + 1, duration.indexOf('M'));
            // Minutes are divided by 100, not 60: 1H05M gives 1.05, and 10H50M gives 10.5 because
            // Double.toString drops the trailing zero.
            double newMint = Double.parseDouble(Mint) / 100;
            return Double.toString(Double.parseDouble(Hout) + newMint);
        } else {
            return Double.toString(0);
        }
    }

    /**
     * Public overload, and the one onCreate calls. For example, 0 gives 0.00 and 1234567.891 gives
     * 1,234,567.89, since DecimalFormat rounds half-even by default.
     */
    public String formatterbuble(double FuleAmount) {
        Double prices=FuleAmount;
        String fString="";
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        DecimalFormat decimalFormatter = (DecimalFormat)formatter;
        decimalFormatter.applyPattern("###,###,##0.00");
        String fString2 = decimalFormatter.format(prices);
        fString=fString2;
        Hotel_Debug.out("fString2:"+fString2);
        return  fString;
    }

    @SuppressLint("SetTextI18n")
    private void View_From_PriceDetailFrom() {
        int i;
        // A count of zero adds no rows here.
        int count=Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().size();

        Hotel_Debug.out("countgetSegments:" + count);

        for (i = 0; i < count; i++) {
            LinearLayout convertView = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari, null);
            TextView textName_price, txttimehight, txtdateadd;
            TextView textName_val_rooms, textName_name_rooms, textName_AirName;
            ImageView image_typeht_close;
            textName_price = (TextView) convertView.findViewById(R.id.time);
            textName_val_rooms = (TextView) convertView.findViewById(R.id.date_);
            textName_name_rooms = (TextView) convertView.findViewById(R.id.name_search);
            txttimehight = (TextView) convertView.findViewById(R.id.name_search_all);
            textName_AirName = (TextView) convertView.findViewById(R.id.name_air);
            image_typeht_close = (ImageView) convertView.findViewById(R.id.image_thumnal);

            String departureDateTime=Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getDepartureDateTime();
            String arrivalDateTime=Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getArrivalDateTime();

            // sdf is also used later in this iteration to parse the next segment's departure when
            // working out the layover.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat date_format= new SimpleDateFormat("dd MMM yyyy");

            // Takes the five characters after 'T', so a value whose time part is 08:15:00 gives
            // 08:15. At least five characters must follow 'T' or substring throws.
            String departTime = departureDateTime.substring(departureDateTime.indexOf('T') + 1, departureDateTime.indexOf('T') + 6);
            String arrivalTime = arrivalDateTime.substring(arrivalDateTime.indexOf('T') + 1, arrivalDateTime.indexOf('T') + 6);

            Date d1;
            // d2 holds the arrival for the arrival row and the layover; it is set only when both
            // parses succeed.
            Date d2 = null;
            try {
                d1 = sdf.parse(departureDateTime);
                d2 = sdf.parse(arrivalDateTime);
                // The date text is set only when both values parse; otherwise the view keeps the
                // text from its layout.
                textName_val_rooms.setText(date_format.format(d1));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            textName_price.setText(departTime);
            // Shows the segment's arrival code followed by its departure code in parentheses.
            textName_name_rooms.setText(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getArrival() + " ("+ Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getDeparture() +")");
            txttimehight.setText(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getDeparture());
            textName_AirName.setText(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getCarrierCode() +"  "+ Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getFlightNumber());


            // Each detailAll slot pairs with the icon at the same index in Image_DetailAll, and the array
            // takes its length from there. "N/A" in a slot means its row is not shown. Slot 3 is
            // always "N/A" and is skipped again below. Slot 10 is set but never reached, because
            // the loop stops one short of the length.
            final String[] detailAll = new String[Image_DetailAll.length];
            if( Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getEquipmentName()!=null){
                detailAll[0] =  Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getEquipmentName();
            }else {
                detailAll[0] = "N/A";
            }
            if( Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getCabinClass()!=null){
                // Only the codes Y, W, J and F set a class name. Any other non-null code gives
                // "N/A".
                if( Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getCabinClass().equals("Y")){
                    detailAll[1] = items[0];
                }else if( Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getCabinClass().equals("W")){
                    detailAll[1] = items[1];
                }else if( Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getCabinClass().equals("J")){
                    detailAll[1] = items[2];
                }else if( Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getCabinClass().equals("F")){
                    detailAll[1] = items[3];
                }else {
                    detailAll[1] = "N/A";
                }
            }else {
                detailAll[1] = "N/A";
            }
            detailAll[2] =  Checktime_data(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getDuration());
            detailAll[3] =  "N/A";
            detailAll[4] =  getString(R.string.baggage_baggage);
            // getDeviceStreaming() and getPowerOrUSBOutlets() must not return null, because the
            // display loop calls equals on each slot it visits.
            detailAll[5] =  Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getDeviceStreaming();
            // Boolean.toString gives only "true" or "false", so the meal slot is "N/A" exactly
            // when isFreeMeal() returns false.
            if(Boolean.toString(Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).isFreeMeal()).equals("false") || Boolean.toString(Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).isFreeMeal()).equals("False")|| Boolean.toString(Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).isFreeMeal()).equals("N/A")){
                detailAll[6] = "N/A";
            }else {
                detailAll[6] =  getString(R.string.flight_Meal);
            }
            // A null wifi value, or one of "false", "False" or "N/A", hides the row; any other
            // text is stored, but case 7 below shows it only when it is exactly "True".
            if(Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getWifi() !=null){
                if(Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getWifi().equals("false") || Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getWifi().equals("False")|| Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getWifi().equals("N/A")){
                    detailAll[7] =  "N/A";
                }else {
                    detailAll[7] =  Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getWifi();
                }
            }else {
                detailAll[7] =  "N/A";
            }

            if(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getMileage() !=null){
                detailAll[8] =  Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getMileage();
            }else {
                detailAll[8] =  "N/A";
            }
            detailAll[9] =  Flights_FileConfix.Filght_History_Data.getDeparture().getPackages().get(0).getPowerOrUSBOutlets();
            detailAll[10] =  "N/A";
            LinearLayout show_name_detail = (LinearLayout) convertView.findViewById(R.id.adddatadetail);
            int slotCount = detailAll.length;

            // Stops at slotCount-1, so the last slot (index 10) is never displayed.
            for (int slot = 0; slot < slotCount-1; slot++) {
                Hotel_Debug.out("myIntArray[i]:" + slot);
                // Each slot that is not "N/A" gets a new row inflated from
                // filght_prie_detail_ari_addlist, which goes into this segment's adddatadetail
                // container.
                if (!detailAll[slot].equals("N/A")) {
                    int mylist = slot;

                    if(mylist==3) {}else{
                        convertViewDetail = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_addlist, null);
                        textnameset = (TextView) convertViewDetail.findViewById(R.id.textname);
                        // Cases 0, 1, 2, 4 and 8 show the slot text beside its icon. Cases 5, 7
                        // and 9 use a fixed label and add the row only when the value is exactly
                        // "True"; for any other value the inflated row is dropped.
                        switch (mylist) {
                            case 0:
                                ImageView image_humnal_data_Air_addlist = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[slot]);
                                image_humnal_data_Air_addlist.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number0");
                                break;
                            case 1:
                                ImageView image_humnal_data_Air_addlist1 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[slot]);
                                image_humnal_data_Air_addlist1.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number1");
                                break;
                            case 2:
                                ImageView image_humnal_data_Air_addlist2 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[slot]);
                                image_humnal_data_Air_addlist2.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number2");
                                break;
                            case 3:
                                ImageView image_humnal_data_Air_addlist3 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[slot]);
                                image_humnal_data_Air_addlist3.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number3");
                                break;
                            case 4:
                                ImageView image_humnal_data_Air_addlist4 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[slot]);
                                image_humnal_data_Air_addlist4.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number4");
                                break;
                            case 5:
                                if (detailAll[slot].equals("True")||detailAll[slot].equals("N/A")) {
                                    ImageView image_humnal_data_Air_addlist5 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("LCD Screen");
                                    image_humnal_data_Air_addlist5.setImageResource(Image_DetailAll[slot]);
                                    show_name_detail.addView(convertViewDetail);
                                    Hotel_Debug.out("number5");
                                }
                                break;
                            case 6:
                                ImageView image_humnal_data_Air_addlist6 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                // The label is fixed English text, not the localized string stored
                                // in slot 6.
                                textnameset.setText("Meal");
                                image_humnal_data_Air_addlist6.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number6");
                                break;
                            case 7:
                                if (detailAll[slot].equals("True")||detailAll[slot].equals("N/A")) {
                                    ImageView image_humnal_data_Air_addlist7 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("Wifi");
                                    image_humnal_data_Air_addlist7.setImageResource(Image_DetailAll[slot]);
                                    show_name_detail.addView(convertViewDetail);
                                    Hotel_Debug.out("number7");
                                }
                                break;
                            case 8:
                                ImageView image_humnal_data_Air_addlist8 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                textnameset.setText(detailAll[slot]);
                                image_humnal_data_Air_addlist8.setImageResource(Image_DetailAll[slot]);
                                show_name_detail.addView(convertViewDetail);
                                Hotel_Debug.out("number8");
                                break;
                            case 9:
                                if (detailAll[slot].equals("True")||detailAll[slot].equals("N/A")) {
                                    ImageView image_humnal_data_Air_addlist9 = (ImageView) convertViewDetail.findViewById(R.id.image_humnal);
                                    textnameset.setText("USB");
                                    image_humnal_data_Air_addlist9.setImageResource(Image_DetailAll[slot]);
                                    show_name_detail.addView(convertViewDetail);
                                    Hotel_Debug.out("number9");
                                }
                                break;
                        }
                    }
                }
            }
            // The departure row is added before this segment's arrival row, so the list alternates
            // departure and arrival for the segments in order.
            layout_description_from_detail.addView(convertView);

            // This local variable hides the field of the same name, so the field still refers to
            // the last amenity row.
            LinearLayout convertViewDetail = (LinearLayout) factory.inflate(R.layout.filght_prie_detail_ari_close, null);
            TextView time_islad,text_desription,name_search_all,date_islad;
            LinearLayout layout_islad_stop_menber,line_islad;
            TextView name_stop;
            time_islad=(TextView)convertViewDetail.findViewById(R.id.time);
            date_islad=(TextView)convertViewDetail.findViewById(R.id.date_);
            text_desription=(TextView)convertViewDetail.findViewById(R.id.name_search);
            name_search_all=(TextView)convertViewDetail.findViewById(R.id.name_search_all);
            layout_islad_stop_menber=(LinearLayout)convertViewDetail.findViewById(R.id.stop_time);
            name_stop=(TextView)convertViewDetail.findViewById(R.id.name_stop);
            line_islad=(LinearLayout)convertViewDetail.findViewById(R.id.line);

            // The last segment has no onward connection, so its stop section and divider line are
            // hidden. Other segments work out the layover from this segment's arrival, d2, to the
            // next segment's departure.
            if(i==count-1){
                layout_islad_stop_menber.setVisibility(View.GONE);
                line_islad.setVisibility(View.GONE);
            }else{
                line_islad.setVisibility(View.VISIBLE);
                layout_islad_stop_menber.setVisibility(View.VISIBLE);
                String departureDateTimedate_to=Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i+1).getDepartureDateTime();

                String stopTime;
                try {
                    Date d11 = sdf.parse(departureDateTimedate_to);
                    // Example: arrival at 10:00 and next departure at 12:45 give 9,900,000 ms,
                    // which is 2 hours and 165 % 60 = 45 minutes.
                    long diff=d11.getTime()-d2.getTime();
                    int stopHours=(int)(diff/3600000L);
                    int stopMinutes=(int)((diff/60000L)%60);
                    stopTime=stopHours+" "+getString(R.string.flight_H)+" "+stopMinutes+getString(R.string.flight_M);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // If parsing fails, the stop text keeps its labels and airport but has no
                    // duration.
                    stopTime="";
                }
                // The stop text joins the localized stop labels, the layover time and this
                // segment's arrival airport, which is where the connection happens.
                name_stop.setText(getString(R.string.flight_stop_air)+" "+stopTime+" "+getString(R.string.flight_stop_air11)+" "+Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getArrival());
                layout_islad_stop_menber.setVisibility(View.VISIBLE);
            }

            text_desription.setText(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getArrival() +" ("+ Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getArrival() +")");
            name_search_all.setText(Flights_FileConfix.Filght_History_Data.getDeparture().getSegments().get(i).getArrival());
            time_islad.setText(arrivalTime);
            // Formatting needs d2 from the earlier parse, while arrivalTime above is cut straight
            // from the raw string.
            date_islad.setText(""+date_format.format(d2));
            layout_description_from_detail.addView(convertViewDetail);
        }
    }

    @Override
    public void onBackPressed() {
        // Activity.onBackPressed already finishes the activity by default; finish() makes the exit
        // explicit.
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button enabled in onCreate behaves like Back; every other item goes to the
        // default handling.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

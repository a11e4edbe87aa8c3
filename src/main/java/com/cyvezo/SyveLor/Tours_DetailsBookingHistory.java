/*
 * Shows the details of one past tour booking, chosen by the static index
 * Flights_FileConfix.tours_history_data_index into the results of
 * Flights_FileConfix.Tour_History_Data. Both must be set before this activity starts. onCreate
 * does all the work in one pass: it styles the action bar, copies booking, contact and price
 * fields into views, and picks one of two buttons from the booking status. It then renders the
 * cancellation text in a WebView, loads the thumbnail with Glide, reformats the booking date and
 * appends one inflated row per guest. The back key and the action bar home item both just finish
 * the activity.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tours_DetailsBookingHistory extends Activity{
    /**
     * webview renders the cancellation HTML built in onCreate.
     */
    private WebView webview,webview2;
    private Hotel_Global globalvariableHotel;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach with "en" before any resource
        // is resolved, so this runs ahead of onCreate and its string lookups.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tours_detailsbookinghistory);

        // Home is enabled and shown as up so that tapping it reaches onOptionsItemSelected as
        // android.R.id.home, where the activity finishes.
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        // A transparent drawable replaces the icon, and the title is built from HTML so the Tours
        // string is drawn in white over the solid bar color set just below.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Tours) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        globalvariableHotel = Hotel_Global.getInstance();


        TextView Booking_no = (TextView) findViewById(R.id.Booking_no);
        TextView bookingDate = (TextView) findViewById(R.id.bookingDate);
        TextView Price = (TextView) findViewById(R.id.Price);
        TextView Currency = (TextView) findViewById(R.id.Currency);
        TextView contactTitle = (TextView) findViewById(R.id.contactTitle);
        TextView contactName = (TextView) findViewById(R.id.contactName);
        TextView contactLastName = (TextView) findViewById(R.id.contactLastName);
        TextView contactPhone = (TextView) findViewById(R.id.contactphone);
        TextView contactEmail = (TextView) findViewById(R.id.contactemail);
        TextView contactCOT= (TextView) findViewById(R.id.contactCOT);
        // The index is read once and every lookup below uses it, so the results list must already
        // hold an entry at this position or get throws IndexOutOfBoundsException.
        final int index = Flights_FileConfix.tours_history_data_index;
        Booking_no.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getPinCode());
        // The booking charge is a string parsed with Double.valueOf, which throws
        // NumberFormatException on non-numeric text. The parsed amount and the booking's own
        // currency go to RateCurency.change, and its string is shown as the price. The unit label
        // comes separately from RateCurency.UnitCurrency.
        String po =RateCurency.change(Double.valueOf(Flights_FileConfix.Tour_History_Data.getResults().get(index).getBookingCharge()), Flights_FileConfix.Tour_History_Data.getResults().get(index).getCurrency());
        Price.setText(po);
        Currency.setText(RateCurency.UnitCurrency());
        contactTitle.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getContact().getTitle());
        contactName.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getContact().getFirstname());
        contactLastName.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getContact().getLastname());
        contactPhone.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getContact().getPhone());
        contactEmail.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getContact().getEmail());
        contactCOT.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getContact().getCountryOfPassport());
        TextView Tourname = (TextView) findViewById(R.id.Tourname);
        Tourname.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getTourName());



        // Button visibility depends on the booking status
        Button Button_St = (Button) findViewById(R.id.Button_St);
        Button Button = (Button) findViewById(R.id.Button);
        // An exact, case-sensitive match on PAID is the only case that shows Button_St. Any other
        // value, including lower-case paid, shows Button instead, and exactly one of the two stays
        // visible.
        if (Flights_FileConfix.Tour_History_Data.getResults().get(index).getBookingStatus().equals("PAID")){
            Button_St.setVisibility(View.VISIBLE);
            Button.setVisibility(View.GONE);
        }else{
            Button.setVisibility(View.VISIBLE);
            Button_St.setVisibility(View.GONE);
        }

        // The cancellation text is concatenated into the font tag without escaping, so any markup
        // it contains is rendered by the WebView. With a null base URL, relative links in it have
        // nothing to resolve against.
        String htmlDataCancellation = "<font style='normal' size='2px' color='#464646'>" + Flights_FileConfix.Tour_History_Data.getResults().get(index).getCancellation() +"</font>";
        webview = (WebView) findViewById(R.id.webview);
        webview.loadDataWithBaseURL(null,  htmlDataCancellation, "text/html", "utf-8",null );

        ImageView imageView = (ImageView) findViewById(R.id.thumpImage);
        String image = Flights_FileConfix.Tour_History_Data.getResults().get(index).getImage();
        // The launcher icon shows until the image at this URL arrives, and the loaded image is
        // center-cropped to fill the thumbnail view.
        Glide.with(getBaseContext())
                .load(image)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
        // format parses and out displays, so a stored value in year-month-day order with a 24-hour
        // time is shown as day, short month name, year and the same time.
        SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String getBooking = Flights_FileConfix.Tour_History_Data.getResults().get(index).getBookingDate();
        // Starting from the current time is the fallback. If parsing fails, the stack trace is
        // printed and the screen shows the moment of opening instead of the booking date.
        Date outDate = new Date();
        try {
            outDate =  format.parse(getBooking);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bookingDate.setText(out.format(outDate));
        // Travelers
        if (Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getAdults() != null) {
            for (int first = 0; first < Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getAdults().size(); first++) {
                // Each guest gets a fresh row inflated without a parent, filled and then added, so
                // rows stack in list order.
                View object = getLayoutInflater().inflate(R.layout.tours_detailhistorycontact, null);
                LinearLayout ticket_List = (LinearLayout) findViewById(R.id.AddContact);
                TextView name = (TextView) object.findViewById(R.id.name);
                name.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getAdults().get(first).getFirstname());
                TextView title = (TextView) object.findViewById(R.id.title);
                title.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getAdults().get(first).getTitle());
                TextView type = (TextView) object.findViewById(R.id.type);
                // The label counts from one within its group, so the second adult reads as the
                // Adult string, a space and 2.
                type.setText(getString(R.string.Adult)+" "+ (first + 1));
                TextView lastname = (TextView) object.findViewById(R.id.lastname);
                lastname.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getAdults().get(first).getLastname());
                TextView Cop = (TextView) object.findViewById(R.id.COP);
                Cop.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getAdults().get(first).getCountryOfPassport());
                ticket_List.addView(object);

            }
        }
        if (Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithBed() != null) {
            for (int first = 0; first < Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithBed().size(); first++) {
                View object = getLayoutInflater().inflate(R.layout.tours_detailhistorycontact, null);
                LinearLayout ticket_List = (LinearLayout) findViewById(R.id.AddContact);
                TextView name = (TextView) object.findViewById(R.id.name);
                name.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithBed().get(first).getFirstname());
                TextView title = (TextView) object.findViewById(R.id.title);
                title.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithBed().get(first).getTitle());
                TextView type = (TextView) object.findViewById(R.id.type);
                // The counter restarts for this group, so the first child with a bed is labelled 1
                // even after several adults.
                type.setText(getString(R.string.Child_Bed)+" "+ (first + 1));
                TextView lastname = (TextView) object.findViewById(R.id.lastname);
                lastname.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithBed().get(first).getLastname());
                TextView Cop = (TextView) object.findViewById(R.id.COP);
                Cop.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithBed().get(first).getCountryOfPassport());
                ticket_List.addView(object);

            }
        }
        if (Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithoutBed() != null) {
            for (int first = 0; first < Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithoutBed().size(); first++) {
                View object = getLayoutInflater().inflate(R.layout.tours_detailhistorycontact, null);
                LinearLayout ticket_List = (LinearLayout) findViewById(R.id.AddContact);
                TextView name = (TextView) object.findViewById(R.id.name);
                name.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithoutBed().get(first).getFirstname());
                TextView title = (TextView) object.findViewById(R.id.title);
                title.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithoutBed().get(first).getTitle());
                TextView type = (TextView) object.findViewById(R.id.type);
                // Children without a bed take the ExtraChild_Bed string as their label.
                type.setText(getString(R.string.ExtraChild_Bed)+" "+ (first + 1));
                TextView lastname = (TextView) object.findViewById(R.id.lastname);
                lastname.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithoutBed().get(first).getLastname());
                TextView Cop = (TextView) object.findViewById(R.id.COP);
                Cop.setText(Flights_FileConfix.Tour_History_Data.getResults().get(index).getGuests().getChildWithoutBed().get(first).getCountryOfPassport());
                ticket_List.addView(object);

            }
        }

        // Fonts are overridden only on the action bar view returned by getActionBarView, and only
        // after the whole layout has been filled.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    /**
     * The action bar container has no public R id, so its id is looked up by name in the android
     * package at runtime and then searched in this window's decor view.
     */
    public View getActionBarView() {
        Window window = Tours_DetailsBookingHistory.this.getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, returning to the previous one on the stack.
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The up arrow enabled in onCreate finishes just like back and returns true to mark
            // the event handled. Every other item falls through to the default handling.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows the second flight-booking step: a read-only summary of the chosen itinerary, the fare
 * breakdown, the passengers' entered details and a terms checkbox, then a hand-off to payment.
 * onCreate reads the selection from static state in Flights_FileConfix, Flights_Global and
 * Hotel_Global. It picks a multi-city ("M"), departure-plus-return ("G") or single-direction
 * layout, and View_Multi, View_From and View_To inflate the itinerary cards. iniContactBook then
 * adds the passenger rows and the terms row. Submit proceeds only once a checkbox has set accect;
 * the payment-channel callback saves the response, and ToNextView loads it and opens
 * Filght_ListPlayMent.
 */
package com.cyvezo.SyveLor;

import NorlaVex.Flight_DelegteChannelPayment;
import NorlaVex.Flight_GetChannelPayment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "ResourceAsColor"})
public class Filght_Information_Booking_step2 extends FragmentActivity implements DialogInterface.OnCancelListener, Flight_DelegteChannelPayment {

    // Singleton holding the search inputs read here: passenger counts, dates, selected locations,
    // the contact list and the promotion flag. It is fetched at the start of onCreate, so no
    // builder may run before that.
    private Flights_Global globalvariable;
    // Hotel-side singleton used for the chosen currency, the currency rate lookup, the
    // passport-country list and termType, which the two terms links write before they open their
    // screen.
    private Hotel_Global globalvariableHotel;

    private LinearLayout horizontalLinear;
    private LinearLayout horizontalLinearMulti;
    private LinearLayout detailscontact;
    // Receives the single terms-and-conditions row that iniContactBook adds after all passenger
    // rows.
    private LinearLayout teamandcontition;
    // The From container takes the outbound card or, in multi-city mode, one card per leg; the To
    // container takes only the return card built in the "G" case.
    private LinearLayout layout_descriptionView_From;
    private LinearLayout layout_descriptionView_To;

    private LinearLayout LayoutBaggage;
    private LinearLayout LayoutInsurance;

    private ProgressBar progress;
    private ProgressHUD mProgressHUD;

    // Fetched in onCreate; every card and row builder below inflates through it, so none of them
    // can run earlier.
    private LayoutInflater factory;

    // Airport descriptors shown in the header and copied into the outbound card, and swapped for
    // the return card. They stay empty if the JSON lookup fails. View_Multi later overwrites them
    // with each leg's endpoints, but only after the header text has already been set.
    private String descriptor_in = "";
    private String descriptor_out = "";

    private TextView flight_Select_Multi;
    // Terms acceptance flag. Both checkbox listeners write it and the submit listener reads it, so
    // it alone decides whether payment is requested or the reminder dialog appears.
    private Boolean accect = false;


    private String TAGMR = "Mr";
    private String TAGMRS = "Ms";

    // Keys looked up in each passenger's "guest" map from BookingPackContact; they must match the
    // keys used by the code that filled that map, or the lookups return null.
    private String TAG_TITLE_NAME = "Title_Name";
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_CONFRIMEMAIL = "Emailconfrim";
    private String TAG_PHONE = "Phone";
    private String TAG_COT = "Country_of_passport";
    private String TAG_BIRTH = "Dateforbirth";
    private String TAG_TICK = "Tick";
    private String TAG_PASSENGERTYPE = "passengerType";

    private int numPassengerInfo = 0;
    private String dateCheckInFomat;
    private String dateChecoutFormat;
    // Seat-class labels, filled in onCreate in the order Economy, Premium Economy, Business,
    // First. The card builders map the codes Y, W, J and F to indexes 0 to 3, so reordering either
    // side breaks the labels.
    private String[] items ;
    private TextView Baggage_p ,insuranceText,insurancePrice;
    private TextView Baggage_price;

    private String dtStartArrivalDateTimefrom;


    static String TAG_BAGGAGEKEYDEPARTURE = "baggageKeydeparture";
    static String TAG_BAGGAGEKEYDEPARTURERETURN = "baggageKeydeparturereturn";

    // Add-on totals read from Flights_FileConfix.allocate_data_Addon in onCreate. Each one decides
    // whether its fee row is shown, and each is converted and added into the grand total.
    private Double summaryBaggage = 0.0;
    private Double summaryInsurance = 0.0;

    // Builds the whole screen in one pass: header airports, price rows, itinerary cards, the grand
    // total, the submit listener and finally the passenger rows. All data comes from static state
    // filled by earlier screens.
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.filght_information_inputdata_pay);
        actionbarInit();

        globalvariable = Flights_Global.getInstance();
        globalvariableHotel = Hotel_Global.getInstance();

        // The order here is the index order used by the Y/W/J/F checks in View_From, View_To and
        // View_Multi.
        items = new String[] {getString(R.string.flight_Class_Economy),getString(R.string.flight_Class_Premium_Economy), getString(R.string.flight_Class_Business),getString(R.string.flight_Class_First) };
        detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
        teamandcontition = (LinearLayout) findViewById(R.id.teamandcontition);

        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_descriptionView_From = (LinearLayout) findViewById(R.id.layout_description_from);
        layout_descriptionView_To = (LinearLayout) findViewById(R.id.layout_description_to);

        horizontalLinear = (LinearLayout) findViewById(R.id.horizontalLinear);
        horizontalLinearMulti = (LinearLayout) findViewById(R.id.horizontalLinearMulti);

        flight_Select_Multi = (TextView) findViewById(R.id.flight_Select_Multi);
        ImageView image_send_to = (ImageView) findViewById(R.id.image_send_to);

        // Check-in and check-out dates are reformatted once here, and View_From and View_To reuse
        // them for their "Depart" and "Return" lines.
        dateCheckInFomat = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin);
        dateChecoutFormat = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut);

        // A promotion selection takes its airports from the promotion fields and leaves both
        // header layouts at their layout-file visibility. Multi-city lists its legs as text, and
        // every other mode reads descriptors from the selected location JSON.
        if (globalvariable.chooseFromDealPromotion) {
            descriptor_in = globalvariable.departureAirport_Promotion;
            descriptor_out = globalvariable.arrivalAirportAirport_Promotion;
        } else if (Flights_FileConfix.getKeyreturn.equals("M")) {
            horizontalLinearMulti.setVisibility(View.VISIBLE);
            horizontalLinear.setVisibility(View.GONE);
            // Number of legs in the selected multi-city package; each leg is itself a list of
            // flight segments.
            int listSize = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size();
            final StringBuilder builder = new StringBuilder();

            // Each pass appends "n. first departure - last arrival " for one leg, so two legs give
            // "1. A - B 2. C - D ", using the leg's first segment departure and last segment
            // arrival.
            for (int s = 0; s < listSize; s++) {


                int listData_Split = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(s).size();
                builder.append((s + 1) + ". " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(s).get(0).getDeparture() + " - " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(s).get(listData_Split - 1).getArrival() + " ");
                // The text is reset on every pass with the growing builder, so after the loop it
                // holds all legs.
                flight_Select_Multi.setText(builder);
            }
        } else {
            horizontalLinearMulti.setVisibility(View.GONE);
            horizontalLinear.setVisibility(View.VISIBLE);
            // Every single-direction mode other than "G" gets the ic_launcher_send arrow in the
            // header.
            if (!Flights_FileConfix.getKeyreturn.equals("G")) {
                image_send_to.setImageResource(R.mipmap.ic_launcher_send);
            }

            try {
                // Both selected locations must hold an "airport" object with a "descriptor"
                // string. A missing key throws JSONException, which is only printed, so the
                // descriptors keep their empty starting values.
                descriptor_in = globalvariable.SelectedLocation_In.getJSONObject("airport").getString("descriptor");
                descriptor_out = globalvariable.SelectedLocation_Out.getJSONObject("airport").getString("descriptor");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        TextView name1 = (TextView) findViewById(R.id.go_to);
        TextView name1_1 = (TextView) findViewById(R.id.go_black);

        // Set after all three branches, so later changes View_Multi makes to the descriptor fields
        // do not reach the header.
        name1.setText(descriptor_in);
        name1_1.setText(descriptor_out);
        final View line_ = findViewById(R.id.line_);
        TextView Adult_prie = (TextView) findViewById(R.id.Adult_prie);
        TextView Adultprie = (TextView) findViewById(R.id.Adultprie);
        TextView Child_prie = (TextView) findViewById(R.id.Child_prie);
        TextView Child = (TextView) findViewById(R.id.Child);
        TextView InfantOriginalPrice = (TextView) findViewById(R.id.InfantOriginalPrice);
        TextView Infant = (TextView) findViewById(R.id.InfantOriginalPrice_);
        TextView Discount_Prie = (TextView) findViewById(R.id.Discount_Prie);
        TextView DiscountPrie = (TextView) findViewById(R.id.DiscountPrie);
        TextView Total_Price_f = (TextView) findViewById(R.id.Total_Price_f);
        TextView Total_Pricef = (TextView) findViewById(R.id.Total_Pricef);
        TextView type_cerlency = (TextView) findViewById(R.id.type_cerlency);
        final TextView total_flight = (TextView) findViewById(R.id.total_flight);

        // Row labels carry the passenger counts, so 2 adults give the adult price label followed
        // by " (x2)".
        Adultprie.setText(getString(R.string.flight_Adult_Price) + " (x"+globalvariable.adult+")");
        Child.setText(getString(R.string.flight_Child_Price)+" (x"+globalvariable.child+")");
        Infant.setText(getString(R.string.flight_Infant_Price)+" (x"+globalvariable.infance+")");
        DiscountPrie.setText(getString(R.string.flight_Save_more));
        Total_Pricef.setText(getString(R.string.flight_Regular_Price));

        LayoutBaggage = (LinearLayout) findViewById(R.id.LayoutBaggage);
        LayoutInsurance = (LinearLayout) findViewById(R.id.LayoutInsurance);
        Baggage_price = (TextView) findViewById(R.id.Baggage_price_f);

        insuranceText = (TextView) findViewById(R.id.insurance_returntext);
        insurancePrice = (TextView) findViewById(R.id.insurance_returnprice);


        Hotel_Debug.out("Flights_FileConfix.sumBaggageFeesPrices::" + Flights_FileConfix.sumBaggageFeesPrices);
        Hotel_Debug.out("Addon :: "+Flights_FileConfix.allocate_data_Addon);
        Hotel_Debug.out("PackContact :: "+globalvariable.BookingPackContact);
        // allocate_data_Addon is dereferenced without a check, so an earlier step must have filled
        // it before this screen opens.
        summaryBaggage = Flights_FileConfix.allocate_data_Addon.getBaggagePrice();
        summaryInsurance = Flights_FileConfix.allocate_data_Addon.getInsurancePrice();

        // The baggage row appears only for a positive total. Its text is the currency unit, a
        // space and the converted, formatted amount, for example "USD 1,200.00" when the unit
        // string is "USD".
        if(summaryBaggage > 0 ){
            LayoutBaggage.setVisibility(View.VISIBLE);
            Baggage_price.setText(UnitCurrency()+" "+formatterbuble(RateCurency(summaryBaggage)));
            Baggage_p = (TextView) findViewById(R.id.Baggage_price);
            Baggage_p.setText(getString(R.string.baggage));
        }else{
            LayoutBaggage.setVisibility(View.GONE);
        }

        // Insurance follows the same rule: the row appears only when the add-on insurance total is
        // above zero.
        if(summaryInsurance> 0){
            LayoutInsurance.setVisibility(View.VISIBLE);
            insurancePrice.setText(UnitCurrency()+" "+formatterbuble(RateCurency(summaryInsurance)));
        }else{
            LayoutInsurance.setVisibility(View.GONE);
        }


        final LinearLayout ll1 = (LinearLayout) findViewById(R.id.LinearLayoutChild);
        final  LinearLayout ll2 = (LinearLayout) findViewById(R.id.LinearLayoutInfant);
        // Child and infant rows are hidden when their count is zero, or negative. Their price
        // texts are still set below, as a count of zero times the unit price.
        if (globalvariable.child < 1) {
            ll1.setVisibility(View.GONE);
        }

        if (globalvariable.infance < 1) {
            ll2.setVisibility(View.GONE);
        }
        // prieTotalDiscount becomes the base of the grand total. The two baggage sums stay 0 in
        // the multi-city branch, which keeps both per-direction baggage rows hidden there.
        double prieTotalDiscount = 0.0;
        double baggageFeeDeparture = 0.0;
        double baggageFeeReturn = 0.0;

        // Multi-city prices come from one package. Per-type rows are unit price times passenger
        // count, and the discount row shows getDiscountTotal plus getDiscountAPi.
        if (Flights_FileConfix.getKeyreturn.equals("M")) {
            prieTotalDiscount = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
            Adult_prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency((Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getAdultPrice()) * globalvariable.adult)));
            Child_prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency((Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getChildPrice()) * globalvariable.child)));
            InfantOriginalPrice.setText(UnitCurrency() + " " +formatterbuble(RateCurency((Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getInfantPrice()) * globalvariable.infance)));
            Total_Price_f.setText(UnitCurrency() + " " +formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
            Discount_Prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
            line_.setVisibility(View.GONE);

            // Builds one card per leg into the From container; the To container stays empty in
            // this mode.
            View_Multi();

        } else if (Flights_FileConfix.getKeyreturn.equals("G")) {

            //Adult price, departure and return
            double total1 = (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult) + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getAdultPrice() * globalvariable.adult);
            //Child price, departure and return
            double total2 = (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child) + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getChildPrice() * globalvariable.child);
            //Infant price, departure and return
            double total3 = (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance) + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getInfantPrice() * globalvariable.infance);


            // Adds getBaggagePiece of every baggage-fee entry on the outbound package; entries of
            // 60 and 50 give 110.
            for (int bag = 0; bag < Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size(); bag++) {
                //Departure baggage
                baggageFeeDeparture += Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(bag).getBaggagePiece();
            }
            // The same sum for the return package, which is selected by its own index,
            // postion_data_select_return.
            for (int bag = 0; bag < Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size(); bag++) {
                //Return baggage
                baggageFeeReturn += Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(bag).getBaggagePiece();
            }

            // The payable base is the two packages' discounted totals added together.
            prieTotalDiscount = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount();
            // Round trips get an outbound card and a return card, and line_ keeps its layout
            // visibility only in this branch.
            View_From();
            View_To();

            Adult_prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency(total1)));
            Child_prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency(total2)));
            InfantOriginalPrice.setText(UnitCurrency() + " " +formatterbuble(RateCurency(total3)));
           // The discount row adds four values: discount total and API discount for each
           // direction.
           Discount_Prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi()
                   + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountTotal() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountAPi())));
            // Original price is the sum of both packages' getTotalOriginalPrice.
            Total_Price_f.setText(UnitCurrency() + " " +formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice())));

            Hotel_Debug.out("Total_Price_f:" + RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice()) + summaryBaggage);

        } else {
            // Single-direction journeys sum only the outbound baggage pieces, so the return
            // baggage row always stays hidden.
            for (int data = 0; data < Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size(); data++) {
                baggageFeeDeparture += Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(data).getBaggagePiece();
            }
            prieTotalDiscount = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
            Adult_prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency((Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice()) * globalvariable.adult)));
            Child_prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency((Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice() )* globalvariable.child)));
            InfantOriginalPrice.setText(UnitCurrency() + " " +formatterbuble(RateCurency((Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice()) * globalvariable.infance)));
            // The divider between the two card containers is hidden because only one direction is
            // shown.
            line_.setVisibility(View.GONE);
            Discount_Prie.setText(UnitCurrency() + " " +formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
            Total_Price_f.setText(UnitCurrency() + " " +formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
            View_From();

        }

        TextView Depart_F = (TextView) findViewById(R.id.baggage_departuretext);
        TextView Depart_Price = (TextView) findViewById(R.id.baggage_departureprice);
        // A direction's baggage row is shown only when its summed fee is above 100.0. With 60 and
        // 50 the row shows 110, and with 40 and 50 it stays hidden.
        if(baggageFeeDeparture > 100.0) {
            Depart_F.setText(getString(R.string.DepartureFlight));
            Depart_F.setVisibility(View.VISIBLE);
            Depart_Price.setVisibility(View.VISIBLE);
            Depart_Price.setText(UnitCurrency() + " " +formatterbuble(RateCurency(baggageFeeDeparture)));
        }else{
            Depart_F.setText(getString(R.string.DepartureFlight));
            Depart_Price.setVisibility(View.GONE);
            Depart_F.setVisibility(View.GONE);
        }

        TextView Return_F = (TextView) findViewById(R.id.baggage_returntext);
        TextView Return_Price = (TextView) findViewById(R.id.baggage_returnprice);
        // Same threshold for the return direction, whose sum is non-zero only in the "G" branch.
        if(baggageFeeReturn>100.0) {
            Return_F.setText(getString(R.string.ReturnFlight));
            Return_F.setVisibility(View.VISIBLE);
            Return_Price.setVisibility(View.VISIBLE);
            Return_Price.setText(UnitCurrency() + " " +formatterbuble(RateCurency(baggageFeeReturn)));
        }else{
            Return_F.setText(getString(R.string.ReturnFlight));
            Return_Price.setVisibility(View.GONE);
            Return_F.setVisibility(View.GONE);
        }

        // Each part is converted and rounded to two decimals on its own before the parts are
        // added. With a rate factor of 1, a base of 5000 plus baggage 800 plus insurance 200 shows
        // the unit followed by "6,000.00".
        total_flight.setText(UnitCurrency() + " " + formatterbuble(RateCurency(prieTotalDiscount) + RateCurency(summaryBaggage) + RateCurency(summaryInsurance)));
        // The currency unit is already prefixed to the total, and this label is set to a single
        // space.
        type_cerlency.setText(" ");



        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Payment is requested only after a terms checkbox has set accect to true;
                // otherwise a reminder dialog appears.
                if (accect) {
                    // The HUD opens before the request. It is dismissed in
                    // Flight_DelegteChannelPaymentFinish on failure, or by ToNextView on success.
                    hudLoad();
                    // This activity is the delegate, so the result arrives in
                    // Flight_DelegteChannelPaymentFinish. The currency unit string is sent with
                    // the request.
                    Flight_GetChannelPayment mFlight_payment = new Flight_GetChannelPayment(Filght_Information_Booking_step2.this);
                    mFlight_payment.GetPaymentChannelsAllowed(Filght_Information_Booking_step2.this, UnitCurrency());


                } else {
                    popup(null, getString(R.string.Please_accept_terms_and_conditions), 10, getString(R.string.Done));
                }

            }

        });

        // Runs last because it needs factory and both detail containers, which are assigned above.
        iniContactBook();
    }

    // Shows a non-cancelable dialog that only its single button can close; a null title, as the
    // terms reminder passes, shows no title.
    public void popup(String strTitle, String strMessage, final int resultCode, String yes) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // Title
        builder.setTitle(strTitle);
        // Msg
        builder.setMessage(strMessage);

        builder.setPositiveButton(yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();


                    }
                });

        builder.show();

    }

    // Builds the outbound card from the selected outbound package: date, both descriptors, the
    // first segment's carrier and flight number, departure and arrival times, a stop or duration
    // line, the seat class and the carrier thumbnail.
    private void View_From() {
        LinearLayout linearLayout = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
        ImageView thumbnail = (ImageView) linearLayout.findViewById(R.id.thumphotel);
        ImageView image_send_to = (ImageView) linearLayout.findViewById(R.id.image_send_to);
        TextView to1 = (TextView) linearLayout.findViewById(R.id.to_1);
        TextView to2 = (TextView) linearLayout.findViewById(R.id.to_2);
        TextView to3 = (TextView) linearLayout.findViewById(R.id.to_3);
        TextView to4 = (TextView) linearLayout.findViewById(R.id.to_4);
        TextView to5 = (TextView) linearLayout.findViewById(R.id.to_5);
        TextView to6 = (TextView) linearLayout.findViewById(R.id.to_6);
        TextView to7 = (TextView) linearLayout.findViewById(R.id.to_7);
        TextView to8 = (TextView) linearLayout.findViewById(R.id.to_8);

        to1.setText(getString(R.string.flight_Depart) + " "+dateCheckInFomat);
        to2.setText(descriptor_in);
        to3.setText(descriptor_out);
        // Only the first segment's carrier and flight number are shown, even when the journey has
        // several segments.
        to4.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getCarrierName() + "  " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getFlightNumber());

        if (!Flights_FileConfix.getKeyreturn.equals("G")) {
            image_send_to.setImageResource(R.mipmap.ic_launcher_send);
        }
        // Times span the whole journey, from the first segment's departure to the last segment's
        // arrival.
        String departureDateTime1 = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDepartureDateTime();
        String arrivalDateTime1 = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size() - 1).getArrivalDateTime();
        // Takes the five characters after 'T' as HH:mm, so "…T09:45:00" shows "09:45". Without a
        // 'T', indexOf gives -1 and the first five characters are taken instead.
        String departureDate_from = departureDateTime1.substring(departureDateTime1.indexOf('T') + 1, departureDateTime1.indexOf('T') + 6);
        String arrivalDate_From = arrivalDateTime1.substring(arrivalDateTime1.indexOf('T') + 1, arrivalDateTime1.indexOf('T') + 6);
        to5.setText(departureDate_from);
        to6.setText(arrivalDate_From);
        String techstopFlights = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTechStop();
        // getNumberOfStops must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        int numStops = Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getNumberOfStops());
        // A technical stop on the first segment counts as one extra stop, so "1" stops with "True"
        // shows 2.
        if (techstopFlights.equals("True")) {
            numStops++;
        }

        // With stops, the line uses the prepared text in Flights_FileConfix.DurationFlight; a
        // non-stop trip formats the first segment's travel time through Checktime_data.
        if (numStops >= 1) {
            to8.setText(Flights_FileConfix.DurationFlight + getString(R.string.flight_Stop) + " " + numStops + " "+getString(R.string.stop));
        } else {
            to8.setText(Checktime_data((Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTravelTime())) + " " + getString(R.string.flight_Non_Stop));
        }


        // Y, W, J and F pick items[0] to items[3]; any other class code hides the class label.
        if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")) {
            to7.setText(items[0]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")) {
            to7.setText(items[1]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")) {
            to7.setText(items[2]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")) {
            to7.setText(items[3]);
        } else {
            to7.setVisibility(View.GONE);
        }
        String photoUrlflight_depart = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getThumbnail();


        // Glide loads with the application context and shows ic_launcher while the image loads.
        Glide.with(getApplicationContext()).load(photoUrlflight_depart).placeholder(R.mipmap.ic_launcher).into(thumbnail);
        // The card is added to the From container; each call adds one more card.
        layout_descriptionView_From.addView(linearLayout);
    }

    // Mirrors View_From for the return package, with the descriptors swapped, the check-out date
    // and the DurationFlightReturn text. The header arrow is not changed here.
    private void View_To() {
        LinearLayout linearLayout2 = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
        ImageView thumbnail2 = (ImageView) linearLayout2.findViewById(R.id.thumphotel);
        TextView to1 = (TextView) linearLayout2.findViewById(R.id.to_1);
        TextView to2 = (TextView) linearLayout2.findViewById(R.id.to_2);
        TextView to3 = (TextView) linearLayout2.findViewById(R.id.to_3);
        TextView to4 = (TextView) linearLayout2.findViewById(R.id.to_4);
        TextView to5 = (TextView) linearLayout2.findViewById(R.id.to_5);
        TextView to6 = (TextView) linearLayout2.findViewById(R.id.to_6);
        TextView to7 = (TextView) linearLayout2.findViewById(R.id.to_7);
        TextView to8 = (TextView) linearLayout2.findViewById(R.id.to_8);

        to1.setText(getString(R.string.flight_Return) + " "+dateChecoutFormat);
        // Return flights run from the arrival airport back to the departure airport, so the two
        // descriptors are swapped.
        to2.setText(descriptor_out);
        to3.setText(descriptor_in);
        to4.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getCarrierName() + "  " + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getFlightNumber());
        String departureDateTime2 = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDepartureDateTime();
        // The arrival time comes from the last segment of the return package, found through
        // postion_data_select_return.
        String arrivalDateTime2 = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size() - 1).getArrivalDateTime();
        String departureDate_to = departureDateTime2.substring(departureDateTime2.indexOf('T') + 1, departureDateTime2.indexOf('T') + 6);
        String arrivalDate_To = arrivalDateTime2.substring(arrivalDateTime2.indexOf('T') + 1, arrivalDateTime2.indexOf('T') + 6);
        to5.setText(departureDate_to);
        to6.setText(arrivalDate_To);
        String techstop_Flightreturn = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTechStop();
        // Stops are counted as in View_From: the package's number plus one for a technical stop on
        // the first return segment.
        int numStops2 = Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getNumberOfStops());
        if (techstop_Flightreturn.equals("True")) {
            numStops2++;
        }
        if (numStops2 >= 1) {
            // The prepared DurationFlightReturn text is used only when the return journey has at
            // least one stop.
            to8.setText(Flights_FileConfix.DurationFlightReturn + getString(R.string.flight_Stop) + " " + numStops2+" "+getString(R.string.stop));
        } else {
            to8.setText(Checktime_data((Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTravelTime())) + " " + getString(R.string.flight_Non_Stop));
        }
        if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("Y")) {
            to7.setText(items[0]);
        } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("W")) {
            to7.setText(items[1]);
        } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("J")) {
            to7.setText(items[2]);
        } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("F")) {

            to7.setText(items[3]);
        } else {
            to7.setVisibility(View.GONE);
        }
        // The thumbnail comes from the return package's first segment.
        String photoUrlflight_return = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getThumbnail();
        Glide.with(getApplicationContext()).load(photoUrlflight_return).placeholder(R.mipmap.ic_launcher).into(thumbnail2);
        layout_descriptionView_To.addView(linearLayout2);
    }

    // Builds one card per multi-city leg. Each card shows the leg's date, endpoints, first carrier
    // and flight number, and start and end times. For legs with several segments, it also shows a
    // total that adds every segment's flight time and every layover.
    private void View_Multi() {
        int listSplit_Muti = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size();
        // diffDays is declared outside both loops; each while loop below counts it back down to
        // zero after adding its days.
        int childlisstSplit_Multi = 0;
        long diffDays = 0;

        for (int i = 0; i < listSplit_Muti; i++) {

            // Number of segments in leg i; it bounds the inner loop and picks the leg's last
            // segment.
            childlisstSplit_Multi = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
            LinearLayout linearLayout_Multi = null;
            // Hour and minute totals restart for every leg.
            long sumH = 0;
            long sumM = 0;

            for (int d = 0; d < childlisstSplit_Multi; d++) {

                // A fresh card is inflated for each segment, but only the card from the final pass
                // is added after the inner loop. Each leg therefore shows one card, whose duration
                // and thumbnail come from its last segment.
                linearLayout_Multi = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
                View line_multi = linearLayout_Multi.findViewById(R.id.line_);
                ImageView thumbnail = (ImageView) linearLayout_Multi.findViewById(R.id.thumphotel);
                TextView to1 = (TextView) linearLayout_Multi.findViewById(R.id.to_1);
                TextView to2 = (TextView) linearLayout_Multi.findViewById(R.id.to_2);
                TextView to3 = (TextView) linearLayout_Multi.findViewById(R.id.to_3);
                TextView to4 = (TextView) linearLayout_Multi.findViewById(R.id.to_4);
                TextView to5 = (TextView) linearLayout_Multi.findViewById(R.id.to_5);
                TextView to6 = (TextView) linearLayout_Multi.findViewById(R.id.to_6);
                TextView to7 = (TextView) linearLayout_Multi.findViewById(R.id.to_7);
                TextView to8 = (TextView) linearLayout_Multi.findViewById(R.id.to_8);

                // The leg date is the part before 'T' of its first departure, re-rendered from
                // yyyy-MM-dd to dd MMM yyyy. If parsing fails, the raw date part is shown.
                String departure = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime();
                String DeaDate = departure.substring(0, departure.indexOf('T'));
                SimpleDateFormat mFormateDate = new SimpleDateFormat("yyyy-MM-dd");
                Date newDatetoper = null;
                try {
                    newDatetoper = mFormateDate.parse(DeaDate);
                    DeaDate = new SimpleDateFormat("dd MMM yyyy").format(newDatetoper.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                to1.setText(getString(R.string.flight_Depart) + " " + DeaDate);

                // Descriptors are overwritten with this leg's first departure and last arrival,
                // which replaces the values set in onCreate.
                descriptor_in = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture();
                descriptor_out = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() - 1).getArrival();
                line_multi.setVisibility(View.VISIBLE);
                to2.setText(descriptor_in);
                to3.setText(descriptor_out);
                to4.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getCarrierName() + "  " + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getFlightNumber());
                String departureDateTime1 = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime();
                String arrivalDateTime1 = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(childlisstSplit_Multi - 1).getArrivalDateTime();
                // Same five-character HH:mm cut after 'T' as in View_From.
                String departureDate_from = departureDateTime1.substring(departureDateTime1.indexOf('T') + 1, departureDateTime1.indexOf('T') + 6);
                String arrivalDate_From = arrivalDateTime1.substring(arrivalDateTime1.indexOf('T') + 1, arrivalDateTime1.indexOf('T') + 6);
                to5.setText(departureDate_from);
                to6.setText(arrivalDate_From);



                // This is the leg's segment count, not a stop count; more than one segment
                // triggers the duration sum.
                int numStops = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
                if (numStops > 1) {
                    SimpleDateFormat format ;
                    String sTime = "";
                    // Arrival and departure stamps must match yyyy-MM-dd'T'HH:mm:ss for the
                    // layover to be measured; a parse failure is printed and that layover is
                    // skipped.
                    format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // Add this segment's flight duration ("xHyM") to the running total
                    String stopduration = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getDuration();
                    // Durations have the form "xHyM": "2H30M" adds 2 to sumH and 30 to sumM.
                    // Minutes may pass 60 until they are normalised below.
                    sumH += Integer.valueOf(stopduration.substring(0, stopduration.indexOf('H'))).intValue();
                    sumM += Integer.valueOf(stopduration.substring(stopduration.indexOf('H')+1, stopduration.indexOf('M'))).intValue();
                    sTime = "" + sumH + " : " + sumM;
                    String ArrivalDateTime  = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getArrivalDateTime();
                    // Every segment except the last adds the gap between its arrival and the next
                    // segment's departure.
                    if(d!=childlisstSplit_Multi-1) {

                        // Layover: time between this arrival and the next segment's departure
                        String ArrivalDate = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d + 1).getDepartureDateTime();

                        Hotel_Debug.out("departureDateTime :: " + ArrivalDate);
                        try {
                            Date dateOne = format.parse(ArrivalDateTime);
                            Date dateTwo = format.parse(ArrivalDate);
                            Hotel_Debug.out("ArrivalDateTimed1 :: " + dateOne);
                            Hotel_Debug.out("ArrivalDateTimed2 :: " + dateTwo);

                            // The gap in milliseconds is split into minutes within the hour, hours
                            // within the day and whole days. A gap of 26h10m gives 10, 2 and 1,
                            // and the loop below turns the day into 24 more hours.
                            long diff = dateTwo.getTime() - dateOne.getTime();
                            Hotel_Debug.out("diffdiff :: " + diff);
                            long diffMinutes = diff / (60 * 1000) % 60;
                            long diffHours = diff / (60 * 60 * 1000) % 24;
                            diffDays = diff / (24 * 60 * 60 * 1000);
                            Hotel_Debug.out("diffHoursdiffDays:" + diffDays+"  diffHours :: "+diffHours +" diffDays :: "+diffMinutes);
                            Hotel_Debug.out("diffHoursdiffMinu:" +diffMinutes);
                            sumH +=diffHours;
                            sumM +=diffMinutes;

                        } catch (ParseException exx) {
                            exx.printStackTrace();
                        }
                        while (diffDays >= 1) {
                            sumH += 24;
                            diffDays--;
                        }
                        // Moves each 60 minutes into an hour: 3h80m becomes 4h20m.
                        while (sumM >= 60) {
                            sumM -= 60;
                            sumH += 1;
                        }

                        Hotel_Debug.out("sumH2" + sumH);
                        Hotel_Debug.out("sumM2" + sumM);
                        // The running total is written to the shared DurationFlight field, the
                        // same field View_From shows for journeys with stops.
                        Flights_FileConfix.DurationFlight =sumH
                                +getResources().getString(R.string.flight_H)+" "+
                                sumM+getResources().getString(R.string.flight_M);
                        Hotel_Debug.out("stime :: " + Flights_FileConfix.DurationFlight);
                    }else{
                        Hotel_Debug.out("Thiscaseeee :: ");
                        while (diffDays >= 1) {
                            sumH += 24;
                            diffDays--;
                        }
                        while (sumM >= 60) {
                            sumM -= 60;
                            sumH += 1;
                        }

                        String stop ="";
                        // Inside this branch the leg always has more than one segment, so the stop
                        // label is chosen.
                        if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1){
                            stop = getResources().getString(R.string.flight_Stop);
                        }else{
                            stop = getResources().getString(R.string.flight_Non_Stop);
                        }
                        // Text is hours, the H label, a space, minutes, the M label, a space and
                        // the stop label.
                        sTime  =sumH
                                +getResources().getString(R.string.flight_H)+" "+
                               sumM+getResources().getString(R.string.flight_M)+" "+stop;

                        to8.setText(sTime);
                        Hotel_Debug.out("stimeB :: " + sTime);
                    }
                } else {
                    // A single-segment leg shows its travel time through Checktime_data with the
                    // non-stop label.
                    to8.setText(Checktime_data((Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getTravelTime())) + " " + getResources().getString(R.string.flight_Non_Stop));
                }
                // The class comes from the package, not the leg, so every leg card shows the same
                // class.
                if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")) {
                    to7.setText(items[0]);
                } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")) {
                    to7.setText(items[1]);
                } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")) {
                    to7.setText(items[2]);
                } else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")) {
                    to7.setText(items[3]);
                } else {
                    to7.setVisibility(View.GONE);
                }
                // The thumbnail comes from segment d, so the card that is kept shows the last
                // segment's carrier image.
                String photoUrlflight_depart = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(d).getThumbnail();
                Glide.with(getApplicationContext()).load(photoUrlflight_depart).placeholder(R.mipmap.ic_launcher).into(thumbnail);

            }
            // Adds the last card built for this leg; every leg goes into the From container.
            layout_descriptionView_From.addView(linearLayout_Multi);
        }
    }

    // Only delegates to the framework.
    @Override
    protected void onStart() {

        super.onStart();

    }

    // Adds a header and detail rows for each entry of BookingPackContact, then the terms row. Each
    // entry is a map with "name", "type" and a "guest" map of the entered fields.
    private void iniContactBook() {
        int count = globalvariable.BookingPackContact.size();

        for (int c = 0; c < count; c++) {
            // Entries must be HashMaps whose "guest" value is another HashMap, or the casts throw
            // ClassCastException.
            HashMap<String, Object> datacontact = (HashMap<String, Object>) globalvariable.BookingPackContact.get(c);
            String room = (String) datacontact.get("name");
            String  passengerType = (String) datacontact.get("type");
            HashMap<String, Object> dataTickQuan = (HashMap<String, Object>) datacontact.get("guest");

            // Header text is the entry's name and type joined by a space.
            View row0 = factory.inflate(R.layout.flight_row_header, null);
            TextView txtRoom = (TextView)row0.findViewById(R.id.headerTxt);
            txtRoom.setText(room+" "+ passengerType);
            detailscontact.addView(row0);

            // Only the first entry shows email and phone. Its birth date and add-ons appear only
            // when it is the sole entry.
            if (c == 0) {
                String titlename = (String) dataTickQuan.get(TAG_TITLE_NAME);
                String name = (String) dataTickQuan.get(TAG_NAME);
                String lastname = (String) dataTickQuan.get(TAG_LASTNAME);
                String email = (String )dataTickQuan.get(TAG_EMAIL);
                String phone = (String) dataTickQuan.get(TAG_PHONE);
                String birth = (String) dataTickQuan.get(TAG_BIRTH);
                // The passport country is passed on as an Object; createCotView casts it to
                // String.
                Object cot = dataTickQuan.get(TAG_COT);


                View row1 = createTextViewDetails(getString(R.string.Title_Name), titlename,TAG_TITLE_NAME);
                detailscontact.addView(row1);


                View row2 = createTextViewDetails(getString(R.string.Name), name,TAG_NAME);
                detailscontact.addView(row2);

                View row3 = createTextViewDetails(getString(R.string.LastName), lastname,TAG_LASTNAME);
                detailscontact.addView(row3);


                View row4 = createTextViewDetails(getString(R.string.Email), email,TAG_EMAIL);
                detailscontact.addView(row4);

                View row6 = createTextViewDetails(getString(R.string.Phone), phone,TAG_PHONE);
                detailscontact.addView(row6);

                createCotView(getString(R.string.Country_of_passport), cot,TAG_COT,c);


                if (count == 1) {
                    // Birth dates are read as yyyy-MM-dd and shown as abbreviated weekday, day,
                    // abbreviated month and year, with English names because of Locale.US.
                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date birth_from = null;
                    try {
                        birth_from = originalFormat.parse(birth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String birth2 =  new SimpleDateFormat("EE dd MMM yyyy", Locale.US).format(birth_from);
                    Hotel_Debug.out("BIRTH :: "+birth);
                    Hotel_Debug.out("BIRTH2 :: "+birth2);

                    View row7 = createTextViewDetails(getString(R.string.Date_of_Birth), birth2,TAG_BIRTH);
                    detailscontact.addView(row7);


                    //Addon Insurance
                    Boolean selectInsurance = Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getFlightInsurance().isIsSelected();
                    // The insurance row needs both isIsSelected and isStatus to be true; the
                    // wholesale name becomes the row's value.
                    Boolean statusInsurance = Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getFlightInsurance().isStatus();
                    String HeaderInsurance = getString(R.string.insurance);
                    String ValueInsurance =Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getFlightInsurance().getWholesaleName();

                    //Addon Baggage
                    Boolean selectBaggage = Boolean.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getBaggage().isIsSelected());
                    // Baggage rows come only from a selected baggage add-on, one row per list
                    // entry.
                    int sizeBaggageList  = 0;
                    if(selectBaggage){
                        sizeBaggageList= Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getBaggage().getBaggageList().size() ;
                    for( int size = 0 ; size<sizeBaggageList;size++){
                        String sclHeaderBaggage = "";
                        String sclValueBaggage = "";
                        String text_price_kg_per_pc = "";
                        // Lists of one or two entries produce rows, each under the departure-fees
                        // header. Any other list size produces no baggage rows.
                        if(sizeBaggageList == 1){
                            sclHeaderBaggage = getString(R.string.flight_BaggageFeesDeparture);
                            String kg = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getBaggage().getBaggageList().get(size).getBaggageTotalWeight());
                            String kgThai = getString(R.string.kg);

                            String text_Extra_baggage = "Extra";
                            String value_baggagePiece = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getBaggage().getBaggageList().get(size).getPiece());
                            String text_piece = getString(R.string.pcs);

                            text_price_kg_per_pc = kg +" "+kgThai+"/"+getString(R.string.pc);

                            // A value has the form "Extra", the piece count, the pcs label, a
                            // comma, then the weight, the kg label, "/" and the pc label; one
                            // piece of 20 gives "Extra 1 …, 20 …/…".
                            sclValueBaggage = text_Extra_baggage + " " + value_baggagePiece+" "+text_piece+", "+text_price_kg_per_pc  ;

                            View row_b = createTextViewDetails(sclHeaderBaggage,sclValueBaggage ,"");
                            detailscontact.addView(row_b);

                        }else if(sizeBaggageList==2){
                            String kg = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getBaggage().getBaggageList().get(size).getBaggageTotalWeight());
                            String piece = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c).getBaggage().getBaggageList().get(size).getPiece());

                            String kgThai = getString(R.string.kg);
                            String text_Extra_baggage = "Extra";
                            String value_baggagePiece = piece;
                            String text_piece = getString(R.string.pcs);
                            String text_per = getString(R.string.pc);
                            String text_price_kg_per_c = kg +" "+kgThai+ "/"+text_per;
                            sclHeaderBaggage =getString(R.string.flight_BaggageFeesDeparture);
                            sclValueBaggage = text_Extra_baggage + " " + value_baggagePiece+" "+text_piece+", "+text_price_kg_per_c ;


                            View row_b = createTextViewDetails(sclHeaderBaggage, sclValueBaggage, "");
                            detailscontact.addView(row_b);

                        }
                        }
                    }

                    if(selectInsurance&&statusInsurance){
                        View row_i = createTextViewDetails(HeaderInsurance, ValueInsurance, "");
                        detailscontact.addView(row_i);
                    }

                }



            }else{



                // Later entries show title, names, passport country and birth date, without email
                // or phone.
                String titlename = (String) dataTickQuan.get(TAG_TITLE_NAME);
                String name = (String) dataTickQuan.get(TAG_NAME);
                String lastname = (String) dataTickQuan.get(TAG_LASTNAME);
                String birth__Infant = (String) dataTickQuan.get(TAG_BIRTH);
                Object cot = dataTickQuan.get(TAG_COT);


                View row1 = createTextViewDetails(getString(R.string.Title_Name), titlename,TAG_TITLE_NAME);
                detailscontact.addView(row1);


                View row2 = createTextViewDetails(getString(R.string.Name), name,TAG_NAME);
                detailscontact.addView(row2);

                View row3 = createTextViewDetails(getString(R.string.LastName), lastname,TAG_LASTNAME);
                detailscontact.addView(row3);

                createCotView(getString(R.string.Country_of_passport), cot,TAG_COT,c);

                // Same yyyy-MM-dd parse and weekday-first display as the sole-passenger case.
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date birth_from = null;
                try {
                    birth_from = originalFormat.parse(birth__Infant);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String birth2 =  new SimpleDateFormat("EE dd MMM yyyy", Locale.US).format(birth_from);
                Hotel_Debug.out("BIRTH :: "+birth__Infant);
                Hotel_Debug.out("BIRTH2 :: "+birth2);

                View row7 = createTextViewDetails(getString(R.string.Date_of_Birth), birth2,TAG_BIRTH);
                detailscontact.addView(row7);

                //Addon Insurance
                Boolean selectInsurance = Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get((c-1)).getFlightInsurance().isIsSelected();
                // Add-ons for contact entry c are read from getPassengerInfo() at c - 1, so that
                // list is indexed one behind the contact list.
                Boolean statusInsurance = Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get((c-1)).getFlightInsurance().isStatus();
                String HeaderInsurance = getString(R.string.insurance);
                String ValueInsurance =Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get((c-1)).getFlightInsurance().getWholesaleName();

                //Addon Baggage
                Boolean selectBaggage = Boolean.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c-1).getBaggage().isIsSelected());
                int sizeBaggageList  = 0;
                // Baggage rows follow the same one-or-two-entry rule as the first passenger.
                if(selectBaggage){
                    sizeBaggageList= Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get((c-1)).getBaggage().getBaggageList().size() ;
                    for( int size = 0 ; size<sizeBaggageList;size++){
                        String sclHeaderBaggage = "";
                        String sclValueBaggage = "";
                        String text_price_kg_per_pc = "";
                        if(sizeBaggageList == 1){
                            sclHeaderBaggage = getString(R.string.flight_BaggageFeesDeparture);
                            String kg = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c-1).getBaggage().getBaggageList().get(size).getBaggageTotalWeight());
                            String kgThai = getString(R.string.kg);

                            String text_Extra_baggage = "Extra";
                            String value_baggagePiece = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c-1).getBaggage().getBaggageList().get(size).getPiece());
                            String text_piece = getString(R.string.pcs);

                            text_price_kg_per_pc = kg +" "+kgThai+"/"+getString(R.string.pc);

                            sclValueBaggage = text_Extra_baggage + " " + value_baggagePiece+" "+text_piece+", "+text_price_kg_per_pc  ;

                            View row_b = createTextViewDetails(sclHeaderBaggage,sclValueBaggage ,"");
                            detailscontact.addView(row_b);

                        }else if(sizeBaggageList==2){
                            String kg = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c-1).getBaggage().getBaggageList().get(size).getBaggageTotalWeight());
                            String piece = String.valueOf(Flights_FileConfix.allocate_data_Addon.getPassengerInfo().get(c-1).getBaggage().getBaggageList().get(size).getPiece());

                            String kgThai = getString(R.string.kg);
                            String text_Extra_baggage = "Extra";
                            String value_baggagePiece = piece;
                            String text_piece = getString(R.string.pcs);
                            String text_per = getString(R.string.pc);
                            String text_price_kg_per_c = kg +" "+kgThai+ "/"+text_per;
                            sclHeaderBaggage =getString(R.string.flight_BaggageFeesDeparture);
                            sclValueBaggage = text_Extra_baggage + " " + value_baggagePiece+" "+text_piece+", "+text_price_kg_per_c ;


                            View row_b = createTextViewDetails(sclHeaderBaggage, sclValueBaggage, "");
                            detailscontact.addView(row_b);

                        }
                    }
                }

                // As for the first passenger, insurance shows only when both selected and status
                // are true.
                if(selectInsurance&&statusInsurance){
                    View row_i = createTextViewDetails(HeaderInsurance, ValueInsurance, "");
                    detailscontact.addView(row_i);
                }

            }

        }

        // Added once, after the loop, so the terms row appears even when the contact list is
        // empty.
        View row8 = createTextViewDetailsteam(getString(R.string.accept_conditions));
        teamandcontition.addView(row8);

    }


    // Builds a checkbox row whose initial state and every change are tied to accect, the flag the
    // submit button checks.
    private View createCheckbox(String text) {
        View row = factory.inflate(R.layout.flight_row_checkbox, null);
        CheckBox check = (CheckBox) row.findViewById(R.id.ckbox);
        check.setText(text);
        check.setChecked(accect);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                accect = isChecked;

            }

        });
        return row;
    }

    // Inflates a label-and-value row. Nothing in it depends on key, so the same call also serves
    // the baggage and insurance rows, which pass an empty key.
    private View createTextViewDetails(String detailName, String detail,String key) {
        View row = factory.inflate(R.layout.flight_row_show_detail, null);
        TextView txtLabel = (TextView) row.findViewById(R.id.txtLabel);
        TextView txtView = (TextView) row.findViewById(R.id.showTxt);

        txtLabel.setText(detailName);
        txtView.setText(detail);

        return row;
    }

    // Builds the terms row. Its label opens ConditionalTermActivity, its sentence carries two
    // clickable links, and its checkbox drives accect.
    private View createTextViewDetailsteam(String val) {
        View row = factory.inflate(R.layout.checkbox_coditional, null);
        TextView htmlText = (TextView) row.findViewById(R.id.html_text);

        TextView txtLabel = (TextView) row.findViewById(R.id.txtLabel);
        TextView txtView = (TextView) row.findViewById(R.id.textCheckBox);
        CheckBox check = (CheckBox) row.findViewById(R.id.ckbox);
        LinearLayout conditional = (LinearLayout) row.findViewById(R.id.conditionIntent);

        // The language code, compared case by case against "th" and "TH" here and in the span
        // builder, picks the sentence and the link offsets.
        String Key_language = Hotel_FileConfix_GetHotelsAvailable.Lang;
        Hotel_Debug.out("Key_language :: " + Key_language);
        // This placeholder text is replaced later in the method by the spannable sentence.
        txtView.setText("       " + getResources().getString(R.string.accept_conditions));

        htmlText.setText(getResources().getString(R.string.pre_term_condition));


        // Tapping the label opens ConditionalTermActivity; the links inside the sentence open a
        // separate terms screen.
        txtLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Filght_Information_Booking_step2.this, ConditionalTermActivity.class);
                startActivity(i);
            }
        });

        String flights_condtional = "";
        // The sentence chosen here must match the offsets hard-coded in the span builder for the
        // same language, or the links cover the wrong characters.
        if(Key_language.equals("th")||Key_language.equals("TH")){
            flights_condtional = "ข้าพเจ้าขอยืนยันว่าได้อ่านและยอมรับ ข้อกำหนดและเงื่อนไข และ นโยบายความเป็นส่วนตัว ของ SyveLor ทุกประการ";
        }else{
            flights_condtional = "I acknowledge that I have read and agree to the Terms & Conditions and Privacy Policy of SyveLor.";
        }
        // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        txtView.setText(addClickablePartSyvelorCondition(flights_condtional), TextView.BufferType.SPANNABLE);

        // The box starts from the current accect, so a rebuilt row reflects a prior acceptance;
        // checking and unchecking update accect directly.
        check.setChecked(accect);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                accect = isChecked;

            }

        });


        return row;
    }

    // Wraps two fixed character ranges of the sentence in ClickableSpans. Each span sets
    // Hotel_Global.termType and opens the terms screen.
    private SpannableStringBuilder addClickablePartSyvelorCondition(String str) {
        // Character ranges of the two links in the English sentence
        int position_clickable_start = 48;
        // In the English sentence, "Terms & Conditions" starts at index 48 and is 18 characters
        // long, ending at 66. " and " brings the second link to 71, and "Privacy Policy" is 14
        // characters, ending at 85.
        int position_clickable_end =  66 ;

        int position_clickable_start_Second = 71;
        int position_clickable_end_Second =  85;


        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        String Key_language = Hotel_FileConfix_GetHotelsAvailable.Lang;

        // For "th" or "TH" both ranges are replaced with offsets for the other sentence chosen by
        // the caller.
        if(Key_language.equals("th")||Key_language.equals("TH")) {
            position_clickable_start = 36;
            position_clickable_end =  55 ;
            position_clickable_start_Second = 60;
            position_clickable_end_Second =  81;
        }



        // The end index is exclusive, the same as for setSpan below, so the captured text is
        // exactly the linked words; a sentence shorter than the end index makes substring throw.
        final String clickString = str.substring(position_clickable_start, position_clickable_end);
        ClickableSpan cls = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // termType is set only when the cut-out text matches one of the literals.
                // Otherwise it keeps whatever value it had before, and ConditionalTermSyvelor is
                // still opened.
                if (clickString.equals("ข้อกำหนดและเงื่อนไข") || clickString.equals("Terms & Conditions")) {
                    globalvariableHotel.termType = "GENERAL";
                }

                Intent i = new Intent(Filght_Information_Booking_step2.this, ConditionalTermSyvelor.class);
                startActivity(i);
            }
        };
        // The span uses flags 0; the text is not edited afterwards.
        ssb.setSpan(cls, position_clickable_start, position_clickable_end, 0);


        // The second range links the privacy wording and sets termType to "POLICY" when its text
        // matches.
        final String clickStringSecond = str.substring(position_clickable_start_Second, position_clickable_end_Second);
        ClickableSpan clsSecond = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickStringSecond.equals("นโยบายความเป็นส่วนตัว") || clickStringSecond.equals("Privacy Policy")) {
                    globalvariableHotel.termType = "POLICY";
                }
                Intent i = new Intent(Filght_Information_Booking_step2.this, ConditionalTermSyvelor.class);
                startActivity(i);
            }
        };
        ssb.setSpan(clsSecond, position_clickable_start_Second, position_clickable_end_Second, 0);
        return ssb;
    }


    // hudLoad passes this activity as the last argument to ProgressHUD.show, and a cancel reported
    // here does nothing.
    @Override
    public void onCancel(DialogInterface arg0) {

    }

    // Looks up the passport country code in CountryOfPassportList. When found, it shows the
    // country name with a flag drawable named after the lowercased iso_code_3a plus "_hd", so
    // "XYZ" becomes "xyz_hd". An empty code or a failed lookup keeps a blank name and
    // passport_icon_hd.
    private void createCotView(
            String detailTitle, Object cot, String key, int count) {
        String countcot = "";
        int resID = R.drawable.passport_icon_hd;
        // cot must be a String; a null value makes equals throw NullPointerException.
        if (!((String) cot).equals("")) {
            HashMap<String, Object> data_cof = Hotel_Util
                    .getCountofPassport(
                            globalvariableHotel.CountryOfPassportList,
                            (String) cot);
            if (data_cof != null) {
                countcot = (String) data_cof.get("name");
                resID = Hotel_Util.getDrawableImage(this, ((String) data_cof.get("iso_code_3a")).toLowerCase() + "_hd");
            }
        }

        View row = createDetailsCountry(detailTitle, countcot, resID, key);
        detailscontact.addView(row);

    }

    // Inflates a label, value and icon row; the keytag argument does not affect it.
    private View createDetailsCountry(String detailTitle, String detailCountry,
                                      int img, String keytag) {
        View row = factory.inflate(
                R.layout.hotel_row_show_details_withimage, null);

        TextView txtLabel = (TextView) row.findViewById(R.id.txtLabel);
        // The label colour is set in code here, not taken from the row layout.
        txtLabel.setTextColor(Color.parseColor("#626262"));
        txtLabel.setText(detailTitle);

        TextView txtView = (TextView) row.findViewById(R.id.showTxt);
        txtView.setText(detailCountry);

        ImageView image = (ImageView) row.findViewById(R.id.iconImage);
        image.setImageResource(img);

        return row;
    }

    // Shows the blocking HUD used while payment channels are fetched. The text depends on
    // Flights_Global.CHNAGE_SEARCH, either the new-hotels loading string or the generic wait
    // string.
    public void hudLoad() {
        String loadingText = "";
        if (globalvariable.CHNAGE_SEARCH) {
            loadingText = getString(R.string.Loading_new_hotels);
        } else {
            loadingText = getString(R.string.Please_Wait);
        }


        mProgressHUD = ProgressHUD.show(Filght_Information_Booking_step2.this, loadingText, true,
                false, this);
    }

    // Returns the MD5 of s as lowercase hex: 16 digest bytes give 32 characters. It returns "" if
    // MD5 is unavailable.
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF stops sign extension; byte 0x0A prints as "a" and is padded to
                // "0a", keeping two characters per byte.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void Flight_DelegteChannelPaymentFinish(
            HashMap<String, Object> responseDatachannel) {

        boolean status = (Boolean) responseDatachannel.get("status");
        // Only a true status stores the channel data and moves on, and ToNextView then dismisses
        // the HUD opened by hudLoad; any other status dismisses it here. Casting a missing
        // "status" to boolean throws.
        if (status) {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "GetPaymentChannel", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The "Data" value is stored as its toString() text. commit() writes synchronously, so
            // the value is on disk before ToNextView reads it.
            editor.putString("databaseGetpayment", responseDatachannel.get("Data")
                    .toString());
            editor.commit();

            // The task reads the stored channels and opens the payment list; its onPostExecute
            // closes the HUD.
            new ToNextView().execute();

        } else {
            mProgressHUD.dismiss();
        }

    }

    // Loads the saved payment-channel text into
    // Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment and starts Filght_ListPlayMent, then
    // closes the HUD.
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

        Intent intent;

        @Override
        protected void onPreExecute() {
            // The intent is created in onPreExecute, before doInBackground uses it.
            intent = new Intent(Filght_Information_Booking_step2.this,
                    Filght_ListPlayMent.class);

        }

        @Override
        protected void onPostExecute(Void v) {
            // The HUD opened by hudLoad closes once the background step returns.
            mProgressHUD.dismiss();
        }

        @Override
        protected Void doInBackground(JSONObject... params) {
            SharedPreferences shared = getSharedPreferences(
                    "GetPaymentChannel", Context.MODE_PRIVATE);
            // A missing key yields "", so the payment screen receives an empty string.
            Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = (shared.getString(
                    "databaseGetpayment", ""));
            Hotel_Debug.out("databaseGetpayment:: "
                    + Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment);
            // The next screen is started after the static field is filled, so it can read the
            // channels on creation.
            startActivity(intent);
            return null;
        }

    }


    // The Up button closes this screen and sets backFromStep2 for other screens to read; other
    // items go to the framework.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                Flights_FileConfix.backFromStep2 = true;
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Converts an amount by the ratio of the selected currency's rate to the rate for ID 136, then
    // rounds to two decimals. With rates 0.03 and 1.0, 1000 gives 30.0; a divisor rate of 0 yields
    // Infinity, which getDecimalFormat cannot turn into a BigDecimal.
    private Double RateCurency(Double sumprieTotalUptxt) {
        Double getSettingCurecy = Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableHotel, 136);
        Double Curency = showPricegetRateCurency();
        // Both rates are looked up again on every call; this screen calls it once for each shown
        // price.
        Double inputRound = Curency / getSettingCurecy;
        return getDecimalFormat(inputRound * sumprieTotalUptxt);
    }

    // myCurrency's "ID" must be a decimal integer string, or parseInt throws
    // NumberFormatException.
    private Double showPricegetRateCurency() {
        int currencyID = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(this, globalvariableHotel, currencyID);
    }

    // The currency unit string comes from myCurrency "Currency" and is prefixed to every price on
    // this screen.
    private String UnitCurrency() {
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    // Rounds half-up to two decimals, starting from the exact binary value of the double. For that
    // reason 2.675, stored slightly below itself, becomes 2.67, while 2.5 stays 2.5.
    public Double getDecimalFormat(Double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue() ;
    }

    // Every context this activity uses comes from LocaleHelper.onAttach with "en".
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }


    // Parses "xHyM" travel times: "2H05M" gives 2 and 5 and shows 2, the H label, a space, 5 and
    // the M label. A string without 'H' or 'M' makes substring throw, and non-digits make valueOf
    // throw.
    public String Checktime_data(String dataTime) {
        int hours = Integer.valueOf(dataTime.substring(0, dataTime.indexOf('H')));
        int Minute = Integer.valueOf(dataTime.substring(dataTime.indexOf('H')+1, dataTime.indexOf('M')));

        return hours+getString(R.string.flight_H)+" "+Minute+getString(R.string.flight_M);

    }

    //SetActionBar
    @SuppressWarnings({"deprecation", "ResourceAsColor"})
    private void actionbarInit() {
        // Styles the framework action bar: Up navigation, a white HTML title, a transparent icon,
        // a fixed background colour and fonts applied to the bar's container view.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        //Text ActionBar
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal'  color='#ffffff'>"
                        + getResources().getString(R.string.contact_information) + " " + "</font>"));
        // A transparent drawable replaces the default icon.
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#00BAE2")));
        // TypefaceUtil gets the application context and the bar container found by
        // getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    // Finds the platform "action_bar_container" view in the decor view by looking up its id in the
    // android package.
    public View getActionBarView() {
        Window window = this.getWindow();
        View v = window.getDecorView();
        int resId = this.getResources().getIdentifier("action_bar_container",
                "id", "android");
        return v.findViewById(resId);
    }

    // Formats with US separators and exactly two decimals: 1234567.5 gives "1,234,567.50" and 0
    // gives "0.00". DecimalFormat rounds half-even, but RateCurency has usually already rounded to
    // two places.
    public String formatterbuble(double amt) {
        DecimalFormat formater = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);
        formater.applyPattern("###,###,##0.00");
        String fString = formater.format(amt);
        Hotel_Debug.out("fString2:" + fString);
        return fString;
    }


}

/*
 * Shows the confirmation step of a ticket booking flow. It reads the chosen event or football
 * match, its prices and the buyer's earlier-entered details from static fields on
 * Hotel_FileConfix_GetHotelsAvailable and Flights_FileConfix, and draws them into inflated header,
 * price and contact-detail views. onCreate builds the whole screen in one pass, then step_two adds
 * the contact rows and an acknowledgement checkbox whose text carries two clickable spans. That
 * checkbox writes the shared accect flag, which the Next button reads when tapped to either show a
 * dialog or open Ticket_payment_method. Prices are converted with RateCurency.change using the
 * currency Cur chosen in onCreate, and most are prefixed with the unit from the Hotel_Global
 * currency map.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Football_booking_step2 extends FragmentActivity implements ActionBar.TabListener {
    private String TAG_TITLE_NAME = "Title_Name";
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_CONFRIMEMAIL = "Emailconfrim";
    private String TAG_PHONE = "Phone";
    private String TAG_COT = "Country_of_passport";
    private String TAG_BIRTH = "Dateforbirth";
    private String TAG_TICK = "Tick";
    private ImageView Image ;
    private TextView name;
    private LayoutInflater factory;
    private View myTableContectView;
    private TextView country ;
    private ImageView flag ;
    private  TextView date ;

    private LinearLayout contact;
    private LinearLayout fillview;
    private LinearLayout position1;
    private LinearLayout position2;
    private LinearLayout position3;
    private LinearLayout detailscontact;
    private LinearLayout spinner1;
    private LinearLayout table_contactdetail;
    private RelativeLayout table_pricedetail;
    private LinearLayout dropdownView;
    private TextView textCOT;
    /**
     * Acceptance flag shared by the checkbox listeners and the Next button. It starts false, so
     * Next refuses to continue until a checkbox sets it, and each checkbox is seeded from it when
     * built.
     */
    private Boolean accect=false;
    private ImageView dropdown;

    private RelativeLayout layoutA;
    private RelativeLayout layoutC;
    private RelativeLayout layoutS;
    private  Button Next;
    private Spinner spinner;
    private String adult;
    private String child;
    private String senior;
    private Ticket_Global global_Ticket;
    private TicketAvailable Ticketdata;
    private ImageView IMstep1,IMstep2,IMstep3;
    private TextView tv1, tv2, tv3;
    private TicketdetailAvailable Detail;
    private TextView NameTextView,tickettype;
    private Hotel_Global globalvariableTicket;
    private TextView Terms_and_Conditions;
    private LinearLayout term_and_condition;
    private Toolbar toolbar;
    private static final int REQUEST_CODE = 90;
    private TextView shipingPrice;
    private TextView sumprice;
    private TextView price;
    /**
     * Source currency of the displayed prices. onCreate sets it in either branch of the event-type
     * check before any RateCurency.change call reads it.
     */
    private String Cur;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper with "en" before super stores it, so the
        // resources looked up later in onCreate come from the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the window is built
        // with the manifest theme instead.
        setTheme(R.style.MyNoActionBarShadowTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_booking_stap1);
        getActionBar();
        global_Ticket = Ticket_Global.getInstance();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title goes through Html.fromHtml so the font tag can colour it white; plain text
        // would take the theme's title colour.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" +getString(R.string.Confirm_Booking) + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        globalvariableTicket = Hotel_Global.getInstance();
        factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        fillview = (LinearLayout) findViewById(R.id.heard);
        table_contactdetail = (LinearLayout) findViewById(R.id.table_contactdetail);
        table_pricedetail = (RelativeLayout) findViewById(R.id.table_pricedetail);
        // Inflated with a null parent and then added, so the header row's root layout_* attributes
        // from XML are not applied.
        View tableView = getLayoutInflater().inflate(R.layout.ticket_header_view, null);
        fillview.addView(tableView);
        tickettype = (TextView) findViewById(R.id.tickettype);
        tickettype.setVisibility(View.GONE);
        // Price-table views are looked up on the inflated row itself, before it is attached,
        // because findViewById on the activity would not see them yet.
        View tableContectView = getLayoutInflater().inflate(R.layout.ticket_table_price_detail, null);
        price = (TextView) tableContectView.findViewById(R.id.price);
        shipingPrice = (TextView) tableContectView.findViewById(R.id.shipingPrice);
        sumprice = (TextView) tableContectView.findViewById(R.id.sumprice);
            price.setText(getString(R.string.Tickets));

        shipingPrice.setText(getString(R.string.Shipping_Rates));
        sumprice.setText(getString(R.string.Total_Price));
        table_pricedetail.addView(tableContectView);
        TextView showPricegetRateCurency = (TextView) tableContectView.findViewById(R.id.seniorPrice);
        TextView formatterbubleAdult = (TextView) tableContectView.findViewById(R.id.AdultPrice);
        TextView totalPrice = (TextView) tableContectView.findViewById(R.id.ChildPrice);
        TextView textright = (TextView) tableContectView.findViewById(R.id.totalPrice);
        layoutA = (RelativeLayout) tableContectView.findViewById(R.id.layoutAdult);
        layoutC = (RelativeLayout) tableContectView.findViewById(R.id.layoutChild);
        layoutS = (RelativeLayout) tableContectView.findViewById(R.id.layoutSenior);
        TextView cur = (TextView)tableContectView.findViewById(R.id.cur);
        // The unit is the "Currency" entry of the user's currency map, cast to String; the same
        // lookup prefixes most price texts below.
        cur.setText(UnitCurrency());
        Next = (Button) findViewById(R.id.Next);
        // Next starts half transparent as a visual cue only; the click handler still runs and
        // checks accect.
        Next.setAlpha(.5f);
        Image = (ImageView) findViewById(R.id.Image);
        Image.setScaleType(ImageView.ScaleType.FIT_XY);
        name = (TextView) findViewById(R.id.name);

        country = (TextView) findViewById(R.id.country);
         date= ((TextView) findViewById(R.id.date));

        flag = ((ImageView) tableView.findViewById(R.id.flag));
        flag.setImageResource(R.drawable.stadium);
        String formattedDate = Hotel_FileConfix_GetHotelsAvailable.HotEventDate;
        date.setText(formattedDate);

        myTableContectView = getLayoutInflater().inflate(R.layout.table_gray, null);
        // detailscontact and dropdownView are bound to the same R.id.dropdownView view, so changes
        // through either name affect one layout.
        detailscontact = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);
        dropdownView = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);
        textCOT = (TextView) myTableContectView.findViewById(R.id.country);
        table_contactdetail.addView(myTableContectView);

        position1 = (LinearLayout) findViewById(R.id.position1);
        position2 = (LinearLayout) findViewById(R.id.position2);
        position3 = (LinearLayout) findViewById(R.id.position3);
        tv3 = (TextView) findViewById(R.id.step3);
        tv2 = (TextView) findViewById(R.id.step2);
        tv1 = (TextView) findViewById(R.id.step1);

        IMstep1 = (ImageView) findViewById(R.id.IMStep1);
        IMstep1.setImageResource(R.drawable.checked);
        tv1.setText(getString(R.string.Your_Details));
        position1.setAlpha(0.5f);
        IMstep2 = (ImageView) findViewById(R.id.IMStep2);
        IMstep2.setImageResource(R.drawable.ticket_step2);
        tv2.setText(getString(R.string.Confirm_Booking));
        IMstep3 = (ImageView) findViewById(R.id.IMStep3);
        IMstep3.setImageResource(R.drawable.ticket_step3);
        tv3.setText(getString(R.string.Payment));
        TextView passanger = (TextView) findViewById(R.id.passanger);
        // Lang must be non-null here, since equals is called on it; both "TH" and "th" select the
        // Thai notice and any other value gets English.
        if (Hotel_FileConfix_GetHotelsAvailable.Lang.equals("TH") || Hotel_FileConfix_GetHotelsAvailable.Lang.equals("th")) {
            passanger.setText("*วันและเวลาอาจมีการเปลี่ยนแปลงเนื่องจากหลายสาเหตุ");
        }else{
            passanger.setText("Match dates and times can change for a variety of reasons.");
        }

        passanger.setTextColor(Color.parseColor("#00BAE2"));
        String HotEventUrlImage;
        // Any event type other than 17 reads the general event list; type 17 reads the football
        // results tables in Flights_FileConfix.
        if (Hotel_FileConfix_GetHotelsAvailable.HotEventType!=17){
            int ticketEventsID = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID;
            // ticketEventsSubCategorySeatID is used as the index into the events list, so it must
            // be within that list's size or get throws.
            name.setText(Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(ticketEventsID).getEventName());
            String cityCountry = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(ticketEventsID).getCountry() + "," + Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(ticketEventsID).getLocation();
            country.setText(cityCountry);
            // The image comes from the seat at seatsID, but the currency on the next line is
            // always taken from seat 0 of the same event.
            HotEventUrlImage = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(ticketEventsID).getSeats().get(Hotel_FileConfix_GetHotelsAvailable.seatsID).getImage();
            Cur=  Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(0).getCurrency();

        }else {
            // The selected match is found by two indexes, FootballPositionMatchID for the group
            // and FootballPositionMatchSelectID within it, and the name shows event name and guest
            // joined by " - ".
            name.setText(getString(R.string.footballticket)+Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getEventName() + " - " + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getEventGuest());
            String cityCountry=Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getLocation() + "," + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getCity() + "," + Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getCountry();
            country.setText(cityCountry);
            HotEventUrlImage = Flights_FileConfix.FootballUrlImage;
            // Currency is read from entry 0 of the match group, not from the selected entry.
            Cur=  Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getCurrency();

        }
        // Values go by view id, not by variable name: R.id.seniorPrice gets the ticket price,
        // R.id.AdultPrice the shipping cost, and both R.id.ChildPrice and R.id.totalPrice the
        // total, with only R.id.totalPrice lacking the unit prefix.
        showPricegetRateCurency.setText(UnitCurrency()+" "+RateCurency.change(Double.valueOf(Flights_FileConfix.FootballPrice),Cur));
        textright.setText(RateCurency.change(Double.valueOf(Flights_FileConfix.FootballTotalPrice),Cur));
        totalPrice.setText(UnitCurrency()+" "+RateCurency.change(Double.valueOf(Flights_FileConfix.FootballTotalPrice),Cur));
        formatterbubleAdult.setText(UnitCurrency()+" "+RateCurency.change(Double.valueOf(Flights_FileConfix.FootballShippingCosts),Cur));


        // Loading with the application context keeps the request from being tied to this
        // activity's lifecycle; the launcher icon shows until the image arrives.
        Glide.with(getApplicationContext()).load(HotEventUrlImage).placeholder(R.mipmap.ic_launcher).into(Image);
        // Clears the shared details container so step_two adds its rows to an empty layout.
        dropdownView.removeAllViews();
        step_two();
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // accect is read at tap time, so the latest checkbox state decides between the
                // reminder dialog and the payment screen.
                if(!accect){

                    popup(null, Football_booking_step2.this.getString(R.string.Please_accept_terms_and_conditions), 10, Football_booking_step2.this.getString(R.string.Done));
                }
                else {
                    // Sets the static TicketProduct to "Event" before the payment activity starts;
                    // this activity stays on the back stack.
                    Hotel_FileConfix_GetHotelsAvailable.TicketProduct = "Event";
                    Intent intent = new Intent(Football_booking_step2.this, Ticket_payment_method.class);
                    startActivity(intent);
                }
            }
        });
        // Applies the app's font override to the platform action bar container found by
        // getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // The container id is resolved by name from the "android" package at runtime, because it
        // is not exposed as a public R constant.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    /**
     * Converts an amount from FootballCurrency into the user's currency: Rate times userRate
     * divided by sourceRate, rounded to two places. For example, with rates 2.0 for the user and
     * 4.0 for the source, 100 becomes 100 × 0.5 = 50.0. Any currency other than the three listed
     * keeps key 136.
     */
    private Double RateCurency(Double Rate) {

        int key=136;
        if(Flights_FileConfix.FootballCurrency.equals("USD"))
            key=147;
        else if(Flights_FileConfix.FootballCurrency.equals("THB"))
            key=136;
        else if(Flights_FileConfix.FootballCurrency.equals("EUR"))
            key=45;
        Double RateCurency= Hotel_UtiltiesCurrency.getRateCurency(this,globalvariableTicket,key);
        Double showPrice=showPricegetRateCurency()/RateCurency;
        Rate=Rate*showPrice;
        Rate=getDecimalFormat(Rate);
        return  Rate;
    }
    private Double showPricegetRateCurency() {
        // The currency map's "ID" entry must be a numeric String; a non-String throws
        // ClassCastException and non-digits throw NumberFormatException.
        int key= Integer.parseInt((String) globalvariableTicket.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(this,globalvariableTicket,key);

    }
    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP rounding, so 2.675,
     * stored as 2.67499999…, rounds to 2.67 rather than 2.68.
     */
    public Double getDecimalFormat(Double d) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        d = bd.doubleValue();
        return  d;
    }

    /**
     * Locale.US fixes a comma for grouping and a dot for decimals, whatever the device locale;
     * 1234567.5 formats as "1,234,567.50" and 0.5 as "0.50".
     */
    public  String formatterbuble(double s) {
        DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        myFormatter.applyPattern("###,###,##0.00");
        return  myFormatter.format(s);
    }
    private  String UnitCurrency(){
        return (String) globalvariableTicket.myCurrency.get("Currency");
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }



    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Attaches a terms row whose checkbox updates both accect and the Next button's alpha, and
     * whose underlined link opens Hotel_Description_View with the terms text wrapped in HTML plus
     * a title extra.
     */
    private  void  AddTerm_and_conditions() {

        View tableContectView = getLayoutInflater().inflate(R.layout.term_and_condition_check, null);
        term_and_condition = (LinearLayout) findViewById(R.id.term_and_condition);
        term_and_condition.addView(tableContectView);
        Terms_and_Conditions = (TextView) tableContectView.findViewById(R.id.Terms_and_Conditions);
        SpannableString content = new SpannableString(getString(R.string.Terms_and_Conditions));
        // The underline spans the whole string from index 0 to its length, so the entire label
        // appears as a link.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        CheckBox cb = (CheckBox) tableContectView.findViewById(R.id.checkb);
        // Seeding the checkbox from accect keeps the box and the flag in agreement when the row is
        // built.
        cb.setChecked(accect);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Next.setAlpha(1);
                    accect=true;
                }
                else {
                    Next.setAlpha(.5f);

                    accect=false;
                }
            }

        });

        Terms_and_Conditions.setText(content);
        Terms_and_Conditions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Football_booking_step2.this, Hotel_Description_View.class);
                intent.putExtra("html", "<html><body><font  style='normal' color='#464646'>" + getString(R.string.Termcondtion_Text) + "</body></html>");
                intent.putExtra("title", getString(R.string.Term_and_Condition));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button simply closes this screen and returns to the previous
            // activity on the stack.
            case android.R.id.home:

                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back closes the activity directly without calling super; the result is the same
        // finish().
        finish();
    }
    /**
     * Builds a one-button alert for messages such as the terms reminder. It is not cancelable, so
     * tapping outside or pressing back does not close it; only the button dismisses it.
     */
    public void popup(String Title,String Text,int ID,String ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setTitle(Title);
        builder.setMessage(Text);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();

            }
        });


        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Adds label/value rows in a fixed order: title, name, last name, email, phone and passport
     * country. When CheckAddress is false, city, address, zip code and country name follow, and
     * the country name then appears twice, once as passport country.
     */
    private void step_two() {
        detailscontact.setVisibility(View.VISIBLE);

        View tableContectView = createTextViewDetails(this.getString(R.string.Title_Name), Hotel_FileConfix_GetHotelsAvailable.FootballTitle, TAG_TITLE_NAME);
        detailscontact.addView(tableContectView);
        tableContectView = createTextViewDetails(this.getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.FootballName, TAG_NAME);
        detailscontact.addView(tableContectView);
        tableContectView = createTextViewDetails(this.getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.FootballLastName, TAG_LASTNAME);
        detailscontact.addView(tableContectView);
        tableContectView = createTextViewDetails(this.getString(R.string.Email), Hotel_FileConfix_GetHotelsAvailable.FootballEmail, TAG_EMAIL);
        detailscontact.addView(tableContectView);
        tableContectView = createTextViewDetails(this.getString(R.string.Phone), Hotel_FileConfix_GetHotelsAvailable.Footballphone, TAG_PHONE);
        detailscontact.addView(tableContectView);
        tableContectView = createTextViewDetails(this.getString(R.string.Country_of_passport), Hotel_FileConfix_GetHotelsAvailable.FootballCountryName, TAG_COT);
        detailscontact.addView(tableContectView);
        if(!Hotel_FileConfix_GetHotelsAvailable.CheckAddress){
            tableContectView = createTextViewDetails(this.getString(R.string.City), Hotel_FileConfix_GetHotelsAvailable.FootballCity, TAG_TITLE_NAME);
            detailscontact.addView(tableContectView);
            tableContectView = createTextViewDetails(this.getString(R.string.Address), Hotel_FileConfix_GetHotelsAvailable.FootballAddress, TAG_TITLE_NAME);
            detailscontact.addView(tableContectView);
            tableContectView = createTextViewDetails(this.getString(R.string.Zip_code), Hotel_FileConfix_GetHotelsAvailable.FootballPostcode, TAG_TITLE_NAME);
            detailscontact.addView(tableContectView);
            tableContectView = createTextViewDetails(this.getString(R.string.Country_Name), Hotel_FileConfix_GetHotelsAvailable.FootballCountryName, TAG_TITLE_NAME);
            detailscontact.addView(tableContectView);
        }

        // The acknowledgement row goes into R.id.term_and_condition with 2px padding on each side.
        term_and_condition = (LinearLayout) findViewById(R.id.term_and_condition);
        term_and_condition.setPadding(2, 2, 2, 2);
        term_and_condition.addView(createTextViewDetailsteam(this.getString(R.string.accept_conditions)));
    }
    /**
     * Inflates the acknowledgement block. html_text gets the pre-terms string, txtLabel opens
     * ConditionalTermActivity, and textCheckBox gets the sentence with two tappable phrases. The
     * returned view still has to be added by the caller.
     */
    private View createTextViewDetailsteam(String txt) {

        View tableContectView = factory.inflate(R.layout.checkbox_coditional,null);
        TextView conditional = tableContectView.findViewById(R.id
                .html_text);
        TextView txtLabel = tableContectView.findViewById(R.id
                .txtLabel);
        LinearLayout conditionIntent = tableContectView.findViewById(R.id
                .conditionIntent);
        String language = Hotel_FileConfix_GetHotelsAvailable.Lang;
        TextView textCheckBox = tableContectView.findViewById(R.id
                .textCheckBox);
        CheckBox checkBox = tableContectView.findViewById(R.id
                .ckbox);
        conditional.setText(getResources().getString(R.string.pre_term_condition));
        txtLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Football_booking_step2.this,ConditionalTermActivity.class);
                startActivity(i);
            }
        });
        String preCheckboxText;
        // Each of these strings must stay in step with the span offsets in
        // addClickablePartSyvelorCondition. Editing the wording moves or breaks the links.
        if(language.equals("th")||language.equals("TH"))
            preCheckboxText = "ข้าพเจ้าขอยืนยันว่าได้อ่านและยอมรับ ข้อกำหนดและเงื่อนไข และ นโยบายความเป็นส่วนตัว ของ SyveLor ทุกประการ";
        else
            preCheckboxText = "I acknowledge that I have read and agree to the Terms & Conditions and Privacy Policy of SyveLor.";
        // ClickableSpan taps are only delivered when the TextView has LinkMovementMethod, so this
        // must be set for the two phrases to respond.
        textCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        textCheckBox.setText(addClickablePartSyvelorCondition(preCheckboxText), TextView.BufferType.SPANNABLE);
        checkBox.setChecked(accect);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the flag changes here; the Next button's alpha stays as onCreate set it
                // whatever the box state.
                accect = b;
            }
        });
        return tableContectView;
    }

    /**
     * Marks two fixed character ranges of str as clickable, each opening ConditionalTermSyvelor.
     * The offsets are chosen by Lang, so str must be the sentence for that same language. In the
     * English text, 48–66 is "Terms & Conditions" and 71–85 is "Privacy Policy".
     */
    private SpannableStringBuilder addClickablePartSyvelorCondition(String str)
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        String clickString;
        String clickStringSecond;
        int start,end,startSecond,endSecond;


        // Character offsets of the two clickable phrases in the acknowledgement text
        String language = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if(language.equals("th")||language.equals("TH")) {
            start = 36;
            end = 55;
            startSecond = 60;
            endSecond = 81;
        }
        else {
            start = 48;
            end = 66;
            startSecond = 71;
            endSecond = 85;
        }

        // substring throws StringIndexOutOfBoundsException if str is shorter than end, so the
        // sentence must reach at least endSecond characters.
        clickString = str.substring(start,end);
        ssb.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                // termType is written only when the range still holds the expected words. If the
                // text drifts, the click opens the terms screen with whatever termType was set
                // before.
                if((clickString.equals("ข้อกำหนดและเงื่อนไข"))||(clickString.equals("Terms & Conditions")))
                    globalvariableTicket.termType = "GENERAL";

                Intent ii = new Intent(Football_booking_step2.this,ConditionalTermSyvelor.class);
                startActivity(ii);
            }
        }, start, end, 0);

        // The second range must not overlap the first. In English, indexes 66–70 (" and ")
        // separate the two spans.
        clickStringSecond = str.substring(startSecond,endSecond);
        ssb.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                // "POLICY" is set only on an exact match of the second phrase, mirroring the
                // GENERAL case above.
                if((clickStringSecond.equals("นโยบายความเป็นส่วนตัว"))||(clickStringSecond.equals("Privacy Policy")))
                    globalvariableTicket.termType = "POLICY";

                Intent ii = new Intent(Football_booking_step2.this,ConditionalTermSyvelor.class);
                startActivity(ii);
            }
        }, startSecond, endSecond, 0);



        return ssb;
    }
    /**
     * Makes one detail row with dppto as the label and dfrom as the value. Null values give an
     * empty text. With a null parent, the root's layout_* attributes from flight_row_show_detail
     * are not applied.
     */
    private View createTextViewDetails(String dppto, String dfrom, String t) {

        View tableContectView = factory.inflate(R.layout.flight_row_show_detail,
                null);
        TextView txtLabel = (TextView) tableContectView.findViewById(R.id
                .txtLabel);

        TextView txtShow = (TextView) tableContectView.findViewById(R.id
                .showTxt);
        txtLabel.setText(dppto);
        txtShow.setText(dfrom);

        return tableContectView;
    }

    private void setSupportActionBar(Toolbar toolbar) {
    }

}

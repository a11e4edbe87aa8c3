/*
 * Shows a read-only summary of an insurance booking before payment and then asks a remote service
 * which payment channels are allowed. onCreate reads the chosen plan from Insuran_Global (the plan
 * array and the selected position) and the traveller and contact maps from the static lists in
 * Insuran_FileConfix. It then fills the price, date, plan and contact views and adds the
 * expandable terms list and the consent checkboxes. Submit goes on only when both consent flags
 * are set: it shows a progress HUD, posts the reservation id, and on success stores the raw
 * response in a static field and opens Insuran_ListPlayMent.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Insuran_InformationDataDetail extends FragmentActivity implements DialogInterface.OnCancelListener {

    /**
     * Views inside the main layout, bound in onCreate; the price and date fields are filled from
     * the selected plan in the same pass.
     */
    private TextView txtTitlePlanName, txtTitle, txtSubTitle, txtSubTitle1, CurrencyPerson, price_th_person, Currency, price_th,date_checkin,date_checkout,location_finich, perPerson,flight_optional;

    /**
     * Key into each traveller's guest map; its value picks the label of the ID row in
     * iniContactBookInFormation.
     */
    private String TAG_Type_Cads = "TypeCad" ;
    /**
     * contact_data_ gets one card per traveller, detailscontact gets the booker's rows, and
     * termsAndConditions holds the inflated plan terms that cer_ic_launcher_more rebuilds.
     */
    private LinearLayout contact_data_, detailscontact, flightOptionalLayout, termAndCondition, termsAndConditions;
    /**
     * Process-wide singletons: the insurance one supplies the plan list, position, head count, day
     * count and dates; the hotel one gets termType before the terms screen opens.
     */
    private Insuran_Global globalvariable;
    private Hotel_Global globalvariableHotel;
    private Hotel_ModelProfiles profilesModel;
    /**
     * Same array as globalvariable.getInsurancePlan; the entry at globalvariable.position is the
     * plan shown here.
     */
    private JSONArray insurancePlan = null;
    private JSONObject jsonObj = null;
    private Hotel_Preference prefs;
    private ProgressHUD mProgressHUD;
    /**
     * Set in onCreate before any inflate call; createTextViewDetailsteam, cer_ic_launcher_more and
     * the contact builders all depend on it being non-null.
     */
    private LayoutInflater factory = null;
    /**
     * Keys used to read values out of the guest HashMaps built by the earlier form screens; each
     * constant's value must match the key that screen wrote.
     */
    private String TAG_TITLE_NAME = "Title_Name";
    private String TAG_NAME = "Name";
    private String TAG_LASTNAME = "LastName";
    private String TAG_EMAIL = "Email";
    private String TAG_PHONE = "Phone";
    private String TAG_ARADRESS = "Address";
    private String TAG_GetProvince = "GetProvince";
    private String TAG_GetAmphur = "GetAmphur";
    private String TAG_GetDistrict = "GetProvince";
    private String TAG_GetZipcode = "GetZipcode";
    private String TAG_GetProvince_Display = "GetProvinceDisplay";
    private String TAG_GetAmphur_Display = "GetAmphurDisplay";
    private String TAG_GetDistrict_Display = "DistrictDisplay";
    private String TAG_GetZipcode_Display = "GetZipcodeDisplay";

    //company style
    private String TAG_NAME_Company = "CompanyName";
    /**
     * Company-style keys; iniContactBookCompanystyle reads TAG_NAME_Company and uses
     * TAG_ID_card_number_name for the tax number.
     */
    private String TAG_LASTNAME_Company = "Companyidentification";

    private String TAG_NAME_Flight = "Airline";

    private String TAG_ID_card_number_name = "CardId";

    private String TAG_birthday = "Birthday1";

    private String TAG_TITLE_NAME1 = "BenefitTitle";
    private String TAG_Relationship = "Relationship";

    private String TAG_NAME_Relationship = "BenefitLastname";
    private String TAG_LASTNAME_Relationship = "BenefitRelation";

    /**
     * Replaced in onCreate by the static lists from Insuran_FileConfix, so these fields point at
     * the same list objects as that class. Element 0 of ListDataAllContact is the booker;
     * ListDataAllContactData holds one entry per traveller.
     */
    private ArrayList<Object> ListDataAllContact = new ArrayList<Object>();
    private ArrayList<Object> ListDataAllContactData = new ArrayList<Object>();
    /**
     * Consent flags set by the two checkbox listeners; Submit needs both to be true.
     */
    private Boolean checkTrue_pass = false;
    private Boolean checkFrom_pass = false;
    /**
     * Checkbox in the main layout, found in onCreate; createTextViewDetailsteam attaches its
     * listener, so it must be bound before that method runs.
     */
    private CheckBox formCkbox;



    /**
     * Gatekeeper for the submit button: it shows the HUD first, because both network callbacks
     * dismiss mProgressHUD and would fail if it had not been created.
     */
    private void Submit () {

        if (checkTrue_pass && checkFrom_pass) {
            hudLoad();
            GetPaymentChannelsAllowedMethod();
        } else {

            Toast.makeText(Insuran_InformationDataDetail.this, getResources().getString(R.string.Please_accept_terms_and_conditions), Toast.LENGTH_SHORT).show();

        }

    }


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Copied before anything reads the lists; element 0 of ListDataAllContact must exist, or
        // the personal/company check further down throws.
        ListDataAllContact = Insuran_FileConfix.ListDataAllContact;
        ListDataAllContactData = Insuran_FileConfix.ListDataAllContactData;

        setContentView(R.layout.insuran_information_data_detail);


        prefs = new Hotel_Preference();

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        // The title goes through Html.fromHtml so a font tag can make it white on the colored bar.
        actionBar.setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>" + getResources().getString(R.string.Information) + " </font>"));
        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        globalvariable = Insuran_Global.getInstance();
        globalvariableHotel = Hotel_Global.getInstance();
        factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cached plan array; every read below uses globalvariable.position as the index, so the
        // position must be valid for this array.
        insurancePlan = globalvariable.getInsurancePlan;

        //--------------------------------------------------- Continue Booking -----------------------------------------------------
        final Button nextButtonh= (Button) findViewById(R.id.submitData);

        nextButtonh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Submit();

            }
        });


        detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
        contact_data_ = (LinearLayout) findViewById(R.id.contact_data_);

        txtTitlePlanName = (TextView) findViewById(R.id.txtTitlePlanName);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtSubTitle = (TextView) findViewById(R.id.txtSubTitle);

        final ImageView companyImage = (ImageView) findViewById(R.id.imagetumnal);
        txtSubTitle1 = (TextView) findViewById(R.id.txtSubTitle1);
        final TextView txtSubTitle2 = (TextView) findViewById(R.id.txtSubTitle2);
        CurrencyPerson = (TextView) findViewById(R.id.CurrencyPerson);
        price_th_person = (TextView) findViewById(R.id.price_th_person);

        Currency = (TextView) findViewById(R.id.Currency);
        price_th = (TextView) findViewById(R.id.price_th);

        date_checkin = (TextView) findViewById(R.id.date_checkin);
        date_checkout = (TextView) findViewById(R.id.date_checkout);

        flightOptionalLayout = (LinearLayout) findViewById(R.id.flightOptionalLayout);
        flight_optional = (TextView) findViewById(R.id.flight_optional);


        location_finich = (TextView) findViewById(R.id.location_finich);

        //Price Per Person
        perPerson = (TextView)findViewById(R.id.perPerson);

        //formCondition
        formCkbox = (CheckBox) findViewById(R.id.formCkbox);
        perPerson.setText(getResources().getString(R.string.price_per_person));
        TextView txtSubTitle5 = (TextView)findViewById(R.id.txtSubTitle5);
        // Head count followed by a localized suffix, for example 3 followed by the string from
        // R.string.sir.
        txtSubTitle5.setText(globalvariable.AmountActorAll + " " + getResources().getString(R.string.sir));

        Double match = 0.0;
        Double final_pp_price = 0.0;
        try {

            // An empty price or the literal text "<null>" counts as free, so both totals show
            // 0.00. A missing "price" key makes getString throw JSONException, which skips the
            // rest of this block.
            if (insurancePlan.getJSONObject(globalvariable.position).getString("price") == null || insurancePlan.getJSONObject(globalvariable.position).getString("price").equals("") || insurancePlan.getJSONObject(globalvariable.position).getString("price").equals("<null>")) {

                match = 0.0;
                final_pp_price = 0.0;


            } else {
                // Thousands separators are stripped before parsing. For example, "1,250" becomes
                // 1250.0, and with 3 travellers the total becomes 3750.0, shown as "3,750.00".
                String final_price = Hotel_Util.stringByReplacingOccurrencesOfString(insurancePlan.getJSONObject(globalvariable.position).getString("price"), ",", "");
                match = globalvariable.AmountActorAll * Double.parseDouble(final_price);
                final_pp_price = Double.parseDouble(final_price);
            }

            CurrencyPerson.setText(insurancePlan.getJSONObject(globalvariable.position).getString("currencyISO") + " ");
            price_th_person.setText(formatterbuble(final_pp_price) + "");

            Currency.setText(insurancePlan.getJSONObject(globalvariable.position).getString("currencyISO") + " ");
            price_th.setText(formatterbuble(match) + "");

            TextView txtSubTitle3 = (TextView) findViewById(R.id.txtSubTitle3);
            TextView txtSubTitle4 = (TextView) findViewById(R.id.txtSubTitle4);

            // The check-in date always comes from globalvariable.DateCheckin; only the check-out
            // side depends on the trip type chosen below.
            String dateCheckin = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckin);
            Hotel_Debug.out("globalvariableDateCheckin :: "+globalvariable.DateCheckin);
            String dateCheckout ="";
            String tripType = "";

            // A day count of exactly 365 is treated as an annual plan; any other count uses the
            // stored check-out date as a single trip.
            if (globalvariable.AmountDateAll == 365) {
                tripType  = getResources().getString(R.string.annual);
                Calendar maxDate = Calendar.getInstance();
                // annual plans end one year after the check-in date
                Date dateMax  = globalvariable.DateCheckin.getTime();
                // getYear and setYear both count years from 1900, so adding 1 moves the date
                // forward one calendar year and keeps the day and month. getTime returns a fresh
                // Date, so DateCheckin itself is not changed.
                dateMax.setMonth(globalvariable.DateCheckin.getTime().getMonth());
                dateMax.setYear(globalvariable.DateCheckin.getTime().getYear()+1);
                String strDate = new SimpleDateFormat("dd MMM yyyy").format(dateMax.getTime());

                dateCheckout = strDate;

            }else{
                tripType = getResources().getString(R.string.single_trip);
                dateCheckout = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckOut);

            }


            // The same two dates fill the header pair and the detail pair.
            txtSubTitle3.setText(dateCheckin);
            txtSubTitle4.setText(dateCheckout);

            date_checkin.setText(dateCheckin);
            date_checkout.setText(dateCheckout);

            // The flight row is shown only when an airline was entered on an earlier screen; an
            // empty string hides it.
            if (Insuran_FileConfix.airlineOptional.equals("")) {

                flightOptionalLayout.setVisibility(View.GONE);

            } else {

                flightOptionalLayout.setVisibility(View.VISIBLE);
                flight_optional.setText(Insuran_FileConfix.airlineOptional);

            }


            txtTitle.setText(tripType);


            txtTitlePlanName.setText("" + insurancePlan.getJSONObject(globalvariable.position).getString("companyName"));


            // For non-worldwide travel the destination is the countryName value from
            // SelectedLocation_In; otherwise the fixed text "Worldwide" is used.
            if (!Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel) {

                txtSubTitle.setText("" + globalvariable.SelectedLocation_In.get("countryName"));

            } else {

                txtSubTitle.setText("Worldwide");

            }


            // Loads the insurer logo by URL from the plan and shows the launcher icon until it
            // arrives.
            Glide.with(getApplicationContext())
                    .load(insurancePlan.getJSONObject(globalvariable.position).getString("companyLogo"))
                    .placeholder(R.mipmap.ic_launcher)
                    .into(companyImage);

            txtSubTitle1.setText(globalvariable.AmountDateAll + " "+ getResources().getString(R.string.Days));
            txtSubTitle2.setText("" + insurancePlan.getJSONObject(globalvariable.position).getString("planName"));

        } catch (JSONException e) {
            // Any JSON failure only gets logged, so views after the failing read keep their layout
            // defaults.
            Hotel_Debug.out("message error :: " +e.getMessage());
            e.printStackTrace();
        }

        // Must be bound before the first cer_ic_launcher_more call, which reads its child count.
        termsAndConditions = (LinearLayout) findViewById(R.id.layout_roomamenities);

        // The container starts empty, so this first call shows at most two terms.
        cer_ic_launcher_more();

        final LinearLayout ic_launcher_more = (LinearLayout) findViewById(R.id.ic_launcher_more);
        ic_launcher_more.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // The "more" control hides itself after one tap. The second call then finds
                // children present and expands to the full list, so the list cannot be collapsed
                // again.
                ic_launcher_more.setVisibility(View.GONE);
                cer_ic_launcher_more();

            }
        });



        // Traveller cards are built first; the booker section then switches on the Type value in
        // the first contact's guest map: "personal" shows only non-empty fields, and anything else
        // uses the company layout.
        iniContactBookInFormation();

        if (((HashMap) ((HashMap) ListDataAllContact.get(0)).get("guest")).get("Type").toString().equals("personal")) {
            iniContactBook();


        } else {

            iniContactBookCompanystyle();

        }

        termAndCondition = (LinearLayout) findViewById(R.id.term_and_condition);
        termAndCondition.setPadding(2, 2, 2, 2);
        // Builds the consent block; this wires both checkboxes, so it must run after formCkbox is
        // bound.
        termAndCondition.addView(createTextViewDetailsteam(getString(R.string.accept_conditions)));



        // Looks up the action bar container view so that TypefaceUtil can apply the app font to
        // the title.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    @Override
    protected void attachBaseContext(Context context){
        // Fixed at "en" and passed through LocaleHelper.onAttach for this activity before the base
        // context is attached, whatever language Hotel_FileConfix_GetHotelsAvailable.Lang holds.
        String languageToLoad  = "en";
        super.attachBaseContext(LocaleHelper.onAttach(context, languageToLoad));

    }


    /**
     * Inflates the consent row, attaches both consent listeners and builds the linked consent
     * sentence. Each checkbox starts from its current flag, so a rebuild keeps the user's choice.
     */
    private View createTextViewDetailsteam (String question){

        View v = factory.inflate(R.layout.checkbox_coditional, null);

        TextView htmlTxt = (TextView) v.findViewById(R.id.html_text);
        TextView txtLabel = (TextView) v.findViewById(R.id.txtLabel);
        LinearLayout conditionIntent = (LinearLayout) v.findViewById(R.id.conditionIntent);


        String language = Hotel_FileConfix_GetHotelsAvailable.Lang;

        TextView questionTxtView = (TextView) v.findViewById(R.id.textCheckBox);
        final CheckBox ckbox = (CheckBox) v.findViewById(R.id.ckbox);

        htmlTxt.setText(getResources().getString(R.string.pre_term_condition));

        // Tapping the label opens ConditionalTermActivity; the in-text links instead open
        // ConditionalTermSyvelor.
        txtLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Insuran_InformationDataDetail.this, ConditionalTermActivity.class);
                startActivity(i);
            }
        });


        // formCkbox belongs to the activity layout, not to the inflated row v, but its listener is
        // attached here so both flags are handled in one place.
        formCkbox.setChecked(checkFrom_pass);
        formCkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean checked) {
                if (checked) {
                    checkFrom_pass = true;

                } else {

                    checkFrom_pass = false;

                }
            }

        });


        String text ;
        // The Thai sentence is chosen only for "th" or "TH"; every other language gets the English
        // one. addClickablePartSyvelorCondition repeats the same test to choose its span offsets,
        // so the two must stay in step.
        if (language.equals("th") || language.equals("TH")){
            text = "ข้าพเจ้าขอยืนยันว่าได้อ่านและยอมรับ ข้อกำหนดและเงื่อนไข และ นโยบายความเป็นส่วนตัว ของ SyveLor ทุกประการ" ;

        }else {
            text = "I acknowledge that I have read and agree to the Terms & Conditions and Privacy Policy of SyveLor." ;

        }
        // For simple link click handling


        questionTxtView.setMovementMethod(LinkMovementMethod.getInstance());
        // Here we set the text we want to use and tell the method what to do when a link is clicked
        questionTxtView.setText(addClickablePartSyvelorCondition(text), TextView.BufferType.SPANNABLE);



        // checkTrue_pass mirrors the checkbox in the inflated row; Submit requires it together
        // with checkFrom_pass.
        ckbox.setChecked(checkTrue_pass);
        ckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkTrue_pass = true;
                else
                    checkTrue_pass = false;
            }
        });

        return v;

    }






    /**
     * Marks two fixed character ranges of the consent sentence as links. The offsets are
     * hard-coded per language, so any change to either sentence's wording needs new offsets.
     */
    private SpannableStringBuilder addClickablePartSyvelorCondition (String str) {



        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        //Condition click
        int start = 48;
        // In the English sentence, index 48 is where "Terms & Conditions" begins, and that phrase
        // has 18 characters, so it ends at 66.
        int end = 66;

        String language = Hotel_FileConfix_GetHotelsAvailable.Lang;
        if (language.equals("th") || language.equals("TH")){
            start = 36;
            end = 55;
        }



        // Captured so the click handler can check which phrase it covers. substring throws
        // StringIndexOutOfBoundsException if end is past the sentence length.
        final String finalStr = str.substring(start, end);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // termType is set only when the covered text exactly matches one of the expected
                // phrases; otherwise it keeps its earlier value, but the terms activity still
                // opens.
                if (finalStr.equals("ข้อกำหนดและเงื่อนไข") || finalStr.equals("Terms & Conditions") ){
                    globalvariableHotel.termType="GENERAL";
                }

                Intent i = new Intent(Insuran_InformationDataDetail.this, ConditionalTermSyvelor.class);
                startActivity(i);

            }
        };

        // With flags 0 the span uses the platform default span behavior.
        ssb.setSpan(clickableSpan, start, end, 0);



        //Polycy click
        start = 71;
        // In English, " and " takes indices 66 to 71, so "Privacy Policy" (14 characters) covers
        // 71 to 85.
        end = 85;


        if (language.equals("th") || language.equals("TH")){

            start = 60;
            end = 81;
        }

        final String finalStrPolicy = str.substring(start, end);
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (finalStrPolicy.equals("นโยบายความเป็นส่วนตัว") || finalStrPolicy.equals("Privacy Policy") ){
                    // POLICY is the second value this screen writes to termType;
                    // ConditionalTermSyvelor is opened the same way as for the first link.
                    globalvariableHotel.termType="POLICY";
                }

                Intent i = new Intent(Insuran_InformationDataDetail.this, ConditionalTermSyvelor.class);
                startActivity(i);

            }
        };

        ssb.setSpan(clickableSpan, start, end, 0);

        return ssb;

    }



    /**
     * Finds the platform's action bar container by its resource name. getIdentifier returns 0 when
     * the name is not found.
     */
    public View getActionBarView() {
        Window window = Insuran_InformationDataDetail.this.getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }



    // Shows all terms when already expanded, otherwise only the first two
    private void cer_ic_launcher_more()
    {

        try
        {
            // The child count works as the expanded/collapsed state: a non-empty container is
            // cleared and refilled with every term.
            if (termsAndConditions.getChildCount()>0) {
                termsAndConditions.removeAllViews();



                Hotel_Debug.out("caseeee1:: " + jsonObj);

                // The term array is looked up again on every iteration and on every setText; each
                // term is shown through its toString text.
                for (int num_bed = 0; num_bed < globalvariable.getInsurancePlan.getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").length(); num_bed++) {

                    LinearLayout container = (LinearLayout) factory.inflate(R.layout.insuran_custom_terms, null);
                    TextView titleTxt = (TextView) container.findViewById(R.id.descriptionTitle);
                    titleTxt.setText(globalvariable.getInsurancePlan.getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").get(num_bed).toString());

                    termsAndConditions.addView(container);
                }
            }
            else {

                Hotel_Debug.out("caseeee2:: "+jsonObj);

                // Collapsed view shows the smaller of 2 and the term count. For example, 5 terms
                // show 2, and 1 term shows 1.
                int jsonArrayAmount = 2;
                if (globalvariable.getInsurancePlan.getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").length() <=2 ){

                    jsonArrayAmount =globalvariable.getInsurancePlan.getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").length();
                }


                for (int num_bed = 0; num_bed < jsonArrayAmount; num_bed++) {

                    LinearLayout container = (LinearLayout) factory.inflate(R.layout.insuran_custom_terms, null);
                    TextView titleTxt = (TextView) container.findViewById(R.id.descriptionTitle);
                    titleTxt.setText(globalvariable.getInsurancePlan.getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").get(num_bed).toString());

                    termsAndConditions.addView(container);


                }

            }
        }
        catch (Exception e)
        {
            // Any failure, including a missing termsAndConditions array, is only logged and leaves
            // the container as it stands.
            Hotel_Debug.out("showError :: " + e.getMessage());
        }

    }


    /**
     * Back and the home arrow both just close this screen; nothing entered here needs saving.
     */
    public void onBackPressed()
    {

        finish();

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * One label-and-value row in fixed colors, used for every line of the booker section.
     */
    private View createInputTextView(String title, String question) {

        View v = factory.inflate(R.layout.insuran_add_context_data, null);
        TextView titleTxt = (TextView) v.findViewById(R.id.titleTxtHit);
        titleTxt.setText(title);
        titleTxt.setTextColor(getResources().getColor(R.color.item_grey_end));

        TextView questionTxt = (TextView) v.findViewById(R.id.txtSubTitle3);
        questionTxt.setText(question);
        questionTxt.setTextColor(getResources().getColor(R.color.bbbb));
        return v;

    }



    /**
     * Adds one card to contact_data_ for every traveller map, in list order. The card shows the
     * header texts under "name" and "name1", the guest's personal fields, and the beneficiary
     * fields.
     */
    private void iniContactBookInFormation () {


        for (int i = 0; i < ListDataAllContactData.size(); i++) {

            HashMap<String, Object> ListDataContact = (HashMap) ListDataAllContactData.get(i);
            HashMap<String, Object> guest = (HashMap) ListDataContact.get("guest");



            String Title = (String) ListDataContact.get("name");
            String Typefillformbook = (String) ListDataContact.get("name1");
            // The birthday is expected as yyyy-MM-dd and is shown as dd MMM yyyy. If parsing
            // fails, Birthday stays null and the date of birth row stays empty.
            String inputstring = (String) guest.get(TAG_birthday);
            Date Birthday = null;

            String dobInFormat = "";

            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Birthday = inFormat.parse(inputstring);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            if (Birthday != null)
                dobInFormat = new SimpleDateFormat("dd MMM yyyy").format(Birthday);


            View v = factory.inflate(R.layout.insuran_information_data_contect_detail, null);
            TextView headerTxt = (TextView) v.findViewById(R.id.headerTxt);
            TextView headerTxt1 = (TextView) v.findViewById(R.id.headerTxt1);


            TextView titleTxtHit1 = (TextView) v.findViewById(R.id.titleTxtHit1);
            TextView titleTxtHit2 = (TextView) v.findViewById(R.id.titleTxtHit2);
            TextView titleTxtHit3 = (TextView) v.findViewById(R.id.titleTxtHit3);
            TextView titleTxtHit5 = (TextView) v.findViewById(R.id.titleTxtHit5);

            TextView txtPhone = (TextView) v.findViewById(R.id.txtphone);
            TextView txtEmail = (TextView) v.findViewById(R.id.txtemail);

            TextView subtxtTitle = (TextView) v.findViewById(R.id.subtxtTitle);
            TextView subtxtName = (TextView) v.findViewById(R.id.subtxtName);
            TextView subtxtLast = (TextView) v.findViewById(R.id.subtxtLast);
            TextView subtxtRelation = (TextView) v.findViewById(R.id.subtxtRelation);





            titleTxtHit2.setText(getResources().getString(R.string.Name));
            titleTxtHit3.setText(getResources().getString(R.string.LastName));
            titleTxtHit5.setText(getResources().getString(R.string.Date_of_Birth));
            txtPhone.setText(getResources().getString(R.string.Phone));
            txtEmail.setText(getResources().getString(R.string.Email));

            subtxtTitle.setText(getResources().getString(R.string.title));
            subtxtName.setText(getResources().getString(R.string.Name));
            subtxtLast.setText(getResources().getString(R.string.LastName));
            subtxtRelation.setText(getResources().getString(R.string.relation));

            titleTxtHit1.setText(getResources().getString(R.string.title));
            headerTxt.setText(Title);
            headerTxt1.setText(Typefillformbook);
            String typeID = "";




            // The card-type value is compared with two fixed Thai labels: one picks the ID-number
            // string, the other the passport-number string, and any other value leaves the label
            // blank.
            if (guest.get(TAG_Type_Cads).equals("หมายเลขประจำตัวประชาชน")) {

                typeID = getResources().getString(R.string.id_num);

            } else if (guest.get(TAG_Type_Cads).equals("หมายเลขหนังสือเดินทาง")) {
                typeID = getResources().getString(R.string.passport_num);
            }

            TextView titleTxtHit4 = (TextView) v.findViewById(R.id.titleTxtHit4);
            titleTxtHit4.setText(typeID + "");

            TextView txtSubTitle1 = (TextView) v.findViewById(R.id.txtSubTitle1);
            TextView txtSubTitle2 = (TextView) v.findViewById(R.id.txtSubTitle2);
            TextView txtSubTitle3 = (TextView) v.findViewById(R.id.txtSubTitle3);
            TextView txtSubTitle4 = (TextView) v.findViewById(R.id.txtSubTitle4);
            TextView txtSubTitle5 = (TextView) v.findViewById(R.id.txtSubTitle5);


            TextView txtSubTitle6 = (TextView) v.findViewById(R.id.txtSubTitle6);
            TextView txtSubTitle7 = (TextView) v.findViewById(R.id.txtSubTitle7);


            TextView txtSubTitle8 = (TextView) v.findViewById(R.id.txtSubTitle8);
            TextView txtSubTitle9 = (TextView) v.findViewById(R.id.txtSubTitle9);
            TextView txtSubTitle10 = (TextView) v.findViewById(R.id.txtSubTitle10);
            TextView txtSubTitle11 = (TextView) v.findViewById(R.id.txtSubTitle11);


            txtSubTitle1.setText((String) guest.get(TAG_TITLE_NAME));
            txtSubTitle2.setText((String) guest.get(TAG_NAME));
            txtSubTitle3.setText((String) guest.get(TAG_LASTNAME));
            txtSubTitle4.setText((String) guest.get(TAG_ID_card_number_name));
            txtSubTitle5.setText(dobInFormat + "");
            txtSubTitle6.setText((String) guest.get(TAG_PHONE));
            txtSubTitle7.setText((String) guest.get(TAG_EMAIL));


            txtSubTitle8.setText((String) guest.get(TAG_TITLE_NAME1));
            txtSubTitle9.setText((String) guest.get(TAG_NAME_Relationship));
            txtSubTitle10.setText((String) guest.get(TAG_LASTNAME_Relationship));

            // The relationship text is shown only when both values under TAG_NAME_Relationship and
            // TAG_LASTNAME_Relationship are non-empty; otherwise that row is cleared.
            if (!guest.get(TAG_NAME_Relationship).equals("") && !guest.get(TAG_LASTNAME_Relationship).equals("")) {

                txtSubTitle11.setText((String) guest.get(TAG_Relationship));

            } else {
                txtSubTitle11.setText("");
            }

            contact_data_.addView(v);


        }


    }

    /**
     * Personal booker layout: each row is added only when its value is non-null and non-empty, so
     * absent fields leave no empty rows. The order of the checks is the display order.
     */
    private void iniContactBook() {


        HashMap<String, Object> guest = (HashMap) ((HashMap) ListDataAllContact.get(0)).get("guest");

        if (guest.get(TAG_TITLE_NAME) != null && !guest.get(TAG_TITLE_NAME).equals("")) {

            View v = createInputTextView(getString(R.string.Title_Name), (String) guest.get(TAG_TITLE_NAME));
            detailscontact.addView(v);

        }

        if (guest.get(TAG_NAME) != null && !guest.get(TAG_NAME).equals("")) {
            View v = createInputTextView(getString(R.string.Name), (String) guest.get(TAG_NAME));
            detailscontact.addView(v);

        }

        if (guest.get(TAG_LASTNAME) != null && !guest.get(TAG_LASTNAME).equals("")) {

            View v = createInputTextView(getString(R.string.LastName), (String) guest.get(TAG_LASTNAME));
            detailscontact.addView(v);

        }

        if (guest.get(TAG_EMAIL) != null && !guest.get(TAG_EMAIL).equals("")) {
            View v = createInputTextView(getString(R.string.Email), (String) guest.get(TAG_EMAIL));
            detailscontact.addView(v);

        }

        if (guest.get(TAG_PHONE) != null && !guest.get(TAG_PHONE).equals("")) {

            View v = createInputTextView(getString(R.string.Phone), (String) guest.get(TAG_PHONE));
            detailscontact.addView(v);

        }


        if (guest.get(TAG_ARADRESS) != null && !guest.get(TAG_ARADRESS).equals("")) {

            View v = createInputTextView(getString(R.string.Address), (String) guest.get(TAG_ARADRESS));
            detailscontact.addView(v);
        }

        if (guest.get(TAG_GetProvince_Display) != null && !guest.get(TAG_GetProvince_Display).equals("")) {


            View v = createInputTextView(getResources().getString(R.string.province), (String) guest.get(TAG_GetProvince_Display));
            detailscontact.addView(v);
        }


        if (guest.get(TAG_GetAmphur_Display) != null && !guest.get(TAG_GetAmphur_Display).equals("")) {

            View v = createInputTextView(getResources().getString(R.string.district), (String) guest.get(TAG_GetAmphur_Display));
            detailscontact.addView(v);
        }


        if (guest.get(TAG_GetDistrict_Display) != null && !guest.get(TAG_GetDistrict_Display).equals("")) {

            View v = createInputTextView(getResources().getString(R.string.subdistrict), (String) guest.get(TAG_GetDistrict_Display));
            detailscontact.addView(v);
        }

        if (guest.get(TAG_GetZipcode_Display) != null && !guest.get(TAG_GetZipcode_Display).equals("")) {


            View v = createInputTextView(getResources().getString(R.string.Zip_code), (String) guest.get(TAG_GetZipcode_Display));
            detailscontact.addView(v);


        }

    }


    /**
     * Company booker layout: every row is added whatever its value, so a missing key shows an
     * empty value under its label.
     */
    private void iniContactBookCompanystyle() {

        HashMap<String, Object> guest = (HashMap) ((HashMap) ListDataAllContact.get(0)).get("guest");

        View company_name = createInputTextView(getResources().getString(R.string.company_name), (String) guest.get(TAG_NAME_Company));

        detailscontact.addView(company_name);


        View tax_num = createInputTextView(getResources().getString(R.string.tax_number), (String) guest.get(TAG_ID_card_number_name));
        detailscontact.addView(tax_num);


        View e_mail = createInputTextView(getString(R.string.Email), (String) guest.get(TAG_EMAIL));

        detailscontact.addView(e_mail);

        View phone = createInputTextView(getString(R.string.Phone), (String) guest.get(TAG_PHONE));
        detailscontact.addView(phone);


        View address_ = createInputTextView(getString(R.string.Address), (String) guest.get(TAG_ARADRESS));
        detailscontact.addView(address_);

        View province = createInputTextView(getResources().getString(R.string.province), (String) guest.get(TAG_GetProvince_Display));
        detailscontact.addView(province);

        View district = createInputTextView(getResources().getString(R.string.district), (String) guest.get(TAG_GetAmphur_Display));
        detailscontact.addView(district);

        View subdistrict = createInputTextView(getResources().getString(R.string.subdistrict), (String) guest.get(TAG_GetDistrict_Display));

        detailscontact.addView(subdistrict);

        View ZipCode = createInputTextView(getResources().getString(R.string.Zip_code), (String) guest.get(TAG_GetZipcode_Display));
        detailscontact.addView(ZipCode);


    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onCancel(DialogInterface arg0) {

    }


    /**
     * Shows a non-cancelable dialog with the message and one button labelled with lang that only
     * closes it.
     */
    public void popup (String title, String message,int edittextEnable,String lang)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Insuran_InformationDataDetail.this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(lang, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }


    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. If MD5
     * is unavailable, it returns an empty string.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF makes the byte unsigned, and the loop pads single digits. For
                // example, byte -1 becomes "ff", and byte 10 becomes "a", padded to "0a".
                String s = Integer.toHexString(aByte & 0xFF);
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


    /**
     * Builds the authentication block, with Hash being md5 of the username plus md5 of the partner
     * key plus the app id, and posts it with the reservation id from Insuran_FileConfix.
     */
    private void GetPaymentChannelsAllowedMethod () {

        String partner_key = "YOUR_PARTNER_KEY";
        String sup_username = "YOUR_USERNAME";
        String sup_password = md5(partner_key);
        String hash = md5(sup_username + sup_password + "YOUR_APP_ID");

        //Create Object Authentication
        HashMap<String, Object> objAuthentication = new HashMap<String, Object>();
        objAuthentication.put("Username", sup_username);
        objAuthentication.put("Password", partner_key);
        objAuthentication.put("Hash", hash);


        //set objAuthentication in objParent
        HashMap<String, Object> objParent = new HashMap<String, Object>();
        objParent.put("Authentication", objAuthentication);
        objParent.put("RsvnId", Insuran_FileConfix.mainIdRSVN);

        objParent.put("ProductName", "Insurance");
        objParent.put("IsMobile", 1);
        objParent.put("RequestType", "RT");

        //Create Object Parent
        RequestParams params = new RequestParams();
        // The whole parent map goes under one "request" parameter, and RequestParams flattens the
        // nested maps into bracketed field names.
        params.put("request", objParent);

        Hotel_Debug.out("RsvnId" + Insuran_FileConfix.mainIdRSVN);

        String posturl =  "https://payments.example/v2/Payment/GetPaymentChannelsAllowed";

        // The arguments keep the default SSL checks and set port 80 for HTTP and 443 for HTTPS; a
        // 12-second timeout lets a stalled call reach onFailure.
        final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(12000);

        client.post(getApplicationContext(), posturl, params, new AsyncHttpResponseHandler() {


            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(final int statusCode, Header[] headers, byte[] _response) {


                String str = new String(_response, StandardCharsets.UTF_8);
                Hotel_Debug.out("GetPaymentChannelsAllowedMethod:str:"+str);

                // The raw body is stored unparsed in a static field, which the next screen reads;
                // the activity is opened only after this assignment.
                Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment = str;

                new ToNextView().execute(new JSONObject[0]);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] _response, Throwable e) {

                // Failure dismisses the HUD that Submit created and shows a fixed message, so the
                // user can tap submit again.
                mProgressHUD.dismiss();
                popup(null, "onFailure", 1, getString(R.string.Done));

            }

        });
    }

    /**
     * Opens the payment-list screen and then dismisses the HUD. The intent is built in
     * onPreExecute, so it exists before doInBackground uses it.
     */
    private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent intent = null;

        @Override
        protected void onPreExecute() {
            intent = new Intent(Insuran_InformationDataDetail.this, Insuran_ListPlayMent.class);

        }


        @Override
        protected void onPostExecute(final Void unused) {

            mProgressHUD.dismiss();

        }

        @Override
        protected Void doInBackground(final JSONObject... arg0) {

            startActivity(intent);

            return null;
        }

    }

    /**
     * Created per submit and stored in mProgressHUD for the callbacks to dismiss; this activity is
     * passed as the cancel listener, whose onCancel does nothing.
     */
    public void hudLoad()
    {
        // show the progress dialog
        mProgressHUD = ProgressHUD.show(Insuran_InformationDataDetail.this, getString(R.string.Please_Wait), true, false, this);
    }


    // Add comment
    // -------------------------------------------------------
    private void Addcomment_Post(String usesr_name, String usersAddcomment)
    {

        // define some variables
        String TransID = "123";
        // Posts a comment under the fixed travel id "123": the user name goes in user_comment, and
        // the text goes in comment_detail. The request is URL-encoded with a 120-second timeout.
        String user_name = usesr_name;
        String comment = usersAddcomment;



        RequestParams parmid = new RequestParams();
        parmid.put("travel_id", TransID);
        parmid.put("user_comment", user_name);
        parmid.put("comment_detail", comment);

        parmid.setContentEncoding("utf8");
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setURLEncodingEnabled(true);
        client.setTimeout(120000);
        client.post(getApplicationContext(), "http://comments.example/HolidayTrain/index.php/APITravel/AddCommenttravel", parmid, new AsyncHttpResponseHandler() {

            @Override
            public void onStart()
            {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] _response)
            {


                // Success and failure responses are only logged; nothing on screen changes.
                String postresponse = new String(_response, StandardCharsets.UTF_8);
                Hotel_Debug.out("databaseGetpayment " + postresponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                String str = new String(errorResponse, StandardCharsets.UTF_8);

                Hotel_Debug.out("databaseGetpayment " + str);

            }

            @Override
            public void onRetry(int retryNo)
            {
                // called when request is retried


            }
        });


    }




    /**
     * Always uses US grouping and two decimals. For example, 1234567.5 becomes "1,234,567.50", and
     * 0 becomes "0.00".
     */
    public String formatterbuble(double total)
    {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        return formatter.format(total);

    }
}

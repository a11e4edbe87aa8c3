/*
 * Runs the first step of an attraction ticket booking: it shows the chosen attraction, date and
 * per-type passenger prices, and builds a contact form whose rows copy every text change into
 * static fields of Hotel_FileConfix_GetHotelsAvailable. onCreate reads the stored ticket detail
 * from SharedPreferences and, when the user is logged in, prefills the name and email rows from
 * the saved profile through createInputTextView. Pressing Next resets the global stepper counters
 * and checks those shared fields in a fixed order. On success it calls run, which posts the
 * contact fields and every ticket type with a nonzero quantity. The asynchronous response stores
 * the booking number and reservation fields in shared globals, may add the booking to the recent
 * list, and only then opens Ticket_booking_step2; the passport country returns separately from a
 * picker through onActivityResult and createCotView.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.formedittextvalidator.PhoneValidator;
import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three ActionBar.TabListener callbacks below are empty, and no tabs are added in this class.
 */
public class Ticket_booking_step1 extends Activity implements ActionBar.TabListener {
    /**
     * Row keys passed as the temp argument of createInputTextView; each key chooses which static
     * field of Hotel_FileConfix_GetHotelsAvailable that row writes and which validator and input
     * filter it gets. TAG_TITLE_NAME, TAG_BIRTH and TAG_TICK match no named branch there, so such
     * a row would get only the letters-only filter.
     */
    private String TAG_TITLE_NAME="Title_Name";
    private String TAG_NAME="Name";
    private String TAG_LASTNAME="LastName";
    private String TAG_EMAIL="Email";
    private String TAG_CONFRIMEMAIL="Emailconfrim";
    private String TAG_PHONE="Phone";
    private String TAG_COT="Country_of_passport";
    private String TAG_BIRTH="Dateforbirth";
    private String TAG_TICK="Tick";

    private ProgressHUD mProgressHUD;
    private LinearLayout fillview,contact;
    private LayoutInflater factory;
    private LinearLayout table_contactdetail;
    private LinearLayout dropdownView,detailscontact;
    private RelativeLayout table_pricedetail;
    private LinearLayout term_and_condition,spinner1;
    private View myTableContectView;
    private Button Next;

    private TextView name, country, date, passanger, textCOT;
    private TextView NameTextView;
    private ImageView flag,Image,dropdown,countryButton;
    private TextView Terms_and_Conditions;

    /**
     * Every Next press overwrites this, because each path through the nested checks assigns it. A
     * failed check sets false, and only the final digits-only phone check sets true, so run is
     * reached only on a press where every check passed.
     */
    private Boolean validate = true;
    private String img;
    private RelativeLayout layoutA, layoutC, layoutS, type;
    /**
     * Passenger labels such as "Adult x2", built in onCreate only for types with a count of at
     * least one; a type with no tickets keeps "" and the passanger text is assembled from these.
     */
    private String adult, child, senior;
    private int sumticket = 0;

    /**
     * Parsed in onCreate from SharedPreferences; its ticket list is indexed in step with
     * TicketSumkey and global_Ticket.answer inside run, so all three must describe the same ticket
     * types in the same order.
     */
    private TicketdetailAvailable Detail;
    private TicketAvailable Ticketdata;

    private Hotel_Preference preferHotel;
    private Hotel_ModelProfiles profilesModel;
    /**
     * recentList is loaded once in onCreate and handed to saveRecentData in onResponse together
     * with the new booking number.
     */
    private JSONArray recentList,recentListFormTicket;
    private JSONObject objProfiles;
    /**
     * Profile email of a logged-in user; after a successful Next it is compared with the email
     * actually entered.
     */
    private String emailProfile;
    private TicketBooknum_Preference prefs;
    TicketHistoryForm_Preference historyForm_preference;
    /**
     * Null until a logged-in user passes validation on Next. onResponse reads it only in its
     * logged-in branch, where false means the booking used a different email and is added to the
     * recent list.
     */
    private Boolean equalEmail;
    private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    private Matcher matcher;
    /**
     * Static, so it is shared by every instance of this screen; it is compiled again on each Next
     * press before use.
     */
    private static Pattern pattern;
    private Ticket_Global global_Ticket;
    private Hotel_Global globalvariableHotel;
    /**
     * Tags the passport country picker opened by countryButton; onActivityResult ignores results
     * that carry any other request code.
     */
    private static final int REQUEST_CODE = 90;
    /**
     * Hold the profile first and last name only when checkLanaguage accepts them, otherwise "",
     * and are passed as the initial text of the name rows.
     */
    private String Firstname = "";
    private String Lastname = "";
    private Spinner spinner;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout picks
        // it up.
        setTheme(R.style.MyNoActionBarShadowTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ticket_booking_stap1);

        getActionBar();
        global_Ticket = Ticket_Global.getInstance();
        globalvariableHotel = Hotel_Global.getInstance();
        preferHotel = new Hotel_Preference();
        Hotel_Debug.out("ChackStatussTicket :: "+globalvariableHotel.StatusLogin);
        // For a logged-in user the profile is read from Hotel_Preference under "PROFILES_DATA";
        // profilesModel is read again further down, so it must be set whenever StatusLogin is
        // true.
        if(globalvariableHotel.StatusLogin){
            //load data profiles
            objProfiles = preferHotel.loadDataJsonObject(Ticket_booking_step1.this, "PROFILES_DATA");
            profilesModel = new Hotel_ModelProfiles(objProfiles);
            Hotel_Debug.out("EMAILLLL :: "+profilesModel.getEmail());
            Hotel_Debug.out("EMAILLLL :: "+profilesModel.getFirstname());
            Hotel_Debug.out("EMAILLLL :: "+profilesModel.getLastname());

            //get data profiles
            profilesModel.getEmail();
            profilesModel.getTitlename();
            profilesModel.getFirstname();
            profilesModel.getLastname();
            profilesModel.getMobileNumber();
            emailProfile = profilesModel.getEmail();
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is passed through Html.fromHtml so the font tag renders it in white on the
        // colored bar set below.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Your_Details) + "</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        factory = (LayoutInflater) Ticket_booking_step1.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        fillview = (LinearLayout) findViewById(R.id.heard);
        table_contactdetail = (LinearLayout) findViewById(R.id.table_contactdetail);

        table_pricedetail = (RelativeLayout) findViewById(R.id.table_pricedetail);

        // Header row; its flag image comes from global_Ticket.CodeCountry, used directly as a
        // drawable resource id.
        View mytable = getLayoutInflater().inflate(R.layout.ticket_header_view, null);
        fillview.addView(mytable);

        flag = (ImageView) mytable.findViewById(R.id.flag);
        flag.setImageResource(global_Ticket.CodeCountry);

        View mytable2 = getLayoutInflater().inflate(R.layout.ticket_table_price_detail, null);
        table_pricedetail.addView(mytable2);

        // This inflated table holds the contact form: the country label, the title spinner and the
        // contact container are all looked up inside it rather than in the activity layout.
        myTableContectView = getLayoutInflater().inflate(R.layout.table_gray,null);

        dropdownView = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);
        textCOT = (TextView)myTableContectView.findViewById(R.id.country);

        table_contactdetail.addView(myTableContectView);

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization :"+Hotel_FileConfix_GetHotelsAvailable.TicketAuthorization);

        prefs = new TicketBooknum_Preference();
        historyForm_preference = new TicketHistoryForm_Preference();

        // Both lists are loaded once per screen; onResponse passes this same recentList array to
        // saveRecentData.
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING");
        recentListFormTicket = historyForm_preference.loadDataJSONArrayList(getApplicationContext(), "TEST");

        Hotel_Debug.out("recentListTest :: "+recentList);

        // The previous screen must have stored the ticket detail JSON under this key: it supplies
        // the attraction title below and the ticket keys and question counts that run sends.
        SharedPreferences shared = getSharedPreferences("TicketdetailAvailable",
                Context.MODE_PRIVATE);
        String jsonString = (shared.getString("databaseTicketdetailAvailable", ""));
        Gson gson = new Gson();
        Detail = gson.fromJson(jsonString, TicketdetailAvailable.class);

        Next = (Button) findViewById(R.id.Next);

        Image = (ImageView) findViewById(R.id.Image);

        name = (TextView) findViewById(R.id.name);
        country = (TextView) findViewById(R.id.country);
        date = (TextView) findViewById(R.id.date);
        // Deals searches take the country name and image from the deals fields; other searches
        // also parse TicketAvailable from its own SharedPreferences key and use global_Ticket. The
        // date comes from global_Ticket either way.
        if(Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals){
            country.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDealscountryName);
            img = Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl;
            date.setText(global_Ticket.date);
        }else {
            jsonString = (getSharedPreferences("TicketAvailable", Context.MODE_PRIVATE).getString("databaseTicketAvailable", ""));
            Ticketdata = gson.fromJson(jsonString, TicketAvailable.class);
            country.setText(global_Ticket.CountryName);
            img = global_Ticket.image;
            date.setText(global_Ticket.date);
        }

        name.setText(Detail.getAttraction().getTitle());

        // Default passport country, sent as countryOfPassport by run unless the picker result
        // replaces it through createCotView.
        Hotel_FileConfix_GetHotelsAvailable.Country = "TH";
        Hotel_FileConfix_GetHotelsAvailable.CountryName = "Thailand";

        detailscontact = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);
        contact = (LinearLayout) myTableContectView.findViewById(R.id.contact);
        // Profile names are prefilled only when every character is an ASCII letter, which matches
        // the letters-only filter on those rows; for example "Somchai" is prefilled, while a name
        // with a space or non-Latin letters leaves the row empty for the user to type.
        if(globalvariableHotel.StatusLogin){
            if(checkLanaguage(profilesModel.getFirstname())){
                Firstname = profilesModel.getFirstname();
            }else{
                Firstname = "";
            }
            if(checkLanaguage(profilesModel.getLastname())){
                Lastname = profilesModel.getLastname();
            }else{
                Lastname = "";
            }
            View add2 = createInputTextView(getString(R.string.Name) , Firstname	 ,getString(R.string.Name),InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_NAME,0);
            contact.addView(add2);


            View add3 = createInputTextView(getString(R.string.LastName) , Lastname ,getString(R.string.LastName),InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_LASTNAME,0);
            contact.addView(add3);

            // The email argument also reassigns emailProfile inline to the same profile email, and
            // the confirm row below gets the identical value so the equality check on Next already
            // holds.
            View add4 = createInputTextView(getString(R.string.Email) , emailProfile = profilesModel.getEmail()	 ,getString(R.string.Email),InputType.TYPE_CLASS_TEXT,"Please enter a valid email address.",TAG_EMAIL,0);
            contact.addView(add4);

            View add5 = createInputTextView(getString(R.string.flight_email_confrim) , emailProfile = profilesModel.getEmail()	 ,getString(R.string.flight_email_confrim),InputType.TYPE_CLASS_TEXT,"Please enter a valid email address.",TAG_CONFRIMEMAIL,0);
            contact.addView(add5);

            // The phone row starts empty in both branches, so a phone number must always be typed.
            View add6 = createInputTextView(getString(R.string.Phone) , ""	 ,getString(R.string.Phone),InputType.TYPE_CLASS_PHONE,"Please input numeric characters only.",TAG_PHONE,0);
            contact.addView(add6);

        }else{
            // Guest path: every row starts empty, so createInputTextView sets each shared field to
            // "" and Next rejects the form until all rows are filled.
            View add2 = createInputTextView(getString(R.string.Name) , ""	 ,getString(R.string.Name),InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_NAME,0);
            contact.addView(add2);

            View add3 = createInputTextView(getString(R.string.LastName) , ""	 ,getString(R.string.LastName),InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_LASTNAME,0);
            contact.addView(add3);

            View add4 = createInputTextView(getString(R.string.Email) , ""	 ,getString(R.string.Email),InputType.TYPE_CLASS_TEXT,"Please enter a valid email address.",TAG_EMAIL,0);
            contact.addView(add4);

            View add5 = createInputTextView(getString(R.string.flight_email_confrim) , ""	 ,getString(R.string.flight_email_confrim),InputType.TYPE_CLASS_TEXT,"Please enter a valid email address.",TAG_CONFRIMEMAIL,0);
            contact.addView(add5);

            View add6 = createInputTextView(getString(R.string.Phone) , ""	 ,getString(R.string.Phone),InputType.TYPE_CLASS_PHONE,"Please input numeric characters only.",TAG_PHONE,0);
            contact.addView(add6);

        }

        passanger = (TextView) findViewById(R.id.passanger);


        TextView senirorprice = (TextView) mytable2.findViewById(R.id.seniorPrice);
        TextView Adultprice = (TextView) mytable2.findViewById(R.id.AdultPrice);
        TextView childprice = (TextView) mytable2.findViewById(R.id.ChildPrice);
        TextView totleprice = (TextView) mytable2.findViewById(R.id.totalPrice);
        TextView currecney = (TextView) mytable2.findViewById(R.id.cur);
        // The same currency label from myCurrency is used as the prefix of each per-type price
        // below.
        currecney.setText(UnitCurrency());
        layoutA = (RelativeLayout) mytable2.findViewById(R.id.layoutAdult);
        layoutC = (RelativeLayout) mytable2.findViewById(R.id.layoutChild);
        layoutS = (RelativeLayout) mytable2.findViewById(R.id.layoutSenior);

        senior = "";
        adult = "";
        child = "";

        // Each passenger type follows one pattern: with a count of one or more its price is shown
        // through RateCurency.change in global_Ticket.Currency and its label is built; with zero
        // its price row's children are removed so nothing of it shows.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior >= 1) {
            senirorprice.setVisibility(View.VISIBLE);
            senior = (getString(R.string.Senior_Citizen) + " x" + Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior);
            senirorprice.setText(UnitCurrency() + " " + RateCurency.change(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceSenior),global_Ticket.Currency));
        } else {
            layoutS.removeAllViews();
        }
        if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult >= 1) {
            Adultprice.setVisibility(View.VISIBLE);
            adult = (getString(R.string.Adult) + " x" + Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult);
            Adultprice.setText(UnitCurrency() + " " + RateCurency.change(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceAdult),global_Ticket.Currency));
        } else {
            layoutA.removeAllViews();
        }
        if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild >= 1) {
            childprice.setVisibility(View.VISIBLE);
            child = (getString(R.string.Child) + " x" + Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild);
            childprice.setText(UnitCurrency() + " " + RateCurency.change(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceChild),global_Ticket.Currency));
        } else {
            layoutC.removeAllViews();
        }

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice:"+Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice);
        Hotel_Debug.out(" "+global_Ticket.Currency);
        // The total is written without a currency prefix; the unit is the separate label set
        // above.
        totleprice.setText(String.valueOf(RateCurency.change(Double.valueOf((Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice)),global_Ticket.Currency)));

        // The first matching branch wins. With senior 0, adult 2 and child 1, the first four tests
        // fail and the fifth (no seniors) shows "Adult x2, Child x1". With all three counts at
        // zero the first branch shows the empty senior label.
        if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild < 1 && Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult < 1) {
            passanger.setText(senior);
        } else if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior < 1 && Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild < 1) {
            passanger.setText(adult);
        } else if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior < 1 && Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult < 1) {
            passanger.setText(child);
        } else if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild < 1) {
            passanger.setText(senior + ", " + adult);
        } else if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior < 1) {
            passanger.setText(adult + ", " + child);
        } else {
            passanger.setText(senior + ", " + adult + ", " + child);
        }

        // Glide loads the attraction image asynchronously from img, showing the launcher icon as a
        // placeholder until it arrives.
        Glide
                .with(Ticket_booking_step1.this)
                .load(img)
                .placeholder(R.mipmap.ic_launcher)
                .into(Image);

        List<String> item = new ArrayList<String>();
        item.add("Mr");
        item.add("Ms");

        // Default title; Next replaces it with the spinner selection before run reads it.
        Hotel_FileConfix_GetHotelsAvailable.Title = "Mr";

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_text, item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner1 = (LinearLayout) myTableContectView.findViewById(R.id.sex1);

        spinner = (Spinner) myTableContectView.findViewById(R.id.sex);
        spinner.setAdapter(adapter);



        countryButton = (ImageView) findViewById(R.id.countryButton);
        // Opens the passport country list for a result; the chosen country comes back in
        // onActivityResult under REQUEST_CODE.
        countryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(Ticket_booking_step1.this, Hotel_ListViewCountryPaasport.class);
                intent1.putExtra("CodeCountry", "thailand");
                startActivityForResult(intent1, REQUEST_CODE);
                Hotel_Debug.out("REQUEST_CODE:" + REQUEST_CODE);
            }
        });


        Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The stepper counters are reset at the start of every press, before validation,
                // so they are cleared even when a check fails.
                clearValue();
                // The matcher is built from the Email field that createInputTextView already set
                // to a string, so it can be created before the empty check runs.
                pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(Hotel_FileConfix_GetHotelsAvailable.Email);

                // Checks run in a fixed order and stop at the first failure with a single toast:
                // first name, last name, email present, email pattern, confirm email present, both
                // emails equal, phone present, phone length, phone digits.
                if (Hotel_FileConfix_GetHotelsAvailable.Name == "" || Hotel_FileConfix_GetHotelsAvailable.Name.equals(null) || Hotel_FileConfix_GetHotelsAvailable.Name.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                } else {
                    if (Hotel_FileConfix_GetHotelsAvailable.LastName == "" || Hotel_FileConfix_GetHotelsAvailable.LastName.equals(null) || Hotel_FileConfix_GetHotelsAvailable.LastName.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
                        validate = false;
                    } else {
                        if (Hotel_FileConfix_GetHotelsAvailable.Email == "" || Hotel_FileConfix_GetHotelsAvailable.Email.equals(null) || Hotel_FileConfix_GetHotelsAvailable.Email.length() < 1) {
                            Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
                            validate = false;
                        } else {
                            if (matcher.matches() == false) {
                                Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
                                validate = false;
                            } else {
                                if (Hotel_FileConfix_GetHotelsAvailable.ConfirmMail == "" || Hotel_FileConfix_GetHotelsAvailable.ConfirmMail.equals(null) || Hotel_FileConfix_GetHotelsAvailable.ConfirmMail.length() < 1) {
                                    Toast.makeText(getApplicationContext(), getString(R.string.Email_confirm_is_invalid), Toast.LENGTH_LONG).show();
                                    validate = false;
                                } else {
                                    if (!Hotel_FileConfix_GetHotelsAvailable.Email.equals(Hotel_FileConfix_GetHotelsAvailable.ConfirmMail)) {
                                        Toast.makeText(getApplicationContext(), getString(R.string.contain_a_valid_email_address), Toast.LENGTH_LONG).show();
                                        validate = false;
                                    } else {
                                        if (Hotel_FileConfix_GetHotelsAvailable.phone == "" || Hotel_FileConfix_GetHotelsAvailable.phone.equals(null) || Hotel_FileConfix_GetHotelsAvailable.phone.length() < 1) {
                                            Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
                                            validate = false;
                                        } else {
                                            // At least eight characters are required: "1234567"
                                            // fails here, "0812345678" goes on to the digit check.
                                            if(Hotel_FileConfix_GetHotelsAvailable.phone.length() < 8){
                                                Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
                                                validate = false;
                                            }else {
                                                String phone = Hotel_FileConfix_GetHotelsAvailable.phone;
                                                // Only digits are accepted, so a number with "+",
                                                // spaces or dashes fails; length above zero is
                                                // already guaranteed by the checks above.
                                                if(phone.matches("[0-9]+") && phone.length() > 0){
                                                    validate = true;
                                                }else{
                                                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
                                                    validate = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Read on every press, even when validation failed, so Title always reflects the
                // spinner at the moment of the last press.
                Hotel_FileConfix_GetHotelsAvailable.Title = spinner.getSelectedItem().toString();

                if (validate) {
                    try {
                        // run only enqueues the request and returns. Step 2 is started by its
                        // response, once BookingNum, TicketRSVN, TicketCurrency and TicketBookingNo
                        // are set. The argument passed here is not read inside run.
                        run(Hotel_FileConfix_GetHotelsAvailable.TicketgetTokenAuthorization);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Hotel_Debug.out("emailProfile :: "+emailProfile);
                    Hotel_Debug.out("emailProfile2 :: "+Hotel_FileConfix_GetHotelsAvailable.Email);
                    // For a logged-in user this records whether the entered email exactly equals
                    // the profile email; guests leave equalEmail untouched.
                    if(globalvariableHotel.StatusLogin){
                        equalEmail = emailProfile.equals(Hotel_FileConfix_GetHotelsAvailable.Email);
                    }
                    Hotel_Debug.out("emailLoginemailLogin a :: "+emailProfile);
                    Hotel_Debug.out("emailLoginemailLogin b :: "+Hotel_FileConfix_GetHotelsAvailable.Email);
                    Hotel_Debug.out("emailLoginemailLogin profile :: "+String.valueOf(equalEmail));
                }

            }
        });

        // Applies the app font to the platform action bar view found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

    }
    //ตรวจสอบภาษา
    private Boolean checkLanaguage(String input){
        // Counts ASCII letters and returns true only when that count equals the input length, so
        // every character must be a letter. "John" gives 4 of 4 and is true; "Jo hn" gives 4 of 5
        // and is false; an empty string gives 0 of 0 and is true.
        Pattern pattern=Pattern.compile("[a-zA-Z]");
        Matcher matcher=pattern.matcher(input);
        Hotel_Debug.out("INPUT :: "+input.length());
        int countA = 0;
        while (matcher.find()) {
            countA++;
        }

        if(input.length() == countA){
            Hotel_Debug.out("VALUE IS TRUE "+ countA + " : " + input.length());
            return true;
        }else {
            Hotel_Debug.out("VALUE IS FALSE "+ countA + " : " + input.length());
            return false;
        }
    }
    private Toolbar toolbar;
    /**
     * The action bar container id is resolved by name in the "android" package at runtime through
     * getIdentifier, then looked up in the window's decor view.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    // No-op: this screen keeps the platform action bar.
    private void setSupportActionBar(Toolbar toolbar) {
    }

    /**
     * No tabs are created on this screen, so these callbacks have nothing to handle.
     */
    @Override
    public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction trans) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction trans) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction trans) {

    }


    ///////// เงินความเดิม/////
    private Double RateCurency(Double changeValue, String currency) {
        // Converts changeValue by the ratio of the display rate to the rate for an ID picked from
        // global_Ticket.Currency; the currency argument is not read. With a display rate of 60 and
        // a picked rate of 2, amount_cvm is 30, so 10 becomes 300. Any currency other than USD,
        // THB or EUR uses the same ID as THB.
        int myAmountCurencyID = 0;
        if (global_Ticket.Currency.equals("USD")) {
            myAmountCurencyID = 147;
        } else if (global_Ticket.Currency.equals("THB")) {
            myAmountCurencyID = 136;
        } else if (global_Ticket.Currency.equals("EUR")) {
            myAmountCurencyID = 45;
        } else {
            myAmountCurencyID = 136;
        }

        Double Amount = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, myAmountCurencyID).doubleValue();
        Double amount_cvm = (showPricegetRateCurency()) / Amount;
        return changeValue * amount_cvm;
    }

    //////////  เงินชั่วคราว///////////
    private Double showPricegetRateCurency() {
        // myCurrency must hold its "ID" as a numeric String; the cast and Integer.parseInt would
        // throw otherwise.
        int currencyID = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        Double tempcurrency_rate = 0.000d;
        tempcurrency_rate = Hotel_UtiltiesCurrency.getRateCurency(CMApplication.getContext(), globalvariableHotel, currencyID);
        return tempcurrency_rate;
    }

    private String UnitCurrency() {
        // Currency label from myCurrency, cast to String; it is the prefix for every price shown
        // on this screen.
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    private void createCotView(String flagname2) {

        String flagname = "";
        String nameCountry = "";

        Hotel_Debug.out("COULNTRY LIST" + globalvariableHotel.CountryOfPassportList);
        // The picker value is looked up in CountryOfPassportList. On a hit, Country becomes the
        // two-letter code and CountryName the name; on a miss Country keeps its previous value
        // while CountryName and the label become "".
        HashMap<String, String> geCountry_name = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, flagname2);
        if (geCountry_name != null) {
            nameCountry = geCountry_name.get("name");
            Hotel_FileConfix_GetHotelsAvailable.Country = geCountry_name.get("Code2A");
            flagname = Hotel_FileConfix_GetHotelsAvailable.Country;
            Hotel_Debug.out("flagname::" + flagname);
        }
        Hotel_Debug.out("nameCountry::" + nameCountry);
        Hotel_FileConfix_GetHotelsAvailable.CountryName = nameCountry;
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Country:" + Hotel_FileConfix_GetHotelsAvailable.Country);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.CountryName:" + Hotel_FileConfix_GetHotelsAvailable.CountryName);
        textCOT.setText(nameCountry);
    }

    public void validation() {

        // Only shows a toast when no country is set; it neither returns a result nor blocks the
        // booking.
        if (Hotel_FileConfix_GetHotelsAvailable.Country == "" || Hotel_FileConfix_GetHotelsAvailable.Country.length() < 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.Email_confirm_is_invalid), Toast.LENGTH_LONG).show();
        }
    }


    void run(String getTokenAuthorization) throws IOException {

        // The bearer token comes from Flights_FileConfix.getTokenAuthorization; the log line below
        // prints only whether it is null and masks its value.
        String Bearer = Flights_FileConfix.getTokenAuthorization;

        Hotel_Debug.out("Bearer::" + "Bearer:" + (Bearer == null ? "null" : "***"));
        FormBody.Builder formBuilder = new FormBody.Builder();
        // A new client is built on every call, with 10 second connect and write timeouts and a 60
        // second read timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // Contact fields come straight from the static fields that the form rows and the spinner
        // keep up to date, so they hold whatever passed validation on Next.
        formBuilder.add("contactTitle", Hotel_FileConfix_GetHotelsAvailable.Title);
        formBuilder.add("contactFirstname", Hotel_FileConfix_GetHotelsAvailable.Name);
        formBuilder.add("contactLastname", Hotel_FileConfix_GetHotelsAvailable.LastName);
        formBuilder.add("countryOfPassport", Hotel_FileConfix_GetHotelsAvailable.Country);
        formBuilder.add("contactEmail", Hotel_FileConfix_GetHotelsAvailable.Email);
        formBuilder.add("contactPhone", Hotel_FileConfix_GetHotelsAvailable.phone);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Title::" + Hotel_FileConfix_GetHotelsAvailable.Title);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Name::" + Hotel_FileConfix_GetHotelsAvailable.Name);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Lastname::" + Hotel_FileConfix_GetHotelsAvailable.LastName);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.County::" + Hotel_FileConfix_GetHotelsAvailable.Country);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Email::" + Hotel_FileConfix_GetHotelsAvailable.Email);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Phone::" + Hotel_FileConfix_GetHotelsAvailable.phone);


        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketSumkey.length::" + Hotel_FileConfix_GetHotelsAvailable.TicketSumkey.length);
        // c is the compacted index in the request while i is the index into the ticket type
        // arrays. With TicketSumkey {0, 2, 1}, type 0 is skipped, type 1 becomes ticket[0] with
        // quantity 2 and type 2 becomes ticket[1] with quantity 1.
        int c = 0;
        for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.TicketSumkey.length; i++) {
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[i]" + Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[i]);
            if (Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[i] >= 1) {
                formBuilder.add("ticket[" + c + "][quantity]", String.valueOf(Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[i]));
                formBuilder.add("ticket[" + c + "][key]", Detail.getTickets().get(i).getKey());
                // The number of answers sent equals the number of questions of ticket type i, and
                // each is read from global_Ticket.answer[i][ii], so that row must have at least
                // that many entries.
                for (int ii = 0; ii < Detail.getTickets().get(i).getQuestions().size(); ii++) {
                    formBuilder.add("ticket[" + c + "][answers][" + ii + "]", global_Ticket.answer[i][ii]);
                    Hotel_Debug.out("ticket:[" + c + "][answers][" + ii + "]" + global_Ticket.answer[i][ii]);
                }
                Hotel_Debug.out("ticket[" + c + "][quantity]" + Hotel_FileConfix_GetHotelsAvailable.TicketSumkey[i]);
                Hotel_Debug.out("c" + c + "][key]" + Detail.getTickets().get(i).getKey());
                c++;
            }
        }
        FormBody formBody = formBuilder.build();
        // Logs every name and value pair of the built form body, one per line.
        for (int i = 0; i < formBody.size(); i++) {
            Hotel_Debug.out("formBody:" + formBody.name(i) + " : " + formBody.value(i));

        }

        // The request is a form POST carrying the bearer token and an English Accept-Language
        // header.
        Request request = new Request.Builder()
                .url("https://api.ticketing.example/api/ticket/allocateAttractionTicket")
                .post(formBody)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + Bearer)
                .addHeader("Accept-Language", "en")
                .build();
        Hotel_Debug.out("request:Ticket:" + String.valueOf(request));

        // Both callbacks run on an OkHttp worker thread, not the UI thread. On failure the call is
        // cancelled, no booking fields are updated and a message is shown on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read once, before the success test, so error responses are logged as
                // well.
                final String jsonData = response.body().string();
                Hotel_Debug.out("bookingInternalNo" + jsonData);
                Gson gson = new Gson();
                // Gson parses the body only for a successful HTTP status (200 to 299); any other
                // status, or a body with no booking number, ends with a retry toast and no globals
                // change.
                Ticket_Booking booking = response.isSuccessful() ? gson.fromJson(jsonData, Ticket_Booking.class) : null;
                if (booking == null || booking.getBookingInternalNo() == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Please_try_again), Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                Hotel_Debug.out("TicketBooking::" + booking.getBookingInternalNo());
                // Guests always get the booking added to the recent list; a logged-in user gets it
                // added only when the entered email differs from the profile email.
                if (!globalvariableHotel.StatusLogin) {
                    prefs.saveRecentData(getApplicationContext(), recentList, booking.getBookingInternalNo(), "RECENT_BOOKING");
                    Hotel_Debug.out("prefsprefsprefs:" + String.valueOf(prefs));
                } else {
                    if (!equalEmail) {
                        prefs.saveRecentData(getApplicationContext(), recentList, booking.getBookingInternalNo(),"RECENT_BOOKING");
                        Hotel_Debug.out("prefsprefsprefs: b:" + String.valueOf(prefs));
                    }
                }
                //update booking
                global_Ticket.BookingNum = booking.getBookingInternalNo();
                try {
                    // The JSONObject is built only for the log line; the three fields below are
                    // taken from the Gson-parsed booking, inside the same try.
                    JSONObject Jobject = new JSONObject(jsonData);
                    Hotel_Debug.out("results::" + Jobject);
                    Hotel_FileConfix_GetHotelsAvailable.TicketRSVN = String.valueOf(booking.getRsvnId());
                    Hotel_FileConfix_GetHotelsAvailable.TicketCurrency = booking.getCurrency();
                    Hotel_FileConfix_GetHotelsAvailable.TicketBookingNo = booking.getBookingInternalNo();

                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketRSVN::" + Hotel_FileConfix_GetHotelsAvailable.TicketRSVN);
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TicketCurrency::" + Hotel_FileConfix_GetHotelsAvailable.TicketCurrency);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                }
                // Step 2 is started only after BookingNum and the three ticket fields are set, and
                // on the UI thread because this callback runs on a worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Ticket_booking_step1.this, Ticket_booking_step2.class);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the passport picker is handled; the "updatecountry" extra is
        // checked first and "updatecountry_re" only when it is absent, and an empty value is
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if(data.hasExtra("updatecountry")){
                    String flagname2 = data.getExtras().getString("updatecountry");
                    if (flagname2 != null && flagname2.length() > 0) {
                        Hotel_Debug.out("requestCode =" + requestCode + "  CODE COUNTRY " + flagname2);
                        createCotView(flagname2);
                    }
                }else if(data.hasExtra("updatecountry_re")){
                    Hotel_Debug.out(data.hasExtra("updatecountry_re"));
                    String flagname2 = data.getExtras().getString("updatecountry_re");
                    if (flagname2 != null && flagname2.length() > 0) {
                        Hotel_Debug.out("requestCode =" + requestCode + "  CODE COUNTRY " + flagname2);
                        createCotView(flagname2);
                    }
                }

            }
        }

    }


    public String formatterbuble(double douDate) {
        // Locale.US fixes the separators regardless of the device locale: 1234567.5 becomes
        // "1,234,567.50" and 0 becomes "0.00".
        DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        f.applyPattern("###,###,##0.00");
        String fString2 = f.format(douDate);
        Hotel_Debug.out("fString2:" + fString2);
        return fString2;

    }

    private void AddTerm_and_conditions() {

        // Each call inflates and appends another terms row to term_and_condition, so calling it
        // twice shows two rows.
        View mytable3 = getLayoutInflater().inflate(R.layout.term_and_condition_check, null);

        term_and_condition = (LinearLayout) findViewById(R.id.term_and_condition);
        term_and_condition.addView(mytable3);
        Terms_and_Conditions = (TextView) mytable3.findViewById(R.id.Terms_and_Conditions);
        SpannableString content = new SpannableString(getString(R.string.Term_and_Condition));
        // The underline span covers the whole string, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        Terms_and_Conditions.setText(content);
        Terms_and_Conditions.setOnClickListener(new View.OnClickListener() {


                                                    @Override
                                                    public void onClick(View arg0) {
                                                        Intent t = new Intent(Ticket_booking_step1.this,
                                                                Hotel_Description_View.class);

                                                        // The terms text is wrapped in a minimal HTML page
                                                        // with a grey font and sent with the title to
                                                        // Hotel_Description_View.
                                                        t.putExtra(
                                                                "html",
                                                                "<html><body><font  style='normal' color='#464646'>"
                                                                        + getString(R.string.Termcondtion_Text)
                                                                        + "</body></html>");
                                                        t.putExtra("title", getString(R.string.Term_and_Condition));

                                                        startActivity(t);
                                                    }
                                                }
        );

    }

    // Create Text View Details

    private View createTextViewDetails(String labelName, String data,String tag){
        // Inflates a label and value row; the tag argument is not read.
        View view = factory.inflate(R.layout.flight_row_show_detail, null);
        TextView txtLabel = (TextView) view.findViewById(R.id.txtLabel);
        txtLabel.setText(labelName);

        TextView showTxt = (TextView) view.findViewById(R.id.showTxt);
        showTxt.setText(data);
        return view;
    }

    // Create Text View
    private View createInputTextView(String labelName, String txtData, String hit, int inputType,String messageError,
                                     String temp,int radioButton){
        // Builds one labelled input row. Because setText runs before the TextWatcher is attached,
        // the branches below copy the initial text into the shared field directly; otherwise a
        // prefilled profile value would never reach the field that Next checks. The label shows
        // only when the row has text, and the hint shows the same string. The inputType argument
        // is not applied; only the phone row sets an input type.
        String txtInput = txtData;
        View view = factory.inflate(R.layout.hotel_row_text_input_data, null);
        final TextView titleLabel = (TextView) view.findViewById(R.id.titleTxtHit);
        titleLabel.setText(labelName);
        final FormEditText text = (FormEditText) view.findViewById(R.id.txtinput);
        TypefaceUtil.overrideFonts(this, text);
        text.setText(txtInput);
        text.setHint(hit);
        Hotel_Debug.out("txtInput:" + txtInput);
        // temp picks the shared field: Name, LastName, Email, ConfirmMail, phone or Country. Rows
        // with any other key write no field.
        if(temp.equals(TAG_NAME)){
            Hotel_FileConfix_GetHotelsAvailable.Name = text.getText().toString();
            if(!txtInput.equals("")){
                titleLabel.setText(getResources().getString(R.string.Name));
            }else{
                titleLabel.setText("");
            }
            text.setHint(getResources().getString(R.string.Name));
        }else if(temp.equals(TAG_LASTNAME)){
            Hotel_FileConfix_GetHotelsAvailable.LastName = text.getText().toString();
            if(!txtInput.equals("")){
                titleLabel.setText(getResources().getString(R.string.LastName));
            }else{
                titleLabel.setText("");
            }
            text.setHint(getResources().getString(R.string.LastName));
        }else if(temp.equals(TAG_EMAIL)){
            if(!txtInput.equals("")){
                titleLabel.setText(getResources().getString(R.string.Email));
            }else{
                titleLabel.setText("");
            }
            text.setHint(getResources().getString(R.string.Email));
            Hotel_FileConfix_GetHotelsAvailable.Email = text.getText().toString();
        }else if(temp.equals(TAG_CONFRIMEMAIL)){
            if(!txtInput.equals("")){
                titleLabel.setText(getResources().getString(R.string.flight_email_confrim));
            }else{
                titleLabel.setText("");
            }
            text.setHint(getResources().getString(R.string.flight_email_confrim));
            Hotel_FileConfix_GetHotelsAvailable.ConfirmMail = text.getText().toString();
        }else if(temp.equals(TAG_PHONE)){
            // The phone row always gets a numeric keyboard, whatever inputType was passed.
            text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if(!txtInput.equals("")){
                titleLabel.setText(getResources().getString(R.string.Phone));
            }else{
                titleLabel.setText("");
            }
            text.setHint(getResources().getString(R.string.Phone));
            Hotel_FileConfix_GetHotelsAvailable.phone = text.getText().toString();
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Name:" + Hotel_FileConfix_GetHotelsAvailable.phone);
        }else if(temp.equals(TAG_COT)){
            Hotel_FileConfix_GetHotelsAvailable.Country = text.getText().toString();
        }

           // Email and confirm rows get an email validator, the phone row a phone validator plus a
           // digits filter, and every other row a person-name validator plus a letters filter,
           // each carrying the given messageError.
           if(temp.equals(TAG_EMAIL)){
           text.addValidator(new OrValidator(messageError, new EmailValidator(null)));
       }else if(temp.equals(TAG_CONFRIMEMAIL)){
           text.addValidator(new OrValidator(messageError, new EmailValidator(null)));
       }else if(temp.equals(TAG_PHONE)){
           text.addValidator(new OrValidator(messageError, new PhoneValidator(null)));
           // setFilters replaces any filters the view had, so this is the row's only input filter.
           text.setFilters(new InputFilter[] { new InputFilter() {
               public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {

                   if(src.equals("")){ // for backspace
                       return src;
                   }
                   // A typed or pasted chunk is kept only if every character is a digit; pasting
                   // "081-234" drops the whole chunk and shows a toast.
                   if(src.toString().matches("[0-9]+")){
                       return src;
                   }

                   String message = getResources().getString(R.string.alert_putInt);
                   Toast.makeText(Ticket_booking_step1.this,message,Toast.LENGTH_SHORT).show();
                   return "";
               }
           }
           });

       }else{
           text.addValidator(new OrValidator(messageError, new PersonNameValidator(null)));
           // Letters-only filter: typing "a" is kept, while pasting "Ann Lee" is dropped whole
           // because of the space, and a toast explains why.
           text.setFilters(new InputFilter[] { new InputFilter() {
               public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                   if(src.equals("")){ // for backspace
                       return src;
                   }
                   if(src.toString().matches("[a-zA-Z]+")){
                       return src;
                   }
                   if(src.length() > 0){
                       String message = getResources().getString(R.string.alert_ontification);
                       Toast.makeText(Ticket_booking_step1.this,message,Toast.LENGTH_SHORT).show();
                   }

                   return "";
               }
           }
           });
       }

        // On every text change the keyboard is requested and the row's shared field is overwritten
        // with the full current text, so the static fields always match what is on screen when
        // Next is pressed.
        text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
                // Each branch shows the label while the row has text and clears it, leaving the
                // hint, when the row becomes empty.
                if(temp.equals(TAG_NAME)){
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Name));
                    } else if (s.length() == 0) {
                        text.setHint(getResources().getString(R.string.Name));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.Name = text.getText().toString();
                }else if(temp.equals(TAG_LASTNAME)){
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.LastName));
                    } else if (s.length() == 0) {
                        text.setHint(getResources().getString(R.string.LastName));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.LastName = text.getText().toString();
                }else if(temp.equals(TAG_EMAIL)){
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Email));
                    } else if (s.length() == 0) {
                        text.setHint(getResources().getString(R.string.Email));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.Email = text.getText().toString();
                }else if(temp.equals(TAG_CONFRIMEMAIL)){
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.flight_email_confrim));
                    } else if (s.length() == 0) {
                        text.setHint(getResources().getString(R.string.flight_email_confrim));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.ConfirmMail = text.getText().toString();
                }else if(temp.equals(TAG_PHONE)){
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Phone));
                    } else if (s.length() == 0) {
                        text.setHint(getResources().getString(R.string.Phone));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.phone = text.getText().toString();
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Name:" + Hotel_FileConfix_GetHotelsAvailable.phone);
                }else if(temp.equals(TAG_COT)){
                    Hotel_FileConfix_GetHotelsAvailable.Country = text.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button in the action bar closes this screen the same way the back button does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity; no booking state is cleared here.
        finish();
    }

    public void clearValue() {
        // Resets the total and every entry of totalStepperArray to zero; the array length is
        // whatever global_Ticket allocated, and an empty array only resets the total.
        global_Ticket.totalStepper = 0;
        for (int i = 0; i < global_Ticket.totalStepperArray.length; i++) {
            global_Ticket.totalStepperArray[i] = 0;
            Hotel_Debug.out("global_TicketBACK:: " + i + " " + global_Ticket.totalStepperArray[i]);
        }
    }
}

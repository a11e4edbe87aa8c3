/*
 * Drives the first booking step for a tour: it shows the chosen tour's header and per-bed prices,
 * collects a contact person and one block per traveller, and on Next posts the booking to an
 * allocate endpoint. Form values are mirrored into static arrays and fields on
 * Hotel_FileConfix_GetHotelsAvailable, indexed from 1 per traveller and written by input filters
 * and text watchers as the user types. onCreate starts searchKeyPrice, whose asynchronous reply
 * fills the per-traveller keys that run() later sends. Picking a country of passport goes through
 * startActivityForResult, and the result rebuilds the contact and traveller blocks from that
 * stored state.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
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
 * Activity for the first tour booking step. It registers as an ActionBar.TabListener but leaves
 * the three tab callbacks empty, so tabs play no part in what it does.
 */
public class Tour_booking_step1 extends Activity implements ActionBar.TabListener {

    /**
     * Tours_Global singleton. This class reads its currency for price conversion, resets its
     * stepper counters in clearValue and stores in it the reservation id returned by the allocate
     * call.
     */
    private Tours_Global globalvariableTours;
    private View mySpecail;
    private CheckBox Yoursalft,radioAdd;
    private LinearLayout spacial;
    private View myTableContectView;
    View myTableContectViewA;
    View myTableContectViewChild;
    private RelativeLayout table_pricedetail;
    private LinearLayout table_contactdetail,table_Travellerdetail,layoutPassport;
    private Button Next;
    private LinearLayout detailscontact;
    private ImageView flag;
    private ImageView Image,air;
    private TextView country, date, name, airname,passanger;
    /**
     * Obtained in onCreate and used by both input-row builders to inflate their rows, so neither
     * builder may run before onCreate has set it.
     */
    private LayoutInflater factory;
    private FormEditText txtinput;
    private String TextType,adult,senior,child;
    private int SumTraveller;
    TextView countryText,contactTextAdult,contactTextChild;
    private RelativeLayout type,layoutA,layoutC,layoutS,layoutPackageAdult,layoutPackageChild;
    private Ticket_Global global_Ticket;
    private TextView typeTraveller;
    private Spinner spinner,spinner1;
    private ArrayAdapter<String> dataAdapter;
    private TicketdetailAvailable Detail;
    private TicketAvailable Ticketdata;
    private LinearLayout dropdownView,layout,remark;
    private ImageView dropdown, dropdown1;
    private LinearLayout contact1;
    private TextView textCOT;
    TextView textCOT2;
    TextView showTextcountry;
    public LinearLayout contactYoursalft;
    private TextView textTitle;
    private View myTableContectView1;
    private View myTableContectViewYoursalft;
    /**
     * Checkbox states that outlive a rebuild of the contact block. createContactView inflates
     * fresh checkboxes each time and restores their checked state from these flags, and the click
     * listeners flip them. showYoursalft also decides in run() whether a single guest takes the
     * names typed in the hidden traveller block.
     */
    private boolean show = false, showYoursalft = false;
    /**
     * Counters used while building traveller blocks. runNumberAdult and runNumberChild are the
     * 1-based slots in the adult and child arrays, and runNumber is the number shown on the block,
     * which keeps counting across adults and children. AdultView resets all three to 0, while
     * onCreate starts from their initial zero values.
     */
    private int runNumber = 0,runNumberAdult = 0,runNumberChild = 0;
    /**
     * Request code for the country-of-passport picker; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int REQUEST_CODE = 90;
    /**
     * Set by a passport row's click listener just before the picker opens. tagSelect is the array
     * slot, stored as that row's view id, and tagType is "Adult", "Child" or "" for the contact
     * row. createCotView reads both to decide where the picked country is stored.
     */
    private int tagSelect = 0;
    private String tagType = "";
    private String TextCountryCode,check = "";
    private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    private static Pattern pattern;
    private Matcher matcher;
    private ProgressHUD mProgressHUD;
    private Context mContext;
    /**
     * Both hold Hotel_Global.getInstance(). The first supplies the passport country list and the
     * preferred currency sent with the booking, the second the login state and the currency map
     * used for prices.
     */
    private Hotel_Global globalvariable,globalvariableHotel;
    private Hotel_ModelProfiles profilesModel;
    private JSONObject objProfiles;
    private Hotel_Preference preferHotel;
    /**
     * prefs is the store for recent tour bookings. recentList is loaded from it in onCreate and
     * passed back to saveRecentData when an allocation response carries a booking number.
     */
    private TourBooknum_Preference prefs;
    private String emailProfile;
    private JSONArray recentList;
    /**
     * Tags passed to the two input-row builders. Each tag selects which label and hint a row
     * shows, which filter it installs and which stored value it writes.
     */
    private String TAG_TITLE_NAME = "Title_Name", TAG_NAME = "Name", TAG_LASTNAME = "LastName", TAG_EMAIL = "Email", TAG_CONFRIMEMAIL = "Emailconfrim", TAG_PHONE = "Phone", TAG_COT = "Country_of_passport",
            TAG_AGE = "Age",
            TAG_TICK = "Tick";
    /**
     * validate is a field, so it keeps its previous value between taps of Next; each branch of the
     * validation chain assigns it before it is read. equalEmail is assigned only for a logged-in
     * user whose form passed validation, and the allocation callback reads it.
     */
    private Boolean validate = true,equalEmail;
    private int sumticket = 0;
    private TextView NameTextView,Terms_and_Conditions,Terms_and_Conditions2;
    private LinearLayout term_and_condition,fillview,fillText;
    private Toolbar toolbar;

    private String Textname;

    private String Textcountry;
    /**
     * Chooses the label of the next child block. onCreate sets it to false before child-bed blocks
     * and to true before extra-bed blocks. AdultView does not set it, so blocks rebuilt there
     * carry whichever value was set last.
     */
    private boolean ExtraBed = true;
    /**
     * Profile names copied into the contact form on its first build. Each is kept when
     * checkLanaguage finds it to consist of the letters a-z and A-Z alone, and is otherwise
     * replaced by an empty string.
     */
    private String Firstname="",Lastname="";
    /**
     * Becomes true after the first createContactView. Later rebuilds, triggered by a country pick,
     * fill the contact fields from the stored globals instead of the profile, so text the user has
     * typed is not replaced by profile data.
     */
    private boolean contactBuilt = false;

    /**
     * Passes the base context through LocaleHelper.onAttach with the language "en" before the
     * activity attaches it, so later resource lookups go through the context that helper returns.
     */
    @Override
    protected void attachBaseContext(Context mContext) {

        super.attachBaseContext(LocaleHelper.onAttach(mContext, "en"));
    }
    /**
     * Builds the screen in a fixed order: header and tour data, price table, contact block, the
     * hidden single-traveller block, the key lookup, the traveller blocks, the price rows and the
     * Next listener. createContactView computes SumTraveller, and the traveller loops test it, so
     * the contact block has to be built before those loops run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the layout inflated by
        // them is styled with it.
        this.setTheme(R.style.MyNoActionBarShadowTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_booking_stap1);

        getActionBar();
        global_Ticket = Ticket_Global.getInstance();
        globalvariable = Hotel_Global.getInstance();
        globalvariableTours = Tours_Global.getInstance();

        // The framework action bar gets an up button, a white split background, a transparent
        // icon, a white title rendered from HTML and a blue background. The home tap is handled in
        // onOptionsItemSelected.
        ActionBar actionBar1 = getActionBar();
        actionBar1.setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setHomeButtonEnabled(true);
        this.getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        this.getActionBar().setIcon(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        this.getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.Your_Details) + "</font>"));
        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // setSupportActionBar here resolves to the private method at the end of this class, whose
        // body is empty, so the toolbar is looked up but not installed as an action bar.
        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);

        factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recent bookings are loaded once here, and the same list object is later handed to
        // saveRecentData when an allocation response arrives.
        prefs = new TourBooknum_Preference();
        //  Load recent bookings
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_TOUR");
       Hotel_Debug.out("recentListTour :: " + recentList);

        // Global variable
        globalvariableHotel = Hotel_Global.getInstance();
        preferHotel = new Hotel_Preference();

        // The type row stays hidden on this screen. The header view is inflated into the "heard"
        // container and the flag ImageView is taken from that header.
        type = (RelativeLayout) findViewById(R.id.type);
        type.setVisibility(View.GONE);
        fillview = (LinearLayout) findViewById(R.id.heard);
        LayoutInflater   infl = getLayoutInflater();
        View headview = infl.inflate(R.layout.ticket_header_view, null);
        fillview.addView(headview);
        flag =  (ImageView) headview.findViewById(R.id.flag);
        int countryCode = 0;
        String image2;
        // Two sources feed the header. A tour reached from the deals search is read from
        // toursDealsAvailable, otherwise the tour at index TourID in toursAvailable. In both cases
        // getIdentifier maps the country code to a drawable of the same name, returning 0 when
        // none exists. The first photo is used, so the photo list must not be empty.
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals) {
            countryCode =  CMApplication.getContext().getResources().getIdentifier(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountryCode(), "drawable", "com.cyvezo.SyveLor");
            Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getAirlineIcon();
            image2 = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getPhotos().get(0);
            // Only the deals path copies the flight token into TourAuthorization; the list path
            // leaves the value it already holds. searchKeyPrice and run() both send this value as
            // the bearer token.
            Hotel_FileConfix_GetHotelsAvailable.TourAuthorization = Flights_FileConfix.getTokenAuthorization;
            Hotel_FileConfix_GetHotelsAvailable.TourAuthorization = Flights_FileConfix.getTokenAuthorization;
            Textname = Hotel_FileConfix_GetHotelsAvailable.TourDealsName;
            Textcountry = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountry();
            TextCountryCode = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountryCode();
        } else {
            countryCode =  CMApplication.getContext().getResources().getIdentifier(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountryCode(), "drawable", "com.cyvezo.SyveLor");
            Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getAirlineIcon();
            image2 = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getPhotos().get(0);
            Textname = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getName();
            Textcountry = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountry();
            TextCountryCode = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountryCode();
        }

        /*************************** GET DATA PROFILES ******************************/
        if (globalvariableHotel.StatusLogin) {
            objProfiles = preferHotel.loadDataJsonObject(Tour_booking_step1.this, "PROFILES_DATA");
            profilesModel = new Hotel_ModelProfiles(objProfiles);
            Hotel_Debug.out("EMAILLLL :: " + profilesModel.getEmail() );
            Hotel_Debug.out("EMAILLLL :: " + profilesModel.getFirstname() );
            Hotel_Debug.out("EMAILLLL :: " + profilesModel.getLastname() );
            profilesModel.getEmail();
            profilesModel.getTitlename();
            profilesModel.getFirstname();
            profilesModel.getLastname();
            profilesModel.getMobileNumber();


            emailProfile = profilesModel.getEmail();
        }
        // Shows the drawable found for the tour's country code above.
        flag.setImageResource(countryCode);


        // The price table reuses its ids: seniorPrice, AdultPrice and ChildPrice receive the
        // single, twin and triple bed prices, and the label views below are retitled to the three
        // bed types.
        table_pricedetail = (RelativeLayout) findViewById(R.id.table_pricedetail);
        View myTablePriceView = getLayoutInflater().inflate(R.layout.ticket_table_price_detail, null);
        this.table_pricedetail.addView(myTablePriceView);
        TextView priceSingle = (TextView) myTablePriceView.findViewById(R.id.seniorPrice);
        TextView priceTwin = (TextView) myTablePriceView.findViewById(R.id.AdultPrice);
        TextView priceTriple = (TextView) myTablePriceView.findViewById(R.id.ChildPrice);
        TextView  totalPrice = (TextView) myTablePriceView.findViewById(R.id.totalPrice);

        // SumTourPrice is parsed as a double, converted into the user's currency by RateCurency
        // and printed with grouping and no decimals by formatterbuble. Example: a converted
        // 12345.6 shows as "12,346".
        totalPrice.setText(formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.SumTourPrice))));
        TextView  cur = (TextView) myTablePriceView.findViewById(R.id.cur);
        cur.setText(UnitCurrency());
        TextView single = (TextView) myTablePriceView.findViewById(R.id.price);
        single.setText(getResources().getString(R.string.Single_Bed));
        TextView twin = (TextView) myTablePriceView.findViewById(R.id.shipingPrice);
        twin.setText(getResources().getString(R.string.Twin_Bed));
        TextView triple = (TextView) myTablePriceView.findViewById(R.id.sumprice);
        triple.setText(getResources().getString(R.string.Triple_Bed));

        layoutA = (RelativeLayout)myTablePriceView.findViewById(R.id.layoutAdult);
        layoutC = (RelativeLayout)myTablePriceView.findViewById(R.id.layoutChild);
        layoutS = (RelativeLayout)myTablePriceView.findViewById(R.id.layoutSenior);
        layoutPackageChild = (RelativeLayout)myTablePriceView.findViewById(R.id.layoutPackageChild);
        layoutPackageAdult = (RelativeLayout)myTablePriceView.findViewById(R.id.layoutPackageAdult);
        senior ="";
        adult = "";
        child ="";
        // Two rows with fixed bulleted text are inflated from fill_price and appended to the
        // remark area below the price table.
        View myfill = getLayoutInflater().inflate(R.layout.fill_price, null);
        layout = (LinearLayout)myTablePriceView.findViewById(R.id.layout);
        remark = (LinearLayout)findViewById(R.id.remark);
        TextView tv = (TextView) myfill.findViewById(R.id.sumprice);
        tv.setText("\u25cf \u0e04\u0e48\u0e32\u0e18\u0e23\u0e23\u0e21\u0e40\u0e19\u0e35\u0e22\u0e21\u0e0a\u0e33\u0e23\u0e30\u0e1a\u0e31\u0e15\u0e23\u0e40\u0e04\u0e23\u0e14\u0e34\u0e15");
        remark.addView(myfill);
        View myRemark = getLayoutInflater().inflate(R.layout.fill_price, null);
        TextView Remark = (TextView) myRemark.findViewById(R.id.sumprice);
        Remark.setText("\u25cf \u0e40\u0e23\u0e32\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e15\u0e31\u0e4b\u0e27\u0e2d\u0e34\u0e40\u0e25\u0e47\u0e01\u0e17\u0e23\u0e2d\u0e19\u0e34\u0e01\u0e2a\u0e4c\u0e44\u0e1b\u0e22\u0e31\u0e07\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e4c\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13");
        remark.addView(myRemark);

        table_Travellerdetail = (LinearLayout) findViewById(R.id.table_Travellerdetail);

        table_contactdetail = (LinearLayout) findViewById(R.id.table_contactdetail);
        // TourListData is emptied each time this screen is created.
        Hotel_FileConfix_GetHotelsAvailable.TourListData.clear();
        myTableContectView = getLayoutInflater().inflate(R.layout.table_gray, null);

        // Titles offered in the contact spinner. TourContactTitle starts as "Mr", and dataAdapter
        // must exist before createContactView, which attaches it to the contact spinner.
        List<String> listTitle = new ArrayList<>();
        listTitle.add("Mr");
        listTitle.add("Ms");
        Hotel_FileConfix_GetHotelsAvailable.TourContactTitle = "Mr";
        dataAdapter = new ArrayAdapter<String>(Tour_booking_step1.this, R.layout.spinner_text, listTitle);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Besides building the contact block, this call computes SumTraveller and publishes it in
        // SumTourTraveller; the traveller loops below test that value.
        createContactView();

        // A hidden traveller block bound to adult slot 1, with name and last name fields. The
        // single-traveller checkbox in createContactView toggles its visibility, and createCotView
        // re-adds it after clearing the traveller container.
        myTableContectViewYoursalft = getLayoutInflater().inflate(R.layout.table_gray, null);
        textTitle = (TextView) myTableContectViewYoursalft.findViewById(R.id.textTitle);
        textTitle.setText("Traveller Information");
        contactYoursalft = (LinearLayout) myTableContectViewYoursalft.findViewById(R.id.contact);
        table_Travellerdetail.addView(myTableContectViewYoursalft);
        myTableContectViewYoursalft.setVisibility(View.GONE);
        typeTraveller = (TextView) myTableContectViewYoursalft.findViewById(R.id.typeTraveller);
        typeTraveller.setVisibility(View.VISIBLE);

        View nameInput = createInputTextView(getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1],getString(R.string.Name) , 1, "Please input alphabet characters only.", TAG_NAME, 1,"Adult");
        contactYoursalft.addView(nameInput);
        View lastNameInput = createInputTextView(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1],getString(R.string.LastName) , 1, "Please input alphabet characters only.", TAG_LASTNAME, 1,"Adult");
        contactYoursalft.addView(lastNameInput);


        dropdownView = (LinearLayout)myTableContectView.findViewById(R.id.dropdownView);
        Next = (Button) findViewById(R.id.Next);
        Image = (ImageView) findViewById(R.id.Image);
        name = (TextView) findViewById(R.id.name);
        country = (TextView) findViewById(R.id.country);
        date = (TextView) findViewById(R.id.date);
        // The date comes from TourDate; name and country come from the values read by the branch
        // above.
        date.setText(Hotel_FileConfix_GetHotelsAvailable.TourDate);
        name.setText(Textname);
        country.setText(Textcountry);
        // Starts the asynchronous key lookup. The call returns at once and the keys arrive later
        // on a background thread, so they are not yet present while the rest of onCreate runs.
        try {
            searchKeyPrice(Hotel_FileConfix_GetHotelsAvailable.TourAuthorization);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // TextType decides how traveller blocks are laid out here and in AdultView, and which
        // arrays the Next handler fills with defaults.
        if (Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals) {
            TextType = Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getTourType();
            country.setText(Hotel_FileConfix_GetHotelsAvailable.toursDealsAvailable.getCountry());
        } else {
            TextType = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getTourType();
            country.setText(Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(Hotel_FileConfix_GetHotelsAvailable.TourID).getCountry());
        }

        Hotel_Debug.out("TextType:step1:"+TextType);
        // Traveller blocks are created only when more than one traveller is booked; with one
        // traveller the contact person, or the hidden block above, stands for that traveller.
        // Package tours number adults and children separately from 1. Other tours append single,
        // twin and triple adults, then child-bed and extra-bed children, with slots counted per
        // kind and the shown number running on. Example: 1 single, 2 twin and 1 child give adult
        // slots 1 to 3 labelled 1 to 3 and child slot 1 labelled 4.
        if (TextType.equals("package")) {
            Hotel_Debug.out("HEREPACKAGE");
            if (SumTraveller > 1) {
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull; iii++){
                    createAdultView(iii,iii);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperChildFull; iii++) {
                    createChildView(iii,iii);
                }
            }
        }else {
            Hotel_Debug.out("HEREfullboard2");
            if (SumTraveller > 1) {
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperSingle; iii++){
                    Hotel_Debug.out("Number:"+runNumber);
                    runNumberAdult++;
                    runNumber++;
                    createAdultView(runNumberAdult,runNumber);
                    Hotel_Debug.out("countryText ::" + countryText);

                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperTwin; iii++){
                    Hotel_Debug.out("Number:"+runNumber);
                    runNumber++;
                    runNumberAdult++;
                    Hotel_Debug.out("2runNumber:"+runNumber);
                    createAdultView(runNumberAdult,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperTriple; iii++){
                    Hotel_Debug.out("Number:"+runNumber);
                    runNumber++;
                    runNumberAdult++;
                    Hotel_Debug.out("3runNumber:"+runNumber);
                    createAdultView(runNumberAdult,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperChild; iii++){
                    // ExtraBed is set before each child block so that createChildView labels
                    // blocks from this loop as child beds and those from the next loop as extra
                    // beds.
                    ExtraBed = false;
                    Hotel_Debug.out("Number:"+runNumber);
                    runNumber++;
                    runNumberChild++;
                    Hotel_Debug.out("4runNumber:"+runNumber);
                    createChildView(runNumberChild,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra; iii++){
                    Hotel_Debug.out("Number:"+runNumber);
                    ExtraBed = true;
                    runNumber++;
                    runNumberChild++;
                    Hotel_Debug.out("5runNumber:"+runNumber);
                    createChildView(runNumberChild,runNumber);
                }
            }
        }
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.StepperSingle:"+Hotel_FileConfix_GetHotelsAvailable.StepperSingle);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.StepperTwin:"+Hotel_FileConfix_GetHotelsAvailable.StepperTwin);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.StepperChildFull:"+Hotel_FileConfix_GetHotelsAvailable.StepperChildFull);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull:"+Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull);
        // Each price row is shown when its stepper count is above zero and hidden otherwise. The
        // shown price is the unit price converted by RateCurency, prefixed with the currency name
        // from UnitCurrency.
        if (Hotel_FileConfix_GetHotelsAvailable.StepperSingle > 0){
            layoutS.setVisibility(View.VISIBLE);
            String price = UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.SinglePrice)));
            priceSingle.setText(price);
        }else{
            layoutS.setVisibility(View.GONE);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull > 0) {
            layoutPackageAdult.setVisibility(View.VISIBLE);
            TextView textAdult = (TextView) myTablePriceView.findViewById(R.id.TextAdult);
            TextView priceAdult = (TextView) myTablePriceView.findViewById(R.id.PriceAdult);
            textAdult.setText(getString(R.string.Adult));
            String price = UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.StepperAdultFullPrice)));
            priceAdult.setText(price);
        }else{
            layoutPackageAdult.setVisibility(View.GONE);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperChildFull > 0) {
            layoutPackageChild.setVisibility(View.VISIBLE);
            TextView textChild = (TextView) myTablePriceView.findViewById(R.id.TextChild);
            TextView priceChild = (TextView) myTablePriceView.findViewById(R.id.PriceChild);
            textChild.setText(getString(R.string.Child));
            String price = UnitCurrency() + " " + formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice)));
            priceChild.setText(price);
        }else{
            layoutPackageChild.setVisibility(View.GONE);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperTwin > 0){
            layoutA.setVisibility(View.VISIBLE);
            String price = UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TwinPrice)));
            priceTwin.setText(price);
        }else{
            layoutA.setVisibility(View.GONE);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperTriple > 0){
            layoutC.setVisibility(View.VISIBLE);
            String price = UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.TriplePrice)));
            priceTriple.setText(price);
        }else{
            layoutC.setVisibility(View.GONE);
        }

        // Child and extra-bed prices have no fixed row in the table, so a fill_price row is
        // inflated and appended to the layout container when their count is above zero.
        if (Hotel_FileConfix_GetHotelsAvailable.StepperChild > 0){
            View child = getLayoutInflater().inflate(R.layout.fill_price, null);
            TextView textChild = (TextView) child.findViewById(R.id.sumprice);
            TextView Child = (TextView) child.findViewById(R.id.ChildPrice);
            String show = UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.ChildPrice)));
            Child.setText(show);
            textChild.setText(getResources().getString(R.string.Child_Bed));
            layout.addView(child);
        }

        if (Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra > 0){
            View child = getLayoutInflater().inflate(R.layout.fill_price, null);
            TextView textChild = (TextView) child.findViewById(R.id.sumprice);
            TextView Child = (TextView) child.findViewById(R.id.ChildPrice);
            String show = UnitCurrency()+" "+formatterbuble(RateCurency(Double.valueOf(Hotel_FileConfix_GetHotelsAvailable.ChildExtraPrice)));
            Child.setText(show);
            textChild.setText(getResources().getString(R.string.ExtraChild_Bed));
            layout.addView(child);
        }

        // load tour image
        Glide.with(Tour_booking_step1.this)
                .load(image2)
                .placeholder(R.mipmap.ic_launcher)
                .into(Image);

        // Next runs in phases. It resets the Tours_Global counters, fills default titles and empty
        // strings into the traveller arrays, validates contact and traveller data with one toast
        // for the first failure, and, when everything passes, calls run() to post the allocation.
        Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult:"+Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.sizeTourChild:"+Hotel_FileConfix_GetHotelsAvailable.sizeTourChild);
                clearValue();
                // For "full board" tours the loops cover sizeTourAdult and sizeTourChild; every
                // other type, package included, uses StepperAdultFull and StepperChildFull. run()
                // updates sizeTourAdult later in this handler, so these loops use the value it
                // held before this tap. A missing title becomes "Mr" so that the slot carries a
                // title into run().
                if (TextType.equals("full board")){
                    Hotel_Debug.out("case fullboard");
                    for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult; i++){
                        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] == null || Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] = "Mr";
                        }
                        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i] == null || Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i] = "";
                        }
                        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i] == null || Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i] ="";
                        }
                        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i] == null || Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i] = "";
                        }
                        Hotel_Debug.out("guest["+i+"][title]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i]);
                        Hotel_Debug.out("guest["+i+"][firstname]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i]);
                        Hotel_Debug.out("guest["+i+"][lastname]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i]);
                        Hotel_Debug.out("guest["+i+"][countryOfPassport]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i]);
                        Hotel_Debug.out("guest["+i+"][key]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[i]);
                    }
                    // In the full-board branch a null passport code for a child becomes "", which
                    // the child check further down reports as an invalid country of passport.
                    for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourChild; i++) {
                        if (Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] == null || Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] = "Mr";
                        }
                        if (Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i] == null ){
                            Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i] = "";
                        }
                        Hotel_Debug.out("Cotfull board:: "+Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i]);
                        Hotel_Debug.out("guest["+i+"][title]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i]);
                        Hotel_Debug.out("guest["+i+"][firstname]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourName[i]);
                        Hotel_Debug.out("guest["+i+"][lastname]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[i]);
                        Hotel_Debug.out("guest["+i+"][countryOfPassport]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i]);
                        Hotel_Debug.out("guest["+i+"][ChildTourAge]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[i]);
                        Hotel_Debug.out("guest["+i+"][key]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourKey[i]);
                    }
                }else {
                    for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull; i++){
                        Hotel_Debug.out("case package");
                        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] == null || Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i] = "Mr";
                        }
                        Hotel_Debug.out("xguest["+i+"][title]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[i]);
                        Hotel_Debug.out("xguest["+i+"][firstname]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i]);
                        Hotel_Debug.out("xguest["+i+"][lastname]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i]);
                        Hotel_Debug.out("xguest["+i+"][countryOfPassport]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i]);
                        Hotel_Debug.out("xguest["+i+"][key]"+Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[i]);
                    }
                    for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.StepperChildFull; i++) {
                        if (Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] == null || Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] == ""){
                            Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i] = "Mr";
                        }
                        Hotel_Debug.out("xguest["+i+"][title]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[i]);
                        Hotel_Debug.out("xguest["+i+"][firstname]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourName[i]);
                        Hotel_Debug.out("xguest["+i+"][lastname]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[i]);
                        Hotel_Debug.out("xguest["+i+"][countryOfPassport]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i]);
                        Hotel_Debug.out("xguest["+i+"][ChildTourAge]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[i]);
                        Hotel_Debug.out("xguest["+i+"][key]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourKey[i]);
                    }
                }
                // The pattern is compiled on each tap, and the matcher is prepared against the
                // current contact email before the chain below tests it.
                pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);

                if (Hotel_FileConfix_GetHotelsAvailable.TourContactName == "" || Hotel_FileConfix_GetHotelsAvailable.TourContactName.equals(null) || Hotel_FileConfix_GetHotelsAvailable.TourContactName.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (Hotel_FileConfix_GetHotelsAvailable.TourContactLastName == "" || Hotel_FileConfix_GetHotelsAvailable.TourContactLastName.equals(null) || Hotel_FileConfix_GetHotelsAvailable.TourContactLastName.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                }else if (Hotel_FileConfix_GetHotelsAvailable.TourContactEmail == "" || Hotel_FileConfix_GetHotelsAvailable.TourContactEmail.equals(null) || Hotel_FileConfix_GetHotelsAvailable.TourContactEmail.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                }else if (!matcher.matches()) {
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactEmail::" + Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
                    Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                }  else if (Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail == "" || Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail.equals(null) || Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail.length() < 1) {
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail:" + Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail);
                    Toast.makeText(getApplicationContext(), getString(R.string.Email_confirm_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                }else if (!Hotel_FileConfix_GetHotelsAvailable.TourContactEmail.equals(Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail)) {
                    Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactEmail::" + Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
                    Toast.makeText(getApplicationContext(), getString(R.string.contain_a_valid_email_address), Toast.LENGTH_LONG).show();
                    validate = false;
                }else if (Hotel_FileConfix_GetHotelsAvailable.TourContactphone == "" || Hotel_FileConfix_GetHotelsAvailable.TourContactphone.equals(null) || Hotel_FileConfix_GetHotelsAvailable.TourContactphone.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (Hotel_FileConfix_GetHotelsAvailable.TourContactphone.length() < 8) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                }else if (!Hotel_FileConfix_GetHotelsAvailable.TourContactphone.matches("[0-9]+")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
                    validate = false;
                }else{
                    // These log lines read indices 0 to 2 of both passport arrays, so those arrays
                    // must have at least three slots.
                    Hotel_Debug.out("ChildSize:: "+Hotel_FileConfix_GetHotelsAvailable.sizeTourChild);
                    Hotel_Debug.out("AdultSize:: "+Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult);
                    Hotel_Debug.out("ChildTourCot:: "+Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[0]);
                    Hotel_Debug.out("ChildTourCot:: "+Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[1]);
                    Hotel_Debug.out("ChildTourCot:: "+Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[2]);
                    Hotel_Debug.out("AdultTourCot:: "+Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[0]);
                    Hotel_Debug.out("AdultTourCot:: "+Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[1]);
                    Hotel_Debug.out("AdultTourCot:: "+Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[2]);
                    Boolean validateChild =true;
                    Boolean validateAdult =true;
                    // Child checks run when there is at least one child, adult checks only when
                    // there is more than one adult. Each loop stops at the first empty field and
                    // shows a single toast.
                    if (Hotel_FileConfix_GetHotelsAvailable.sizeTourChild>0){
                        for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourChild; i++){
                            if(Hotel_FileConfix_GetHotelsAvailable.ChildTourName[i] == null || Hotel_FileConfix_GetHotelsAvailable.ChildTourName[i].equals("")){
                                Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
                                validate = false;
                                validateChild = validate;
                                break;
                            }else if(Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[i] == null || Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[i].equals("")){
                                Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
                                validate = false;
                                validateChild = validate;
                                break;
                            }else if(Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[i] == null || Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[i].equals("")){
                                Toast.makeText(getApplicationContext(),getString(R.string.enter_age), Toast.LENGTH_LONG).show();
                                validate = false;
                                validateChild = validate;
                                break;
                            }else if(Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i].equals("") || Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[i] == null){
                                Toast.makeText(getApplicationContext(),getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();
                                validate = false;
                                validateChild = validate;
                                break;
                            }else{
                                validate = true;
                                validateChild = validate;
                            }
                        }
                    }else{
                        validate = true;
                        validateChild = validate;
                    }

                    if (Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult>1){
                        for (int i=1; i<=Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult; i++){
                            if(Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i].equals("") || Hotel_FileConfix_GetHotelsAvailable.AdultTourName[i] == null){
                                Toast.makeText(getApplicationContext(),getString(R.string.Name_is_invalid), Toast.LENGTH_SHORT).show();
                                validate = false;
                                validateAdult = validate;
                                break;
                            }else if(Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i].equals("") || Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[i] == null){
                                Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_SHORT).show();
                                validate = false;
                                validateAdult = validate;
                                break;
                            }else if(Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i].equals("") || Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[i] == null){
                                Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_SHORT).show();
                                validate = false;
                                validateAdult = validate;
                                break;
                            }else{
                                validate = true;
                                validateAdult = validate;
                            }
                        }
                    }else{
                        validate = true;
                        validateAdult = validate;
                    }
                    // The result is the conjunction of the child and adult checks, so a failure in
                    // either kind blocks the booking even if the other passed.
                    validate = validateChild && validateAdult;
                }

                // The contact title is read again from the spinner just before sending, so run()
                // uses the visible selection whatever the listener last stored.
                Hotel_FileConfix_GetHotelsAvailable.TourContactTitle = spinner.getSelectedItem().toString();

                // run() only enqueues the request; moving to the next step happens in its
                // callback. For a logged-in user equalEmail records whether the contact email
                // equals the profile email, and that callback uses it to decide whether the
                // booking number is saved to the recent list.
                if (validate) {
                    Hotel_Debug.out("validatenow ::" + String.valueOf(validate));

                    try {
                        run(Hotel_FileConfix_GetHotelsAvailable.TourAuthorization);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (globalvariableHotel.StatusLogin) {
                        equalEmail = emailProfile.equals(Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
                        Hotel_Debug.out("Status :: " + String.valueOf(equalEmail));
                    }
                }
            }
        });

        // Fonts in the action bar are overridden through the view returned by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }
    /**
     * Resolves the framework id named action_bar_container at runtime and searches the window's
     * decor view for it; the returned view is whatever that search finds.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Called with the code returned by the country picker. It clears both containers, looks the
     * code up in CountryOfPassportList, and stores the country name and code in the adult slot,
     * child slot or contact fields chosen by tagType and tagSelect. It then rebuilds the contact
     * block, re-adds the single-traveller block and rebuilds the traveller blocks from the arrays,
     * so the new country name appears in the right row. When the lookup returns null nothing is
     * stored, but the views are still rebuilt.
     */
    private void createCotView(String code) {
        table_contactdetail.removeAllViews();
        table_Travellerdetail.removeAllViews();
        HashMap getcontry = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList, code);
        Hotel_Debug.out("inThiscasee :: "+getcontry);
        if (getcontry != null) {
            String nameCountry  = (String) getcontry.get("name");
            String codeCountry = (String) getcontry.get("Code2A");

            if (tagType.equals("Adult")) {
                Hotel_Debug.out("HEREEE");
                Hotel_Debug.out("backFromCountry :: ");
                Hotel_Debug.out("nameCountryAdult::" + nameCountry);
                Hotel_Debug.out("tagSelectAdult::" + tagSelect);
                Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[tagSelect] = nameCountry;
                Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[tagSelect] = codeCountry;
                // contactTextAdult points at the country text of the most recently built adult
                // block, not necessarily the tapped one; the rebuild at the end of this method
                // shows the stored name in the correct row.
                contactTextAdult.setText(Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[tagSelect]);
                Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[tagSelect]" + Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[tagSelect]);
            }else if (tagType.equals("Child")){
                Hotel_Debug.out("nameCountryChild::" + nameCountry);
                Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[tagSelect] = nameCountry;
                Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[tagSelect] = codeCountry;
                contactTextChild.setText(Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[tagSelect]);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ChildTourName[tagSelect]" + Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[tagSelect]);
            }else{
                Hotel_Debug.out("nameCountryContact::" + nameCountry);
                Hotel_FileConfix_GetHotelsAvailable.TourContactCountry = codeCountry;
                Hotel_FileConfix_GetHotelsAvailable.TourContactCountryName = nameCountry;
                showTextcountry.setText(nameCountry);
            }
        }
        createContactView();
        table_Travellerdetail.addView(myTableContectViewYoursalft);
        AdultView();
    }

    /**
     * Counts matches of a single ASCII letter and returns true when that count equals the length,
     * that is when every character is a-z or A-Z. Example: "Anna" has 4 matches for length 4 and
     * passes, while "Anne-Marie" has 9 for length 10 and fails. An empty string gives 0 for 0 and
     * passes; value must not be null.
     */
    private Boolean checkLanaguage(String value) {
        String patternLetter = "[a-zA-Z]";
        Pattern pattern2 = Pattern.compile(patternLetter);
        Matcher resultValue = pattern2.matcher(value);
        int i = 0;
        Hotel_Debug.out("INPUT :: "+  value.length() );
        while (resultValue.find()) {
            i++;
        }
        if (value.length() == i) {
            Hotel_Debug.out("VALUE IS TRUE "+ i + " : " + value.length());
            return true;
        } else {
            Hotel_Debug.out("VALUE IS FALSE "+ i + " : " + value.length());
            return false;
        }
    }

    /**
     * Builds the contact block and appends it to table_contactdetail: name and email fields, phone
     * and country, the special-request and single-traveller checkboxes, the title spinner and the
     * passport row. It also recomputes SumTraveller. Each call inflates fresh views, so
     * createCotView clears the container before calling it again.
     */
    private void createContactView() {
        myTableContectView = getLayoutInflater().inflate(R.layout.table_gray, null);
        detailscontact = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);
        showTextcountry = (TextView) myTableContectView.findViewById(R.id.country);
        table_contactdetail.addView(myTableContectView);
        LinearLayout contactLayout = (LinearLayout) myTableContectView.findViewById(R.id.contact);

        // On the first build for a logged-in user the profile supplies names and email, with the
        // email used for both email fields, and ContactcreateInputTextView writes these values
        // into the contact globals. Every later build reads the globals back, keeping what the
        // user typed.
        if(globalvariableHotel.StatusLogin && !contactBuilt) {

            if (checkLanaguage(profilesModel.getFirstname())){
                Firstname = profilesModel.getFirstname();
            }else {
                Firstname = "";
            }

            if (checkLanaguage(profilesModel.getLastname())){
                Lastname = profilesModel.getLastname();
            }else {
                Lastname = "";
            }

            View name = ContactcreateInputTextView(getString(R.string.Name), Firstname, getString(R.string.Name), 1, "Please input alphabet characters only.", TAG_NAME, 0);
            contactLayout.addView(name);
            Hotel_Debug.out("NAMEEEE :: " + Hotel_FileConfix_GetHotelsAvailable.TourContactName);
            View lastName = ContactcreateInputTextView(getString(R.string.LastName), Lastname, getString(R.string.LastName), 1, "Please input alphabet characters only.", TAG_LASTNAME, 0);
            contactLayout.addView(lastName);
            View email = ContactcreateInputTextView(getString(R.string.Email), profilesModel.getEmail(), getString(R.string.Email), 1, "Please enter a valid email address.", TAG_EMAIL, 0);
            contactLayout.addView(email);
            View emailconfrim = ContactcreateInputTextView(getString(R.string.flight_email_confrim), profilesModel.getEmail(), getString(R.string.flight_email_confrim), 1, "Please enter a valid email address.", TAG_CONFRIMEMAIL, 0);
            contactLayout.addView(emailconfrim);
        }else{
            View name = ContactcreateInputTextView(getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.TourContactName, getString(R.string.Name), 1, "Please input alphabet characters only.", TAG_NAME, 0);
            contactLayout.addView(name);
            Hotel_Debug.out("NAMEEEE :: " + Hotel_FileConfix_GetHotelsAvailable.TourContactName);
            View lastName = ContactcreateInputTextView(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.TourContactLastName, getString(R.string.LastName), 1, "Please input alphabet characters only.", TAG_LASTNAME, 0);
            contactLayout.addView(lastName);
            View email = ContactcreateInputTextView(getString(R.string.Email), Hotel_FileConfix_GetHotelsAvailable.TourContactEmail, getString(R.string.Email), 1, "Please enter a valid email address.", TAG_EMAIL, 0);
            contactLayout.addView(email);
            View emailconfrim = ContactcreateInputTextView(getString(R.string.flight_email_confrim), Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail, getString(R.string.flight_email_confrim), 1, "Please enter a valid email address.", TAG_CONFRIMEMAIL, 0);
            contactLayout.addView(emailconfrim);
        }
        contactBuilt = true;

        // Phone uses the stored global in both cases. ContactcreateInputTextView does not write it
        // at build time, so TourContactphone changes only when the user types.
        View phone = ContactcreateInputTextView(getString(R.string.Phone), Hotel_FileConfix_GetHotelsAvailable.TourContactphone, getString(R.string.Phone), 3, "Please input numeric characters only.", TAG_PHONE, 0);
        contactLayout.addView(phone);
        Hotel_Debug.out("Tourcountryname :: " + Hotel_FileConfix_GetHotelsAvailable.TourContactCountryName);
        TextView country = (TextView)myTableContectView.findViewById(R.id.country);
        country.setText(Hotel_FileConfix_GetHotelsAvailable.TourContactCountryName);

        // The special-requests view is inflated anew on every build, and its checkboxes take their
        // checked state from show and showYoursalft so that a rebuild after a country pick keeps
        // what the user chose.
        spacial = (LinearLayout) myTableContectView.findViewById(R.id.spacial);
        mySpecail = getLayoutInflater().inflate(R.layout.special_requests, null);
        Yoursalft = (CheckBox) mySpecail.findViewById(R.id.Yoursalft);
        radioAdd = (CheckBox) mySpecail.findViewById(R.id.radioAdd);
        txtinput =  (FormEditText)mySpecail.findViewById(R.id.txtinput);
        fillText =  (LinearLayout) mySpecail.findViewById(R.id.fillText);
        fillText.setVisibility(View.GONE);

        spacial.addView(mySpecail);

        if (show) {
            radioAdd.setChecked(true);
        } else {
            radioAdd.setChecked(false);
        }

        if (showYoursalft) {
            Yoursalft.setChecked(true);
            fillText.setVisibility(View.VISIBLE);
        } else {
            Yoursalft.setChecked(false);
        }

        // Each tap flips show and shows or hides the request text area; unchecking also empties
        // TourspecialRequests.
        radioAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                show = !show;
                if (show) {
                    fillText.setVisibility(View.VISIBLE);
                } else {
                    fillText.setVisibility(View.GONE);
                    Hotel_FileConfix_GetHotelsAvailable.TourspecialRequests = "";
                }
            }

        });

        // SumTraveller adds all seven stepper counts. Example: 1 twin and 1 child bed give 2, so
        // traveller blocks are built, while a booking of one single bed gives 1 and the contact
        // block stands for the traveller. The sum is also published in SumTourTraveller.
        SumTraveller = (Hotel_FileConfix_GetHotelsAvailable.StepperSingle+Hotel_FileConfix_GetHotelsAvailable.StepperTwin+
                Hotel_FileConfix_GetHotelsAvailable.StepperTriple+Hotel_FileConfix_GetHotelsAvailable.StepperChild+
                Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra+ Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull+Hotel_FileConfix_GetHotelsAvailable.StepperChildFull);

        Hotel_FileConfix_GetHotelsAvailable.SumTourTraveller = SumTraveller;

        Hotel_Debug.out("SumTraveller::"+SumTraveller);
        // With one traveller the checkbox shows or hides the hidden traveller block and sets
        // TourContactYousalf. With more, ticking and unticking both copy the contact title, names
        // and country into adult slot 1 and rebuild the traveller blocks without the hidden block,
        // so the first adult shows the contact's data; a toast shows the contact email.
        if (SumTraveller ==  1 ){
            Yoursalft.setText(getString(R.string.for_someone_else));
            Yoursalft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showYoursalft = !showYoursalft;
                    if (showYoursalft) {
                        Hotel_FileConfix_GetHotelsAvailable.TourContactYousalf = true;
                        myTableContectViewYoursalft.setVisibility(View.VISIBLE);
                    } else {
                        Hotel_FileConfix_GetHotelsAvailable.TourContactYousalf = false;
                        myTableContectViewYoursalft.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            Hotel_Debug.out("SumTraveller2::"+SumTraveller);
            Yoursalft.setText(getString(R.string.booking_for_me));
            Yoursalft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showYoursalft = !showYoursalft;
                    if (showYoursalft) {
                        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:1:"+Hotel_FileConfix_GetHotelsAvailable.TourContactTitle);
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactTitle;
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactName;
                        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactEmail::" + Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
                        Toast.makeText(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.TourContactEmail, Toast.LENGTH_SHORT).show();
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactLastName;
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactCountry;

                        table_Travellerdetail.removeAllViews();
                        AdultView();
                    }else{
                        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:2:"+Hotel_FileConfix_GetHotelsAvailable.TourContactTitle);
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactTitle;
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactName;
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactLastName;
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[1] = Hotel_FileConfix_GetHotelsAvailable.TourContactCountry;
                        Toast.makeText(getApplicationContext(), Hotel_FileConfix_GetHotelsAvailable.TourContactEmail, Toast.LENGTH_SHORT).show();


                        table_Travellerdetail.removeAllViews();
                        AdultView();
                    }
                }
            });
        }

        // The contact spinner restores the saved index TourContactTitleposition, and its listener
        // stores both the index and the title text so that a rebuilt block selects the same title.
        spinner = (Spinner)myTableContectView.findViewById(R.id.sex);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(Hotel_FileConfix_GetHotelsAvailable.TourContactTitleposition);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Hotel_FileConfix_GetHotelsAvailable.TourContactTitleposition = i;
                Hotel_Debug.out("positionSpinner :: "+i);
                Hotel_FileConfix_GetHotelsAvailable.TourContactTitle = spinner.getSelectedItem().toString();
                Hotel_Debug.out("spinnerItem :: "+spinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the contact's passport row clears tagType, so createCotView writes the picked
        // country into the contact fields, then opens the picker with REQUEST_CODE.
        layoutPassport = (LinearLayout)myTableContectView.findViewById(R.id.layoutPassport);
        layoutPassport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                check = "contact";
                tagType = "";
                Hotel_Debug.out("clickCONTACT");
                Intent i = new Intent(Tour_booking_step1.this, Hotel_ListViewCountryPaasport.class);
                i.putExtra("CodeCountry","thailand");
                startActivityForResult(i, REQUEST_CODE);
            }
        });
    }

    /**
     * Rebuilds the traveller blocks with the same layout rules as onCreate, after resetting the
     * three counters and recomputing SumTraveller. It only appends to table_Travellerdetail, so
     * callers clear that container first.
     */
    private void AdultView() {

        Hotel_Debug.out("SumTravellerrrr :: " + SumTraveller);
        runNumberAdult = 0;
        runNumberChild = 0;
        runNumber = 0;

        SumTraveller = (Hotel_FileConfix_GetHotelsAvailable.StepperSingle+Hotel_FileConfix_GetHotelsAvailable.StepperTwin+
                Hotel_FileConfix_GetHotelsAvailable.StepperTriple+Hotel_FileConfix_GetHotelsAvailable.StepperChild+
                Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra+ Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull+Hotel_FileConfix_GetHotelsAvailable.StepperChildFull);

        Hotel_FileConfix_GetHotelsAvailable.SumTourTraveller = SumTraveller;


        Hotel_Debug.out("Hereeeeeee1");
        if (TextType.equals("package")) {
            if (SumTraveller > 1) {
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull; iii++){
                    Hotel_Debug.out("iii :: "+iii);
                    createAdultView(iii,iii);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperChildFull; iii++) {
                    createChildView(iii,iii);
                }
            }
        }else {
            Hotel_Debug.out("Hereeeeeee2");
            if (SumTraveller > 1) {
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperSingle; iii++){
                    Hotel_Debug.out("NumberrAdultView:"+runNumber);
                    runNumberAdult++;
                    runNumber++;
                    createAdultView(runNumberAdult,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperTwin; iii++){
                    Hotel_Debug.out("AdultViewNumber:"+runNumber);
                    runNumber++;
                    runNumberAdult++;
                    Hotel_Debug.out("AdultView2runNumber:"+runNumber);
                    createAdultView(runNumberAdult,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperTriple; iii++){
                    Hotel_Debug.out("AdultViewNumber:"+runNumber);
                    runNumber++;
                    runNumberAdult++;
                    Hotel_Debug.out("AdultView3runNumber:"+runNumber);
                    createAdultView(runNumberAdult,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperChild; iii++){
                    Hotel_Debug.out("AdultViewNumber:"+runNumber);
                    runNumber++;
                    runNumberChild++;
                    Hotel_Debug.out("4runNumber:"+runNumber);
                    createChildView(runNumberChild,runNumber);
                }
                for (int iii=1; iii<=Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra; iii++){
                    Hotel_Debug.out("AdultViewNumber:"+runNumber);
                    runNumber++;
                    runNumberChild++;
                    Hotel_Debug.out("5runNumber:"+runNumber);
                    createChildView(runNumberChild,runNumber);
                }
            }
        }

    }

    /**
     * Builds one adult block bound to array slot runnumber and labelled with display number ii.
     * Null name, last name and title slots become "" first so the input rows receive non-null
     * text. The passport row gets the slot as its view id and "Adult" as its tag, which its click
     * listener copies into tagSelect and tagType before opening the picker.
     */
    private void createAdultView(final int runnumber, int ii) {
        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourName[runnumber]  == null){
            Hotel_FileConfix_GetHotelsAvailable.AdultTourName[runnumber] = "";
        }
        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[runnumber]  == null){
            Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[runnumber] = "";
        }
        if (Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[runnumber]  == null){
            Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[runnumber] = "";
        }
        Hotel_Debug.out("runnumber :: "+runnumber);
        Hotel_Debug.out("number :: "+ii);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.AdultTourName[runnumber]:"+Hotel_FileConfix_GetHotelsAvailable.AdultTourName[runnumber]);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[runnumber]:"+Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[runnumber]);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[runnumber]:"+Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[runnumber]);
        myTableContectViewA = getLayoutInflater().inflate(R.layout.table_gray, null);
        LinearLayout contactA = (LinearLayout) myTableContectViewA.findViewById(R.id.contact);
        contactTextAdult = (TextView)myTableContectViewA.findViewById(R.id.country);
        View nameView = createInputTextView(getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.AdultTourName[runnumber], getString(R.string.Name), 1, "Please input alphabet characters only.", TAG_NAME, runnumber,"Adult");
        Hotel_Debug.out("nameView :: "+Hotel_FileConfix_GetHotelsAvailable.AdultTourName[runnumber]);
        contactA.addView(nameView);
        View lastNameView = createInputTextView(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[runnumber], getString(R.string.LastName), 1, "Please input alphabet characters only.", TAG_LASTNAME, runnumber,"Adult");
        contactA.addView(lastNameView);
        typeTraveller = (TextView) myTableContectViewA.findViewById(R.id.typeTraveller);
        typeTraveller.setVisibility(View.VISIBLE);
        typeTraveller.setText(getResources().getString(R.string.Adult)+" "+ ii);
        textTitle = (TextView) myTableContectViewA.findViewById(R.id.textTitle);
        textTitle.setText("Traveller Information");
        textCOT2 = (TextView)myTableContectViewA.findViewById(R.id.country);
        textCOT2.setText(Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[runnumber]);

        List<String> listTitle1 = new ArrayList<>();
        listTitle1.add("Mr");
        listTitle1.add("Ms");
        int position = 0;
        if (showYoursalft == true) {
            position = 0;
        } else {
            position = 1;
        }
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Tour_booking_step1.this, R.layout.spinner_text, listTitle1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner1 = (Spinner) myTableContectViewA.findViewById(R.id.sex);

        spinner1.setAdapter(dataAdapter1);
        // AdultTitlePosition holds the spinner index per slot. The listener writes both that index
        // and the title text, so a rebuilt block shows the title chosen before.
        spinner1.setSelection(Hotel_FileConfix_GetHotelsAvailable.AdultTitlePosition[runnumber]);
        // Adult title spinner
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Hotel_FileConfix_GetHotelsAvailable.AdultTitlePosition[runnumber] = i;
                Hotel_Debug.out("positionSpinnerAdult :: " + Hotel_FileConfix_GetHotelsAvailable.AdultTitlePosition[runnumber]);
                Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[runnumber] = spinner1.getSelectedItem().toString();
                Hotel_Debug.out("spinnerItemAdult :: " + Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[runnumber]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        LinearLayout layoutAdult = (LinearLayout)myTableContectViewA.findViewById(R.id.layoutPassport);
        TextView countryView = (TextView) myTableContectViewA.findViewById(R.id.country);
        Hotel_Debug.out("HEREHERE");
        countryView.setText(Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[runnumber]);
        Hotel_Debug.out("runnumber:: "+runnumber);
        Hotel_Debug.out("AdultTourCotName :: "+Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[runnumber]);
        // The slot number doubles as the view id, which is how the click listener learns which
        // adult the row belongs to; an adult and a child block with the same slot carry the same
        // id, and the tag tells them apart.
        layoutAdult.setId(runnumber);
        layoutAdult.setTag("Adult");

        layoutAdult.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tagSelect = layoutAdult.getId();
                tagType = layoutAdult.getTag().toString();
                Hotel_Debug.out(" countryButton.getTag()" + layoutAdult.getId());
                Hotel_Debug.out(" countryButton.getTag()" + layoutAdult.getTag().toString());
                Hotel_Debug.out("clickADULT");
                Intent i = new Intent(Tour_booking_step1.this, Hotel_ListViewCountryPaasport.class);
                i.putExtra("CodeCountry","thailand");
                startActivityForResult(i, REQUEST_CODE);

                Hotel_Debug.out("REQUEST_CODE:90");
                Hotel_Debug.out("tagselectCCOuntry ::" + tagSelect);
                Hotel_Debug.out("AdultgetcoutryName ::" + Hotel_FileConfix_GetHotelsAvailable.AdultTourCotName[tagSelect]);
            }
        });

        // Blocks are appended in call order, so the on-screen order follows the loop order in
        // onCreate and AdultView.
        this.table_Travellerdetail.addView(myTableContectViewA);
        Hotel_Debug.out("countryText :: "+countryText);
    }

    /**
     * Builds one child block for slot runnumber with name, last name and age fields, labelled by
     * ExtraBed and display number ii. The title slot is set to "Mr" on every build, the spinner
     * then restores ChildTitlePosition, and its listener overwrites the title when a selection is
     * reported. The passport row carries the slot as id and "Child" as tag for createCotView.
     */
    private void createChildView(final int runnumber, int ii) {
        myTableContectViewChild = getLayoutInflater().inflate(R.layout.table_gray, null);
        LinearLayout contactChild = (LinearLayout) myTableContectViewChild.findViewById(R.id.contact);

        contactTextChild = (TextView)myTableContectViewChild.findViewById(R.id.country);
        View nameChild =   createInputTextView(getString(R.string.Name), Hotel_FileConfix_GetHotelsAvailable.ChildTourName[runnumber], getString(R.string.Name), 1, "Please input alphabet characters only.", TAG_NAME, runnumber,"Child");
        contactChild.addView(nameChild);
        View lastNameChild =   createInputTextView(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[runnumber], getString(R.string.LastName), 1, "Please input alphabet characters only.", TAG_LASTNAME, runnumber,"Child");
        contactChild.addView(lastNameChild);
        // The age field goes through the same builder as the names; its TAG_AGE branch stores the
        // raw field text in ChildTourAge for this slot on every change.
        View ageChild =   createInputTextView("Age", Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[runnumber], "Age", 1, "Please input alphabet characters only.", TAG_AGE, runnumber,"Child");
        contactChild.addView(ageChild);
        typeTraveller = (TextView) myTableContectViewChild.findViewById(R.id.typeTraveller);
        typeTraveller.setVisibility(View.VISIBLE);
        if(ExtraBed){
            typeTraveller.setText(getResources().getString(R.string.ExtraChild_Bed)+" "+ ii);
        }else {
            typeTraveller.setText(getResources().getString(R.string.Child_Bed) + " " + ii);
        }
        textTitle = (TextView) myTableContectViewChild.findViewById(R.id.textTitle);
        textTitle.setText("Traveller Information");
        TextView country =(TextView)myTableContectViewChild.findViewById(R.id.country);
        Hotel_Debug.out("runnumber:runnumber::"+runnumber);
        country.setText(Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[runnumber]);

        List<String> listTitle1 = new ArrayList<>();
        listTitle1.add("Mr");
        listTitle1.add("Ms");
        Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[runnumber] = "Mr";
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Tour_booking_step1.this, R.layout.spinner_text, listTitle1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner1 = (Spinner) myTableContectViewChild.findViewById(R.id.sex);

        spinner1.setAdapter(dataAdapter1);
        spinner1.setSelection(Hotel_FileConfix_GetHotelsAvailable.ChildTitlePosition[runnumber]);
        // Child title spinner
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Hotel_FileConfix_GetHotelsAvailable.ChildTitlePosition[runnumber] = i;
                Hotel_Debug.out("positionSpinnerAdult :: " + Hotel_FileConfix_GetHotelsAvailable.ChildTitlePosition[runnumber]);
                Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[runnumber] = spinner1.getSelectedItem().toString();
                Hotel_Debug.out("spinnerItemAdult :: " + Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[runnumber]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        LinearLayout countryButton = (LinearLayout)myTableContectViewChild.findViewById(R.id.layoutPassport);
        countryButton.setId(runnumber);
        countryButton.setTag("Child");
        countryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                tagSelect = countryButton.getId();
                tagType = countryButton.getTag().toString();
                Hotel_Debug.out(" countryButton.getTag()" + countryButton.getId());
                Hotel_Debug.out(" countryButton.getTag()" + countryButton.getTag().toString());
                Hotel_Debug.out("clickCHILD");
                Intent i = new Intent(Tour_booking_step1.this, Hotel_ListViewCountryPaasport.class);
                i.putExtra("CodeCountry","thailand");
                startActivityForResult(i, REQUEST_CODE);

                Hotel_Debug.out("REQUEST_CODE:90");
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[tagSelect]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourCotName[tagSelect]);
            }});

        this.table_Travellerdetail.addView(myTableContectViewChild);
    }

    /**
     * Fetches package prices for TourKey and copies the returned keys into the traveller key
     * arrays. The client allows 10 seconds to connect and to write and 60 to read, and the request
     * carries the given token as a bearer header plus fixed extra headers.
     */
    void searchKeyPrice(String authen) throws IOException {
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourKey:"+Hotel_FileConfix_GetHotelsAvailable.TourKey);
        String name ="https://api.tourbooking.example/api/tour/searchPackagePrice?key=" + Hotel_FileConfix_GetHotelsAvailable.TourKey;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(name)
                .get()
                .addHeader("Authorization", "Bearer  "+ authen)
                .addHeader("Accept-Language","en")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("requestsearchKeyPrice:"+request);
        // The reply is handled on OkHttp's background thread. AdultTourKey and ChildTourKey are
        // filled only when it arrives; run() reads those slots when Next is tapped. Without them
        // no traveller can be booked, so a failed lookup closes this screen.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also reached from onResponse for a non-success status. The toast and finish()
                // are posted to the UI thread, so a failed lookup closes this screen.
                Hotel_Debug.out("onFailure " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into resStr and reused for logging, the status check and
                // the Gson mapping.
                String resStr = response.body().string();
                Hotel_Debug.out("onResponsesearchPackagePrice::" + resStr);
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException(resStr));
                    return;
                }

                // results is parsed only for the log line, and a parse error is ignored; the keys
                // come from the Gson mapping of the same text.
                JSONObject results = null;
                try {
                    results = new JSONObject(resStr);
                    Hotel_Debug.out("resultsTourKey:"+results);
                } catch (JSONException e) {
                }
                Gson gson = new Gson();
                // Every loop below reads getPackagePrice() from this mapped object.
                searchPackagePriceAvailable   detailTourPackageAvailableList =   gson.fromJson(resStr, searchPackagePriceAvailable.class);
                // Adult keys fill slots from 1 in the order single, twin, triple, the same order
                // in which onCreate builds adult blocks. Example: 1 single and 2 twin give
                // AdultTourKey[1] the single key and slots 2 and 3 the twin key.
                int index = 1;
                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperSingle; i++){
                    Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[index] = detailTourPackageAvailableList.getPackagePrice().getSingle().getKey();
                    index++;
                }

                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperTwin; i++){
                    Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[index] = detailTourPackageAvailableList.getPackagePrice().getTwin().getKey();
                    index++;
                }
                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperTriple; i++){
                    Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[index] = detailTourPackageAvailableList.getPackagePrice().getTriple().getKey();
                    index++;
                }
                // Child keys follow the same scheme from slot 1: child-bed keys first, then
                // extra-bed keys.
                int sumIndexChild = 1;
                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperChild; i++){
                    Hotel_FileConfix_GetHotelsAvailable.ChildTourKey[sumIndexChild] = detailTourPackageAvailableList.getPackagePrice().getChild().getKey();
                    sumIndexChild++;
                }

                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperChildExtra; i++){
                    Hotel_FileConfix_GetHotelsAvailable.ChildTourKey[sumIndexChild] = detailTourPackageAvailableList.getPackagePrice().getChildExtra().getKey();
                    sumIndexChild++;
                }

                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.StepperAdultFullPrice::"+Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull);
                Hotel_Debug.out("sumIndex:sumIndex:"+sumIndexChild);
                // Package counts restart at slot 1, matching package blocks numbered from 1;
                // package children reuse the child key from the response.
                int sumIndexAdult = 1;
                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull; i++){
                    Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[sumIndexAdult] = detailTourPackageAvailableList.getPackagePrice().getAdult().getKey();
                    sumIndexAdult++;
                }

                int sumIndexChildFull = 1;
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice::"+Hotel_FileConfix_GetHotelsAvailable.StepperChildFullPrice);
                for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.StepperChildFull; i++){

                    Hotel_FileConfix_GetHotelsAvailable.ChildTourKey[sumIndexChildFull] = detailTourPackageAvailableList.getPackagePrice().getChild().getKey();
                    sumIndexChildFull++;
                }
            }
        });
    }

    /**
     * Posts the allocation as a form: contact fields and travel date first, then one guest group
     * per adult and per child, then the preferred currency. The call is asynchronous; its callback
     * opens Tour_booking_step2 when a non-empty rsvnId comes back, stores the booking number, and
     * shows the server message when status is "false".
     */
    void run(String authen) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

            formBuilder.add("contactTitle" ,Hotel_FileConfix_GetHotelsAvailable.TourContactTitle)
                    .add("contactFirstname" ,Hotel_FileConfix_GetHotelsAvailable.TourContactName)
                    .add("contactLastname" ,Hotel_FileConfix_GetHotelsAvailable.TourContactLastName)
                    .add("countryOfPassport" ,Hotel_FileConfix_GetHotelsAvailable.TourContactCountry)
                    .add("contactEmail" ,Hotel_FileConfix_GetHotelsAvailable.TourContactEmail)
                    .add("contactPhone" ,Hotel_FileConfix_GetHotelsAvailable.TourContactphone)
                    .add("travelDate" ,Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi);

            Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:"+Hotel_FileConfix_GetHotelsAvailable.TourContactTitle);
            Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:"+Hotel_FileConfix_GetHotelsAvailable.TourContactName);
            Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:"+Hotel_FileConfix_GetHotelsAvailable.TourContactLastName);
            Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:"+Hotel_FileConfix_GetHotelsAvailable.TourContactCountry);
            Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:"+Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
            Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.TourContactTitle:"+Hotel_FileConfix_GetHotelsAvailable.TourContactphone);
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi:"+Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi);

            // sizeTourAdult is recomputed here from the four adult counters and published; the
            // child guests below are numbered after it.
            int sumSize = Hotel_FileConfix_GetHotelsAvailable.StepperSingle+Hotel_FileConfix_GetHotelsAvailable.StepperTwin+Hotel_FileConfix_GetHotelsAvailable.StepperTriple+Hotel_FileConfix_GetHotelsAvailable.StepperAdultFull;
            Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult = sumSize;
            Hotel_Debug.out("sizeTourAdultAllo :: "+Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult);
            // With at most one adult, guest 0 is built from the contact fields instead of the
            // adult arrays, paired with the key stored in adult slot 1. When a single traveller is
            // booked for someone else and both names were typed, the names come from the traveller
            // block in adult slot 1.
            if (sumSize <= 1) {
                String guestName = Hotel_FileConfix_GetHotelsAvailable.TourContactName;
                String guestLastName = Hotel_FileConfix_GetHotelsAvailable.TourContactLastName;
                if (SumTraveller == 1 && showYoursalft && Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1] != null && !Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1].equals("") && Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1] != null && !Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1].equals("")) {
                    guestName = Hotel_FileConfix_GetHotelsAvailable.AdultTourName[1];
                    guestLastName = Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[1];
                }
                formBuilder.add("guest["+0+"][title]", Hotel_FileConfix_GetHotelsAvailable.TourContactTitle);
                formBuilder.add("guest["+0+"][firstname]" ,guestName);
                formBuilder.add("guest["+0+"][lastname]" ,guestLastName);
                formBuilder.add("guest["+0+"][countryOfPassport]" ,Hotel_FileConfix_GetHotelsAvailable.TourContactCountry);
                formBuilder.add("guest["+0+"][key]" ,Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[1]);
            }else{
                // Each adult guest sends its title, names, passport country code and the key that
                // searchKeyPrice stored in the same slot.
                for (int i=0; i<sumSize; i++){
                    // guest arrays are 1-based, form guests are 0-based
                    int index = i + 1;
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult::"+Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult);
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle["+i+"]::"+Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[index]);
                Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.AdultTourName["+i+"]::"+Hotel_FileConfix_GetHotelsAvailable.AdultTourName[index]);
                Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.AdultTourName["+i+"]::"+Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[index]);
                Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.AdultTourName["+i+"]::"+Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[index]);
                Hotel_Debug.out(" Hotel_FileConfix_GetHotelsAvailable.AdultTourName["+i+"]::"+Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[index]);
                    formBuilder.add("guest["+i+"][title]", Hotel_FileConfix_GetHotelsAvailable.AdultTourTitle[index]);
                    formBuilder.add("guest["+i+"][firstname]" ,Hotel_FileConfix_GetHotelsAvailable.AdultTourName[index]);
                    formBuilder.add("guest["+i+"][lastname]" ,Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[index]);
                    formBuilder.add("guest["+i+"][countryOfPassport]" ,Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[index]);
                    formBuilder.add("guest["+i+"][key]" ,Hotel_FileConfix_GetHotelsAvailable.AdultTourKey[index]);
                }
            }
            // Children follow the adults in the guest numbering while reading child arrays from
            // slot 1. Example: 2 adults and 1 child send guests 0 and 1 from adult slots 1 and 2,
            // and guest 2 from child slot 1 with its age.
            for (int i=0; i<Hotel_FileConfix_GetHotelsAvailable.sizeTourChild; i++){
                Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.sizeTourChild::"+Hotel_FileConfix_GetHotelsAvailable.sizeTourChild);
                int guest = i + Hotel_FileConfix_GetHotelsAvailable.sizeTourAdult;
                int index = i + 1;
                formBuilder.add("guest["+guest+"][title]", Hotel_FileConfix_GetHotelsAvailable.ChildTourTitle[index]);
                formBuilder.add("guest["+guest+"][firstname]" ,Hotel_FileConfix_GetHotelsAvailable.ChildTourName[index]);
                formBuilder.add("guest["+guest+"][lastname]" ,Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[index]);
                formBuilder.add("guest["+guest+"][countryOfPassport]" ,Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[index]);
                formBuilder.add("guest["+guest+"][age]",Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[index]);
                formBuilder.add("guest["+guest+"][key]" ,Hotel_FileConfix_GetHotelsAvailable.ChildTourKey[index]);
            }
            // preferredCurrency is the "Currency" entry of the user's currency map, the same value
            // UnitCurrency shows next to prices.
            formBuilder.add("preferredCurrency", (String) globalvariable.myCurrency.get("Currency"));
            FormBody formBody = formBuilder.build();

            Hotel_Debug.out("formBuilder :: "+formBuilder);

            Request request = new Request.Builder()
                    .url("https://api.tourbooking.example/api/tour/allocate")
                    .post(formBody)
                    .addHeader("content-type", "application/x-www-form-urlencoded")
                    .addHeader("Authorization", "Bearer "+Hotel_FileConfix_GetHotelsAvailable.TourAuthorization)
                    .addHeader("Accept-Language","en")
                    .build();

            Hotel_Debug.out("request:Tour:"+request);

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed allocation cancels the call and shows nothing, leaving the user on
                    // this screen.
                    call.cancel();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String myResponse = response.body().string();

                    Hotel_Debug.out("allocateTour::" + myResponse);
                    Gson gson = new Gson();
                    JSONObject results = null;
                    // rsvnId is read first, and a non-empty value starts the next step. If the
                    // body parses but lacks rsvnId, the exception comes after results was
                    // assigned, so the steps below still run; results stays null only when the
                    // body is not JSON, and then the method returns.
                    try {

                        results = new JSONObject(myResponse);
                        Hotel_Debug.out("results:status:" + results.getString("rsvnId"));
                        globalvariableTours.rsvnId = results.getString("rsvnId");
                        Hotel_Debug.out("globalvariableTours.rsvnId :: " + globalvariableTours.rsvnId);
                        if (!globalvariableTours.rsvnId.equals("")) {
                            Intent i = new Intent(Tour_booking_step1.this, Tour_booking_step2.class);
                            startActivity(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Hotel_Debug.out("JSONException");
                    }
                    if (results == null) {
                        return;
                    }

                    // The booking number is saved to the recent list when nobody is logged in, or
                    // when the logged-in user's contact email differs from the profile email.
                    if(!globalvariableHotel.StatusLogin) {
                        try {
                            prefs.saveRecentData(getApplicationContext(), recentList, results.getString("bookingInternalNo"), "RECENT_BOOKING_TOUR");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Hotel_Debug.out("preTour:" + String.valueOf(prefs));
                    }else {
                        if (equalEmail == false) {
                            try {
                                prefs.saveRecentData(getApplicationContext(), recentList, results.getString("bookingInternalNo"), "RECENT_BOOKING_TOUR");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Hotel_Debug.out("prefsprefsprefs: b:" + String.valueOf(prefs));
                        }
                    }

                    try {
                        // The booking number is published in Global_HistoryConfix.BookingNum; a
                        // missing field is logged and skipped.
                        Global_HistoryConfix.BookingNum = results.getString("bookingInternalNo");
                        Hotel_Debug.out("bookingInternalNoTour : " + results.getString("bookingInternalNo"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The dialog has to be shown on the UI thread. A status of "false" shows the
                    // server's message in a popup, while any other status shows nothing here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(myResponse);
                                if (json.getString("status").equals("false")) {
                                    Hotel_Debug.out("STATUS FALSE");
                                    String getMessage = json.getString("message");
                                    popup(null, getMessage, 0,getString(R.string.Done));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Hotel_Debug.out("JSONException");
                            }
                        }
                    });
                }
            });
    }

    /**
     * Only an OK result for REQUEST_CODE with a non-empty "updatecountry" extra is acted on, by
     * handing the code to createCotView, which rebuilds the form. A cancelled picker leaves
     * everything unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {

            if(data.hasExtra("updatecountry")==true) {
                Bundle extra = data.getExtras();
                String getCountryCode = extra.getString("updatecountry");
                Hotel_Debug.out("resultContry :: " + getCountryCode);
                if (getCountryCode != null && getCountryCode.length() > 0) {
                    createCotView(getCountryCode);
                }
            }
        }
    }
    /**
     * Formats with US grouping and no fraction digits, using DecimalFormat's default half-even
     * rounding. Example: 12345.6 gives "12,346" and 2.5 gives "2".
     */
    public String formatterbuble(double x){
        DecimalFormat formatter = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);

        formatter.applyPattern("###,###,##0");

        String fString  = formatter.format(x);

        Hotel_Debug.out("fString2:"+ fString);

        return fString;
    }

    private View createTextViewDetails(String title, String value, String date) {

        final View rowView = factory.inflate(R.layout.flight_row_show_detail, null);

        TextView txtLabel = (TextView) rowView.findViewById(R.id.txtLabel);
        txtLabel.setText(title);

        TextView showTxt = (TextView) rowView.findViewById(R.id.showTxt);
        showTxt.setText(value);

        return rowView;

    }

    /**
     * Builds an input row for a traveller's name, last name or age, bound to slot tagID of the
     * adult or child arrays chosen by types. The row shows data as its text with a floating label,
     * or an empty label and a hint when data is null or empty. A TextWatcher keeps the label in
     * step and stores the value, for names through an InputFilter.
     */
    private View createInputTextView(String title, String data, String hint, int type, String validate, final String tagname, final int tagID, final String types) {

        final View inputView = factory.inflate(R.layout.hotel_row_text_input_data, null);

        final TextView titleLabel = (TextView) inputView.findViewById(R.id.titleTxtHit);
        final FormEditText inputText = (FormEditText) inputView.findViewById(R.id.txtinput);

        String text = data;
        if (text == null) {
            text = "";
        }
        if (tagname.equals(TAG_NAME)) {
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.Name));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.Name));
        } else if (tagname.equals(TAG_LASTNAME)) {
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.LastName));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.LastName));
        } else if (tagname.equals(TAG_AGE)) {
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.Age));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.Age));
        }

        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Hotel_Debug.out("tagname:tagname::" + tagname);
                Hotel_Debug.out("inputText.getText().toString()" + inputText.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
                // The filter is installed from inside onTextChanged, so it governs edits from the
                // next one onward. An empty chunk is a deletion and empties the stored name. A
                // chunk with anything but letters shows a toast, empties both the stored value and
                // the field, and is dropped. A letter chunk is merged into the existing text to
                // form the stored value. Example: dest "Ann" with dstart and dend 3 and source "a"
                // stores "Anna".
                if (tagname.equals(TAG_NAME)) {

                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Name));

                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.Name));
                        titleLabel.setText("");
                    }
                    inputText.addValidator(new OrValidator(getString(R.string.alert_ontification),new PersonNameValidator(null)));

                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start,
                                                   int end, Spanned dest, int dstart, int dend) {
                            if (source.equals("")) { // for backspace
                                if (types.equals("Adult")){
                                    Hotel_FileConfix_GetHotelsAvailable.AdultTourName[tagID] = "";
                                }else {
                                    Hotel_FileConfix_GetHotelsAvailable.ChildTourName[tagID] = "";
                                }
                                return source;
                            }
                            if (!source.toString().matches("[a-zA-Z]+")) {
                                if (source.length() > 0) {
                                    String mStrMsg = getString(R.string.alert_ontification);
                                    Toast.makeText(Tour_booking_step1.this, mStrMsg, Toast.LENGTH_SHORT).show();
                                    if (types.equals("Adult")){
                                        Hotel_FileConfix_GetHotelsAvailable.AdultTourName[tagID] = "";
                                    }else {
                                        Hotel_FileConfix_GetHotelsAvailable.ChildTourName[tagID] = "";
                                    }
                                    inputText.setText("");
                                }
                                return "";
                            } else {
                                String text=source.toString();
                                if (tagname.equals(TAG_NAME)){
                                    String fullText = new StringBuilder(dest).replace(dstart, dend, text).toString();
                                    if (types.equals("Adult")){
                                        Hotel_FileConfix_GetHotelsAvailable.AdultTourName[tagID] = fullText;
                                    }else {
                                        Hotel_FileConfix_GetHotelsAvailable.ChildTourName[tagID] = fullText;
                                    }
                                }
                                return text;
                            }
                        }
                    };
                    inputText.setFilters(filters);
                } else if (tagname.equals(TAG_LASTNAME)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.LastName));

                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.LastName));
                        titleLabel.setText("");
                    }
                    inputText.addValidator(new OrValidator(getString(R.string.alert_ontification),new PersonNameValidator(null)));

                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start,
                                                   int end, Spanned dest, int dstart, int dend) {
                            if (source.equals("")) { // for backspace
                                if (types.equals("Adult")){
                                    Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[tagID] = "";
                                }else {
                                    Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[tagID] = "";
                                }
                                return source;
                            }
                            if (!source.toString().matches("[a-zA-Z]+")) {
                                if (source.length() > 0) {
                                    String mStrMsg = getString(R.string.alert_ontification);
                                    Toast.makeText(Tour_booking_step1.this, mStrMsg, Toast.LENGTH_SHORT).show();
                                    if (types.equals("Adult")){
                                        Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[tagID] = "";
                                    }else {
                                        Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[tagID] = "";
                                    }
                                    inputText.setText("");
                                }
                                return "";
                            } else {
                                String text=source.toString();
                                if (tagname.equals(TAG_LASTNAME)){
                                    String fullText = new StringBuilder(dest).replace(dstart, dend, text).toString();
                                    if (types.equals("Adult")){
                                        Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[tagID] = fullText;
                                    }else {
                                        Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[tagID] = fullText;
                                    }
                                }
                                return text;
                            }
                        }
                    };
                    inputText.setFilters(filters);



                } else if (tagname.equals(TAG_COT)) {
                    if (types.equals("Adult")){
                        Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[tagID] = inputText.getText().toString();
                    }else {
                        Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[tagID] = inputText.getText().toString();
                    }
                }else if (tagname.equals(TAG_AGE)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Age));

                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.Age));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[tagID] = inputText.getText().toString();
                }

                Hotel_Debug.out("AdultTourName[tagID]"+tagID +":" + Hotel_FileConfix_GetHotelsAvailable.AdultTourName[tagID]);
                Hotel_Debug.out("AdultTourLastName[tagID]"+tagID +":" + Hotel_FileConfix_GetHotelsAvailable.AdultTourLastName[tagID]);
                Hotel_Debug.out("AdultTourCot[tagID]"+tagID +":" + Hotel_FileConfix_GetHotelsAvailable.AdultTourCot[tagID]);
                Hotel_Debug.out("ChildTourName[tagID]"+tagID +":" + Hotel_FileConfix_GetHotelsAvailable.ChildTourName[tagID]);
                Hotel_Debug.out("ChildTourLastName[tagID]"+tagID +":" + Hotel_FileConfix_GetHotelsAvailable.ChildTourLastName[tagID]);
                Hotel_Debug.out("ChildTourCot[tagID]"+tagID +":" + Hotel_FileConfix_GetHotelsAvailable.ChildTourCot[tagID]);
                Hotel_Debug.out("ChildTourAge[tagID]"+Hotel_FileConfix_GetHotelsAvailable.ChildTourAge[tagID]);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return inputView;

    }

    /**
     * Builds one contact input row. For name, last name, email and confirmation, data is written
     * into the matching contact global at once, so the globals match the shown fields before any
     * typing; data must not be null for these tags, since equals is called on it. Phone gets a
     * numeric keyboard and its global is left untouched until typed.
     */
    private View ContactcreateInputTextView(String title, String data, String hint, int type, String validate, final String tagname, final int tag) {

        final View inputView = factory.inflate(R.layout.hotel_row_text_input_data, null);
        final TextView titleLabel = (TextView) inputView.findViewById(R.id.titleTxtHit);
        final FormEditText inputText = (FormEditText) inputView.findViewById(R.id.txtinput);

        if (tagname.equals(TAG_NAME)) {
            String text = data;
            Hotel_FileConfix_GetHotelsAvailable.TourContactName = text;
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.Name));

                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.Name));
        } else if (tagname.equals(TAG_LASTNAME)) {
            String text = data;
            Hotel_FileConfix_GetHotelsAvailable.TourContactLastName = text;
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.LastName));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.LastName));
        } else if (tagname.equals(TAG_EMAIL)) {
            String text = data;
            Hotel_FileConfix_GetHotelsAvailable.TourContactEmail = text;
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.Email));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.Email));
        } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
            String text = data;
            Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail = text;
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.flight_email_confrim));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.flight_email_confrim));
        } else if (tagname.equals(TAG_PHONE)) {
            // The phone field uses a numeric keyboard with sign and decimal flags, while the
            // filter below admits digits only.
            inputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            String text = data;
            if (!text.equals("")) {
                titleLabel.setText(getResources().getString(R.string.Phone));
                inputText.setText(text);
            } else {
                titleLabel.setText("");
            }
            inputText.setHint(getResources().getString(R.string.Phone));
        }
        // The soft keyboard is requested for each row as it is built.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
        InputFilter f = new InputFilter.AllCaps();
        inputText.setFilters(new InputFilter[]{f});
        inputText.addValidator(new OrValidator(validate,new PersonNameValidator(null)));
        InputFilter[] filters = new InputFilter[1];
        // Filters each inserted chunk. An empty chunk is a deletion and passes. Email fields
        // accept only letters, digits, '@', '.', '-' and '_', and silently drop any other chunk.
        // Phone accepts digits only. All other fields accept letters only and show a toast
        // otherwise. Example: pasting "ab1" into a name field inserts nothing.
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (tagname.equals(TAG_EMAIL) || tagname.equals(TAG_CONFRIMEMAIL)) {
                    if (source.toString().matches("[a-zA-Z0-9@._-]+")) {
                        return source.toString();
                    }
                }else if (tagname.equals(TAG_PHONE)) {
                    if (source.toString().matches("[0-9]+")) {
                        return source.toString();
                    }
                    return "";
                }else {
                    if (source.toString().matches("[a-zA-Z]+")) {
                        return source.toString();
                    }else {
                        if (source.length() > 0) {
                            String mStrMsg = getString(R.string.alert_ontification);
                            Toast.makeText(Tour_booking_step1.this, mStrMsg, Toast.LENGTH_SHORT).show();
                        }
                        return "";
                    }
                }
                return "";
            }
        };
        inputText.setFilters(filters);
        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each branch updates the floating label and stores the complete field text, so
                // the contact globals hold what the field shows after every edit. The phone label
                // switches to the Mobile string once text is present.
                if (tagname.equals(TAG_NAME)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Name));
                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.Name));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.TourContactName = inputText.getText().toString();
                } else if (tagname.equals(TAG_LASTNAME)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.LastName));
                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.LastName));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.TourContactLastName = inputText.getText().toString();
                } else if (tagname.equals(TAG_EMAIL)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Email));
                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.Email));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.TourContactEmail = inputText.getText().toString();
                } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.flight_email_confrim));
                    } else if (s.length() == 0) {

                        inputText.setHint(getResources().getString(R.string.flight_email_confrim));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail = inputText.getText().toString();
                } else if (tagname.equals(TAG_PHONE)) {
                    if (s.toString().length() > 0) {
                        titleLabel.setText(getResources().getString(R.string.Mobile));

                    } else if (s.length() == 0) {
                        inputText.setHint(getResources().getString(R.string.Mobile));
                        titleLabel.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.TourContactphone = inputText.getText().toString();
                } else if (tagname.equals(TAG_COT)) {
                    Hotel_FileConfix_GetHotelsAvailable.TourContactCountry = inputText.getText().toString();
                }
                Hotel_Debug.out("TourContactName::" + Hotel_FileConfix_GetHotelsAvailable.TourContactName);
                Hotel_Debug.out("TourContactLastName::" + Hotel_FileConfix_GetHotelsAvailable.TourContactLastName);
                Hotel_Debug.out("TourContactEmail::" + Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
                Hotel_Debug.out("TourContactConfirmMail::" + Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail);
                Hotel_Debug.out("TourContactphone::" + Hotel_FileConfix_GetHotelsAvailable.TourContactphone);
                Hotel_Debug.out("TourContactCountry::" + Hotel_FileConfix_GetHotelsAvailable.TourContactCountry);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Hotel_Debug.out("TourContactName:2:" + Hotel_FileConfix_GetHotelsAvailable.TourContactName);
                Hotel_Debug.out("TourContactLastName:2:" + Hotel_FileConfix_GetHotelsAvailable.TourContactLastName);
                Hotel_Debug.out("TourContactEmail:2:" + Hotel_FileConfix_GetHotelsAvailable.TourContactEmail);
                Hotel_Debug.out("TourContactConfirmMail:2:" + Hotel_FileConfix_GetHotelsAvailable.TourContactConfirmMail);
                Hotel_Debug.out("TourContactphone:2:" + Hotel_FileConfix_GetHotelsAvailable.TourContactphone);
                Hotel_Debug.out("TourContactCountry:2:" + Hotel_FileConfix_GetHotelsAvailable.TourContactCountry);
            }
        });
        return inputView;
    }

    /**
     * Returns the "Currency" entry of the user's currency map; the cast expects that entry to be a
     * String.
     */
    private String UnitCurrency(){
        return (String) globalvariableHotel.myCurrency.get("Currency");
    }

    /**
     * Converts a tour price into the user's currency. The tour's currency string selects one of
     * three fixed codes, with any other value using the same code as THB. Both rates come from
     * Hotel_UtiltiesCurrency, and the result is the price times the user's rate divided by the
     * tour's rate. Example: tour rate 2, user rate 4 and price 100 give 200.
     */
    private Double RateCurency(Double rate){
        int CurrencyCode = 136;
        String currencCountry = globalvariableTours.currency;
        if (currencCountry.equals("USD")){
            CurrencyCode = 147;
        }else if (currencCountry.equals("THB")){
            CurrencyCode = 136;
        }else if (currencCountry.equals("EUR")){
            CurrencyCode = 45;
        }
        double Currency = Double.valueOf(Hotel_UtiltiesCurrency.getRateCurency(this,globalvariableHotel,CurrencyCode));
        double rateTo = showPricegetRateCurency();
        double rateShowTour = rate;
        double finalRate = rateTo / Currency;
        return rateShowTour * finalRate;
    }

    /**
     * The user's currency "ID" entry is parsed as an int, so a non-numeric ID throws
     * NumberFormatException; its rate is looked up the same way as the tour's.
     */
    private Double showPricegetRateCurency(){

        // User current currency code
        String currency = (String)globalvariableHotel.myCurrency.get("ID");

        int currencyCode = Integer.parseInt(currency);
        return Double.valueOf(Hotel_UtiltiesCurrency.getRateCurency(this,globalvariableHotel,currencyCode));

    }

    /**
     * Shows a non-cancelable dialog with the message and one button that just dismisses it.
     */
    public void popup(String title, String message, int c, String posbu) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Tour_booking_step1.this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(posbu, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Zeroes the plus-counters and totalMax on Tours_Global at the start of each Next tap. The
     * stepper counts on Hotel_FileConfix_GetHotelsAvailable, which drive this screen, are left as
     * they are.
     */
    public void clearValue(){
        globalvariableTours.totalMax = 0;
        globalvariableTours.StepperTwinPlus = 0;
        globalvariableTours.StepperTriplePlus = 0;
        globalvariableTours.StepperChildPlus = 0;
        globalvariableTours.StepperSinglePlus = 0;
        globalvariableTours.StepperChildExtraPlus = 0;
        globalvariableTours.StepperAdultFullPlus = 0;
        globalvariableTours.StepperChildFullPlus = 0;
        globalvariableTours.StepperOneDayTrip = 0;
    }

    /**
     * Back closes this step without confirmation; the stored form globals keep their values.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The up button in the action bar closes this step like Back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Has an empty body, so the call in onCreate installs nothing.
     */
    private void setSupportActionBar(Toolbar toolbar) {
    }

    /**
     * Empty tab callbacks required by ActionBar.TabListener.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}

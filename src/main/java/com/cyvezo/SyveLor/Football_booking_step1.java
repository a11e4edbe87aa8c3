package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * Booking form activity whose state lives mostly in shared static fields, so values typed here are
 * still held there after the activity finishes.
 */
public class Football_booking_step1 extends Activity implements ActionBar.TabListener {
    /**
     * Request code used by both country pickers; onActivityResult ignores results with any other
     * code, and checkcountry, not this code, tells the two pickers apart.
     */
    private static final int REQUEST_CODE = 90;

    private android.widget.LinearLayout table_contactdetail;
    private android.widget.ImageView countryButton;
    private android.widget.TextView name;
    private android.widget.LinearLayout contact;
    private TicketdetailAvailable Detail;
    private android.view.LayoutInflater factory;
    private android.widget.TextView tickettype;
    private RelativeLayout type;
    private android.widget.LinearLayout Add;
    private android.widget.LinearLayout fillview;
    private android.widget.ImageView dropdown;
    private android.widget.Button Next;
    private android.widget.TextView country;
    private android.view.View myTableContectView;
    /**
     * Checked on Next after the empty check: a local part of word characters, hyphens or plus
     * signs with optional dot-separated parts, an @, a host of word characters or hyphens, and a
     * final dot followed by at least two letters. It is compiled case-insensitive, so an
     * upper-case ending also matches, while a host with no dot at all fails.
     */
    private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
    /**
     * Recompiled on every Next click; nothing outside that click handler reads it.
     */
    private static Pattern pattern;
    private Matcher matcher;
    private String time;
    private String datetime;
    /**
     * Result of the last Next check; every branch of the check chain assigns it, so a value from
     * an earlier click does not carry over.
     */
    private Boolean validate = true;
    /**
     * Tags that createInputTextView compares with equals to decide which shared field a row
     * writes, which validator and filter it gets and which label it shows; the address rows use
     * the literal tags Address, City and Postcode instead.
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
    private ImageView Image;
    private ImageView flag;
    private TextView NameTextView;
    private Hotel_Global globalvariable;
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariableHotel;
    private Hotel_Preference preferHotel;
    private JSONObject objProfiles;
    private Hotel_ModelProfiles profilesModel;
    private String emailProfile;
    private Ticket_Global globalvariableTicket;
    private String senior;
    private String child;
    private String adult;
    /**
     * Currency of the selected event, set in onCreate and passed to RateCurency.change with every
     * amount in the price table.
     */
    private String Cur;
    /**
     * Image address for the event header, loaded by Glide in onCreate.
     */
    private String url;
    private int sumticket = 0;
    private TextView sumprice;
    private TextView shipingPrice;
    private TextView price;
    private LinearLayout spinner1;
    private Spinner spinner;
    private TicketAvailable Ticketdata;
    private LinearLayout dropdownView;
    private LinearLayout layoutcountry;
    /**
     * Which picker was launched last: "cot" for the passport country, any other value (the default
     * "address") for the address country; createCotView reads it when the result arrives.
     */
    private String checkcountry = "address";
    private TextView address_title;
    private TextView remarkEvent;
    private TextView passanger;
    private Toolbar toolbar;
    private RelativeLayout layoutA;
    private RelativeLayout layoutC;
    private RelativeLayout layoutS;
    private Date datefrom;
    private String from;
    private TextView date;

    /**
     * Profile names used to prefill the contact rows; they stay empty when checkLanaguage rejects
     * a name.
     */
    private String Firstname = "";
    private String Lastname = "";
    private LinearLayout detailscontact;
    private EventBooknum_Preference prefs;
    /**
     * Recent event bookings loaded in onCreate and passed to saveRecentData when a new booking
     * number arrives.
     */
    private JSONArray recentList;
    private JSONArray testList;
    private TextView titleTxtHit;
    private LinearLayout Add_address;
    private TextView textCOT;
    private LinearLayout term_and_condition;
    /**
     * Set on Next for a logged-in user, true when the typed email equals the profile email; the
     * network callback reads it only when StatusLogin is true, and then skips saving the booking
     * to the recent list if it is true.
     */
    private Boolean equalEmail;
    private RelativeLayout table_pricedetail;

    @Override
    protected void attachBaseContext(Context newBase){
        // The framework calls this before onCreate, so the context returned by
        // LocaleHelper.onAttach for "en" is the one that every later getString in this activity
        // resolves against.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, because the theme is
        // applied when the window and its views are created.
        this.setTheme(R.style.MyNoActionBarShadowTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_booking_stap1);


        // globalvariable and globalvariableHotel are both taken from Hotel_Global.getInstance();
        // the first supplies the passport country list to createCotView, the second the login
        // state.
        globalvariable = Hotel_Global.getInstance();

        // Up navigation is handled in onOptionsItemSelected by finishing the activity; the icon is
        // replaced with a transparent drawable and the title is rendered from HTML in a fixed
        // colour.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Your_Details)+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // setSupportActionBar here calls the private method of that name declared in this class,
        // not an AppCompat method, since this class extends plain Activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        globalvariableHotel = Hotel_Global.getInstance();
        globalvariableTicket = Ticket_Global.getInstance();
        // Inflater used by createInputTextView; it has to be set before the first input row is
        // created further down.
        factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // heard holds the event header, table_contactdetail the gray contact table, Add_address
        // the optional address section and table_pricedetail the price table.
        fillview = (LinearLayout) this.findViewById(R.id.heard);
        table_contactdetail = (LinearLayout) this.findViewById(R.id.table_contactdetail);
        Add_address = (LinearLayout) this.findViewById(R.id.Add_address);
        table_pricedetail = (RelativeLayout) this.findViewById(R.id.table_pricedetail);
        tickettype = (TextView) this.findViewById(R.id.tickettype);
        // The ticket type text and the type selector are hidden on this screen, while the event
        // remark is always shown.
        tickettype.setVisibility(View.GONE);
        passanger = (TextView) this.findViewById(R.id.passanger);
        remarkEvent = (TextView) this.findViewById(R.id.remarkEvent);
        remarkEvent.setText(getResources().getString(R.string.remarkEvent));
        remarkEvent.setVisibility(View.VISIBLE);
        type = (RelativeLayout) this.findViewById(R.id.type);
        type.setVisibility(View.GONE);
        passanger.setTextColor(Color.parseColor("#00BAE2"));
        // Header row with the event name, location, flag and image; the branch below fills it and
        // it is added to heard after the image load starts.
        View addIten = getLayoutInflater().inflate(R.layout.ticket_header_view, null);
        name = (TextView) addIten.findViewById(R.id.name);
        country = (TextView) addIten.findViewById(R.id.country);
        flag = (ImageView) addIten.findViewById(R.id.flag);
        Image = (ImageView) addIten.findViewById(R.id.Image);
        Image.setScaleType(ImageView.ScaleType.FIT_XY);

        // Resets the address part of the shared booking state each time the activity is created,
        // so an earlier booking's address does not carry over. FootballCountry, sent as
        // countryOfPassport, starts at this default code until the passport picker replaces it,
        // and FootballCountryflagname starts empty, so when the address section is shown Next
        // cannot pass the address checks until an address country is picked.
        Hotel_FileConfix_GetHotelsAvailable.FootballCountry = "TH";
        Hotel_FileConfix_GetHotelsAvailable.FootballCountryName = "Thailand";
        Hotel_FileConfix_GetHotelsAvailable.FootballCity = "";
        Hotel_FileConfix_GetHotelsAvailable.FootballAddress = "";
        Hotel_FileConfix_GetHotelsAvailable.FootballPostcode = "";
        Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname = "";

        // Event dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy, with the month as a short
        // name; a date that is missing or does not parse is shown as received.
        SimpleDateFormat dateFormatUp = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dmy = new SimpleDateFormat("dd MMM yyyy");
        preferHotel = new Hotel_Preference();
        prefs = new EventBooknum_Preference();
        // Loaded once here; the network callback hands this list to saveRecentData together with
        // the new booking number.
        recentList = prefs.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_EVENTS");

        // Logged-in users get their profile from the stored PROFILES_DATA; emailProfile is kept
        // for the email comparison on Next, and profilesModel for prefilling the contact rows
        // further down.
        if (globalvariableHotel.StatusLogin == true){
            objProfiles = preferHotel.loadDataJsonObject(this, "PROFILES_DATA");
            profilesModel = new Hotel_ModelProfiles(objProfiles);
            Hotel_Debug.out("EMAILLLL :: "+profilesModel.getEmail());
            Hotel_Debug.out("EMAILLLL :: "+profilesModel.getFirstname());
            Hotel_Debug.out("EMAILLLL :: "+profilesModel.getLastname());

            profilesModel.getEmail();
            profilesModel.getTitlename();
            profilesModel.getFirstname();
            profilesModel.getLastname();
            profilesModel.getMobileNumber();
            emailProfile = profilesModel.getEmail();

        }
        // Event type 17 takes the match from the football results, grouped by
        // FootballPositionMatchID: date, time and currency come from the group's first entry,
        // while the event name and guest come from the entry at FootballPositionMatchSelectID.
        // Other types take the event at ticketEventsSubCategorySeatID.
        if (Hotel_FileConfix_GetHotelsAvailable.HotEventType ==17){
            from = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getDate();
            try {
                datefrom=dateFormatUp.parse(from);
            } catch (Exception e) {
                e.printStackTrace();
            }

            time = (datefrom != null ? dmy.format(datefrom) : from)+" "+Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getTime();
            name.setText(getString(R.string.footballticket)+Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getEventName()+" - "+Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getEventGuest());
            String loc = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getLocation()+","+Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getCity()+","+Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(Flights_FileConfix.FootballPositionMatchSelectID).getCountry();
            url = Flights_FileConfix.FootballUrlImage;
            // The currency of the group's first entry is used for every amount shown in the price
            // table.
            Cur = Flights_FileConfix.footballMatchAvialable.getResults().get(Flights_FileConfix.FootballPositionMatchID).get(0).getCurrency();

        }else{
            int subID = Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID;
            from = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(subID).getDate();
            try {
                datefrom=dateFormatUp.parse(from);
            } catch (Exception e) {
                e.printStackTrace();
            }
            time = (datefrom != null ? dmy.format(datefrom) : from)+" "+Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(subID).getTime();
            name.setText(Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(subID).getEventName());
            String loc = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(subID).getCountry()+","+Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(subID).getLocation();
            country.setText(loc);
            // The header image comes from the seat at seatsID, while the currency on the next line
            // comes from the first seat of the same event.
            url = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(subID).getSeats().get(Hotel_FileConfix_GetHotelsAvailable.seatsID).getImage();
            Cur = Hotel_FileConfix_GetHotelsAvailable.ticketEventsAvailable.getEvents().get(Hotel_FileConfix_GetHotelsAvailable.ticketEventsSubCategorySeatID).getSeats().get(0).getCurrency();
        }

        // The flag slot always shows the stadium drawable; the launcher icon is shown while Glide
        // loads the event image, which FIT_XY stretches to the view's bounds.
        flag.setImageResource(R.drawable.stadium);
        Glide.with(getApplicationContext()).load(url).placeholder(R.mipmap.ic_launcher).into(Image);
        fillview.addView(addIten);

        Next = (Button) this.findViewById(R.id.Next);
        // Checks the shared fields in order and stops at the first failure, showing only that
        // field's message: first name, last name, email present, email format, confirmation
        // present, both emails equal, phone present, phone at least eight characters, phone digits
        // only, then, only when CheckAddress is false, city, street address, postcode and the
        // address country code.
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The matcher is built before the checks, so it reads FootballEmail even when an
                // earlier field fails.
                pattern = Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(Hotel_FileConfix_GetHotelsAvailable.FootballEmail);

                // These checks read the static fields, not the views; createInputTextView seeded
                // each field when its row was built and the row's watcher updates it on every
                // edit.
                if (Hotel_FileConfix_GetHotelsAvailable.FootballName == "" || Hotel_FileConfix_GetHotelsAvailable.FootballName.equals(null) || Hotel_FileConfix_GetHotelsAvailable.FootballName.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (Hotel_FileConfix_GetHotelsAvailable.FootballLastName == "" || Hotel_FileConfix_GetHotelsAvailable.FootballLastName.equals(null)
                        || Hotel_FileConfix_GetHotelsAvailable.FootballLastName.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (Hotel_FileConfix_GetHotelsAvailable.FootballEmail == "" || Hotel_FileConfix_GetHotelsAvailable.FootballEmail.equals(null)
                        || Hotel_FileConfix_GetHotelsAvailable.FootballEmail.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (matcher.matches()==false) {
                    validate = false;
                } else if (Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail == "" || Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail.equals(null)
                        || Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Email_confirm_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (!Hotel_FileConfix_GetHotelsAvailable.FootballEmail.equals(Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.contain_a_valid_email_address),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                }
                else if (Hotel_FileConfix_GetHotelsAvailable.Footballphone == "" || (Hotel_FileConfix_GetHotelsAvailable.Footballphone.equals(null))
                        || Hotel_FileConfix_GetHotelsAvailable.Footballphone.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (Hotel_FileConfix_GetHotelsAvailable.Footballphone.length() < 8) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                } else if (!Hotel_FileConfix_GetHotelsAvailable.Footballphone.matches("[0-9]+")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid),
                            Toast.LENGTH_LONG).show();
                    validate = false;
                }

                else if (!Hotel_FileConfix_GetHotelsAvailable.CheckAddress){
                    if (Hotel_FileConfix_GetHotelsAvailable.FootballCity == "" || (Hotel_FileConfix_GetHotelsAvailable.FootballCity.equals(null))
                            || Hotel_FileConfix_GetHotelsAvailable.FootballCity.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.Address_is_invalid),
                                Toast.LENGTH_LONG).show();
                        validate = false;
                    }else if (Hotel_FileConfix_GetHotelsAvailable.FootballAddress == "" || (Hotel_FileConfix_GetHotelsAvailable.FootballAddress.equals(null))
                            || Hotel_FileConfix_GetHotelsAvailable.FootballAddress.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.Address_is_invalid),
                                Toast.LENGTH_LONG).show();
                        validate = false;
                    }
                    else if (Hotel_FileConfix_GetHotelsAvailable.FootballPostcode == "" || (Hotel_FileConfix_GetHotelsAvailable.FootballPostcode.equals(null))
                            || Hotel_FileConfix_GetHotelsAvailable.FootballPostcode.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.Address_is_invalid),
                                Toast.LENGTH_LONG).show();
                        validate = false;
                    }
                    else if (Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname == "" || (Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname.equals(null))
                            || Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.Address_is_invalid),
                                Toast.LENGTH_LONG).show();
                        validate = false;
                    }
                    else{
                        validate = true;
                    }
                } else {
                    // With CheckAddress true no address is needed, so reaching this branch means
                    // every contact check passed.
                    validate = true;
                }
                // Read before run so that the form carries the spinner's current choice; it
                // replaces the "Mr" default set in onCreate.
                Hotel_FileConfix_GetHotelsAvailable.FootballTitle = spinner.getSelectedItem().toString();

                if (validate) {
                    try {
                        // run() only enqueues the request and returns. Step 2 is started by its
                        // callback, once the booking number and reservation id are written.
                        run(Hotel_FileConfix_GetHotelsAvailable.TicketgetTokenAuthorization);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Compared after the request is enqueued; the callback reads equalEmail to
                    // decide whether the booking goes into the recent list.
                    if ( globalvariableHotel.StatusLogin == true) {
                        equalEmail = false;
                        Hotel_Debug.out("");
                        // The comparison is exact and case-sensitive, so a profile email typed
                        // with different capitals counts as a different email.
                        if (emailProfile.equals(Hotel_FileConfix_GetHotelsAvailable.FootballEmail)) {
                            equalEmail = true;
                        } else {
                            equalEmail = false;
                        }

                    }
                }

            }
        });

        // In the price table the ids are used as follows: seniorPrice holds the ticket price,
        // AdultPrice the shipping cost, and ChildPrice and totalPrice the total. The unit goes
        // before every figure except totalPrice, whose unit is shown in the separate cur label.
        View child = getLayoutInflater().inflate(R.layout.ticket_table_price_detail, null);
        price = (TextView) child.findViewById(R.id.price);
        shipingPrice = (TextView) child.findViewById(R.id.shipingPrice);
        sumprice = (TextView) child.findViewById(R.id.sumprice);

        price.setText(getString(R.string.Tickets));
        shipingPrice.setText(getString(R.string.Shipping_Rates));
        sumprice.setText(getString(R.string.Total_Price));
        table_pricedetail.addView(child);

        TextView a = (TextView) child.findViewById(R.id.seniorPrice);
        TextView Aprice = (TextView) child.findViewById(R.id.AdultPrice);
        TextView Cprice = (TextView) child.findViewById(R.id.ChildPrice);
        TextView Sprice = (TextView) child.findViewById(R.id.totalPrice);

        layoutA = (RelativeLayout) child.findViewById(R.id.layoutAdult);
        layoutC = (RelativeLayout) child.findViewById(R.id.layoutChild);
        layoutS = (RelativeLayout) child.findViewById(R.id.layoutSenior);

        // Each amount is read from the stored football price fields, turned into a Double and
        // passed with Cur to RateCurency.change before it is shown.
        a.setText(RateCurency.UnitCurrency()+" " + RateCurency.change(Double.valueOf(Flights_FileConfix.FootballPrice), Cur));
        Sprice.setText(RateCurency.change(Double.valueOf(Flights_FileConfix.FootballTotalPrice), Cur));
        Cprice.setText(RateCurency.UnitCurrency()+" "+RateCurency.change(Double.valueOf(Flights_FileConfix.FootballTotalPrice), Cur));
        // Shipping of exactly zero is shown as the word Free in a highlight colour; any other
        // value, for example 150, is converted like the other amounts.
        if (Flights_FileConfix.FootballShippingCosts == 0) {
            Aprice.setText("Free");
            Aprice.setTextColor(Color.parseColor("#e4101a"));
        } else {
            Aprice.setText(RateCurency.UnitCurrency()+" "+RateCurency.change(Double.valueOf(Flights_FileConfix.FootballShippingCosts), Cur));
        }
        TextView currencyLabel = (TextView) child.findViewById(R.id.cur);
        currencyLabel.setText(RateCurency.UnitCurrency());

        // The address section is inflated and its rows are created even when CheckAddress is true,
        // but it is attached to the screen only when the flag is false; the rows still write their
        // shared fields when they are built.
        View child2 = getLayoutInflater().inflate(R.layout.football_add_address, null);
        Add = (LinearLayout) child2.findViewById(R.id.Add);
        layoutcountry = (LinearLayout) child2.findViewById(R.id.layoutcountry);
        address_title = (TextView) child2.findViewById(R.id.address_title);
        titleTxtHit = (TextView) child2.findViewById(R.id.titleTxtHit);
        address_title.setText(getString(R.string.Address));

        // The tags Address, City and Postcode send each row's text to FootballAddress,
        // FootballCity and FootballPostcode; these tags get no validator or filter, so the message
        // argument has no effect for them.
        View addAddress = createInputTextView(getString(R.string.Address), "", getString(R.string.Address), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", "Address", 0);
        Add.addView(addAddress);
        View addCity = createInputTextView(getString(R.string.City), "", getString(R.string.City), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", "City", 0);
        Add.addView(addCity);
        View addCode = createInputTextView(getString(R.string.Zip_code), "", getString(R.string.Zip_code), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", "Postcode", 0);
        Add.addView(addCode);
        if (!Hotel_FileConfix_GetHotelsAvailable.CheckAddress) {
            Add_address.addView(child2);
        }


        // Marks the next picker result as the address country before the picker is launched with
        // the fixed CodeCountry extra.
        layoutcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                checkcountry = "address";
                Intent intent = new Intent(Football_booking_step1.this, Hotel_ListViewCountryPaasport.class);
                intent.putExtra("CodeCountry", "thailand");
                startActivityForResult(intent, REQUEST_CODE);

            }
        });


        // Gray contact table holding the title spinner, the passport country label and the contact
        // rows; it is attached before countryButton is looked up through the activity.
        myTableContectView = getLayoutInflater().inflate(R.layout.table_gray, null);
        dropdownView = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);

        textCOT = (TextView) myTableContectView.findViewById(R.id.country);

        table_contactdetail.addView(myTableContectView);
        // Title options; FootballTitle starts as the first option so it is set even if the spinner
        // is never touched, and Next overwrites it with the current selection.
        List<String> list = new ArrayList<String>();
        list.add("Mr");
        list.add("Ms");
        Hotel_FileConfix_GetHotelsAvailable.FootballTitle = "Mr";
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1 = (LinearLayout) myTableContectView.findViewById(R.id.sex1);
        spinner = (Spinner) myTableContectView.findViewById(R.id.sex);
        spinner.setAdapter(dataAdapter);

        countryButton = (ImageView) findViewById(R.id.countryButton);
        // Marks the next picker result as the passport country; createCotView then updates
        // FootballCountry, which run sends as countryOfPassport.
        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkcountry = "cot";
                Intent intent = new Intent(Football_booking_step1.this, Hotel_ListViewCountryPaasport.class);
                intent.putExtra("CodeCountry", "thailand");
                startActivityForResult(intent, REQUEST_CODE);
            }
        });


        // Next is looked up again through the activity; it is the same button whose click listener
        // was set above.
        Next = (Button) this.findViewById(R.id.Next);
        Image = (ImageView) this.findViewById(R.id.Image);
        date = (TextView) this.findViewById(R.id.date);
        // date shows HotEventDate as stored, without the reformatting applied to the event time
        // above.
        date.setText(Hotel_FileConfix_GetHotelsAvailable.HotEventDate);
        detailscontact = (LinearLayout) myTableContectView.findViewById(R.id.dropdownView);

        contact = (LinearLayout) myTableContectView.findViewById(R.id.contact);
        // Logged-in users get names prefilled only when checkLanaguage accepts them, and both
        // email rows prefilled with the profile email so the equality check on Next passes
        // unchanged; the phone row starts empty. Guests get the same five rows in the same order,
        // all empty.
        if (globalvariableHotel.StatusLogin == true) {
            // Only prefill names that consist of Latin letters
            if (checkLanaguage(profilesModel.getFirstname())) {
                Firstname = profilesModel.getFirstname();
            }else{
                Firstname = "";
            }
            if (checkLanaguage(profilesModel.getLastname())) {
                Lastname = profilesModel.getLastname();
            }else{
                Lastname = "";
            }
            // createInputTextView copies each prefilled value into the shared field when the row
            // is built, so a user who edits nothing still passes the name and email checks with
            // these values.
            View addname = createInputTextView(getString(R.string.Name), Firstname, getString(R.string.Name), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_NAME, 0);
            contact.addView(addname);

            View addlastname = createInputTextView(getString(R.string.LastName), Lastname, getString(R.string.LastName), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_LASTNAME, 0);
            contact.addView(addlastname);

            View addemail = createInputTextView(getString(R.string.Email), profilesModel.getEmail(), getString(R.string.Email), InputType.TYPE_CLASS_TEXT, "Please enter a valid email address.", TAG_EMAIL, 0);
            contact.addView(addemail);

            View addconfrimemail = createInputTextView(getString(R.string.flight_email_confrim), profilesModel.getEmail(), getString(R.string.flight_email_confrim), InputType.TYPE_CLASS_TEXT, "Please enter a valid email address.", TAG_CONFRIMEMAIL, 0);
            contact.addView(addconfrimemail);

            View addphone = createInputTextView(getString(R.string.Phone), "", getString(R.string.Phone), InputType.TYPE_CLASS_PHONE, "Please input numeric characters only.", TAG_PHONE, 0);
            contact.addView(addphone);
        }else {
            View addname = createInputTextView(getString(R.string.Name), "", getString(R.string.Name), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_NAME, 0);
            contact.addView(addname);

            View addlastname = createInputTextView(getString(R.string.LastName), "", getString(R.string.LastName), InputType.TYPE_CLASS_TEXT, "Please input alphabet characters only.", TAG_LASTNAME, 0);
            contact.addView(addlastname);

            View addemail = createInputTextView(getString(R.string.Email), "", getString(R.string.Email), InputType.TYPE_CLASS_TEXT, "Please enter a valid email address.", TAG_EMAIL, 0);
            contact.addView(addemail);

            View addconfrimemail = createInputTextView(getString(R.string.flight_email_confrim), "", getString(R.string.flight_email_confrim), InputType.TYPE_CLASS_TEXT, "Please enter a valid email address.", TAG_CONFRIMEMAIL, 0);
            contact.addView(addconfrimemail);

            View addphone = createInputTextView(getString(R.string.Phone), "", getString(R.string.Phone), InputType.TYPE_CLASS_PHONE, "Please input numeric characters only.", TAG_PHONE, 0);
            contact.addView(addphone);
        }

        // Applies the app's font override to the platform action bar container found by
        // getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }
    /**
     * Counts the single matches of [a-zA-Z] and compares the count with the string's length, so
     * true means every character is an ASCII letter. For "abc" the count is 3 of 3 and the result
     * is true; for "ab c" it is 3 of 4 and false because of the space; an accented letter also
     * fails; an empty string gives 0 of 0, which is true.
     */
    private Boolean checkLanaguage(String keyword) {
        Pattern letter = Pattern.compile("[a-zA-Z]");
        Matcher hasLetter = letter.matcher(keyword);
        Hotel_Debug.out("INPUT :: "+keyword.length());
        int sum = 0;
        while (hasLetter.find()) {
            sum++;
        }
        if (keyword.length() == sum) {
            Hotel_Debug.out("VALUE IS TRUE "+sum+" : "+keyword.length());
            return true;

        }else{
            Hotel_Debug.out("VALUE IS FALSE "+sum+" : "+keyword.length());
            return false;
        }

    }

    /**
     * Finds the action bar container in the window's decor view by resolving the id name
     * action_bar_container in the android package at run time through getIdentifier rather than a
     * compiled constant.
     */
    public View getActionBarView() {
        Window window= getWindow();
        View v= window.getDecorView();
        int resId= getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * Inflates one labelled input row and ties it to the shared field chosen by tagname: it sets
     * the initial text, writes that text into the field at once, adds a validator and an input
     * filter for the email, phone and name tags, and adds a watcher that keeps the field and the
     * floating label in step with each edit. The label is empty while the field is empty and shows
     * the field's name otherwise; a row created with empty text starts with no label and gains it
     * on the first typed character.
     */
    private View createInputTextView(String titles, String texts, String hints, int inputType
            , String message, final String tagname, int key) {
        final View rowView = factory.inflate(R.layout.hotel_row_text_input_data, null);
        final TextView titleTxtHit = (TextView) rowView.findViewById(R.id.titleTxtHit);
        titleTxtHit.setText(titles);

        final FormEditText txtInput = (FormEditText) rowView.findViewById(R.id.txtinput);
        Hotel_Debug.out("txtInput:" + txtInput.getText().toString());
        txtInput.setText(texts);
        txtInput.setHint(hints);

        // Sets the initial label and hint for each tag; the shared field is written here as well
        // as in the watcher, so prefilled rows count without any edit.
        if (tagname.equals(TAG_NAME)) {
            Hotel_FileConfix_GetHotelsAvailable.FootballName = txtInput.getText().toString();
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.Name));
            }
            txtInput.setHint(getResources().getString(R.string.Name));
        } else if (tagname.equals(TAG_LASTNAME)) {
            Hotel_FileConfix_GetHotelsAvailable.FootballLastName = txtInput.getText().toString();
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.LastName));
            }
            txtInput.setHint(getResources().getString(R.string.LastName));
        } else if (tagname.equals(TAG_EMAIL)) {
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.Email));
            }
            txtInput.setHint(getResources().getString(R.string.Email));
            Hotel_FileConfix_GetHotelsAvailable.FootballEmail = txtInput.getText().toString();
        } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.flight_email_confrim));
            }
            txtInput.setHint(getResources().getString(R.string.flight_email_confrim));
            Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail = txtInput.getText().toString();
        } else if (tagname.equals(TAG_PHONE)) {
            // The phone row gets a numeric input type here; rows with other tags keep the input
            // type from the layout, since the inputType argument is not applied to the view.
            txtInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.Phone));
            }
            txtInput.setHint(getResources().getString(R.string.Phone));
            Hotel_FileConfix_GetHotelsAvailable.Footballphone = txtInput.getText().toString();
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Name:" + Hotel_FileConfix_GetHotelsAvailable.phone);
        }else if (tagname.equals("Address")) {
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.Address));
            }
        }else if (tagname.equals("City")) {
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.City));
            }
        }else if (tagname.equals("Postcode")) {
            if (texts.equals("")) {
                titleTxtHit.setText("");
            } else {
                titleTxtHit.setText(getResources().getString(R.string.Zip_code));
            }
        }

        // These FormEditText validators take effect only if the field's own validity check is
        // called; the Next handler checks the shared fields instead.
        if (tagname.equals(TAG_EMAIL)) {
            txtInput.addValidator(new OrValidator(message, new EmailValidator(null)));
        } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
            txtInput.addValidator(new OrValidator(message, new EmailValidator(null)));
        } else if (tagname.equals(TAG_PHONE)) {
            txtInput.addValidator(new OrValidator(message, new PhoneValidator(null)));
            // setFilters replaces any filters the view already had. The filter gets each inserted
            // chunk: an empty source is a deletion and passes, a chunk made only of digits passes,
            // and anything else is replaced by an empty string with a toast, so pasting "12a"
            // inserts nothing.
            txtInput.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("")) { // for backspace
                        return source;
                    }
                    if (source.toString().matches("[0-9]+")) {
                        return source;
                    }
                    String message = getResources().getString(R.string.alert_putInt);
                    Toast.makeText(Football_booking_step1.this, message, Toast.LENGTH_SHORT).show();
                    return "";
                }
            }});
        } else if (tagname.equals(TAG_NAME) || tagname.equals(TAG_LASTNAME)) {
            txtInput.addValidator(new OrValidator(message, new PersonNameValidator(null)));
            // Letters only: a space, a digit or an accented letter is rejected with a toast, so a
            // two-part first name cannot be typed with a space; a deletion passes as an empty
            // source.
            txtInput.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
                    if (cs.equals("")) { // for backspace
                        return cs;
                    }
                    if (cs.toString().matches("[a-zA-Z]+")) {
                        return cs;
                    }
                    if (cs.length() > 0) {
                        String message = getResources().getString(R.string.alert_ontification);
                        Toast.makeText(Football_booking_step1.this, message, Toast.LENGTH_SHORT).show();
                    }
                    return "";
                }
            }});
        }

        // Runs on every edit after the filters have run: it asks for the soft keyboard, copies the
        // full text into the tag's shared field, and shows the label when text is present or
        // clears it and restores the hint when the field is empty. A row whose tag matches no
        // branch gets no field update from this watcher.
        txtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Hotel_Debug.out("tagname:tagname::" + tagname);
                Hotel_Debug.out("txtInput.getText().toString()" + txtInput.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txtInput, InputMethodManager.SHOW_IMPLICIT);
                if (tagname.equals(TAG_NAME)) {
                    Hotel_FileConfix_GetHotelsAvailable.FootballName = txtInput.getText().toString();
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.Name));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.Name));
                        titleTxtHit.setText("");
                    }
                } else if (tagname.equals(TAG_LASTNAME)) {
                    Hotel_FileConfix_GetHotelsAvailable.FootballLastName = txtInput.getText().toString();
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.LastName));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.LastName));
                        titleTxtHit.setText("");
                    }
                } else if (tagname.equals(TAG_EMAIL)) {
                    Hotel_FileConfix_GetHotelsAvailable.FootballEmail = txtInput.getText().toString();
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.Email));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.Email));
                        titleTxtHit.setText("");
                    }
                } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
                    Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail = txtInput.getText().toString();
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.flight_email_confrim));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.flight_email_confrim));
                        titleTxtHit.setText("");
                    }
                } else if (tagname.equals(TAG_PHONE)) {
                    Hotel_FileConfix_GetHotelsAvailable.Footballphone = txtInput.getText().toString();
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.Phone));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.Phone));
                        titleTxtHit.setText("");
                    }
                } else if (tagname.equals(TAG_COT)) {
                    Hotel_FileConfix_GetHotelsAvailable.FootballCountryName = txtInput.getText().toString();
                }else if (tagname.equals("Address")) {
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.Address));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.Address));
                        titleTxtHit.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.FootballAddress = txtInput.getText().toString();
                }else if (tagname.equals("City")) {
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.City));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.City));
                        titleTxtHit.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.FootballCity = txtInput.getText().toString();
                }else if (tagname.equals("Postcode")) {
                    if (s.toString().length() > 0) {
                        titleTxtHit.setText(getResources().getString(R.string.Zip_code));
                    } else if (s.length() == 0) {
                        txtInput.setHint(getResources().getString(R.string.Zip_code));
                        titleTxtHit.setText("");
                    }
                    Hotel_FileConfix_GetHotelsAvailable.FootballPostcode = txtInput.getText().toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });


        // Writes the initial text into the shared field again for the listed tags; TAG_NAME and
        // TAG_LASTNAME are not listed, so name rows fall into the else branch and get a second
        // watcher.
        if (tagname.equals(TAG_EMAIL)) {
            Hotel_Debug.out("0Hotel_FileConfix_GetHotelsAvailable.FootballEmail::" + txtInput.getText().toString());
            Hotel_FileConfix_GetHotelsAvailable.FootballEmail = txtInput.getText().toString();
        } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
            Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail::" + txtInput.getText().toString());
            Hotel_FileConfix_GetHotelsAvailable.FootballConfirmMail = txtInput.getText().toString();
        } else if (tagname.equals(TAG_PHONE)) {
            Hotel_FileConfix_GetHotelsAvailable.Footballphone = txtInput.getText().toString();
        } else if (tagname.equals(TAG_COT)) {
            Hotel_FileConfix_GetHotelsAvailable.FootballCountryName = txtInput.getText().toString();
        }else if (tagname.equals("Address")) {
            Hotel_FileConfix_GetHotelsAvailable.FootballAddress = txtInput.getText().toString();
        }else if (tagname.equals("City")) {
            Hotel_FileConfix_GetHotelsAvailable.FootballCity = txtInput.getText().toString();
        }else if (tagname.equals("Postcode")) {
            Hotel_FileConfix_GetHotelsAvailable.FootballPostcode = txtInput.getText().toString();
        } else {
            Hotel_Debug.out("txtInput.addTextChangedListener");
            // For name rows, and any tag not listed above, this watcher on each edit adds a name
            // validator and replaces the row's filters with one that accepts only letter chunks.
            // That filter stores the accepted chunk in the shared name field; on any other input
            // it shows a toast and clears the whole row. The first watcher was registered earlier,
            // so after the edit it overwrites the shared field with the full text.
            txtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(txtInput, InputMethodManager.SHOW_IMPLICIT);
                    txtInput.addValidator(new OrValidator(getString(R.string.alert_ontification), new PersonNameValidator(null)));
                    txtInput.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (source.equals("")) { // for backspace
                                return source;
                            }
                            if (source.toString().matches("[a-zA-Z]+")) {
                                String removeChar = source.toString();
                                if (tagname.equals(TAG_NAME)) {
                                    Hotel_FileConfix_GetHotelsAvailable.FootballName = removeChar;
                                } else if (tagname.equals(TAG_LASTNAME)) {
                                    Hotel_FileConfix_GetHotelsAvailable.FootballLastName = removeChar;
                                }
                                return removeChar;
                            }
                            if (source.length() > 0) {
                                String message = getString(R.string.alert_ontification);
                                Toast.makeText(Football_booking_step1.this, message, Toast.LENGTH_SHORT).show();
                                txtInput.setText("");
                            }

                            return "";
                        }
                    }});

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        return rowView;
    }

    /**
     * Builds a form from the shared booking fields and posts it asynchronously to the ticket
     * allocation endpoint, returning as soon as the call is enqueued. A new OkHttpClient with
     * 10-second connect and write timeouts and a 60-second read timeout is built for each call,
     * and the Authorization header takes its bearer token from
     * Flights_FileConfix.getTokenAuthorization.
     */
    void run(String token) throws IOException {
        FormBody.Builder formBuilder1 = new FormBody.Builder();
        final OkHttpClient client;
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // The contact fields are always sent; countryOfPassport carries FootballCountry, which is
        // either the default code set in onCreate or the code chosen with the passport picker.
        formBuilder1.add("contactTitle", Hotel_FileConfix_GetHotelsAvailable.FootballTitle);
        formBuilder1.add("contactFirstname", Hotel_FileConfix_GetHotelsAvailable.FootballName);
        formBuilder1.add("contactLastname", Hotel_FileConfix_GetHotelsAvailable.FootballLastName);
        formBuilder1.add("countryOfPassport", Hotel_FileConfix_GetHotelsAvailable.FootballCountry);
        formBuilder1.add("contactEmail", Hotel_FileConfix_GetHotelsAvailable.FootballEmail);
        formBuilder1.add("contactPhone", Hotel_FileConfix_GetHotelsAvailable.Footballphone);
        // Address fields are sent only when the address section is shown, which matches the checks
        // on Next; contactCountry carries the code returned by the address picker.
        if (!Hotel_FileConfix_GetHotelsAvailable.CheckAddress) {
            formBuilder1.add("contactAddress", Hotel_FileConfix_GetHotelsAvailable.FootballAddress);
            formBuilder1.add("contactCountry", Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname);
            formBuilder1.add("contactCity", Hotel_FileConfix_GetHotelsAvailable.FootballCity);
            formBuilder1.add("contactPostCode", Hotel_FileConfix_GetHotelsAvailable.FootballPostcode);
        }

        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballAddress:"+Hotel_FileConfix_GetHotelsAvailable.FootballAddress);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname:"+Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballCity:"+Hotel_FileConfix_GetHotelsAvailable.FootballCity);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballPostcode:"+Hotel_FileConfix_GetHotelsAvailable.FootballPostcode);



        // amount is the ticket quantity and key the offer key, both read from Flights_FileConfix;
        // the preferred currency is fixed, whatever unit the price table displays.
        formBuilder1.add("amount",  String.valueOf(Flights_FileConfix.Footballquantity));
        formBuilder1.add("key", Flights_FileConfix.FootballKey);
        formBuilder1.add("preferredCurrency", "THB");


        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.CheckAddress:"+Hotel_FileConfix_GetHotelsAvailable.CheckAddress);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballTitle:"+Hotel_FileConfix_GetHotelsAvailable.FootballTitle);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballName:"+Hotel_FileConfix_GetHotelsAvailable.FootballName);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballLastName:"+Hotel_FileConfix_GetHotelsAvailable.FootballLastName);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballCountry:"+Hotel_FileConfix_GetHotelsAvailable.FootballCountry);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.FootballEmail:"+Hotel_FileConfix_GetHotelsAvailable.FootballEmail);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Footballphone:"+Hotel_FileConfix_GetHotelsAvailable.Footballphone);
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.Footballquantity:"+Flights_FileConfix.Footballquantity);
        Hotel_Debug.out("Flights_FileConfix.FootballKey:"+Flights_FileConfix.FootballKey);
        Hotel_Debug.out("UnitCurrency:"+RateCurency.UnitCurrency());



        FormBody formBody1 = formBuilder1.build();
        for (int i = 0; i < formBody1.size(); i++) {
            Hotel_Debug.out("formBody:" + formBody1.value(i));
        }
        // The form goes out as application/x-www-form-urlencoded, with English as the accepted
        // language.
        Request requestpay1 = new Request.Builder()
                .url("https://api.booking-service.example/api/ticket/allocateTicketEvents")
                .post(formBody1)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", "en")
                .build();
        Hotel_Debug.out("request:Football:" + requestpay1);
        // enqueue runs this callback on an OkHttp worker thread, so it writes only static fields
        // and preferences and leaves messages and step 2 to the UI thread.
        client.newCall(requestpay1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure no booking number or reservation id is set, and the user is
                // told so.
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Connection_Error), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string, because an OkHttp response body can be
                // consumed only once; that string is then parsed twice, by Gson into
                // Ticket_Booking and by org.json for rsvnId.
                String data = response.body().string();

                Hotel_Debug.out("allocate22:allocateTicketEvents" + data);
                Gson gson = new Gson();
                // A status outside the 2xx range, or a body without a booking number, ends here
                // with a retry message, and step 2 is not opened.
                Ticket_Booking TicketBooking = response.isSuccessful() ? gson.fromJson(data, Ticket_Booking.class) : null;
                if (TicketBooking == null || TicketBooking.getBookingInternalNo() == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Please_try_again), Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                Hotel_Debug.out("TicketBooking::" + TicketBooking.getBookingInternalNo());
                // The booking number is stored in three places: Ticket_Global here, the recent
                // list in preferences under the condition below, and Global_HistoryConfix.
                globalvariableTicket.BookingNumEvent = TicketBooking.getBookingInternalNo();

                // Remember the booking locally unless it belongs to the logged-in profile's email
                if (globalvariableHotel.StatusLogin == false) {
                    prefs.saveRecentData(getApplicationContext(), recentList, TicketBooking.getBookingInternalNo(), "RECENT_BOOKING_EVENTS");
                } else if (equalEmail == false) {
                    prefs.saveRecentData(getApplicationContext(), recentList, TicketBooking.getBookingInternalNo(), "RECENT_BOOKING_EVENTS");
                    Hotel_Debug.out("prefsprefsprefs: b:"+String.valueOf(prefs));
                }
                Global_HistoryConfix.BookingNum = TicketBooking.getBookingInternalNo();

                // If rsvnId is missing, the JSONException is caught, TicketRSVN keeps whatever
                // value it held before, and step 2 still opens.
                try {
                    JSONObject obj = new JSONObject(data);
                    String rsvnId = obj.getString("rsvnId");
                    Hotel_FileConfix_GetHotelsAvailable.TicketRSVN = rsvnId;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Hotel_Debug.out("JSONException");
                }
                // Started on the UI thread after both ids are written, so step 2 can read them as
                // soon as it is created.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Football_booking_step1.this, Football_booking_step2.class);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * Maps the picker's result through CountryOfPassportList to a name and a two-letter code
     * ("Code2A"). A passport choice updates CountryName, Country, FootballCountry and the textCOT
     * label. Otherwise it updates the address country name, its code and the address title label.
     * The address validation on Next and the contactCountry form field both depend on that code.
     */
    private void createCotView(final String result) {
        Hotel_Debug.out("COULNTRY LIST" + globalvariable.CountryOfPassportList);

        HashMap<String, Object> countryData = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList, result);
        final String country = (String) countryData.get("name");
        final String code = (String) countryData.get("Code2A");

        // checkcountry is "cot" only after countryButton launched the picker; results from
        // layoutcountry, and any result while the field still has its default, go to the address
        // branch.
        if (checkcountry.equals("cot"))
        {
            Hotel_FileConfix_GetHotelsAvailable.CountryName = country;//Country Name not code
            Hotel_FileConfix_GetHotelsAvailable.Country = code;
            Hotel_FileConfix_GetHotelsAvailable.FootballCountry = code;
            textCOT.setText(country);
        }else{
            Hotel_FileConfix_GetHotelsAvailable.FootballCountryName = country;//Country Name not code
            Hotel_FileConfix_GetHotelsAvailable.FootballCountryflagname = code;
            // titleTxtHit here is the label field from the address section inflated in onCreate,
            // not the per-row label local to createInputTextView.
            titleTxtHit.setText(country);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only with RESULT_OK and REQUEST_CODE and only when its value is
        // non-empty; the picker may return the value under updatecountry or updatecountry_re, and
        // both go to createCotView, which picks its target from checkcountry. A cancelled picker
        // leaves all country fields unchanged.
        if (resultCode == RESULT_OK)
        {
            if (data.hasExtra("updatecountry"))
            {
                if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
                    final String value2 = data.getExtras().getString("updatecountry");
                    if (value2 != null && value2.length() > 0) {
                        createCotView(value2);
                    }
                }
            }
            else if(data.hasExtra("updatecountry_re"))
            {
                if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
                    final String value2 = data.getExtras().getString("updatecountry_re");
                    if (value2 != null && value2.length() > 0) {
                        createCotView(value2);
                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed(){
        // Back and the Up button both just finish the activity; the shared booking fields keep
        // what was typed.
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setSupportActionBar(Toolbar toolbar) {
    }
    /**
     * This class adds no tabs to the action bar, and these TabListener callbacks have empty
     * bodies.
     */
    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }
    @Override
    public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }
    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

    }



}

/*
 * Collects the booking contact and every passenger for the flight chosen earlier, then posts them
 * to the allocate endpoint before opening step two. onCreate reads the static search results in
 * Flights_FileConfix, using postion_data_select and, for round trips, postion_data_select_return,
 * to fill the price labels. It seeds ListDataAllContact and calls iniContactBook, whose create*
 * helpers build the rows; every row listener writes back into that list through updateData. The
 * baggage dialogs, insurance box and checkbox also keep the running totals current. getKeyreturn
 * picks the layout: "G" shows outbound and return legs, "M" lists multi-city legs, and any other
 * value shows one leg.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.formedittextvalidator.PhoneValidator;
import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flight booking screen for entering contact and passenger details. On startup it reads the
 * selected flight data, fills in the price and baggage labels, and builds the passenger and
 * contact lists. It builds the contact and passenger input rows; each row writes its value
 * through updateData, keyed by field name and row index. It then sends the entered contact and
 * passenger data to the allocate endpoint and opens step two when the server accepts it.
 * Row layouts are inflated with a null parent and added to their containers later, which is what
 * the InflateParams suppression covers.
 */
@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener
{
	// Set by dialogShow and dialogShowReturn just before a dialog opens, and read back by index in
	// its click handlers. listname, listPrice and listKey must stay aligned: index 0 of each is
	// the no-baggage choice, and index n of each describes the same fee.
	public static ArrayList<Object> listname = new ArrayList<>();
	public static ArrayList<Object> listPrice = new ArrayList<>();
	public static ArrayList<Object> listKey = new ArrayList<>();
	// Index picked in a createBaggageFees or createBaggageFeesReturn dialog. It is reset to 0
	// whenever such a row is built, and every row of those kinds shares it.
	private int Select_flights_Class = 0;
	// List index of the row whose country picker was opened last. onActivityResult writes the
	// returned country code to that entry and to inputTextNationality at the same index.
	private int tagSelect = 0;
	private double flightPrice;

	private LayoutInflater factory;
	private View Date_of_BirthS;
	private View bag,baggage_departure,baggage_return;
	private LinearLayout detailsPassenger, submitLayout, responseLayout,
			LayoutBaggage, horizontalLinear, horizontalLinearMulti;
	private TextView total_flight,Baggage_p;
	private TextView flight_Select_Multi;
	// Indexed by list index in ListDataAllContact, so slot 0 belongs to the booking contact and
	// slot n to entry n.
	private TextView[] inputTextBirthDate, inputTextNationality;
	// First index is the field kind passed as tagType (0 first name, 1 last name, 2 email, 3
	// confirm email); second is the list index. The checkbox copies the contact into [0][1] and
	// [1][1], so entry 1's name rows must exist when it is ticked.
	private FormEditText[][] inputTextEdit;
	private TextView[][] titleLabel;
	private Hotel_Preference prefs;
	private JSONArray recentList;
	private Hotel_ModelProfiles profilesModel;
	// SeachFlight compiles the same expression inline instead of reading this constant.
	private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
	private LinearLayout layout_descriptionView_From,
			layout_descriptionView_To, detailscontact;
	private static EmailValidator emailValidator;
	// Compiled inside SeachFlight; validateEmail uses it and needs SeachFlight to have run first.
	private static Pattern pattern;
	private Matcher matcher;
	private ProgressHUD mProgressHUD;

	private Calendar calendar;
	// Age bounds in years for the birth-date picker, set on each click: year_yy1 sets the earliest
	// allowed date and year_yy2 the latest, both counted back from the reference date.
	private int year, year_yy1 = 0, year_yy2 = 0;
	// Start at today's date. Each date picker opens on them and writes the picked date back, so
	// the next picker opens on the last date chosen.
	private int month, day;			// calendar
	private HashMap<String, Object> contactData;
	private ArrayList<HashMap<String, Object>> packGuestContact;
	private TextView type_cerlency, txtinput;
	// Collects every FormEditText built here; removeContact and removePassenger empty it before
	// rows are rebuilt.
	private ArrayList<FormEditText> allTxtValid = new ArrayList<>();
	// Entry 0 is the booking contact; each entry maps "name", "type", passengerType and "guest"
	// (the field map, keyed by the TAG_ constants). The tagID of an input row is its index in
	// this list.
	private ArrayList<Object> ListDataAllContact = new ArrayList<>();
	private Hotel_Global globalvariableHotel;
	private Buffer buffer;
	// Insurance price per list index, read from FlightPriceInsuranceData in the base currency
	// before conversion; it stays 0 when the price is missing.
	private Double[] costFalconPerPerson;
	private int getId;
	private TextView insuranceText;
	private TextView insurancePrice;
	private TextView Total_Price_f;
	// Reference date for the birth-date and passport-expiry pickers: the check-in date, replaced
	// by the check-out date when getKeyreturn is "G".
	public GregorianCalendar dateCheckDialog;
	private String selectitem;
	// Cabin class names; indices 0 to 3 match the booking-class letters Y, W, J and F that
	// View_From, View_To and View_Multi test.
	private String[] items;
	// Label of each chosen baggage choice at tag minus 1. onCreate sizes it to (entries + 1) * 10
	// so return tags, which are multiples of 10, fit: with one entry it holds 20 slots, and the
	// passenger added later by the checkbox uses return tag 20, slot 19.
	private String[] Tagitems;
	private Flights_Global globalvariable;
	// Raw "status" of the allocate reply, or false when the reply has none.
	private Boolean status;
	private String messageError;
	private View[] View_Date_of_BirthS, View_ViewBaggageFeesList,
			View_createBaggageFeesListReturn,
			View_tickBOxView, View_insuranceBoxView;
	// Discounted fare total in the base currency; every displayed total converts it with
	// RateCurency before adding baggage and insurance.
	private double prie_total_;
	// Calling code found from the SIM country by GetCountryZipCode, or empty when none matched.
	private String code_tell = "";
	private String dateChecoutFormat, dateCheckInFomat;
	private String dtStartDepartureDateTimefrom;
	private String dtStartArrivalDateTimefrom;
	private String MiddleName = "";
	// Set only when the user is logged in; on success a booking is saved to recent history when
	// the profile email differs from the booking email.
	private Boolean equalEmail;
	// Caps how many passengers are taken from entries 1..n when more than one entry exists. It
	// must not exceed ListDataAllContact.size() - 1, because entry passengerIndex + 1 is read.
	private int count_totlo;
	// 1-based tag of the departure baggage row built or opened last; dialogShow uses it to pick
	// the slot in the key and price arrays.
	private int BaggageFeesListTag = 0;
	// Return-row tag, always a multiple of 10; the dialogs divide it by 10 to get the slot in
	// BaggageFeesKeyreturn.
	private int BaggageFeesListTagReturn = 0;
	private String showMessage;
	// onCreate replaces both with localized strings.
	private String TAGMR = "Male", TAGMRS = "Female";
	// Keys of each guest map in ListDataAllContact; updateData, getdataContact and run all use
	// them.
	private String TAG_NAME = "Name", TAG_LASTNAME = "LastName",
			TAG_EMAIL = "Email", TAG_PHONE = "Phone",
			TAG_COT = "Country_of_passport", TAG_BIRTH = "Dateforbirth",
			TAG_TICK = "Tick", TAG_CARDTYPE = "CardType",
			TAG_CARDNO = "CardNo", TAG_STATUS_INSURANCE = "StatusInsurance",
			TAG_CARD_EXPIRED = "CardExpired",
			TAG_TITLE_NAME = "Title_Name",
			TAG_CONFRIMEMAIL = "Emailconfrim",
			TAG_PASSENGERTYPE = "passengerType",
			emailProfile,
			TAG_STATUS_CARD_EXPIRE = "StatusCardExpire";
	 // Loads and saves the list of recent bookings kept for users who are not logged in.
	 FlightHistoryForm_Preference flightHistoryForm_preference;
	private String descriptor_in = "";
	private String descriptor_out = "";
	// Arrival country name; when it equals "Thailand" the passport-expiry row and the cardExpired
	// form field are left out.
	private String toAirportCountry = "";
	// Reset to true at the start of SeachFlight; the first failed check sets it false, and run
	// builds the request only while it is true.
	private Boolean validate = true;
	// These keys are stored as empty strings in the contact map when the screen is built. Each
	// baggage choice is stored under a pair of keys, the plain tag and its "1" tag. The pair is
	// passed together to createBaggageFees or createBaggageFeesReturn.
	static String TAG_BAGGAGEKEYDEPARTURE = "baggageKeydeparture";
	static String TAG_BAGGAGEKEYDEPARTURE1 = "baggageKeydeparture1";
	static String TAG_BAGGAGEKEYDEPARTURERETURN = "baggageKeydeparturereturn";
	static String TAG_BAGGAGEKEYDEPARTURERETURN1 = "baggageKeydeparturereturn1";
	// Labels, prices and keys for the departure row built last. Each createBaggageFeesList call
	// replaces them, and the row click handlers read the fields at click time. The R lists do the
	// same for return rows.
	private ArrayList<Object> BaggageFeesList = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListPrice = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListKey = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListR = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListPriceR = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListKeyR = new ArrayList<>();
	private int selected = 0;
	// Index tapped last in a baggage dialog.
	private int postion_s = 0;
	// Price string of the current dialog choice in the base currency. It is reset to "0.00" when a
	// dialog opens, so OK without a tap sets that slot to zero.
	private String price = "0.00";
	// Adds the converted price of every baggage choice applied; the displayed totals use
	// sumBaggageFeesPrices instead.
	private Double TotalPriceBaggage = 0.0;
	// Sum of all Flights_FileConfix.BaggageFeesPrices slots, already converted to the chosen
	// currency; setBaggagePrice recomputes it.
	private double sumBaggageFeesPrices = 0.0;
	// Insurance bought so far, in the base currency; converted only when it is shown or added to a
	// total.
	private Double insuranceCostTotal = 0.0;
 
	// Profile names, kept only when every character is a Latin letter, then upper-cased to match
	// what the name filter allows.
	private String Firstname = "", Lastname = "";
	private String emailBooking = "";
	private Boolean backActivity = false;
	// Original, undiscounted total, set for one-way and round-trip bookings; it stays 0 for
	// multi-city.
	private double TotalPrice;
	private TextView Baggage_price;

	private List<String> listDay = new ArrayList<>();
	private List<String> listMonth = new ArrayList<>();
	private List<String> listYear = new ArrayList<>();

	// Shared by the country picker and the phone-code picker; onActivityResult tells the results
	// apart only by their extras.
	private static final int REQUEST_CODE = 90;
	// Sets the length of every per-passenger array, so contact plus passenger entries must stay
	// under 99; the two-dimensional arrays hold 99 x 99 slots.
	private int textViewCount = 99;
	private String countryNameCheckOut = "";

	// Runs before onCreate, so the context from LocaleHelper.onAttach with "en" is what every
	// later resource lookup in this activity goes through.
	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

	}

	// The title is set through Html.fromHtml to color it white. The icon is made transparent, and
	// the fonts of the bar container are replaced through TypefaceUtil.
	private void actionbarInit()
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal'  color='#ffffff'>"
						+ getResources().getString(
								R.string.contact_information) + " " + "</font>"));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		View view = getActionBarView();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), view);
	}

	public View getActionBarView()
	{
		Window window = getWindow();
		View v = window.getDecorView();
		// The bar container id is looked up by name in the "android" package because it is not
		// part of the public R class.
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	// Rounds to two decimal places (half up)
	public Double getDecimalFormat(Double pric){
		// setScale(2, 4) rounds to cents with BigDecimal's half-up mode, constant 4. The double is
		// converted exactly, so 2.125, which is exact in binary, becomes 2.13.
		pric = new BigDecimal(pric.doubleValue()).setScale(2, 4).doubleValue();

		return pric;
	}

	// Order matters: globals, dates and arrays come first, then the price labels, then
	// ListDataAllContact, and the rows are built last from that list by CheckProfiles or
	// iniContactBook.
	@SuppressWarnings({"unused", "deprecation"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.filght_information_inputdata);
		Hotel_Debug.out("InsuranceDataInsuranceData :: " + Flights_FileConfix.FlightPriceInsuranceData);
		actionbarInit();

		// Both globals are singletons shared with the search screens; their check-in date,
		// passenger counts and currency drive everything below.
		globalvariable = Flights_Global.getInstance();
		globalvariableHotel = Hotel_Global.getInstance();
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		TAGMR = getString(R.string.Mr);
		TAGMRS = getString(R.string.Ms);

		// Turns on the getBaggageFees* builders; while it is false they return empty lists.
		Flights_FileConfix.BaggageFees = true;

		items = new String[]{getString(R.string.flight_Class_Economy),
				getString(R.string.flight_Class_Premium_Economy),
				getString(R.string.flight_Class_Business),
				getString(R.string.flight_Class_First)};

		prefs = new Hotel_Preference();
        // Every per-entry array is textViewCount long and indexed by list position, so a row built
        // for entry n writes slot n.
        inputTextNationality = new TextView[textViewCount];
        inputTextBirthDate = new TextView[textViewCount];
        titleLabel   = new TextView[textViewCount][textViewCount];
        inputTextEdit = new FormEditText[textViewCount][textViewCount];
        costFalconPerPerson  = new Double[textViewCount];


        View_Date_of_BirthS = new View[textViewCount];
        View_insuranceBoxView = new View[textViewCount];
        View_ViewBaggageFeesList = new View[textViewCount];
        View_createBaggageFeesListReturn = new View[textViewCount];
        View_tickBOxView = new View[textViewCount];


		factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		layout_descriptionView_From = (LinearLayout) findViewById(R.id.layout_description_from);
		layout_descriptionView_To = (LinearLayout) findViewById(R.id.layout_description_to);
		horizontalLinear = (LinearLayout) findViewById(R.id.horizontalLinear);
		horizontalLinearMulti = (LinearLayout) findViewById(R.id.horizontalLinearMulti);
		flight_Select_Multi = (TextView) findViewById(R.id.flight_Select_Multi);

		flightHistoryForm_preference = new FlightHistoryForm_Preference();
		// Loaded now so a successful allocation can append its booking number in the response
		// handler.
		recentList = flightHistoryForm_preference.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_FLIGHTS");

		// Formatted once for the leg headers; View_From and View_To read these fields.
		dateCheckInFomat = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckin);
		dateChecoutFormat = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy",globalvariable.DateCheckOut);

		dateCheckDialog = globalvariable.DateCheckin;


		// Promotion bookings take their airports from the promotion globals and leave both leg
		// layouts as they are.
		if (globalvariable.chooseFromDealPromotion) {
			descriptor_in = globalvariable.departureAirport_Promotion;
			descriptor_out = globalvariable.arrivalAirportAirport_Promotion;
			toAirportCountry = globalvariable.toAirportCountry;
		} else {
			// Multi-city: each leg adds "n. first departure - last arrival " to the title, so legs
			// A to B and C to D give "1. A - B 2. C - D ".
			if (Flights_FileConfix.getKeyreturn.equals("M")) {
				horizontalLinearMulti.setVisibility(View.VISIBLE);
				horizontalLinear.setVisibility(View.GONE);

				int size =  Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size();
				StringBuilder Title_Flight_Select_Multi = new StringBuilder();
				for (int i=0; size>i; i++){

					int size_sub = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
					Title_Flight_Select_Multi.append((i+1)+". "+ Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture() +" - "+  Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(size_sub-1).getArrival()+ " ");
					flight_Select_Multi.setText(Title_Flight_Select_Multi);
				}
			} else {
				horizontalLinearMulti.setVisibility(View.GONE);
				horizontalLinear.setVisibility(View.VISIBLE);

				// On a JSONException the descriptors keep their empty defaults and the headers
				// show blanks.
				try {
					descriptor_in = globalvariable.SelectedLocation_In.getJSONObject("airport").getString("descriptor");
					descriptor_out = globalvariable.SelectedLocation_Out.getJSONObject("airport").getString("descriptor");
					toAirportCountry = globalvariable.SelectedLocation_Out.getString("country_name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
		detailsPassenger = (LinearLayout) findViewById(R.id.detailsPassenger);

		View line = findViewById(R.id.line_);

		ImageView image_send_to = (ImageView) findViewById(R.id.image_send_to);
		TextView go_to = (TextView) findViewById(R.id.go_to);
		TextView go_black = (TextView) findViewById(R.id.go_black);

		go_to.setText(descriptor_in);
		go_black.setText(descriptor_out);

		TextView Adult_price = (TextView) findViewById(R.id.Adult_prie);
		TextView Adult_prie = (TextView) findViewById(R.id.Adultprie);
		TextView children_price = (TextView) findViewById(R.id.Child_prie);
		TextView children_pri = (TextView) findViewById(R.id.Child);
		TextView InfantOriginalPrice = (TextView) findViewById(R.id.InfantOriginalPrice);
		TextView Infant = (TextView) findViewById(R.id.InfantOriginalPrice_);
		TextView DiscountPrice = (TextView) findViewById(R.id.Discount_Prie);
		TextView Discount = (TextView) findViewById(R.id.DiscountPrie);

		insuranceText = (TextView) findViewById(R.id.insurance_returntext);
		insurancePrice = (TextView) findViewById(R.id.insurance_returnprice);

		Total_Price_f = (TextView) findViewById(R.id.Total_Price_f);
		TextView Total_Price = (TextView) findViewById(R.id.Total_Pricef);

		type_cerlency = (TextView) findViewById(R.id.type_cerlency);
		total_flight = (TextView) findViewById(R.id.total_flight);

		// Clears both key arrays over the departure array's length, so BaggageFeesKeyreturn must
		// be at least as long.
		for (int i=0; i<=Flights_FileConfix.BaggageFeesKeydeparture.length-1 ; i++){
			Flights_FileConfix.BaggageFeesKeydeparture[i] ="";
			Flights_FileConfix.BaggageFeesKeyreturn[i] ="";
		}

		LayoutBaggage  = (LinearLayout) findViewById(R.id.LayoutBaggage);
		Baggage_p = (TextView) findViewById(R.id.Baggage_price);
		Baggage_p.setText(getString(R.string.baggage));
		Baggage_price = (TextView) findViewById(R.id.Baggage_price_f);
		LayoutBaggage.setVisibility(View.GONE);

		// Zeroed so setBaggagePrice sums only choices made on this screen.
		for (int i=0; i<= Flights_FileConfix.BaggageFeesPrices.length-1; i++) {
			Flights_FileConfix.BaggageFeesPrices[i] = 0.0;
		}
		// Called only for its logging; its result is not used.
		checkBetweenOneToSeventyFive();
		// Sums of getBaggagePiece over each leg's fee entries; the matching label is shown only
		// when its sum is above 100, and otherwise hidden.
		double BaggageFees_From = 0.0;
		double BaggageFees_To = 0.0;

		// Each label carries its count, so two adults read "(x2)".
		Adult_prie.setText(getString(R.string.flight_Adult_Price) + " (x" + globalvariable.adult + ")");
		children_pri.setText(getString(R.string.flight_Child_Price) + " (x" + globalvariable.child + ")");
		Infant.setText(getString(R.string.flight_Infant_Price) + " (x" + globalvariable.infance + ")");

		Discount.setText(getString(R.string.flight_Save_more));
		Total_Price.setText(getString(R.string.flight_Regular_Price));

		LinearLayout LinearLayoutChild = (LinearLayout) findViewById(R.id.LinearLayoutChild);
		LinearLayout LinearLayoutInfant = (LinearLayout) findViewById(R.id.LinearLayoutInfant);

		// Child and infant price rows are hidden when no such passenger was searched for.
		if (globalvariable.child < 1) {
			LinearLayoutChild.setVisibility(View.GONE);
		}
		if (globalvariable.infance < 1) {
			LinearLayoutInfant.setVisibility(View.GONE);
		}

		// insuranceCostTotal is 0 at this point, so the insurance row starts at zero in the chosen
		// currency.
		insuranceText.setText(getResources().getString(R.string.insurance));
		insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));


		HashMap<String, Object> PricePerAdule = new HashMap<String, Object>();
        HashMap<String, Object> PriceInPriceTotal = new HashMap<String, Object>();
		prie_total_ = 0;
		// Multi-city prices come from the multi package alone; the discount shown is
		// getDiscountTotal plus getDiscountAPi.
		if (Flights_FileConfix.getKeyreturn.equals("M")) {
			prie_total_ = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
			Adult_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult)));
			children_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child)));
			InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance)));
			Total_Price_f.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
			DiscountPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
			line.setVisibility(View.GONE);
			View_Multi();
		} else {

			 // The send icon is used for every non-round-trip booking that reaches this branch.
			 if (!Flights_FileConfix.getKeyreturn.equals("G")) {
				image_send_to.setImageResource(R.mipmap.ic_launcher_send);
			}

			// Round trip: each per-type price is outbound plus return, times the count. For
			// example, adult fares of 1000 and 900 with two adults give 3800.
			if (Flights_FileConfix.getKeyreturn.equals("G")) {
				dateCheckDialog = globalvariable.DateCheckOut;
                double adult_roud = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getAdultPrice() * globalvariable.adult ;
                double child_roud = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getChildPrice() * globalvariable.child ;
                double infant_roud = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getInfantPrice() * globalvariable.infance;

				// Piece counts of both legs are summed separately, since each has its own label
				// below.
				for (int i =0; Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size()>i; i++) {
					BaggageFees_From += Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(i).getBaggagePiece();
				}

				for (int i =0; Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size()>i; i++) {
					BaggageFees_To += Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(i).getBaggagePiece();
				}

                Adult_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(adult_roud)));
                children_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(child_roud)));
                InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(infant_roud)));

                // The discounted total of both legs; total_flight starts from this.
                prie_total_ = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getPrieTotalDiscount();

				View_From();
				View_To();

				double Discount_Ofe = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal();

				// The discount label adds discount total and API discount of both legs.
				DiscountPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi() + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountTotal() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getDiscountAPi()))));

                Total_Price_f.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() + (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice()))));
				TotalPrice = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice() + Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getTotalOriginalPrice();

			} else {
				// One-way: only the outbound leg's pieces count, and BaggageFees_To stays 0, so
				// the return label is hidden.
				for (int i =0; Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size()>i; i++) {
					BaggageFees_From += Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(i).getBaggagePiece();
				}
                prie_total_ = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount();
				Adult_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getAdultPrice() * globalvariable.adult)));
				children_price.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getChildPrice() * globalvariable.child)));
				InfantOriginalPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getInfantPrice() * globalvariable.infance)));
				line.setVisibility(View.GONE);
				View_From();

				DiscountPrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountTotal() + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getDiscountAPi())));
				Hotel_Debug.out("TotalOriginalPriceeeee :: " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
				Hotel_Debug.out("PrieTotal :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getPrieTotalDiscount());
				Total_Price_f.setText(UnitCurrency() + " " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
				Hotel_Debug.out("TotalOriginalPrice :: " + formatterbuble(RateCurency(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice())));
				TotalPrice = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getTotalOriginalPrice();

			}
		}

        TextView baggage_departuretext = (TextView) findViewById(R.id.baggage_departuretext);
        TextView baggage_departureprice = (TextView) findViewById(R.id.baggage_departureprice);
        // Threshold check on the summed pieces; the text is set in both branches, but only shown
        // above 100.
        if (BaggageFees_From>100) {
            baggage_departuretext.setText(getString(R.string.DepartureFlight));
            baggage_departuretext.setVisibility(View.VISIBLE);
            baggage_departureprice.setVisibility(View.VISIBLE);
            baggage_departureprice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(BaggageFees_From)));
        } else {
            baggage_departuretext.setText(getString(R.string.DepartureFlight));
            baggage_departureprice.setVisibility(View.GONE);
            baggage_departuretext.setVisibility(View.GONE);
        }

        TextView baggage_returntext = (TextView) findViewById(R.id.baggage_returntext);
        TextView baggage_returnprice = (TextView) findViewById(R.id.baggage_returnprice);
        if (BaggageFees_To>100) {
            baggage_returntext.setText(getString(R.string.ReturnFlight));
            baggage_returntext.setVisibility(View.VISIBLE);
            baggage_returnprice.setVisibility(View.VISIBLE);
            baggage_returnprice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(BaggageFees_To)));
        } else {
            baggage_returntext.setText(getString(R.string.ReturnFlight));
            baggage_returnprice.setVisibility(View.GONE);
            baggage_returntext.setVisibility(View.GONE);
        }

		// Only the fare is shown here; setBaggagePrice and the insurance handlers later add
		// baggage and insurance to this same label.
		total_flight.setText(formatterbuble(RateCurency(prie_total_)));
		type_cerlency.setText(UnitCurrency());


		Button view = (Button) findViewById(R.id.submit);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // Packing happens on each tap, so the values last written by updateData are the
                // ones packed.
                packGuestContact = FlightContact_UtilPackingInformation.packBookingInformationForGuest(ListDataAllContact);
                contactData      = FlightContact_UtilPackingInformation.packBookingInformationForContact(ListDataAllContact);

                // Validation and the request both start in SeachFlight; the token comes from the
                // search step.
                SeachFlight(Flights_FileConfix.getTokenAuthorization);

			}
		});


		// This local map, not the field of the same name, becomes entry 0's guest map, so typing
		// on the contact rows changes it.
		HashMap<String, Object> contactData = new HashMap<String, Object>();


		contactData.put(TAG_TITLE_NAME, getString(R.string.Mr));
		contactData.put(TAG_NAME, "");
		contactData.put(TAG_LASTNAME, "");
		contactData.put(TAG_EMAIL, "");
		contactData.put(TAG_CONFRIMEMAIL, "");
		contactData.put(TAG_PHONE, "");
		contactData.put(TAG_COT, "");
		contactData.put(TAG_BIRTH, "");
		// Only the contact map holds TAG_TICK, TAG_EMAIL, TAG_CONFRIMEMAIL and TAG_PHONE; guest
		// maps from createDataGuest lack them.
		contactData.put(TAG_TICK, false);
		contactData.put(TAG_CARDTYPE, "I");
		contactData.put(TAG_CARDNO, "");
		contactData.put(TAG_STATUS_INSURANCE, false);
		contactData.put(TAG_CARD_EXPIRED, "");
		// Stored here as an empty string, not a Boolean; the insurance check casts it inside a
		// try, and the failing cast is read as false.
		contactData.put(TAG_STATUS_CARD_EXPIRE, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURE, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURERETURN, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURE1, "");
		contactData.put(TAG_BAGGAGEKEYDEPARTURERETURN1, "");
		ArrayList<HashMap<String, Object>> guestList = new ArrayList<HashMap<String, Object>>();


		// Total passengers; run and the checkbox rely on it matching the number of entries after
		// the contact.
		count_totlo = globalvariable.adult + globalvariable.child + globalvariable.infance;

		int Adult_count = 0;
		int children_count = 0;
		int infants_count = 0;

		// Types are queued adults first, then children, then infants, and numbered within each
		// type.
		ArrayList<String> guestArray = new ArrayList<String>();
		for (int adul = 0; adul < globalvariable.adult; adul++) {
			guestArray.add("Adult");
		}
		for (int cla = 0; cla < globalvariable.child; cla++) {
			guestArray.add("Child");
		}
		for (int infan = 0; infan < globalvariable.infance; infan++) {
			guestArray.add("Infant");
		}


		// Entry 0 is the booking contact; entries after it follow guestArray
		if (guestArray.size() > 1) {
			// Runs count_totlo + 1 times: i = 0 is the contact, and i >= 1 reads guestArray[i -
			// 1]. Two adults and a child give contact, Adult 1, Adult 2, Child 1.
			for (int i = 0; i < count_totlo + 1; i++) {
				if (i == 0) {
					HashMap<String, Object> initialData = new HashMap<String, Object>();
					initialData.put("name", getString(R.string.Booking_Contact_Information));
					initialData.put("type", "");
					initialData.put(TAG_PASSENGERTYPE, "Adult");
					contactData.put(TAG_PASSENGERTYPE, "Adult");
					initialData.put("guest", contactData);
					guestList.add(initialData);
				} else {
					Hotel_Debug.out("count_totlo:: " + count_totlo);
					if (guestArray.get(i - 1).equals("Adult")) {
						Adult_count++;
						HashMap<String, Object> contactDatas = createDataGuest();

						HashMap<String, Object> initialData = new HashMap<String, Object>();
						String titleName = getString(R.string.flight_Guest_Information) + " ";
						String passengeName = getString(R.string.flight_Round_Adult) + " "
								+ Adult_count + " " + getString(R.string.flight_Guest_adultS);
						initialData.put("name", titleName);
						initialData.put("type", passengeName);
						initialData.put(TAG_PASSENGERTYPE, "Adult");
						contactDatas.put(TAG_PASSENGERTYPE, "Adult");
						initialData.put("guest", contactDatas);
						guestList.add(initialData);

					} else if (guestArray.get(i - 1).equals("Child")) {
						children_count++;
						HashMap<String, Object> contactDatas = createDataGuest();

						HashMap<String, Object> initialData = new HashMap<String, Object>();
						String titleName = getString(R.string.flight_Guest_Information) + " ";
						String passengeName = getString(R.string.flight_Children) + " "
								+ children_count + " " + getString(R.string.flight_Guest_Age);
						initialData.put("name", titleName);
						initialData.put("type", passengeName);
						contactDatas.put(TAG_PASSENGERTYPE, "Child");
						initialData.put(TAG_PASSENGERTYPE, "Child");
						initialData.put("guest", contactDatas);
						guestList.add(initialData);

					} else if (guestArray.get(i - 1).equals("Infant")) {
						infants_count++;
						HashMap<String, Object> contactDatas = createDataGuest();

						HashMap<String, Object> initialData = new HashMap<String, Object>();
						String titleName = "" + getString(R.string.flight_Guest_Information);
						String passengeName = getString(R.string.flight_Infant) + " "
								+ infants_count + " " + getString(R.string.flight_Guest_under);
						initialData.put("name", titleName);
						initialData.put("type", passengeName);
						contactDatas.put(TAG_PASSENGERTYPE, "Infant");
						initialData.put(TAG_PASSENGERTYPE, "Infant");
						initialData.put("guest", contactDatas);
						guestList.add(initialData);
					}

				}
			}
		} else {
			// A single traveller has only the contact entry; run then sends that entry itself as
			// passengers[0].
			HashMap<String, Object> initialData = new HashMap<String, Object>();
			initialData.put("name", getString(R.string.Booking_Contact_Information));
			contactData.put(TAG_PASSENGERTYPE, "Adult");
			initialData.put("guest", contactData);
			initialData.put("type", "");
			initialData.put(TAG_PASSENGERTYPE, "Adult");
			guestList.add(initialData);
		}

		// Indices in ListDataAllContact are the tagIDs every row and updateData use from here on.
		ListDataAllContact.addAll(guestList);


		// Sized after the list is filled; see the field note for how return tags fit.
		Tagitems = new String[(ListDataAllContact.size() + 1) * 10];

		Hotel_Debug.out("STATUS::" + globalvariableHotel.StatusLogin);
		// Logged-in users get their profile copied into entry 0 before the rows are built.
		if (globalvariableHotel.StatusLogin) {
			Hotel_Debug.out("STATUSSSLOGIN");
			CheckProfiles();
		} else {
			Hotel_Debug.out("STATUSSSNOTLOGIN");
			iniContactBook();
		}


		// Asks the activity to rebuild its options menu.
		supportInvalidateOptionsMenu();
	}

	
	// A fresh passenger map. The baggage keys start empty, card type starts as "I" and
	// TAG_STATUS_CARD_EXPIRE starts as false.
	private HashMap<String, Object> createDataGuest() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(TAG_TITLE_NAME, getString(R.string.Mr));
		map.put(TAG_NAME, "");
		map.put(TAG_LASTNAME, "");
		map.put(TAG_COT, "");
		map.put(TAG_BIRTH, "");
		map.put(TAG_CARDTYPE, "I");
		map.put(TAG_CARDNO, "");
		map.put(TAG_STATUS_INSURANCE, false);
		map.put(TAG_CARD_EXPIRED, "");
		map.put(TAG_STATUS_CARD_EXPIRE, false);

		map.put(TAG_BAGGAGEKEYDEPARTURE, "");
		map.put(TAG_BAGGAGEKEYDEPARTURERETURN, "");
		
		map.put(TAG_BAGGAGEKEYDEPARTURE1, "");
		map.put(TAG_BAGGAGEKEYDEPARTURERETURN1, "");

		return map;
	}

	
	// removeContact runs first so the contact block is empty when iniContactBook rebuilds it. The
	// updateData calls must come before iniContactBook, because rows take their starting text from
	// the map.
	private void CheckProfiles() {
		removeContact();
		JSONObject prefsProfile = prefs
				.loadDataJsonObject(
						Filght_Information_Booking_step1.this,
						"PROFILES_DATA");

		Hotel_Debug.out("prefsProfile :: " + prefsProfile);

		profilesModel = new Hotel_ModelProfiles(prefsProfile);
		
		// Names with any non-Latin character are dropped to empty rather than fed to a field whose
		// filter would reject them.
		if(checkLanaguage(profilesModel.getFirstname())){
			Firstname = profilesModel.getFirstname().toUpperCase();
		}else {
			Firstname = "";
		}
		
		if(checkLanaguage(profilesModel.getLastname())){
			Lastname = profilesModel.getLastname().toUpperCase();
		}else {
			Lastname = "";
		}
		 
		// Kept so a successful booking can be compared with the booking email later.
		emailProfile = profilesModel.getEmail();
		
		updateData(TAG_TITLE_NAME, 0, profilesModel.getTitlename());
		updateData(TAG_NAME, 0, Firstname);
		updateData(TAG_LASTNAME, 0, Lastname);
		updateData(TAG_COT, 0, profilesModel.getCountryId());
		updateData(TAG_EMAIL, 0, profilesModel.getEmail());
		updateData(TAG_CONFRIMEMAIL, 0, profilesModel.getEmail());
		updateData(TAG_PHONE, 0, profilesModel.getMobileNumber());
		
		updateData(TAG_BAGGAGEKEYDEPARTURE, 0, "");
		updateData(TAG_BAGGAGEKEYDEPARTURERETURN, 0, "");
		updateData(TAG_BAGGAGEKEYDEPARTURE1, 0, "");
		updateData(TAG_BAGGAGEKEYDEPARTURERETURN1, 0, "");

		// Builds every row from the now-filled list.
		iniContactBook();
	}

	// true only when every character of the input is a Latin letter
	private Boolean checkLanaguage(String PHONE_STR) {
        // Counts single-letter matches and compares with the length: "John" gives 4 of 4 and true,
        // "Jo-n" gives 3 of 4 and false, and an empty string gives 0 of 0 and true.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher_ENG = pattern.matcher(PHONE_STR);
        Hotel_Debug.out("INPUT :: " + PHONE_STR.length());
        int count = 0;
        while (matcher_ENG.find()) {
        	count++;
        }
        if(PHONE_STR.length() == count){
        	Hotel_Debug.out("VALUE IS TRUE " + count + " : " + PHONE_STR.length());
        	return true;
        }else {
        	Hotel_Debug.out("VALUE IS FALSE " + count + " : " + PHONE_STR.length());
        	return false;
        }
	}

	// removeAllViewsInLayout removes the children without requesting a new layout pass.
	private void removeContact() {
		allTxtValid.clear();
		detailscontact.removeAllViewsInLayout();
	}

	// Clears allTxtValid as well, so the contact's fields are dropped from it too.
	private void removePassenger() {
		allTxtValid.clear();
		detailsPassenger.removeAllViews();
	}

	// Walks ListDataAllContact in order: entry 0 builds the contact rows in detailscontact, and
	// every later entry builds its rows in detailsPassenger through addPassengerView.
	private void iniContactBook() {
		Hotel_Debug.out("");
		for (int i = 0; i < ListDataAllContact.size(); i++) {
			HashMap<String, Object> map_one = (HashMap<String, Object>) ListDataAllContact.get(i);
			((String) map_one.get("passengerType")).equals("Adult");
		}
		// Checkbox placement: with passengers it is added to the contact block once, when i is 1;
		// with only the contact, addOnView(0) adds it together with the contact's birth date,
		// insurance and baggage rows.
		for (int i = 0; i < ListDataAllContact.size(); i++) {
			if (i == 0) {
				HashMap<String, Object> map_one = (HashMap<String, Object>) ListDataAllContact
						.get(i);
				
				String name = (String) map_one.get("name");
				String type = (String) map_one.get("type");
				String passengerType = (String) map_one.get("passengerType");
				
				//สร้างชื่อ หัวข้อ
				View view_name = factory.inflate(R.layout.flight_row_header,
                        null);
                TextView headerTxt = (TextView) view_name
                        .findViewById(R.id.headerTxt);
                headerTxt.setText(name + " " + type);
                //ใส่ header ให้ contact น่ะ
                detailscontact.addView(view_name);
                
                // Rows are built from this map's current values, which CheckProfiles may have
                // filled.
                HashMap<String, Object> map_one_guest = (HashMap<String, Object>) map_one.get("guest");

				Hotel_Debug.out("addLayout :: ");

				// The contact's rows use tagType 0 to 3 in inputTextEdit; the phone row keeps no
				// slot there.
				View View_createTitleView = createTitleView(
						getString(R.string.Title_Name),
						(String) map_one_guest.get(TAG_TITLE_NAME), TAG_TITLE_NAME, i, passengerType);
				detailscontact.addView(View_createTitleView);
				View createInputTextView_1 = createInputTextView(
						getString(R.string.Name),
						(String) map_one_guest.get(TAG_NAME),
						getString(R.string.Name), EditorInfo.TYPE_CLASS_TEXT,
						"Please input alphabet characters only.",
						TAG_NAME, i, 0);
				detailscontact.addView(createInputTextView_1);
				View createInputTextView_2 = createInputTextView(
						getString(R.string.LastName),
						(String) map_one_guest.get(TAG_LASTNAME),
						getString(R.string.LastName), EditorInfo.TYPE_CLASS_TEXT,
						"Please input alphabet characters only.",
						TAG_LASTNAME, i, 1);
				detailscontact.addView(createInputTextView_2);
				View createViewEmail = createInputTextView(
						getString(R.string.Email),
						(String) map_one_guest.get(TAG_EMAIL),
						getString(R.string.Email),
						EditorInfo.TYPE_CLASS_TEXT,
						"Please enter a valid email address.", TAG_EMAIL, i, 2);
				detailscontact.addView(createViewEmail);
				View createViewEmail_Comfrim = createInputTextView(
						getString(R.string.flight_email_confrim),
						(String) map_one_guest.get(TAG_CONFRIMEMAIL),
						getString(R.string.flight_email_confrim),
						EditorInfo.TYPE_CLASS_TEXT,
						"Please enter a valid email address.", TAG_CONFRIMEMAIL, i, 3);
				detailscontact.addView(createViewEmail_Comfrim);
				View createInputTextView_3 = createInputTextView_Phone(
						getString(R.string.Phone),
						(String) map_one_guest.get(TAG_PHONE),
						getString(R.string.Phone),
						EditorInfo.TYPE_CLASS_PHONE,
						"Please input numeric characters only.", TAG_PHONE, i);
				detailscontact.addView(createInputTextView_3);
				// createCotView adds its own view, to detailscontact for index 0 and to
				// detailsPassenger otherwise.
				createCotView(getString(R.string.Country_of_passport),
						map_one_guest.get(TAG_COT), TAG_COT, i);

				getString(R.string.Tink_checkbox_for_me_you);
				// Only when no other entries exist do the passenger-style rows belong to the
				// contact.
				if (ListDataAllContact.size() == 1) {
					addOnView(i);
				}
				
			} else {
				// The contact's tick value is passed to the checkbox built below.
				HashMap<String, Object> map_one_guest_1 = (HashMap<String, Object>) ((HashMap<String, Object>) ListDataAllContact
						.get(0)).get("guest");
				String Tick_checkbox = getString(R.string.Tink_checkbox_for_me_you);
				detailsPassenger.setVisibility(View.VISIBLE);
				if (i == 1) {
					View_tickBOxView[0] = createCheckbox(Tick_checkbox,
							(Boolean) map_one_guest_1.get(TAG_TICK), TAG_TICK, 0);
					detailscontact.addView(View_tickBOxView[0]);
				}

				// Each later entry gets its full block through addPassengerView.
				addPassengerView(i);
				
			}
		}
	}

	
	// Builds the block for entry i. The rows write to index i through updateData, and baggage rows
	// get departure tag i + 1 and return tag (i + 1) * 10.
	private void addPassengerView(int i) {
		
		// These slots are filled only by addOnView(0); removing them moves those rows off the
		// contact block once a separate passenger has its own.
		detailscontact.removeView(View_Date_of_BirthS[0]);
		detailscontact.removeView(View_insuranceBoxView[0]);
		detailscontact.removeView(View_ViewBaggageFeesList[0]);
		detailscontact.removeView(View_createBaggageFeesListReturn[0]);
		
		HashMap<String, Object> map_one = (HashMap<String, Object>) ListDataAllContact
				.get(i);

		String name = (String) map_one.get("name");
		String type = (String) map_one.get("type");
		String passengerType = (String) map_one.get("passengerType");
		
		//สร้างชื่อ หัวข้อ
		View view_name = factory.inflate(R.layout.flight_row_header,
                null);
        TextView headerTxt = (TextView) view_name
                .findViewById(R.id.headerTxt);
        headerTxt.setText(name + " " + type);
        detailsPassenger.addView(view_name);
        
		HashMap<String, Object> map_one_guest = (HashMap<String, Object>) map_one.get("guest");

		Hotel_Debug.out("this case 1");
		View View_createTitleView = createTitleView(
				getString(R.string.Title_Name),
				(String) map_one_guest.get(TAG_TITLE_NAME), TAG_TITLE_NAME, i, passengerType);
		detailsPassenger.addView(View_createTitleView);
		
		View createInputTextView_1 = createInputTextView(
				getString(R.string.Name),
				(String) map_one_guest.get(TAG_NAME),
				getString(R.string.Name), EditorInfo.TYPE_CLASS_TEXT,
				"Please input alphabet characters only.",
				TAG_NAME, i, 0);
		detailsPassenger.addView(createInputTextView_1);
		View createInputTextView_2 = createInputTextView(
				getString(R.string.LastName),
				(String) map_one_guest.get(TAG_LASTNAME),
				getString(R.string.LastName), EditorInfo.TYPE_CLASS_TEXT,
				"Please input alphabet characters only.",
				TAG_LASTNAME, i, 1);
		detailsPassenger.addView(createInputTextView_2);
		
		createCotView(getString(R.string.Country_of_passport),
				map_one_guest.get(TAG_COT), TAG_COT, i);

		// Title rows use the entry's passengerType, so the birth-date range matches adult, child
		// or infant.
		View View_DateBirth_text = createbirthdate(
				getString(R.string.Date_of_Birth),
				(String) map_one_guest.get(TAG_BIRTH), TAG_BIRTH, i, passengerType);
		
		detailsPassenger.addView(View_DateBirth_text);
		
		// Baggage list rows are built for adults and children only, always with the "Adult" fee
		// type. Entry 2 gets departure tag 3 and return tag 30.
		if(passengerType.equals("Adult") || passengerType.equals("Child")){
			if (Flights_FileConfix.getKeyreturn.equals("G")) {
				
				if(Flights_FileConfix.getDepartureBaggageFeesList != null){
					View View_viewBaggageFeesList = createBaggageFeesList("Adult", i + 1);
					detailsPassenger.addView(View_viewBaggageFeesList);
				}
				if(Flights_FileConfix.getReturnBaggageFeesList != null){
					View View_getReturnBaggageFeesList = createBaggageFeesListReturn("Adult", (i + 1) * 10);
					detailsPassenger.addView(View_getReturnBaggageFeesList);
				}
			}else {
				if(Flights_FileConfix.getDepartureBaggageFeesList != null){
					View View_viewBaggageFeesList = createBaggageFeesList("Adult", i + 1);
					detailsPassenger.addView(View_viewBaggageFeesList);
				}
			}
		}
		
		// Start empty so the per-type fee rows below are skipped for multi-city, where the
		// counting passes do not run.
		String[] getBaggageName = new String[0];
		String[] getBaggageKey = new String[0];

		int size_for = 0;
		// Two passes over the outbound fee entries: the first counts those matching passengerType
		// to size the arrays, and the second fills names and keys in the same order.
		if(!Flights_FileConfix.getKeyreturn.equals("M")){	
			int count = 0;
			Hotel_Debug.out("getBaggageFees :: " + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees());
			for (int z = 0; z < Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size(); z++) {
				if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).equals(passengerType)){
					count++;
				}
			}
			size_for = count;
			getBaggageName = new String[size_for];
			getBaggageKey = new String[size_for];
			int count2 = 0;
			for (int z = 0; z < Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().size(); z++) {
				if(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).equals(passengerType)){
					getBaggageName[count2] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).getBaggageName();
					getBaggageKey[count2] = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getBaggageFees().get(z).getBaggageKey();
					count2++;
				}
			}
		}
		// Round trips also build return arrays from the return package and add a return fee row
		// when any entry matched.
		if (Flights_FileConfix.getKeyreturn.equals("G")) {
			if (size_for > 0){	
				View createViewThaiCitizenID = createBaggageFees(getString(R.string.flight_BaggageFeesDeparture), 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE1), TAG_BAGGAGEKEYDEPARTURE1, i, 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE), TAG_BAGGAGEKEYDEPARTURE, passengerType,
						getBaggageName, getBaggageKey);
				detailsPassenger.addView(createViewThaiCitizenID);
			}
			String[] getBaggageNameReturn = new String[0];
			String[] getBaggageKeyReturn = new String[0];

			int size_for_return = 0;
			int countReturn = 0;
			for (int z = 0; z < Flights_FileConfix.getOutput_data_PackagesReturn
					.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size(); z++) {
				if (Flights_FileConfix.getOutput_data_PackagesReturn
						.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
						.equals(passengerType)) {
					countReturn++;
				}
			}
			size_for_return = countReturn;
			getBaggageNameReturn = new String[size_for_return];
			getBaggageKeyReturn = new String[size_for_return];
			int count2Return = 0;
			for (int z = 0; z < Flights_FileConfix.getOutput_data_PackagesReturn
					.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().size(); z++) {
				if (Flights_FileConfix.getOutput_data_PackagesReturn
						.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
						.equals(passengerType)) {
					getBaggageKeyReturn[count2Return] = Flights_FileConfix.getOutput_data_PackagesReturn
							.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
							.getBaggageKey();
					getBaggageNameReturn[count2Return] = Flights_FileConfix.getOutput_data_PackagesReturn
							.get(Flights_FileConfix.postion_data_select_return).getBaggageFees().get(z)
							.getBaggageName();
					count2Return++;
				}
			}

			// Each fee row pairs a display key (the "1" tag) with a key tag; createBaggageFees
			// writes both.
			if (size_for_return > 0) {
				View createViewThaiCitizenIDRetrun = createBaggageFeesReturn(getString(R.string.flight_BaggageFeesReturn),
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURERETURN1), TAG_BAGGAGEKEYDEPARTURERETURN1, i,
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURERETURN), TAG_BAGGAGEKEYDEPARTURERETURN, passengerType,
						getBaggageNameReturn, getBaggageKeyReturn);
				detailsPassenger.addView(createViewThaiCitizenIDRetrun);
			}
			
		}else {
			if (size_for > 0){	
				View createViewThaiCitizenID = createBaggageFees(getString(R.string.flight_BaggageFeesDeparture), 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE1), TAG_BAGGAGEKEYDEPARTURE1, i, 
						(String) map_one_guest.get(TAG_BAGGAGEKEYDEPARTURE), TAG_BAGGAGEKEYDEPARTURE, passengerType,
						getBaggageName, getBaggageKey);
				detailsPassenger.addView(createViewThaiCitizenID);
			}
		}

		// insurance box only when insurance data is available
		if (Flights_FileConfix.FlightPriceInsuranceData != null) {
			// The insurance box writes the card number under TAG_CARDNO for this entry.
			View createInsuranceBox = createInsuranceBox(TAG_CARDNO, i);
			detailsPassenger.addView(createInsuranceBox);
		}
	}

    /**
     * Builds the "book for yourself" checkbox row. Checking or unchecking it updates the
     * passenger list, baggage prices, insurance cost and total.
     */
    private View createCheckbox(String Txt, Boolean check, final String ETxte, final int tagID) {

        String setTx = "";
        View v = factory.inflate(R.layout.flight_row_checkbox, null);
        final CheckBox ckbox = (CheckBox) v.findViewById(R.id.ckbox);
        // One traveller reads as "the traveller is not me", and several read as "book for
        // yourself".
        setTx = count_totlo == 1 ? getString(R.string.Tink_checkbox_for_me_you) : getResources().getString(R.string.book_yourself);
        ckbox.setChecked(false);
        ckbox.setText(setTx);
        ckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticked with one traveller: the contact stops being the passenger. Contact-level
                // baggage is cleared, a new Adult 1 entry is appended, and the contact's insurance
                // is withdrawn.
                if (isChecked) {
                    updateData(ETxte, tagID, isChecked);
                    if (count_totlo == 1) {

                        Hotel_Debug.out("prie_total_DeleteBagFirst :: "+sumBaggageFeesPrices);
                        // setBaggagePrice below recomputes the sum from the cleared array, so the
                        // sum ends at 0 whatever this subtraction gives.
                        sumBaggageFeesPrices =  sumBaggageFeesPrices   -   Flights_FileConfix.BaggageFeesPrices[0];
                        Hotel_Debug.out("prie_total_DeleteBag :: "+sumBaggageFeesPrices);

                        // All three arrays are cleared in full, so every baggage choice made on
                        // the contact rows is dropped.
                        for (int a = 0; a < Flights_FileConfix.BaggageFeesPrices.length; a++) {
                            Flights_FileConfix.BaggageFeesPrices[a] = 0.0;
                        }

                        for (int a = 0; a < Flights_FileConfix.BaggageFeesKeydeparture.length; a++) {
                            Flights_FileConfix.BaggageFeesKeydeparture[a] = "";
                        }

                        for (int a = 0; a < Flights_FileConfix.BaggageFeesKeyreturn.length; a++) {
                            Flights_FileConfix.BaggageFeesKeyreturn[a] = "";
                        }

                        // Writes 0 into slot 0 and redraws the total with no baggage.
                        setBaggagePrice(0.0 + "", 0);



                        // A fresh guest map becomes entry 1, matching the "Adult 1" header;
                        // addPassengerView(1) builds its rows and removes the contact's slot-0
                        // rows.
                        HashMap<String, Object> parent_row = createDataGuest();
                        HashMap<String, Object> map = new HashMap<>();
                        Hotel_Debug.out("addListDataAllContactFirst :: " + parent_row);

                        String name = getString(R.string.flight_Guest_Information);
                        String header = " " + getString(R.string.flight_Round_Adult) + " 1";

                        map.put("name", name);
                        map.put("type", header);
                        parent_row.put(TAG_PASSENGERTYPE, "Adult");
                        map.put("guest", parent_row);
                        map.put("passengerType", "Adult");

                        // Adding user data in children level
                        ListDataAllContact.add(map);


                        detailsPassenger.setVisibility(View.VISIBLE);

                        addPassengerView(1);

                        Hotel_Debug.out("addListDataAllContact :: " + ListDataAllContact);

                        // The contact no longer travels, so its card number and insurance flag are
                        // cleared.
                        updateData(TAG_CARDNO, tagID, "");
                        updateData(TAG_STATUS_INSURANCE, tagID, false);


                        if (insuranceCostTotal != 0) {

                            // Removes this entry's per-person price from the insurance total
                            // before the label and grand total are redrawn.
                            insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];
                            insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));
                            Double total = 0.0;
                            // The fare and insurance are converted before adding; the baggage sum
                            // already is. For a fare of 100, baggage of 20 and insurance of 5, the
                            // total is RateCurency(100) + 20 + RateCurency(5).
                            total = RateCurency(prie_total_) + sumBaggageFeesPrices + RateCurency(insuranceCostTotal);
                            // Relabels the insurance row with the new count.
                            numWhoBuyInsurance();

                            total_flight.setText(formatterbuble(total));
                        }


                    } else {


                        // With several passengers, ticking copies the contact's title, names and
                        // country into entry 1 and shows them in entry 1's widgets at
                        // inputTextEdit[0][1], inputTextEdit[1][1] and inputTextNationality[1].
                        updateData(TAG_CARDNO, tagID, "");
                        updateData(TAG_STATUS_INSURANCE, tagID, false);

                        updateData(TAG_TITLE_NAME, 1, getdataContact(TAG_TITLE_NAME, 0));
                        updateData(TAG_NAME, 1, getdataContact(TAG_NAME, 0));
                        updateData(TAG_LASTNAME, 1, getdataContact(TAG_LASTNAME, 0));
                        updateData(TAG_COT, 1, getdataContact(TAG_COT, 0));
                        inputTextEdit[0][1].setText((String) getdataContact(TAG_NAME, 0));
                        inputTextEdit[1][1].setText((String) getdataContact(TAG_LASTNAME, 0));
                        // The country code is shown as its name through convertPassportIdtoStr.
                        inputTextNationality[1].setText(convertPassportIdtoStr((String) getdataContact(TAG_COT, 0)));


                    }

                } else {
                    Hotel_Debug.out("HEREEEE " + count_totlo);

                    // Only the one-traveller case undoes anything on untick; with several
                    // passengers the copied values stay.
                    if (count_totlo == 1) {

                        Hotel_Debug.out("prie_total_DeleteBagFirst2 :: "+sumBaggageFeesPrices);

                        if (sumBaggageFeesPrices!=0){
                            // The appended passenger's departure row has tag 2, so its price sits
                            // in slot 1.
                            sumBaggageFeesPrices =  sumBaggageFeesPrices   -   Flights_FileConfix.BaggageFeesPrices[1];
                        }


                        Hotel_Debug.out("prie_total_DeleteBag2 :: "+sumBaggageFeesPrices);

                        // Writes 0 to slot 1 and redraws the totals.
                        setBaggagePrice(0.0 + "", 1);

                        // Drops the entry appended when the box was ticked, the last one in the
                        // list.
                        int size = ListDataAllContact.size();
                        ListDataAllContact.remove(size - 1);

                        Hotel_Debug.out("tagIDtagID :: " + tagID);

                        // Resets the insurance fields of the entry at tagID, the contact.
                        updateData(TAG_CARDNO, tagID, "");
                        updateData(TAG_STATUS_INSURANCE, tagID, false);

                        if (insuranceCostTotal != 0) {

                            insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];

                            insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));

                            Double total = 0.0;
                            total = RateCurency(prie_total_) + sumBaggageFeesPrices + RateCurency(insuranceCostTotal);
                            numWhoBuyInsurance();
                            total_flight.setText(formatterbuble(total));
                        }


                        // Clears the passenger block, then rebuilds the contact-level rows with
                        // addOnView(0), which adds a new checkbox; the old one is removed first so
                        // only one shows.
                        detailsPassenger.setVisibility(View.GONE);
                        removePassenger();
                        detailscontact.removeView(View_tickBOxView[0]);

                        addOnView(0);

                        // Leaves the detached box unticked.
                        ckbox.setChecked(false);


                    }
                }
            }
        });

        return v;
    }

	/**
	 * Builds the insurance box for one passenger, fills it from the insurance data
	 * and wires its listeners.
	 */
	@SuppressLint("InflateParams")
	private View createInsuranceBox(final String tagname,final int tagID) {
		View rowView;
		rowView = factory.inflate(R.layout.flight_row_checkbox_insurance,
				null);
		
		String headerTitle = getResources().getString(R.string.flight_insurance);

		CheckBox chkbox = (CheckBox) rowView.findViewById(R.id.ckbox);
		final CheckBox textCheckBox = (CheckBox) rowView.findViewById(R.id.textCheckBox);
		TextView detailInsurance = (TextView) rowView.findViewById(R.id.detailInsurance);
		detailInsurance.setPaintFlags(detailInsurance.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		LinearLayout viewSegmentContainer = (LinearLayout) rowView.findViewById(R.id.viewSegmentContainer);
		final LinearLayout listContainer = (LinearLayout) rowView.findViewById(R.id.listContainer);
		final LinearLayout listContainer2 = (LinearLayout) rowView.findViewById(R.id.listContainer2);
		final TextView titleTxtHit = (TextView) rowView.findViewById(R.id.titleTxtHit);
		final FormEditText txtinput = (FormEditText) rowView.findViewById(R.id.txtinput);
		RadioGroup myRadioGroup = (RadioGroup)rowView.findViewById(R.id.myRadioGroup1);
		final TextView submitInsurance = (TextView) rowView.findViewById(R.id.submitInsurance);
		TextView secondInformation = (TextView) rowView.findViewById(R.id.secondInformation);
		TextView  firstInformation = (TextView) rowView.findViewById(R.id.firstInformation);
		TextView benefitCurrency = (TextView) rowView.findViewById(R.id.benefitCurrency);
		TextView submitInform = (TextView) rowView.findViewById(R.id.submitInform);

		TextView falconCost = (TextView) rowView.findViewById(R.id.falconCost);

		TextView falconCurrency = (TextView) rowView.findViewById(R.id.falconCurrency);
		final ImageView loading =(ImageView) rowView.findViewById(R.id.loading);
		final TextView firstText =(TextView) rowView.findViewById(R.id.firstText);
		final TextView lastText =(TextView) rowView.findViewById(R.id.lastText);
		final ImageView imageResponse =(ImageView) rowView.findViewById(R.id.imageResponse);
		final TextView dataResponseText =(TextView) rowView.findViewById(R.id.dataResponseText);
		final TextView resolveText = (TextView) rowView.findViewById(R.id.resolveText);
		final LinearLayout summarizeLayout =(LinearLayout) rowView.findViewById(R.id.summarizeLayout);
		final LinearLayout buttonConfirmLayout =(LinearLayout) rowView.findViewById(R.id.buttonConfirmLayout);
		final LinearLayout birthPs = (LinearLayout) rowView.findViewById(R.id.birthPsLayout);
		final TextView passportExpire = (TextView) rowView.findViewById(R.id.passportExpire);
		final LinearLayout expirelayout = (LinearLayout) rowView.findViewById(R.id.expirelayout);
		final ImageView alertFalseCard = (ImageView) rowView.findViewById(R.id.alertFalseCard);
		final ImageView alertFalsePassport = (ImageView) rowView.findViewById(R.id.alertFalsePassport);
		final TextView textExpireNotCorrect = (TextView) rowView.findViewById(R.id.textExpireNotCorrect);
		//NoteLayout
		final LinearLayout noteLayout = (LinearLayout) rowView.findViewById(R.id.noteLayout);
		

		// Copied into a final local so the anonymous listeners below can read it.
		final String countryNameCheckOut = toAirportCountry;

		// One-element arrays are used because anonymous listeners can only capture final locals,
		// yet these values must change.
		final Boolean[] statusToggle = {false};

		// Reset first so a missing price in the data leaves 0 rather than an earlier value.
		costFalconPerPerson[tagID] = 0.;
		// "I" is the ID-card mode and "P" the passport mode; the input filter and the submit check
		// both read this.
		final String[] cardType = {"I"};
		final String[] alertWarning = {getResources().getString(R.string.id_card_nation)};
		String insuranceSummary = "";
		String insuranceSecondInformation = "       "+getResources().getString(R.string.second_infor_insurance);

		int lengthBenefit;
		// A missing summary or benefit array leaves lengthBenefit at 0, so no benefit rows are
		// built; a missing price alone is caught separately.
		try {
			insuranceSummary = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results").getString("summary");
			lengthBenefit = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
					.getJSONArray("benefit")
					.length();
			try {
				costFalconPerPerson[tagID] =Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results").getDouble("price");
			} catch (Exception e) {
				// the price stays 0 when it is missing
			}
		} catch (Exception e) {
			lengthBenefit = 0;
		}

		final String finalCountryNameCheckOut1 = countryNameCheckOut;
		// Rounded up to a whole unit: a converted 149.2 is shown as "150.00".
		falconCost.setText(getPriceCeil(RateCurency(costFalconPerPerson[tagID]).toString()));
		falconCurrency.setText(UnitCurrency());
		secondInformation.setText(insuranceSecondInformation);
		firstInformation.setText(insuranceSummary);

		Glide.with(getApplicationContext()).
				load(R.raw.loading_insurance).
				asGif().
				diskCacheStrategy(
						DiskCacheStrategy.SOURCE).
				crossFade().
				into(loading);
		// Each tap flips the benefit list between shown and hidden.
		detailInsurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!statusToggle[0]){
					listContainer.setVisibility(View.VISIBLE);
					statusToggle[0] = true;
				}else {
					listContainer.setVisibility(View.GONE);
					statusToggle[0] = false;
				}
			}
		});

		submitInform.setText(headerTitle);

		Hotel_Debug.out("tagID :: "+tagID);

		// Ticking opens the card form. Unticking clears the card number and insurance flag, and
		// refunds this entry's price only if its flag was true.
		chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
			if(isChecked){
				listContainer2.setVisibility(View.VISIBLE);
				buttonConfirmLayout.setVisibility(View.VISIBLE);
			}else{
				Object objStateIns = ((HashMap<String, Object>) ((HashMap<String, Object>) ListDataAllContact.get(tagID))
						.get("guest")).get(TAG_STATUS_INSURANCE);

				Boolean statusInsurance;
				try {
					// A value that is not a Boolean is read as false.
					statusInsurance = (Boolean) objStateIns;
				} catch (Exception e) {
					statusInsurance = false;
				}

				summarizeLayout.setVisibility(View.GONE);
				txtinput.getText().clear();
				updateData(TAG_CARDNO, tagID, "");
				updateData(TAG_STATUS_INSURANCE, tagID, false);
				listContainer2.setVisibility(View.GONE);
				if (statusInsurance) {
					insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];
					insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));
					Hotel_Debug.out("chkboxFalconCost :: " + RateCurency(costFalconPerPerson[tagID]));
					// Grand total is flight price plus baggage fees plus insurance, in the chosen
					// currency. The baggage sum is already converted.
					Double result = RateCurency(prie_total_) + sumBaggageFeesPrices + RateCurency(insuranceCostTotal);
					numWhoBuyInsurance();
					total_flight.setText(formatterbuble(result));
				}
			}
		}});


		// Rows alternate backgrounds: even indices white, odd ones light grey.
		for (int i = 0; i < lengthBenefit; i++) {
			View benefitRow = factory.inflate(R.layout.flight_listdetail_insurance, null);
			LinearLayout listSegment = (LinearLayout) benefitRow
					.findViewById(R.id.listSegment);
			LinearLayout secondListSegment = (LinearLayout) benefitRow
					.findViewById(R.id.secondListSegment);

			TextView listText = (TextView) benefitRow.findViewById(R.id.listText);
			TextView listCost = (TextView) benefitRow.findViewById(R.id.listCost);
			TextView secondListText = (TextView) benefitRow.findViewById(R.id.secondListText);
			TextView secondListCost = (TextView) benefitRow.findViewById(R.id.secondListCost);

			String detailText = "";
			String detailAmount = "";
			String maximum = "";
			try {
				detailText = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("benefit")
						.getJSONObject(i).getString("detail");
				detailAmount = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("benefit")
						.getJSONObject(i).getString("amount");
				maximum = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("benefit")
						.getJSONObject(i).getString("maximum");
			} catch (Exception e) {
				// missing values stay empty
			}

			if(i % 2 == 0){
				listSegment.setBackgroundColor(Color.parseColor("#ffffffff"));
				secondListSegment.setBackgroundColor(Color.parseColor("#ffffffff"));
			}else{
				listSegment.setBackgroundColor(Color.parseColor("#eeeeee"));
				secondListSegment.setBackgroundColor(Color.parseColor("#eeeeee"));

			}
			listText.setText(detailText); 
			listCost.setText(detailAmount); 

			// A second row with the maximum payable is shown only when the benefit has a maximum
			// value.
			if(!maximum.equals("")){
				secondListSegment.setVisibility(View.VISIBLE);
				secondListText.setText(getResources().getString(R.string.maximum_payable));
				secondListCost.setText(maximum);
			}
			
			
			viewSegmentContainer.addView(benefitRow);
		}
		// male_radio_btn1 selects ID card; any other choice selects passport. Both clear the card
		// number, and the ID choice also clears the expiry and its flag.
		myRadioGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.male_radio_btn1) {
					updateData(TAG_STATUS_CARD_EXPIRE,tagID, false);
					updateData(TAG_CARD_EXPIRED, tagID, "");
					passportExpire.setText(getResources().getString(R.string.passport_expired));
					passportExpire.setTextColor(Color.parseColor("#969696"));
					alertFalsePassport.setVisibility(View.GONE);
					textExpireNotCorrect.setVisibility(View.GONE);
					alertFalseCard.setVisibility(View.GONE);
					expirelayout.setVisibility(View.GONE);
					cardType[0] = "I";
					txtinput.getText().clear();
					updateData(TAG_CARDNO, tagID, "");
					updateData(TAG_CARDTYPE, tagID, "I");
					alertWarning[0] = getResources().getString(R.string.id_card_nation);
					txtinput.setHint(alertWarning[0]);
					// The field was just cleared, so this always takes the empty branch and blanks
					// the floating label.
					if (txtinput.getText().length() > 0) {
						titleTxtHit.setText(alertWarning[0]);

					} else if (txtinput.getText().length() == 0) {
						titleTxtHit.setText("");

					}
				} else {
					alertFalseCard.setVisibility(View.GONE);
					// For a passport, the expiry row is shown unless the arrival country is
					// "Thailand".
					if(countryNameCheckOut.equals("Thailand")){
						expirelayout.setVisibility(View.GONE);
					}else{
						expirelayout.setVisibility(View.VISIBLE);
					}

					cardType[0]="P";
					txtinput.getText().clear();
					updateData(TAG_CARDNO, tagID, "");
					updateData(TAG_CARDTYPE, tagID, "P");
					alertWarning[0] = getResources().getString(R.string.passport_num);
					txtinput.setHint(alertWarning[0]);
					if (txtinput.getText().length() > 0) {
						titleTxtHit.setText(alertWarning[0]);

					} else if (txtinput.getText().length() == 0) {
						titleTxtHit.setText("");

					}
				}
			}
		});

		titleTxtHit.setText("");
		txtinput.setHint(alertWarning[0]);
		// Every change, including clearing the field, is written under tagname (TAG_CARDNO) for
		// this entry.
		txtinput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.toString().length() > 0) {
					titleTxtHit.setText(alertWarning[0]);
					Hotel_Debug.out("tagname :: "+tagname+"  tagID :: "+tagID);
					Hotel_Debug.out("onTextChangedFlight :: "+s.toString());
					updateData(tagname, tagID, s.toString());

				} else if (s.toString().length() == 0) {
					titleTxtHit.setText("");
					updateData(tagname, tagID, s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// ID card numbers take digits only, passport numbers letters and digits
		txtinput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13)
		{
			 // This override replaces LengthFilter's own check, so length limits come from dstart:
			 // ID input stops at 13 characters and passport input at 30. The whole inserted text
			 // must match, so pasting "12a" in ID mode is rejected entirely; a deletion has an
			 // empty source, fails the match and returns "", with no toast.
			 @Override
			 public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				 Hotel_Debug.out("CardType :: "+cardType[0]);
				 if(cardType[0].equals("I")) {
					 Hotel_Debug.out("dstartdstartA :: " + dstart);
					 if (dstart < 13) {
						 if (source.toString().matches("[0-9]+")) {
							 return source;
						 } else {
							 if(source.length()!=0) {
								 String Error2 = "";
								 Error2 = getResources().getString(R.string.alert_putInt);
								 Toast.makeText(Filght_Information_Booking_step1.this, Error2, Toast.LENGTH_SHORT).show();
							 }
							 return "";
						 }
					 } else {
						 return "";
					 }
				 }else{
					 Hotel_Debug.out("dstartdstartB :: " + dstart);
					 if (dstart < 30) {
						 if (source.toString().matches("[A-Za-z0-9]+")) {
							 return source;
						 } else {
							 if(source.length()!=0) {
								 Toast.makeText(Filght_Information_Booking_step1.this, "กรุณากรอกภาษาอังกฤษหรือตัวเลข", Toast.LENGTH_SHORT).show();
							 }
							 return "";
						 }
					 } else {
						 return "";

					 }
				 }
			 }
		}});
		// Only logs focus changes.
		txtinput.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Hotel_Debug.out("hasFocus :: "+hasFocus);


			}
		});
		// Reopens the card form after a result and withdraws the insurance. With
		// insuranceCostTotal at 20 and a per-person price of 10, it drops to 10.
		final View.OnClickListener callConfix =new View.OnClickListener() {
			public void onClick(View v) {
				Object objStateIns = ((HashMap<String, Object>) ((HashMap<String, Object>) ListDataAllContact.get(tagID))
						.get("guest")).get(TAG_STATUS_INSURANCE);
				Boolean statusInsurance;
				try {
					statusInsurance = (Boolean) objStateIns;
				} catch (Exception e) {
					statusInsurance = false;
				}
				listContainer2.setVisibility(View.VISIBLE);
				summarizeLayout.setVisibility(View.GONE);
				buttonConfirmLayout.setVisibility(View.VISIBLE);
				textCheckBox.setChecked(false);
				updateData(TAG_CARD_EXPIRED, tagID, "");
				updateData(TAG_STATUS_INSURANCE, tagID, false);
				if (statusInsurance) {
					insuranceCostTotal = insuranceCostTotal - costFalconPerPerson[tagID];
					insurancePrice.setText(UnitCurrency() + " " + formatterbuble(RateCurency(insuranceCostTotal)));
					Double result = RateCurency(prie_total_) + sumBaggageFeesPrices + RateCurency(insuranceCostTotal);
					numWhoBuyInsurance();
					total_flight.setText(formatterbuble(result));
				}
			}
		};
		resolveText.setOnClickListener(callConfix);
		// The terms box gates submission: ticking makes submit clickable and installs its click
		// listener, replacing any earlier one.
		textCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					submitInsurance.setClickable(true);
					submitInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_style));
					submitInsurance.setTextColor(Color.parseColor("#ffffff"));

					submitInsurance.setOnClickListener(new View.OnClickListener() {
						@SuppressLint("LongLogTag")
						@Override
						public void onClick(View v) {
							Hotel_Debug.out("txtinputGetText :: "+ txtinput.getText());
							submitInsurance.setBackgroundColor(Color.parseColor("#eeeeee"));
							submitInsurance.setTextColor(Color.parseColor("#92E2F0"));
							loading.setVisibility(View.VISIBLE);
							Boolean statusInsurance = true;

							for(int i=1;i<=ListDataAllContact.size();i++) {
								HashMap<String, Object> userData = ((HashMap<String, Object>) ListDataAllContact.get(tagID));
								HashMap<String, Object> guestId = (HashMap<String, Object>)userData.get("guest");
								// Checks the entry at tagID and stops at the first failure. Names
								// need more than one character, and an ID number needs at least 13
								// characters, so exactly 13 given the filter. A passport needs a
								// letter and a digit (checkPassportNo), and for arrivals outside
								// "Thailand" a valid expiry flag.
								if (guestId.get(TAG_NAME).toString() == "" || guestId.get(TAG_NAME).equals(null) || guestId.get(TAG_NAME).toString().length() <= 1) {
									statusInsurance = false;
									Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_SHORT).show();
									break;
								} else if (guestId.get(TAG_LASTNAME) == "" || guestId.get(TAG_LASTNAME).toString().length() <= 1) {
									statusInsurance = false;
									Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_SHORT).show();
									break;
								} else {

									if(((String) guestId.get(TAG_CARDTYPE)).equals("I")){
										if (guestId.get(TAG_CARDNO) == "" || guestId.get(TAG_CARDNO).toString().length() < 13) {
											alertFalseCard.setVisibility(View.VISIBLE);
											statusInsurance = false;
											Toast.makeText(getApplicationContext(),
													getResources().getString(R.string.please_check_insurance_number),
													Toast.LENGTH_SHORT).show();
											break;
										} else {
											alertFalseCard.setVisibility(View.GONE);
										}

									}else{

										String passportNum = (String) guestId.get(TAG_CARDNO);
										Boolean numbCard = checkPassportNo(passportNum);
										if(!numbCard) {
											alertFalseCard.setVisibility(View.VISIBLE);
											statusInsurance = false;
											Toast.makeText(getApplicationContext(),
													getResources().getString(R.string.please_check_insurance_number),
													Toast.LENGTH_SHORT).show();
											break;
										}else{
											alertFalseCard.setVisibility(View.GONE);
											if(!finalCountryNameCheckOut1.equals("Thailand")){
												Object objExpired = guestId.get(TAG_STATUS_CARD_EXPIRE);
												Boolean StatusCardExpire;
												// The contact map holds an empty string here, so
												// this cast fails and the flag is read as false.
												try {
													StatusCardExpire = (Boolean) objExpired;
												} catch (Exception e) {
													StatusCardExpire = false;
												}
												if(!StatusCardExpire){
													statusInsurance = false;
													alertFalsePassport.setVisibility(View.VISIBLE);
													break;
												}else{
													alertFalsePassport.setVisibility(View.GONE);
												}
											}
										}
									}
								}
							}
							// Only a locally valid entry reaches the remote check in
							// FlightPriceInsurance; otherwise the loader is hidden and the button
							// restored.
							if(statusInsurance){
								FlightPriceInsurance(tagID,
										listContainer2,
										loading,
										submitInsurance,
										summarizeLayout,
										buttonConfirmLayout,
										firstText,
										lastText,
										imageResponse,
										dataResponseText,
										resolveText);
							}else{
								loading.setVisibility(View.GONE);
								submitInsurance.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.button_style));
								submitInsurance.setTextColor(Color.parseColor("#ffffff"));

							}
						}
					});
				}else{
					submitInsurance.setClickable(false);
					submitInsurance.setBackgroundColor(Color.parseColor("#eeeeee"));
					submitInsurance.setTextColor(Color.parseColor("#92E2F0"));
				}
			}
		});

		// The expiry picker runs from the reference date to ten years after it: a reference day D
		// allows D through the same day ten years later.
		birthPs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar birthDate = Calendar.getInstance();
				int yy = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("yyyy", dateCheckDialog));
				int mm = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("MM", dateCheckDialog)) - 1;
				int dd = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("dd", dateCheckDialog));


				int yyyy = Integer.parseInt(Hotel_DateUtilities.formatDateDisplay("dd", dateCheckDialog));

				Calendar c = Calendar.getInstance();
				int oldYear = c.get(Calendar.YEAR);

				SimpleDateFormat df = new SimpleDateFormat("MM");
				Date dMonth = new Date();
				Log.d("Month", df.format(dMonth)); //output for November: 11
				int monthNow = Integer.parseInt(df.format(dMonth));


				int date1 = c.get(Calendar.DATE);

				DatePickerDialog spinnerDatePickerDialog = new DatePickerDialog(
						Filght_Information_Booking_step1.this,
						DatePickerDialog.THEME_HOLO_LIGHT,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int month, int day) {

								String timeCheckin = "";

								// timeCheckin is zero-padded "yyyy-MM-dd" text: month 3 and day 7
								// become "03" and "07".
								String basebaseMonth = String.valueOf(globalvariable.DateCheckin.get(Calendar.MONTH) + 1);
								String basebaseYear =  String.valueOf(globalvariable.DateCheckin.get(Calendar.YEAR));
								String basebaseDate = String.valueOf(globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH));

								if (Integer.parseInt(basebaseMonth) < 10) {
									basebaseMonth = "0" + basebaseMonth;
								}
								if (Integer.parseInt(basebaseDate) < 10) {
									basebaseDate = "0" + basebaseDate;
								}
								timeCheckin = basebaseYear + "-" + basebaseMonth + "-" + basebaseDate;
								Hotel_Debug.out("timeCheckin" + timeCheckin);
								Hotel_Debug.out("basebaseYear :: " + basebaseYear);
								Hotel_Debug.out("basebaseMonth :: " + basebaseMonth);
								Hotel_Debug.out("basebaseDate :: " + basebaseDate);

								Filght_Information_Booking_step1.this.year = year;
								Filght_Information_Booking_step1.this.month = month;
								Filght_Information_Booking_step1.this.day = day;

								Calendar myCalendar = new GregorianCalendar(year, month, day);
								DateFormat.getDateInstance(DateFormat.MEDIUM);
								String todayAsString = "";
								String todayAsStringS = "";

								try {
									SimpleDateFormat sdf1 = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
									todayAsString = sdf1.format(myCalendar.getTime());

									SimpleDateFormat todayAsStringSDF2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
									todayAsStringS = todayAsStringSDF2.format(myCalendar.getTime());

									Hotel_Debug.out("getTry :: " + myCalendar.getTime());


									String timeChoose = "";
									// Same padding for the picked date, so both strings can be
									// passed to DiffDateDay.
									String chooseMonth = String.valueOf(myCalendar.get(Calendar.MONTH) + 1);
									String chooseYear = String.valueOf(myCalendar.get(Calendar.YEAR));
									String chooseDate = String.valueOf(myCalendar.get(Calendar.DAY_OF_MONTH));

									if (Integer.parseInt(chooseMonth) < 10) {
										chooseMonth = "0" + chooseMonth;
									}
									if (Integer.parseInt(chooseDate) < 10) {
										chooseDate = "0" + chooseDate;
									}
									timeChoose = chooseYear + "-" + chooseMonth + "-" + chooseDate;
									Hotel_Debug.out("timeChoose :: " + timeChoose);
									Hotel_Debug.out("calcalYear :: " + chooseYear);
									Hotel_Debug.out("calcalMonth :: " + chooseMonth);
									Hotel_Debug.out("calcalDate :: " + chooseDate);


									// Built one month ahead and its MONTH read back without adding
									// one, so the text names the check-in month plus six. A March
									// check-in (index 2) builds April, moves to index 9 and writes
									// "09".
									GregorianCalendar calNextSixMonth = new GregorianCalendar(
											globalvariable.DateCheckin.get(Calendar.YEAR),
											globalvariable.DateCheckin.get(Calendar.MONTH) + 1,
											globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH)
									);

									calNextSixMonth.add(Calendar.MONTH, + 6);

									String timeSixtMonth = "";
									String calNextSixMonthMonth = String.valueOf(calNextSixMonth.get(Calendar.MONTH));
									String calNextSixMonthYear = String.valueOf(calNextSixMonth.get(Calendar.YEAR));
									String calNextSixMonthDate = String.valueOf(calNextSixMonth.get(Calendar.DAY_OF_MONTH));

									if (Integer.parseInt(calNextSixMonthMonth) < 10) {
										calNextSixMonthMonth = "0" + calNextSixMonthMonth;
									}
									if (Integer.parseInt(calNextSixMonthDate) < 10) {
										calNextSixMonthDate = "0" + calNextSixMonthDate;
									}
									timeSixtMonth = calNextSixMonthYear + "-" + calNextSixMonthMonth + "-" + calNextSixMonthDate;
									Hotel_Debug.out("timeSixtMonth :: " + timeSixtMonth);
									Hotel_Debug.out("calNextSixMonthYear :: " + calNextSixMonthYear);
									Hotel_Debug.out("calNextSixMonthMonth :: " + calNextSixMonthMonth);
									Hotel_Debug.out("calNextSixMonthDate :: " + calNextSixMonthDate);

									Hotel_Debug.out("getTimeInMillisOld :: " + myCalendar.getTimeInMillis());
									Hotel_Debug.out("getTimeInMillisNew :: " + calNextSixMonth.getTimeInMillis());
									Hotel_Debug.out("getTimeInMillisBase :: " + globalvariable.DateCheckin.getTimeInMillis());

									Hotel_Debug.out("geoChoose :: " + myCalendar);
									Hotel_Debug.out("geoChooseNew :: " + calNextSixMonth);
									Hotel_Debug.out("geoChooseBase :: " + globalvariable.DateCheckin);


									// These millisecond differences are only logged; the decision
									// below uses the day counts from DiffDateDay.
									long countDay = (calNextSixMonth.getTimeInMillis() -
											globalvariable.DateCheckin.getTimeInMillis());

									long calculateOld = ((myCalendar.getTimeInMillis() -
											globalvariable.DateCheckin.getTimeInMillis()));

									long calculateNew = (myCalendar.getTimeInMillis() -
											globalvariable.DateCheckin.getTimeInMillis());

									Hotel_Debug.out("calculateSixandBase :: " + countDay);
									Hotel_Debug.out("calculateChooseandBase :: " + calculateOld);


									int month1 = Hotel_DateUtilities.DiffDateDay(timeCheckin, timeSixtMonth);
									int month2 = Hotel_DateUtilities.DiffDateDay(timeCheckin, timeChoose);

									Hotel_Debug.out("sixMinusBase :: " + month1);
									Hotel_Debug.out("chooseMinusBase :: " + month2);

									// the passport has to stay valid for more than six months after check-in
									if (month2 <= month1) {
										Hotel_Debug.out("THISCASE1");
										alertFalsePassport.setVisibility(View.VISIBLE);
										textExpireNotCorrect.setVisibility(View.VISIBLE);

										updateData(TAG_STATUS_CARD_EXPIRE, tagID, false);
									} else {
										Hotel_Debug.out("THISCASE2");
										alertFalsePassport.setVisibility(View.GONE);
										textExpireNotCorrect.setVisibility(View.GONE);

										updateData(TAG_STATUS_CARD_EXPIRE, tagID, true);
									}
									// The expiry is stored whether or not it passed, and the flag
									// above records the result.
									updateData(TAG_CARD_EXPIRED, tagID, todayAsStringS);

								}catch (Exception e){
									e.printStackTrace();
								}
								Hotel_Debug.out("todayAsStringS :: "+todayAsStringS);
								passportExpire.setText(todayAsString);
								passportExpire.setTextColor(Color.parseColor("#222222"));
							}
						}, year, month, day);
				int yearMin = 0;
				Hotel_Debug.out("Minyear:"+(yy-year_yy1));
				// The later setMinDate call replaces this one.
				spinnerDatePickerDialog.getDatePicker().setMinDate( new Date().getTime() - 10000 );

				yearMin = mm;
				birthDate.set(Calendar.MONTH, yearMin);
				birthDate.set(Calendar.DATE, dd);
				birthDate.set(Calendar.YEAR, yy);
				spinnerDatePickerDialog.getDatePicker().setMinDate(birthDate.getTimeInMillis());
				spinnerDatePickerDialog.show();
				Hotel_Debug.out("Maxyear:"+(yy-year_yy2));
				Calendar thirty = Calendar.getInstance();
				yearMin = mm;
				thirty.set(Calendar.MONTH, yearMin);
				thirty.set(Calendar.DATE, dd);
				thirty.set(Calendar.YEAR, yy+10);
				spinnerDatePickerDialog.getDatePicker().setMaxDate(thirty.getTimeInMillis());
				spinnerDatePickerDialog.show();

			}
		});

		// A missing note array is logged and leaves noteLength at 0, so no note rows are added.
		int noteLength = 0;
		try {
			noteLength = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
					.getJSONArray("note")
					.length();

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		for (int i = 0; i < noteLength; i++) {
			View noteRow = factory.inflate(R.layout.showlistdata, null);
			String listdataphone ="";
			try {
				listdataphone = Flights_FileConfix.FlightPriceInsuranceData.getJSONObject("results")
						.getJSONArray("note")
						.getString(i);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			TextView noteShowText = (TextView) noteRow.findViewById(R.id.noteShowText);

			noteShowText.setText(listdataphone);
			noteLayout.addView(noteRow);
		}


		return rowView;

	}

	
	// Reads one field of an entry's guest map; a key the map lacks returns null.
	private Object getdataContact(String name,int position) {
		HashMap<String, Object> map =(HashMap<String, Object>)ListDataAllContact.get(position);
		HashMap<String, Object> map1 =(HashMap<String, Object>)map.get("guest");
		return map1.get(name);
	}

	
	
	// Looks the code up in CountryOfPassportList. When found, it shows the name and a flag
	// drawable named by the lower-case iso_code_3a plus "_hd", for example "tha_hd". An empty or
	// unknown code keeps the passport icon and an empty name.
	private void createCotView(String groupTitle, final Object node,
			final String title, final int tagIdinput) {
		View view;
		String iso_code_3a="";
		int icoImage = R.drawable.passport_icon_hd ;
		String nameCountry="";
		String countryPass=(String) node;
		if(!countryPass.equals("")){
			HashMap<String, Object> CountofPassport = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, countryPass);
			if(CountofPassport!=null){
				nameCountry=(String)CountofPassport.get("name");
				iso_code_3a = (String) CountofPassport.get("iso_code_3a");
				iso_code_3a = iso_code_3a.toLowerCase()+"_hd";
				icoImage = Hotel_Util.getDrawableImage(this, iso_code_3a);
			}
		}

		view = createInputContryOfPassport(groupTitle,nameCountry,groupTitle,icoImage, countryPass,title, tagIdinput);
		Hotel_Debug.out("tAG_COT2:"+title);
		
		// Index 0 is the contact, whose rows live in detailscontact; every other index goes to
		// detailsPassenger.
		if(tagIdinput==0){
			detailscontact.addView(view);
		}else{
			detailsPassenger.addView(view);
		}

	}

	
	// Three click targets open the same country list; each stores tagIdinput in tagSelect first,
	// so the result reaches the right entry. Names of one character or fewer show defaultText
	// instead.
	private View createInputContryOfPassport(String Title, String cotName, String defaultText, int IDdrawable,
			final String CountryCode, final String tagName, final int tagIdinput) {
		View view = factory.inflate(R.layout.fligth_row_selectcot, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		titleTextView.setText(Title);
		Hotel_Debug.out(
				"txtInputtxtInput :: " + cotName);
		inputTextNationality[tagIdinput] = (TextView) view
				.findViewById(R.id.cotname);
		inputTextNationality[tagIdinput].setText(cotName);
		
		
		if(cotName.length()>1){
			inputTextNationality[tagIdinput].setText(cotName);
			
		}else{
			inputTextNationality[tagIdinput].setText(defaultText);
		}

		LinearLayout onclickCountry = (LinearLayout) view
				.findViewById(R.id.seecectcot);
		onclickCountry.setTag(tagIdinput);
		onclickCountry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tagSelect = tagIdinput;
				Intent newActivity = new Intent(Filght_Information_Booking_step1.this, Hotel_ListViewCountryPaasport.class);
				newActivity.putExtra("CodeCountry", CountryCode);
				startActivityForResult(newActivity, REQUEST_CODE);
			}
		});
		
		
		inputTextNationality[tagIdinput].setTag(tagIdinput);
		inputTextNationality[tagIdinput]
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tagSelect = tagIdinput;
						Intent newActivity = new Intent(Filght_Information_Booking_step1.this, Hotel_ListViewCountryPaasport.class);
						newActivity.putExtra("CodeCountry", CountryCode);
						startActivityForResult(newActivity, REQUEST_CODE);
					}
				});

		titleTextView.setTag(tagIdinput);
		titleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tagSelect = tagIdinput;
				Intent newActivity = new Intent(Filght_Information_Booking_step1.this, Hotel_ListViewCountryPaasport.class);
				newActivity.putExtra("CodeCountry", CountryCode);
				startActivityForResult(newActivity, REQUEST_CODE);
			}
		});


		return view;
	}

	
	// Both pickers return under REQUEST_CODE. Only results carrying "updatecountry" or
	// "updatecountry_re" are applied, each to the entry in tagSelect; any other result is ignored.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Hotel_Debug.out(
				"ChildCount :: " + detailscontact.getChildAt(6));
			if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
				if (data.hasExtra("updatecountry")) {
					String valueResult = data.getExtras().getString(
							"updatecountry");
					if ((valueResult != null) && (valueResult.length() > 0)) {
						Hotel_Debug.out("TAG ="+ tagSelect + "  CODE COUNTRY " + valueResult);
						updateData(TAG_COT, tagSelect, valueResult);
						Hotel_Debug.out("tagIdTest :: " + tagSelect);
						inputTextNationality[tagSelect].setText(convertPassportIdtoStr(valueResult));
						
					}
				}
				
				else if (data.hasExtra("updatecountry_re")) {
					String valueResult = data.getExtras().getString("updatecountry_re");
					if ((valueResult != null) && (valueResult.length() > 0)) {
						updateData(TAG_COT, tagSelect, valueResult);
						Hotel_Debug.out("tagIdTest :: " + tagSelect);
						inputTextNationality[tagSelect].setText(convertPassportIdtoStr(valueResult));
						
						
					}
				}
			}
			
	}

	// Departure baggage list row for tag iDtxt. The view id is set to the tag so the click handler
	// can find it by id and restoreBaggageLabels can find it by tag. The three lists are rebuilt
	// from Flights_FileConfix for the given fee type.
	private View createBaggageFeesList(String keydeparture, int iDtxt) {
		View view;
		view = factory.inflate(R.layout.flight_row_birthdate, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		txtinput = (TextView) view.findViewById(R.id.txtinput);
		String getkey;
		titleTextView.setText(getString(R.string.flight_BaggageFeesDeparture));
		for(int Ikey = 0 ; Ikey <=  Flights_FileConfix.BaggageFeesKeydeparture.length-1 ; Ikey++){
			getkey=Flights_FileConfix.BaggageFeesKeydeparture[Ikey];
			getkey.equals("");
		}
		txtinput.setText(getString(R.string.baggage));
		
		BaggageFeesList = getBaggageFeesList(keydeparture);
		Hotel_Debug.out("BaggageFeesList :: " + BaggageFeesList);

		Hotel_Debug.out("BaggageFeesList :: " + BaggageFeesList);
		BaggageFeesListPrice = getBaggageFeesListPrice(keydeparture);
		BaggageFeesListKey = getBaggageFeesListkey(keydeparture);
		BaggageFeesListTag = iDtxt;
		txtinput.setId(iDtxt);
		txtinput.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
					// The clicked view is stored in txtinput, which the dialog's OK handler labels
					// with the choice.
					txtinput = (TextView) findViewById(v.getId());
					getId = v.getId();
					dialogShow(BaggageFeesList,getString(R.string.flight_BaggageFeesDeparture),postion_s,txtinput,v.getId(),BaggageFeesListPrice,v.getId() , BaggageFeesListKey,"departure");
			}
		});
		return view;
	}

	
	// Same as the departure row but for return fees; its id and tag are a multiple of 10, so entry
	// 1's return row is 20.
	private View createBaggageFeesListReturn(String keyreturn, int iDtxtReturn) {
		View view;
		view = factory.inflate(R.layout.flight_row_birthdate, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		txtinput = (TextView) view.findViewById(R.id.txtinput);
		titleTextView.setText(getString(R.string.flight_BaggageFeesReturn));
		txtinput.setText(getString(R.string.baggage));
		
		BaggageFeesListR = getBaggageFeesListReturn(keyreturn);
		BaggageFeesListPriceR = getBaggageFeesListPriceReturn(keyreturn);
		BaggageFeesListKeyR = getBaggageFeesListkeyReturn(keyreturn);
		BaggageFeesListTagReturn= iDtxtReturn;
		txtinput.setId(iDtxtReturn);
		txtinput.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
					txtinput = (TextView) findViewById(v.getId());
					dialogShowReturn(BaggageFeesListR,getString(R.string.flight_BaggageFeesReturn),postion_s,txtinput,v.getId(),BaggageFeesListPriceR,v.getId() , BaggageFeesListKeyR,"return");
			}
		});
		return view;
	}

	// Shows the stored date if there is one and otherwise the label. A pick is shown as "EE dd MMM
	// yyyy" and stored as "yyyy-MM-dd", both in US format.
	private View createbirthdate(String labelBD,String birthdate,
			final String tagName, final int tagIdinput,final String FeesLabel) {
		View view;
		view = factory.inflate(R.layout.flight_row_birthdate, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		inputTextBirthDate[tagIdinput] = (TextView) view
				.findViewById(R.id.txtinput);
		if(birthdate.equals("")){
			titleTextView.setText(labelBD);
			inputTextBirthDate[tagIdinput].setText(labelBD);
		}else{
			titleTextView.setText(birthdate);
			inputTextBirthDate[tagIdinput].setText(birthdate);
		}
		
		LinearLayout onclickbirthdate = (LinearLayout) view
				.findViewById(R.id.onclick_birthdate);
		onclickbirthdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker range is counted back from the reference date: the earliest day is
				// year_yy1 years back plus one day, and the latest is year_yy2 years back. For an
				// adult with reference year Y, that is Y-100 to Y-12 on the same month and day.
				Calendar c2 = Calendar.getInstance();
				int yearc = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("yyyy", dateCheckDialog));
				int monthc = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("MM", dateCheckDialog));
				int dayc = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("dd", dateCheckDialog));
				
				int dayc1 = Integer.parseInt(Hotel_DateUtilities
						.formatDateDisplay("dd", dateCheckDialog));
					
					// Allowed age range in years: adults 12-100, children 2-12, infants 0-2
					if(FeesLabel.equals("Adult")){
						year_yy1 = 100;
						year_yy2 = 12;
					}else if(FeesLabel.equals("Child")){
						year_yy1 = 12;
						year_yy2 = 2;
					}else{
						year_yy1 = 2;
						year_yy2 = 0;
						// Infants get today's day of month for the upper bound, and 0 years back
						// keeps the upper bound in the reference year.
						dayc = c2.get(Calendar.DAY_OF_MONTH);
					}

					DatePickerDialog pickerInfant = new DatePickerDialog(
							Filght_Information_Booking_step1.this,
							AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view, int years,
										int monthOfYear, int dayOfMonth) {
									year = years;
									month = monthOfYear;
									day = dayOfMonth;
									GregorianCalendar ca = new GregorianCalendar(
											years, monthOfYear, dayOfMonth);
									DateFormat.getDateInstance(DateFormat.MEDIUM);
									String currentDateStr = "";
									String currentDateStrServer = "";
									try {
										currentDateStr = new SimpleDateFormat(
												"EE dd MMM yyyy",
												Locale.US).format(ca
												.getTime());
										currentDateStrServer = new SimpleDateFormat(
												"yyyy-MM-dd",
												Locale.US).format(ca
												.getTime());
										Hotel_Debug.out("getTry");
									} catch (Exception localException) {
										localException.printStackTrace();
									}
									Hotel_Debug.out(currentDateStrServer);
									inputTextBirthDate[tagIdinput].setText(currentDateStr);
									updateData(tagName, tagIdinput,
											currentDateStrServer);
								}
								
							}, year, month, day);
					Hotel_Debug.out("Minyear:" + (yearc - year_yy1));
					
					final Calendar c = Calendar.getInstance();
                    // Replaced by the setMinDate call below.
                    pickerInfant.getDatePicker().setMinDate(new Date().getTime() - 10000);
					c.set(Calendar.MONTH, monthc-1);	
					c.set(Calendar.DAY_OF_MONTH, dayc1+1);
					c.set(Calendar.YEAR, yearc - year_yy1);		
					pickerInfant.getDatePicker().setMinDate(c.getTimeInMillis());
					pickerInfant.show();
					Hotel_Debug.out("Maxyear:" + (yearc - year_yy2));
					Calendar sixcalendar = Calendar.getInstance();
					sixcalendar.set(Calendar.MONTH, monthc-1);		
					sixcalendar.set(Calendar.DAY_OF_MONTH, dayc);
					sixcalendar.set(Calendar.YEAR, yearc - year_yy2);
					pickerInfant.getDatePicker().setMaxDate(sixcalendar.getTimeInMillis());
					pickerInfant.show();
			}
		});

		return view;
	}

	
	// A single-choice dialog over getBaggageName. OK writes the name under name and the matching
	// key under keyReturn for entry iDTextView, so both arrays must be index-aligned; callers
	// build this row only when they are non-empty.
	private View createBaggageFees(String labelbaggagefees,String keyLabell,final String name,final int iDTextView,
			final String keyname ,final String keyReturn ,final String getStringPolicy,final String[] getBaggageName ,final String[] getBaggageKey ) {
		
		View view;
		view = factory.inflate(R.layout.fligth_row_selectcot_brag, null);
		final TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		final TextView inputTextView = (TextView) view
				.findViewById(R.id.titleLabelright);
		titleTextView.setText(labelbaggagefees);
		inputTextView.setText(keyLabell);
		// Reset at build time; each dialog opens on the index left by the last pick in any such
		// row.
		Select_flights_Class=0;
		LinearLayout left_linearlayout = (LinearLayout) view
				.findViewById(R.id.onclick_birthdate);
		left_linearlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
				builder.setTitle(getString(R.string.flight_Passengers));
				builder.setSingleChoiceItems(getBaggageName, Select_flights_Class,
						new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog,int item) {
									Select_flights_Class = item;
							}
						});

				builder.setPositiveButton(getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int item) {
								titleTextView.setText(getBaggageName[Select_flights_Class]);
								updateData(name, iDTextView, getBaggageName[Select_flights_Class]);
								updateData(keyReturn, iDTextView, getBaggageKey[Select_flights_Class]);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}	
		});
		return view;
	}

	
	// Return-leg twin of createBaggageFees; its dialog always preselects item 0, and OK reads
	// Select_flights_Class.
	private View createBaggageFeesReturn(String labelbaggagefees,String keyLabell,final String name,final int iDTextView,
			final String keyname ,final String keyReturn ,final String getStringPolicy,final String[] getBaggageNameReturn ,final String[] getBaggageKeyReturn ) {
		View view;
		view = factory.inflate(R.layout.fligth_row_selectcot_brag, null);
		final TextView titleTextView = (TextView) view
				.findViewById(R.id.titleLabel);
		final TextView inputTextView = (TextView) view
				.findViewById(R.id.titleLabelright);
		titleTextView.setText(labelbaggagefees);
		inputTextView.setText(keyLabell);
		Select_flights_Class=0;
		
		LinearLayout left_linearlayout = (LinearLayout) view.findViewById(R.id.onclick_birthdate);
		left_linearlayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
				builder.setTitle(getString(R.string.flight_Passengers));


				builder.setSingleChoiceItems(getBaggageNameReturn, 0,
						new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog,int item) {
								Select_flights_Class = item;
							}
						});

				builder.setPositiveButton(getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int item) {
								titleTextView.setText(getBaggageNameReturn[Select_flights_Class]);
								updateData(name, iDTextView, getBaggageNameReturn[Select_flights_Class]);
								updateData(keyReturn, iDTextView, getBaggageKeyReturn[Select_flights_Class]);
							}
						});
				builder.create().show();

			}
		});
		return view;
	}

	
	// The title code is written to the map once at build time: "MR" for adults and "MSTR" for
	// children and infants, replacing any title stored earlier. Taps then choose MR or MS for
	// adults and MSTR or MISS for children and infants.
	private View createTitleView(String labelTitle, String title,
			final String keyTitle, final int tagIdinput, final String typen) {
		View view;

		view = factory.inflate(R.layout.flight_row_titlename, null);

		TextView textView = (TextView) view.findViewById(R.id.titleLabel);
		textView.setText(labelTitle);

		SegmentedButton segmentedtitlename = (SegmentedButton) view
				.findViewById(R.id.segmentedtitlename);

		segmentedtitlename.addButtons(getString(R.string.Mr),
				getString(R.string.Ms));
		segmentedtitlename.setPushedButtonIndex(0);

		String mainidTitleName = "";
		
		if(typen.equals("Adult")){
			mainidTitleName = "MR";
		}else if(typen.equals("Child")){
			mainidTitleName = "MSTR";
		}else if(typen.equals("Infant")){
			mainidTitleName = "MSTR";
		}
		// Any other passenger type writes an empty title.
		updateData(keyTitle, tagIdinput, mainidTitleName);

		segmentedtitlename
				.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
					String mainidTitleName = "";
					public void onClick(int selectedPosition) {
						if(typen.equals("Adult")){
							if(selectedPosition == 0){
								mainidTitleName = "MR" ;
							}else if(selectedPosition == 1){
								mainidTitleName = "MS" ;
							}
						}else if(typen.equals("Child")){
							if(selectedPosition ==0){
								mainidTitleName = "MSTR";
							}else if(selectedPosition ==1){
								mainidTitleName = "MISS";
							}
						}else if(typen.equals("Infant")){
							if(selectedPosition==0){
								mainidTitleName = "MSTR";
							}else if(selectedPosition==1){
								mainidTitleName = "MISS";
							}
						}
						updateData(keyTitle, tagIdinput, mainidTitleName);
					}
				});
		return view;
	}

    // Builds one text row and stores its label and field at [tagType][tagID]. Emails get an email
    // validator and names a person-name validator; the floating label shows only while the field
    // has text.
    private View createInputTextView(String titleTxtHit, String knowtxtInput,
                                     String hint, int inputType, String textValid, final String tagname,
                                     final int tagID, final int tagType) {
        final View mView = factory.inflate(R.layout.flight_row_text_input_data,
                null);
        titleLabel[tagType][tagID] = (TextView) mView
                .findViewById(R.id.titleTxtHit);
        inputTextEdit[tagType][tagID] = (FormEditText) mView
                .findViewById(R.id.txtinput);

        // setText fires the watcher added below only if it existed, so the stored value is not
        // rewritten here.
        inputTextEdit[tagType][tagID].setText(knowtxtInput);
        inputTextEdit[tagType][tagID].setHint(hint);
        Hotel_Debug.out("knowtxtInput :: " + knowtxtInput);

        inputTextEdit[tagType][tagID].setInputType(inputType);

        if (tagname.equals(TAG_EMAIL) || tagname.equals(TAG_CONFRIMEMAIL)) {

            if (tagname.equals(TAG_EMAIL)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.Email));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }

            } else if (tagname.equals(TAG_CONFRIMEMAIL)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.flight_email_confrim));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }
            }

            inputTextEdit[tagType][tagID].addValidator(new OrValidator(
                    textValid, new EmailValidator(null)));


        } else if (tagname.equals(TAG_PHONE)) {
            inputTextEdit[tagType][tagID].addValidator(new OrValidator(
                    textValid, new PhoneValidator(null)));

        } else if (tagname.equals(TAG_NAME) || tagname.equals(TAG_LASTNAME)) {

            if (tagname.equals(TAG_NAME)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.Name));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }

            } else if (tagname.equals(TAG_LASTNAME)) {
                if (!knowtxtInput.equals("")) {
                    titleLabel[tagType][tagID].setText(getResources().getString(
                            R.string.LastName));
                } else {
                    titleLabel[tagType][tagID].setText("");
                }
            }
            final InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextEdit[tagType][tagID],
                    InputMethodManager.SHOW_IMPLICIT);
            // setFilters replaces the whole array, so this AllCaps filter is overwritten by the
            // filter set below, which upper-cases on its own.
            inputTextEdit[tagType][tagID]
                    .setFilters(new InputFilter[]{new InputFilter.AllCaps()});

            inputTextEdit[tagType][tagID].addValidator(new OrValidator(
                    textValid, new PersonNameValidator(null)));

            // Only letters are accepted; they are upper-cased, anything else is rejected with a toast
            inputTextEdit[tagType][tagID].setFilters(new InputFilter[]{new InputFilter() {
                // An empty source (a deletion) passes through. Letters are upper-cased, so "a"
                // becomes "A", and any insertion with another character, such as "Ab1", is dropped
                // whole with a toast.
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                           int dend) {

                    if (source.equals("")) {

                        return source;

                    } else if (source.toString().matches("[a-zA-Z]+")) {

                        return source.toString().toUpperCase();

                    } else {

                        if (source.length() > 0) {
                            String s = getString(R.string.alert_ontification);
                            Toast.makeText(Filght_Information_Booking_step1.this, s, Toast.LENGTH_SHORT).show();
                        }
                        return "";
                    }


                }
            }

            });

        }

        // Writes every change to the entry, including the empty string, and for the four named
        // fields shows the label or restores the hint.
        inputTextEdit[tagType][tagID].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Hotel_Debug.out("Herechange");

                if (tagname.equals(TAG_NAME)) {

                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.Name));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID].setHint(getResources()
                                .getString(R.string.Name));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else if (tagname.equals(TAG_LASTNAME)) {
                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.LastName));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID].setHint(getResources()
                                .getString(R.string.LastName));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else if (tagname.equals(TAG_EMAIL)) {

                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.Email));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID].setHint(getResources()
                                .getString(R.string.Email));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else if (tagname.equals(TAG_CONFRIMEMAIL)) {

                    if (s.toString().length() > 0) {
                        titleLabel[tagType][tagID].setText(getResources()
                                .getString(R.string.flight_email_confrim));
                        updateData(tagname, tagID, s.toString());
                    } else if (s.length() == 0) {
                        inputTextEdit[tagType][tagID]
                                .setHint(getResources().getString(
                                        R.string.flight_email_confrim));
                        titleLabel[tagType][tagID].setText("");
                        updateData(tagname, tagID, s.toString());
                    }
                } else {

                    updateData(tagname, tagID, s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Collected with the other fields built on this screen.
        allTxtValid.add(inputTextEdit[tagType][tagID]);

        return mView;
    }

    // create a View_Phone
    private View createInputTextView_Phone(String titleTxtHit,
                                           String knowtxtInput, final String hint, int inputType,
                                           String textValid, final String tagname, final int tagID) {

        // Calling-code label: a stored code is shown as is. Otherwise GetCountryZipCode is tried:
        // no match shows "THA (+66)" and sets "66", and a match shows the SIM country and its
        // code, such as "AB +12".
        String simCountry = "";

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        simCountry = tm.getSimCountryIso().toUpperCase();


        View mView = factory
                .inflate(R.layout.flight_row_text_input_data_phone, null);
        TextView titleLabel = (TextView) mView.findViewById(R.id.titleTxtHit);

        if (Flights_FileConfix.code_county.equals("")) {
            code_tell = GetCountryZipCode();
            if (GetCountryZipCode().equals("") == true) {
                titleLabel.setText("THA (+66)");
                Flights_FileConfix.code_county_tel = "66";
            } else {
                titleLabel.setText(simCountry + " +" + code_tell);
                Flights_FileConfix.code_county_tel = code_tell;
            }

        } else {
            titleLabel.setText(Flights_FileConfix.code_county.toUpperCase());
        }

        // Tapping the code opens Search_Code_Phone under the shared REQUEST_CODE.
        titleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Filght_Information_Booking_step1.this, Search_Code_Phone.class);
                startActivityForResult(i, REQUEST_CODE);
                Hotel_Debug.out("REQUEST_CODE:90");
            }
        });

        final FormEditText inputText = (FormEditText) mView
                .findViewById(R.id.txtinput);

        inputText.setText(knowtxtInput);
        inputText.setHint(hint);

        inputText.setInputType(inputType);

        inputText.addValidator(new OrValidator(textValid, new PhoneValidator(
                null)));

        // Digits only: a deletion passes, and any other insertion is dropped with a toast.
        inputText.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {

                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[0-9]+")) {
                    return source;
                }
                String s = getResources().getString(R.string.alert_putInt);
                Toast.makeText(Filght_Information_Booking_step1.this, s, Toast.LENGTH_SHORT).show();
                return "";
            }
        }

        });

        inputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only text that passes isValidPhone is written to the entry.
                if (isValidPhone(s.toString())) {

                    updateData(tagname, tagID, s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The hint hides while the field has focus and returns when it loses focus.
        inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputText.setHint("");
                } else {
                    inputText.setHint(hint);
                }
            }
        });
        allTxtValid.add(inputText);

        return mView;
    }

    public boolean isValidPhone(CharSequence phone) {
        // Empty or null input is false; otherwise the text must match the platform's
        // Patterns.PHONE.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(phone).matches();
        }
    }

    // R.array.CountryCodes entries are "code,ISO" pairs. The first whose ISO part equals the
    // upper-cased SIM country wins, so "12,AB" with SIM "ab" gives "12"; with no match it returns
    // "".
    public String GetCountryZipCode() {
        String CountryID = "";
        String CountryZipCode = "";

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        CountryID = manager.getSimCountryIso().toUpperCase();
        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            // Entries without a comma would throw on g[1].
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                break;
            }
        }
        return CountryZipCode;
    }

    // Every key is stored the same way, whatever the branch. The guest map is changed in place, so
    // set stores the same object again. A position outside the list throws
    // IndexOutOfBoundsException.
    private void updateData(String typeData, int position, Object newStr) {
        HashMap<String, Object> tmpData = (HashMap<String, Object>) ListDataAllContact
                .get(position);
        HashMap<String, Object> tmpContact = (HashMap<String, Object>) tmpData
                .get("guest");
        if (typeData.equals(TAG_TICK)) {
            tmpContact.put(typeData, newStr);

        } else if (typeData.equals(TAG_COT)) {
            tmpContact.put(typeData, newStr);
        } else {

            tmpContact.put(typeData, newStr);
        }

        ListDataAllContact.set(position, tmpData);
        Hotel_Debug.out("FlighttmpData:: " + tmpData);
        Hotel_Debug.out("FlighttmptmpContact:: " + tmpContact);
        Hotel_Debug.out("FlighttmptmpListDataAllContact:: " + ListDataAllContact);

    }

    // Fills the outbound leg card from the selected package: date and airports come from the
    // fields set in onCreate, and times come from the first segment's departure and the last
    // segment's arrival.
    private void View_From() {
        LinearLayout v1 = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);

        ImageView Flight_image = (ImageView) v1.findViewById(R.id.thumphotel);
        TextView Flight_to_1 = (TextView) v1.findViewById(R.id.to_1);
        TextView Flight_to_2 = (TextView) v1.findViewById(R.id.to_2);
        TextView Flight_to_3 = (TextView) v1.findViewById(R.id.to_3);
        TextView Flight_to_4 = (TextView) v1.findViewById(R.id.to_4);
        TextView Flight_to_5 = (TextView) v1.findViewById(R.id.to_5);
        TextView Flight_to_6 = (TextView) v1.findViewById(R.id.to_6);
        TextView Flight_to_7 = (TextView) v1.findViewById(R.id.to_7);
        TextView Flight_to_8 = (TextView) v1.findViewById(R.id.to_8);

        Flight_to_1.setText(getString(R.string.flight_Depart) + " " + dateCheckInFomat);
        Flight_to_2.setText(descriptor_in);
        Flight_to_3.setText(descriptor_out);

        Flight_to_4.setText(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getCarrierName() + "  "
                + Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getFlightNumber());

        // Draw time To

        dtStartDepartureDateTimefrom = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getDepartureDateTime();

        dtStartArrivalDateTimefrom = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().size() - 1).getArrivalDateTime();


        // Takes five characters after 'T', so "...T08:35:00" becomes "08:35".
        String from = dtStartDepartureDateTimefrom.substring(dtStartDepartureDateTimefrom.indexOf('T') + 1,
                dtStartDepartureDateTimefrom.indexOf('T') + 6);
        String back = dtStartArrivalDateTimefrom.substring(dtStartArrivalDateTimefrom.indexOf('T') + 1,
                dtStartArrivalDateTimefrom.indexOf('T') + 6);

        Flight_to_5.setText(from);
        Flight_to_6.setText(back);

        // Draw Stop

        String techStop = Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTechStop();

        // A technical stop counts as one more stop; with any stop the prepared DurationFlight is
        // shown, otherwise the first segment's travel time.
        int numberOfStops = Integer.parseInt(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getNumberOfStops());


        if (techStop.equals("True")) {
            numberOfStops = numberOfStops + 1;
        }

        if (numberOfStops >= 1) {

            Flight_to_8.setText(Flights_FileConfix.DurationFlight +
                    getString(R.string.flight_Stop) + " " + numberOfStops + " " + getString(R.string.stop));
        } else {
            Flight_to_8.setText(Checktime_data(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getTravelTime()) + " " + getString(R.string.flight_Non_Stop));
        }


        // Draw Class

        if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("Y")) { //Y

            // Y, W, J and F map to items[0] to items[3]; any other class hides the label.
            Flight_to_7.setText(items[0]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("W")) { // W

            Flight_to_7.setText(items[1]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("J")) { // J

            Flight_to_7.setText(items[2]);
        } else if (Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select)
                .getEquivalentBookingClass().equals("F")) { // F

            Flight_to_7.setText(items[3]);
        } else {
            Flight_to_7.setVisibility(View.GONE);
        }

        // Draw Picture

        Glide.with(getApplicationContext()).load(Flights_FileConfix.getOutput_data_Packages.get(Flights_FileConfix.postion_data_select).getSegments().get(0).getThumbnail()).placeholder(R.mipmap.ic_launcher).into(Flight_image);

        layout_descriptionView_From.addView(v1);
    }

	 
	 // Return-leg card built like View_From, with airports swapped, the check-out date and
	 // DurationFlightReturn.
	 private void View_To() {
		 LinearLayout customView = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
		 
		 ImageView thumphotel = (ImageView) customView.findViewById(R.id.thumphotel);
		 
		  TextView to_1 = (TextView) customView.findViewById(R.id.to_1);
		  TextView to_2 = (TextView) customView.findViewById(R.id.to_2);
		  TextView to_3 = (TextView) customView.findViewById(R.id.to_3);
		  TextView to_4 = (TextView) customView.findViewById(R.id.to_4);
		  TextView to_5 = (TextView) customView.findViewById(R.id.to_5);
		  TextView to_6 = (TextView) customView.findViewById(R.id.to_6);
		  TextView to_7 = (TextView) customView.findViewById(R.id.to_7);
		  TextView to_8 = (TextView) customView.findViewById(R.id.to_8);
	    	
		    to_1.setText(getString(R.string.flight_Return)+" "+dateChecoutFormat); 
		    to_2.setText(descriptor_out);
		    to_3.setText(descriptor_in);
		    to_4.setText(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getCarrierName()+"  "+Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getFlightNumber());
	    	
		    String departureDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getDepartureDateTime() ; 
		    String ArrivalDateTime = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().size() - 1).getArrivalDateTime() ; 
		    
		    String  getDepartureDateTime  = departureDateTime.substring(departureDateTime.indexOf('T') + 1 ,departureDateTime.indexOf('T') + 6 );
		    String  getArrivalDateTime    = ArrivalDateTime.substring(ArrivalDateTime.indexOf('T') + 1 ,ArrivalDateTime.indexOf('T') + 6 );
		    
		    to_5.setText(getDepartureDateTime);
		    to_6.setText(getArrivalDateTime);
		    
		    	
		    String techStop = Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTechStop();
		    int numberOfStops = Integer.parseInt(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getNumberOfStops());
		    
            if(techStop.equals("True")){
            	numberOfStops += 1;
            }
		    
		    
		    if(numberOfStops >= 1){
		    	   to_8.setText(Flights_FileConfix.DurationFlightReturn+getString(R.string.flight_Stop)+" "+numberOfStops+" "+getString(R.string.stop));
		    }else{
		    	String Duration = Checktime_data(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getTravelTime()) +" " +getString(R.string.flight_Non_Stop);
		    	 to_8.setText(Duration);
		    }
            
            
            if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("Y")) {
            	to_7.setText(items[0]);
            } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("W")) {
            	to_7.setText(items[1]);
            } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("J")) {
            	to_7.setText(items[2]);
            } else if (Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getEquivalentBookingClass().equals("F")) {
            	to_7.setText(items[3]);
            } else {
            	to_7.setVisibility(View.GONE);
            }
            
    		
    		Glide
	        .with(getApplicationContext())
	        .load(Flights_FileConfix.getOutput_data_PackagesReturn.get(Flights_FileConfix.postion_data_select_return).getSegments().get(0).getThumbnail())
	        .placeholder(R.mipmap.ic_launcher)
	        .into(thumphotel);
   	
   	    	layout_descriptionView_To.addView(customView);

	    }

	 
	 	// One card per multi-city leg. The inner loop inflates a card per segment, and only the
	 	// card from the last segment is added. descriptor_in and descriptor_out are overwritten
	 	// with each leg's ends.
	 	private void View_Multi() {  
	        int roomzie = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().size();
	        long diffDays     = 0 ;

	        for (int i = 0; i < roomzie; i++) {
	        	 LinearLayout customView = null;
	    	     long diffMinutes  = 0;
	    	     long sumM         = 0 ;
	    	     long sumH         = 0 ;
	             long diffHours    = 0 ;
	             
	    	    
                 // Segment count of leg i; a leg with more than one segment has its duration built
                 // from segment durations plus layovers.
                 int SumStop =  Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size();
	          for (int sizeroom = 0; sizeroom < SumStop; sizeroom++) {
	        	       // each leg inflates its own row; only the last one is added below
	        	       customView = (LinearLayout) factory.inflate(R.layout.flight_detail_inputdata, null);
	        	       View line   = customView.findViewById(R.id.line_);
	        	  	   ImageView thumphotel = (ImageView) customView.findViewById(R.id.thumphotel);
	        	       TextView to_1 = (TextView) customView.findViewById(R.id.to_1);
	        		   TextView to_2 = (TextView) customView.findViewById(R.id.to_2);
	        		   TextView to_3 = (TextView) customView.findViewById(R.id.to_3);
	        		   TextView to_4 = (TextView) customView.findViewById(R.id.to_4);
	        		   TextView to_5 = (TextView) customView.findViewById(R.id.to_5);
	        		   TextView to_6 = (TextView) customView.findViewById(R.id.to_6);
	        		   TextView to_7 = (TextView) customView.findViewById(R.id.to_7);
	        		   TextView to_8 = (TextView) customView.findViewById(R.id.to_8);
	        		   
	        		 
	        		     
	        		     String departureDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime() ;
	        		     
	        		     // The date part before 'T' is shown as "dd MMM yyyy"; if it fails to
	        		     // parse, the raw date text is shown.
	        		     String Start_date = departureDateTime.substring(0 ,departureDateTime.indexOf('T') );
	        		     SimpleDateFormat formatStart = new SimpleDateFormat("yyyy-MM-dd");
	     					
						     Date dateStart = null;
						     try {
							
						    	 dateStart = formatStart.parse(Start_date);
						    	 
						    	 SimpleDateFormat dateFormatStart = new SimpleDateFormat("dd MMM yyyy");
						    	 final String Checkin_Start = dateFormatStart.format(dateStart.getTime());
						    	 Start_date = Checkin_Start;
						    		
							} catch (ParseException e) {
								e.printStackTrace();
							}
	        		      
	        		      to_1.setText(getString(R.string.flight_Depart)+" "+Start_date); 
	        		     	
	        	          descriptor_in  = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDeparture();
		    			  descriptor_out = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() -1 ).getArrival();
		    			  
	        		
		    				line.setVisibility(View.VISIBLE); 
		    	            
		    				to_2.setText(descriptor_in); 
		    				to_3.setText(descriptor_out);
	        		    		
	        		    		to_4.setText(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getCarrierName()+"  "+Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getFlightNumber());
	        		    	
	        		    		 dtStartDepartureDateTimefrom = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getDepartureDateTime() ; 
	        		    		 dtStartArrivalDateTimefrom   = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(SumStop-1).getArrivalDateTime() ; 
	        		    		String  getDepartureDateTime = dtStartDepartureDateTimefrom.substring(dtStartDepartureDateTimefrom.indexOf('T') + 1 ,dtStartDepartureDateTimefrom.indexOf('T') + 6 );
	        		    		String  getArrivalDateTime   = dtStartArrivalDateTimefrom.substring(dtStartArrivalDateTimefrom.indexOf('T') + 1 ,dtStartArrivalDateTimefrom.indexOf('T') + 6 );
	        		    	      to_5.setText(getDepartureDateTime);
	        		    		  to_6.setText(getArrivalDateTime);
	        		    		
	        		    	 	
	        		    	 if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1){
	 	    		    	     
			        		    	SimpleDateFormat format   = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			        		        String getDuration 	= Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom).getDuration();
	 		     	    	  			    // Durations look like "2H10M"; the digits before 'H'
	 		     	    	  			    // are hours and those between 'H' and 'M' are minutes.
	 		     	    	  			    int Hour 			= Integer.valueOf(getDuration.substring( 0 , getDuration.indexOf('H') )).intValue();
	 		    		    		    	int Munite			= Integer.valueOf(getDuration.substring( getDuration.indexOf('H')+ 1  , getDuration.indexOf('M') )).intValue();
                                             
	 		    		    		     sumH += Hour;
	 		    		    		     sumM += Munite;
	        		    	    	     
	        		    		    		String stime ="";
	        		    		    		int lastindex = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() -1 ;
	        		    		    	   String ArrivalDateTime = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom).getArrivalDateTime();
	        		    		    	   // For every segment but the last, the layover until the
	        		    		    	   // next departure is added. For the last segment,
	        		    		    	   // carries are normalized and the total is shown with
	        		    		    	   // the stop or non-stop word.
	        		    		    	   if(sizeroom != lastindex){
	        		    		    				
	        		    		    		   String departureDateTime1 = Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom+ 1).getDepartureDateTime();
	        		    		    		   Hotel_Debug.out("departureDateTime :: "+departureDateTime1);
	        		    		    		   
	        		    		    		   try {
	        		    		    		    Date d2 = format.parse(ArrivalDateTime);
	        		    		    		    Date d1 = format.parse(departureDateTime1);

	        		    		    		    Hotel_Debug.out("ArrivalDateTimed1 :: "+d2);
	        		    		    		    Hotel_Debug.out("ArrivalDateTimed2 :: "+d1);
	        		    		    		    // layover between this leg's arrival and the next leg's departure
	        		    		                 long diff = d1.getTime() - d2.getTime();
	        		    		                 Hotel_Debug.out("diffdiff :: "+diff);

	        		    		    		     // The gap is split into minutes, hours and whole
	        		    		    		     // days; each day later adds 24 hours.
	        		    		    		     diffMinutes = diff / (60 * 1000) % 60;
	        		    		    		     diffHours = diff / (60 * 60 * 1000) % 24;
	        		    		    		     diffDays = diff / (24 * 60 * 60 * 1000);

	        		    		    		     Hotel_Debug.out("diffHoursdiffDays:"+diffDays+ "  diffHours :: "+diffHours+ " diffDays :: "+diffMinutes);
	        		    		    		   
	        		    		    		   Hotel_Debug.out("diffHoursdiffMinu:"+diffMinutes);

	        		    		    		     sumH += diffHours;
	        		    		    		     sumM += diffMinutes;
	        		    		   
	        		    		    	 } catch (ParseException e) {
	        		    		    		 e.printStackTrace();
	        		    		    	  }
	        		    		    	   
	        		    		    	   
	        		    		    	   while(diffDays >= 1){
	        		    		    		   sumH+=24;
	        		    		    		    diffDays--; 
	        		    		    		    
	        		    		    	   }
	        		    		    	   
	        		    		    	   // Minutes carry into hours: segments of 2H10M and 1H55M
	        		    		    	   // with a 1 h 20 m layover reach 5 h 85 m, then 6 h 25
	        		    		    	   // m.
	        		    		    	   while(sumM >=60){
	        		    		    		    sumM=sumM-60; 
	        		    		    		    sumH++;  
	        		    		    	   }
	        		    		    	   
	        		    		    	   Hotel_Debug.out("sumH2"+sumH);
	        		    		    	   Hotel_Debug.out("sumM2"+sumM);
	        		    		    	   stime =  sumH+""+ getResources().getString(R.string.flight_H) +" "+sumM+""+ getResources().getString(R.string.flight_M) ;
	        		    		  	       // Each leg's running duration is stored in the shared
	        		    		  	       // DurationFlight.
	        		    		  	       Flights_FileConfix.DurationFlight = stime;
	        		    		  	       
	        		    		  	       Hotel_Debug.out("stime :: "+stime);
	        		    			}else{
	        		    				Hotel_Debug.out("Thiscaseeee :: ");
	        		    				 while(diffDays >= 1){
	        		    		    		 sumH+=24;
	        		    		    		 diffDays--; 
	        		    		    		    
	        		    		    	   }

	        		    		    	   while(sumM >=60){
	        		    		    		    sumM=sumM-60; 
	        		    		    		    sumH++;  
	        		    		    	   }
	        		    			  
	        		    			  
	        		    			  String text = "";
	        		    			  if(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).size() > 1){
	     	        		    	    	text = getResources().getString(R.string.flight_Stop);
	     	        		    	    }else{
	     	        		    	    	text = getResources().getString(R.string.flight_Non_Stop);
	     	        		    	    }
	        		    			  
	                                     
	                                     stime =  sumH+""+ getResources().getString(R.string.flight_H) +" "+sumM+""+ getResources().getString(R.string.flight_M) +" "+ text;
	                                     
	                                     to_8.setText(stime);
	                                     Hotel_Debug.out("stimeB :: "+stime);
	        		    		
	        		    			}
	        		    		    	
	        		    		    	
	 		    		    		} else {
	 		    		    			
	 		     	    			  String stime = Checktime_data(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(0).getTravelTime()) +" "+ getResources().getString(R.string.flight_Non_Stop);
	 		     	    			  to_8.setText(stime);
	 		    		    		}
	        		    	 
	        		    		
	        		    		if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("Y")) {
	     	        				to_7.setText(items[0]);
	     	        			} else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("W")) {
	     	        				to_7.setText(items[1]);
	     	        			} else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("J")) {
	     	        				to_7.setText(items[2]);
	     	        			} else if (Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getEquivalentBookingClass().equals("F")) {
	     	        				to_7.setText(items[3]);
	     	        			} else {
	     	        				to_7.setVisibility(View.GONE);
	     	        			}
	        		    		
	        		    		Glide
	        			        .with(getApplicationContext())
	        			        .load(Flights_FileConfix.getOutput_data_Packages_Multi.get(Flights_FileConfix.postion_data_select).getSegments().get(i).get(sizeroom).getThumbnail())
	        			        .placeholder(R.mipmap.ic_launcher)
	        			        .into(thumphotel);
	        		        
	        		    	
	          }
	     	 
	 	    // Adds the card left from the last segment of leg i.
	 	    layout_descriptionView_From.addView(customView);
        } 

	 }

	 	
	 	@Override
		protected void onStart() {
			super.onStart();
		}

	  
	  // Shows the progress HUD, then checks every entry. Each failure dismisses the HUD, shows a
	  // toast, sets validate false and breaks, so only the first problem is reported.
	  public void SeachFlight(final String urlget_hotel) {
		    hudLoad();
            Hotel_Debug.out("ListDataAllContact::"+ListDataAllContact.size());
			try {
				
				validate = true;
				
				for (int i = 1; i <= ListDataAllContact.size(); i++) {
					
					HashMap<?, ?> hotelsMap = (HashMap<?, ?>) ListDataAllContact.get(i-1);
					HashMap<?, ?> Hotel     = (HashMap<?, ?>) hotelsMap.get("guest");
					 
					// Every entry needs a first and last name longer than one character.
					if(Hotel.get(TAG_NAME).toString() != "" && !Hotel.get(TAG_NAME).equals(null) && Hotel.get(TAG_NAME).toString().length() > 1){
						
					}else{
						 mProgressHUD.dismiss();
						 Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
						 validate = false;
						 break;
					}
					
					if(Hotel.get(TAG_LASTNAME) != "" && Hotel.get(TAG_LASTNAME).toString().length() > 1){
						
					}else{
						 mProgressHUD.dismiss();
						 Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
						 validate = false;
						 break;
					}
					
					
					// Contact checks run on entry 0, or on the only entry: email present,
					// confirmation present, matching the pattern and equal to the email, and a
					// phone of at least eight digits only.
					if((ListDataAllContact.size() > 1 && i == 1)||ListDataAllContact.size() == 1){
						
						final String Phone 		  = (String) Hotel.get(TAG_PHONE);
						final String Email 		  = (String) Hotel.get(TAG_EMAIL);
						
						
			            final String PATTERN_EMAIL = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

			            pattern = Pattern.compile(PATTERN_EMAIL,Pattern.CASE_INSENSITIVE);
			            matcher = pattern.matcher(Email);  
			            
			            
			            
							        if(Hotel.get(TAG_NAME) != "" && Hotel.get(TAG_NAME).toString().length() > 1){
										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
									
									if(Hotel.get(TAG_LASTNAME) != "" && Hotel.get(TAG_LASTNAME).toString().length() > 1){
										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
										
									if(Hotel.get(TAG_EMAIL) != "" && Hotel.get(TAG_EMAIL).toString().length() > 0){
									    			    																										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
									
									if(Hotel.get(TAG_CONFRIMEMAIL) != "" && Hotel.get(TAG_CONFRIMEMAIL).toString().length() > 0){
									    			    																										
									}else{
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Email_confirm_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
									
									if( !matcher.matches() ){
										 mProgressHUD.dismiss();
										 Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
										 validate = false;
										 break;
									}
			            
			    						
			    					if(Hotel.get(TAG_CONFRIMEMAIL).equals(Hotel.get(TAG_EMAIL))){
			    							
			    					}else{
			    						mProgressHUD.dismiss();
			    						Toast.makeText(getApplicationContext(), getString(R.string.contain_a_valid_email_address), Toast.LENGTH_LONG).show();
			    						 validate = false;
			    						 break;
			    					}
			    					
					                
			    				      if(Phone.length() < 8){
						   					    	
							   			   mProgressHUD.dismiss();
							   			   Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
							   			   validate = false;
							   			   break;
							   			   
							   		   }
								       
				   					   if ( Phone.matches("[0-9]+") == false) { 
				   						   mProgressHUD.dismiss();
							   			   Toast.makeText(getApplicationContext(), getString(R.string.Phone_is_invalid), Toast.LENGTH_LONG).show();
							   			   validate = false;
							   			   break;
				   					   }
			    					
					}
					
					
					
					
					// Every entry needs a passport country.
					if(Hotel.get(TAG_COT) != "" && Hotel.get(TAG_COT).toString().length() > 0){
					    			    																										
					}else{
						 mProgressHUD.dismiss();
						 Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();
						 validate = false;
						 break;
					}
					
					
					
					
					// A birth date is required from each passenger entry, and from the contact
					// only when it travels alone.
					if((ListDataAllContact.size() > 1 && i != 1)||ListDataAllContact.size() == 1){
	      				if(Hotel.get(TAG_BIRTH) != "" && Hotel.get(TAG_BIRTH).toString().length() > 0){
						    			    																										
						}else{
							 mProgressHUD.dismiss();
							 Toast.makeText(getApplicationContext(), getString(R.string.Date_for_birth_is_invalid), Toast.LENGTH_LONG).show();
							 validate = false;
							 break;
						}	
				   }
					

					
			   
		   
			    // Guest maps have no email key, so emailBooking keeps the contact's address.
			    if(Hotel.get(TAG_EMAIL) != null)
	             emailBooking = Hotel.get(TAG_EMAIL).toString();
			       
			}
				  	
				   
				   
			// A logged-in user's profile email is compared first, because the response handler
			// reads equalEmail.
			if(validate){
				   
				if(globalvariableHotel.StatusLogin){
					Hotel_Debug.out("emailEqual1 :: "+emailProfile);
					Hotel_Debug.out("emailEqual2 :: "+emailBooking);
					equalEmail = emailProfile.equals(emailBooking);
				}
				run(urlget_hotel);
			}
		
			} catch (IOException e2) {
			e2.printStackTrace();
			}
	 	
			
	 	}

	  
	  // The cancel listener is this activity, and onCancel does nothing.
	  public void hudLoad() {
	    	 
			String text = getString(R.string.Please_Wait);
			if (globalvariable.CHNAGE_SEARCH)
				text = getString(R.string.Loading_new_hotels);
			// show is a static
			// method.
			mProgressHUD = ProgressHUD.show(this, text, true, false,this);
		}

	
	// The intent is built in onPreExecute and started in doInBackground; onPostExecute dismisses
	// the HUD.
	private class ToNextView extends AsyncTask<JSONObject, Void, Void>{
		Intent intent;
		@Override
		protected void onPreExecute() {
			 intent = new Intent(Filght_Information_Booking_step1.this,Filght_Information_Booking_step2.class);
		}	
		@Override
		protected void onPostExecute(Void result) {
			Filght_Information_Booking_step1.this.mProgressHUD.dismiss();
		}		
		
		@Override
		protected Void doInBackground(JSONObject... params) {
			startActivity(intent);
	      
			return null;
		}
	}

	// Builds the allocate form from ListDataAllContact and posts it asynchronously. The client
	// allows 10 s to connect and write and 60 s to read. The WebView is created only to read the
	// default user agent.
	void run(String unitList) throws IOException {
		
		Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.LangOnAllocate:"+ Hotel_FileConfix_GetHotelsAvailable.Lang);
		final FormBody.Builder formBuilder = new FormBody.Builder();
		
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        
        WebView myWebView = new WebView(this);
        final String UserAgent = myWebView.getSettings().getUserAgentString();
        final OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build();
		
		// Round trips also send the return key and both legs' supplier and price ids.
		if(Flights_FileConfix.getKeyreturn.equals("G")){
		 	formBuilder.add("departureKey", Flights_FileConfix.getKey);  	
		 	formBuilder.add("keySearch", Flights_FileConfix.getKeySearch);
		 	
		 	formBuilder.add("returnKey", Flights_FileConfix.getKeyreturnsearch);
		 	formBuilder.add("keySearchDateTime", String.valueOf(Flights_FileConfix.getKeySearchDatetime));
		 	
		 	formBuilder.add("preferredCurrency", UnitCurrency());
		 	formBuilder.add("legs[departure][supplierName]", Flights_FileConfix.getDeparturegetSupplierName);
		 	
		 	formBuilder.add("legs[departure][searchPriceId]", Flights_FileConfix.getDeparturegetgetSearchPriceId);
		 	formBuilder.add("legs[return][searchPriceId]",  Flights_FileConfix.getReturnXSearchPriceId);
		 	
		 	formBuilder.add("legs[return][supplierName]",  Flights_FileConfix.getReturnXSupplierName);
		 	formBuilder.add("endUserIPAddress", Flights_FileConfix.PublicIpAddress);
		 	formBuilder.add("endUserBrowserAgent", UserAgent);

		 
	    // Index used in passengers[passengerIndex] when entry 0 is contact-only and passengers start at entry
	    // 1.
	    int passengerIndex=0;
	    
	    for(int x=0; x<ListDataAllContact.size(); x++){
	    		
	    		
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> myList= (HashMap<String,Object>) ListDataAllContact.get(x);
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> tmpContact= (HashMap<String,Object>) myList.get("guest");
	    		// fails early when the calling code is not numeric
	    		Integer.parseInt(Flights_FileConfix.code_county_tel);
	    		
	    		if(x==0) {
	   	     	// Entry 0 is always sent as the booking contact, whether or not it is also a
	   	     	// passenger.
	   	     	formBuilder.add("contact[title]", (String) tmpContact.get(TAG_TITLE_NAME)); 
	   	     	formBuilder.add("contact[firstName]", (String) tmpContact.get(TAG_NAME));
	   	     	formBuilder.add("contact[middleName]", MiddleName);
	   	     	formBuilder.add("contact[lastName]", (String) tmpContact.get(TAG_LASTNAME));
	   	     	formBuilder.add("contact[callingCodes]", Flights_FileConfix.code_county_tel);
	   	     	formBuilder.add("contact[mobilePhone]", (String) tmpContact.get(TAG_PHONE));
	   	     	formBuilder.add("contact[email]",  (String) tmpContact.get(TAG_EMAIL));
	    		}
	    		
	   	     	Hotel_Debug.out("ListDataAllContact.size():"+ListDataAllContact.size());
	   	     	// With several entries, entry x + 1 is sent as passenger passengerIndex. Entry 0 is then never
	   	     	// a passenger.
	   	     	if(ListDataAllContact.size()>1){
	   	     		
	   	     		// With N passengers there are N + 1 entries: x from 0 to N-1 sends entry x + 1
	   	     		// as passengers[x], and at x = N the guard stops a read past the end. With two
	   	     		// passengers, x = 2 is skipped.
	   	     		if (passengerIndex < count_totlo){
	   	     			
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> myList2 = (HashMap<String, Object>) ListDataAllContact.get(x+1);
	   	     		
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> tmpContact2 = (HashMap<String, Object>) myList2.get("guest");
	   	     			// An unknown country still sends "TH" as the nationality; the toast is
	   	     			// only shown.
	   	     			String Code2A="TH";
	   	     			HashMap<String, Object> passportCountry = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact2.get(TAG_COT));
	   	     			if(passportCountry==null){
	   	     				runOnUiThread(new Runnable() {
				                  public void run() {
				                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
				                  }
					       		});	
	   	     			}else{
	   	     				Code2A = (String) passportCountry.get("Code2A");
	   	     			}	
	   	     			
	   	     		 	if(tmpContact2.get(TAG_BIRTH)==null){
	   	     		 		runOnUiThread(new Runnable() {
			                  public void run() {
			                	  Toast.makeText(getApplicationContext(), getString(R.string.Date_for_birth_is_invalid), Toast.LENGTH_LONG).show();  
			                  }
				       		});
	   	     		 	}
	   	     		 	Hotel_Debug.out("nationality::1::"+Code2A);
	   	     		 	
		   	     		 formBuilder.add("passengers["+passengerIndex+"][title]",(String) tmpContact2.get(TAG_TITLE_NAME));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][firstName]",(String) tmpContact2.get(TAG_NAME));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][middleName]",MiddleName);
		   	     		 formBuilder.add("passengers["+passengerIndex+"][lastName]",(String) tmpContact2.get(TAG_LASTNAME));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][dob]",(String) tmpContact2.get(TAG_BIRTH));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][nationality]",Code2A);
		   	     		 formBuilder.add("passengers["+passengerIndex+"][passengerType]", (String) tmpContact2.get(TAG_PASSENGERTYPE));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][checkInType]", "AirportCheckIn");
		   	     		
		   	     		 // Baggage key arrays are indexed by list position plus one. For example,
		   	     		 // passengerIndex = 0 reads entry 1, so its key is [2].
		   	     		 formBuilder.add("passengers["+passengerIndex+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[passengerIndex+2]);
		   	     		 formBuilder.add("passengers["+passengerIndex+"][baggages][return][baggageKey]", Flights_FileConfix.BaggageFeesKeyreturn[passengerIndex+2]);
		   	     		 
		   	     		// Insurance fields are sent only for entries whose flag is true, and the
		   	     		// card expiry only when the arrival country is not "Thailand".
		   	     		if((Boolean) tmpContact2.get(TAG_STATUS_INSURANCE)) {
			     		 formBuilder.add("passengers["+passengerIndex+"][insurance][cardType]", (String) tmpContact2.get(TAG_CARDTYPE));
			     		 formBuilder.add("passengers["+passengerIndex+"][insurance][cardNo]", (String) tmpContact2.get(TAG_CARDNO));
		   	     		 if(toAirportCountry.equals("Thailand")){
		   	     		 }else{
		   	     			formBuilder.add("passengers["+passengerIndex+"][insurance][cardExpired]",(String) tmpContact2.get(TAG_CARD_EXPIRED));
		   	     		 }
		   	     		}
		   	     		 
	   	     			Hotel_Debug.out("tmpContact.get(TAG_NAME):"+passengerIndex+" :"+tmpContact.get(TAG_NAME));
	   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeydeparture[po]"+passengerIndex+" :"+Flights_FileConfix.BaggageFeesKeydeparture[passengerIndex+2]);
	   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeyreturn[po]"+passengerIndex+" :"+Flights_FileConfix.BaggageFeesKeyreturn[passengerIndex+2]);
		   	     		 
	   	     			passengerIndex++;
	   	     			 
	   	     		}
	   	     	}else{
		   	     		// A lone contact is passenger 0 and its baggage rows used tags 1 and 10,
		   	     		// so both keys come from slot 1.
		   	     		String Code2A="TH";

		   	     			@SuppressWarnings("unchecked")
							HashMap<String, Object> passportCountry = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact.get(TAG_COT));
		   	     			if(passportCountry==null){
			   	     				runOnUiThread(new Runnable() {
						                  public void run() {	
						                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
						                  }
							       		});
		   	     			}else{
		   	     				Code2A = (String) passportCountry.get("Code2A");
		   	     			}
		   	     			
		   	     			
		   	     			
		   	     		 Hotel_Debug.out("nationality::2::"+Code2A);
			   	     		 formBuilder.add("passengers["+x+"][title]",(String) tmpContact.get(TAG_TITLE_NAME));
			   	     		 formBuilder.add("passengers["+x+"][firstName]",(String) tmpContact.get(TAG_NAME));
			   	     		 formBuilder.add("passengers["+x+"][middleName]",MiddleName);
			   	     		 formBuilder.add("passengers["+x+"][lastName]",(String) tmpContact.get(TAG_LASTNAME));
			   	     		 formBuilder.add("passengers["+x+"][dob]",(String) tmpContact.get(TAG_BIRTH));
			   	     		 formBuilder.add("passengers["+x+"][nationality]",Code2A);
			   	     		 formBuilder.add("passengers["+x+"][passengerType]", (String) tmpContact.get(TAG_PASSENGERTYPE));
			   	     		 formBuilder.add("passengers["+x+"][checkInType]", "AirportCheckIn");
			   	     		
			   	     		 formBuilder.add("passengers["+x+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
			   	     		 formBuilder.add("passengers["+x+"][baggages][return][baggageKey]", Flights_FileConfix.BaggageFeesKeyreturn[x+1]);
			   	     		 
			   	     		if((Boolean) tmpContact.get(TAG_STATUS_INSURANCE)) {
				     		 formBuilder.add("passengers["+x+"][insurance][cardType]", (String) tmpContact.get(TAG_CARDTYPE));
				     		 formBuilder.add("passengers["+x+"][insurance][cardNo]", (String) tmpContact.get(TAG_CARDNO));
			   	     		if(toAirportCountry.equals("Thailand")){
			   	     		 }else{
			   	     			formBuilder.add("passengers["+x+"][insurance][cardExpired]", (String) tmpContact.get(TAG_CARD_EXPIRED));
			   	     		 }
			   	     		}
			   	     		 
			   	     		Hotel_Debug.out("tmpContact.get(TAG_NAME):"+x+" :"+tmpContact.get(TAG_NAME));
		   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeydeparture[x+1]"+x+" :"+Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
		   	     			Hotel_Debug.out("Flights_FileConfix.BaggageFeesKeyreturn[x+1]"+x+" :"+Flights_FileConfix.BaggageFeesKeyreturn[x+1]);
		   	     		 
	   	     	}
	   	     }
	    
		}else{
			// One-way and multi-city forms carry only the departure leg and only departure baggage
			// keys.
			formBuilder.add("departureKey", Flights_FileConfix.getKey);  	
			formBuilder.add("keySearch", Flights_FileConfix.getKeySearch);
			
			formBuilder.add("keySearchDateTime", String.valueOf(Flights_FileConfix.getKeySearchDatetime));
			formBuilder.add("legs[departure][supplierName]", Flights_FileConfix.getDeparturegetSupplierName);
			
			formBuilder.add("legs[departure][searchPriceId]", Flights_FileConfix.getDeparturegetgetSearchPriceId);
			formBuilder.add("preferredCurrency", UnitCurrency());
		 	formBuilder.add("endUserIPAddress", Flights_FileConfix.PublicIpAddress);
		 	formBuilder.add("endUserBrowserAgent", UserAgent);

		 
	    int passengerIndex=0;
	    
	    for(int x=0; x<ListDataAllContact.size(); x++){
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> myList= (HashMap<String,Object>) ListDataAllContact.get(x);
	    		@SuppressWarnings("unchecked")
				HashMap<String,Object> tmpContact= (HashMap<String,Object>) myList.get("guest");
	    		
	    		if(x==0) {
	   	     	formBuilder.add("contact[title]", (String) tmpContact.get(TAG_TITLE_NAME)); 
	   	     	formBuilder.add("contact[firstName]", (String) tmpContact.get(TAG_NAME));
	   	     	formBuilder.add("contact[middleName]", MiddleName);
	   	     	formBuilder.add("contact[lastName]", (String) tmpContact.get(TAG_LASTNAME));
	   	     	formBuilder.add("contact[mobilePhone]", (String) tmpContact.get(TAG_PHONE));
	   	     	formBuilder.add("contact[callingCodes]", Flights_FileConfix.code_county_tel);
	   	     	formBuilder.add("contact[email]",  (String) tmpContact.get(TAG_EMAIL));
	    		}
	    		
	   	     	if(ListDataAllContact.size()>1){
	   	     		
	   	     		if (passengerIndex < count_totlo){
	   	     			
          	     		 Hotel_Debug.out(" TAG_TICK ");
          	     		 
         	     		String Code2A="TH";
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> myList2 = (HashMap<String, Object>) ListDataAllContact.get(x+1);
	   	     			@SuppressWarnings("unchecked")
						HashMap<String, Object> tmpContact2 = (HashMap<String, Object>) myList2.get("guest");
	   	     		
	   	     			
	   	     			HashMap<String, Object> passportCountry = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact2.get(TAG_COT));
	   	     			if(passportCountry==null){
	   	     				runOnUiThread(new Runnable() {
				                  public void run() {
				                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
				                  }
					       		});
	   	     			}else{
	   	     				Code2A = (String) passportCountry.get("Code2A");
	   	     			}
	   	     			
		   	     		 Hotel_Debug.out("nationality::3::"+Code2A);
		   	     		 
		   	     		 formBuilder.add("passengers["+passengerIndex+"][title]",(String) tmpContact2.get(TAG_TITLE_NAME));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][firstName]",(String) tmpContact2.get(TAG_NAME));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][middleName]",MiddleName);
		   	     		 formBuilder.add("passengers["+passengerIndex+"][lastName]",(String) tmpContact2.get(TAG_LASTNAME));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][dob]",(String) tmpContact2.get(TAG_BIRTH));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][nationality]",Code2A);
		   	     		 formBuilder.add("passengers["+passengerIndex+"][passengerType]", (String) tmpContact2.get(TAG_PASSENGERTYPE));
		   	     		 formBuilder.add("passengers["+passengerIndex+"][checkInType]", "AirportCheckIn");
		   	     		
		   	     		 // Departure key slot passengerIndex + 2 is entry passengerIndex + 1's
		   	     		 // tag, for example slot 2 for entry 1.
		   	     		 formBuilder.add("passengers["+passengerIndex+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[passengerIndex+2]);
		   	     		 
		   	     		if((Boolean) tmpContact2.get(TAG_STATUS_INSURANCE)) {
			     		 formBuilder.add("passengers["+passengerIndex+"][insurance][cardType]", (String) tmpContact2.get(TAG_CARDTYPE));
			     		 formBuilder.add("passengers["+passengerIndex+"][insurance][cardNo]", (String) tmpContact2.get(TAG_CARDNO));
			     		 if(toAirportCountry.equals("Thailand")){
		   	     		 }else{
		   	     			formBuilder.add("passengers["+passengerIndex+"][insurance][cardExpired]",(String) tmpContact2.get(TAG_CARD_EXPIRED));
		   	     		 }
		   	     		}
			     		
		   	     		passengerIndex++;
	   	     		}
	   	     		
	   	     	}else{
	   	     		Hotel_Debug.out("InThisCaseeeee");
	   	     		String Code2A="TH";
	   	     		HashMap<String, Object> passportCountry = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList,(String) tmpContact.get(TAG_COT));
	   	     		if(passportCountry==null){
   	     				runOnUiThread(new Runnable() {
			                  public void run() {
			                	  Toast.makeText(getApplicationContext(), getString(R.string.Country_of_passport_is_invalid), Toast.LENGTH_LONG).show();  
			                  }
				       		});
   	     			}else{
   	     				Code2A = (String) passportCountry.get("Code2A");
   	     			}
	   	     		
	   	     		 Hotel_Debug.out("nationality::4::"+Code2A);
	   	     		 
		   	     		 formBuilder.add("passengers["+x+"][title]",(String) tmpContact.get(TAG_TITLE_NAME));
		   	     		 formBuilder.add("passengers["+x+"][firstName]",(String) tmpContact.get(TAG_NAME));
		   	     		 formBuilder.add("passengers["+x+"][middleName]", MiddleName);
		   	     		 formBuilder.add("passengers["+x+"][lastName]",(String) tmpContact.get(TAG_LASTNAME));
		   	     		 formBuilder.add("passengers["+x+"][dob]",(String) tmpContact.get(TAG_BIRTH));
		   	     		 formBuilder.add("passengers["+x+"][nationality]",Code2A);
		   	     		 formBuilder.add("passengers["+x+"][passengerType]",(String) tmpContact.get(TAG_PASSENGERTYPE));
		   	     		 formBuilder.add("passengers["+x+"][checkInType]", "AirportCheckIn");
                         Hotel_Debug.out("BaggageKey: " + Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
		   	     		 formBuilder.add("passengers["+x+"][baggages][departure][baggageKey]", Flights_FileConfix.BaggageFeesKeydeparture[x+1]);
		   	     		 
		   	     		if((Boolean) tmpContact.get(TAG_STATUS_INSURANCE)) {
			     		 formBuilder.add("passengers["+x+"][insurance][cardType]", (String) tmpContact.get(TAG_CARDTYPE));
			     		 formBuilder.add("passengers["+x+"][insurance][cardNo]", (String)tmpContact.get(TAG_CARDNO));
			     		 if(toAirportCountry.equals("Thailand")){
		   	     		 }else{
		   	     			formBuilder.add("passengers["+x+"][insurance][cardExpired]",(String) tmpContact.get(TAG_CARD_EXPIRED));
		   	     		 }
		   	     		}
	   	     		 
	   	     	}
	   	     }
    
		}
	    
		
	    
		if(validate){
			 // The body is built once and every field is logged before sending.
			 final FormBody formBody = formBuilder.build();
			 Hotel_Debug.out("formBuilder :: "+formBuilder);
			 for (int o = 0; o < formBody.size(); o++) {
	    			Hotel_Debug.out("formBody:formBody:"+formBody.name(o)+" : "+formBody.value(o));
			 	    
	    	} 
	    	// The bearer token is the value passed in, and Accept-Language comes from the hotel
	    	// globals' current language map.
	    	final Request request = new Request.Builder()
	    			 .url("https://api.airbooking.example/api/flight/allocate")
	    			 .post(formBody)
	    			 .addHeader("content-type", "multipart/form-data; boundary=----WbKitFormBoundary7MA4YWxkTrZu0gW")
	    			 .addHeader("Authorization","Bearer  "+unitList)
	    			 .addHeader("Accept-Language", globalvariableHotel.myLnag.get("Key").toString())
	    			 .addHeader("Cache-Control", "no-cache")
	    			 .addHeader("Postman-Token", "b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
	    			 .build();
	    	
	    	Hotel_Debug.out("request::request:"+request);
	  	  
	    		 // OkHttp runs these callbacks off the UI thread, so dialogs and toasts are posted
	    		 // through runOnUiThread.
	    		 client.newCall(request).enqueue(new okhttp3.Callback() {
				
	    		 @Override
	    		 public void onFailure(Call call, IOException e) {
	    			 Filght_Information_Booking_step1.this.mProgressHUD.dismiss();
	    			 call.cancel();
	    			 Hotel_Debug.out("msgError :: "+e.getMessage());
	    		 }

	    		 @Override
	    		 public void onResponse(Call call, Response response) throws IOException {
	    			 // The body can be read only once, so it is kept as a string for both parses.
	    			 String responseStr = response.body().string();  
	    			 Hotel_Debug.out("allocate22 :: "+responseStr);
	    			 
	    			 Boolean status1 = false;
					 String message = "";
					 Filght_Information_Booking_step1.this.mProgressHUD.dismiss();
					 
	    			JSONObject json = null;
					try {
						json = new JSONObject(responseStr);
					} catch (JSONException e1) {
						json = new JSONObject();
						e1.printStackTrace();
					}
					
					// A reply without "status" is the booking, handled as a success, only when it
					// carries bookingInternalNo; any other reply without it (an error object, a
					// body that is not JSON) is a failure. A missing "message" reads as empty.
					try {
						status = (Boolean) json.get("status");
						status1 = (Boolean) json.get("status");
						message = json.optString("message");
					} catch (JSONException e) {
						status = false;
						status1 = json.has("bookingInternalNo");
						e.printStackTrace();
					}
					
					Hotel_Debug.out("messagemessage:"+message);			
					if(status1==false){
						// The generic dialog is shown only when the message text is the word
						// "false".
						if(message.equals("false")){
							runOnUiThread(new Runnable() {
							     public void run() {
							    	   	AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
							       	 	builder.setCancelable(false);
								    	 String mess = "<font color='#40778088'>"+"<h5>"+getString(R.string.could_not_be_processed)+"</h5>"+"</font>";
								    	 String ok = "<font color='#00BAE2'>"+"<big>"+getString(R.string.Back)+"</big>"+"</font>";
								    	  
								    	 TextView myMsg = new TextView(Filght_Information_Booking_step1.this);
								    	 myMsg.setText(Html.fromHtml(mess));
								    	 myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
								    	 myMsg.setTextSize(15);
								    	 myMsg.setPadding(25, 30, 25, 35);
								    	 builder.setView(myMsg);
								    	 
								    	 builder.setPositiveButton(Html.fromHtml(ok), new DialogInterface.OnClickListener() {
								           public void onClick(DialogInterface dialog, int id) {
								        	   finish();
							            	   Intent intent = new Intent(Filght_Information_Booking_step1.this,Flights_CateriaView_Search.class);
												startActivity(intent);
								           }
								       });
								      builder.show();   
							     }
						 });
						}
						
					HashMap<String,Object> myList= (HashMap<String,Object>) ListDataAllContact.get(0);
	    	     	
	    	     	HashMap<String,Object> tmpContact= (HashMap<String,Object>) myList.get("guest");
	    	     	Hotel_Debug.out("StatusCheck:"+String.valueOf(status));
			// Shows the server message under the generic heading; a missing message or the text
			// "null" shows the heading alone. Back closes this screen and opens the search screen.
			if(status==false){
					try {
						showMessage = json.getString("message");
					} catch (JSONException e1) {
						showMessage = "";
						e1.printStackTrace();
					}
					
					runOnUiThread(new Runnable() {
					     public void run() {
						   	
					    	   	AlertDialog.Builder builder = new AlertDialog.Builder(Filght_Information_Booking_step1.this);
					       	 	builder.setCancelable(false);
						    	 String text_message = "";
						    	 if(showMessage==null){
						    		 showMessage="";
						    	 }else{
						    		 if(showMessage.equals("null")){
						    			 showMessage="";
						    		 }
						    	 }
						    	 String mess = "<font color='#40778088'>"+"<h5>"+getString(R.string.could_not_be_processed)+"\n</h5>"+text_message+showMessage+"</font>";
						    	 TextView myMsg = new TextView(Filght_Information_Booking_step1.this);
						    	 String ok = "<font color='#00BAE2'>"+"<big>"+getString(R.string.Back)+"</big>"+"</font>";
						    	
						    	 myMsg.setText(Html.fromHtml(mess));
						    	 myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
						    	 myMsg.setTextSize(15);
						    	 myMsg.setPadding(25, 30, 25, 35);
						    	 builder.setView(myMsg);
						    	 
						    	 builder.setPositiveButton(Html.fromHtml(ok), new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   finish();
					            	   Intent intent = new Intent(Filght_Information_Booking_step1.this,Flights_CateriaView_Search.class);
										startActivity(intent);
						           }
						       });
						      builder.show();   
					     }
				 });			
					}
				
			
			} else {
			
				// The same reply is parsed into two model classes, and both are stored for step
				// two.
				Gson gson = new Gson();
	    		Filght_Allocate_forData resultResponse = gson.fromJson(responseStr, Filght_Allocate_forData.class);
	    		Filght_Allocate_forDataAddon resultResponseAddon = gson.fromJson(responseStr, Filght_Allocate_forDataAddon.class);
	    			 
	    			 // Saved to recent bookings when the user is not logged in, or when the
	    			 // booking email differs from the profile email.
	    			 if(globalvariableHotel.StatusLogin==false){
		 	   			  flightHistoryForm_preference.saveRecentData(Filght_Information_Booking_step1.this.getApplicationContext(), recentList, resultResponse.getBookingInternalNo(),"RECENT_BOOKING_FLIGHTS");
		 	   			  Hotel_Debug.out("caseStatusLogin:"+String.valueOf(prefs));
	    			 }else{
	    			
	    				 if(!equalEmail){
	    					 
	    					     flightHistoryForm_preference.saveRecentData(Filght_Information_Booking_step1.this.getApplicationContext(), recentList, resultResponse.getBookingInternalNo(),"RECENT_BOOKING_FLIGHTS");
	    					     Hotel_Debug.out("caseMailnotEqual"+String.valueOf(prefs));
	    					 
	    				}
	    				 Hotel_Debug.out("caseNotSave"+String.valueOf(prefs));
	    			 }
	    			 
	    			 
	    				 // A reply without a booking number stores an empty BookingNum.
	    				 if(resultResponse.getBookingInternalNo()==null){
	    			 		Global_HistoryConfix.BookingNum="";
	    				 }else{
	    					Global_HistoryConfix.BookingNum= resultResponse.getBookingInternalNo();
	    				}
    			 
	    			 Hotel_Debug.out("ProductNameAfterAllocate :: "+Hotel_FileConfix_GetHotelsAvailable.ProductName);
	    			 Hotel_Debug.out("BooknumAfterAllocate :: "+Global_HistoryConfix.BookingNum);
	    			 Flights_FileConfix.allocate_forData = resultResponse;
	    			 Flights_FileConfix.allocate_data_Addon = resultResponseAddon;
	    			 // Step two receives the entries through the globals and then starts from
	    			 // ToNextView.
	    			 globalvariable.BookingPackContact = ListDataAllContact;
	    			 new ToNextView().execute(new JSONObject[0]);
			}
	    }
	});
   }	    	
	}

	public static final String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes by that
			// encoding.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Each byte becomes two lower-case hex digits, so 0x0A is written "0a" after
				// padding.
				String h = Integer.toHexString(0xFF & aMessageDigest);

				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returned only when MD5 is unavailable.
		return "";
	}

	@Override
	public void onBackPressed() {
		// Marks the exit as a back navigation before finishing.
		backActivity = true;
		finish();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			backActivity = true;
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void popup(String title, String msg, int push, String ok) {
		// Builder class for creating alert dialog...
		AlertDialog.Builder db = new AlertDialog.Builder(
				Filght_Information_Booking_step1.this);
		db.setCancelable(false);
		db.setTitle(title);
		db.setMessage(msg);
		// The button also sets checkstatusfight and closes this screen.
		db.setPositiveButton(ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Hotel_FileConfix_GetHotelsAvailable.checkstatusfight = true;
				backActivity = true;
				finish();
			}
		});

		db.show();
		return;
	}

	public void validatePopup() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				Filght_Information_Booking_step1.this);
		builder.setCancelable(false);

		final TextView message = new TextView(Filght_Information_Booking_step1.this);
		message.setText(Html
				.fromHtml("<font color='#000000'>Please check valid information</font>"));
		message.setGravity(Gravity.CENTER_HORIZONTAL);
		message.setTextSize(15);
		message.setPadding(25, 30, 25, 35);
		builder.setView(message);

		// The button only dismisses the dialog.
		builder.setPositiveButton(Html
				.fromHtml("<font color='#00BAE2'><big>Done</big></font>"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		builder.show();

	}

	// Converts a base-currency amount: rate is the chosen currency's rate over the rate for id
	// 136, and the result is rounded to cents. With rates 2 and 4, 101 becomes 50.50.
	private Double RateCurency(Double resultPrice) {
		
		Double PriceOverRate = Hotel_UtiltiesCurrency.getRateCurency(
				Filght_Information_Booking_step1.this, globalvariableHotel, 136);
		Hotel_Debug.out("PricegetRateCurency :: " + PriceOverRate);
		Double rate = showPricegetRateCurency() / PriceOverRate;

		return getDecimalFormat(resultPrice * rate);

	}

	private Double showPricegetRateCurency() {
		Double rate;
		// The currency map's "ID" must be numeric text, or parseInt throws.
		int idChoose = Integer.parseInt((String) globalvariableHotel.myCurrency
				.get("ID"));
		rate = Hotel_UtiltiesCurrency.getRateCurency(
				Filght_Information_Booking_step1.this, globalvariableHotel,
				idChoose);
		Hotel_Debug.out("rateChoose :: " + rate);

		return rate;
	}

	private String UnitCurrency() {

		return (String) globalvariableHotel.myCurrency.get("Currency");

	}

	// Parses US-formatted text, rounds up to a whole number and returns it with two decimals:
	// "149.20" gives "150.00". Text that fails to parse leaves 0 and gives "0.00".
	public String getPriceCeil(String ceil) {
		String myFormatted = "";
		Hotel_Debug.out("getPriceCeilRussia :: " + ceil);
		Double resultPriceCeil = 0.00;
		// Create an instance of DecimalFormat
		DecimalFormat df = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		df.applyPattern("###,###,##0.00");
		try {
			Number numCeil = df.parse(ceil);
			// Print value of num
			Hotel_Debug.out("numCeil::" + numCeil);
			// Print double value of num
			resultPriceCeil = numCeil.doubleValue();
			Hotel_Debug.out("resultPriceCeil::" + resultPriceCeil);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			String b = "" + (int) Math.ceil(resultPriceCeil);
			int myNum = Integer.parseInt(b);

			String mypattern = "#,###";

			DecimalFormat myFormat = (DecimalFormat) NumberFormat
					.getNumberInstance(Locale.US);
			// The pattern goes to df, not myFormat, so myFormat keeps the default US number
			// format.
			df.applyPattern(mypattern);

			myFormatted = myFormat.format(myNum);

			Double fDOuble = Double.valueOf(myFormatted);
			myFormatted = String.format(Locale.US, "%.02f", fDOuble);

			Hotel_Debug.out("showPriceshowPrice:: b:" + b);
			Hotel_Debug.out("showPricemyNum::" + myNum);
			Hotel_Debug.out("formattedNumber::" + myFormatted);

		} catch (NumberFormatException e) {
			Hotel_Debug.out("showPriceshowPrice:: catch");
			// This is not a number, so either show the problem or ignore it.
		}
		return myFormatted;
	}

	public String Checktime_data(String timeefilght) {
		String hour = "0", min = "0";

		// Expects "xHyM": "2H05M" becomes 2 and 5 with the hour and minute labels, since
		// Integer.valueOf drops leading zeros.
		int postionh = timeefilght.indexOf('H');
		int postionm = timeefilght.indexOf('M');
		hour = timeefilght.substring(0, postionh);
		min = timeefilght.substring(postionh + 1, postionm);
		return Integer.valueOf(hour) + getString(R.string.flight_H) + " "
				+ Integer.valueOf(min) + getString(R.string.flight_M);
	}

	public boolean validateEmail(final String hex) {

		// Uses the static pattern compiled in SeachFlight.
		matcher = pattern.matcher(hex);
		return matcher.matches();

	}

	public String formatterbuble(double n) {
		// Create an instance of DecimalFormat
		DecimalFormat df = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		String mypattern = "###,###,##0.00";
		// US grouping with two decimals and the default half-even rounding: 1234.5 gives
		// "1,234.50" and 0.125 gives "0.12".
		df.applyPattern(mypattern);
		String fString = df.format(n);
		Hotel_Debug.out("fString2:" + fString);
		return fString;
	}

	private ArrayList<Object> getBaggageFeesList(String listPickup) {
		ArrayList<Object> listname = new ArrayList<Object>();
		// Index 0 is the no-baggage row, added once before the first entry. After it, each fee of
		// the requested type reads "pieces pc(s),weight unit - currency price", with the price
		// converted and printed as a double, such as 15.0. An empty fee array gives an empty list.
		if (Flights_FileConfix.BaggageFees) {
			Hotel_Debug.out("FeesList :: "
					+ Flights_FileConfix.getDepartureBaggageFeesList);
			for (int i = 0; i < Flights_FileConfix.getDepartureBaggageFeesList
					.length(); i++) {
				try {
					if (i == 0) {
						listname.add("0 pc(s),0 KG");
					}

					if (Flights_FileConfix.getDepartureBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listname.add(Flights_FileConfix.getDepartureBaggageFeesList
								.getJSONObject(i).get("BaggagePiece").toString()
								+ " pc(s),"
								+ Flights_FileConfix.getDepartureBaggageFeesList
										.getJSONObject(i)
										.get("BaggageTotalWeight").toString()
								+ " "
								+ Flights_FileConfix.getDepartureBaggageFeesList
										.getJSONObject(i).get("BaggageUnit")
										.toString()
								+ " - "
								+ UnitCurrency()
								+ " "
								+ RateCurency(Double
										.valueOf(Double
												.parseDouble(Flights_FileConfix.getDepartureBaggageFeesList
														.getJSONObject(i)
														.get("BaggagePrice")
														.toString()))));

					}

				} catch (Exception e) {
					// A failing entry is skipped; the price and key builders skip it too, so the
					// three lists stay aligned.
					e.printStackTrace();
				}
			}
			Hotel_Debug
					.out("Flights_FileConfix.getDepartureBaggageFeesList :: "
							+ listname);
		}
		return listname;
	}

	private ArrayList<Object> getBaggageFeesListReturn(String listPickup) {
		ArrayList<Object> listname = new ArrayList<Object>();
		// Return-leg twin of getBaggageFeesList, reading getReturnBaggageFeesList.
		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getReturnBaggageFeesList
					.length(); i++) {
				try {
					if (i == 0) {
						listname.add("0 pc(s),0 KG");
					}

					if (Flights_FileConfix.getReturnBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listname.add(Flights_FileConfix.getReturnBaggageFeesList
								.getJSONObject(i).get("BaggagePiece").toString()
								+ " pc(s),"
								+ Flights_FileConfix.getReturnBaggageFeesList
										.getJSONObject(i)
										.get("BaggageTotalWeight").toString()
								+ " "
								+ Flights_FileConfix.getReturnBaggageFeesList
										.getJSONObject(i).get("BaggageUnit")
										.toString()
								+ " - "
								+ UnitCurrency()
								+ " "
								+ RateCurency(Double
										.valueOf(Double
												.parseDouble(Flights_FileConfix.getReturnBaggageFeesList
														.getJSONObject(i)
														.get("BaggagePrice")
														.toString()))));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return listname;
	}

	public static ArrayList<Object> getBaggageFeesListPrice(String listPickup) {
		ArrayList<Object> listPrice = new ArrayList<Object>();
		ArrayList<Object> listKey = new ArrayList<Object>();

		// Raw prices in the base currency, with "0" first so index n matches the label list;
		// setBaggagePrice converts them. listKey here is built and discarded.
		if (Flights_FileConfix.BaggageFees) {

			for (int i = 0; i < Flights_FileConfix.getDepartureBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listPrice.add("0");
				}
				try {

					if (Flights_FileConfix.getDepartureBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listPrice.add(Flights_FileConfix
								.getDepartureBaggageFeesList.getJSONObject(i)
								.get("BaggagePrice"));

						listKey.add(Flights_FileConfix
								.getDepartureBaggageFeesList.getJSONObject(i)
								.get("BaggageKey"));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		Hotel_Debug.out("listPrice :: " + listPrice);
		return listPrice;
	}

	public static ArrayList<Object> getBaggageFeesListPriceReturn(
			String listPickup) {
		ArrayList<Object> listPrice = new ArrayList<Object>();
		ArrayList<Object> listKey = new ArrayList<Object>();
		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getReturnBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listPrice.add("0");
				}
				try {

					if (Flights_FileConfix.getReturnBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listPrice.add(Flights_FileConfix
								.getReturnBaggageFeesList.getJSONObject(i).get(
										"BaggagePrice"));
						listKey.add(Flights_FileConfix
								.getReturnBaggageFeesList.getJSONObject(i).get(
										"BaggageKey"));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return listPrice;
	}

	public static ArrayList<Object> getBaggageFeesListkey(String listPickup) {

		ArrayList<Object> listKey = new ArrayList<Object>();
		// Keys with "" first, so choosing the no-baggage row sends an empty key.
		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getDepartureBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listKey.add("");
				}
				try {

					if (Flights_FileConfix.getDepartureBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {

						listKey.add(Flights_FileConfix
								.getDepartureBaggageFeesList.getJSONObject(i)
								.get("BaggageKey"));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Hotel_Debug.out("BaggageListKey :: " + listKey);
		return listKey;
	}

	public static ArrayList<Object> getBaggageFeesListkeyReturn(String listPickup) {

		ArrayList<Object> listKey = new ArrayList<Object>();

		if (Flights_FileConfix.BaggageFees) {
			for (int i = 0; i < Flights_FileConfix.getReturnBaggageFeesList
					.length(); i++) {
				if (i == 0) {
					listKey.add("");
				}
				try {

					if (Flights_FileConfix.getReturnBaggageFeesList
							.getJSONObject(i).get("BaggageType")
							.equals(listPickup)) {
						listKey.add(Flights_FileConfix
								.getReturnBaggageFeesList.getJSONObject(i).get(
										"BaggageKey"));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		
		return listKey;
	}

	// Stores the converted price at slot tagSelect, re-sums every slot and redraws the total as
	// fare plus baggage plus insurance. Slots of 15 and 10 with a converted fare of 300 and no
	// insurance show "325.00".
	private void setBaggagePrice(String item, int tagSelect) {
		double valueAt = Double.parseDouble(item);
		TotalPriceBaggage += RateCurency(valueAt);
		Flights_FileConfix.BaggageFeesPrices[tagSelect] = RateCurency(valueAt);
		Hotel_Debug.out("tag :: " + tagSelect);
		Hotel_Debug.out("FeesPrices :: "
				+ Flights_FileConfix.BaggageFeesPrices[tagSelect]);
		sumBaggageFeesPrices = 0.000;
		Hotel_Debug.out("lengthData :: "
				+ Flights_FileConfix.BaggageFeesPrices.length);

		for (int i = 0; i < Flights_FileConfix.BaggageFeesPrices.length; i++) {

			sumBaggageFeesPrices += Flights_FileConfix.BaggageFeesPrices[i];
			Hotel_Debug.out("sumBaggageFeesPricesData :: "
					+ sumBaggageFeesPrices);
		}

		// The baggage row shows only while the sum is above zero, and the sum is also published to
		// Flights_FileConfix for later steps.
		if (sumBaggageFeesPrices > 0.000) {
			LayoutBaggage.setVisibility(View.VISIBLE);
			Baggage_price.setText(UnitCurrency() + " "
					+ formatterbuble(sumBaggageFeesPrices));

			Double resultTotal = RateCurency(TotalPrice)
					+ sumBaggageFeesPrices;

			resultTotal = RateCurency(prie_total_);

			total_flight.setText(formatterbuble((resultTotal + sumBaggageFeesPrices)
					+ RateCurency(insuranceCostTotal)));
            // total amount
			type_cerlency.setText(UnitCurrency());
			Flights_FileConfix.sumBaggageFeesPrices = sumBaggageFeesPrices;
		} else {

			Double resultTotal = RateCurency(TotalPrice);

			resultTotal = RateCurency(prie_total_);

			total_flight.setText(formatterbuble((resultTotal + sumBaggageFeesPrices)
					+ RateCurency(insuranceCostTotal)));
			type_cerlency.setText(UnitCurrency());
			LayoutBaggage.setVisibility(View.GONE);
			Flights_FileConfix.sumBaggageFeesPrices = 0.00;
		}

	}

	// A tag t's label sits at index t - 1 and its view has id t, so index i maps back to view id i
	// + 1.
	private void restoreBaggageLabels() {
		for (int i = 0; i < Tagitems.length; i++) {
			if ((Tagitems[i] != null) && (Tagitems[i] != "")) {
				txtinput = (TextView) findViewById(i + 1);
				if (txtinput != null) { 
					txtinput.setText(Tagitems[i]);
				}
			}
		}
	}

	/*-- Dialog list --*/
	private void dialogShow(ArrayList<Object> listname, String message,
			int item_s, TextView v, Object object, ArrayList<Object> listPrice,
			int BaggageFeesListTag, ArrayList<Object> listKey, String typeDepart) {

		// Publishes the lists to the statics the handlers read, then shows them. A tap writes the
		// key at once; OK writes the label and price, and Cancel leaves the label and price
		// unchanged.
		int tagSelectDeparture = 0;
		final int[] tagSelect = { tagSelectDeparture };

		Filght_Information_Booking_step1.listname = listname;
		Filght_Information_Booking_step1.listPrice = listPrice;
		Filght_Information_Booking_step1.listKey = listKey;
		selectitem = getString(R.string.baggage);
		this.BaggageFeesListTag = BaggageFeesListTag;
		price = "0.00";
		CharSequence charArray[] = listname.toArray(new CharSequence[listname
				.size()]);
		final AlertDialog.Builder reasons_dialog = new AlertDialog.Builder(
				Filght_Information_Booking_step1.this);
		reasons_dialog.setTitle(message);
		reasons_dialog.setSingleChoiceItems(charArray, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

						Hotel_Debug.out("item:item:" + item);
						tagSelect[0] = item;
						postion_s = item;
						selectitem = Filght_Information_Booking_step1.listname.get(item).toString();
						if (item == 0) {
							selectitem = getString(R.string.baggage);
						}
						price = Filght_Information_Booking_step1.listPrice.get(item).toString();
						Hotel_Debug.out("item:item:" + item);
						Hotel_Debug.out("listKey.get(item).toString():"
								+ Filght_Information_Booking_step1.listKey.get(item).toString());
						Hotel_Debug
								.out("BaggageFeesListTag:"
										+ Filght_Information_Booking_step1.this.BaggageFeesListTag);

						// A departure key goes to slot BaggageFeesListTag; a return key goes to
						// slot BaggageFeesListTagReturn / 10, so tag 20 uses slot 2.
						if (typeDepart.equals("departure")) {
							Flights_FileConfix.BaggageFeesKeydeparture[Filght_Information_Booking_step1.this.BaggageFeesListTag] = Filght_Information_Booking_step1.listKey
									.get(item).toString();
							Hotel_Debug.out("BaggageFeesKeydepartureee :: "
									+ Flights_FileConfix.BaggageFeesKeydeparture.length);

							if (item != 0) {
								Flights_FileConfix.BaggageDepartureName[Filght_Information_Booking_step1.this.BaggageFeesListTag] = Filght_Information_Booking_step1.listname.get(item).toString();
								Hotel_Debug.out("BaggageFeesListTaggg : " + Flights_FileConfix.BaggageDepartureName[Filght_Information_Booking_step1.this.BaggageFeesListTag]);
							}

						} else {
							Flights_FileConfix.BaggageFeesKeyreturn[Filght_Information_Booking_step1.this.BaggageFeesListTagReturn / 10] = Filght_Information_Booking_step1.listKey
									.get(item).toString();
							Hotel_Debug.out("BaggageFeesListTag/10:"
									+ Filght_Information_Booking_step1.this.BaggageFeesListTagReturn / 10);

							if (item != 0) {
								Flights_FileConfix.BaggageReturnName[Filght_Information_Booking_step1.this.BaggageFeesListTagReturn / 10] = Filght_Information_Booking_step1.listname.get(item).toString();
							}

						}

					}
				});
		reasons_dialog.setPositiveButton(
				getString(R.string.OK),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Hotel_Debug.out("typeDepart :: " + typeDepart);
						Hotel_Debug.out("tagSelect::: " + tagSelect[0]);
						// Without any tap, the key of item 0 ("") is stored for a departure row.
						if ((tagSelect[0] == 0)
								&& typeDepart.equals("departure")) {
							Flights_FileConfix.BaggageFeesKeydeparture[Filght_Information_Booking_step1.this.BaggageFeesListTag] = Filght_Information_Booking_step1.listKey
									.get(0).toString();

							Hotel_Debug.out("tagKeyy :: "
									+ Filght_Information_Booking_step1.listKey.get(0).toString());
						}

						Hotel_Debug.out("price::" + price);
						Hotel_Debug.out("selectitem::" + selectitem);
						Hotel_Debug
								.out("BaggageFeesListTag:"
										+ Filght_Information_Booking_step1.this.BaggageFeesListTag);
						// Tags are 1-based. Tag 1 writes Tagitems[0] and BaggageFeesPrices[0], and
						// restoreBaggageLabels() looks up view id 1.
						Tagitems[Filght_Information_Booking_step1.this.BaggageFeesListTag - 1] = selectitem;
						Hotel_Debug.out("Tagitems :: "
								+ (Filght_Information_Booking_step1.this.BaggageFeesListTag - 1));
						setBaggagePrice(price,
								Filght_Information_Booking_step1.this.BaggageFeesListTag - 1);
						// txtinput was set by the row's click handler to the tapped view.
						txtinput.setText(selectitem);
					}
				});
		reasons_dialog.setNegativeButton(getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		reasons_dialog.show();
	}

    // Return dialog: its tag is a multiple of 10, so tag 20 stores its key in slot 2 and its label
    // and price at index 19. Departure prices use slots 0 to n-1, so the two kinds stay apart
    // while there are fewer than ten entries.
    private void dialogShowReturn(final ArrayList<Object> listname, String title_, final int tag,
            final TextView textView, final Object item3, final ArrayList<Object> listPrice,
            final int tagReturn, ArrayList<Object> listKey, final String type) {

        final int tagSelectReturn[] = {0};
        this.listname = listname;
        this.listPrice = listPrice;
        this.listKey = listKey;

        selectitem = "" + getString(R.string.baggage);

        BaggageFeesListTagReturn = tagReturn;
        price = "0.00";
        CharSequence[] items = listname.toArray(new CharSequence[listname.size()]);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title_);
        alertDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                postion_s = which;
                selectitem = Filght_Information_Booking_step1.listname.get(which).toString();
                tagSelectReturn[0] = which;

                if (which == 0) {
                    selectitem = getString(R.string.baggage);
                }
                price = Filght_Information_Booking_step1.listPrice.get(which).toString();

                if (type.equals("departure")) {
                    Flights_FileConfix.BaggageFeesKeydeparture[BaggageFeesListTag] =
                            Filght_Information_Booking_step1.listKey.get(which).toString();
                } else {
                    Flights_FileConfix.BaggageFeesKeyreturn[BaggageFeesListTagReturn / 10] =
                            Filght_Information_Booking_step1.listKey.get(which).toString();
                }
            }
        }).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                Hotel_Debug.out("typeReturn :: " + type);
                Hotel_Debug.out("tagSelectReturn::: " + tagSelectReturn[0]);

                // Without a tap, the no-baggage key is stored for a return row.
                if (tagSelectReturn[0] == 0) {
                    if (!type.equals("departure")) {
                        Flights_FileConfix.BaggageFeesKeyreturn[BaggageFeesListTagReturn / 10] =
                                Filght_Information_Booking_step1.listKey.get(0).toString();
                    }
                }

                Tagitems[BaggageFeesListTagReturn - 1] = selectitem;
                setBaggagePrice(price, BaggageFeesListTagReturn - 1);
                txtinput.setText(selectitem);
            }
        }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    // Asks the server whether the entry at tagID may buy insurance, sending both airports, card
    // type, card number and names. Results are shown in the views passed in, on the UI thread.
    public void FlightPriceInsurance(final int tagID, final LinearLayout listContainer2,
            final ImageView loading, final TextView submitInsurance,
            final LinearLayout summarizeLayout, final LinearLayout buttonConfirmLayout,
            final TextView firstText, final TextView lastText, final ImageView imageResponse,
            final TextView dataResponseText, final TextView resolveText) {

        String cardType = "";
        String cardNo = "";
        String cardFirstName = "";
        String cardLastName = "";
        for (int i = 0; i < ListDataAllContact.size(); i++) {
            HashMap<String, Object> dataContent =
                    (HashMap<String, Object>) ListDataAllContact.get(tagID);
            HashMap<String, Object> guest =
                    (HashMap<String, Object>) dataContent.get("guest");

            cardFirstName = guest.get(TAG_NAME).toString(); // cardFirstName
            cardLastName = guest.get(TAG_LASTNAME).toString(); // cardLastName
            cardType = guest.get(TAG_CARDTYPE).toString();
            cardNo = guest.get(TAG_CARDNO).toString();
        }

        String url = HttpUrl.parse("https://api.booking-service.example/api/flight/checkBacklistStatus")
                .newBuilder()
                .addQueryParameter("departureAirport", descriptor_in)
                .addQueryParameter("arrivalAirport", descriptor_out)
                .addQueryParameter("cardType", cardType)
                .addQueryParameter("cardNo", cardNo)
                .addQueryParameter("firstname", cardFirstName)
                .addQueryParameter("lastname", cardLastName)
                .build().toString();

        Hotel_Debug.out("cardFirstName :: " + cardFirstName);
        Hotel_Debug.out("cardLastName :: " + cardLastName);

        /** GET LANGUAGE */
        String tmpDevicelang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // Blank or missing language becomes "EN". th, en, ja and ru map to their upper-case codes,
        // zh maps to "CN", and any other value is sent unchanged.
        if (tmpDevicelang == null || tmpDevicelang.equals("") || tmpDevicelang.equals(" ")) {
            /** DEFAULT */
            tmpDevicelang = "en";
        }
        if (tmpDevicelang.equals("th") || tmpDevicelang.equals("TH")) {
            tmpDevicelang = "TH";
        } else if (tmpDevicelang.equals("en") || tmpDevicelang.equals("EN")) {
            tmpDevicelang = "EN";
        } else if (tmpDevicelang.equals("ja") || tmpDevicelang.equals("JA")) {
            tmpDevicelang = "JA";
        } else if (tmpDevicelang.equals("ru") || tmpDevicelang.equals("RU")) {
            tmpDevicelang = "RU";
        } else if (tmpDevicelang.equals("zh") || tmpDevicelang.equals("ZH")) {
            tmpDevicelang = "CN";
        }
        /**  GET LANGUAGE */

        final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

        final Request request = new Request.Builder().url(url).get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", tmpDevicelang).build();

        final Call call = client.newCall(request);

        final String finalCardFirstName = cardFirstName;
        final String finalCardLastName = cardLastName;
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException e) {
                Hotel_Debug.out("FlightBlackListonFailure :: " + e.getMessage());

                /** RUN ON UI THREAD */
                runOnUiThread(new Runnable() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void run() {
                        // Restores the submit button and hides the loader so the user can retry.
                        submitInsurance.setClickable(true);
                        submitInsurance.setBackground(ContextCompat.getDrawable(
                                getApplicationContext(), R.drawable.button_style));
                        submitInsurance.setTextColor(Color.parseColor("#ffffff"));
                        loading.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),
                                "โปรดลองอีกครั้ง ไม่พบอินเตอร์เน็ต", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call arg0, Response response) throws IOException {
                String jsonFlightBlackList = response.body().string();
                Hotel_Debug.out("FlightBlackList :: " + jsonFlightBlackList);
                JSONObject JObjectData = null;
                try {
                    // A reply that is not JSON goes through the same path as a network failure.
                    JObjectData = new JSONObject(jsonFlightBlackList);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    onFailure(arg0, new IOException(e1.getMessage()));
                    return;
                }
                try {
                    /** A "status" field means the passenger cannot buy the insurance */
                    JObjectData.getString("status");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listContainer2.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            submitInsurance.setBackground(ContextCompat.getDrawable(
                                    getApplicationContext(), R.drawable.button_style));
                            submitInsurance.setTextColor(Color.parseColor("#ffffff"));
                            summarizeLayout.setVisibility(View.VISIBLE);
                            buttonConfirmLayout.setVisibility(View.GONE);
                            firstText.setText(finalCardFirstName);
                            lastText.setText(finalCardLastName);
                            imageResponse.setImageResource(R.mipmap.close_red_icon);
                            dataResponseText
                                    .setText("ไม่สามารถซื้อประกันการเดินทาง กับ Falcon Insurance ได้ ตามเงื่อนไขของบริษัท");
                            dataResponseText.setTextColor(Color.parseColor("#c5532f"));
                            resolveText.setPaintFlags(
                                    resolveText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            updateData(TAG_STATUS_INSURANCE, tagID, false);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void run() {
                            // Accepted: the flag is set before numWhoBuyInsurance counts it. Then
                            // the price is added and the totals are redrawn, so a converted fare
                            // of 100, baggage of 20 and insurance of 10 show "130.00".
                            updateData(TAG_STATUS_INSURANCE, tagID, true);

                            Hotel_Debug.out("prie_total_ :: "
                                    + String.valueOf(RateCurency(insuranceCostTotal)));

                            numWhoBuyInsurance();

                            insuranceCostTotal += costFalconPerPerson[tagID];
                            Double insuranceCostTotalRate = RateCurency(insuranceCostTotal);

                            Double prie_totalRateCurency = 0.00;

                            // The displayed total is flight price plus baggage fees plus
                            // insurance. The baggage sum is already in the chosen currency.
                            prie_totalRateCurency += RateCurency(prie_total_)
                                    + sumBaggageFeesPrices + insuranceCostTotalRate;
                            total_flight.setText(
                                    formatterbuble(prie_totalRateCurency.doubleValue()));
                            insurancePrice.setText(UnitCurrency() + " "
                                    + formatterbuble(RateCurency(insuranceCostTotal).doubleValue()));

                            listContainer2.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            submitInsurance.setBackground(ContextCompat.getDrawable(
                                    getApplicationContext(), R.drawable.button_style));
                            submitInsurance.setTextColor(Color.parseColor("#ffffff"));
                            summarizeLayout.setVisibility(View.VISIBLE);
                            buttonConfirmLayout.setVisibility(View.GONE);
                            firstText.setText(finalCardFirstName);
                            lastText.setText(finalCardLastName);
                            imageResponse.setImageResource(R.mipmap.check_blue_icon);
                            dataResponseText
                                    .setText(getResources().getString(R.string.comfirm_insurance));
                            dataResponseText.setTextColor(Color.parseColor("#1bbae8"));
                            resolveText.setPaintFlags(
                                    resolveText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                        }
                    });
                }

            }

        });

    }

    // True only when the text has at least one digit and one Latin letter anywhere: "AB1234567"
    // passes, while "12345678" and "" fail.
    public boolean checkPassportNo(String passportNoText) {


        boolean validDigit = false;
        boolean validLetter = false;

        Pattern Digit = Pattern.compile("([0-9]{1})");
        Matcher mDigit = Digit.matcher(passportNoText);
        if (mDigit.find()) {
            Hotel_Debug.out("resulttt :: " + "Valid !!!");
            validDigit = true;
        } else {
            Hotel_Debug.out("resulttt :: " + "Invalid !!!");
        }
        Pattern Letter = Pattern.compile("([a-zA-Z]{1})");
        Matcher mLetter = Letter.matcher(passportNoText);
        if (mLetter.find()) {
            Hotel_Debug.out("resulttt :: " + "Valid2 !!!");
            validLetter = true;
        } else {
            Hotel_Debug.out("resulttt :: " + "Invalid2 !!!");
        }
        if (validDigit && validLetter) {
            return true;
        } else {
            return false;
        }
    }

    // Returns the country name for a passport code, or "" for an empty or unknown code.
    private String convertPassportIdtoStr(String passportId) {
        String text = "";
        if (!passportId.equals("")) {

            HashMap tmpObjCountryPassport = Hotel_Util.getCountofPassport(
                    globalvariableHotel.CountryOfPassportList, passportId);

            Hotel_Debug.out("tmpObjCountryPassport :: " + tmpObjCountryPassport);
            if (tmpObjCountryPassport != null) {
                String tmpCountryNamePassport = (String) tmpObjCountryPassport.get("name");
                String tmpImageNamePassport = ((String) tmpObjCountryPassport.get("iso_code_3a")).toLowerCase() + "_hd";


                Hotel_Util.getDrawableImage(this, tmpImageNamePassport);
                text = tmpCountryNamePassport;
            }
        }

        return text;
    }

    // Adds passenger-style rows to the contact block and keeps them at index ContactSize so
    // addPassengerView can remove them. Only entry 0 holds TAG_TICK, so ContactSize must be 0.
    private void addOnView(int ContactSize) {

        Hotel_Debug.out("ListDataAllContact.size():" + ListDataAllContact.size());

        HashMap<String, Object> dataContent =
                (HashMap<String, Object>) ListDataAllContact.get(ContactSize);

        String passengerType = (String) dataContent.get("passengerType");

        HashMap<String, Object> guest = (HashMap<String, Object>) dataContent.get("guest");

        String textTink = getString(R.string.Tink_checkbox_for_me_you);



        Boolean Tink = (Boolean) guest.get(TAG_TICK);

        // A ticked contact is not travelling and so gets no birth-date row.
        if (Tink) {
            Hotel_Debug.out("TAG_TICK ::: PRESS");
        } else {
            Hotel_Debug.out("TAG_TICK ::: UNPRESS");
            View_Date_of_BirthS[ContactSize] =
                    createbirthdate(getString(R.string.Date_of_Birth), (String) guest.get(TAG_BIRTH),
                            TAG_BIRTH, ContactSize, passengerType);

            detailscontact.addView(View_Date_of_BirthS[ContactSize]);
        }

        if (Flights_FileConfix.FlightPriceInsuranceData != null) {
            View_insuranceBoxView[ContactSize] =
                    createInsuranceBox(TAG_CARDNO, ContactSize);
            detailscontact.addView(View_insuranceBoxView[ContactSize]);
        }

        if (Flights_FileConfix.getKeyreturn.equals("G")) {

            if (Flights_FileConfix.getDepartureBaggageFeesList != null) {
                // Baggage rows use tag ContactSize + 1 and return tag (ContactSize + 1) * 10, so
                // for the contact they are 1 and 10.
                View_ViewBaggageFeesList[ContactSize] = createBaggageFeesList("Adult", ContactSize + 1);
                detailscontact.addView(View_ViewBaggageFeesList[ContactSize]);
            }

            if (Flights_FileConfix.getReturnBaggageFeesList != null) {
                View_createBaggageFeesListReturn[ContactSize] =
                        createBaggageFeesListReturn("Adult", (ContactSize + 1) * 10);

                detailscontact.addView(View_createBaggageFeesListReturn[ContactSize]);
            }

        } else {
            if (Flights_FileConfix.getDepartureBaggageFeesList != null) {
                View_ViewBaggageFeesList[ContactSize] = createBaggageFeesList("Adult", ContactSize + 1);
                detailscontact.addView(View_ViewBaggageFeesList[ContactSize]);
            }
        }

        // The checkbox always goes last, after the rows above.
        View_tickBOxView[0] = createCheckbox(textTink, Tink, TAG_TICK, 0);
        detailscontact.addView(View_tickBOxView[0]);
    }

    // Counts entries whose insurance flag is true and labels the row "(xN)", or without a count
    // when none.
    private void numWhoBuyInsurance() {
        Boolean statusInsurance = false;

        int count = 0;
        for (int i = 0; i < ListDataAllContact.size(); i++) {
            HashMap<String, Object> dataContacts =
                    (HashMap<String, Object>) ListDataAllContact.get(i);
            HashMap<String, Object> guest = (HashMap<String, Object>) dataContacts.get("guest");

            Object statusInsuranceObj = guest.get(TAG_STATUS_INSURANCE);

            try {
                statusInsurance = (Boolean) statusInsuranceObj;
            } catch (Exception e) {
                statusInsurance = false;
            }
            Hotel_Debug.out("StatusInsurance :: " + statusInsurance);

            if (statusInsurance) {
                count++;
            }
        }
        String insuranceDataText = "";
        if (count != 0) {
            insuranceDataText = getResources().getString(R.string.insurance) + " (x" + count + ")";
            insuranceText.setText(insuranceDataText);
        } else {
            insuranceDataText = getResources().getString(R.string.insurance);
            insuranceText.setText(insuranceDataText);
        }

    }

    /** Only logs the computed date bounds; always returns false. */
    private boolean checkBetweenOneToSeventyFive() {
        // The date is a fixed string, so the values below never depend on user input.
        String date = "2020-03-06";



        if (!date.equals("")) {


            String seperateYear = "";
            String seperateMonth = "";
            String seperateDay = "";
            String[] seperateBirthday = date.split("-");
            seperateYear = seperateBirthday[0];
            seperateMonth = seperateBirthday[1];
            seperateDay = seperateBirthday[2];

            Hotel_Debug.out("seperateYear :: " + Integer.parseInt(seperateYear));
            Hotel_Debug.out("seperateMonth :: " + Integer.parseInt(seperateMonth));
            Hotel_Debug.out("seperateDay :: " + Integer.parseInt(seperateDay));

            Calendar cal = Calendar.getInstance();
            // The month part goes into GregorianCalendar unchanged, and that constructor counts
            // months from 0, so a month field of 3 gives index 3.
            Calendar calendar =
                    new GregorianCalendar(Integer.parseInt(seperateYear),
                            Integer.parseInt(seperateMonth), Integer.parseInt(seperateDay));


            /** PICK DATE YEAR */
            int yearChoose = calendar.get(Calendar.YEAR);
            /** PICK DATE MONTH */
            int monthChoose = calendar.get(Calendar.MONTH);
            /** PICK DATE DAY */
            int dayChoose = calendar.get(Calendar.DAY_OF_MONTH);
            Hotel_Debug.out("yearChoose :: " + yearChoose);
            Hotel_Debug.out("monthChoose :: " + monthChoose);
            Hotel_Debug.out("dayChoose :: " + dayChoose);



            // This date is 29 March 2020. Subtracting a year gives 29 March 2019.
            Calendar rightNow2 = new GregorianCalendar(2020, Calendar.MARCH, 29);

            rightNow2.add(rightNow2.YEAR, -1);

            int exyear1 = rightNow2.get(rightNow2.YEAR);
            int exyear2 = rightNow2.get(rightNow2.MONTH);
            int exyear3 = rightNow2.get(rightNow2.DAY_OF_MONTH);

            Hotel_Debug.out("exyear1 :: " + exyear1);
            Hotel_Debug.out("exyear2 :: " + exyear2);
            Hotel_Debug.out("exyear3 :: " + exyear3);

            /** CHECK-IN DATE MINUS 75 YEARS */
            Calendar rightNow3 =
                    new GregorianCalendar(globalvariable.DateCheckin.get(Calendar.YEAR),
                            globalvariable.DateCheckin.get(Calendar.MONTH) + 1,
                            globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH));

            rightNow3.add(rightNow3.YEAR, -75);

            int yearPlusSeventyFive = rightNow3.get(rightNow3.YEAR);
            int monthPlusSeventyFive = rightNow3.get(rightNow3.MONTH);
            int dayPlusSeventyFive = rightNow3.get(rightNow3.DAY_OF_MONTH);

            String timeSeventyFive =
                    String.valueOf(yearPlusSeventyFive) + "-"
                            + String.valueOf(monthPlusSeventyFive) + "-"
                            + String.valueOf(dayPlusSeventyFive);

            Hotel_Debug.out("timeSeventyFive :: " + timeSeventyFive);



            /** CHECK-IN DATE MINUS ONE YEAR */
            Calendar rightNow5 =
                    new GregorianCalendar(globalvariable.DateCheckin.get(Calendar.YEAR),
                            globalvariable.DateCheckin.get(Calendar.MONTH) + 1,
                            globalvariable.DateCheckin.get(Calendar.DAY_OF_MONTH));

            rightNow5.add(rightNow5.YEAR, -1);

            int yearPlusOne = rightNow5.get(rightNow5.YEAR);
            int monthPlusOne = rightNow5.get(rightNow5.MONTH);
            int dayPlusOne = rightNow5.get(rightNow5.DAY_OF_MONTH);

            String timeOne =
                    String.valueOf(yearPlusOne) + "-" + String.valueOf(monthPlusOne) + "-"
                            + String.valueOf(dayPlusOne);


            Hotel_Debug.out("timeOne :: " + timeOne);

            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedCurrentDate= formatters.format(currentTime);
            Hotel_Debug.out("formattedCurrentDate :: " + formattedCurrentDate);

            Hotel_Debug.out("yearPlusSeventyFive :: " + yearPlusSeventyFive);
            Hotel_Debug.out("monthPlusSeventyFive :: " + monthPlusSeventyFive);
            Hotel_Debug.out("dayPlusSeventyFive :: " + dayPlusSeventyFive);

            Hotel_Debug.out("yearPlusOne :: " + yearPlusOne);
            Hotel_Debug.out("monthPlusOne :: " + monthPlusOne);
            Hotel_Debug.out("dayPlusOne :: " + dayPlusOne);

            return false;

        }

        return false;
    }

    // Runs when the progress HUD is cancelled; it does nothing.
    @Override
    public void onCancel(DialogInterface arg0) {


    }

}

package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.widget.FormEditText;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;

import org.json.JSONArray;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Filght_Information_Booking_step1 extends FragmentActivity implements DialogInterface.OnCancelListener
{
	// These lists are static, so they are shared by every instance and outlive the activity.
	// Entries stay from one booking screen to the next until something clears them.
	public static ArrayList<Object> listname = new ArrayList<>();
	public static ArrayList<Object> listPrice = new ArrayList<>();
	public static ArrayList<Object> listKey = new ArrayList<>();
	private int Select_flights_Class = 0;
	private int tagSelect = 0;
	private double flightPrice;

	private LayoutInflater factory;
	private View Date_of_BirthS;
	private View bag,baggage_departure,baggage_return;
	private LinearLayout detailsPassenger, submitLayout, responseLayout,
			LayoutBaggage, horizontalLinear, horizontalLinearMulti;
	private TextView total_flight,Baggage_p;
	private TextView flight_Select_Multi;
	private TextView[] inputTextBirthDate, inputTextNationality;
	private FormEditText[][] inputTextEdit;
	private TextView[][] titleLabel;
	private Hotel_Preference prefs;
	private JSONArray recentList;
	private Hotel_ModelProfiles profilesModel;
	private static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";
	private LinearLayout layout_descriptionView_From,
			layout_descriptionView_To, detailscontact;
	private static EmailValidator emailValidator;
	private static Pattern pattern;
	private Matcher matcher;
	private ProgressHUD mProgressHUD;

	private Calendar calendar;
	private int year, year_yy1 = 0, year_yy2 = 0;
	private int month, day;
	private HashMap<String, Object> contactData;
	private ArrayList<HashMap<String, Object>> packGuestContact;
	private TextView type_cerlency, txtinput;
	private ArrayList<FormEditText> allTxtValid = new ArrayList<>();
	private ArrayList<Object> ListDataAllContact = new ArrayList<>();
	private Hotel_Global globalvariableHotel;
	private Buffer buffer;
	private Double[] costFalconPerPerson;
	private int getId;
	private TextView insuranceText;
	private TextView insurancePrice;
	private TextView Total_Price_f;
	public GregorianCalendar dateCheckDialog;
	private String selectitem;
	private String[] items;
	private String[] Tagitems;
	private Flights_Global globalvariable;
	private Boolean status;
	private String messageError;
	private View[] View_Date_of_BirthS, View_ViewBaggageFeesList,
			View_createBaggageFeesListReturn,
			View_tickBOxView, View_insuranceBoxView;
	private double prie_total_;
	private String code_tell = "";
	private String dateChecoutFormat, dateCheckInFomat;
	private String dtStartDepartureDateTimefrom;
	private String dtStartArrivalDateTimefrom;
	private String MiddleName = "";
	private Boolean equalEmail;
	private int count_totlo;
	private int BaggageFeesListTag = 0;
	private int BaggageFeesListTagReturn = 0;
	private String showMessage;
	private String TAGMR = "Male", TAGMRS = "Female";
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
	 FlightHistoryForm_Preference flightHistoryForm_preference;
	private String descriptor_in = "";
	private String descriptor_out = "";
	private String toAirportCountry = "";
	private Boolean validate = true;
	static String TAG_BAGGAGEKEYDEPARTURE = "baggageKeydeparture";
	static String TAG_BAGGAGEKEYDEPARTURE1 = "baggageKeydeparture1";
	static String TAG_BAGGAGEKEYDEPARTURERETURN = "baggageKeydeparturereturn";
	static String TAG_BAGGAGEKEYDEPARTURERETURN1 = "baggageKeydeparturereturn1";
	private ArrayList<Object> BaggageFeesList = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListPrice = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListKey = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListR = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListPriceR = new ArrayList<>();
	private ArrayList<Object> BaggageFeesListKeyR = new ArrayList<>();
	private int selected = 0;
	private int postion_s = 0;
	private String price = "0.00";
	private Double TotalPriceBaggage = 0.0;
	private double sumBaggageFeesPrices = 0.0;
	private Double insuranceCostTotal = 0.0;
 
	private String Firstname = "", Lastname = "";
	private String emailBooking = "";
	private Boolean backActivity = false;
	private double TotalPrice;
	private TextView Baggage_price;

	private List<String> listDay = new ArrayList<>();
	private List<String> listMonth = new ArrayList<>();
	private List<String> listYear = new ArrayList<>();

	private static final int REQUEST_CODE = 90;
	private int textViewCount = 99;
	private String countryNameCheckOut = "";

	@Override
	protected void attachBaseContext(Context newBase)
	{
		// The context is wrapped with "en" here because attachBaseContext runs before onCreate.
		// Every resource lookup in this activity then goes through the wrapped context.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));

	}

	// This needs a window theme with an action bar. getActionBar() returns null otherwise, and the
	// first call throws.
	private void actionbarInit()
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal'  color='#ffffff'>"
						+ getResources().getString(
								R.string.contact_information) + " " + "</font>"));
		// A transparent ColorDrawable stands in as the icon, so nothing visible is drawn in the
		// icon slot.
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		// This runs after the title is set, so the title view already exists when fonts are
		// applied to the container.
		View view = getActionBarView();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), view);
	}

	public View getActionBarView()
	{
		Window window = getWindow();
		View v = window.getDecorView();
		// The framework id is looked up by name at runtime. getIdentifier returns 0 when no such
		// id exists, so the returned view may be null.
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	// Rounds to two decimal places (half up)
	public Double getDecimalFormat(Double pric){
		// new BigDecimal(double) keeps the exact binary value, so 2.675 (held as 2.67499999...)
		// becomes 2.67, not 2.68. A null argument throws NullPointerException when it is unboxed.
		pric = new BigDecimal(pric.doubleValue()).setScale(2, 4).doubleValue();

		return pric;
	}




}

package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own DialogInterface.OnCancelListener so that hudLoad can pass it to
 * ProgressHUD.show; onCancel at the end of the class does nothing.
 */
public class Insuran_InformationData extends FragmentActivity implements DialogInterface.OnCancelListener {
	/**
	 * Used only in onCreate, to seed year, month and day with today's date.
	 */
	private Calendar calendar;
	private RadioGroup radioGroup;
	/**
	 * The date the birthday pickers open on. It starts as today and is overwritten by every
	 * onDateSet, so the next picker, for any traveller, opens on the last date chosen.
	 */
	private int year, month, day;
	private RadioButton tYpe1,tYpe2;
	private Insuran_Global globalvariable;
	private Hotel_Global globalvariableHotel_Global;
	/**
	 * Every FormEditText currently on screen that Submit must check. removeContact and
	 * CheckProfiles take entries out before the forms are rebuilt, so rebuilt fields are not
	 * counted twice.
	 */
	private ArrayList<FormEditText> allTxtValid = new ArrayList<>();
	private Hotel_Preference prefs;
	/**
	 * TAGEXIT is the tag that popupTwoButton treats as leave the screen. numCopy holds the spinner
	 * position last picked as a traveller's title, and createTitleView uses it to preselect the
	 * contact's title.
	 */
	private int TAGEXIT = 0,numCopy;
	private Hotel_ModelProfiles profilesModel;
	/**
	 * The plan array parsed from the stored plan response; the plan in use is always the element
	 * at globalvariable.position.
	 */
	JSONArray	insurancePlan= null;
	JSONObject jsonObj = null;
	/**
	 * Display strings of the chosen birthdays, one slot per traveller. iniContactBookInFormation
	 * reallocates the array each time it runs.
	 */
	String[]date_bridhtdate;
	private LayoutInflater factory = null;
	/**
	 * detailscontact holds the contact form rows and contact_data_ holds one card per traveller.
	 * detailscontact1 to detailscontact4 hold the province, amphur, district and zipcode widgets,
	 * in that order down the chain.
	 */
	private LinearLayout detailscontact,contact_data_,detailscontact_location,detailscontact_dataAumper,detailscontact_GetDistrict,detailscontact_GetZipcode;
	/**
	 * A progress row is inflated once into load_data; the lookup code shows load_data while a
	 * request is pending and hides it when a final widget or the placeholder rows are added.
	 */
	private View rowProcress;
	/* Title name */ private String TAG_TITLE_NAME = "Title_Name";
	/* Name */		  private String TAG_NAME = "Name";
	/* LastName */	  private String TAG_LASTNAME = "LastName";
	/* Email */		  private String TAG_EMAIL = "Email";
	/* Phone */		  private String TAG_PHONE = "Phone";
	/* aradress */	  private String TAG_ARADRESS = "Address";

	/* GetProvince */ private String TAG_GetProvince = "GetProvince";
	/* GetAmphur */	  private String TAG_GetAmphur = "GetAmphur";
	/* GetDistrict */ private String TAG_GetDistrict = "District";
	/* GetZipcode */  private String TAG_GetZipcode = "GetZipcode";

	/* GetProvince1 */ private String TAG_GetProvince1 = "GetProvince1";
	/* GetAmphur1 */   private String TAG_GetAmphur1 = "GetAmphur1";
	/* GetDistrict1 */ private String TAG_GetDistrict1 = "District1";
	/* GetZipcode1 */  private String TAG_GetZipcode1 = "GetZipcode1";
	/* Name Company */ private String TAG_NAME_Company = "CompanyName";

	/* Lastname Company */ private String TAG_LASTNAME_Company = "Companyidentification";
	/* ID Flight */ private String TAG_NAME_Flight = "Airline";
	/* ID card number */ private String TAG_ID_card_number_name = "CardId";
	/* Birth day */      private String TAG_birthday = "";
	/* Birth day1 */      private String TAG_birthday1 = "Birthday1";

	/* Title name1  */ private String TAG_TITLE_NAME1 = "BenefitTitle";
	/* Relationship */ private String TAG_Relationship = "Relationship";
	/* Name1 */private String TAG_NAME_Relationship = "BenefitLastname";
	/* LastName1 */    private String TAG_LASTNAME_Relationship = "BenefitRelation";
	/* Type */ private String TAG_Type = "Type";
/* Type Cads */ private String TAG_Type_Cads = "TypeCad";

	/**
	 * Container for the plan's terms text rows, filled by cer_ic_launcher_more.
	 */
	private LinearLayout termsAndConditions;
 	/**
 	 * The default title stored in both seed maps.
 	 */
 	private static final String TAGMR = "Mr";									/* Mr */
	private static final String TAGMRS = "Ms";									/* Ms */
	/**
	 * Always exactly one entry, built in onCreate as a map holding "name" and "guest"; every
	 * updateData call addresses index 0.
	 */
	private ArrayList<Object> ListDataAllContact = new ArrayList<>();
	/**
	 * One entry per traveller (AmountActorAll entries), each with its own "guest" map copied from
	 * the template in onCreate.
	 */
	private ArrayList<Object> ListDataAllContactData = new ArrayList<>();
	/**
	 * Holds the same entry maps as ListDataAllContactData, because both are filled from rooms1;
	 * updateDataInFormation sets both lists at the same index.
	 */
	private ArrayList<Object> ListTest = new ArrayList<>();
	/**
	 * Static lists that each successful lookup response replaces. The spinner listeners read them
	 * to map a picked name back to the id sent in the next request and the key stored for the
	 * receipt.
	 */
	public static List<GetProvince.OutputBean> List_GetProvince;
	public static List<GetAmphur.OutputBean> List_GetAmphur;
	public static List<GetDistrict.OutputBean> List_GetDistrict;
	private LinearLayout load_data ;
	private ProgressHUD mProgressHUD;
	/**
	 * Index of the traveller whose birthday picker is open; the shared onDateSet code writes the
	 * display string into this slot.
	 */
	private int date_bridhtdate_potition = 0;
	/**
	 * Spinner position indexes straight into this list, so the order here is the order of the
	 * title spinners and of numCopy.
	 */
	private List<String> listsex = new ArrayList<String>();
	/**
	 * Relationship labels; packBookingInformationForGuest matches the chosen label by exact string
	 * to pick the value it sends.
	 */
	private List<String> listSS = new ArrayList<String>();
	/**
	 * Company name of the selected plan, sent as CompanyName in every lookup and in the allocation
	 * request.
	 */
	private String companyNameS = "";
	/**
	 * Mirrors the transport check box and is sent as DeliveryType.
	 */
	private Boolean statusTransport = false;
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context through LocaleHelper with "en" before the activity uses any
		// resources.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	/**
	 * Sends the request only when every registered field passes its validators; otherwise it shows
	 * a toast and sends nothing.
	 */
	private void Submit() {
		boolean allValid = true;

		// testValidity is called before the && so that every field is checked and can show its own
		// error; with allValid first, the first failure would skip the rest.
		for (FormEditText edittext : allTxtValid) {
			allValid = edittext.testValidity() && allValid;
		}

		if (allValid) {
			hudLoad();
			// These assignments must come before the request call, because
			// SeachInsuranAllocateInsurance and packBookingInformationForGuest read the lists from
			// Insuran_FileConfix, not from this activity.
			Insuran_FileConfix.ListDataAllContact = ListDataAllContact;
			Insuran_FileConfix.ListDataAllContactData = ListDataAllContactData;
			SeachInsuranAllocateInsurance(getApplicationContext());
		} else {
			String erro = getResources().getString(R.string.insurance_fill_info);
			Toast.makeText(this,erro, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Keeps the HUD in mProgressHUD so that each ending of the allocation request (error reply,
	 * failure or ToNextView) can dismiss it.
	 */
	public void hudLoad() {
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait),
				true, false, this);
	}
	/**
	 * Builds the whole screen once. It parses the plan, fills the summary and seeds the data maps,
	 * then builds the forms and wires the listeners. onStart runs after this and starts the
	 * province lookup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// current date
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		this.setContentView(R.layout.insuran_information_data);
		prefs = new Hotel_Preference();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(Html.fromHtml("<font style='normal'  color='#ffffff'>"+ "\u0e01\u0e23\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 " +"</font>"));
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		globalvariable = Insuran_Global.getInstance();
		globalvariableHotel_Global = Hotel_Global.getInstance();

		factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The plan list comes from the raw response string kept in Insuran_Global; a JSONException
		// here is only printed.
		try {
			jsonObj = new JSONObject(globalvariable.getOutput_Insuran_GetInsurancePlan);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			insurancePlan = jsonObj.getJSONObject("output").getJSONArray("insurancePlan");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Order matters: the spinner position picked by the user is used as an index into this
		// list.
		listsex.add("Mr");
		listsex.add("Miss");
		listsex.add("Mrs");
		listsex.add("Master");
		// The first entry acts as the initial spinner value; packBookingInformationForGuest maps
		// it, like any label it does not list, to a single space.
		listSS.add("ความสัมพันธ์");
		listSS.add("ไม่ระบุ");
		listSS.add("พ่อแม่");
		listSS.add("พี่-น้อง");
		listSS.add("\u0e2d\u0e37\u0e48\u0e19\u0e46");
		// Read once here so the lookups started from onStart can send it;
		// SeachInsuranAllocateInsurance reads it again from the plan.
		try {
			companyNameS = insurancePlan.getJSONObject(globalvariable.position).getString("companyName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Button submitData = (Button) findViewById(R.id.submitData);
		submitData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Submit();
			}

		});
		detailscontact = (LinearLayout) findViewById(R.id.detailscontact);
		contact_data_ = (LinearLayout) findViewById(R.id.contact_data_);
		detailscontact_location = (LinearLayout) findViewById(R.id.detailscontact1);
		detailscontact_dataAumper = (LinearLayout) findViewById(R.id.detailscontact2);
		detailscontact_GetDistrict = (LinearLayout) findViewById(R.id.detailscontact3);
		detailscontact_GetZipcode = (LinearLayout) findViewById(R.id.detailscontact4);
		load_data= (LinearLayout) findViewById(R.id.load_data);
		rowProcress = factory.inflate(R.layout.insuran_row_process, null);
		load_data.addView(rowProcress);
		load_data.setVisibility(View.GONE);
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		TextView txtSubTitle = (TextView) findViewById(R.id.txtSubTitle); 	// Where
		ImageView image1 = (ImageView) findViewById(R.id.imagetumnal);
		TextView txtSubTitle1  = (TextView) findViewById(R.id.txtSubTitle1);
		TextView txtSubTitle2  = (TextView) findViewById(R.id.txtSubTitle2);
		TextView txtSubTitle5  = (TextView) findViewById(R.id.txtSubTitle5);
		TextView txtSubTitle6  = (TextView) findViewById(R.id.txtSubTitle6);
		TextView txtSubTitle7  = (TextView) findViewById(R.id.txtSubTitle7);

		 TextView date_checkin=(TextView) findViewById(R.id.date_checkin);
		 TextView date_checkout=(TextView) findViewById(R.id.date_checkout);
		 TextView location_finich=(TextView) findViewById(R.id.location_finich);

		// Shows the number of travellers followed by a fixed suffix.
		txtSubTitle5.setText(globalvariable.AmountActorAll+" "+"\u0e17\u0e48\u0e32\u0e19");
		try {
				Double unitPrice = 0.0;
				Double totalPrice = 0.0;
			// Price is used only when it is present, non-empty and not the literal "<null>";
			// otherwise unit and total stay 0.0 and both show as 0.00.
			if (insurancePlan.getJSONObject(globalvariable.position).getString("price") != null
					&&!insurancePlan.getJSONObject(globalvariable.position).getString("price").equals("")
					&&!insurancePlan.getJSONObject(globalvariable.position).getString("price").equals("<null>")) {

				// Thousands separators are stripped before parsing. For example, a price of
				// "1,250" gives 1250.0, and with 2 travellers totalPrice is 2500.0, shown as
				// "2,500.00".
				String price = Hotel_Util.stringByReplacingOccurrencesOfString(insurancePlan.getJSONObject(globalvariable.position).getString("price"), ",", "");
				totalPrice= globalvariable.AmountActorAll  * Double.parseDouble(price);
				unitPrice= Double.parseDouble(price);
			}
			txtSubTitle6.setText(insurancePlan.getJSONObject(globalvariable.position).getString("currencyISO") + " " + formatterbuble(unitPrice));
			txtSubTitle7.setText(insurancePlan.getJSONObject(globalvariable.position).getString("currencyISO") + " " + formatterbuble(totalPrice));
			TextView txtSubTitle3  = (TextView) findViewById(R.id.txtSubTitle3);
			TextView txtSubTitle4  = (TextView) findViewById(R.id.txtSubTitle4);
			String date_store = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin);
			String date_checkout1 = null;
			String typeTravelOneYear = "";
			// A 365 or 366 day span is treated as an annual plan, and the end date shown is the
			// check-in date one year later instead of DateCheckOut.
			if (globalvariable.AmountDateAll == 365|| globalvariable.AmountDateAll == 366) {
				typeTravelOneYear = "\u0e23\u0e32\u0e22\u0e1b\u0e35";
				Calendar cld = Calendar.getInstance();
				Calendar cld1 = globalvariable.DateCheckin;
				Date cml = cld1.getTime();
				// Calendar.getTime returns a new Date, so shifting the year here leaves
				// globalvariable.DateCheckin unchanged.
				cml.setMonth(cld1.getTime().getMonth());
				cml.setYear(cld1.getTime().getYear()+1);
				SimpleDateFormat sfd = new SimpleDateFormat("dd MMM yyyy");
				// cml.getTime() is a long; SimpleDateFormat.format accepts it as a Number of
				// milliseconds.
				date_checkout1 = sfd.format(cml.getTime());
			}else{
				typeTravelOneYear = "\u0e23\u0e32\u0e22\u0e40\u0e17\u0e35\u0e48\u0e22\u0e27";
				date_checkout1 = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut);
			}
			txtSubTitle3.setText(date_store);
			txtSubTitle4.setText(date_checkout1);
			date_checkin.setText(date_store);
			date_checkout.setText(date_checkout1);
			txtTitle.setText("\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e01\u0e32\u0e23\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07 : " + typeTravelOneYear);

			// The flag chooses between the selected location's display_name and the fixed label
			// "Worldwide" for the destination lines.
			if (!Hotel_FileConfix_GetHotelsAvailable.InsurancetypeTravel) {
				txtSubTitle.setText("\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e1b\u0e25\u0e32\u0e22\u0e17\u0e32\u0e07 : " + globalvariable.SelectedLocation_In.get("display_name"));
				location_finich.setText((String) globalvariable.SelectedLocation_In.get("display_name"));
			}else{
				txtSubTitle.setText("\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e1b\u0e25\u0e32\u0e22\u0e17\u0e32\u0e07 : " + "Worldwide");
				location_finich.setText("Worldwide");
			}

			// Glide shows the launcher icon until the company logo has loaded.
			Glide.with(getApplicationContext()).load(insurancePlan.getJSONObject(globalvariable.position).getString("companyLogo")).placeholder(R.mipmap.ic_launcher).into(image1);
			txtSubTitle1.setText("\u0e23\u0e30\u0e22\u0e30\u0e40\u0e27\u0e25\u0e32\u0e04\u0e38\u0e49\u0e21\u0e04\u0e23\u0e2d\u0e07 : "+ globalvariable.AmountDateAll + " \u0e27\u0e31\u0e19");
			txtSubTitle2.setText("\u0e41\u0e1e\u0e04\u0e40\u0e01\u0e08 : "+insurancePlan.getJSONObject(globalvariable.position).getString("planName"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The terms container must be looked up before the first cer_ic_launcher_more call, which
		// fills it with at most two rows.
		termsAndConditions = (LinearLayout) findViewById(R.id.layout_roomamenities);
		cer_ic_launcher_more ();
		final LinearLayout ic_launcher_more = (LinearLayout) findViewById(R.id.ic_launcher_more);
		// Tapping "more" hides the button and calls cer_ic_launcher_more again; because rows now
		// exist, that second call lists every term.
		ic_launcher_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ic_launcher_more.setVisibility(View.GONE);
				cer_ic_launcher_more ();
			}
		});

		// Seeds every key that the contact forms and the RecieptAddress block read, so they start
		// as empty strings. Type starts as "personal" to match the personal form that is built by
		// default.
		HashMap<String, Object> newguest = new HashMap<String, Object>();
		newguest.put(TAG_TITLE_NAME,TAGMR);
        newguest.put(TAG_NAME,"");
        newguest.put(TAG_LASTNAME,"");
        newguest.put(TAG_EMAIL,"");
        newguest.put(TAG_PHONE,"");
		newguest.put(TAG_ARADRESS,"");
		newguest.put(TAG_ID_card_number_name,"");
		newguest.put(TAG_GetProvince,"");
		newguest.put(TAG_GetAmphur,"");
		newguest.put(TAG_GetDistrict,"");
		newguest.put(TAG_GetZipcode,"");

		newguest.put(TAG_GetProvince1,"");
		newguest.put(TAG_GetAmphur1,"");
		newguest.put(TAG_GetDistrict1,"");
		newguest.put(TAG_GetZipcode1,"");

		newguest.put(TAG_NAME_Company,"");
		newguest.put(TAG_LASTNAME_Company,"");
		newguest.put(TAG_NAME_Flight,"");
		newguest.put(TAG_Type,"personal");

		// The contact entry wraps the guest map with a "name" header; ListDataAllContact gets just
		// this one entry.
		ArrayList<HashMap<String, Object>> rooms = new ArrayList<>();
			HashMap<String, Object> tmpRoom = new HashMap<>();
			tmpRoom.put("name", getString(R.string.Booking_Contact_Information));
			tmpRoom.put("guest", newguest);
			rooms.add(tmpRoom);
		ListDataAllContact.addAll(rooms);
		Hotel_Debug.out("listContactForGuest:: "+ListDataAllContact);
		// Template for each traveller. Besides name and contact fields it holds the birthday keys,
		// card type and beneficiary keys that packBookingInformationForGuest reads.
		HashMap<String, Object> newguest1 = new HashMap<String, Object>();
		 newguest1.put(TAG_TITLE_NAME,TAGMR);
		 newguest1.put(TAG_NAME,"");
		 newguest1.put(TAG_LASTNAME,"");
		 newguest1.put(TAG_EMAIL,"");
		 newguest1.put(TAG_PHONE,"");
		newguest1.put(TAG_birthday,"");
		newguest1.put(TAG_birthday1,"");
		newguest1.put(TAG_ID_card_number_name,"");

		newguest1.put(TAG_TITLE_NAME1,TAGMR);
        newguest1.put(TAG_Relationship,"");
		newguest1.put(TAG_NAME_Relationship,"");
		newguest1.put(TAG_LASTNAME_Relationship,"");
		newguest1.put(TAG_Type_Cads,"");

		ArrayList<HashMap<String, Object>> rooms1 = new ArrayList<>();
		// With one traveller the headers carry no number; with more, each header ends with i+1, so
		// the first card reads 1, the second 2, and so on.
		for (int i = 0; i < globalvariable.AmountActorAll; i++) {
            Hotel_Debug.out("AmountActorAll:: "+globalvariable.AmountActorAll);
            if(globalvariable.AmountActorAll == 1){
                HashMap<String, Object> tmpRoom1 = new HashMap<>();
                tmpRoom1.put("name", "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1c\u0e39\u0e49\u0e02\u0e2d\u0e40\u0e2d\u0e32\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e20\u0e31\u0e22");
                tmpRoom1.put("name1", "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1c\u0e39\u0e49\u0e23\u0e31\u0e1a\u0e1c\u0e25\u0e1b\u0e23\u0e30\u0e42\u0e22\u0e0a\u0e19\u0e4c\u0e1c\u0e39\u0e49\u0e02\u0e2d\u0e40\u0e2d\u0e32\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e20\u0e31\u0e22");
                // each insured person keeps its own data
                tmpRoom1.put("guest", new HashMap<String, Object>(newguest1));
                rooms1.add(tmpRoom1);
                Hotel_Debug.out("case1");
            }else{
                HashMap<String, Object> tmpRoom1 = new HashMap<>();
                tmpRoom1.put("name", "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1c\u0e39\u0e49\u0e02\u0e2d\u0e40\u0e2d\u0e32\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e20\u0e31\u0e22\u0e04\u0e19\u0e17\u0e35\u0e48 "+String.valueOf(i+1));
                tmpRoom1.put("name1", "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e1c\u0e39\u0e49\u0e23\u0e31\u0e1a\u0e1c\u0e25\u0e1b\u0e23\u0e30\u0e42\u0e22\u0e0a\u0e19\u0e4c\u0e1c\u0e39\u0e49\u0e02\u0e2d\u0e40\u0e2d\u0e32\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e20\u0e31\u0e22\u0e04\u0e19\u0e17\u0e35\u0e48 "+String.valueOf(i+1));
                // A fresh copy per traveller, so typing in one card never changes another
                // traveller's map.
                tmpRoom1.put("guest", new HashMap<String, Object>(newguest1));
                rooms1.add(tmpRoom1);
                Hotel_Debug.out("case2");
            }
		}

        Hotel_Debug.out("arrSSize :: "+rooms1.size());
        Hotel_Debug.out("listContactForGuestInormation:: "+rooms1);
		// Both lists receive the same map objects, so an edit made through either list shows in
		// both.
		ListDataAllContactData.addAll(rooms1);
		ListTest.addAll(rooms1);
		Hotel_Debug.out("ListTest:: "+rooms1);
		// When logged in, the stored profile is written into contact 0 and traveller 0 before the
		// traveller cards are built, so those cards open filled in.
		if (globalvariableHotel_Global.StatusLogin) {
			Hotel_Debug.out("HERE1");
            CheckProfiles();
			iniContactBookInFormation();
        } else {
			Hotel_Debug.out("HERE2");
			iniContactBookInFormation();
        }
		Hotel_Debug.out("HERE3");
		// Switching receipt type stores the new Type on contact 0, drops the old rows and their
		// fields from allTxtValid, and then builds the matching form.
		radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected
				if(checkedId == R.id.male_radio_btn) {
					Hotel_Debug.out("Radiobtn :: male_radio_btn");
					updateData(TAG_Type , 0 , "personal");
					removeContact();
					iniContactBook();
				} else if(checkedId == R.id.female_radio_btn) {
					Hotel_Debug.out("Radiobtn :: female_radio_btn");
					updateData(TAG_Type, 0, "company");
					removeContact();
					iniContactBookCompanystyle();
				}

			}

		});
		Hotel_Debug.out("TAG_Type :: "+TAG_Type);
		tYpe1 = (RadioButton) findViewById(R.id.male_radio_btn);
		tYpe2 = (RadioButton) findViewById(R.id.female_radio_btn);
		// The first build follows whichever button the layout has checked; with neither checked,
		// the personal form is built.
		int selectedId = radioGroup.getCheckedRadioButtonId();
		if (selectedId == tYpe1.getId()) {
			iniContactBook();
		}else if (selectedId == tYpe2.getId()) {
			iniContactBookCompanystyle();
		}else {
			iniContactBook();

		}
		EditText dataAri_return=(EditText) findViewById(R.id.dataAri_return);
		// Every keystroke in the flight field writes to the Airline key of contact 0; there is no
		// validator on it.
		dataAri_return.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i12) {
				updateData(TAG_NAME_Flight, 0, charSequence.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i12) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}

		});
		final CheckBox checkBoxIos = (CheckBox) findViewById(R.id.chkIos);
		// Acts only when the box becomes checked. It copies traveller 1's title, names, phone,
		// email and ID number into contact 0 and rebuilds the form; unchecking changes nothing.
		checkBoxIos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBoxIos = (CheckBox) v;
				if (checkBoxIos.isChecked()) {
					// The old rows are removed first so that their fields leave allTxtValid and
					// the rebuilt form is not added beside them.
					removeContact();
					HashMap<String, Object> tmpDATA =(HashMap<String, Object>) ListDataAllContactData.get(0);
					HashMap<String, Object> tmpData =(HashMap<String, Object>) tmpDATA.get("guest");


                    HashMap<String, Object> tmpContact =(HashMap<String, Object>) ListDataAllContact.get(0);
					Hotel_Debug.out(tmpDATA);
					HashMap<String, Object> tmpData1 =(HashMap<String, Object>) tmpContact.get("guest");
					tmpData1.put(TAG_TITLE_NAME,tmpData.get(TAG_TITLE_NAME));
					tmpData1.put(TAG_NAME,tmpData.get(TAG_NAME));
					tmpData1.put(TAG_PHONE,tmpData.get(TAG_PHONE));
					tmpData1.put(TAG_LASTNAME,tmpData.get(TAG_LASTNAME));
					tmpData1.put(TAG_EMAIL,tmpData.get(TAG_EMAIL));
					tmpData1.put(TAG_ID_card_number_name,tmpData.get(TAG_ID_card_number_name));
					tmpContact.put("guest", tmpData1);
					ListDataAllContact.set(0, tmpContact);

					// Always rebuilds the personal layout, whatever receipt type was selected.
					iniContactBook();
				}
			}
		});
		final CheckBox checkBoxTransport = (CheckBox) findViewById(R.id.chktransport);
		// Only toggles statusTransport; the value is read when the request is built.
		checkBoxTransport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CheckBox checkBoxTransport = (CheckBox) v;
				if (checkBoxTransport.isChecked())
				{

					statusTransport = true;
					Hotel_Debug.out("statusTransportstatusTransport:: "+statusTransport);
				}
				else{
					statusTransport = false;
					Hotel_Debug.out("statusTransportstatusTransport:: "+statusTransport);
				}
			}
		});
		Hotel_Debug.out("statusTransportstatusTransport:: "+statusTransport);

		// Applies TypefaceUtil to the action bar view found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	}
	/**
	 * Formats with US separators and always two decimals. For example, 1234567.5 gives
	 * "1,234,567.50" and 0 gives "0.00".
	 */
	public String formatterbuble(double price){

		DecimalFormat formatter=(DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
		formatter.applyPattern("###,###,##0.00");
		return formatter.format(price);}
	/**
	 * Finds the platform's action bar container by resource name at runtime, because its id is not
	 * exposed as a constant.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}
	/**
	 * Hides the soft keyboard only when some view has focus, since the window token comes from
	 * that view.
	 */
	private void hidekeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Find the currently focused view, so we can grab the correct window token from it.
		View view = getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * With no rows yet, shows the first two terms (all of them if there are two or fewer); with
	 * rows present, clears them and lists every term. For example, five terms show two rows at
	 * first and five after "more". Any exception is swallowed and leaves the container as it is.
	 */
	private void cer_ic_launcher_more (){
			try {
					int size1 = termsAndConditions.getChildCount();
				if (size1 > 0) {
							termsAndConditions.removeAllViews();
							for(int a=0;a<jsonObj.getJSONObject("output").getJSONArray("insurancePlan").getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").length();a++){
								LinearLayout contactBookLayout = (LinearLayout) factory.inflate(R.layout.insuran_custom_terms, null);
									TextView  descriptionTitle = (TextView)contactBookLayout.findViewById(R.id.descriptionTitle);
									descriptionTitle.setText(jsonObj.getJSONObject("output").getJSONArray("insurancePlan").getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").get(a).toString());
									termsAndConditions.addView(contactBookLayout);

								}
				}else{
							int b = 0;
							// Caps the first view at two rows; b becomes the term count when it is
							// two or fewer.
							if(jsonObj.getJSONObject("output").getJSONArray("insurancePlan").getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").length() <=2 ){
								b = jsonObj.getJSONObject("output").getJSONArray("insurancePlan").getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").length();

							}else{
								b = 2 ;
							}

					for(int a=0;a<b;a++){
								LinearLayout contactBookLayout = (LinearLayout) factory.inflate(R.layout.insuran_custom_terms, null);
								TextView  descriptionTitle = (TextView)contactBookLayout.findViewById(R.id.descriptionTitle);
								descriptionTitle.setText(jsonObj.getJSONObject("output").getJSONArray("insurancePlan").getJSONObject(globalvariable.position).getJSONArray("termsAndConditions").get(a).toString());
								termsAndConditions.addView(contactBookLayout);
							}
				}

			} catch (Exception e) {
			}
	}

	/**
	 * Shows a non-cancelable two-button dialog. The negative button only closes it; the positive
	 * button finishes the activity only when tag equals TAGEXIT.
	 */
	private void popupTwoButton(final int tag, String title, String message , String cancel , String confirm) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(message);

		dialog.setNegativeButton(cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
					}
				});
		dialog.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(tag == TAGEXIT)
				{
					finish();
				}
			}
		});
		dialog.show();
	}

	/**
	 * All the leave paths (back key, back press and home) go through this confirmation, so the
	 * form is never left without it.
	 */
	private void alertExit() {
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page),
				getString(R.string.Cancel), getString(R.string.OK));
	}





	/**
	 * Consumes the back key so the confirmation shows instead of the default finish.
	 */
	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_BACK) {
			alertExit();
			return true;
		}
		return super.onKeyDown(key, event);
	}

	@Override
	public void onBackPressed() {
		alertExit();
	}
	/**
	 * Returns true without adding items, so the menu shows nothing of its own.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
		case android.R.id.home:
			alertExit();
			return true;
		case R.id.actionmenu:
			// Toggles login: a logged-in user gets the logout dialog and a guest is sent to
			// LoginViewActivity.
			if (globalvariableHotel_Global.StatusLogin) {
				logout();
			} else {
				login();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	private void login() {
		Intent i = new Intent(this, LoginViewActivity.class);
		startActivity(i);
	}
	/**
	 * Runs after onCreate and again on every return to the screen, for example after
	 * LoginViewActivity. Each run restarts the province lookup and, when logged in, refills the
	 * forms from the profile.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		// GetProvinceAPI clears and hides the province section first, so repeated starts do not
		// stack spinners.
		GetProvinceAPI(getApplicationContext());
		 invalidateOptionsMenu();
		if (globalvariableHotel_Global.StatusLogin) {
			CheckProfiles();
			  // The traveller cards are cleared before rebuilding so the same cards are not
			  // appended twice; CheckProfiles has already cleared allTxtValid.
			  try { if (contact_data_.getChildCount() > 0) { contact_data_.removeAllViews(); } } catch(Exception e){}
			iniContactBookInFormation();
			iniContactBook();
        }
	}
	/**
	 * Logging out clears the in-memory flag, the stored flag and the stored profile, then sends
	 * the local "updateLnag" broadcast and refreshes the menu; the form data already entered
	 * stays.
	 */
	private void logout() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(null);
		dialog.setMessage(getString(R.string.Logout) + " ?");

		dialog.setNegativeButton(getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
					}
				});

		dialog.setPositiveButton(getString(R.string.Logout),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {

						globalvariableHotel_Global.StatusLogin = false;
						prefs.saveDataBoolean(Insuran_InformationData.this,
								false, "StatusLogin");
						prefs.saveDataObject(Insuran_InformationData.this, null,
								"PROFILES_DATA");
						Intent intent = new Intent("updateLnag");
						LocalBroadcastManager.getInstance(Insuran_InformationData.this).sendBroadcast(intent);
						invalidateOptionsMenu();
					}
				});
		dialog.show();
	}
//	BY TAGNAME == DATA Input ID
private View createInputTextView(String titlename, String Valuegetdata, String hit , int Type, final String stringid, String tagname,int tagname2) {
	// Builds one labelled contact row from a fixed layout. Text starts from Valuegetdata, and each
	// change is written to key tagname of contact tagname2 (always 0 from the callers). The field
	// is registered in allTxtValid so that Submit checks it.
	View contactBookLayout = factory.inflate(R.layout.insuran_row_text_edite, null);
	final TextView titleTxtHit = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit);
	titleTxtHit.setText(titlename);
	titleTxtHit.setVisibility(View.GONE);
	final FormEditText txtinput = (FormEditText)contactBookLayout.findViewById(R.id.txtinput);
	txtinput.setText(Valuegetdata);
	txtinput.setHint(hit);
	txtinput.setInputType(Type);
	// Only the email, phone, name and last name keys get a validator. The first OrValidator
	// argument is the error text shown when the wrapped validator fails.
	if(tagname.equals(TAG_EMAIL)){
		txtinput.addValidator(new OrValidator(stringid, new EmailValidator(null)));
	}else if(tagname.equals(TAG_PHONE)){
		txtinput.addValidator(new OrValidator(stringid, new PhoneValidator(null)));
		}else if(tagname.equals(TAG_NAME)){
		txtinput.addValidator(new OrValidator(stringid, new PersonNameValidator(null)));
		// Rejects any inserted text that is not made only of ASCII letters, spaces included.
		// Returning the source keeps the text and returning "" drops it, while an empty source (a
		// deletion) passes through.
		txtinput.setFilters(new InputFilter[]{
				new InputFilter()
				{
					@Override
					public CharSequence filter(CharSequence arg0, int arg1,
											   int arg2, Spanned arg3, int arg4, int arg5) {
						if(arg0.equals(""))
						{
							return arg0;
						}
						if(arg0.toString().matches("[a-zA-Z]+"))
						{
							return arg0;
						}
						if (arg0.length() > 0)
						{
							String erro = getString(R.string.alert_ontification);
						}
						return "";
					}
				}
		});
	}else if(tagname.equals(TAG_LASTNAME)){
		txtinput.addValidator(new OrValidator(stringid, new PersonNameValidator(null)));
		txtinput.setFilters(new InputFilter[]{
				new InputFilter()
				{
					@Override
					public CharSequence filter(CharSequence arg0, int arg1,
											   int arg2, Spanned arg3, int arg4, int arg5) {
						if(arg0.equals(""))
						{
							return arg0;
						}
						if(arg0.toString().matches("[a-zA-Z]+"))
						{
							return arg0;
						}
						if (arg0.length() > 0)
						{
							String erro = getString(R.string.alert_ontification);
						}
						return "";
					}
				}
		});
	}
    // Writes on every change rather than on submit, so the map always matches the field, including
    // text put there by setText before this listener exists.
    txtinput.addTextChangedListener(new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            updateData(tagname, tagname2, s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {}

    });
	// The label above the field shows only while it has focus; the hint is cleared meanwhile so
	// that label and hint never show together.
	txtinput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        {
			titleTxtHit.setVisibility(View.VISIBLE);
            txtinput.setHint("");
        }
        else
        {
			titleTxtHit.setVisibility(View.GONE);
            txtinput.setHint(hit);
        }
    }
});
	allTxtValid.add(txtinput);
	return contactBookLayout;
}
//	BY TAGNAME == DATA InformationID
	private void iniContactBookInFormation()
	{
		// Builds one card per traveller in ListDataAllContactData. The card has title, names, ID
		// type and number, birthday, phone, email and the beneficiary's title, names and
		// relationship. Every widget writes to that traveller's map through updateDataInFormation,
		// using the loop index captured in a final copy.
		final int[] Type1 = new int[ListDataAllContactData.size()];

		// One ID type flag per traveller (0 for the first radio button, 1 for the other), shared
		// by that card's radio and focus listeners.
		date_bridhtdate= new String[ListDataAllContactData.size()];
		for (int tagIDforGuestInformation = 0; tagIDforGuestInformation < ListDataAllContactData.size(); tagIDforGuestInformation++) {
            Hotel_Debug.out("ListDataAllContactDataSize::"+ListDataAllContactData.size());
            Hotel_Debug.out("position::"+tagIDforGuestInformation);
			HashMap<String, Object> tmp1 = (HashMap<String, Object>) ListDataAllContactData.get(tagIDforGuestInformation);
			HashMap<String, Object> tmpData1 = (HashMap<String, Object>) tmp1.get("guest");
			final String tmpTitle1 = (String) tmp1.get("name");
			final String tmpTitle2 = (String) tmp1.get("name1");

			// HERE YOU ESTABLISH THE LAYOUT PER GUEST
			View contactBookLayout = factory.inflate(
					R.layout.insuran_information_data_contect, null);
			TextView headertxt = (TextView) contactBookLayout.findViewById(R.id.headerTxt);
			TextView headertxt1 = (TextView) contactBookLayout.findViewById(R.id.headerTxt1);
			headertxt.setText(tmpTitle1);
			headertxt1.setText(tmpTitle2);

			TextView titleLabel = (TextView) contactBookLayout.findViewById(R.id.titleLabel);
			titleLabel.setText(getString(R.string.Title_Name));
			Spinner s = (Spinner) contactBookLayout.findViewById(R.id.chooseprefix);
			// Every card gets its own adapter over the shared listsex list.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listsex);
			  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			  s.setAdapter(adapter);
			final int tmpPosition = tagIDforGuestInformation;
			  // Spinners report their initial selection after layout, so this also runs without a
			  // tap, storing position 0 ("Mr") and setting numCopy.
			  s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			  @Override
			  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				  Hotel_Debug.out("positionname::");
				  numCopy = position;
				  Hotel_Debug.out("positionnamenumCopy::"+numCopy);
				  updateDataInFormation(TAG_TITLE_NAME, tmpPosition , listsex.get(position));
			  }
			  @Override
			  public void onNothingSelected(AdapterView<?> adapterView) {
		  	}
		  });
			final TextView titleTxtHit1 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit1);
			titleTxtHit1.setText("\u0e0a\u0e37\u0e48\u0e2d ( \u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29 )");
			titleTxtHit1.setVisibility(View.GONE);
			final FormEditText txtinput1 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput1);
			txtinput1.setHint("\u0e0a\u0e37\u0e48\u0e2d");
			// Unlike the contact form, these name fields are validated and also restored from the
			// traveller's map when the cards are rebuilt.
			txtinput1.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
			txtinput1.setInputType(InputType.TYPE_CLASS_TEXT);
			txtinput1.setText((String) tmpData1.get(TAG_NAME));
			final int tmpPosition1 = tagIDforGuestInformation;
			txtinput1.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
					Hotel_Debug.out("positionnamenumCopyTextChanged::"+tmpPosition1);

					updateDataInFormation(TAG_NAME, tmpPosition1, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
											  int arg3) {
				}
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			// Same rule as the contact name filter, but a space is allowed here, so a value such
			// as "Mary Ann" passes.
			txtinput1.setFilters(new InputFilter[]{
					new InputFilter()
					{
						@Override
						public CharSequence filter(CharSequence arg0, int arg1,
												   int arg2, Spanned arg3, int arg4, int arg5) {
							if(arg0.equals(""))
							{
								return arg0;
							}
							if(arg0.toString().matches("[a-zA-Z ]+"))
							{
								return arg0;
							}
							if (arg0.length() > 0)
							{
								String erro = getString(R.string.alert_ontification);
								Toast.makeText(Insuran_InformationData.this, erro, Toast.LENGTH_SHORT).show();
							}
							return "";
						}
					}
			});
			txtinput1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus)
					{
						titleTxtHit1.setVisibility(View.VISIBLE);
						txtinput1.setHint("");
					}
					else
					{
						titleTxtHit1.setVisibility(View.GONE);
						txtinput1.setHint("\u0e0a\u0e37\u0e48\u0e2d (\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29)");
					}
				}
			});
			allTxtValid.add(txtinput1);
			final TextView titleTxtHit2 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit2);
			titleTxtHit2.setText("\u0e19\u0e32\u0e21\u0e2a\u0e01\u0e38\u0e25 (\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29)");
			titleTxtHit2.setVisibility(View.GONE);
			final FormEditText txtinput2 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput2);
			txtinput2.setHint("\u0e19\u0e32\u0e21\u0e2a\u0e01\u0e38\u0e25");
			txtinput2.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
			txtinput2.setInputType(InputType.TYPE_CLASS_TEXT);
			txtinput2.setText((String) tmpData1.get(TAG_LASTNAME));
			final int tmpPosition2 = tagIDforGuestInformation;
			txtinput2.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
					updateDataInFormation(TAG_LASTNAME, tmpPosition2, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
											  int arg3) {
				}
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			txtinput2.setFilters(new InputFilter[]{
					new InputFilter()
					{
						@Override
						public CharSequence filter(CharSequence arg0, int arg1,
												   int arg2, Spanned arg3, int arg4, int arg5) {
							if(arg0.equals(""))
							{
								return arg0;
							}
							if(arg0.toString().matches("[a-zA-Z ]+"))
							{
								return arg0;
							}
							if (arg0.length() > 0)
							{
								String erro = getString(R.string.alert_ontification);
								Toast.makeText(Insuran_InformationData.this, erro, Toast.LENGTH_SHORT).show();
							}
							return "";
						}
					}
			});
			txtinput2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus)
					{
						titleTxtHit2.setVisibility(View.VISIBLE);
						txtinput2.setHint("");
					}
					else
					{
						titleTxtHit2.setVisibility(View.GONE);
						txtinput2.setHint("\u0e19\u0e32\u0e21\u0e2a\u0e01\u0e38\u0e25 (\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29)");
					}
				}
			});
			allTxtValid.add(txtinput2);
			final TextView titleTxtHit3 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit3);
			titleTxtHit3.setVisibility(View.GONE);
			final FormEditText txtinput3 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput3);
			txtinput3.setInputType(InputType.TYPE_CLASS_TEXT);
			final int tmpPosition3 = tagIDforGuestInformation;
			// The ID number field has no validator and is not refilled on rebuild; each change
			// goes to the CardId key of this traveller.
			txtinput3.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
					updateDataInFormation(TAG_ID_card_number_name, tmpPosition3, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
											  int arg3) {
				}
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			// ID card or passport number
			RadioGroup radioGroup1 = (RadioGroup) contactBookLayout.findViewById(R.id.myRadioGroup1);
			// Stores the chosen ID type in Type1 and writes the matching label into the TypeCad
			// key; packBookingInformationForGuest compares that label to choose CardId or
			// PassportNo.
			radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// find which radio button is selected
					if (checkedId == R.id.male_radio_btn1) {
						Type1[tmpPosition3] = 0;
						titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
						txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
						updateDataInFormation(TAG_Type_Cads , tmpPosition3 , titleTxtHit3.getText().toString());
					} else {
						Type1[tmpPosition3] = 1;
						titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
						txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
						updateDataInFormation(TAG_Type_Cads , tmpPosition3 , titleTxtHit3.getText().toString());
					}
				}
			});
			RadioButton tYpe1 = (RadioButton) contactBookLayout.findViewById(R.id.male_radio_btn1);
			RadioButton tYpe2 = (RadioButton) contactBookLayout.findViewById(R.id.female_radio_btn1);
			// Applies the layout's initial radio choice so TypeCad and Type1 are set before any
			// interaction; with neither button checked, TypeCad keeps its empty seed.
			int selectedId = radioGroup1.getCheckedRadioButtonId();
			if (selectedId == tYpe1.getId()) {
				titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
				txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
				updateDataInFormation(TAG_Type_Cads, tagIDforGuestInformation , titleTxtHit3.getText().toString());
				Type1[tagIDforGuestInformation] = 0;
			}else if (selectedId == tYpe2.getId()) {
				Type1[tagIDforGuestInformation] = 1;
				titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
				txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
				updateDataInFormation(TAG_Type_Cads, tagIDforGuestInformation, titleTxtHit3.getText().toString());

			}
			final int tagIDforGuestInformation1 = tagIDforGuestInformation;
			// Each focus change re-applies the label, hint and TypeCad for the current Type1
			// value, and shows the label only while focused.
			txtinput3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						titleTxtHit3.setVisibility(View.VISIBLE);
						if (Type1[tagIDforGuestInformation1] == 0) {
							titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
							txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
							updateDataInFormation(TAG_Type_Cads, tagIDforGuestInformation1, titleTxtHit3.getText().toString());
						} else {
							titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
							txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
							updateDataInFormation(TAG_Type_Cads, tagIDforGuestInformation1, titleTxtHit3.getText().toString());
						}
					} else {
						titleTxtHit3.setVisibility(View.GONE);
						if (Type1[tagIDforGuestInformation1] == 0) {
							titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
							txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19");
							updateDataInFormation(TAG_Type_Cads, tagIDforGuestInformation1, titleTxtHit3.getText().toString());
						} else {
							titleTxtHit3.setText("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
							txtinput3.setHint("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07");
							updateDataInFormation(TAG_Type_Cads, tagIDforGuestInformation1, titleTxtHit3.getText().toString());
						}
					}
				}
			});
			allTxtValid.add(txtinput3);
			// birthday
			date_bridhtdate[tagIDforGuestInformation] = "";
			final EditText editText1 = (EditText)contactBookLayout.findViewById(R.id.editText1);
			ImageView Image_btn = (ImageView)contactBookLayout.findViewById(R.id.imageView1);
			// The icon and the text field each open a picker. Both record this traveller's index
			// in date_bridhtdate_potition first, so the shared date fields and slot update the
			// right traveller.
			Image_btn.setOnClickListener(new View.OnClickListener() {
				final int tagIDforGuestInformation2 = tagIDforGuestInformation1;
				@Override
				public void onClick(View v) {
					date_bridhtdate_potition = tagIDforGuestInformation2;
					DatePickerDialog datepicker = new DatePickerDialog(Insuran_InformationData.this, AlertDialog.THEME_HOLO_LIGHT, datePickerListener,year, month, day
					);
					// Limits the picker to dates between 75 years ago and one year ago, both on
					// today's month and day; someone born less than a year ago cannot be picked.
					Calendar cal = Calendar.getInstance();
					Calendar cal_days_ago = Calendar.getInstance();
					int year = cal.get(Calendar.YEAR);
					int month = cal.get(Calendar.MONTH);
					int day = cal.get(Calendar.DAY_OF_MONTH);
					cal_days_ago.set(Calendar.MONTH, month);
					cal_days_ago.set(Calendar.DAY_OF_MONTH, day);
					cal_days_ago.set(Calendar.YEAR, year - 75);
					datepicker.getDatePicker().setMinDate(cal_days_ago.getTimeInMillis());
					cal_days_ago.set(Calendar.MONTH, month);
					cal_days_ago.set(Calendar.DAY_OF_MONTH, day);
					cal_days_ago.set(Calendar.YEAR, year -1);
					datepicker.getDatePicker().setMaxDate(cal_days_ago.getTimeInMillis());
					datepicker.show();

				}

				private android.app.DatePickerDialog.OnDateSetListener datePickerListener 
				= new android.app.DatePickerDialog.OnDateSetListener() {
					// when dialog box is closed, below method will be called.
					@Override
					public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
						String todayAsString = "";
						String todayAsStringS = "";
						// These assign the activity fields, not the locals of onClick, so the next
						// picker opens on this date.
						year = selectedYear;
						month = selectedMonth;
						day = selectedDay;
						Calendar c = new GregorianCalendar(year, month, day);
						DateFormat.getDateInstance(DateFormat.MEDIUM);
						try {
							// Two forms are kept: "EE dd MMM yyyy" for display and "yyyy-MM-dd"
							// for the Birthday1 key sent to the server.
							todayAsString = new SimpleDateFormat("EE dd MMM yyyy").format(c.getTime());
							todayAsStringS = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
						} catch (Exception e) {
							e.printStackTrace();
						}
						date_bridhtdate[date_bridhtdate_potition]  = todayAsString;
						Hotel_Debug.out("todayAsString:: "+todayAsString);
						Hotel_Debug.out("todayAsStringStodayAsStringS:: "+todayAsStringS);
						editText1.setText(date_bridhtdate[date_bridhtdate_potition]);
						updateDataInFormation(TAG_birthday,  tagIDforGuestInformation2, todayAsString);
						// Birthday1 is the value packBookingInformationForGuest checks and sends;
						// a traveller without it stops the submission.
						updateDataInFormation(TAG_birthday1,  tagIDforGuestInformation2, todayAsStringS);
					}
				};
			});
			final int tagIDforGuestInformation2 = tagIDforGuestInformation;
			// The birthday text field opens the picker on focus instead of taking typed input, and
			// hides the keyboard on every focus change.
			editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				hidekeyboard();
				if (hasFocus)
				{
					date_bridhtdate_potition = tagIDforGuestInformation2;
					DatePickerDialog datepicker = new DatePickerDialog(Insuran_InformationData.this, datePickerListener,year, month, day
					);
					Calendar cal = Calendar.getInstance();
					Calendar cal_days_ago = Calendar.getInstance();
					int year = cal.get(Calendar.YEAR);
					int month = cal.get(Calendar.MONTH);
					int day = cal.get(Calendar.DAY_OF_MONTH);
					cal_days_ago.set(Calendar.MONTH, month);
					cal_days_ago.set(Calendar.DAY_OF_MONTH, day);
					cal_days_ago.set(Calendar.YEAR, year - 75);
					datepicker.getDatePicker().setMinDate(cal_days_ago.getTimeInMillis());
					cal_days_ago.set(Calendar.MONTH, month);
					cal_days_ago.set(Calendar.DAY_OF_MONTH, day);
					cal_days_ago.set(Calendar.YEAR, year -1);
					datepicker.getDatePicker().setMaxDate(cal_days_ago.getTimeInMillis());
					datepicker.show();
				}
				else
				{
					hidekeyboard();
				}
			}

				private android.app.DatePickerDialog.OnDateSetListener datePickerListener   = new android.app.DatePickerDialog.OnDateSetListener() {
								// when dialog box is closed, below method will be called.
					@Override
				public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
						String todayAsString = "";
						String todayAsStringS = "";
								year = selectedYear;
								month = selectedMonth;
								day = selectedDay;
								Calendar c = new GregorianCalendar(year, month, day);
								DateFormat.getDateInstance(DateFormat.MEDIUM);
								try {
									todayAsString = new SimpleDateFormat("EE dd MMM yyyy").format(c.getTime());
									todayAsStringS = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
								} catch (Exception e) {
									e.printStackTrace();
								}
							date_bridhtdate[date_bridhtdate_potition]  = todayAsString;
						Hotel_Debug.out("todayAsString:: "+todayAsString);
						Hotel_Debug.out("todayAsStringStodayAsStringS:: "+todayAsStringS);
						editText1.setText(date_bridhtdate[date_bridhtdate_potition]);
						updateDataInFormation(TAG_birthday,  tagIDforGuestInformation2, todayAsString);
						updateDataInFormation(TAG_birthday1,  tagIDforGuestInformation2, todayAsStringS);
									}
						};
					});
			final TextView titleTxtHit4 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit4);
			titleTxtHit4.setText("\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c ");
			titleTxtHit4.setVisibility(View.GONE);
			final FormEditText txtinput4 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput4);
			txtinput4.setHint("\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c ");
			// Phone is validated with PhoneValidator and restored from the traveller's map on
			// rebuild.
			txtinput4.addValidator(new OrValidator("Please input numeric characters only.", new PhoneValidator(null)));
			txtinput4.setInputType(InputType.TYPE_CLASS_PHONE);
			txtinput4.setText((String) tmpData1.get(TAG_PHONE));
			final int tmpPosition5 = tagIDforGuestInformation;
			txtinput4.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
					updateDataInFormation(TAG_PHONE, tmpPosition5, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
											  int arg3) {
				}
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			txtinput4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					titleTxtHit4.setVisibility(View.VISIBLE);
					txtinput4.setHint("");
				}
				else
				{
					titleTxtHit4.setVisibility(View.GONE);
					txtinput4.setHint("\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c ");
				}
			}
		});
			allTxtValid.add(txtinput4);
			final TextView titleTxtHit5 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit5);
			titleTxtHit5.setText("\u0e2d\u0e35\u0e40\u0e21\u0e25 ");
			titleTxtHit5.setVisibility(View.GONE);
			final FormEditText txtinput5 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput5);
			txtinput5.setHint("\u0e2d\u0e35\u0e40\u0e21\u0e25 ");
			// Email is restored from the map but has no validator in the traveller card.
			txtinput5.setText((String) tmpData1.get(TAG_EMAIL));
			txtinput5.setInputType(InputType.TYPE_CLASS_TEXT);
			final int tmpPosition6 = tagIDforGuestInformation;
			txtinput5.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1,
										  int arg2, int arg3) {
					updateDataInFormation(TAG_EMAIL, tmpPosition6, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
											  int arg3) {
				}
				@Override
				public void afterTextChanged(Editable arg0) {
				}
			});
			txtinput5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						titleTxtHit5.setVisibility(View.VISIBLE);
						txtinput5.setHint("");
					} else {
						titleTxtHit5.setVisibility(View.GONE);
						txtinput5.setHint("\u0e2d\u0e35\u0e40\u0e21\u0e25 ");
					}
				}
			});
			allTxtValid.add(txtinput5);

			final TextView titleTxtHit6 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit6);
			titleTxtHit6.setText("\u0e0a\u0e37\u0e48\u0e2d ");
			titleTxtHit6.setVisibility(View.GONE);
			final FormEditText txtinput6 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput6);
			txtinput6.setHint("\u0e0a\u0e37\u0e48\u0e2d ");
			// Beneficiary first and last names get the name validator but no character filter, and
			// they are not restored on rebuild.
			txtinput6.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
			txtinput6.setInputType(InputType.TYPE_CLASS_TEXT);
			final int tmpPosition7 = tagIDforGuestInformation;
			txtinput6.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
					updateDataInFormation(TAG_NAME_Relationship, tmpPosition7, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
				}
				@Override
				public void afterTextChanged(Editable arg0)
				{
				}
			});
			txtinput6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						titleTxtHit6.setVisibility(View.VISIBLE);
						txtinput6.setHint("");
					} else {
						titleTxtHit6.setVisibility(View.GONE);
						txtinput6.setHint("\u0e0a\u0e37\u0e48\u0e2d ");
					}
				}
			});
			allTxtValid.add(txtinput6);
			final TextView titleTxtHit7 = (TextView)contactBookLayout.findViewById(R.id.titleTxtHit7);
			titleTxtHit7.setText("\u0e19\u0e32\u0e21\u0e2a\u0e01\u0e38\u0e25 ");
			titleTxtHit7.setVisibility(View.GONE);
			final FormEditText txtinput7 = (FormEditText)contactBookLayout.findViewById(R.id.txtinput7);
			txtinput7.setHint("\u0e19\u0e32\u0e21\u0e2a\u0e01\u0e38\u0e25 ");
			txtinput7.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
			txtinput7.setInputType(InputType.TYPE_CLASS_TEXT);
			final int tmpPosition8 = tagIDforGuestInformation;
			txtinput7.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
					updateDataInFormation(TAG_LASTNAME_Relationship, tmpPosition8, arg0.toString());
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
				}
				@Override
				public void afterTextChanged(Editable arg0)
				{
				}
			});
			txtinput7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						titleTxtHit7.setVisibility(View.VISIBLE);
						txtinput7.setHint("");
					} else {
						titleTxtHit7.setVisibility(View.GONE);
						txtinput7.setHint("\u0e19\u0e32\u0e21\u0e2a\u0e01\u0e38\u0e25 ");
					}
				}
			});
			allTxtValid.add(txtinput7);
			// The relationship spinner's initial selection stores the first listSS label for this
			// traveller right away.
			Spinner s1 = (Spinner) contactBookLayout.findViewById(R.id.idGetProvince);
			ArrayAdapter<String> adapterSS = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listSS);
			adapterSS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s1.setAdapter(adapterSS);
			final int tmpPosition9 = tagIDforGuestInformation;
			s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
					updateDataInFormation(TAG_Relationship, tmpPosition9 , listSS.get(position));
				}
				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});

			TextView titleLabel1 = (TextView) contactBookLayout.findViewById(R.id.titleLabel1);
			titleLabel1.setText(getString(R.string.Title_Name));

			// Beneficiary title uses the same listsex choices and writes to the BenefitTitle key.
			Spinner spinnerx2 = (Spinner) contactBookLayout.findViewById(R.id.chooseprefix2);
			ArrayAdapter<String> adapterx2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
					listsex);
			adapterx2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerx2.setAdapter(adapterx2);

			final int tmpPosition2x = tagIDforGuestInformation;
			spinnerx2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
					updateDataInFormation(TAG_TITLE_NAME1, tmpPosition2x ,listsex.get(position));
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});
			// The card is appended, so callers that rebuild must clear contact_data_ first, as
			// onStart does.
			contact_data_.addView(contactBookLayout);
			}}

//	BY TAGNAME == DATA All
/*--------------------------------ini Contact Book -----------------------*/
	private void iniContactBook() {
		// Builds the personal contact form in detailscontact from contact 0's values: title
		// spinner, then names, ID number, email, phone and address rows. Each call appends rows,
		// so callers run removeContact first.
		Hotel_Debug.out("TAG_Type2 :: "+TAG_Type);
		HashMap<String, Object> tmpData =(HashMap<String, Object>) ((HashMap<String, Object>)ListDataAllContact.get(0)).get("guest");
		// The title row is preselected from numCopy, not from the stored title.
		detailscontact.addView(createTitleView(getString(R.string.Title_Name), (String) tmpData.get(TAG_TITLE_NAME),TAG_TITLE_NAME ,0 ));
		Hotel_Debug.out("TAG_INPUT"+tmpData.get(TAG_TITLE_NAME));
		detailscontact.addView(createInputTextView(getString(R.string.Name), (String) tmpData.get(TAG_NAME),getString(R.string.Name),InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_NAME,0));
		detailscontact.addView(createInputTextView(getString(R.string.LastName), (String) tmpData.get(TAG_LASTNAME),getString(R.string.LastName),InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_LASTNAME,0));
		// This row has no validator, because createInputTextView adds one only for email, phone,
		// name and last name.
		detailscontact.addView(createInputTextView("\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19", (String) tmpData.get(TAG_ID_card_number_name),"\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19",InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_ID_card_number_name,0));
		detailscontact.addView(createInputTextView(getString(R.string.Email), (String) tmpData.get(TAG_EMAIL),getString(R.string.Email),InputType.TYPE_CLASS_TEXT , "Please enter a valid email address.",TAG_EMAIL,0));
		detailscontact.addView(createInputTextView(getString(R.string.Phone), (String) tmpData.get(TAG_PHONE),getString(R.string.Phone),InputType.TYPE_CLASS_PHONE, "Please input numeric characters only.",TAG_PHONE,0));
		detailscontact.addView(createInputTextView(getString(R.string.Address), (String) tmpData.get(TAG_ARADRESS),getString(R.string.Address) ,  InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "Please input numeric characters only.",TAG_ARADRESS,0));
	}
	/*--------------------------------ini Contact Book -----------------------*/
	private void iniContactBookCompanystyle() {
		// Company variant: company name, tax ID, email, phone and address. The tax ID shares the
		// CardId key with the personal ID number, so switching type keeps whatever was typed.
		HashMap<String, Object> tmpData =(HashMap<String, Object>) ((HashMap<String, Object>)ListDataAllContact.get(0)).get("guest");
		detailscontact.addView(createInputTextView("\u0e0a\u0e37\u0e48\u0e2d\u0e1a\u0e23\u0e34\u0e29\u0e31\u0e17", (String) tmpData.get(TAG_NAME_Company),"\u0e0a\u0e37\u0e48\u0e2d\u0e1a\u0e23\u0e34\u0e29\u0e31\u0e17",InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_NAME_Company,0));
		detailscontact.addView(createInputTextView("\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1c\u0e39\u0e49\u0e40\u0e2a\u0e35\u0e22\u0e20\u0e32\u0e29\u0e35\u0e2d\u0e32\u0e01\u0e23", (String) tmpData.get(TAG_ID_card_number_name),"\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1c\u0e39\u0e49\u0e40\u0e2a\u0e35\u0e22\u0e20\u0e32\u0e29\u0e35\u0e2d\u0e32\u0e01\u0e23",InputType.TYPE_CLASS_TEXT,"Please input alphabet characters only.",TAG_ID_card_number_name,0));
		detailscontact.addView(createInputTextView(getString(R.string.Email), (String) tmpData.get(TAG_EMAIL),getString(R.string.Email),InputType.TYPE_CLASS_TEXT , "Please enter a valid email address.",TAG_EMAIL,0));
		detailscontact.addView(createInputTextView(getString(R.string.Phone), (String) tmpData.get(TAG_PHONE),getString(R.string.Phone),InputType.TYPE_CLASS_PHONE, "Please input numeric characters only.",TAG_PHONE,0));
		detailscontact.addView(createInputTextView(getString(R.string.Address), (String) tmpData.get(TAG_ARADRESS),getString(R.string.Address) , InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,  "Please input numeric characters only.",TAG_ARADRESS,0));

	}
	private void removeContact() {
		// Takes each row's txtinput field out of allTxtValid before dropping the rows; the title
		// row has no such field, so its lookup gives null and removes nothing.
		for (int i = 0; i < detailscontact.getChildCount(); i++) {
			allTxtValid.remove(detailscontact.getChildAt(i).findViewById(R.id.txtinput));
		}
		detailscontact.removeAllViewsInLayout();
	}

	private void CheckProfiles() {
		// Clears every registered field, traveller cards included, so the callers must rebuild
		// both forms after this.
		removeContact();
		allTxtValid.clear();
		// Reads the stored profile and copies title, names, email and mobile number into contact 0
		// and into traveller 0.
		JSONObject profiles = prefs.loadDataJsonObject(this, "PROFILES_DATA");
		profilesModel = new Hotel_ModelProfiles(profiles);
		updateData(TAG_TITLE_NAME, 0 , profilesModel.getTitlename());
		updateData(TAG_NAME, 0, profilesModel.getFirstname());
		updateData(TAG_LASTNAME, 0, profilesModel.getLastname());
		updateData(TAG_EMAIL, 0, profilesModel.getEmail());
		updateData(TAG_PHONE, 0, profilesModel.getMobileNumber());

		updateDataInFormation(TAG_TITLE_NAME, 0 , profilesModel.getTitlename());
		updateDataInFormation(TAG_NAME, 0, profilesModel.getFirstname());
		updateDataInFormation(TAG_LASTNAME, 0, profilesModel.getLastname());
		updateDataInFormation(TAG_EMAIL, 0, profilesModel.getEmail());
		updateDataInFormation(TAG_PHONE, 0, profilesModel.getMobileNumber());
	}

	/**
	 * Builds the title spinner row for contact 0. Valuegetdata and tagID1 are not used; the
	 * preselection comes from numCopy, and the initial selection event stores that title under
	 * TAGNAME.
	 */
	private View createTitleView(String labelText, String Valuegetdata,String TAGNAME,int tagID1) {
		View contactBookLayout = factory.inflate(R.layout.insuran_row_titlename, null);
		TextView titleLabel = (TextView) contactBookLayout.findViewById(R.id.titleLabel);
		titleLabel.setText(labelText);
		Spinner s = (Spinner) contactBookLayout.findViewById(R.id.chooseprefix3);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listsex);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		s.setSelection(numCopy);
		final String tagname = TAGNAME;
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				updateData(tagname, 0 , listsex.get(position));
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		return contactBookLayout;
	}
	/**
	 * Writes one value into contact tagID's guest map. The map is changed in place, so
	 * Insuran_FileConfix, which holds the same list after Submit, sees it too; any index other
	 * than 0 is out of range.
	 */
	private void updateData(String tagname, int tagID, Object data) {
		
		HashMap<String, Object> tmpData =(HashMap<String, Object>) ListDataAllContact.get(tagID);
		HashMap<String, Object> tmpContact =(HashMap<String, Object>) tmpData.get("guest");
		tmpContact.put(tagname, data);
		tmpData.put("guest", tmpContact);
		ListDataAllContact.set(tagID, tmpData);
		Hotel_Debug.out("ListDataAllContacttmpDatatagID: "+tagID);
		Hotel_Debug.out("ListDataAllContacttmpData: "+tmpData);
		Hotel_Debug.out("ListDataAllContact1234: "+ListDataAllContact);
		Hotel_Debug.out(ListDataAllContact);
	}
	/**
	 * Writes one value into traveller tagID's map and sets the entry in both ListTest and
	 * ListDataAllContactData; tagID must be below AmountActorAll.
	 */
	private void updateDataInFormation(String tagname, int tagID , Object data) {
		Hotel_Debug.out(tagname+"  "+tagID+" "+data);
		Hotel_Debug.out("tagname::::: "+tagname+"  "+tagID+" "+data);
		Hotel_Debug.out("ListDataAllContactDataSIZE:: "+ListDataAllContactData.size());
		HashMap<String, Object> tmpData =(HashMap<String, Object>) ListDataAllContactData.get(tagID);
		HashMap<String, Object> tmpContact =(HashMap<String, Object>) tmpData.get("guest");
		tmpContact.put(tagname, data);
		tmpData.put("guest", tmpContact);
		ListTest.set(tagID, tmpData);
		Hotel_Debug.out("ListTestset:: "+ListTest);
		ListDataAllContactData.set(tagID, tmpData);
		Hotel_Debug.out("gettmpDATA:: "+tmpData);
		Hotel_Debug.out("updateDataInFormation:: "+ListDataAllContactData);
		Hotel_Debug.out("tagIDtagID:: "+ListDataAllContactData.get(tagID));
	}

	/**
	 * Reads one key from contact tagID's guest map, or null when the key is absent.
	 */
	private Object getdataContact(String tagname, int tagID) {
		HashMap<String, Object> tmpData =(HashMap<String, Object>) ListDataAllContact.get(tagID);
		HashMap<String, Object> tmpContact =(HashMap<String, Object>) tmpData.get("guest");
		return tmpContact.get(tagname);
	}
	/**
	 * Starts the address chain. It clears and hides the province section, then posts the request
	 * with authentication, language "TH" and the plan's company name. The reply is parsed into
	 * List_GetProvince, and SetSprinProvine then builds the province spinner.
	 */
	public void GetProvinceAPI(Context applicationContext) {
		try {
			int sizedetailscontact_location = detailscontact_location.getChildCount();
			if (sizedetailscontact_location > 0) {
				detailscontact_location.removeAllViews();
				detailscontact_location.setVisibility(View.GONE);
			}
			else {
				detailscontact_location.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
		}
		AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
		String company_name = companyNameS;
		String username = "YOUR_USERNAME"; // Change for your username
		String password = "YOUR_PASSWORD"; // Change for your password
		// The hash is md5 of username, md5 of password and a fixed app string joined together; the
		// password itself is sent too.
		String Md5_password = md5(password);
		String hash = md5(username + Md5_password + "YOUR_APP_ID");
		JSONObject jsonObject1 = null;
		HashMap<String, Object> params1 = new HashMap<String, Object>();
		params1.put("Username", username);
		params1.put("Password", password);
		params1.put("Hash", hash);
		jsonObject1 = new JSONObject(params1);

		// The whole JSON request travels as one form field named "request".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Authentication", jsonObject1);
		params.put("Language", "TH");
		params.put("CompanyName", company_name);
		JSONObject jsonObject2 = null;
		jsonObject2 = new JSONObject(params);
		RequestParams finalParams = new RequestParams();
		finalParams.put("request", jsonObject2);
		AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
		// Each lookup waits up to 120000 ms, which is two minutes, before failing.
		client1.setTimeout(120000);
		client1.post(applicationContext,
				"https://api.partner.example/v2/ThailandLocation/GetProvince", finalParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// The body is decoded as UTF-8 and mapped to GetProvince with Gson.
						String String = new String(responseBody, StandardCharsets.UTF_8);
						Hotel_Debug.out(String);
						GetProvince GetProvinceObj = new Gson().fromJson(String, GetProvince.class);
						List_GetProvince = GetProvinceObj.getOutput();
						SetSprinProvine();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						// Any HTTP failure only shows an "Error" dialog and leaves the province
						// section hidden.
						popup(null, "Error", 0,
								getString(R.string.Done));
					}
				});


	}
	/**
	 * Builds the province spinner with a placeholder at index 0, so item i shows province i-1. For
	 * example, three provinces give a four-entry array.
	 */
	private void  SetSprinProvine  () {
		load_data.setVisibility(View.VISIBLE);
		View contactBookLayout = factory.inflate(R.layout.spinner, null);
		Spinner spinner = (Spinner) contactBookLayout.findViewById(R.id.idGetProvince);
		String[] SPINERTITELEPRIFIX = new String[List_GetProvince.size()+1];
		int provinceIndex = 0;
		for (int i = 0; i <SPINERTITELEPRIFIX.length; i++) {
			if(i == 0){
				SPINERTITELEPRIFIX[i] = "เลือกจังหวัด";
			} else {
				SPINERTITELEPRIFIX[i] = List_GetProvince.get(provinceIndex).getName();
				provinceIndex++;
		}}
		ArrayAdapter PRIFIXarad = new ArrayAdapter(this, R.layout.spinner_layout, R.id.textview, SPINERTITELEPRIFIX);
		spinner.setAdapter(PRIFIXarad);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The picked row is matched to a province by its shown name, not by position.
				// Every province with that name gets its amphur lookup started, and its name and
				// key stored on contact 0.
				TextView tv = (TextView) ((ViewGroup) view).findViewById(R.id.textview);
				for(int i=0; i < List_GetProvince.size(); i++){
					if(List_GetProvince.get(i).getName().equals(tv.getText().toString()) == true){
						load_data.setVisibility(View.VISIBLE);
						GetAmphur(getApplicationContext(), List_GetProvince.get(i).getId() );
						// The name is kept for display and the key (GetProvince1) is what
						// RecieptAddress sends.
						updateData(TAG_GetProvince, 0 , List_GetProvince.get(i).getName());
						updateData(TAG_GetProvince1, 0 , List_GetProvince.get(i).getKey());
					}
				}

				// Picking the placeholder, including the initial selection right after the adapter
				// is set, shows empty amphur, district and zipcode rows and hides the progress
				// row.
				if(tv.getText().toString().equals("เลือกจังหวัด"))
				{
					// placeholder rows until a province is chosen
					String[] SPINERTITELEPRIFIXID = {"\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e40\u0e02\u0e15/\u0e2d\u0e33\u0e40\u0e20\u0e2d",
							"\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e41\u0e02\u0e27\u0e07/\u0e15\u0e33\u0e1a\u0e25",
							"\u0e23\u0e2b\u0e31\u0e2a\u0e44\u0e1b\u0e23\u0e29\u0e13\u0e35\u0e22\u0e4c "};
					View contactBookLayout = factory.inflate(R.layout.insuran_row_text_spiner, null);
					TextView titleLabelname = (TextView) contactBookLayout.findViewById(R.id.titleTxtHit);
					titleLabelname.setText(SPINERTITELEPRIFIXID[0]);
					detailscontact_dataAumper.addView(contactBookLayout);
					View contactBookLayout1 = factory.inflate(R.layout.insuran_row_text_spiner, null);
					titleLabelname = (TextView) contactBookLayout1.findViewById(R.id.titleTxtHit);
					titleLabelname.setText(SPINERTITELEPRIFIXID[1]);
					detailscontact_dataAumper.addView(contactBookLayout1);
					View contactBookLayout2 = factory.inflate(R.layout.insuran_row_text_edite, null);
					titleLabelname = (TextView) contactBookLayout2.findViewById(R.id.titleTxtHit);
					titleLabelname.setText(SPINERTITELEPRIFIXID[2]);
					detailscontact_dataAumper.addView(contactBookLayout2);
					load_data.setVisibility(View.GONE);
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The spinner is added only now, after the listener is attached, and the section becomes
		// visible.
		detailscontact_location.addView(contactBookLayout);
		detailscontact_location.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears and hides the amphur, district and zipcode sections, then asks for the amphurs of
	 * province idid. An earlier choice never leaves stale rows below the new province.
	 */
	public void GetAmphur(Context applicationContext, String idid) {
		try {
			int detailscontact_dataAumper22 = detailscontact_dataAumper.getChildCount();
			if (detailscontact_dataAumper22 > 0) {
				detailscontact_dataAumper.removeAllViews();
				detailscontact_dataAumper.setVisibility(View.GONE);
			}
			else {
				detailscontact_dataAumper.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
		}
		try {
			int sizedetailscontact_GetDistrict = detailscontact_GetDistrict.getChildCount();
			if (sizedetailscontact_GetDistrict > 0) {
				detailscontact_GetDistrict.removeAllViews();
				detailscontact_GetDistrict.setVisibility(View.GONE);
			}else {
				detailscontact_GetDistrict.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
		}
		try {
			int sizedetailscontact_GetZipcode = detailscontact_GetZipcode.getChildCount();
			if (sizedetailscontact_GetZipcode > 0) {
				detailscontact_GetZipcode.removeAllViews();
				detailscontact_GetZipcode.setVisibility(View.GONE);
			}else {
				detailscontact_GetZipcode.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
		}
		AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
		String company_name = companyNameS;
		String username = "YOUR_USERNAME"; // Change for your username
		String password = "YOUR_PASSWORD"; // Change for your password
		String Md5_password = md5(password);
		String hash = md5(username + Md5_password + "YOUR_APP_ID");
		JSONObject jsonObject1 = null;
		HashMap<String, Object> params1 = new HashMap<String, Object>();
		params1.put("Username", username);
		params1.put("Password", password);
		params1.put("Hash", hash);
		jsonObject1 = new JSONObject(params1);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Authentication", jsonObject1);
		params.put("Language", "TH");
		params.put("CompanyName", company_name);
		// ProvinceId carries the id from the picked GetProvince entry.
		params.put("ProvinceId", idid);
		JSONObject jsonObject2 = null;
		jsonObject2 = new JSONObject(params);
		RequestParams finalParams = new RequestParams();
		finalParams.put("request", jsonObject2);
		AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
		client1.setTimeout(120000);
		client1.post(applicationContext, "https://api.partner.example/v2/ThailandLocation/GetAmphur", finalParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

						String String = new String(responseBody, StandardCharsets.UTF_8);
						Hotel_Debug.out("GetInsurancePlanGetInsurancePlan::"+String);
						Hotel_Debug.out(String);
						GetAmphur GetAmphurobj = new Gson().fromJson(String, GetAmphur.class);
						 // The reply replaces the static amphur list before the spinner is built
						 // from it.
						 List_GetAmphur = GetAmphurobj.getOutput();
						SetSprinGetAmphur();

					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						popup(null, "Error", 0,
								getString(R.string.Done));
					}
				});


	}

	/**
	 * Amphur spinner built the same way as the province one: placeholder at index 0, and a chosen
	 * name starts GetDistrict and stores the name and key on contact 0.
	 */
	private void  SetSprinGetAmphur() {
		View contactBookLayout = factory.inflate(R.layout.spinner, null);
		Spinner spinner = (Spinner) contactBookLayout.findViewById(R.id.idGetProvince);
		String[] SPINERTITELEPRIFIX = new String[List_GetAmphur.size()+1];
		int amphurIndex = 0;
		for (int i = 0; i <SPINERTITELEPRIFIX.length; i++) {
			if(i == 0){
				SPINERTITELEPRIFIX[i] = "\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e40\u0e02\u0e15/\u0e2d\u0e33\u0e40\u0e20\u0e2d";
			} else {
				SPINERTITELEPRIFIX[i] = List_GetAmphur.get(amphurIndex).getName();
				amphurIndex++;
		}}
		ArrayAdapter PRIFIXarad = new ArrayAdapter(this, R.layout.spinner_layout, R.id.textview, SPINERTITELEPRIFIX);
		spinner.setAdapter(PRIFIXarad);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected (AdapterView < ? > parent, View view,int position, long id)
			{
				TextView tv = (TextView) ((ViewGroup) view).findViewById(R.id.textview);
				for (int i = 0; i < List_GetAmphur.size(); i++) {
					if (List_GetAmphur.get(i).getName().equals(tv.getText().toString()) == true) {
						load_data.setVisibility(View.VISIBLE);
						GetDistrict(getApplicationContext(), List_GetAmphur.get(i).getId());
						updateData(TAG_GetAmphur, 0, List_GetAmphur.get(i).getName());
						updateData(TAG_GetAmphur1, 0, List_GetAmphur.get(i).getKey());
					}
				}

				// The placeholder adds empty district and zipcode rows and makes the district
				// section visible.
				if (tv.getText().toString().equals("\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e40\u0e02\u0e15/\u0e2d\u0e33\u0e40\u0e20\u0e2d")) {
					// placeholder rows until a district is chosen
					String[] SPINERTITELEPRIFIXID = {"\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e41\u0e02\u0e27\u0e07/\u0e15\u0e33\u0e1a\u0e25",
							"\u0e23\u0e2b\u0e31\u0e2a\u0e44\u0e1b\u0e23\u0e29\u0e13\u0e35\u0e22\u0e4c "};
					View contactBookLayout = factory.inflate(R.layout.insuran_row_text_spiner, null);
					TextView titleLabelname = (TextView) contactBookLayout.findViewById(R.id.titleTxtHit);
					titleLabelname.setText(SPINERTITELEPRIFIXID[0]);
					detailscontact_GetDistrict.addView(contactBookLayout);
					View contactBookLayout2 = factory.inflate(R.layout.insuran_row_text_edite, null);
					titleLabelname = (TextView) contactBookLayout2.findViewById(R.id.titleTxtHit);
					titleLabelname.setText(SPINERTITELEPRIFIXID[1]);
					detailscontact_GetDistrict.addView(contactBookLayout2);
					detailscontact_GetDistrict.setVisibility(View.VISIBLE);
					load_data.setVisibility(View.GONE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		detailscontact_dataAumper.addView(contactBookLayout);
		detailscontact_dataAumper.setVisibility(View.VISIBLE);
	}
	/**
	 * Clears the district and zipcode sections and asks for the districts of amphur idid; the
	 * amphur spinner above is kept.
	 */
	public void GetDistrict(Context applicationContext,String idid) {
		try {
			int sizeGetDistrict = detailscontact_GetDistrict.getChildCount();
			if (sizeGetDistrict > 0) {
				detailscontact_GetDistrict.removeAllViews();
				detailscontact_GetDistrict.setVisibility(View.GONE);
			}  else {
				detailscontact_GetDistrict.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		try {
			int detailscontact_GetZipcode22 = detailscontact_GetZipcode.getChildCount();
			if (detailscontact_GetZipcode22 > 0) {
				detailscontact_GetZipcode.removeAllViews();
				detailscontact_GetZipcode.setVisibility(View.GONE);
			}  else {
				detailscontact_GetZipcode.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
		String company_name = companyNameS;
		String username = "YOUR_USERNAME"; // Change for your username
		String password = "YOUR_PASSWORD"; // Change for your password
		String Md5_password = md5(password);
		String hash = md5(username + Md5_password + "YOUR_APP_ID");
		JSONObject jsonObject1 = null;
		HashMap<String, Object> params1 = new HashMap<String, Object>();
		params1.put("Username", username);
		params1.put("Password", password);
		params1.put("Hash", hash);
		jsonObject1 = new JSONObject(params1);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Authentication", jsonObject1);
		params.put("Language", "TH");
		params.put("AmphurId", idid);
		params.put("CompanyName", company_name);
		JSONObject jsonObject2 = null;
		jsonObject2 = new JSONObject(params);
		RequestParams finalParams = new RequestParams();
		finalParams.put("request", jsonObject2);
		AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
		client1.setTimeout(120000);
		client1.post(applicationContext, "https://api.partner.example/v2/ThailandLocation/GetDistrict", finalParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

						String String = new String(responseBody, StandardCharsets.UTF_8);
						Hotel_Debug.out(String);
						GetDistrict GetDistrictobj = new Gson().fromJson(String, GetDistrict.class);
						 List_GetDistrict = GetDistrictobj.getOutput();
						SetSprinGetDistrict();

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						popup(null, "Error", 0,
								getString(R.string.Done));
					}
				});


	}
	/**
	 * District spinner with a placeholder at index 0; a chosen name starts GetZipcode and stores
	 * the district name and key on contact 0.
	 */
	private void SetSprinGetDistrict() {
		View contactBookLayout = factory.inflate(R.layout.spinner, null);
		Spinner spinner = (Spinner) contactBookLayout.findViewById(R.id.idGetProvince);
		String[] SPINERTITELEPRIFIX = new String[List_GetDistrict.size() + 1];
		int districtIndex = 0;
		for (int i = 0; i < SPINERTITELEPRIFIX.length; i++) {
			if (i == 0) {
				SPINERTITELEPRIFIX[i] = "\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e41\u0e02\u0e27\u0e07/\u0e15\u0e33\u0e1a\u0e25";
			} else {
				SPINERTITELEPRIFIX[i] = List_GetDistrict.get(districtIndex).getName();
				districtIndex++;
			}
			}
		ArrayAdapter PRIFIXarad = new ArrayAdapter(this, R.layout.spinner_layout, R.id.textview, SPINERTITELEPRIFIX);
		spinner.setAdapter(PRIFIXarad);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) ((ViewGroup) view).findViewById(R.id.textview);
				for (int i = 0; i < List_GetDistrict.size(); i++) {
					if (List_GetDistrict.get(i).getName().equals(tv.getText().toString()) == true) {
						load_data.setVisibility(View.VISIBLE);
						GetZipcode(getApplicationContext(), List_GetDistrict.get(i).getId());
						updateData(TAG_GetDistrict, 0, List_GetDistrict.get(i).getName());
						updateData(TAG_GetDistrict1, 0, List_GetDistrict.get(i).getKey());
					}
				}
				String[] SPINERTITELEPRIFIXID = null;

				// The placeholder adds a single empty zipcode row; the loop runs once because the
				// array has length one.
				if (tv.getText().toString().equals("\u0e40\u0e25\u0e37\u0e2d\u0e01 \u0e41\u0e02\u0e27\u0e07/\u0e15\u0e33\u0e1a\u0e25")) {
					String content = "";
					SPINERTITELEPRIFIXID = new String[1];
					for (int i = 0; i < SPINERTITELEPRIFIXID.length; i++) {
						if (i == 0) {
							content = "\u0e23\u0e2b\u0e31\u0e2a\u0e44\u0e1b\u0e23\u0e29\u0e13\u0e35\u0e22\u0e4c ";
							SPINERTITELEPRIFIXID[i] = content;
							View contactBookLayout = factory.inflate(R.layout.insuran_row_text_edite, null);
							final TextView titleLabelname = (TextView) contactBookLayout.findViewById(R.id.titleTxtHit);
							titleLabelname.setText(SPINERTITELEPRIFIXID[0]);
							detailscontact_GetZipcode.addView(contactBookLayout);
							detailscontact_GetZipcode.setVisibility(View.VISIBLE);
							load_data.setVisibility(View.GONE);

						}
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		detailscontact_GetDistrict.addView(contactBookLayout);
		detailscontact_GetDistrict.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the zipcode section and asks for the zipcode of district idid. How the reply is read
	 * decides between a fixed zipcode spinner and a typed zipcode field.
	 */
	public void GetZipcode(Context applicationContext,String idid) {
		try {
			int detailscontact_GetZipcode22 = detailscontact_GetZipcode.getChildCount();
			if (detailscontact_GetZipcode22 > 0) {
				detailscontact_GetZipcode.removeAllViews();
				detailscontact_GetZipcode.setVisibility(View.GONE);
			}  else {
				detailscontact_GetZipcode.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
		String company_name = companyNameS;
		String username = "YOUR_USERNAME"; // Change for your username
		String password = "YOUR_PASSWORD"; // Change for your password
		String Md5_password = md5(password);
		String hash = md5(username + Md5_password + "YOUR_APP_ID");
		JSONObject jsonObject1 = null;
		HashMap<String, Object> params1 = new HashMap<String, Object>();
		params1.put("Username", username);
		params1.put("Password", password);
		params1.put("Hash", hash);
		jsonObject1 = new JSONObject(params1);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Authentication", jsonObject1);
		params.put("Language", "TH");
		params.put("DistrictId", idid);
		params.put("CompanyName", company_name);
		JSONObject jsonObject2 = null;
		jsonObject2 = new JSONObject(params);
		RequestParams finalParams = new RequestParams();
		finalParams.put("request", jsonObject2);
		AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
		client1.setTimeout(120000);
		client1.post(applicationContext, "https://api.partner.example/v2/ThailandLocation/GetZipcode", finalParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

						String String = new String(responseBody, StandardCharsets.UTF_8);
						Hotel_Debug.out(String);
						Hotel_Debug.out(String);
						JSONObject obj;
						try {
							// A reply carrying output.error.message is an error reply; only the
							// "Not found province" message leads to the typed zipcode field, and
							// any other message adds nothing.
							obj = new JSONObject(String);
							JSONObject jObjectSt = obj.getJSONObject("output");
							JSONObject jObjectMassage = jObjectSt.getJSONObject("error");
							String message = jObjectMassage.getString("message");
							if (message.equals("Not found province")) {
								SetSprinGetZipcodeEditetext();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Reaching the catch means the reply has no error object, so it is
							// treated as a normal zipcode result.
							SetSprinGetZipcode(String);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						popup(null, "Error", 0,
								getString(R.string.Done));
					}
				});


	}
	/**
	 * Shows the single zipcode from the reply as a one-item spinner; its initial selection stores
	 * that value under GetZipcode and GetZipcode1 on contact 0 with no tap needed.
	 */
	private void SetSprinGetZipcode(String String) {
		GetZipcode GetDistrictobj = new Gson().fromJson(String, GetZipcode.class);
		View contactBookLayout = factory.inflate(R.layout.spinner, null);
		Spinner spinner = (Spinner) contactBookLayout.findViewById(R.id.idGetProvince);
		String[] SPINERTITELEPRIFIX = { GetDistrictobj.getOutput().getZipcode() };
		ArrayAdapter PRIFIXarad = new ArrayAdapter(this, R.layout.spinner_layout, R.id.textview, SPINERTITELEPRIFIX);
		spinner.setAdapter(PRIFIXarad);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected (AdapterView < ? > parent, View view,int position, long id)
			{
				TextView tv = (TextView) ((ViewGroup) view).findViewById(R.id.textview);
				updateData(TAG_GetZipcode, 0 , tv.getText().toString());
				updateData(TAG_GetZipcode1, 0 , tv.getText().toString());
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		detailscontact_GetZipcode.addView(contactBookLayout);
		load_data.setVisibility(View.GONE);
		detailscontact_GetZipcode.setVisibility(View.VISIBLE);
	}
	/**
	 * Typed zipcode fallback: a numeric field whose changes go to GetZipcode only. It is not added
	 * to allTxtValid, so Submit does not validate it.
	 */
	private void SetSprinGetZipcodeEditetext() {
		String content = "\u0e23\u0e2b\u0e31\u0e2a\u0e44\u0e1b\u0e23\u0e29\u0e13\u0e35\u0e22\u0e4c";
		View contactBookLayout2 = factory.inflate(R.layout.insuran_row_text_edite, null);
		TextView titleLabelname = (TextView) contactBookLayout2.findViewById(R.id.titleTxtHit);
		titleLabelname.setText("\u0e23\u0e2b\u0e31\u0e2a\u0e44\u0e1b\u0e23\u0e29\u0e13\u0e35\u0e22\u0e4c :");
		titleLabelname.setVisibility(View.GONE);
		final FormEditText txtinput = (FormEditText)contactBookLayout2.findViewById(R.id.txtinput);
		txtinput.setText("");
		txtinput.setHint(content);
		txtinput.setInputType(InputType.TYPE_CLASS_NUMBER);
		txtinput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence arg0, int arg1,
									  int arg2, int arg3) {
				updateData(TAG_GetZipcode, 0 , arg0.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}

		});
		txtinput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					titleLabelname.setVisibility(View.VISIBLE);
					txtinput.setHint("");
				}
				else
				{
					titleLabelname.setVisibility(View.GONE);
					txtinput.setHint(content);
				}
			}
		}); detailscontact_GetZipcode.addView(contactBookLayout2);
		load_data.setVisibility(View.GONE);
		detailscontact_GetZipcode.setVisibility(View.VISIBLE);
	}
	/**
	 * Shows a non-cancelable message with one button that only closes it; title and tag are not
	 * used.
	 */
	public void popup(String title, String message, final int tag,
	                  String ok) {
	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	dialog.setCancelable(false);
	dialog.setMessage(message);
	dialog.setPositiveButton(ok,
	new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog,
	int which) {
	}
	
	});
	dialog.show();
	}

	/**
	 * Returns the MD5 digest as lowercase hex, two characters per byte, 32 in all; when MD5 is
	 * unavailable it returns "".
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0, c = bytes.length; i < c; i++) {
				// Masking with 0xFF makes negative bytes positive. For example, byte -1 becomes
				// "ff", and a byte of 10 becomes "a", which the loop pads to "0a".
				String st = Integer.toHexString(bytes[i] & 0xFF);
				while (st.length() < 2) {
					st = "0" + st;
				}
				sb.append(st);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Opens Insuran_InformationDataDetail once allocation succeeds. The intent is built in
	 * onPreExecute and started from doInBackground, and a separate thread dismisses the HUD one
	 * second after that.
	 */
	private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

		Intent intent;
		@Override
		protected void onPreExecute() {

            intent = new Intent(Insuran_InformationData.this,
                    Insuran_InformationDataDetail.class);
		}

		@Override
		protected void onPostExecute(Void result) {

			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
					}
					mProgressHUD.dismiss();
				}
			}).start();
		}

	

		@Override
		protected Void doInBackground(JSONObject... params) {
			startActivity(intent);
			return null;
		}
	}

	/**
	 * Builds and posts the allocation request. The guest list comes from Insuran_FileConfix, and
	 * trip days, destination and return date come from the travel type. Prices, plan fields and
	 * the receipt address come from the selected plan and contact 0.
	 */
	public void SeachInsuranAllocateInsurance(final Context ctx) {
		ArrayList<HashMap<String, Object>> finalGuest = packBookingInformationForGuest(Insuran_FileConfix.ListDataAllContactData);
		// A shorter list means packBookingInformationForGuest stopped at a traveller without a
		// birthday; it has already dismissed the HUD and shown a toast, so nothing is sent.
		if (finalGuest.size() < Insuran_FileConfix.ListDataAllContactData.size()) {
			return;
		}
		Hotel_Debug.out("packGuestContactS:: "+finalGuest);
		Hotel_Debug.out("Insuran_FileConfix:: "+Insuran_FileConfix.ListDataAllContactData);
		// For type "R" the day count is AmountDate+1, so a 6 day gap becomes 7 days. For other
		// types it is the number of days in the current year, 365 or 366.
		if (globalvariable.typeTravel.equals("R")) {
			globalvariable.AmountDateAll  = globalvariable.AmountDate+1;
		}else{
			Calendar currentCalendar = Calendar.getInstance();
			int currentYear = currentCalendar.get(Calendar.YEAR);
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR,currentYear);
			globalvariable.AmountDateAll  = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		String destinationType = null;
		// Type "O" sends a fixed country id; type "R" takes the destination type and id from the
		// selected location's table_slug and id.
		if (globalvariable.typeTravel.equals("O")) {
			destinationType="country";
			Hotel_Debug.out("WORLDWIDE");
		}else if (globalvariable.typeTravel.equals("R")) {
			try {
				Hotel_Debug.out("TRIP");
				destinationType=(String) globalvariable.SelectedLocation_In.get("table_slug");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String destination = null;
			if (globalvariable.typeTravel.equals("O")) {
				destination="181";
				Hotel_Debug.out("WORLDWIDE");
		}else if (globalvariable.typeTravel.equals("R")) {
				try {
					Hotel_Debug.out("TRIP");
					destination=(String) globalvariable.SelectedLocation_In.get("id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
		AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
		String username = "YOUR_USERNAME"; // Change for your username
		String password = "YOUR_PASSWORD"; // Change for your password
		String Md5_password = md5(password);
		String hash = md5(username + Md5_password + "YOUR_APP_ID");
        JSONObject bAuthentication = null;
        HashMap<String, Object> Authentication = new HashMap<String, Object>();
        Authentication.put("Username", username);
        Authentication.put("Password", password);
        Authentication.put("Hash", hash);
        bAuthentication = new JSONObject(Authentication);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Authentication", bAuthentication);
        JSONObject jsonObject3 = null;
		HashMap<String, Object> Destination1= new HashMap<String, Object>();
        // The destination type picks the id key: country gives CountryId, city gives CityId, and
        // area or anything else gives AreaId.
        if(destinationType.equals("country")) {
            Destination1.put("CountryId",destination);
        }else if(destinationType.equals("city")){
            Destination1.put("CityId",destination);
        }else if(destinationType.equals("area")){
            Destination1.put("AreaId",destination);
        }else{
            Destination1.put("AreaId",destination);
        }
        String DepartDate = Hotel_DateUtilities.formatDateDisplay(
				"yyyy-MM-dd", globalvariable.DateCheckin);
		String ReturnDate;
		String DepartDate1 = Hotel_DateUtilities.formatDateDisplay(
				"yyyy-MM-dd", globalvariable.DateCheckin);
		String ReturnDate1 = Hotel_DateUtilities.formatDateDisplay(
				"yyyy-MM-dd", globalvariable.DateCheckOut);
		Hotel_Debug.out(DepartDate1);
		Hotel_Debug.out(ReturnDate1);
		// Type "R" returns on DateCheckOut; other types return on the same day and month a year
		// after check-in. GregorianCalendar is lenient, so a 29 February start rolls over to 1
		// March.
		if (globalvariable.typeTravel.equals("R")) {
			ReturnDate = Hotel_DateUtilities.formatDateDisplay(
					"yyyy-MM-dd", globalvariable.DateCheckOut);
			}else{
			Calendar now = (Calendar) globalvariable.DateCheckin.clone();
			int year = now.get( Calendar.YEAR )+1;
			int month = now.get( Calendar.MONTH );
			int day = now.get( Calendar.DAY_OF_MONTH );
			GregorianCalendar dateObject = new GregorianCalendar( year, month, day );
			SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			ReturnDate = simpleDateformat.format(dateObject.getTime());
			}
		params.put("Destination", Destination1);
		params.put("Language", "TH");
		params.put("TypeTravel", globalvariable.typeTravel);
		params.put("DepartDate", DepartDate);
		params.put("ReturnDate", ReturnDate);
		params.put("Currency", "THB");
		double dueouttax;
		double standprice = 0;
		double Due = 0;
		standprice = 0;
		String PlanCodeAnnual = "";
		String PlanId = "";
		String PriceType  = "";
		String Priceouttax  = "";
		String PlanName  = "";

			try {
				// Price is parsed with commas removed. For example, "1,250.00" for three
				// travellers gives Due = 3750.0.
				standprice = getPriceToday(insurancePlan.getJSONObject(globalvariable.position).getString("price"));
				Due = globalvariable.AmountActorAll * standprice ;
				companyNameS = insurancePlan.getJSONObject(globalvariable.position).getString("companyName");
				PlanName = insurancePlan.getJSONObject(globalvariable.position).getString("planName");
				PriceType = insurancePlan.getJSONObject(globalvariable.position).getString("priceType");
				Priceouttax = insurancePlan.getJSONObject(globalvariable.position).getString("priceouttax");
				PlanCodeAnnual =  insurancePlan.getJSONObject(globalvariable.position).getString("planCodeAnnual");
				PlanId =  insurancePlan.getJSONObject(globalvariable.position).getString("planId");
				params.put("TermAndConditions", insurancePlan.getJSONObject(globalvariable.position).getJSONArray("termsAndConditions"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		// For priceouttax, commas are removed and any space becomes a decimal point before
		// parsing. For example, "2,140.00" gives 2140.0, and two travellers make dueouttax 4280.0.
		String strstandprice = Priceouttax.replace(",", "");
		double valuestandprice;
		try {
			valuestandprice = Double.parseDouble(strstandprice.replaceAll(" ", "."));
		} catch (NumberFormatException e) {
			// If priceouttax cannot be parsed, nothing is sent: the HUD is dismissed and an error
			// dialog is shown.
			mProgressHUD.dismiss();
			popup(null, "Error", 0, getString(R.string.Done));
			return;
		}
		dueouttax = globalvariable.AmountActorAll * valuestandprice;
		// set parameter
		Hotel_Debug.out("companyNamecompanyNameS: "+companyNameS);
		Hotel_Debug.out("companyNamepriceSS: "+Due);
		Hotel_Debug.out("companyNamepriceS: "+standprice);
		Hotel_Debug.out("companyNameDueouttax: "+dueouttax);
		Hotel_Debug.out("companyNamePriceouttax: "+Priceouttax);
		Hotel_Debug.out("companyNamePlanCodeAnnual: "+PlanCodeAnnual);
		Hotel_Debug.out("companyNameNumberOfGuest: "+globalvariable.AmountActorAll);
		Hotel_Debug.out("companyNameCheckbox: "+statusTransport);
		params.put("NumberOfGuest", Integer.valueOf(globalvariable.AmountActorAll));
		params.put("PlanId", PlanId);
		params.put("PlanName", PlanName);
		params.put("CompanyName", companyNameS);
		params.put("Due", Due);
		params.put("Dueouttax", dueouttax);
		params.put("Priceouttax", Priceouttax);
		params.put("Price", standprice);
		// The transport check box state is sent as a boolean DeliveryType.
		params.put("DeliveryType", statusTransport);
		params.put("PriceType", PriceType);
		params.put("PlanCodeAnnual", PlanCodeAnnual);
        // Contacts carries the packed traveller maps, one per traveller in card order.
        params.put("Contacts", finalGuest);
        Hotel_Debug.out("DueDueDue:: "+Due);
        Hotel_Debug.out("Dueouttax:: "+dueouttax);
        // The receipt address is taken from contact 0 as published by Submit, so it reflects every
        // edit made before the tap.
        HashMap<String, Object> tmpDATA =(HashMap<String, Object>)Insuran_FileConfix.ListDataAllContact.get(0);
        HashMap<String, Object> tmpContact =(HashMap<String, Object>) tmpDATA.get("guest");
        Hotel_Debug.out("tmpDataSSSS:: "+tmpDATA);
        Hotel_Debug.out("tmpContactSS:: "+tmpContact);
		HashMap<String, Object> authenRecieptAddress= new HashMap<String, Object>();
		Hotel_Debug.out("TAG_Type3 :: "+TAG_Type);
		Hotel_Debug.out("TAG_TypeTAG_Type::"+tmpContact.get(TAG_Type).toString());
		// A personal receipt sends title, names, CardId, a fixed Birthday value, email, phone and
		// address. A company receipt sends CompanyName, TaxId, email, phone and address.
		if(tmpContact.get(TAG_Type).equals("personal")){
			authenRecieptAddress.put("Type", "personal");
			authenRecieptAddress.put("Title", (String) tmpContact.get(TAG_TITLE_NAME));
			authenRecieptAddress.put("Firstname", (String) tmpContact.get(TAG_NAME));
			authenRecieptAddress.put("Lastname", (String) tmpContact.get(TAG_LASTNAME));
			authenRecieptAddress.put("CardId", (String) tmpContact.get(TAG_ID_card_number_name));
			authenRecieptAddress.put("Birthday", "2000-08-11");
			authenRecieptAddress.put("Email", (String) tmpContact.get(TAG_EMAIL));
			authenRecieptAddress.put("Telephone", (String) tmpContact.get(TAG_PHONE));
			authenRecieptAddress.put("Address", (String) tmpContact.get(TAG_ARADRESS));
		}else if(tmpContact.get(TAG_Type).equals("company")){
			Hotel_Debug.out("Compaynyname :: "+tmpContact.get(TAG_NAME_Company).toString());
			Hotel_Debug.out("TaxId :: "+tmpContact.get(TAG_ID_card_number_name).toString());
			authenRecieptAddress.put("Type", "company");
			authenRecieptAddress.put("CompanyName", (String)tmpContact.get(TAG_NAME_Company));
			authenRecieptAddress.put("TaxId", (String) tmpContact.get(TAG_ID_card_number_name));
			authenRecieptAddress.put("Email", (String) tmpContact.get(TAG_EMAIL));
			authenRecieptAddress.put("Telephone", (String) tmpContact.get(TAG_PHONE));
			authenRecieptAddress.put("Address", (String) tmpContact.get(TAG_ARADRESS));
		}
		// The location fields send the keys stored from each spinner (District1, Amphur1,
		// Province1), but the zipcode comes from GetZipcode, which both the spinner and the typed
		// field fill.
		authenRecieptAddress.put("District", (String) tmpContact.get(TAG_GetDistrict1));
		authenRecieptAddress.put("Amphur", (String) tmpContact.get(TAG_GetAmphur1));
		authenRecieptAddress.put("Province", (String) tmpContact.get(TAG_GetProvince1));
		authenRecieptAddress.put("Zipcode", (String) tmpContact.get(TAG_GetZipcode));
		authenRecieptAddress.put("Airline", (String) tmpContact.get(TAG_NAME_Flight));
		Hotel_Debug.out("authenRecieptAddress:: "+authenRecieptAddress);
		JSONObject MyInformationJson = new JSONObject(authenRecieptAddress);
		params.put("RecieptAddress", MyInformationJson);
		// Nested maps and the term array become one JSON object posted in the "request" field.
		jsonObject3 = new JSONObject(params);
		RequestParams finalParams = new RequestParams();
		finalParams.put("request", jsonObject3);

		AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
		client1.setTimeout(120000);
		String UrlImageGet = "https://api.partner.example/v2/Insurance/AllocateInsurance";
		client1.post(ctx, UrlImageGet, finalParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						String String = new String(responseBody, StandardCharsets.UTF_8);
						Hotel_Debug.out("testallocatetestallocate:: "+String);
						JSONObject obj;
						// An output.error.message in the reply means failure. One specific message
						// shows its description, and any other message is shown as is; the HUD is
						// dismissed in both cases.
						try {
							obj = new JSONObject(String);
							JSONObject jObjectSt = obj.getJSONObject("output");
							JSONObject jObjectMassage = jObjectSt.getJSONObject("error");
							String message = jObjectMassage.getString("message");
							if (message.equals("Allocate Dhipaya is not valid")) {
								String description = jObjectMassage.getString("description");
								popup(null, description, 0,
										getString(R.string.Done));
								mProgressHUD.dismiss();
							} else {
								popup(null, message, 0,
										getString(R.string.Done));
								mProgressHUD.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						// No error object means success: the reservation id is stored in
						// Insuran_FileConfix before ToNextView opens the screen that can read it.
						InsuranRavnId GetAreaObj = new Gson().fromJson(String, InsuranRavnId.class);
						Insuran_FileConfix.mainIdRSVN = GetAreaObj.getOutput().getInsuranceRsvnId();
							Hotel_Debug.out(String);
							new ToNextView().execute();
							Hotel_Debug.out("TESTOUTPUTERROR : notERROR");
							Hotel_Debug.out("TESTOUTPUTERROR : catch");
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						popup(null, "Error", 0,
								getString(R.string.Done));
						mProgressHUD.dismiss();
					}
				});
	}

	/**
	 * Strips commas and parses, so "1,250.50" gives 1250.5; text that is not a number throws
	 * NumberFormatException.
	 */
	public Double getPriceToday(String price){
		Double screenInches = 0.0;
		screenInches = Double.parseDouble(price.replace(",", ""));
		return screenInches;
	}

	/**
	 * Turns each traveller map into the flat request form, mapping ID type to CardId or PassportNo
	 * with Nationality and the relationship label to a value. It stops at the first traveller with
	 * no Birthday1, so the caller can spot the missing date by the shorter list.
	 */
	public ArrayList<HashMap<String, Object>> packBookingInformationForGuest(ArrayList<Object> containerForRoomGuest) {

		ArrayList<HashMap<String, Object>> finalGuestInformation = new ArrayList<HashMap<String, Object>>();
		String Nationality = "";
		for (int p = 0; p < containerForRoomGuest.size(); p++) {
			HashMap<String, Object> tmpData = (HashMap<String, Object>) containerForRoomGuest.get(p);
			HashMap<String, Object> tmpContact = (HashMap<String, Object>) tmpData.get("guest");
			HashMap<String, Object> conTactData = new HashMap<String, Object>();
			// set
			conTactData.put("Title", tmpContact.get(TAG_TITLE_NAME));
			Hotel_Debug.out("TAG_TITLE_NAMETAG_TITLE_NAME:: "+tmpContact.get(TAG_TITLE_NAME));
			conTactData.put("Firstname", tmpContact.get(TAG_NAME));
			conTactData.put("Lastname", tmpContact.get(TAG_LASTNAME));

			String CardId ="";
			String PassportNo ="";
			// Only the label written for the first ID radio button counts as an ID card, giving
			// "thai"; any other TypeCad value, including the empty seed, puts the number in
			// PassportNo with "other".
			if(tmpContact.get(TAG_Type_Cads).equals("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e1b\u0e23\u0e30\u0e0a\u0e32\u0e0a\u0e19")){
				 CardId = (String) tmpContact.get(TAG_ID_card_number_name);
				 Nationality = "thai";
				}else {
				 PassportNo = (String) tmpContact.get(TAG_ID_card_number_name);
					Nationality = "other";
			}
			// The seed value is the same empty literal, so an untouched birthday matches; the HUD
			// is dismissed, a toast shown, and the loop ends before this traveller is added.
			if(tmpContact.get(TAG_birthday1) == ""){
				mProgressHUD.dismiss();
				String erro = getString(R.string.Date_for_birth_is_invalid);
				Toast.makeText(getApplicationContext(),erro, Toast.LENGTH_LONG).show();
				break;
			}
			conTactData.put("Nationality", Nationality);
			conTactData.put("CardId", CardId);
			conTactData.put("PassportNo", PassportNo);
			conTactData.put("Birthday", tmpContact.get(TAG_birthday1));
			Hotel_Debug.out("TAG_birthday1::: "+TAG_birthday1);
			conTactData.put("Email", tmpContact.get(TAG_EMAIL));
			conTactData.put("Telephone", tmpContact.get(TAG_PHONE));
			conTactData.put("BenefitTitle", tmpContact.get(TAG_TITLE_NAME1));
			conTactData.put("BenefitFirstname", tmpContact.get(TAG_NAME_Relationship));
			conTactData.put("BenefitLastname", tmpContact.get(TAG_LASTNAME_Relationship));
			String BenefitRelationS ="";
			// Labels map to "parent", "sibling", "relative" or "other"; the unspecified label and
			// anything unmatched send a single space.
			if (tmpContact.get(TAG_Relationship).equals("ไม่ระบุ")){
				BenefitRelationS  = " ";
			}else if (tmpContact.get(TAG_Relationship).equals("พ่อแม่")){
				BenefitRelationS  = "parent";
			}else if (tmpContact.get(TAG_Relationship).equals("พี่-น้อง")){
				BenefitRelationS  = "sibling";
			}else if (tmpContact.get(TAG_Relationship).equals("\u0e0d\u0e32\u0e15\u0e34\u0e1e\u0e35\u0e48\u0e19\u0e49\u0e2d\u0e07")){
				BenefitRelationS  = "relative";
			}else if (tmpContact.get(TAG_Relationship).equals("\u0e2d\u0e37\u0e48\u0e19\u0e46")){
				BenefitRelationS  = "other";
			}else{
				BenefitRelationS  = " ";
			}
			conTactData.put("BenefitRelation", BenefitRelationS);
			Hotel_Debug.out("conTactData:: "+conTactData);
			finalGuestInformation.add(conTactData);
		}
		return finalGuestInformation;
	}


	/**
	 * The HUD passes this activity as its cancel listener; nothing happens on cancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}
}

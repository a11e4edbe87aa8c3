/*
 * Shows the second step of a ticket booking: it reads the chosen attraction from saved JSON and
 * from static booking fields, then fills a header with country, date, image and title. It also
 * builds a price table per passenger type and a read-only list of the contact details entered
 * earlier. onCreate builds every view in order and then calls step_two, which adds the contact
 * rows and a consent checkbox; that checkbox writes the shared accect flag. The Next button reads
 * the flag: when set, it records the product as a ticket and opens the payment method screen,
 * otherwise it shows a dialog asking for acceptance. Prices go through RateCurency.change with the
 * ticket currency and are labelled with the hotel currency unit.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The tab listener callbacks are empty. Booking data comes from singletons and from static fields
 * of Hotel_FileConfix_GetHotelsAvailable, which other screens also read and write.
 */
public class Ticket_booking_step2 extends android.support.v4.app.FragmentActivity implements
		android.app.ActionBar.TabListener {
	private final static int REQUEST_CODE = 90;
	private TextView NameTextView ;
	private TextView country;
	private TextView date;
	private TicketdetailAvailable Detail;
	private ImageView IMstep2;
	private ImageView IMstep1;
	private ImageView IMstep3;
	private TextView tv3;
	private TextView tv2;
	private TextView tv1;
	private TextView name;
	private LayoutInflater factory;
	private View myTableContectView;
	private LinearLayout fillview ;
	private Spinner spinner;
	private LinearLayout spinner1;
	private LinearLayout position3;
	private LinearLayout position2;
	private LinearLayout position1;
	private LinearLayout table_contactdetail;
	private RelativeLayout table_pricedetail;
	private LinearLayout dropdownView;
	private LinearLayout detailscontact;
	private LinearLayout contact;
	private Button Next;
	private Ticket_Global global_Ticket ;
	private Hotel_Global globalvariableHotel;
	private RelativeLayout layoutA;
	private RelativeLayout layoutC;
	private RelativeLayout layoutS;
	private LinearLayout term_and_condition;
	private TextView Terms_and_Conditions;
	private TextView textCOT;
	private ImageView Image;
	private String img;
	private ImageView flag;
	private TicketAvailable Ticketdata;
	private ImageView countryButton;
	private ImageView dropdown;
	private Toolbar toolbar;
	private String senior ;
	private String adult ;
	private String child ;
	
	private String TAG_TITLE_NAME = "Title_Name";
	private String TAG_NAME = "Name";
	private String TAG_LASTNAME = "LastName";
	private String TAG_EMAIL = "Email";
	private String TAG_CONFRIMEMAIL = "Emailconfrim";
	private String TAG_PHONE = "Phone";
	private String TAG_COT = "Country_of_passport";
	private String TAG_BIRTH = "Dateforbirth";
	private String TAG_TICK = "Tick";
	/**
	 * Consent flag, false until a consent checkbox is ticked. Each checkbox builder starts its box
	 * from this value and writes changes back, and the Next listener only moves on while it is
	 * true.
	 */
	private Boolean accect = false;

	@Override
	protected void attachBaseContext(Context base) {

		// The base context goes through LocaleHelper.onAttach with "en" before the activity uses
		// it, so later resource lookups use the context it returns.
		super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so the window is created with it.
		setTheme(R.style.MyNoActionBarShadowTheme);	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_booking_stap1);
		getActionBar();
		// global_Ticket must be assigned here, before the flag, the currency conversions and the
		// non-deals branch read it.
		global_Ticket = Ticket_Global.getInstance();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setSplitBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ffffff")));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar()
				.setTitle(
						Html.fromHtml("<font style='normal' color='#ffffff'>"
								+ getString(R.string.Confirm_Booking)
								+ "</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		setSupportActionBar(toolbar);
		globalvariableHotel = Hotel_Global.getInstance();
		// Kept in a field because the row builders used by step_two inflate through it, so it must
		// be set before step_two runs.
		factory = (LayoutInflater) this
				.getSystemService(CMApplication.getContext().LAYOUT_INFLATER_SERVICE);
		// Fill data to the table and and add to the layout
		fillview = (LinearLayout) findViewById(R.id.heard);
		table_contactdetail = (LinearLayout) findViewById(R.id.table_contactdetail);
		table_pricedetail = (RelativeLayout) findViewById(R.id.table_pricedetail);
		
		View view = getLayoutInflater().inflate(R.layout.ticket_header_view,
				null);

		fillview.addView(view);
		View tvBL = getLayoutInflater().inflate(
				R.layout.ticket_table_price_detail, null);
		table_pricedetail.addView(tvBL);
		myTableContectView = getLayoutInflater().inflate(
				R.layout.table_gray, null);
		// This and detailscontact below refer to the same container inside the contact table. It
		// is cleared near the end of onCreate and then filled by step_two.
		dropdownView = (LinearLayout) myTableContectView
				.findViewById(R.id.dropdownView);
		table_contactdetail.addView(myTableContectView);
		

		Next = (Button) findViewById(R.id.Next);
		// Next starts dimmed, but its click listener is still active and decides by checking
		// accect.
		Next.setAlpha(0.5f);
		Image = (ImageView) findViewById(R.id.Image);
		name = (TextView) findViewById(R.id.name);
		country = (TextView) findViewById(R.id.country);
		date = (TextView) findViewById(R.id.date);

		// CodeCountry is passed directly as a drawable resource id for the flag.
		flag = (ImageView) view.findViewById(R.id.flag);
		// image country
		flag.setImageResource(global_Ticket.CodeCountry);

		SharedPreferences st2 = getSharedPreferences("TicketdetailAvailable",
				MODE_PRIVATE);
		// Reads the attraction detail saved as JSON, with "" as the default when nothing was
		// stored.
		String str2 = st2.getString("databaseTicketdetailAvailable", "");
		Gson gson2 = new Gson();
		Detail = gson2.fromJson(str2, TicketdetailAvailable.class);

		// Deals-search path: country, date and image come from the static deals fields; the else
		// branch takes them from Ticket_Global instead.
		if (Hotel_FileConfix_GetHotelsAvailable.searchFormTicketDeals == true) {
			country.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDealscountryName);
			date.setText(Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch);
			// Both branches copy the shown date into TicketDestiantionDate, so later steps read
			// the date from one field whichever path was taken.
			Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDate = Hotel_FileConfix_GetHotelsAvailable.TicketDateSearch;
			img = Hotel_FileConfix_GetHotelsAvailable.TicketDealsUrl;
		} else {
			SharedPreferences st = getSharedPreferences("TicketAvailable",
					MODE_PRIVATE);

			String str = st.getString("databaseTicketAvailable", "");
			Hotel_Debug.out("str2str2" + str);
			Gson gson = new Gson();
			Ticketdata = gson.fromJson(str, TicketAvailable.class);
			country.setText(global_Ticket.CountryName);
			date.setText(global_Ticket.date);
			Hotel_FileConfix_GetHotelsAvailable.TicketDestiantionDate = global_Ticket.date;
			img = global_Ticket.image;
		}
		// The title is read without a check, so a TicketdetailAvailable must already be stored
		// before this screen opens.
		name.setText(Detail.getAttraction().getTitle());

		detailscontact = (LinearLayout) myTableContectView
				.findViewById(R.id.dropdownView);

		// step 1
		position1 = (LinearLayout) findViewById(R.id.position1);
		// step 2
		position2 = (LinearLayout) findViewById(R.id.position2);
		// step3
		position3 = (LinearLayout) findViewById(R.id.position3);
		// IMG tv
		tv3 = (TextView) findViewById(R.id.step3);
		tv2 = (TextView) findViewById(R.id.step2);
		tv1 = (TextView) findViewById(R.id.step1);
		// IMG
		IMstep1 = (ImageView) findViewById(R.id.IMStep1);
		// Step indicator: step 1 shows a check mark and is dimmed, while step 2 is drawn at full
		// opacity as the current step.
		IMstep1.setImageResource(R.drawable.checked);
		tv1.setText(getString(R.string.Your_Details));
		position1.setAlpha(0.5f);
		position2.setAlpha(1f);

		// IMG 2
		IMstep2 = (ImageView) findViewById(R.id.IMStep2);
		IMstep2.setImageResource(R.drawable.ticket_step2);
		tv2.setText(getString(R.string.Confirm_Booking));

		// IMG 3
		IMstep3 = (ImageView) findViewById(R.id.IMStep3);
		IMstep3.setImageResource(R.drawable.ticket_step3);
		tv3.setText(getString(R.string.Payment));

		// find all object in table price detail
		TextView passanger = (TextView) findViewById(R.id.passanger);

		// if have senior will show also
		TextView seniorPrice = (TextView) tvBL
				.findViewById(R.id.seniorPrice);

		TextView AdultPrice = (TextView) tvBL
				.findViewById(R.id.AdultPrice);
		TextView ChildPrice = (TextView) tvBL
				.findViewById(R.id.ChildPrice);

		TextView totalPrice = (TextView) tvBL
				.findViewById(R.id.totalPrice);

		layoutA = (RelativeLayout) tvBL.findViewById(R.id.layoutAdult);
		layoutC = (RelativeLayout) tvBL.findViewById(R.id.layoutChild);
		layoutS = (RelativeLayout) tvBL.findViewById(R.id.layoutSenior);

		// Reset before the three count checks. Each label is filled only when its count is at
		// least one.
		senior = "";
		adult = "";
		child = "";
		// A count below one removes the children of that type's price row, so no price line shows
		// for it.
		if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior >= 1) {

			seniorPrice.setVisibility(View.VISIBLE);
			// For example, TicketTotalSenior of 2 gives the Senior_Citizen string followed by "
			// x2".
			senior = getString(R.string.Senior_Citizen) + " x"
					+ Hotel_FileConfix_GetHotelsAvailable.TicketTotalSenior;

			seniorPrice.setText(UnitCurrency()
					+ " "
					+ RateCurency.change(
							Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceSenior,
							global_Ticket.Currency));
		} else {
			layoutS.removeAllViews();
		}

		if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult >= 1) {
			

			AdultPrice.setVisibility(View.VISIBLE);
			adult = getString(R.string.Adult) + " x"
					+ Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult;

			AdultPrice.setText(UnitCurrency()
					+ " "
					+ RateCurency.change(
							Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceAdult,
							global_Ticket.Currency));
		} else {
			layoutA.removeAllViews();
		}

		if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild >= 1) {
			

			ChildPrice.setVisibility(View.VISIBLE);
			child = getString(R.string.Child) + " x"
					+ Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild;

			ChildPrice.setText(UnitCurrency()
					+ " "
					+ RateCurency.change(
							Hotel_FileConfix_GetHotelsAvailable.TicketTotalPriceChild,
							global_Ticket.Currency));
		} else {
			layoutC.removeAllViews();
		}

		// The total is shown without a unit prefix; the unit goes into the separate cur view
		// further down.
		totalPrice
				.setText(String.valueOf(RateCurency
						.change(Hotel_FileConfix_GetHotelsAvailable.TicketTotalPrice,
								global_Ticket.Currency)));
		

		// set text in passanger
		if (Hotel_FileConfix_GetHotelsAvailable.TicketTotalchild < 1 && Hotel_FileConfix_GetHotelsAvailable.TicketTotalAdult < 1) {
			// The branches are tested in order. For example, senior 0, adult 2, child 1 fails the
			// first four tests, because child and adult are not below one, and reaches the fifth,
			// giving "<Adult> x2, <Child> x1".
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

		// set currency
		TextView cur = (TextView) tvBL.findViewById(R.id.cur);
		cur.setText(UnitCurrency());

	

		// set image to tickect

		Glide.with(this).load(img).placeholder(R.mipmap.ic_launcher)
				.into(Image);

		// Clears the contact container just before step_two adds its rows.
		dropdownView.removeAllViews();

		// step two
		step_two();

		Next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (accect) {
					// Records the product type in the shared static field before the payment
					// method screen starts.
					Hotel_FileConfix_GetHotelsAvailable.TicketProduct = "Ticket";
					Intent i = new Intent(Ticket_booking_step2.this,
							Ticket_payment_method.class);
					startActivity(i);
					
				} else {

					
					// Shown without a title. The dialog can only be closed with its Done button.
					popup(null,
							getString(R.string.Please_accept_terms_and_conditions),10, getString(R.string.Done));
				}
			}
		});
		// Applies the app fonts to the action bar container found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	}
	public View getActionBarView() {
		Window window = this.getWindow();
		View v = window.getDecorView();
		// The action bar container belongs to the platform, so its id is looked up by name at
		// runtime instead of through R.
		int resId = this.getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}
	private String UnitCurrency() {
		// Reads the "Currency" entry of the hotel currency map as a String and uses it as the unit
		// label next to prices.
		return (String) globalvariableHotel.myCurrency.get("Currency");
	}

	private Double RateCurency(
			Double amount, String Currency) {
		int currencyRate = 136;
		if (global_Ticket.Currency
				.equals("USD")) {
			currencyRate = 147;
		} else if (global_Ticket.Currency
				.equals("THB")) {
			currencyRate = 136;
		} else if (global_Ticket.Currency
				.equals("EUR")) {
			currencyRate = 45;
		}
		Double rate = Hotel_UtiltiesCurrency.getRateCurency(
				CMApplication.getContext(),
				globalvariableHotel,
				currencyRate);

		return (showPricegetRateCurency() / rate)
				* amount;
	}

	private Double showPricegetRateCurency() {
		// The "ID" entry of the currency map must hold a numeric string; parseInt throws
		// NumberFormatException otherwise.
		int lngId = Integer
				.parseInt((String) globalvariableHotel.myCurrency
						.get("ID"));

		return Hotel_UtiltiesCurrency.getRateCurency(
				CMApplication.getContext(),
				globalvariableHotel,
				lngId);
	}

	public void popup(String title, String Message, int popUpNo, String Ok) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so back and outside taps do not close it.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(Message);
		builder.setPositiveButton(Ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		builder.show();
	}

	public String formatterbuble(double m) {
		// Locale.US fixes the separators, so 1234567.5 becomes "1,234,567.50" and 0 becomes "0.00"
		// whatever the device locale is.
		DecimalFormat formatter = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		formatter.applyPattern("###,###,##0.00");
		return formatter.format(m);
	}

	// create check and term and conditions
	private void AddTerm_and_conditions() {
		View term_and_condition_Condition = getLayoutInflater().inflate(
				R.layout.term_and_condition_check, null);

		term_and_condition = (LinearLayout) findViewById(R.id.term_and_condition);

		term_and_condition.addView(term_and_condition_Condition);

		Terms_and_Conditions = (TextView) term_and_condition_Condition
				.findViewById(R.id.Terms_and_Conditions);

		SpannableString content = new SpannableString(
				getString(R.string.Term_and_Condition));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0); // underlining

		// set ckeckbox
		CheckBox checkBox = (CheckBox) term_and_condition_Condition
				.findViewById(R.id.checkb);
		checkBox.setChecked(accect);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					Next.setAlpha(1f);
					accect = true;
				} else if (isChecked == false) {
					Next.setAlpha(0.5f);
					accect = false;
				}
			}
		});

		Terms_and_Conditions.setText(content);
		Terms_and_Conditions.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Ticket_booking_step2.this,
						Hotel_Description_View.class);
				i.putExtra("html",
						"<html><body><font  style='normal' color='#464646'>"
								+ getString(R.string.Termcondtion_Text)
								+ "</body></html>");
				i.putExtra("title", getString(R.string.Term_and_Condition));
				startActivity(i);
			}
		});
	}

	/**
	 * Adds six label/value rows from the static contact fields in a fixed order: title, name, last
	 * name, email, phone and passport country. It then appends the consent row to the
	 * term_and_condition container. Each call appends again, so it runs once from onCreate after
	 * the container is cleared.
	 */
	private void step_two() {
		detailscontact.setVisibility(View.VISIBLE);

		View myContentsView = createTextViewDetails(getString(R.string.Title_Name),
				Hotel_FileConfix_GetHotelsAvailable.Title, TAG_TITLE_NAME);
		detailscontact.addView(myContentsView);

		myContentsView = createTextViewDetails(getString(R.string.Name),
				Hotel_FileConfix_GetHotelsAvailable.Name, TAG_NAME);
		detailscontact.addView(myContentsView);

		myContentsView = createTextViewDetails(getString(R.string.LastName), Hotel_FileConfix_GetHotelsAvailable.LastName,
				TAG_LASTNAME);
		detailscontact.addView(myContentsView);
		myContentsView = createTextViewDetails(getString(R.string.Email),
				Hotel_FileConfix_GetHotelsAvailable.Email, TAG_EMAIL);
		detailscontact.addView(myContentsView);

		myContentsView = createTextViewDetails(getString(R.string.Phone),
				Hotel_FileConfix_GetHotelsAvailable.phone, TAG_PHONE);
		detailscontact.addView(myContentsView);
		// CountryName
		myContentsView = createTextViewDetails(getString(R.string.Country_of_passport),Hotel_FileConfix_GetHotelsAvailable.CountryName,
				TAG_COT);
		detailscontact.addView(myContentsView);

		term_and_condition = (LinearLayout) findViewById(R.id.term_and_condition);
		// Gives the consent row a 2-pixel padding on every side.
		term_and_condition.setPadding(2, 2, 2, 2);
		term_and_condition
				.addView(createTextViewDetailsteam(getString(R.string.accept_conditions)));
	}

	/**
	 * Builds the consent row. The intro text comes from a string resource, and tapping txtLabel
	 * opens ConditionalTermActivity. The checkbox sentence is a fixed text chosen by Lang, Thai
	 * for "th" or "TH" and English otherwise, and its clickable parts come from
	 * addClickablePartSyvelorCondition.
	 */
	private View createTextViewDetailsteam(String title) {
		View tableRow = factory.inflate(R.layout.checkbox_coditional, null);

		TextView html_text = (TextView) tableRow.findViewById(R.id.html_text);
		TextView txtLabel = (TextView) tableRow.findViewById(R.id.txtLabel);

		LinearLayout layoutTerm = (LinearLayout) tableRow
				.findViewById(R.id.conditionIntent);

		String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		
		TextView checkBoxtext = (TextView) tableRow.findViewById(R.id.textCheckBox);

		CheckBox checkBox = (CheckBox) tableRow.findViewById(R.id.ckbox);

		html_text.setText(getResources().getString(R.string.pre_term_condition));
		txtLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Ticket_booking_step2.this, ConditionalTermActivity.class);
				startActivity(intent);
			}
		});

		String mystring ="";
		if(lang.equals("th") || lang.equals("TH"))
			mystring = "ข้าพเจ้าขอยืนยันว่าได้อ่านและยอมรับ ข้อกำหนดและเงื่อนไข และ นโยบายความเป็นส่วนตัว ของ SyveLor ทุกประการ";
		else
			mystring = "I acknowledge that I have read and agree to the Terms & Conditions and Privacy Policy of SyveLor.";

		// LinkMovementMethod is needed for the ClickableSpans in this text to receive taps.
		checkBoxtext.setMovementMethod(LinkMovementMethod.getInstance());

		checkBoxtext.setText(addClickablePartSyvelorCondition(mystring), TextView.BufferType.SPANNABLE);
		// The box starts from the current consent flag, and every change is written straight back
		// to accect.
		checkBox.setChecked(accect);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				accect = isChecked;

			}
		});

		return tableRow;
	}

	// Makes the terms part and the privacy part of the sentence clickable; offsets match the fixed texts above
	private SpannableStringBuilder addClickablePartSyvelorCondition(final String str) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
		ClickableSpan clickableSpan = null;
		String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		int startT = 0;int endT = 0;int startP = 0;int endP =0;final String clickString ;final String clickStringSecond;
		if(lang.equals("th") || lang.equals("TH")) {
			startT = 36;
			endT = 55;
			startP = 60;
			endP = 81;
		} else {
			startT = 48;
			endT = 66;
			startP = 71;
			endP = 85;
		}

		// The captured text is held in final locals so the anonymous span classes can read it.
		clickString = str.substring(startT, endT);

		clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View v) {
				// termType is set to GENERAL only when the span covers exactly the expected words;
				// otherwise the earlier termType stays when the terms screen opens.
				if(clickString.equals("ข้อกำหนดและเงื่อนไข") || clickString.equals("Terms & Conditions")){
					globalvariableHotel.termType = "GENERAL";
				}
				Intent i = new Intent(Ticket_booking_step2.this,ConditionalTermSyvelor.class);
				startActivity(i);

			}
		};
		// The span covers the same start and end offsets that produced clickString.
		spannableStringBuilder.setSpan(clickableSpan, startT, endT, 0);

		clickStringSecond = str.substring(startP, endP);

		clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View v) {
				// Same pattern as the first span, setting POLICY for the second range before the
				// same terms screen opens.
				if(clickStringSecond.equals("นโยบายความเป็นส่วนตัว") || clickStringSecond.equals("Privacy Policy")){
					globalvariableHotel.termType = "POLICY";
				}
				Intent i = new Intent(Ticket_booking_step2.this,ConditionalTermSyvelor.class);
				startActivity(i);

			}
		};
		spannableStringBuilder.setSpan(clickableSpan, startP, endP, 0);

		return spannableStringBuilder;
	}

	// create text view
	private View createTextViewDetails(String title, String detail, String TAG) {

		View recored = factory.inflate(
				R.layout.flight_row_show_detail, null);
		TextView label = (TextView) recored.findViewById(R.id.txtLabel);
		label.setText(title);
		TextView status = (TextView) recored.findViewById(R.id.showTxt);

		status.setText(detail);

		return recored;
	}

	/**
	 * Closes this step and returns to the screen beneath it without passing anything back.
	 */
	public void onBackPressed() {
		finish();

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home arrow enabled in onCreate closes the screen the same way as back.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setSupportActionBar(Toolbar toolbar) {
	}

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

/*
 * Shows one rental car picked on an earlier screen, collects the driver's title, name and contact
 * details, and submits a booking. For wholesaler "1" it also collects card details and loads
 * payment methods and extras. onCreate binds views through Set_id, fills them through
 * Set_data_Cars, then starts the API requests. Their delegate callbacks (PaymentMethodListFinish,
 * GetExtrasList, AllocateFinish, TermsandConditionsFinish) fill the spinner and add-on rows or
 * open the next screen. Add-on counts, their limits and the protection checkbox flag live in
 * static fields of Cars_Setting_Filter, so they outlive this activity. The progress HUD is shown
 * before each request and dismissed in the matching callback or in onResume.
 */
package com.cyvezo.SyveLor;

import VelveLia.Cars_APICarsDetails_Cars;
import VelveLia.Cars_APICarsSetContact;
import VelveLia.DelegateCarsDetails_Cars;
import VelveLia.DelegateCarsSetContact;
import VelveLia.DelegateCars_GetDetailBookingByPincode;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Cars_DetailDescription extends FragmentActivity implements
		DelegateCars_GetDetailBookingByPincode, DelegateCarsDetails_Cars,
		View.OnClickListener, Hotel_PopoverView.PopoverViewDelegate,
		BaseSliderView.OnSliderClickListener, DialogInterface.OnCancelListener {
	// Profile JSON loaded from preferences under "PROFILES_DATA"; it is read only when the user is
	// logged in.
	private JSONObject objProfiles;
	private Hotel_ModelProfiles profilesModel;
	// Set on the booking tap only when logged in, and read in AllocateFinish to decide whether the
	// booking number is also saved on the device.
	private Boolean equalEmail;

	// Booking numbers already saved on the device, loaded in onCreate and passed back to
	// saveRecentData when a new booking succeeds.
	private JSONArray recentList;
	private CarBooknum_Preferance prefsBooknum;

	// Stays null until PaymentMethodListFinish succeeds; while it is null, booking with wholesaler
	// "1" fails validation, and indexPaymentMethod indexes into it.
	JSONArray paymentMethodLists = null;

	private LinearLayout loadingProcess, additionLayout, rentalInsuranceLayout;
	private ScrollView scrollView1;
	private TextView location_text = null, gift, FulltoFull, fuel, rating, class_cars,
			Carsname_title, cars_prie, conditition, bag, bag2, textdoor,
			full, pre, textnotidata, textView1cancelation, locationIn,
			locationOut, dayIn, dayOut, timeIn, timeOut;
	private Cars_Global globalvariable;
	// The car JSON taken from Cars_Global.SelectedCars; every modelCars getter in this activity
	// reads from it.
	private JSONObject currentCars;
	private ImageView list_image, list_imagesS;
	private Button buttonTerms, bookeing, buttonPolicy;
	// Given a US locale and the pattern "###,###,##0.00" in onCreate, so 1500 prints as "1,500.00"
	// and 0.5 as "0.50".
	private DecimalFormat formatter;
	private LinearLayout LinearLayoutAdditional, LinearLayoutReadmore, cancelLayout,
			cancelLayout2, insurancePkg, paymentRentalLayout, giftLayout;

	private Hotel_Preference prefs;
	private Hotel_Global globalvariable_hotel;
	private Spinner spinnerMastercard;

	String[] myStringArray;
	// Payment method names in the same order as paymentMethodLists, so a spinner position is also
	// an index into that array.
	ArrayList<String> OptionsList = new ArrayList<String>();
	private CheckBox chkIos;
	private Cars_ModelCars modelCars;
	private ProgressHUD mProgressHUD;
	// Name of the payment method picked in the spinner; it is sent as "cardHolderName".
	String titleNameMastercard = "";

	// Looks up the platform's action bar container by its resource name in the "android" package,
	// so TypefaceUtil can apply the app fonts to the action bar as well.
	public View getActionBarView() {
		android.view.Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	// Pads an hour or minute to two digits for display: 7 becomes "07", while 10 and above are
	// returned unchanged.
	private static String padding_str(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	@SuppressLint("NewApi")
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context through LocaleHelper with "en"; onCreate later applies
		// Hotel_FileConfix_GetHotelsAvailable.SelectedLocale to the application context.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before Set_id and every other findViewById call, because they all
		// resolve against it.
		setContentView(R.layout.car_information_detail_test);

		globalvariable = Cars_Global.getInstance();
		currentCars = globalvariable.SelectedCars;

		prefs = new Hotel_Preference();

		globalvariable_hotel = Hotel_Global.getInstance();

		modelCars = new Cars_ModelCars(currentCars);

		LocaleHelper.setLocale(getApplicationContext(),
				Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);

		String information_cars = getString(R.string.information_cars);

		// When logged in, the profile is loaded here only to fill emailProfile; the form prefill
		// further down reads profilesModel again.
		if (globalvariable_hotel.StatusLogin) {
			prefs = new Hotel_Preference();
			objProfiles = prefs.loadDataJsonObject(this, "PROFILES_DATA");
			profilesModel = new Hotel_ModelProfiles(objProfiles);
			// Profile
			String Email = profilesModel.getEmail();
			String Title_name = profilesModel.getTitlename();
			String Firstname = profilesModel.getFirstname();
			String Lastname = profilesModel.getLastname();
			String Mobile_number = profilesModel.getMobileNumber();
			emailProfile = profilesModel.getEmail();
		}

		// >>>> RECENT BOOKING CAR<<<<< //

		prefsBooknum = new CarBooknum_Preferance();

		// Loaded now so AllocateFinish can hand the existing list to saveRecentData together with
		// the new booking number.
		recentList = prefsBooknum.loadDataJSONArrayList(
				getApplicationContext(), "RECENT_BOOKING_CAR");

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal'  color='#ffffff'>"
						+ getString(R.string.driver_detail) + " </font>"));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		// The cast relies on NumberFormat.getNumberInstance returning a DecimalFormat for the US
		// locale, which is what allows applyPattern.
		formatter = (DecimalFormat) NumberFormat
				.getNumberInstance(java.util.Locale.US);
		formatter.applyPattern("###,###,##0.00");

		// The HUD shown here is dismissed by PaymentMethodListFinish or showCarsGetExtrasList, or
		// by onResume, which runs right after onCreate.
		hudLoad();

		// Set_id has to run before Set_data_Cars, because it assigns the views that Set_data_Cars
		// writes into.
		Set_id();

		Set_data_Cars();

		// The loading block stays visible until SetdatalistCarsGetExtrasList hides it after the
		// extras arrive.
		loadingProcess.setVisibility(View.VISIBLE);

		paymentRentalLayout = (LinearLayout) findViewById(R.id.paymentRentalLayout);
		WholesalerId = modelCars.getWholesaler(currentCars);

		// Wholesaler "1" is the only case that shows the card payment section and requests payment
		// methods for the pickup location.
		if (WholesalerId.equals("1")) {
			paymentRentalLayout.setVisibility(View.VISIBLE);
		} else {
			paymentRentalLayout.setVisibility(View.GONE);
		}
		if (WholesalerId.equals("1")) {

			String pickLocationId;
			try {
				// If route_pickup or location_id is missing, the id falls back to "" and the
				// payment method request is still sent.
				pickLocationId = currentCars.getJSONObject("route_pickup")
						.getString("location_id");
			} catch (JSONException e) {
				pickLocationId = "";
				e.printStackTrace();
			}
			new Cars_APICarsDetails_Cars(Cars_DetailDescription.this)
					.PaymentMethodListApi(getApplicationContext(),
							WholesalerId, pickLocationId);
		}

		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);

		// >>>> name title <<<<< //
		SegmentedButton segmentedtitlebutton = (SegmentedButton) findViewById(R.id.segmentedtitlename);
		// Index 0 is Mr and index 1 is Ms, in the same order as TAGMR and TAGMRS.
		segmentedtitlebutton.addButtons(getString(R.string.Mr),
				getString(R.string.Ms));
		segmentedtitlebutton
				.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
					// Starts at TAGMR; an index other than 0 or 1 leaves the previous choice in
					// place.
					String mainidTitleName = TAGMR;

					@Override
					public void onClick(int index) {
						if (index == 0) {
							mainidTitleName = TAGMR;
						} else if (index == 1) {
							mainidTitleName = TAGMRS;

						}

						// Copies the choice into the activity field that the booking tap sends as
						// "title".
						titleName = mainidTitleName;

					}

				});

		// >>>> Information id <<<<< //

		final FormEditText information_name = (FormEditText) findViewById(R.id.information_name);
		final FormEditText information_Surname = (FormEditText) findViewById(R.id.information_Surname);
		final FormEditText information_Email = (FormEditText) findViewById(R.id.information_Email);
		final FormEditText information_Phone = (FormEditText) findViewById(R.id.information_Phone);
		final FormEditText information_Airline = (FormEditText) findViewById(R.id.information_Airline);

		TextView hintName = (TextView) findViewById(R.id.hintName);
		TextView hintLastname = (TextView) findViewById(R.id.hintLastname);
		TextView hintPhone = (TextView) findViewById(R.id.hintPhone);
		TextView hintEmail = (TextView) findViewById(R.id.hintEmail);
		TextView hintAirline = (TextView) findViewById(R.id.hintAirline);
		locationIn = (TextView) findViewById(R.id.locationIn);
		locationOut = (TextView) findViewById(R.id.locationOut);
		dayIn = (TextView) findViewById(R.id.dayIn);
		dayOut = (TextView) findViewById(R.id.dayOut);
		timeIn = (TextView) findViewById(R.id.timeIn);
		timeOut = (TextView) findViewById(R.id.timeOut);

		try {
			Hotel_Debug.out("SelectedLocation_InSelectedLocation_In :: "
					+ globalvariable.SelectedLocation_In);
			Hotel_Debug.out("SelectedLocation_OutSelectedLocation_Out :: "
					+ globalvariable.SelectedLocation_Out);

			// searchFormCarDeals picks which key of the selected location maps is displayed:
			// "city" or "location".
			if (Hotel_FileConfix_GetHotelsAvailable.searchFormCarDeals) {
				locationIn
						.setText("" + globalvariable.SelectedLocation_In.get("city"));
				locationOut
						.setText("" + globalvariable.SelectedLocation_Out.get("city"));
			} else {
				locationIn
						.setText("" + globalvariable.SelectedLocation_In.get("location"));
				locationOut
						.setText("" + globalvariable.SelectedLocation_Out.get("location"));
			}

			// For example, hour 9 and minute 5 display as "09:05".
			String Hour_in = padding_str(globalvariable.Time_HOUR_OF_DAY_In);
			String Min_in = padding_str(globalvariable.Time_MINUTE_In);
			String Hour_out = padding_str(globalvariable.Time_HOUR_OF_DAY_Out);
			String Min_out = padding_str(globalvariable.Time_MINUTE_Out);

			// The pattern gives an abbreviated weekday, a two-digit day, a short month name and a
			// four-digit year, in the default locale.
			SimpleDateFormat dateFormatDataIn = new SimpleDateFormat(
					"EE dd MMM yyyy");
			String dateFormateIn = dateFormatDataIn
					.format(globalvariable.DateCheckin.getTime());
			dayIn.setText(dateFormateIn);
			timeIn.setText(Hour_in + ":" + Min_in);

			SimpleDateFormat dateFormatDataOut = new SimpleDateFormat(
					"EE dd MMM yyyy");
			String dateFormateOut = dateFormatDataOut
					.format(globalvariable.DateCheckOut.getTime());
			dayOut.setText(dateFormateOut);
			timeOut.setText(Hour_out + ":" + Min_out);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TextView hintpayment = (TextView) findViewById(R.id.hintpayment);
		TextView hintCardnumber = (TextView) findViewById(R.id.hintCardnumber);
		TextView hintNameCard = (TextView) findViewById(R.id.hintNameCard);

		View rootView = findViewById(android.R.id.content);
		// Fonts are overridden on the whole content view before the floating labels are set up.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), rootView);

		// Each field gets a label that stays hidden until the field first gains focus; the label
		// text is the message passed in.
		setInputView(information_name, hintName, getString(R.string.Name));
		setInputView(information_Surname, hintLastname,
				getString(R.string.LastName));
		setInputView(information_Email, hintEmail, getString(R.string.Email));
		setInputView(information_Phone, hintPhone, getString(R.string.Phone));
		setInputView(information_Airline, hintAirline,
				getString(R.string.flight_optional));

		final FormEditText payment_Card = (FormEditText) findViewById(R.id.payment_Card);
		final FormEditText payment_CardName = (FormEditText) findViewById(R.id.payment_CardName);
		final FormEditText payment_numberMM = (FormEditText) findViewById(R.id.payment_numberMM);
		final FormEditText payment_numberYY = (FormEditText) findViewById(R.id.payment_numberYY);
		final FormEditText payment_numberCCV = (FormEditText) findViewById(R.id.payment_numberCCV);

		setInputView(payment_Card, hintCardnumber,
				getString(R.string.Card_Number));
		setInputView(payment_CardName, hintNameCard,
				getString(R.string.Name_on_Card));

		// Prefills the form from the profile. A title other than Mr or Ms selects button 0 but
		// leaves titleName at its current value.
		if (globalvariable_hotel.StatusLogin) {

			String Email = profilesModel.getEmail();
			String Title_name = profilesModel.getTitlename();
			String Firstname = profilesModel.getFirstname();
			String Lastname = profilesModel.getLastname();
			String Mobile_number = profilesModel.getMobileNumber();

			if (profilesModel.getTitlename().equals(TAGMR)) {
				segmentedtitlebutton.setPushedButtonIndex(0);
				titleName = TAGMR;
			} else if (profilesModel.getTitlename().equals(TAGMRS)) {
				titleName = TAGMRS;
				segmentedtitlebutton.setPushedButtonIndex(1);
			} else {
				segmentedtitlebutton.setPushedButtonIndex(0);
			}

			information_name.setText(profilesModel.getFirstname());
			information_Surname.setText(profilesModel.getLastname());
			information_Phone.setText(profilesModel.getMobileNumber());
			information_Email.setText(profilesModel.getEmail());

		}

		// This local variable shadows the field of the same name, but both come from
		// R.id.bookeing.
		Button bookeing = (Button) findViewById(R.id.bookeing);
		bookeing.setVisibility(View.VISIBLE);
		bookeing.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Every check runs and only clears this flag, so all empty fields show their
				// errors at once instead of stopping at the first.
				boolean validationFullName = true;
				if (information_name.getText().toString().length() == 0) {
					information_name.setError("Firstname is required!");
					validationFullName = false;
				}
				if (information_Surname.getText().toString().length() == 0) {
					information_Surname.setError("Lastname is required!");
					validationFullName = false;
				}
				if (information_Email.getText().toString().length() == 0) {
					information_Email.setError("Email is required!");
					validationFullName = false;
				}
				if (information_Phone.getText().toString().length() == 0) {
					information_Phone.setError("Phone is required!");
					validationFullName = false;
				}

				Hotel_Debug.out("information__information_name::"
						+ information_name.getText());
				Hotel_Debug.out("information__information_Surname::"
						+ information_Surname.getText());
				Hotel_Debug.out("information__information_Email::"
						+ information_Email.getText());
				Hotel_Debug.out("information__information_Phone::"
						+ information_Phone.getText());
				Hotel_Debug.out("information__information_Airline::"
						+ information_Airline.getText());

				// WholesalerId
				WholesalerId = modelCars.getWholesaler(currentCars);

				if (WholesalerId.equals("1")) {

					if (payment_Card.getText().toString().length() == 0) {
						payment_Card.setError("Card Number is required!");
						validationFullName = false;
					}
					if (payment_CardName.getText().toString().length() == 0) {
						payment_CardName.setError("Name on Card  is required!");
						validationFullName = false;
					}
					if (payment_numberMM.getText().toString().length() == 0) {
						payment_numberMM.setError("Expiry Date MM  is required!");
						validationFullName = false;
					}
					if (payment_numberYY.getText().toString().length() == 0) {
						payment_numberYY.setError("Expiry Date YY is required!");
						validationFullName = false;
					}
					if (payment_numberCCV.getText().toString().length() == 0) {
						payment_numberCCV
								.setError("CCV Number Date  is required!");
						validationFullName = false;
					}
					// Booking is blocked without a field error until the payment method list has
					// loaded.
					if (paymentMethodLists == null) {
						validationFullName = false;
					}
				}


				// This compares the profile email with the email typed in the form.
				if(globalvariable_hotel.StatusLogin){
					// Only assigned when logged in; AllocateFinish reads it to skip saving the
					// booking number on the device when the typed email matches the profile.
					equalEmail = emailProfile.equals(information_Email.getText().toString());
				}

				if (validationFullName) {
					// A new HUD covers the booking request; it is dismissed in AllocateFinish for
					// the allocation path.
					hudLoad();

					// Booking payload kept on the shared global; the keys below are the names the
					// booking data is stored under.
					HashMap<String, Object> dataInformation = new HashMap<String, Object>();

					dataInformation.put("title", titleName);
					dataInformation.put("firstname", information_name.getText()
							.toString());
					dataInformation.put("surname", information_Surname
							.getText().toString());
					dataInformation.put("email", information_Email.getText()
							.toString());
					dataInformation.put("phone", information_Phone.getText()
							.toString());
					dataInformation.put("airlineFlightNo", information_Airline
							.getText().toString());

					if (WholesalerId.equals("1")) {

						dataInformation.put("cardHolderName",
								titleNameMastercard);
						dataInformation.put("cardHolder", payment_CardName
								.getText().toString());
						dataInformation.put("cardNumber", payment_Card
								.getText().toString());
						dataInformation.put("expiryMonth", payment_numberMM
								.getText().toString());
						dataInformation.put("expiryYear", payment_numberYY
								.getText().toString());
						dataInformation
								.put("ccv", payment_numberCCV.getText()
										.toString());

						// indexPaymentMethod follows the spinner and defaults to 0. If "token" is
						// missing, paymentMethodId has already been added and only the token is
						// left out.
						JSONObject jsonObjectPayment = null;
						try {
							jsonObjectPayment = paymentMethodLists
									.getJSONObject(indexPaymentMethod);
							dataInformation.put("paymentMethodId",
									jsonObjectPayment.getString("id"));
							dataInformation.put("token",
									currentCars.getString("token"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						// One entry per extra: extras with a count above 0 send that count, and
						// when the protection box is ticked, prepayable extras with a count of 0
						// send 1. For example, with counts [2,0], the second extra prepayable and
						// the box ticked, this gives amounts "2" and "1".
						List<HashMap<String, String>> ExtraList = new ArrayList<HashMap<String, String>>();
						// The outer catch swallows any non-JSON exception for an index, so that
						// extra is left out and the loop moves on to the next one.
						for (int i = 0; i < Cars_Setting_Filter.listCarsGetExtrasList.length(); i++) {
							try {
								Hotel_Debug.out("listCarsGetExtrasList :: "
										+ Cars_Setting_Filter.value_addOn[i]);
								
								if (Cars_Setting_Filter.value_addOn[i] > 0) {

									JSONObject jsonresults = null;
									try {
										jsonresults = Cars_Setting_Filter.listCarsGetExtrasList
												.getJSONObject(i);
										JSONObject jobjExtra = jsonresults.getJSONObject("extra");

										HashMap<String, String> dataJsonParse = new HashMap<String, String>();
										dataJsonParse.put("id",
												jobjExtra.getString("id"));
										dataJsonParse.put("amount",
												String.valueOf(Integer.toString(Cars_Setting_Filter.value_addOn[i])));
										ExtraList.add(dataJsonParse);
										Hotel_Debug.out("value_addOn :: "
												+ Cars_Setting_Filter.value_addOn[i]);
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}else{
									// check_NOti holds the state of the protection checkbox wired
									// up in addListenerOnChkIos.
									if (Cars_Setting_Filter.check_NOti) {
										JSONObject jsonresults = null;
										try {
											jsonresults = Cars_Setting_Filter.listCarsGetExtrasList.getJSONObject(i);
											JSONObject jsonObjectPrePayable = jsonresults
													.getJSONObject("price");
											if (jsonObjectPrePayable.getString("prePayable").equals("Yes")) {
												JSONObject jobjExtra = jsonresults
														.getJSONObject("extra");
												HashMap<String, String> dataJsonParse = new HashMap<String, String>();
												dataJsonParse.put("id",jobjExtra.getString("id"));
												dataJsonParse.put("amount", String.valueOf(1));
												ExtraList.add(dataJsonParse);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							} catch (Exception e) {
							}
						}

						dataInformation.put("extraList", ExtraList);

					}

					// Stored on the shared global so the payload outlives this activity.
					globalvariable.dataInformation = dataInformation;

					// Wholesaler "1" goes straight to the confirmation screen; other wholesalers
					// first call CarAllocate, and AllocateFinish then opens confirmation.
					if (WholesalerId.equals("1")) {

						new ToBookingCarStep2View().execute();
					} else {
						new Cars_APICarsDetails_Cars(
								Cars_DetailDescription.this).CarAllocate(
								getApplicationContext(), titleName,
								information_name.getText().toString(),
								information_Surname.getText().toString(),
								information_Email.getText().toString(),
								information_Phone.getText().toString(),
								information_Airline.getText().toString(),
								currentCars);

					}
				}
			}
		});

		// A single API instance serves both the terms button and the extras request; its results
		// come back to this activity through the delegate methods.
		final Cars_APICarsDetails_Cars apiSearchCarsDetails = new Cars_APICarsDetails_Cars(
				Cars_DetailDescription.this);
		buttonTerms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				hudLoad();

				// These default to "". Because the reads run in sequence inside one try, a missing
				// key leaves it and every later value at "".
				String location_id = "", wl_ID = "", currency = "";

				Hotel_Debug.out("currentCarsTerm :: " + currentCars);

				try {
					wl_ID = currentCars.getJSONObject("wholesaler").getString(
							"id");
					location_id = currentCars.getJSONObject("route_pickup")
							.getString("location_id");
					currency = currentCars.getJSONObject("price").getString(
							"currency");

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				Hotel_Debug.out("location_id :: " + location_id);
				Hotel_Debug.out("location_idwholesalerId :: " + wl_ID);

				apiSearchCarsDetails.ex_GetRentalTermGoApi(
						Cars_DetailDescription.this, wl_ID, location_id,
						currency);
			}

		});

		// This copies the current reference. If showCarsGetExtrasList later assigns a new array to
		// the static field, this copy does not change.
		globalvariable.listCarsGetExtrasList = Cars_Setting_Filter.listCarsGetExtrasList;

		WholesalerId = modelCars.getWholesaler(currentCars);

		// Only wholesaler "1" loads extras; for other wholesalers the section is hidden, and the
		// first HUD is then dismissed by onResume.
		if (WholesalerId.equals("1")) {
			apiSearchCarsDetails.GetExtrasListGoApi((getApplicationContext()),
					currentCars);
		} else {
			additionLayout.setVisibility(View.GONE);
		}

		// Must run after Set_id, which assigns chkIos and textnotidata.
		addListenerOnChkIos();
		TypefaceUtil.overrideFonts(CMApplication.getContext(),
                getActionBarView());
	}

	// Check box

	public void addListenerOnChkIos() {

		// The hint text is visible exactly when protection is not selected.
		if (Cars_Setting_Filter.check_NOti) {
			textnotidata.setVisibility(View.GONE);
		} else {
			textnotidata.setVisibility(View.VISIBLE);
		}

		chkIos.setChecked(Cars_Setting_Filter.check_NOti);

		// Toggles the static flag instead of reading the checkbox. The two start in step because
		// of setChecked just above, and each click flips both.
		chkIos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Cars_Setting_Filter.check_NOti) {
					Cars_Setting_Filter.check_NOti = false;
					textnotidata.setVisibility(View.VISIBLE);
				} else {
					Cars_Setting_Filter.check_NOti = true;
					textnotidata.setVisibility(View.GONE);
				}

			}

		});

	}

	// Both branches use Please_Wait, so the message does not depend on CHNAGE_SEARCH. Each call
	// shows a new HUD and keeps only the latest one in mProgressHUD, which is the one the
	// callbacks dismiss.
	public void hudLoad() {
		String detail = "";
		if (globalvariable.CHNAGE_SEARCH) {
			detail = getString(R.string.Please_Wait);
		} else {
			detail = getString(R.string.Please_Wait);
		}

		Hotel_Debug.out("mProgressHUDmProgressHUDmProgressHUD");

		mProgressHUD = ProgressHUD.show(Cars_DetailDescription.this, detail,
				true, false, Cars_DetailDescription.this);
	}

	// Fills the car card (photos, name, rating, price, features, fuel policy, location, offer and
	// insurance rows) from currentCars.
	private void Set_data_Cars() {
		// cars content

		String photo = modelCars.getPhoto(currentCars);
		// Glide shows the launcher icon as a placeholder until the photo loads.
		Glide.with(getApplication()).load(photo).centerCrop()
				.placeholder(R.mipmap.ic_launcher).into(list_image);
		list_image.setScaleType(ImageView.ScaleType.FIT_XY);

		String photoS = modelCars.getPhotoimage_smallLogo(currentCars);
		Glide.with(getApplication()).load(photoS).centerCrop()
				.placeholder(R.mipmap.ic_launcher).into(list_imagesS);
		list_imagesS.setScaleType(ImageView.ScaleType.FIT_XY);

		Carsname_title.setText(modelCars.getNameCars(currentCars));
		Carsname_title.setSelected(true);

		String Rating = getString(R.string.Rating);
		String location_nameroute_pickup = modelCars
				.getLocation_nameroute_pickup(currentCars);

		// For example, a star rate of 8 displays as "Rating : 8/10".
		rating.setText(Rating + " : " + modelCars.getStarRate(currentCars)
				+ "/10");

		class_cars.setText(modelCars.getGroup(currentCars));
		// The currency is drawn in dark grey and the price in red; for example, 1234.5 shows as
		// "1,234.50".
		cars_prie.setText(Html.fromHtml("<font style='normal'  color='#161616'>"
				+ modelCars.getCurrency(currentCars)
				+ " </font> "
				+ "<font style='normal'  color='#bd2d08'>"
				+ formatter.format(modelCars.getPriceToday(currentCars))
				+ " </font>"));

		textdoor.setText(modelCars.getDoors(currentCars));
		pre.setText(modelCars.getSeats(currentCars));
		full.setText(modelCars.getAutomaticper(currentCars));
		modelCars.getfreeCancellation(currentCars);

		// Only the exact string "true" counts as free cancellation; null or any other value shows
		// No_cancellation.
		if ("true".equals(modelCars.getfreeCancellation(currentCars))) {
			fuel.setText(getString(R.string.Free_cancellation));
		} else {
			fuel.setText(getString(R.string.No_cancellation));
		}

		conditition.setText(modelCars.getAircon(currentCars));
		// The car name is kept in a static field on Cars_FileConfix_GetCarsAvailable.
		Cars_FileConfix_GetCarsAvailable.Name_TermsandConditions = modelCars.getNameCars(currentCars);

		// Fuel policy codes "1" to "4" each map to a fixed label; any other value, including null,
		// shows "Undefined".
		if ("1".equals(modelCars.getFuelPolicy(currentCars))) {
			FulltoFull.setText(getString(R.string.Full_to_Full));
		} else if ("2".equals(modelCars.getFuelPolicy(currentCars))) {
			FulltoFull.setText("Fuel Policy : Prepay, no refunds");
		} else if ("3".equals(modelCars.getFuelPolicy(currentCars))) {
			FulltoFull.setText("Fuel Policy : Prepay, w/ refunds");

		} else if ("4".equals(modelCars.getFuelPolicy(currentCars))) {
			FulltoFull.setText("Fuel Policy : Free Tank");
		} else {
			FulltoFull.setText("Undefined");
		}

		String location = getString(R.string.Location);
		location_text.setText(location + ": " + location_nameroute_pickup);

		Hotel_Debug.out("modelCars.getSpecial_offer_text(currentCars):"
				+ modelCars.getSpecial_offer_text(currentCars));
		bag2.setText(modelCars.getSmallSuitcase(currentCars));
		bag.setText(modelCars.getBigSuitcase(currentCars));

		// The offer row is shown only when the text is neither null nor empty.
		if (modelCars.getSpecialOfferText(currentCars) == null || modelCars.getSpecialOfferText(currentCars).equals("")) {
			giftLayout.setVisibility(View.GONE);
		} else {
			giftLayout.setVisibility(View.VISIBLE);
			gift.setText(modelCars.getSpecialOfferText(currentCars));
		}

		// For wholesaler "1", the package code "I" shows insurancePkg, "ZE" shows
		// rentalInsuranceLayout, and any other code hides both; every other wholesaler always
		// shows insurancePkg.
		if (modelCars.getWholesaler(currentCars).equals("1")) {
			if ("I".equals(modelCars.getInsurancePkg(currentCars))) {
				insurancePkg.setVisibility(View.VISIBLE);
				rentalInsuranceLayout.setVisibility(View.GONE);
			} else if ("ZE".equals(modelCars.getInsurancePkg(currentCars))) {
				Hotel_Debug.out("Thiscaseeeee");
				rentalInsuranceLayout.setVisibility(View.VISIBLE);
				insurancePkg.setVisibility(View.GONE);
			} else {
				insurancePkg.setVisibility(View.GONE);
				rentalInsuranceLayout.setVisibility(View.GONE);
			}
		} else {
			insurancePkg.setVisibility(View.VISIBLE);
			rentalInsuranceLayout.setVisibility(View.GONE);
		}

	}

	// Binds the views used across the activity. It has to run after setContentView and before any
	// method that reads these fields.
	private void Set_id() {

		Carsname_title = (TextView) findViewById(R.id.Carsname_title);
		cars_prie = (TextView) findViewById(R.id.cars_prie);
		class_cars = (TextView) findViewById(R.id.class_cars);
		pre = (TextView) findViewById(R.id.pre);
		conditition = (TextView) findViewById(R.id.conditition);
		textdoor = (TextView) findViewById(R.id.textdoor);
		full = (TextView) findViewById(R.id.full);
		location_text = (TextView) findViewById(R.id.location_text);
		fuel = (TextView) findViewById(R.id.fuel);
		rating = (TextView) findViewById(R.id.rating);
		FulltoFull = (TextView) findViewById(R.id.location_textS);
		textnotidata = (TextView) findViewById(R.id.textnotidata);

		list_image = (ImageView) findViewById(R.id.list_image);
		list_imagesS = (ImageView) findViewById(R.id.list_imagesS);

		buttonTerms = (Button) findViewById(R.id.buttonTerms);
		bookeing = (Button) findViewById(R.id.bookeing);
		LinearLayoutAdditional = (LinearLayout) findViewById(R.id.LinearLayoutAdditional);
		LinearLayoutReadmore = (LinearLayout) findViewById(R.id.LinearLayoutReadmore);
		// The read-more block stays hidden until SetdatalistCarsGetExtrasList finds a prepayable
		// extra.
		LinearLayoutReadmore.setVisibility(View.GONE);
		chkIos = (CheckBox) findViewById(R.id.chkAndroid);
		loadingProcess = (LinearLayout) findViewById(R.id.loadingProcess);
		additionLayout = (LinearLayout) findViewById(R.id.additionLayout);
		// The spinner gets its adapter in PaymentMethodListFinish.
		spinnerMastercard = (Spinner) findViewById(R.id.spinner_name_titel_S);
		bag2 = (TextView) findViewById(R.id.bag2);
		bag = (TextView) findViewById(R.id.bag);
		giftLayout = (LinearLayout) findViewById(R.id.giftLayout);
		gift = (TextView) findViewById(R.id.gift);
		cancelLayout = (LinearLayout) findViewById(R.id.cancelLayout);
		cancelLayout2 = (LinearLayout) findViewById(R.id.cancelLayout2);
		insurancePkg = (LinearLayout) findViewById(R.id.insurancePkg);
		rentalInsuranceLayout = (LinearLayout) findViewById(R.id.rentalInsuranceLayout);


	}

	// The listener, slider and cancel interfaces are implemented with empty bodies.
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSliderClick(BaseSliderView slider) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	// The terms result from ex_GetRentalTermGoApi is handled by showCars.
	@Override
	public void TermsandConditionsFinish(HashMap<String, Object> dataFinish) {

		showCars(dataFinish);

	}

	// Callback from CarAllocate. The map must carry a Boolean "status", plus "Data" on success or
	// "Error" on failure.
	@Override
	public void AllocateFinish(HashMap<String, Object> resultDataFinish) {

		Hotel_Debug.out("resultDataFinish :: " + resultDataFinish);
		Hotel_Debug.out("resultDataFinish :: " + resultDataFinish.get("status"));

		// After a successful allocation the HUD is dismissed if still showing, then the booking
		// number is saved, rsvnId is stored and confirmation is opened.
		if ((Boolean) resultDataFinish.get("status")) {
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}

				String rsvnId = "";
				String bookingInternalNo = "";
				// If bookingInternalNo or rsvnId is missing, that value stays "".
				JSONObject Data = (JSONObject) resultDataFinish.get("Data");

				try {
					bookingInternalNo = Data.getString("bookingInternalNo");
					rsvnId = Data.getString("rsvnId");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (bookingInternalNo == null) {
					Global_HistoryConfix.BookingNum = "";
				} else {
					Global_HistoryConfix.BookingNum = bookingInternalNo;
				}

				// save recent booking

				if (!globalvariable_hotel.StatusLogin) {
					// Guest bookings are always saved on the device; for logged-in users, the
					// booking is saved only when the typed email differs from the profile email.
					prefsBooknum.saveRecentData(getApplicationContext(),
							recentList, bookingInternalNo, "RECENT_BOOKING_CAR");
					Hotel_Debug.out("caseStatusLogin:" + prefs);

				} else {

					if (!equalEmail) {
						prefsBooknum.saveRecentData(getApplicationContext(),
								recentList, bookingInternalNo, "RECENT_BOOKING_CAR");
						Hotel_Debug.out("caseMailnotEqual" + prefs);

					}
					Hotel_Debug.out("caseNotSave" + prefs);
				}

				// rsvnId and bookingInternalNo are stored on the global before the confirmation
				// screen is opened.
				globalvariable.rsvnId = rsvnId;
				globalvariable.bookingInternalNo = bookingInternalNo;

				new ToBookingCarStep2View().execute();

		} else {

			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// The error is shown in a popup with tag 10, so pressing Done scrolls the form to the
			// bottom.
			final String msg = (String) resultDataFinish.get("Error");
			Hotel_Debug.out("msgmsgmsg :: " + msg);

			// Posts the dialog to the UI thread, whatever thread delivered the callback.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					popup(null, msg, 10, getString(R.string.Done));

				}
			});
		}
	}

	@Override
	public void BookingRentalCarsFinish(HashMap<String, Object> dataFinish) {

	}

	// "Mr" is the default sent if the title buttons are never tapped and no profile title applies.
	private String titleName = "Mr";

	// The dialog cannot be cancelled, so only the button closes it. Tag 10 then scrolls the form
	// to the bottom through post, so the scroll runs on the UI queue after the click is handled.
	public void popup(String title, String msg, final int tag, String done) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton(done, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (tag == 10) {
					scrollView1.post(new Runnable() {
						@Override
						public void run() {
							scrollView1.fullScroll(ScrollView.FOCUS_DOWN);
						}
					});
				}

			}
		});

		dialog.show();
	}

	// TAGMR and TAGMRS are the values sent as "title" and compared with the profile title.
	String TAGMR = "Mr";
	String TAGMRS = "Ms";

	// On success, dismisses the HUD, appends each method name to OptionsList without clearing it,
	// keeps the raw array, and attaches the spinner on the UI thread. onCreate makes only one such
	// request.
	@Override
	public void PaymentMethodListFinish(HashMap<String, Object> dataFinish) {

		Boolean status = (Boolean) dataFinish.get("status");

		Hotel_Debug.out("PaymentMethodListFinish :: ");

		if (status) {
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}

			JSONObject dataPaymentMethod = (JSONObject) dataFinish.get("Data");
			Hotel_Debug.out("dataPaymentMethod :: " + dataPaymentMethod);

			// Stays 0 if "paymentMethodLists" is missing, so no names are added.
			int length = 0;

			try {
				length = dataPaymentMethod.getJSONArray("paymentMethodLists")
						.length();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Hotel_Debug.out("length :: " + length);

			// A method without a name still adds "", which keeps positions aligned with
			// paymentMethodLists.
			for (int i = 0; i < length; i++) {
				String paymentMethod = "";

				try {
					paymentMethod = dataPaymentMethod
							.getJSONArray("paymentMethodLists")
							.getJSONObject(i).getString("name");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				Hotel_Debug.out("paymentMethod :: " + paymentMethod);
				OptionsList.add(paymentMethod);

			}

			Hotel_Debug.out("OptionsListOptionsList :: " + OptionsList);

			try {
				paymentMethodLists = dataPaymentMethod
						.getJSONArray("paymentMethodLists");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			Hotel_Debug.out("paymentMethodListsv :: " + paymentMethodLists);

			// The adapter wraps OptionsList itself, so positions match the list built above.
			final ArrayAdapter<String> arrayAdapterMastercard = new ArrayAdapter<String>(
					Cars_DetailDescription.this,
					android.R.layout.simple_spinner_item, OptionsList);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					spinnerMastercard.setAdapter(arrayAdapterMastercard);

					spinnerMastercard
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// Keeps the name and the index in step, so the booking tap
									// sends the id and name of the same method.
									titleNameMastercard = OptionsList
											.get(position);

									indexPaymentMethod = position;

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {

								}
							});

				}
			});

		} else {
			final String msg = (String) dataFinish.get("Error");
			Hotel_Debug.out("msgmsgmsg :: " + msg);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					popup(null, msg, 10, getString(R.string.Done));

				}
			});

		}
	}

	// Set from modelCars.getWholesaler in onCreate and again on each booking tap; the value "1"
	// turns on card payment, extras and direct confirmation.
	private String emailProfile = "", WholesalerId;

	@Override
	public void GetExtrasList(HashMap<String, Object> resultDataFinish) {

		showCarsGetExtrasList(resultDataFinish);
	}

	private String emailBooking = "";

	// A null extras list is replaced by an empty array. A non-empty list resets the count and
	// limit arrays to its length and builds the rows on the UI thread; an empty list hides the
	// section and dismisses the HUD.
	public void showCarsGetExtrasList(HashMap<String, Object> resultDataFinish) {

		if (mProgressHUD != null) {
			mProgressHUD.isShowing();
		}
		Hotel_Debug.out("listExtraJS :: " + Cars_Setting_Filter.listCarsGetExtrasList);
		if (Cars_Setting_Filter.listCarsGetExtrasList == null) {

			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray("[]");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Cars_Setting_Filter.listCarsGetExtrasList = jsonArray;
		}

		if (Cars_Setting_Filter.listCarsGetExtrasList.length() > 0) {

			// Both arrays are recreated whenever extras arrive, so counts from an earlier visit
			// are discarded and every row starts at 0.
			Cars_Setting_Filter.value_addOn = new int[Cars_Setting_Filter.listCarsGetExtrasList.length()];
			Cars_Setting_Filter.Maxvalue_addOn = new int[Cars_Setting_Filter.listCarsGetExtrasList.length()];

			for (int i = 0; i < Cars_Setting_Filter.value_addOn.length; i++) {
				Cars_Setting_Filter.value_addOn[i] = 0;
				Cars_Setting_Filter.Maxvalue_addOn[i] = 0;
			}
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					SetdatalistCarsGetExtrasList();

				}
			});

		} else {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					additionLayout.setVisibility(View.GONE);

				}
			});

			mProgressHUD.dismiss();

		}

	}

	// Inflates one row per extra. Prepayable extras are not added to the list; they set the
	// protection checkbox text instead. Every other extra gets a row with minus and plus buttons.
	private void SetdatalistCarsGetExtrasList() {
		for (int i = 0; i < Cars_Setting_Filter.listCarsGetExtrasList.length(); i++) {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.cars_list_item_addno_new,
					null);

			final TextView atomPay_name = (TextView) view
					.findViewById(R.id.atomPay_name);

			final TextView artist = (TextView) view.findViewById(R.id.artist);

			final TextView valueaddon = (TextView) view
					.findViewById(R.id.valueaddon);

			JSONObject jsonresults = null;
			try {

				jsonresults = Cars_Setting_Filter.listCarsGetExtrasList.getJSONObject(i);

				Hotel_Debug.out("jsonresults :: " + jsonresults);

				JSONObject jsonObjectExtra = jsonresults
						.getJSONObject("extra");
				atomPay_name.setText(jsonObjectExtra.getString("name"));
				artist.setText(jsonObjectExtra.getString("comments"));

				// The "available" value becomes the upper limit for the plus button of this row.
				Cars_Setting_Filter.Maxvalue_addOn[i] = Integer.parseInt(jsonObjectExtra
						.getString("available"));

				final JSONObject jsonObjectPrice = jsonresults.getJSONObject("price");

				// A positive converted price shows as currency, price and period, for example "USD
				// 5.00 per day"; a price of 0 shows Free_.
				if (Double.parseDouble(jsonObjectPrice
						.getString("priceConverted")) > 0) {

					artist.setText(jsonObjectPrice.getString("currency") + " "
							+ jsonObjectPrice.getString("priceConverted") + " "
							+ jsonObjectPrice.getString("pricePerWhat") + " ");

				} else {
					artist.setText(getString(R.string.Free_));
				}

				// A prepayable extra reveals the read-more block and prices the protection offer
				// in the checkbox text.
				if (jsonObjectPrice.getString("prePayable").equals("Yes")) {

					LinearLayoutReadmore.setVisibility(View.VISIBLE);
					double priecheck = 0.0;
					double Price_today = Double.parseDouble(jsonObjectPrice
							.getString("priceConverted"));
					double minPrice = Double.parseDouble(jsonObjectPrice
							.getString("minPrice"));
					double maxPrice = Double.parseDouble(jsonObjectPrice
							.getString("maxPrice"));

					int DailyPrickup_dra = globalvariable.AmountDate;
					int DailyPrickup = globalvariable.AmountDate;

					// Shorter rentals pay a multiple of the daily price
					if (globalvariable.AmountDate <= 1) {
						priecheck = 5 * Price_today;
					} else if (globalvariable.AmountDate == 2) {
						priecheck = 4 * Price_today;
					} else if (globalvariable.AmountDate == 3) {
						priecheck = 3 * Price_today;
					} else if (globalvariable.AmountDate == 4) {
						priecheck = 2 * Price_today;
					} else if (globalvariable.AmountDate >= 5) {
						priecheck = Price_today;
					}

					// Rounded to cents and kept statically. For example, a 3-day rental at 12.25
					// gives 3 × 12.25 = 36.75, and 7 days gives 12.25.
					Cars_Setting_Filter.priecheck = round(priecheck, 2);

					final String mess = getString(R.string.protect_excess);
					
					// This method already runs from a runOnUiThread block, so the Runnable runs
					// right away on the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								chkIos.setText(mess + " "
										+ jsonObjectPrice
												.getString("pricePerWhat")
										+ "  "
										+ jsonObjectPrice
												.getString("currency") + " "
										+ Cars_Setting_Filter.priecheck);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

				} else {
					// Only extras that are not prepayable are added to the visible add-on list.
					LinearLayoutAdditional.addView(view);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Captures the index so each row's buttons change the count at their own position.
			final int num = i;

			ImageView deleteButton = (ImageView) view
					.findViewById(R.id.deleteButton);

			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Minus stops at 0.
					if (Cars_Setting_Filter.value_addOn[num] > 0) {
						Cars_Setting_Filter.value_addOn[num] = Cars_Setting_Filter.value_addOn[num] - 1;
						valueaddon.setText(Integer.toString(Cars_Setting_Filter.value_addOn[num]));
					}
				}
			});

			ImageView addButton = (ImageView) view.findViewById(R.id.addButton);
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Plus stops at the row's limit; for example, with "available" set to "2", the
					// count goes 0, 1, 2 and further taps are ignored.
					if (Cars_Setting_Filter.value_addOn[num] < Cars_Setting_Filter.Maxvalue_addOn[num]) {
						Cars_Setting_Filter.value_addOn[num] = Cars_Setting_Filter.value_addOn[num] + 1;
						valueaddon.setText(Integer.toString(Cars_Setting_Filter.value_addOn[num]));
					}
				}
			});

			// Shows the starting count, which is 0 after the reset in showCarsGetExtrasList.
			valueaddon.setText(Integer.toString(Cars_Setting_Filter.value_addOn[i]));
		}

		Hotel_Debug.out("Cars_Setting_Filter.listCarsGetExtrasList :: "
				+ Cars_Setting_Filter.listCarsGetExtrasList);
		// Index 0 exists here, because this method runs only when the extras list is non-empty.
		Hotel_Debug.out("Cars_Setting_Filter.value_addOn :: "
				+ Cars_Setting_Filter.value_addOn[0]);

		// Once the rows are built, the booking button is shown, the loading block is hidden and
		// the HUD is dismissed.
		bookeing.setVisibility(View.VISIBLE);
		loadingProcess.setVisibility(View.GONE);

		mProgressHUD.dismiss();

	}

	// On success with at least one term, copies the terms to the global and opens the terms
	// screen; with no terms it only dismisses the HUD; on failure it shows the error popup.
	public void showCars(HashMap<String, Object> resultDataFinish) {

		boolean status = (Boolean) resultDataFinish.get("status");

		if (status) {
			globalvariable.ListCarslistCarsTerms = Cars_Setting_Filter.listCarsTerms;

			if (Cars_Setting_Filter.listCarsTerms.length() > 0) {

				new ToResultView().execute();

			} else {
				getString(R.string.No_results_from_your_search_Please_try_again);
				mProgressHUD.dismiss();
				try {
					mProgressHUD.dismiss();
				} catch (Exception de) {
				}
				mProgressHUD.dismiss();

			}
		} else {
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			final String msg = (String) resultDataFinish.get("Error");
			Hotel_Debug.out("msgmsgmsg :: " + msg);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					popup(null, msg, 10, getString(R.string.Done));

				}
			});
		}

	}

	// Returning true consumes the back key, so the default onKeyDown never passes it to
	// onBackPressed; both paths call back and then finish.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.back();
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		this.back();
		this.finish();
		return;

	}

	// Resets the protection flag to true, so the next detail screen starts with the box ticked.
	private void back() {

		finish();
		Cars_Setting_Filter.check_NOti = true;

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Dismisses a HUD still showing on resume, including the one shown in onCreate.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			back();
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	// Scales by 10 to the power places, rounds half up with Math.round and scales back: 36.756
	// with 2 places gives 3675.6, then 3676, then 36.76. A negative places value throws
	// IllegalArgumentException.
	public static double round(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	@Override
	public void GetDetailBookingByPincodeFinish(
			HashMap<String, Object> resultDataFinish) {
		showCarsDetail(resultDataFinish);
	}

	// On success, opens Cars_Detail_Booking if the pincode lookup holds any entries; otherwise it
	// dismisses the HUD. Errors use popup tag 0, so Done does not scroll.
	public void showCarsDetail(HashMap<String, Object> resultDataFinish) {

		boolean status = (Boolean) resultDataFinish.get("status");

		if (status) {

			if (Cars_Setting_Filter.GetDetailBookingByPincode.length() > 0) {

				new ToResultViewDetail().execute();

			} else {
				getString(R.string.No_results_from_your_search_Please_try_again);
				mProgressHUD.dismiss();
			}
		} else {
			String msg = (String) resultDataFinish.get("Error");
			popup(null, msg, 0, getString(R.string.Done));

		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	// The label stays hidden until the field gains focus. When focus leaves an empty field, the
	// label hides again; with text it stays as it was. Either way the label text is then set to
	// message. The text watcher callbacks do nothing.
	public void setInputView(final FormEditText input, final TextView label,
			final String message) {

		label.setVisibility(View.INVISIBLE);

		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					label.setVisibility(View.VISIBLE);
				} else {
					if (input.getText().length() > 0) {
						input.setVisibility(View.VISIBLE);
					} else {
						label.setVisibility(View.INVISIBLE);
					}
					label.setText(message);
				}
			}
		});

	}

	// Position chosen in the payment method spinner; 0 until the user picks one.
	private int indexPaymentMethod = 0;

	// Hides the keyboard, shows the HUD, stores the contact array with a period appended to the
	// title ("Mr" becomes "Mr.") and sends it through Cars_APICarsSetContact with this activity as
	// the delegate.
	private void Submit(String title, String firstName_str,
			String username_str, String contact_str, String email_str) {

		hideKeyboard();

		hudLoad();

		Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact = new String[] {
				title + ".", firstName_str, username_str, contact_str,
				email_str };
		Hotel_Debug.out("data_Cars_APICarsSetContact :: "
				+ Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[0]);

		new Cars_APICarsSetContact((DelegateCarsSetContact) this).SetContact(
				this, Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact);

	}

	private void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		// The keyboard is hidden only when some view has focus, since its window token is needed.
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// Builds the terms intent in onPreExecute and calls startActivity from doInBackground;
	// onPostExecute does nothing.
	private class ToResultView extends AsyncTask<Void, Void, Void> {
		Intent intent;

		@Override
		protected void onPreExecute() {
			intent = new Intent(Cars_DetailDescription.this,
					Cars_Terms_and_Conditions.class);
		}

		@Override
		protected Void doInBackground(Void... params) {

			startActivity(intent);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}

	// Same pattern as ToResultView, but opens Cars_Detail_Booking.
	private class ToResultViewDetail extends AsyncTask<Void, Void, Void> {
		Intent intent;

		@Override
		protected void onPreExecute() {
			intent = new Intent(Cars_DetailDescription.this,
					Cars_Detail_Booking.class);
		}

		@Override
		protected Void doInBackground(Void... params) {

			startActivity(intent);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}

	// Same pattern, opening Car_ConfirmBooking; it is used both for direct wholesaler "1" bookings
	// and after a successful allocation.
	private class ToBookingCarStep2View extends AsyncTask<Void, Void, Void> {
		Intent intent;

		@Override
		protected void onPreExecute() {
			intent = new Intent(Cars_DetailDescription.this,
					Car_ConfirmBooking.class);
		}

		@Override
		protected Void doInBackground(Void... params) {

			startActivity(intent);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}

	// The popover delegate methods are implemented with empty bodies.
	@Override
	public void popoverViewWillShow(Hotel_PopoverView view) {

	}

	@Override
	public void popoverViewDidShow(Hotel_PopoverView view) {

	}

	@Override
	public void popoverViewWillDismiss(Hotel_PopoverView view) {

	}

	@Override
	public void popoverViewDidDismiss(Hotel_PopoverView view) {

	}

}

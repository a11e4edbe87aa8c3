/*
 * Collects the renter's contact details and card data for the car in Cars_Global.SelectedCars,
 * then books it in two server steps. The Payment button checks every field and the terms flag,
 * sends the contact data through Cars_APICarsSetContact and keeps the card data in myStringArray.
 * SetContactFinish then hands that array to Cars_APICarsMakeBooking, and the booking result
 * arrives in DelegateCarsMakeBookingFinish, which shows a success dialog and opens the booking
 * history screen. The Terms button fetches the rental terms separately and opens the terms screen
 * when the list is not empty. State passes to other screens through static fields on
 * Cars_Setting_Filter, Cars_FileConfix_GetCarsAvailable, Global_HistoryConfix and
 * Flights_FileConfix.
 */
package com.cyvezo.SyveLor;

import VelveLia.Cars_APICarsDetails_Cars;
import VelveLia.Cars_APICarsMakeBooking;
import VelveLia.Cars_APICarsSetContact;
import VelveLia.Cars_APIGetDetailBookingByPincode;
import VelveLia.DelegateCarsDetails_Cars;
import VelveLia.DelegateCarsMakeBooking;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.andreabaccega.widget.FormEditText;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Cars_Summary_Information_Booking_step1 extends FragmentActivity
		implements DelegateCarsMakeBooking, DelegateCars_GetDetailBookingByPincode, DelegateCarsDetails_Cars,
		View.OnClickListener, BaseSliderView.OnSliderClickListener, DialogInterface.OnCancelListener,
		DelegateCarsSetContact {

	// Card-type labels for the spinner; a spinner position is used directly as an index into this
	// list, so its order must match the adapter.
	ArrayList<String> OptionsList = new ArrayList<String>();
	ArrayList<String> difficultyLevelOptionsList = new ArrayList<String>();
	// Passes the base context through LocaleHelper.onAttach with "en" before the activity builds
	// its views, so resources are looked up through the returned context.
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
	}
	String TAGMR = "Mr";
	String TAGMRS = "Ms";
	// Title sent with the contact data; starts as "Mr" and changes only through the segmented
	// button or a matching profile title.
	private String titleName = "Mr";
	// Card data for MakeBooking, in the order type code, number, name on card, expiry month,
	// expiry year, CCV; filled only after a valid Payment tap.
	String myStringArray[];

	// Label of the selected card type, copied from OptionsList by the spinner listener; anything
	// other than "Visa" later maps to type code "4".
	String titleNameMastercard = "";
	private JSONObject objProfiles;
	private Hotel_Preference prefs;
	private Hotel_ModelProfiles profilesModel;
	// Stores the list of booking numbers under "RECENT_BOOKING_CAR", which recentList is loaded
	// from and added to after a successful booking.
	private CarBooknum_Preferance prefsBooknum;
	private JSONArray recentList;

	private ProgressHUD mProgressHUD;
	private Cars_Global globalvariable_Cars;
	private Hotel_Global globalvariable_hotel;
	// True when the email typed for the booking matches the logged-in profile's email; set on each
	// valid Payment tap and read in the success dialog.
	private Boolean equalEmail;
	private JSONObject currentCars;
	private String emailProfile = "";
	private String emailBooking = ""; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zinput);
		globalvariable_Cars = Cars_Global.getInstance();

		globalvariable_hotel = Hotel_Global.getInstance();
		// The car being booked; it is passed unchanged to both the rental-terms call and
		// MakeBooking.
		currentCars = globalvariable_Cars.SelectedCars; 
		// Profile data is loaded only for a logged-in user, so profilesModel stays null for guests
		// and every later use is guarded by the same StatusLogin check.
		if (globalvariable_hotel.StatusLogin) {
			prefs = new Hotel_Preference();
			objProfiles = prefs.loadDataJsonObject(Cars_Summary_Information_Booking_step1.this, "PROFILES_DATA");
			profilesModel = new Hotel_ModelProfiles(objProfiles);
			profilesModel.getEmail();
			profilesModel.getTitlename();
			profilesModel.getFirstname();
			profilesModel.getLastname();
			profilesModel.getMobileNumber();
			emailProfile = profilesModel.getEmail();
		}

		prefsBooknum = new CarBooknum_Preferance();
		recentList = prefsBooknum.loadDataJSONArrayList(getApplicationContext(), "RECENT_BOOKING_CAR");

		String actionBar = getString(R.string.contact_information);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal'  color='#ffffff'>" + actionBar + " </font>"));
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		final SegmentedButton titlegendername = (SegmentedButton) findViewById(R.id.segmentedtitlename);
		titlegendername.addButtons(getString(R.string.Mr), getString(R.string.Ms));
		// Index 0 maps to "Mr" and index 1 to "Ms"; any other index leaves the listener's last
		// value, which is then copied into titleName.
		titlegendername.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
			String mainidTitleName = TAGMR;

			@Override
			public void onClick(int index) {
				switch (index) {
				case 0:
					mainidTitleName = TAGMR;
					break;
				case 1:
					mainidTitleName = TAGMRS;
					break;
				}

				titleName = mainidTitleName;
			}
		});
		final FormEditText information_name = (FormEditText) findViewById(R.id.information_name);
		final FormEditText information_Surname = (FormEditText) findViewById(R.id.information_Surname);
		final FormEditText information_Email = (FormEditText) findViewById(R.id.information_Email);
		final FormEditText information_Phone = (FormEditText) findViewById(R.id.information_Phone);
		final TextView hintName = (TextView) findViewById(R.id.hintName);
		final TextView hintLastname = (TextView) findViewById(R.id.hintLastname);
		final TextView hintPhone = (TextView) findViewById(R.id.hintPhone);
		final TextView hintEmail = (TextView) findViewById(R.id.hintEmail);
		final TextView hintPayment = (TextView) findViewById(R.id.hintpayment);
		final TextView hintCardNumber = (TextView) findViewById(R.id.hintCardnumber);
		final TextView hintNameCard = (TextView) findViewById(R.id.hintNameCard);

		final View view = findViewById(android.R.id.content);
		TypefaceUtil.overrideFonts(CMApplication.getContext(), view);

		// Each setInputView call also rebuilds the card-type spinner, so the spinner setup that
		// runs last, at the card-field calls below, decides what the spinner finally shows.
		setInputView(information_name, hintName, (getString(R.string.Name)));
		setInputView(information_Surname, hintLastname, (getString(R.string.LastName)));
		setInputView(information_Email, hintEmail, (getString(R.string.Email)));
		setInputView(information_Phone, hintPhone, (getString(R.string.Phone)));

		final Spinner spinner_name_titel_S = (Spinner) findViewById(R.id.spinner_name_titel_S);
		// After the four calls above the list already holds two entries, so these lines make four
		// until the next setInputView call clears it back to two.
		OptionsList.add("Visa");
		OptionsList.add("Mastercard");

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Cars_Summary_Information_Booking_step1.this,
				android.R.layout.simple_spinner_item, OptionsList);

		spinner_name_titel_S.setAdapter(spinnerArrayAdapter);
		spinner_name_titel_S.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				titleNameMastercard = OptionsList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		final FormEditText payment_Card = (FormEditText) findViewById(R.id.payment_Card);
		final FormEditText payment_CardName = (FormEditText) findViewById(R.id.payment_CardName);
		final FormEditText payment_numberMM = (FormEditText) findViewById(R.id.payment_numberMM);
		final FormEditText payment_numberYY = (FormEditText) findViewById(R.id.payment_numberYY);
		final FormEditText payment_numberCCV = (FormEditText) findViewById(R.id.payment_numberCCV);

		setInputView(payment_Card, hintCardNumber, (getString(R.string.Card_Number)));
		setInputView(payment_CardName, hintNameCard, (getString(R.string.Name_on_Card)));

		final CheckBox chkbuttonTerms = (CheckBox) findViewById(R.id.chkbuttonTerms);
		// The checkbox starts from the static flag and each click flips that flag, so box and flag
		// stay in step only while every click toggles exactly once.
		chkbuttonTerms.setChecked(Cars_Setting_Filter.chkbuttonTerms);
		/* Set status for checkbox */
		chkbuttonTerms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cars_Setting_Filter.chkbuttonTerms = !Cars_Setting_Filter.chkbuttonTerms;
			}
		});

		if (globalvariable_hotel.StatusLogin) {
			profilesModel.getEmail();
			profilesModel.getTitlename();
			profilesModel.getFirstname();
			profilesModel.getLastname();
			profilesModel.getMobileNumber();

			// A profile title of "Mr" selects button 0 and "Ms" selects button 1; any other title
			// shows button 0 and leaves titleName at its current value.
			if (profilesModel.getTitlename().equals(TAGMR)) {
				titlegendername.setPushedButtonIndex(0);
				titleName = TAGMR;
			} else if (profilesModel.getTitlename().equals(TAGMRS)) {
				titleName = TAGMRS;
				titlegendername.setPushedButtonIndex(1);
			} else {
				titlegendername.setPushedButtonIndex(0);
			}

			information_name.setText(profilesModel.getFirstname());
			information_Surname.setText(profilesModel.getLastname());
			information_Phone.setText(profilesModel.getMobileNumber());
			information_Email.setText(profilesModel.getEmail());
		}

		final Button yourButton = (Button) findViewById(R.id.bookeing);
		yourButton.setText(getString(R.string.Payment));
		yourButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every field is checked, not just the first empty one, so a single tap marks all
				// empty fields; for example, with an empty name and CCV both show errors and
				// nothing is sent.
				boolean valid = true;

				if (information_name.getText().toString().length() == 0) {
					information_name.setError("Firstname is required!");
					valid = false;
				}
				if (information_Surname.getText().toString().length() == 0) {
					information_Surname.setError("Lastname is required!");
					valid = false;
				}
				if (information_Email.getText().toString().length() == 0) {
					information_Email.setError("Email is required!");
					valid = false;
				}
				if (information_Phone.getText().toString().length() == 0) {
					information_Phone.setError("Phone is required!");
					valid = false;
				}
				if (payment_Card.getText().toString().length() == 0) {
					payment_Card.setError("Card Number is required!");
					valid = false;
				}
				if (payment_CardName.getText().toString().length() == 0) {
					payment_CardName.setError("Name on Card  is required!");
					valid = false;
				}
				if (payment_numberMM.getText().toString().length() == 0) {
					payment_numberMM.setError("Expiry Date MM  is required!");
					valid = false;
				}
				if (payment_numberYY.getText().toString().length() == 0) {
					payment_numberYY.setError("Expiry Date YY is required!");
					valid = false;
				}
				if (payment_numberCCV.getText().toString().length() == 0) {
					payment_numberCCV.setError("CCV Number Date  is required!");
					valid = false;
				}
				if (valid) {
					// The terms flag is checked only after all fields pass, so the terms toast
					// appears only when the form is otherwise complete.
					if (Cars_Setting_Filter.chkbuttonTerms) {

						emailBooking = information_Email.getText().toString();
						equalEmail = emailProfile.equals(emailBooking);

						Hotel_Debug.out("titleName :: " + titleName);

						// Submit starts the contact request; SetContactFinish later reads
						// myStringArray, so its reply has to arrive after the array is assigned a
						// few lines below.
						Submit(titleName, information_name.getText().toString(),
								information_Surname.getText().toString(), information_Email.getText().toString(),
								information_Phone.getText().toString());

						String inputType;
						// "Visa" becomes type code "1" and every other label becomes "4"; for
						// example, choosing "Mastercard" gives "4".
						if (titleNameMastercard.equals("Visa")) {
							inputType = "1";
						} else {
							inputType = "4";
						}

						myStringArray = new String[] { inputType, payment_Card.getText().toString(),
								payment_CardName.getText().toString(), payment_numberMM.getText().toString(),
								payment_numberYY.getText().toString(), payment_numberCCV.getText().toString() };

					} else {
						Toast.makeText(Cars_Summary_Information_Booking_step1.this, "Accept Term and condition",
								Toast.LENGTH_LONG).show();
					}
				}

			}
		});

		final Cars_APICarsDetails_Cars apiSearchCarsDetails = new Cars_APICarsDetails_Cars(this);
		Button buttonContact = (Button) findViewById(R.id.buttonTerms);
		buttonContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The HUD shown here stays up until showCars dismisses it on an error or onStart
				// clears it after the terms screen.
				hudLoad();
				apiSearchCarsDetails.ex_GetRentalTerm(Cars_Summary_Information_Booking_step1.this, currentCars);

			}
		});

		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	// Hides the floating label until the field gains focus; on losing focus the label hides again
	// if the field is empty, and its text is set to hint. The method also clears OptionsList,
	// refills the two card types and puts a new adapter and listener on the card-type spinner.
	public void setInputView(final FormEditText input, final TextView Label, final String hint) {
		Label.setVisibility(View.INVISIBLE);
		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Label.setVisibility(View.VISIBLE);
				} else {
					if (input.getText().length() > 0) {
						input.setVisibility(View.VISIBLE);
					} else {
						Label.setVisibility(View.INVISIBLE);
					}
					Label.setText(hint);
				}
			}
		});

		final Spinner spinner_name_titel_S = (Spinner) findViewById(R.id.spinner_name_titel_S);
		OptionsList.clear();
		OptionsList.add("Visa");
		OptionsList.add("Mastercard");

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Cars_Summary_Information_Booking_step1.this,
				android.R.layout.simple_spinner_item, OptionsList);

		spinner_name_titel_S.setAdapter(spinnerArrayAdapter);
		spinner_name_titel_S.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				titleNameMastercard = OptionsList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	// Finds the platform's "action_bar_container" view by resource name; getIdentifier returns 0
	// when no such id exists, and the lookup then uses that id.
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	// Replaces mProgressHUD with a new HUD that this activity listens to for cancel; onCancel does
	// nothing, so cancelling only closes the HUD.
	public void hudLoad() {
		mProgressHUD = ProgressHUD.show(Cars_Summary_Information_Booking_step1.this,
				globalvariable_Cars.CHNAGE_SEARCH ? getString(R.string.Please_Wait) : getString(R.string.Please_Wait),
						true, false, this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	// Shows a dialog that can't be cancelled, with msg and one button labelled exit that only
	// closes it; title and typePopup are not read.
	public void popup(String title, String msg, int typePopup, final String exit) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(Cars_Summary_Information_Booking_step1.this);
		builder.setCancelable(false);
		builder.setMessage(msg);
		builder.setPositiveButton(exit, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.show();
	}

	// Hides the keyboard, shows the HUD and stores the contact array in a static field before the
	// request, so the request and any later reader use the same array.
	private void Submit(String titleName, String name, String Surname, String information_Email,
			String information_Phone) {

		hideKeyboard();
		hudLoad();
		// A period is added to the title, so "Mr" is sent as "Mr.".
		Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact = new String[] { titleName + ".", name, Surname,
				information_Email, information_Phone };

		Hotel_Debug.out("data_Cars_APICarsSetContact :: "
				+ Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact[0]);

		Cars_APICarsSetContact apiCarsSetContact = new Cars_APICarsSetContact(this);
		apiCarsSetContact.SetContact(this, Cars_FileConfix_GetCarsAvailable.data_Cars_APICarsSetContact);

	}

	private void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// Both the action-bar Up button and the back key close this screen without going back through
	// any booking step.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			back();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			back();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		back();
		finish();
	}

	private void back() {
		Cars_Summary_Information_Booking_step1.this.finish();
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
	}

	// MakeBooking reports here, and the result is handled by
	// SetContactFinishCarsMakeBookingFinish.
	@Override
	public void DelegateCarsMakeBookingFinish(HashMap<String, Object> resultData) {
		SetContactFinishCarsMakeBookingFinish(resultData);
	}

	@Override
	public void SetContactFinish(HashMap<String, Object> hashMap) {

		// The "status" value is unboxed, so the reply must always hold a Boolean under that key;
		// on failure the message is read from "Error".
		Boolean contactStatus = (Boolean) hashMap.get("status");

		if (contactStatus) {
			// Card data goes to a static field first, and MakeBooking is given that same array.
			Cars_FileConfix_GetCarsAvailable.data_MakeBooking = myStringArray;
			Cars_APICarsMakeBooking apiBookingCars;
			apiBookingCars = new Cars_APICarsMakeBooking(Cars_Summary_Information_Booking_step1.this);

			apiBookingCars.MakeBooking(Cars_Summary_Information_Booking_step1.this, currentCars,
					Cars_FileConfix_GetCarsAvailable.data_MakeBooking);
		} else {
			String strError = (String) hashMap.get("Error");
			popup(null, strError, 0, getString(R.string.Done));
			// Dismiss is wrapped so that any exception, for example from a null HUD, is ignored
			// and the error popup still stays up.
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}

		}
	}

	@Override
	public void TermsandConditionsFinish(HashMap<String, Object> resultData) {
		showCars(resultData);
	}

	public void showCars(HashMap<String, Object> result) {

		// On success the terms list is shared through globalvariable_Cars and the terms screen
		// opens only if the list has entries; an empty list or a failure shows a popup and closes
		// the HUD.
		Boolean status = (Boolean) result.get("status");

		if (status) {
			globalvariable_Cars.ListCarslistCarsTerms = Cars_Setting_Filter.listCarsTerms;
			if (Cars_Setting_Filter.listCarsTerms.length() > 0) {

				new ToResultView().execute();
			} else {
				// No result msg
				String err = getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again);
				String strError = err;
				popup(null, strError, 0, getString(R.string.Done));

				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {
				}
			}

		} else {
			String strError = (String) result.get("Error");
			popup(null, strError, 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}

		}

	}

	@Override
	public void GetDetailBookingByPincodeFinish(HashMap<String, Object> resultData) {
		showCarsDetail(resultData);
	}

	// Follows the same pattern as showCars but for the pin-code lookup: a non-empty result opens
	// the booking detail screen, otherwise a popup is shown.
	public void showCarsDetail(HashMap<String, Object> result) {
		Boolean status = (Boolean) result.get("status");

		if (status) {

			if (Cars_Setting_Filter.GetDetailBookingByPincode.length() > 0) {

				new ToResultViewDetail().execute();

			} else {
				// No result msg
				String err = getApplicationContext().getString(R.string.No_results_from_your_search_Please_try_again);
				String strError = err;
				popup(null, strError, 0, getString(R.string.Done));

				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {
				}
			}

		} else {
			String strError = (String) result.get("Error");
			popup(null, strError, 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}

		}

	}

	// Closes the HUD first, then on success shows a success dialog that can't be cancelled, titled
	// with the server's "message"; a failure reads its text from "error_message", not "Error".
	public void SetContactFinishCarsMakeBookingFinish(final HashMap<String, Object> resultDataContactFinish) {

		Hotel_Debug.out("resultDataContactFinish :: " + resultDataContactFinish);

		if (mProgressHUD != null) mProgressHUD.dismiss();

		Boolean bookingStatus = (Boolean) resultDataContactFinish.get("status");

		if (bookingStatus) {

			resultDataContactFinish.get("BookingId");
			resultDataContactFinish.get("pinCode");
			resultDataContactFinish.get("message").toString();
			resultDataContactFinish.get("bookingInternalNo");
			new Cars_APIGetDetailBookingByPincode(this);

			SweetAlertDialog pDialog = new SweetAlertDialog(Cars_Summary_Information_Booking_step1.this,
					SweetAlertDialog.SUCCESS_TYPE);
			pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
			pDialog.setTitleText(resultDataContactFinish.get("message").toString());
			pDialog.setCancelable(false);

			pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					
					// A guest's booking number is always saved to the recent list; for a logged-in
					// user it is saved only when the booking email differs from the profile email.
					// In both cases it is saved only when "bookingInternalNo" exists.
					if (!globalvariable_hotel.StatusLogin) {
						if (resultDataContactFinish.get("bookingInternalNo") != null) prefsBooknum.saveRecentData(getApplicationContext(), recentList, resultDataContactFinish.get("bookingInternalNo").toString(), "RECENT_BOOKING_CAR");
						Hotel_Debug.out("caseStatusLogin:" + prefs);
					} else {
						if (!equalEmail) {
							if (resultDataContactFinish.get("bookingInternalNo") != null) prefsBooknum.saveRecentData(getApplicationContext(), recentList, resultDataContactFinish.get("bookingInternalNo").toString(), "RECENT_BOOKING_CAR");
							Hotel_Debug.out("caseMailnotEqual" + prefs);
							
						}
						Hotel_Debug.out("caseNotSave" + prefs);
					}
					
					// A missing booking number leaves BookingNum as an empty string, so the
					// history screen never gets a stale number from an earlier booking.
					if(resultDataContactFinish.get("bookingInternalNo")==null){
						Global_HistoryConfix.BookingNum = "";
					}else {
						Global_HistoryConfix.BookingNum = resultDataContactFinish.get("bookingInternalNo").toString();
					}
					
					Hotel_Debug.out("BookingNumCar :: " + Global_HistoryConfix.BookingNum);

					// The shared flag is set before the history screen starts, so that screen can
					// tell it was reached from payment.
					Flights_FileConfix.comeFromPayment = true;
					Intent intent = new Intent(CMApplication.getContext(), Car_DetailsBookingNumberHistoryNew.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // To clean up all activities
					startActivity(intent);

					Cars_Summary_Information_Booking_step1.this.finish();
					sDialog.dismissWithAnimation();

					hudLoad();
					
				}
			}).show();

		} else {
			String strError = resultDataContactFinish.get("error_message").toString();
			popup(null, strError, 0, getString(R.string.Done));
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}

		}

	}

	@Override
	public void GetExtrasList(HashMap<String, Object> result) {

	}

	@Override
	public void BookingRentalCarsFinish(HashMap<String, Object> resultData) {

	}

	@Override
	public void PaymentMethodListFinish(HashMap<String, Object> resultData) {

	}

	@Override
	public void AllocateFinish(HashMap<String, Object> resultData) {

	}

	// Closes and forgets a HUD that is still showing when the activity becomes visible again, such
	// as after returning from the terms screen.
	@Override
	protected void onStart() {
		super.onStart();
		if (mProgressHUD != null) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
				mProgressHUD = null;
			}
		}
	}

	// Resets checkcars_intant to 0 and builds the intent on the UI thread in onPreExecute;
	// doInBackground then starts the booking detail screen.
	private class ToResultViewDetail extends AsyncTask<Void, Void, Void> {

		Intent intent;

		@Override
		protected void onPreExecute() {

			Cars_FileConfix_GetCarsAvailable.checkcars_intant = 0;

			intent = new Intent(Cars_Summary_Information_Booking_step1.this, Cars_Detail_Booking.class);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			Cars_Summary_Information_Booking_step1.this.startActivity(intent);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}
	
	// Builds the intent for the terms screen in onPreExecute and starts it from doInBackground;
	// the terms list has already been shared through globalvariable_Cars.
	private class ToResultView extends AsyncTask<Void, Void, Void> {

		Intent intent;

		@Override
		protected void onPreExecute() {
			
			intent = new Intent(Cars_Summary_Information_Booking_step1.this, Cars_Terms_and_Conditions.class);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			startActivity(intent);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}

	@Override
	public void onClick(View view) {

	}
}

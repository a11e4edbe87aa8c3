/*
 * Collects a credit card to guarantee a pay-at-hotel booking, sends it to the booking service and
 * shows the outcome. onCreate fills a spinner with a placeholder followed by the card names from
 * Hotel_Global.PaymentDetailsAtHotelArray, then wires a button that validates the form and calls
 * bookingPayAtHotel with this activity as its delegate. The service answers through
 * hotelbookingPayAtHotelFinish, which dismisses the progress HUD opened by hudLoad and shows a
 * success, message or failure dialog. The success and failure dialogs lead away through intents.
 * Between these steps the activity shares selectPosition, mProgressHUD and the static
 * Global_HistoryConfix.BookingNum.
 */
package com.cyvezo.SyveLor;

import EldaVel.APISearchHotelAvalible_HotelGOAPi;
import EldaVel.DelegateSearchHotelAvalibleGOAPI_Hotel;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import morxander.editcard.EditCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the search delegate so the API object can report back here, and OnCancelListener so
 * it can be passed to ProgressHUD.show.
 */
public class Hotel_PaymentAtHotel extends Activity implements DelegateSearchHotelAvalibleGOAPI_Hotel, DialogInterface.OnCancelListener  {

	private Spinner spinner;
	/**
	 * Text and index of the chosen spinner row; index 0 is the "Select Credit Card" placeholder,
	 * so real cards start at 1.
	 */
	private String mselection="";
	private EditText cvv2_text,name_number,mm_text,yy_text;
	private EditCard number_but;
	Button button;
	private Hotel_Global globalvariable;
	private int selectPosition = 0;
	/**
	 * Set by hudLoad just before a request; each branch of the result callback dismisses it if
	 * showing and nulls it.
	 */
	private ProgressHUD mProgressHUD;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the incoming context through LocaleHelper with "en" before the activity is built
		// on it.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle saveInstances){
		super.onCreate(saveInstances);
		setContentView(R.layout.hotel_payment_3);
		Gson mGson = new Gson();
		globalvariable = Hotel_Global.getInstance();
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getResources().getString(R.string.payment_info) + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		TextView textId = (TextView) findViewById(R.id.settitel_id);

		textId.setText(getResources().getString(R.string.pay_at_hotel));
		TextView title_detail_app = (TextView)findViewById(R.id.title_detail_app);
		TextView subtitle_detail_app = (TextView)findViewById(R.id.subtitle_detail_app);
		spinner = (Spinner) findViewById(R.id.spinnerType);
		number_but = (EditCard) findViewById(R.id.cardNo);
		name_number = (EditText) findViewById(R.id.cardHolder);
		mm_text = (EditText) findViewById(R.id.epMonth);
		yy_text = (EditText) findViewById(R.id.epYear);
		cvv2_text = (EditText) findViewById(R.id.securityCode);
		number_but.setMaxWidth(16);
		button = (Button) findViewById(R.id.booknowBtn);

		subtitle_detail_app.setText(getResources().getString(R.string.need_card_information));
		title_detail_app.setText(getResources().getString(R.string.is_guarantee));
		button.setText(getResources().getString(R.string.Next));
		List<String> categories = new ArrayList<String>();
		// This placeholder shifts every card by one row, so spinner row n matches array index n-1.
		categories.add("Select Credit Card");

		for (int i = 0; i < globalvariable.PaymentDetailsAtHotelArray.length(); i++) {

			String getCityString="";
			try {
				// An entry without "name" is logged and added as an empty string, which keeps rows
				// aligned with array indexes.
				getCityString = globalvariable.PaymentDetailsAtHotelArray.getJSONObject(i).getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			categories.add(getCityString);
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Hotel_PaymentAtHotel.this, android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mselection = spinner.getSelectedItem().toString();
				selectPosition = spinner.getSelectedItemPosition();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				boolean status=false;

				// Checks run in order and stop at the first empty field, which alone gets an
				// error; an unselected card only logs and sets no error.
				if (selectPosition==0) {
					Hotel_Debug.out("checkcheckselectPosition :: "+ selectPosition);
				}else if (number_but.getText().toString().equals("")||number_but.getText().toString() == null) {
					number_but.setError("Number cas");
					Hotel_Debug.out("checkcheckNumber :: "+ number_but.getText().toString());
				}else if (name_number.getText().toString().equals("")||name_number.getText().toString() == null) {
					name_number.setError("Name");
					Hotel_Debug.out("checkcheckName :: "+ name_number.getText().toString());
				}else if (mm_text.getText().toString().equals("")||mm_text.getText().toString() == null) {
					mm_text.setError("MM");
					Hotel_Debug.out("checkcheckmm_text :: "+ mm_text.getText().toString());
				}else if (yy_text.getText().toString().equals("")||yy_text.getText().toString() == null) {
					yy_text.setError("YY");
					Hotel_Debug.out("checkcheckyy_text :: "+ yy_text.getText().toString());
				}else if (cvv2_text.getText().toString().equals("")||cvv2_text.getText().toString() == null) {
					cvv2_text.setError("CVV");
					Hotel_Debug.out("checkcheckcvv2_text :: "+ cvv2_text.getText().toString());
				}else {
					status=true;

				}
				Hotel_Debug.out("Clickkkkkkkk");
				if (status) {
					// Beyond being non-empty, the number must pass EditCard's own check, or a
					// toast is shown and no request is sent.
					if (number_but.isValid()) {
						APISearchHotelAvalible_HotelGOAPi callSearchHotelsHotelGOAPi = new APISearchHotelAvalible_HotelGOAPi(Hotel_PaymentAtHotel.this);
						// The first spinner entry is the "Select Credit Card" placeholder
						int getPosition = selectPosition - 1;
						// The HUD is opened before the request so the callback has something to
						// dismiss.
						hudLoad();
						// Example: choosing spinner row 2 sends "1", the second entry of the
						// payment array, with the stored booking number and the raw field texts.
						callSearchHotelsHotelGOAPi.bookingPayAtHotel(Hotel_PaymentAtHotel.this, Global_HistoryConfix.BookingNum, String.valueOf(getPosition), mm_text.getText().toString(), yy_text.getText().toString(), number_but.getText().toString(), name_number.getText().toString(), cvv2_text.getText().toString());

					} else {

						Toast.makeText(Hotel_PaymentAtHotel.this, "Valid Flase Numberv", Toast.LENGTH_LONG).show();
					}
				}

			}
		});
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	public View getActionBarView() {

		// Looks up the platform's action_bar_container view by name in the "android" package; the
		// result is what the font override is applied to.
		return getWindow().getDecorView().findViewById(getResources().getIdentifier("action_bar_container", "id", "android"));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish follows the default back handling so this screen is closed either way.
		finish();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {

				// The Up button closes the screen the same way as Back.
				finish();
				super.onBackPressed();
				return true;
			}

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Hashes the string's default-charset bytes and returns 32 lowercase hex characters, or an
	 * empty string if MD5 is unavailable.
	 */
	public final static String md5(String s){
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte into 0..255; for example -1 becomes
				// "ff", and 10 gives "a", padded below to "0a".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}
			return hexString.toString();

		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Shows a dialog that cannot be cancelled by tapping outside, with one button labelled by Name
	 * that only dismisses it.
	 */
	public void popup(String titel,String message,int butCancel,String Name){
		AlertDialog.Builder alert = new AlertDialog.Builder(Hotel_PaymentAtHotel.this);
		alert.setCancelable(false);
		alert.setTitle(titel);
		alert.setMessage(message);
		alert.setPositiveButton(Name, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});


		alert.show();
	}

	@Override
	public void hotelbookingPayAtHotelFinish(HashMap<String, Object> result) {
		JSONObject json = null;

		try {
			String response = result.get("Data").toString();
			Hotel_Debug.out("responseresponsev :: "+ response);
			// Status "true" means a response body arrived; the body's own "status" flag then
			// decides whether the booking succeeded.
			if (result.get("Status").toString().equals("true")) {
				Hotel_Debug.out("responserespontrue :: "+ response);
				try {
					// If the body does not parse, json stays null and the getBoolean below throws
					// a NullPointerException, which reaches the outer catch.
					json = new JSONObject(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Hotel_Debug.out("responserespontrue2:: "+ response);
				try {
					boolean Islive = json.getBoolean("status");
					if (Islive) {
						// Replaces the global booking number with the internal number the service
						// returns.
						Global_HistoryConfix.BookingNum = json.getString("bookingInternalNo");
						Hotel_Debug.out("responserespontrue3 :: "+ Global_HistoryConfix.BookingNum);

						if (mProgressHUD != null && mProgressHUD.isShowing()) {
							mProgressHUD.dismiss();
							mProgressHUD = null;

						}
						// The dialog is posted to the UI thread because this callback's thread is
						// not fixed by this class.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								bookingCompleate();
							}
						});

					}else {
						if (mProgressHUD != null && mProgressHUD.isShowing()) {
							mProgressHUD.dismiss();
							mProgressHUD = null;

						}

						// A false flag carries a "message" that is shown as-is; a missing one
						// falls to the catch below and shows the failure dialog.
						String message = json.getString("message");
						Hotel_Debug.out("responseresponfalse1 :: "+ message);
						popup(null,message,0,getString(R.string.OK));
					}
				} catch (JSONException e) {
					if (mProgressHUD != null && mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;

					}
					Hotel_Debug.out("responseresponfalse2 :: ");
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							failedPayment();
						}
					});

				}

			}else {
				try {
					// A non-true Status still carries a JSON body whose "message" is shown to the
					// user.
					final String message = new JSONObject(response).getString("message");
					Hotel_Debug.out("responseresponfalse3 :: ");
					if (mProgressHUD != null && mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;

					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							popup(null,message,0,getString(R.string.OK));
						}
					});
				} catch (JSONException e) {
					Hotel_Debug.out("responseresponfalse4 :: ");
					e.printStackTrace();
					if (mProgressHUD != null && mProgressHUD.isShowing()) {
						mProgressHUD.dismiss();
						mProgressHUD = null;

					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							failedPayment();
						}
					});
				}
			}
		}catch (Exception ex){
			Hotel_Debug.out("responseresponfalse5 :: ");
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
				mProgressHUD = null;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					failedPayment();
				}
			});
		}
	}

	/**
	 * Warning dialog that cannot be cancelled; its only button returns to the home screen.
	 */
	public void failedPayment() {
		SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentAtHotel.this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Payment_failed));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				closetohome();
			}
		});
	}


	public void closetohome() {
		Intent intent = new Intent (Hotel_PaymentAtHotel.this , MainActivityManuHome.class);
		// CLEAR_TOP removes any activities above an existing home instance, and finish closes this
		// screen too.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Success dialog; its button goes to the booking history when ProductName is exactly "Hotel",
	 * otherwise to the home screen.
	 */
	private void bookingCompleate() {
		SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentAtHotel.this, SweetAlertDialog.SUCCESS_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText("Booking Successfully.");
		pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		Hotel_Debug.out("bookingCompleate :: "+ Hotel_FileConfix_GetHotelsAvailable.ProductName);
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {

				if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")){
					Intent intent = new Intent(CMApplication.getContext(), Hotel_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The flag is set before the history screen starts so it can read it when it
					// opens.
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				}else {
					Intent intent = new Intent(Hotel_PaymentAtHotel.this, MainActivityManuHome.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	/**
	 * Left empty: this screen only issues the pay-at-hotel request, so the other delegate results
	 * never apply here.
	 */
	@Override
	public void hotelSearchFromLatLongFinish(HashMap<String, Object> result) {

	}

	@Override
	public void hotelRoomsAvailableFinish(HashMap<String, Object> result) {

	}

	@Override
	public void hotelAllocateFinish(HashMap<String, Object> result) {

	}

	public void hudLoad() {
			// The message depends on CHNAGE_SEARCH, and this activity is passed as the cancel
			// listener, whose onCancel does nothing.
			mProgressHUD = ProgressHUD.show(Hotel_PaymentAtHotel.this, globalvariable.CHNAGE_SEARCH ? getString(R.string.Loading_new_hotels)  :  getString(R.string.Please_Wait), true, false, Hotel_PaymentAtHotel.this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

}

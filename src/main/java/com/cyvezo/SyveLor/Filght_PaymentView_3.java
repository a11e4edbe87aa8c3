/*
 * Shows a card-payment form for one payment channel and passes the entered card details on to the
 * next screen. onCreate parses the JSON held in
 * Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment into a BBLDirectPayment. It fills the
 * action bar, heading, subtitles and numbered description from the channel at index
 * postion_payment. The spinner listener keeps a short card-type code in mselection. The book
 * button checks the five fields, then Load_webview_payment copies the values into static fields of
 * Hotel_FileConfix_GetHotelsAvailable before ToNextView opens
 * Flight_PaymentView_BBLDirectPayment_CREDITCARD.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import morxander.editcard.EditCard;

import org.json.JSONObject;

public class Filght_PaymentView_3 extends Activity {
	private EditCard number_but;
	private EditText name_number, mm_text, yy_text, cvv2_text;
	private Spinner spinner;

	/**
	 * Stays "" until the spinner listener runs, and is then "VISA", "Master" or "CUP", the code
	 * sent on rather than the label shown.
	 */
	private String mselection = "";
	BBLDirectPayment data_GetPaymentChannels;

	@Override
	protected void attachBaseContext(Context base) {
		// Wraps the base context through LocaleHelper with "en" before any resources of this
		// activity are looked up.
		super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_3);
		Gson gson = new Gson();
		// databaseGetpayment must already hold the payment JSON, and postion_payment must be a
		// valid index into getChannelsAllowedDetail, or the lookups below fail.
		data_GetPaymentChannels = gson.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
				BBLDirectPayment.class);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		int color = getResources().getColor(android.R.color.transparent);
		// A transparent drawable as the icon leaves the icon slot blank while the home-up arrow
		// stays.
		getActionBar().setIcon(new ColorDrawable(color));
		// The channel name is wrapped in a font tag so Html.fromHtml renders the title in white on
		// the blue bar set below.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"
				+ data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
						.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " " + "</font>"));

		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		TextView head = (TextView) findViewById(R.id.settitel_id);
		head.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getTitle());

		TextView Descbody = (TextView) findViewById(R.id.title_detail_app);
		TextView title = (TextView) findViewById(R.id.subtitle_detail_app);

		String descrip = "";
		// Each subtitle entry is appended as its own line, so three entries give three lines in
		// the subtitle view.
		for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size(); i++) {
			title.append(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
					.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().get(i) + "" + "\n");
		}

		// Entries are numbered from 1, so ["a","b"] builds "1.  a\n2.  b\n". setText runs on every
		// pass, leaving the full list after the last one; an empty list leaves the view untouched.
		for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size(); i++) {
			descrip += (i + 1) + ".  " + data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
					.get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().get(i) + "" + "\n";
			Descbody.setText(descrip);
		}

		spinner = (Spinner) findViewById(R.id.spinnerType);
		number_but = (EditCard) findViewById(R.id.cardNo);
		name_number = (EditText) findViewById(R.id.cardHolder);
		mm_text = (EditText) findViewById(R.id.epMonth);
		yy_text = (EditText) findViewById(R.id.epYear);
		cvv2_text = (EditText) findViewById(R.id.securityCode);

		number_but.setMaxWidth(16);

		// The list order and labels must match the strings compared in the spinner listener, or
		// the selection maps to no code.
		List<String> list = new ArrayList<String>();
		list.add("VISA");
		list.add("Master Card");
		list.add("China Union Pay");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);

		// Selection Spinner
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				spinner.getSelectedItem().toString();

				// Maps the shown label to its code, so "Master Card" becomes "Master" and "China
				// Union Pay" becomes "CUP". Any other label leaves mselection as it was.
				if (spinner.getSelectedItem().toString().equals("VISA")) {
					mselection = "VISA";
				} else {
					if (spinner.getSelectedItem().toString().equals("Master Card")) {
						mselection = "Master";
					} else {
						if (spinner.getSelectedItem().toString().equals("China Union Pay")) {
							mselection = "CUP";
						}
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		Button booknowBtn = (Button) findViewById(R.id.booknowBtn);
		booknowBtn
				.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getFormButtonLabel());
		booknowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean allFieldsFilled = false;

				// Fields are checked in nesting order and only the first empty one gets an error.
				// For example, if the name and month are both empty, only the name is marked.
				if (number_but.getText().toString().equals("") == false && number_but.getText().toString() != null) {
					if (name_number.getText().toString().equals("") == false && name_number.getText().toString() != null) {
						if (mm_text.getText().toString().equals("") == false && mm_text.getText().toString() != null) {
							if (yy_text.getText().toString().equals("") == false && yy_text.getText().toString() != null) {
								if (cvv2_text.getText().toString().equals("") == false && cvv2_text.getText().toString() != null) {
									allFieldsFilled = true;
								} else {
									cvv2_text.setError("CVV");
								}

							} else {
								yy_text.setError("YY");
							}

						} else {
							mm_text.setError("MM");
						}

					} else {

						name_number.setError("Name");
					}

				} else {
					number_but.setError("Number cas");
				}
				// Reached with allFieldsFilled true only when all five fields are non-empty; the card
				// number must then also pass EditCard's own check before anything is stored.
				if (allFieldsFilled == true) {
					// A number that fails EditCard's check shows a toast and stores nothing.
					if (number_but.isValid() == true) {

						Load_webview_payment(mselection, number_but.getText().toString(), name_number.getText().toString(),
								mm_text.getText().toString(), yy_text.getText().toString(), cvv2_text.getText().toString());

					} else {
						Toast.makeText(Filght_PaymentView_3.this, "Valid Flase Numberv", Toast.LENGTH_LONG).show();
					}

				}

			}

		});
		// apply the app font to the action bar
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	/**
	 * Finds the platform's action bar container by name. If getIdentifier finds no such id, it
	 * returns 0.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// finish is called after the default back handling, so the activity is closed either way.
		finish();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home-up arrow closes this screen the same way the back key does.
		case android.R.id.home:
			finish();
			super.onBackPressed();

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Hex-encodes the MD5 of the string's default-charset bytes. Each byte is masked with 0xFF so
	 * negative bytes are not sign-extended, then padded to two digits, so 0x0A gives "0a" and the
	 * result is 32 characters. It returns "" if MD5 is unavailable.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				String s = Integer.toHexString(bytes[i] & 0xFF);
				while (s.length() < 2)
					s = "0" + s;
				sb.append(s);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	private void Load_webview_payment(String mselection_, String number_but_, String name_number_, String mm_text_,
			String yy_text_, String cvv2_text_) {
		// These are static fields, so the values outlive this activity and overwrite whatever an
		// earlier payment stored there.
		Hotel_FileConfix_GetHotelsAvailable.pMethod = mselection_;
		Hotel_FileConfix_GetHotelsAvailable.cardNo = number_but_;
		Hotel_FileConfix_GetHotelsAvailable.cardHolder = name_number_;
		Hotel_FileConfix_GetHotelsAvailable.epMonth = mm_text_;
		// The two-digit year gets a "20" prefix, so "27" is stored as "2027".
		Hotel_FileConfix_GetHotelsAvailable.epYear = "20" + yy_text_;
		Hotel_FileConfix_GetHotelsAvailable.securityCode = cvv2_text_;

		new ToNextView().execute();
	}

	/**
	 * Opens the next screen through the task's callbacks. The intent is built in onPreExecute on
	 * the UI thread and started in doInBackground. No arguments are passed, and nothing happens
	 * after completion.
	 */
	private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

        Intent intent;
 
 
		@Override
		protected void onPreExecute() {
			
			intent = new Intent(Filght_PaymentView_3.this, Flight_PaymentView_BBLDirectPayment_CREDITCARD.class);
			
		}

		@Override
		protected Void doInBackground(JSONObject... Jsonobject) {

		
				
				startActivity(intent);
			
			
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}

	}

	
	/**
	 * Builds a dialog that back or an outside touch cannot dismiss. The one button it offers is
	 * the only way to close it.
	 */
	public void popup(String title,String  text , int img, String nameButton){


		AlertDialog.Builder dlg = new AlertDialog.Builder(Filght_PaymentView_3.this);
		
		dlg.setCancelable(false);

		
		dlg.setTitle(title);
		dlg.setMessage(text);

		dlg.setPositiveButton(nameButton,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.dismiss();
						
					}
				});

		dlg.show();
				
		
	
		
	}
}

/*
 * Shows the installment providers named in the INSTALLMENT agent config as three fixed radio
 * buttons, with the first one checked, and on booking opens the payment screen that matches the
 * checked button. onCreate parses the same static channel JSON that the bank list uses and titles
 * the screen with the chosen channel's name. The class also holds Load_webview_payment and
 * ToNextView. Load_webview_payment reads the Get123XmlEncrypt response stored in
 * SharedPreferences, posts its paymentRequest to its actionUrl and keeps the reply in a static
 * field. ToNextView then starts the web payment screen and closes the progress dialog.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class Filght_ListPayMent_123_INSTALLMENT extends Activity {

	ProgressDialog dialog; // Loading
	int postion_num = 0;
	/**
	 * Parsed in onCreate and read only there, for the title and the three button labels.
	 */
	Filght_GetPaymentChannels data_GetPaymentChannels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_installment);


		// Gson android
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
				Filght_GetPaymentChannels.class);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// The title is the name of the channel at postion_payment, which must be a valid index in
		// ChannelsAllowedDetail.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"
				+ data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Checking this button at start means booking always has a checked button, as long as the
        // user cannot clear the group.
        RadioButton KBANKPayment = (RadioButton)findViewById(R.id.KBANKPayment); //Click ตอนแรกให้ เป็น true
        KBANKPayment.setChecked(true);
		KBANKPayment.setText(data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT().getKBANKPayment().getName());
		RadioButton KTCPayment = (RadioButton)findViewById(R.id.KTCPayment);
		// Each button label is the name of one provider in the INSTALLMENT config; the KBANK, KTC
		// and 2C2P providers must all be present, or a null is dereferenced here.
		KTCPayment.setText(data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getName());
		String name_KTC = data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment().getName();
		RadioButton c2p = (RadioButton)findViewById(R.id.c2p);
		c2p.setText(data_GetPaymentChannels.getOutput()
						.getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getName());

		Button btnBook = (Button) findViewById(R.id.booknowBtn);
		btnBook.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// get selected radio button from radioGroup
				RadioGroup radioGroup = (RadioGroup) findViewById(R.id.osGroup);
				// getCheckedRadioButtonId returns -1 when nothing is checked; no branch matches
				// then and the click does nothing.
				int itemTotal = radioGroup.getCheckedRadioButtonId();

				// Each branch maps a checked button id to its own payment screen; no request is
				// sent and no dialog is shown from this screen.
				if (itemTotal == R.id.KBANKPayment) {
					Intent intent = new Intent(
							Filght_ListPayMent_123_INSTALLMENT.this,
							Filght_PaymentView_KBANKPayment_INSTALLMENT.class);
					startActivity(intent);
					Hotel_Debug.out("KBANKPayment : " + itemTotal);

				} else if (itemTotal == R.id.KTCPayment) {
					Intent intent = new Intent(
							Filght_ListPayMent_123_INSTALLMENT.this,
							Filght_PaymentView_KTCPayment_Pay.class);
					startActivity(intent);
					Hotel_Debug.out("KTCPayment : itemTotal " + itemTotal);

				} else if (itemTotal == R.id.c2p) {
					Hotel_Debug.out("c2p : " + itemTotal);
					Intent intent = new Intent(
							Filght_ListPayMent_123_INSTALLMENT.this,
							Filght_PaymentView_INSTALLMENT_2C2PPayment.class);
					startActivity(intent);
				}
			}
		});

		//font
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	//#font
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// Finds the platform action bar container by its resource name, so TypefaceUtil can
		// restyle the title font.
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}
	//End #font

	// Loading
	private void Loading() {
		// Shows an indeterminate dialog that cannot be cancelled; ToNextView later calls dismiss
		// on this reference.
		dialog = ProgressDialog.show(this, "", getString(R.string.Please_Wait), true);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes the screen just as Back does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			super.onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds a dialog that cannot be cancelled, with obj as the title, title as the message and a
	 * single msgLolo button that only closes it.
	 */
	public void popup(String obj, String title, int requestCode, String msgLolo) {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);
		alert.setTitle(obj);
		alert.setMessage(title);
		alert.setPositiveButton(msgLolo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		alert.show();
	}

	/**
	 * Gives lowercase hex MD5, two digits per byte with zero padding (0x0A becomes "0a"), or ""
	 * when MD5 is not available.
	 */
	public static final String md5(final String toEncrypt) {

		try {

			final MessageDigest digest = MessageDigest.getInstance("md5");

			digest.update(toEncrypt.getBytes());

			final byte[] bytes = digest.digest();

			final StringBuilder sb = new StringBuilder();

			for (byte aByte : bytes) {

				String s = Integer.toHexString(aByte & 0xFF);

				while (s.length() < 2)
					s = '0' + s;

				sb.append(s);

			}

			return sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";

	}

	private void Load_webview_payment() {

		// Reads the response saved under "databaseGet123XmlEncrypt", falling back to "" when
		// nothing was saved.
		SharedPreferences sp = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
		String dd = sp.getString("databaseGet123XmlEncrypt", "");

		// json
		Gson gson = new Gson();
		PayMent_Get123XmlEncrypt detail_search = gson.fromJson(dd, PayMent_Get123XmlEncrypt.class);

		String paymentRequest = detail_search.getOutput().getPaymentRequest();
		String actionUrl = detail_search.getOutput().getActionUrl();

		// Posts the encrypted payload as the single form field paymentRequest to the URL the
		// service returned, with a 12 second timeout.
		RequestParams paramsmap = new RequestParams("paymentRequest", paymentRequest);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(12000);
		client.post(getApplicationContext(), actionUrl, paramsmap, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// called when response HTTP status is "200 OK"

				String myString = new String(responseBody, StandardCharsets.UTF_8);
				Hotel_Debug.out(myString);

				// The reply goes into the shared static field that the web payment screen reads.
				Hotel_FileConfix_GetHotelsAvailable.paymentRequest = myString;

				new ToNextView().execute();

			}

			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
					Throwable e) {

				// A failed or timed-out post shows a popup with "onFailure" and a Done button.
				popup(null, "onFailure", 1, getString(R.string.Done));

			}
		});

	}

	/**
	 * Builds the intent on the main thread, starts the web payment screen from doInBackground and
	 * closes the dialog in onPostExecute.
	 */
	private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

		Intent intent;

		@Override
		protected void onPreExecute() {

			intent = new Intent(Filght_ListPayMent_123_INSTALLMENT.this, Filght_PaymentView_Get123_WEBPAY.class);

		}

		@Override
		protected void onPostExecute(Void result) {

			// progress dialog
			dialog.dismiss();

		}

		@Override
		protected Void doInBackground(JSONObject... json) {

			startActivity(intent);

			return null;

		}
	}

}

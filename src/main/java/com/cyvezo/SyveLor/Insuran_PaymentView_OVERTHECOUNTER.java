/*
 * Lets the user choose an over-the-counter payment agent and starts the 123 payment flow for it.
 * onCreate parses the channel data from Insuran_FileConfix.databaseGetpayment, fills in the
 * heading and numbered description, and builds one radio row per agent, with postion_num holding
 * the chosen row. The book button shows a progress dialog and calls Get123XmlEncrypt, whose reply
 * is saved to SharedPreferences and read back by Load_webview_payment, which posts it on to the
 * returned action URL. That second reply is stored in Insuran_FileConfix.paymentRequest, and
 * ToNextView then opens Insuran_PaymentView_Get123.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONObject;

public class Insuran_PaymentView_OVERTHECOUNTER extends Activity {

	/**
	 * Inflater for the agent rows; it is set in onCreate before Add_View_FromPayment first runs.
	 */
	private LayoutInflater factory = null;
	private LinearLayout add_view_play_ment_playpay;
	/**
	 * Index of the checked row in the OVERTHECOUNTER agent list. It starts at 0, so the first
	 * agent is preselected and is the one sent if the user picks no other.
	 */
	private int postion_num = 0;

	private GetPaymentChannels data_GetPaymentChannels;
	/**
	 * Progress dialog opened by Loading when booking starts; the failure handlers and ToNextView
	 * dismiss it.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_1);

		Gson gson = new Gson();
		data_GetPaymentChannels = gson.fromJson(Insuran_FileConfix.databaseGetpayment,
				GetPaymentChannels.class);

		// Make a title at header
				getActionBar().setHomeButtonEnabled(true);
		        getActionBar().setDisplayHomeAsUpEnabled(true);
		        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		        getActionBar().setDisplayShowTitleEnabled(true);
		        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().
						 getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getName()+" </font>"));
		        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		// End

		factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		TextView textView_title = (TextView) findViewById(R.id.text_title);

		textView_title.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Insuran_FileConfix.postion_payment).getTitle());

		add_view_play_ment_playpay = (LinearLayout) findViewById(R.id.add_view_play_ment_playpay);

		TextView textView_Description = (TextView) findViewById(R.id.text_subtitle);
		String mDescription = "";
		// Builds the description as numbered lines that each start with a newline, so entries A
		// and B give "\n1.  A\n2.  B"; an empty list leaves the text empty.
		for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
				.get(Insuran_FileConfix.postion_payment).getDescription().size(); i++) {
			mDescription = mDescription + "\n" + (i + 1) + ".  "
					+ data_GetPaymentChannels.getOutput().getChannelsAllowedDetail()
							.get(Insuran_FileConfix.postion_payment).getDescription().get(i);
		}
		textView_Description.setText(mDescription);
		Add_View_FromPayment();

		Button btn_booknowBtn = (Button) findViewById(R.id.booknowBtn);
		btn_booknowBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Loading();
				// The code of the agent at postion_num becomes the Agent value in the encrypt
				// request.
				String code = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER()
						.get(postion_num).getCode();
				Get123XmlEncrypt(code);
			}
		});
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	 
	}
	public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
	private void Loading() {
		dialog = ProgressDialog.show(Insuran_PaymentView_OVERTHECOUNTER.this, "",
				getString(R.string.Please_Wait), true);
	}

	private void Add_View_FromPayment() {
		// The list is rebuilt from scratch on every call, and this is how a click moves the check
		// mark: the clicked row updates postion_num, then this method redraws all rows with only
		// that index checked.
		add_view_play_ment_playpay.removeAllViews();
		for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER()
				.size(); i++) {
			View view = factory.inflate(R.layout.hotel_payment_list_playment, null);

			final RadioButton bank_kusri = (RadioButton) view.findViewById(R.id.bank_kusri);
			if (postion_num == i) {
				bank_kusri.setChecked(true);
			} else {
				bank_kusri.setChecked(false);
			}

			// The view id is set to the row index so the click listener can read back which agent
			// was picked; with three agents the ids are 0, 1 and 2.
			bank_kusri.setId(i);
			bank_kusri.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					postion_num = bank_kusri.getId();
					Add_View_FromPayment();
				}
			});

			ImageView image_back = (ImageView) view.findViewById(R.id.image_back);
			TextView text_back = (TextView) view.findViewById(R.id.text_back);

			// Glide loads each agent's logo from its image URL and shows the launcher icon until
			// the image arrives.
			Glide.with(getApplicationContext())
					.load(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER().get(i)
							.getImageUrl())
					.centerCrop().placeholder(R.mipmap.ic_launcher).into(image_back);

			text_back.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getOVERTHECOUNTER()
					.get(i).getName());

			add_view_play_ment_playpay.addView(view);

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void Get123XmlEncrypt(String account) {

		// The Hash field is the MD5 of the username, the MD5 of the password and the fixed suffix
		// joined in that order, and it is sent next to the plain fields in the Authentication map.
		String HashKey = md5("YOUR_USERNAME" + md5("YOUR_PASSWORD") + "TA_ANDROID");

		HashMap<String, Object> bodyHashMap = new HashMap<>();
		HashMap<String, Object> Authentication = new HashMap<>();
		Authentication.put("Username", "YOUR_USERNAME");
		Authentication.put("Password", "YOUR_PASSWORD");
		Authentication.put("Hash", HashKey);

		bodyHashMap.put("Authentication", Authentication);
		// The remaining fields describe the booking: the reservation id comes from
		// Insuran_FileConfix.mainIdRSVN, the channel from Insuran_FileConfix.title_payment, and
		// the agent code from the argument.
		bodyHashMap.put("ProductName", "Insurance");
		bodyHashMap.put("RsvnId", Insuran_FileConfix.mainIdRSVN);
		bodyHashMap.put("IsMobile", 1);
		bodyHashMap.put("CouponType", "default");
		bodyHashMap.put("CouponCreditCardType", "");
		bodyHashMap.put("RequestType", "RT");
		bodyHashMap.put("Channel", Insuran_FileConfix.title_payment);
		bodyHashMap.put("Agent", account);
		RequestParams jSONObject = new RequestParams();
		jSONObject.put("request", bodyHashMap);

		// The client uses ports 80 and 443 and a 12 second timeout; the nested map goes out as
		// form parameters under the request key.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(12000);
		client.post(getApplicationContext(), "https://affiliate-api.booking-host.example/v2/Payment/Get123XmlEncrypt", jSONObject, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {

				String responeString;
				// The raw reply is stored in private SharedPreferences rather than passed along.
				// Load_webview_payment reads it back from the same file name and key, so both
				// names must stay in step.
				responeString = new String(response, StandardCharsets.UTF_8);
				Hotel_Debug.out(responeString);
				SharedPreferences Dt = getSharedPreferences("Get123XmlEncrypt", Activity.MODE_PRIVATE);
				SharedPreferences.Editor call = Dt.edit();
				call.putString("databaseGet123XmlEncrypt", responeString);
				call.commit();
				Load_webview_payment();

			}

			@Override
			public void onFailure(int statuscode, Header[] headers, byte[] response, Throwable error) {

				dialog.dismiss();
				// Closes the progress dialog before showing the generic failure popup.
				popup(null, "onFailure", 1, getString(R.string.Done));
			}

		});
	}

	/**
	 * Shows an alert that the back key cannot dismiss; its single button only closes it.
	 */
	public void popup(String title, String body, int status, String positiveBt) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Insuran_PaymentView_OVERTHECOUNTER.this);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(body);

		alertDialog.setPositiveButton(positiveBt, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.show();
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes, padding each byte to two digits, so
	 * byte 0x0A becomes "0a" and a digest gives 32 characters. If the MD5 algorithm is not
	 * available, it returns the empty string.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * The intent for Insuran_PaymentView_Get123 is built in onPreExecute, the start call runs in
	 * doInBackground, and onPostExecute closes the progress dialog afterwards.
	 */
	private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
		Intent intent;

		@Override
		protected void onPreExecute() {
			intent = new Intent(Insuran_PaymentView_OVERTHECOUNTER.this, Insuran_PaymentView_Get123.class);
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog.dismiss();

		}

		@Override
		protected Void doInBackground(JSONObject... arg0) {
			startActivity(intent);
			return null;
		}

	}

	private void Load_webview_payment() {

		SharedPreferences Dt = getSharedPreferences("Get123XmlEncrypt", Activity.MODE_PRIVATE);
		String responeString = Dt.getString("databaseGet123XmlEncrypt", "");

		Gson gson = new Gson();
		// The stored response must parse with an output that holds the request and the action URL;
		// any other, such as the error reply, closes the dialog and shows "onFailure".
		PayMent_Get123XmlEncrypt data_get = gson.fromJson(responeString, PayMent_Get123XmlEncrypt.class);
		if (data_get == null || data_get.getOutput() == null || data_get.getOutput().getActionUrl() == null) {
			dialog.dismiss();
			popup(null, "onFailure", 1, getString(R.string.Done));
			return;
		}

		// The encrypted request from the first call is forwarded as the single paymentRequest form
		// field to the action URL that came back with it.
		String paymentRequest = data_get.getOutput().getPaymentRequest();
		String ActionUrl = data_get.getOutput().getActionUrl();

		RequestParams param = new RequestParams("paymentRequest", paymentRequest);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(12000);
		client.post(getApplicationContext(), ActionUrl, param, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String responeString;
				responeString = new String(response, StandardCharsets.UTF_8);
				Hotel_Debug.out(responeString);
				// The reply from the action URL is kept in the static
				// Insuran_FileConfix.paymentRequest, and then ToNextView opens the next screen.
				Insuran_FileConfix.paymentRequest = responeString;

				new ToNextView().execute();

			}

			@Override
			public void onFailure(int statuscode, Header[] headers, byte[] response, Throwable error) {
				dialog.dismiss();
				popup(null, "onFailure", 1, getString(R.string.Done));
			}

		});

	}
}

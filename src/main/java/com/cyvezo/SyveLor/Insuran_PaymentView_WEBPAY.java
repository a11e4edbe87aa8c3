/*
 * Shows one payment channel and lets the user pick one of its WEBPAY agents, then runs a two-step
 * payment request before opening the next screen. onCreate parses the channel list from the JSON
 * in Insuran_FileConfix.databaseGetpayment and uses the entry at
 * Insuran_FileConfix.postion_payment for the title and the numbered description. It also builds
 * one radio row per agent, and the checked row's index is kept in postion_num. Get123XmlEncrypt
 * posts the request and saves the reply in shared preferences. Load_webview_payment reads that
 * reply back and posts its encrypted request to the returned action URL, and then ToNextView
 * starts Insuran_PaymentView_Get123.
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
import java.util.Map;

import org.json.JSONObject;

public class Insuran_PaymentView_WEBPAY extends Activity {
	LayoutInflater factory;
	/**
	 * Opened by Loading when booking starts; every failure path and ToNextView dismiss it, so it
	 * must be shown before any request is sent.
	 */
	ProgressDialog dialog;

	LinearLayout add_view_play_ment_playpay;
	/**
	 * Parsed once in onCreate and read by every later step; the list under getWEBPAY() supplies
	 * both the rows and the agent code sent on booking.
	 */
	GetPaymentChannels data_GetPaymentChannels;
	/**
	 * Index of the checked agent row; it starts at 0, so the first agent stays selected until the
	 * user taps another.
	 */
	int postion_num = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_1);
		Gson gson2 = new Gson();
		// Parsing must come before the action bar setup, because the title reads the chosen
		// channel's name from this object.
		data_GetPaymentChannels = gson2.fromJson(Insuran_FileConfix.databaseGetpayment, GetPaymentChannels.class);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
		new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// The channel name is wrapped in an HTML font tag so that Html.fromHtml applies the tag's
		// colour to the title text.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getName()+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
	factory = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	
	((TextView) findViewById(R.id.text_title)).setText(data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getTitle());
	add_view_play_ment_playpay = (LinearLayout)findViewById(R.id.add_view_play_ment_playpay);

		// numbered list of the channel description lines
		String channelDescription="";
		// Each description entry becomes its own numbered line; for example, entries "A" and "B"
		// give "\n1.  A\n2.  B", so the text starts with a line break, and an empty list leaves
		// the subtitle empty.
		for (int z = 0;z <data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getDescription().size(); z++) {
			channelDescription=channelDescription+ "\n"+ (z+1) + ".  " +data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(Insuran_FileConfix.postion_payment).getDescription().get(z);
		}
		((TextView) findViewById(R.id.text_subtitle)).setText(channelDescription);

		Add_View_FromPayment();
		Button booknow = (Button) findViewById(R.id.booknowBtn);
		booknow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				    Loading();
				    // The code comes from the row index in postion_num, so it matches the radio
				    // button last checked.
				    String agent= data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(postion_num).getCode();
					Get123XmlEncrypt(agent);
			}
		});
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	/**
	 * Finds the platform's action_bar_container view by resource name in the window decor so its
	 * fonts can be overridden; if no view has that id, findViewById returns null.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
    }

	private void Loading(){
		dialog = ProgressDialog.show(this, "", getString(R.string.Please_Wait),true);
	}


	/**
	 * Rebuilds every row from scratch; removeAllViews first keeps old rows from piling up, and
	 * each rebuild re-checks only the row at postion_num.
	 */
	private void Add_View_FromPayment(){
		add_view_play_ment_playpay.removeAllViews();
		for (int i = 0; i < data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().size(); i++) {
        final	View addView = factory.inflate(R.layout.hotel_payment_list_playment, null);
			 final RadioButton bank_kusri = (RadioButton) addView.findViewById(R.id.bank_kusri);
			 if(postion_num==i){
			 	bank_kusri.setChecked(true);
			 }else{
			 	bank_kusri.setChecked(false);
			 }
			// the view id carries the agent index for the click handler
			bank_kusri.setId(i);
			 bank_kusri.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
				 	// Reading the id back gives the tapped row's index, and the full rebuild is
				 	// what clears the row that was checked before.
				 	postion_num =bank_kusri.getId();
					 Add_View_FromPayment();
				 }
			 });
			ImageView image_back = (ImageView) addView.findViewById(R.id.image_back);
			TextView text_back = (TextView) addView.findViewById(R.id.text_back);
			// Each agent's image loads into its row, with the launcher icon shown until it
			// arrives.
			Glide
					.with(getApplicationContext())
					.load(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(i).getImageUrl())
					.centerCrop()
					.placeholder(R.mipmap.ic_launcher)
					.into(image_back);
			text_back.setText(data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY().get(i).getName());

			add_view_play_ment_playpay.addView(addView);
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
	        	// Home on the action bar closes the screen the same way the back key does.
	        	this.finish();
	        	super.onBackPressed();
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

	/**
	 * Posts the payment request for the chosen agent; the Hash field is md5(username +
	 * md5(passdata) + agentex), built with the md5 helper below.
	 */
	private void Get123XmlEncrypt(String agent) {
		String passdata = "YOUR_PASSWORD";
		String username = "YOUR_USERNAME";
		String agentex = "TA_ANDROID";

		String passph = md5(passdata);
		String test = md5(username + passph+agentex);

		Map<String, Object> authentication = new HashMap<String, Object>();  
		authentication.put("Username", username);
		authentication.put("Password", passdata);
		authentication.put("Hash", test );

		// All fields travel nested under the single "request" parameter; RsvnId and Channel are
		// read from static values in Insuran_FileConfix.
		Map<String, Object> innerHash = new HashMap<String, Object>(); 
	    innerHash.put("Authentication", authentication);
		innerHash.put("ProductName", "Insurance");
	    innerHash.put("RsvnId", Insuran_FileConfix.mainIdRSVN);
	    innerHash.put("IsMobile", 1);
	    innerHash.put("CouponType", "default");
	    innerHash.put("CouponCreditCardType", "");
	    innerHash.put("RequestType", "RT");
	    innerHash.put("Channel",Insuran_FileConfix.title_payment );
	    innerHash.put("Agent", agent );

		RequestParams params = new RequestParams();
      	params.put("request", innerHash);

	    // Ports 80 and 443 are given for HTTP and HTTPS, and the request times out after 12000 ms.
	    AsyncHttpClient client = new AsyncHttpClient(false,80,443);
	    client.setTimeout(12000);
	    client.post(getApplicationContext(), "https://api.example/v2/Payment/Get123XmlEncrypt", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// called when response HTTP status is "200 OK"
				String Str_response = new String(response, StandardCharsets.UTF_8);
				Hotel_Debug.out(Str_response +"");
				// The raw reply is saved with commit, which writes synchronously, so
				// Load_webview_payment can read it back on the very next call.
				SharedPreferences prefs = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("databaseGet123XmlEncrypt", Str_response);
				editor.commit();
				Load_webview_payment();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
				// called when the request fails
				dialog.dismiss();
				// On failure the progress dialog is closed and a message is shown; the screen
				// stays open, so the user can press book again.
				popup(null, "onFailure", 1,  getString(R.string.Done));
			}
		});
	}

	public void popup(String title, String msg, final int back, String statusdisplay) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(msg);
		// add a button
		builder.setPositiveButton(statusdisplay,
		new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		});
		builder.show();
	}

	/**
	 * Returns the lowercase hex MD5 digest of s, two characters per byte (32 in all); s.getBytes
	 * uses the platform default charset, and "" is returned if MD5 is unavailable.
	 */
	public final static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as
				// "ff" instead of "ffffffff"; the loop below pads a value like 0x0a to "0a".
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
	 * Reads back the reply saved by Get123XmlEncrypt; if it does not parse into an output with an
	 * action URL, it stops with the same failure popup and sends nothing.
	 */
	private void Load_webview_payment(){
		final SharedPreferences prefs1 = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
		String restoredText1 = prefs1.getString("databaseGet123XmlEncrypt", "");
		Gson gson = new Gson();
		PayMent_Get123XmlEncrypt data1 = gson.fromJson(restoredText1, PayMent_Get123XmlEncrypt.class);
		if (data1 == null || data1.getOutput() == null || data1.getOutput().getActionUrl() == null) {
			dialog.dismiss();
			popup(null, "onFailure", 1,  getString(R.string.Done));
			return;
		}
		String paymentRequest = data1.getOutput().getPaymentRequest();
		String actionURL = data1.getOutput().getActionUrl();
		// The encrypted paymentRequest from the first reply is posted as a form field to the
		// actionUrl named in that same reply.
		RequestParams params = new RequestParams("paymentRequest", paymentRequest);

		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		client.setTimeout(12000);
		client.post(getApplicationContext(), actionURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// called when response HTTP status is "200 OK"
				String Str_response = new String(response, StandardCharsets.UTF_8);
				Hotel_Debug.out(Str_response +"");

				// The second reply is stored in the static Insuran_FileConfix.paymentRequest
				// before the next screen is started.
				Insuran_FileConfix.paymentRequest = Str_response;
				new ToNextView().execute();

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
				// called when the request fails
				dialog.dismiss();
				popup(null, "onFailure", 1,  getString(R.string.Done));
			}
		});

	}

	/**
	 * Builds the intent in onPreExecute, calls startActivity for Insuran_PaymentView_Get123 in
	 * doInBackground, and dismisses the progress dialog in onPostExecute once that call returns.
	 */
	private class ToNextView extends AsyncTask<JSONObject, Void, Void> {
        Intent intent;
		
	 @Override
	protected void onPreExecute() {
		intent = new Intent(Insuran_PaymentView_WEBPAY.this,Insuran_PaymentView_Get123.class);
		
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
}

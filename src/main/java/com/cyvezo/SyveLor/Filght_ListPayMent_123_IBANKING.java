/*
 * Lists the banks of the chosen payment channel as radio rows and, when booking, gets an encrypted
 * payment request from the payment service for the chosen bank, then opens the web payment screen.
 * onCreate parses the channel JSON held in Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
 * titles the screen with the chosen channel and fills in its subtitle and description. The chosen
 * row lives in postion_num, which Add_View_FromPayment reads to draw the check marks. Booking runs
 * Get123XmlEncrypt, which saves its response to SharedPreferences before Load_webview_payment
 * reads it back, posts it onward and hands over to ToNextView. The progress dialog from Loading is
 * closed by each failure handler or by ToNextView.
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
import android.widget.Toast;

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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_ListPayMent_123_IBANKING extends Activity {

	/**
	 * Set by Loading when booking starts and closed by the response handlers or ToNextView; it
	 * stays null until the first booking, so some handlers check for null.
	 */
	ProgressDialog dialog; // Loading
	LinearLayout add_view_play_ment_playpay;
    private LayoutInflater factory = null;
    /**
     * Index into the agent list (agents()). It starts on the first bank and changes when a row is
     * clicked.
     */
    int postion_num = 0;
	/**
	 * Parsed once in onCreate; every title, subtitle, description and bank lookup below reads
	 * through it.
	 */
	Filght_GetPaymentChannels data_GetPaymentChannels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_1);

		// Gson android
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
				Filght_GetPaymentChannels.class);

		// Shows an up arrow with a transparent icon, so the home item reaches
		// onOptionsItemSelected.
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// The title is the name of the channel at postion_payment; that index must fall inside
		// ChannelsAllowedDetail, or get throws before the screen is built.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" +
				data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(
						Hotel_FileConfix_GetHotelsAvailable.postion_payment).getName() + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		// การดึง LayoutInflater เพื่อดึงหน้า XML มาใช้ในโค้ด
		factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		add_view_play_ment_playpay = (LinearLayout) findViewById(R.id.add_view_play_ment_playpay);

		TextView text_view_sub = (TextView)findViewById(R.id.title_detail_app1);
		String subtitle = "";
		// Each subtitle is appended after any text the layout already holds, one per line; for
		// example ["A", "B"] adds "A\nB\n".
		int num = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(
				Hotel_FileConfix_GetHotelsAvailable.postion_payment).getSubtitle().size(); for (int
			i = 0; i < num;
			i++ ) {
			text_view_sub.append(data_GetPaymentChannels.getOutput()
					.getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment)
					.getSubtitle().get(i)+"\n");
		}

		TextView text_view_des = (TextView)findViewById(R.id.text_subtitle);
		String description = "";
		int num2 = data_GetPaymentChannels.getOutput().getChannelsAllowedDetail().get(
				Hotel_FileConfix_GetHotelsAvailable.postion_payment).getDescription().size();
		// Descriptions are numbered from 1, so ["X", "Y"] gives "1.  X\n2.  Y\n". setText runs on
		// each pass with the longer text, so the last pass shows all of it; with no descriptions
		// the view keeps its layout text.
		for (int i = 0; i < num2 ;	i++ ) {
			description =description + (i+1) +".  " +
					data_GetPaymentChannels.getOutput()
							.getChannelsAllowedDetail().get(Hotel_FileConfix_GetHotelsAvailable.postion_payment)
							.getDescription().get(i) +"\n";
		text_view_des.setText(description);
		}

		// Must run after factory and add_view_play_ment_playpay are set, because it inflates rows
		// into that container.
		Add_View_FromPayment();

		Button btnBook = (Button) findViewById(R.id.booknowBtn);
		btnBook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The dialog appears before the request is sent and blocks input until a handler
				// closes it.
				Loading();

				// postion_num picks the bank code sent as Agent, so it must stay inside the
				// agent list built by Add_View_FromPayment.
				String Agent_ID = agents().get(postion_num).getCode();
				Get123XmlEncrypt(Agent_ID);

			}
		});

		//font
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	}

	//#font
	public View getActionBarView() {
		// Looks up the platform's action bar container by its resource name; if no such id exists,
		// findViewById gets 0 and the result is null.
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}
	//End #font

	// Loading
	private void Loading() {
		dialog = ProgressDialog.show(this, "", getString(R.string.Please_Wait), true);

	}

	/**
	 * The banks of this screen's channel. The ATM and WEBPAY lists are this screen over their own
	 * channel's banks.
	 */
	protected List<Filght_GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean.AgentBean> agents() {
		// Protected so that a subclass can supply a different bank list; every row, image, name
		// and Agent code is read through this call.
		return data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getIBANKING();
	}

	// AddViewFromPayment
	private void Add_View_FromPayment(){

		// The list is rebuilt in full on every click, so clearing first keeps exactly one row per
		// bank.
		add_view_play_ment_playpay.removeAllViews();
		for (int i = 0 ; i <agents().size(); i ++ ) {
			// ทำการ Inflate Layout hotel_payment_list_playment.xml มารอไว้
			View add_view = factory.inflate(R.layout.hotel_payment_list_playment, null);

			RadioButton bank_kusri = (RadioButton) add_view.findViewById(R.id.bank_kusri);

			// Only the row whose index equals postion_num is checked. The buttons sit in separate
			// inflated rows, so this redraw is what makes them behave as a single choice.
			if (postion_num == i ) {
				bank_kusri.setChecked(true);
			}else{
				bank_kusri.setChecked(false);
			}

			// The view id is set to the row index so the click handler can read the index back;
			// the third row gets id 2.
			bank_kusri.setId(i);
			// *เมื่อคลิกเลือกธนาคาร
			bank_kusri.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Storing the index and rebuilding moves the check mark to the clicked row.
					postion_num = bank_kusri.getId();
					Add_View_FromPayment();
				}
			});

			ImageView image_back = (ImageView) add_view.findViewById(R.id.image_back);
			TextView text_back = (TextView)add_view.findViewById(R.id.text_back);

			// Glide loads the bank logo in the background and shows the launcher icon until it
			// arrives.
			Glide.with(getApplicationContext()).load(agents().get(i).getImageUrl())
					.centerCrop().placeholder(R.mipmap.ic_launcher).into(image_back);
			text_back.setText(agents().get(i).getName());


			// ทำการใส่ View ลงไปใน LinearLayout ของเรา
			add_view_play_ment_playpay.addView(add_view);
		}

	} //End

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes this screen the same way Back does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			super.onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	private void Get123XmlEncrypt(String BANK) {

		// The hash is MD5 over the username, the lowercase hex MD5 of the password and a fixed
		// suffix, all joined as one string.
		String MD5_Password = md5("YOUR_PASSWORD");
		String MD5_Username_Password = md5("YOUR_USERNAME" + MD5_Password + "TA_ANDROID");

		// Sent nested under Authentication together with the plain username and password.
		HashMap map_authentication = new HashMap();
		map_authentication.put("Username", "YOUR_USERNAME");
		map_authentication.put("Password", "YOUR_PASSWORD");
		map_authentication.put("Hash", MD5_Username_Password);

		//RsvnId

		HashMap map_request = new HashMap();
		map_request.put("Authentication", map_authentication);
		// The reservation to pay for comes from the reservation held in
		// Flights_FileConfix.allocate_forData.
		map_request.put("RsvnId", Flights_FileConfix.allocate_forData.getRsvnId());
		map_request.put("ProductName","Flight");
		map_request.put("IsMobile", 1);
		map_request.put("CouponCreditCardType", "");
		map_request.put("RequestType","RT");
		// Channel is the chosen channel's title and Agent is the bank code, so the service knows
		// both the channel and the bank.
		map_request.put("Channel", Hotel_FileConfix_GetHotelsAvailable.title_payment);
		map_request.put("Agent", BANK); // code of the selected bank from the payment list

		RequestParams paramsmap = new RequestParams();
		// The whole nested map travels under the single form key "request".
		paramsmap.put("request", map_request);

		// Uses the default ports 80 and 443 and a 12000 ms (12 second) timeout; when it runs out,
		// onFailure runs.
		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(12000);
		client.post(getApplicationContext(), "https://api.booking-service.example/v2/Payment/Get123XmlEncrypt", paramsmap, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// called when response HTTP status is "200 OK"
				String myString = new String(responseBody, StandardCharsets.UTF_8);
				Hotel_Debug.out("Get123XmlEncrypt:" + myString);

				Gson gson = new Gson();

				try {

					//output
					JSONObject json = new JSONObject(myString);
					// getJSONObject throws when "output" is missing, which sends control to the
					// catch block.
					JSONObject json_output = json.getJSONObject("output");

					//Error
					JSONObject json_Error = json_output.optJSONObject("error");
					// optJSONObject returns null both when "error" is absent and when it is not an
					// object; either case counts as success.
					if (json_Error == null) {
						// no error object: keep the response for the payment step. The body is
						// saved and Load_webview_payment reads it back, so the save must come first.
						SharedPreferences sp = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
						SharedPreferences.Editor spe = sp.edit();
						spe.putString("databaseGet123XmlEncrypt", myString);
						spe.commit();

						Load_webview_payment();
						return;
					}
					// On a service error the message is shown as a long toast, nothing is saved
					// and the user stays on this screen.
					String error_Message = json_Error.getString("message");

					dialog.dismiss();
					Toast.makeText(getApplicationContext(), error_Message + "",
							Toast.LENGTH_LONG).show();


				} catch (JSONException e) {
					// Reaching here means output or the error's message was missing, or the body
					// was not JSON: the flow stops with the failure dialog.
					e.printStackTrace();
					Hotel_Debug.out("JSONException");
					if (dialog != null) {
						dialog.dismiss();
					}
					// The popup shows "onFailure" as its message with a Done button and no title.
					popup(null, "onFailure", 1, getString(R.string.Done));

				}

			}

			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

				if (dialog != null) {
					dialog.dismiss();
				}
				popup(null, "onFailure", 1, getString(R.string.Done));

			}
		});

	}

	/**
	 * Builds a dialog that cannot be cancelled, with obj as the title, title as the message and
	 * one button labelled msgLolo that only closes it.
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
	 * Returns the MD5 digest as lowercase hex, two characters per byte, so the result has 32
	 * characters. The input is turned into bytes with the platform default charset, and the method
	 * returns "" if MD5 is not available.
	 */
	public static final String md5(final String toEncrypt) {

		try {

			final MessageDigest digest = MessageDigest.getInstance("md5");

			digest.update(toEncrypt.getBytes());

			final byte[] bytes = digest.digest();

			final StringBuilder sb = new StringBuilder();

			for (byte aByte : bytes) {

				// Masking with 0xFF makes the byte unsigned; byte 0x0A gives "a", which the loop
				// pads to "0a".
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

	private void Load_webview_payment(){

		// Reads the body that Get123XmlEncrypt committed just before this call; "" is returned if
		// nothing was stored.
		SharedPreferences sp = getSharedPreferences("Get123XmlEncrypt", MODE_PRIVATE);
		String dd = sp.getString("databaseGet123XmlEncrypt", "");

		//json
		Gson gson = new Gson();
		PayMent_Get123XmlEncrypt detail_search = gson.fromJson(dd, PayMent_Get123XmlEncrypt.class);

		// The service returns both the encrypted payload and the address it must be posted to.
		String paymentRequest = detail_search.getOutput().getPaymentRequest();
		String actionUrl = detail_search.getOutput().getActionUrl();


		// The payload is sent as the single form field paymentRequest to actionUrl.
		RequestParams paramsmap = new RequestParams("paymentRequest",paymentRequest);

		AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
		client.setTimeout(12000);
		client.post( getApplicationContext(),actionUrl, paramsmap, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// called when response HTTP status is "200 OK"

				String myString = new String(responseBody, StandardCharsets.UTF_8);
				Hotel_Debug.out("Load_webview_payment:" + myString);

				// The reply is kept in a static field for the web payment screen to read.
				Hotel_FileConfix_GetHotelsAvailable.paymentRequest = myString;

				new ToNextView().execute();


			}

			@Override
			public void onStart() {
				// called before request is started
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

				if (dialog != null) {
					dialog.dismiss();
				}
				popup(null, "onFailure", 1, getString(R.string.Done));

			}
		});

	}


	/**
	 * Builds the intent for the web payment screen on the main thread, starts that screen from
	 * doInBackground, then closes the progress dialog on the main thread.
	 */
	private class ToNextView extends AsyncTask<JSONObject, Void, Void> {

		Intent intent;

		@Override
		protected void onPreExecute() {

			intent = new Intent(Filght_ListPayMent_123_IBANKING.this, Filght_PaymentView_Get123_WEBPAY.class);

		}

		@Override
		protected void onPostExecute(Void result) {

			//progress dialog
			dialog.dismiss();

		}

		@Override
		protected Void doInBackground(JSONObject... json) {

			startActivity(intent);

			return null;

		}
	}

}

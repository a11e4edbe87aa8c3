/*
 * Runs the 2C2P installment payment for a booking inside a WebView and then sends the user on to
 * the next screen. onCreate parses the stored payment-channel JSON, and requestPayment POSTs the
 * hidden form fields to the gateway's action URL. When a page finishes loading at the app-response
 * URL, the page's own script is invoked, and it answers through a JavaScript alert. onJsAlert
 * routes that answer to failedPayment or to checkPaymentBackground, which starts a 45-second timer
 * and calls request to open the booking-history or home screen. Back, up and exit all go through
 * one confirm dialog, whose OK button asks the booking-status API and reports the result.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_PaymentView_INSTALLMENT_2C2PPayment extends Activity implements DialogInterface.OnCancelListener{

	Filght_GetPaymentChannels data_GetPaymentChannels;
	private GoogleCloudMessaging gcm;
	private WebView webviewpayment;
	private int TAGEXIT = 0;
	/**
	 * App-response URL without its query, set by requestPayment and compared against each finished
	 * page in onPageFinished.
	 */
	private String URL2_final = "";
	private CountDownTimer timeMain;
	private CountDownTimer timeRefresh;
	private int TAG_FEILD = 50;
	private ProgressBar progress;
	/**
	 * Becomes true when the 45-second timer in checkPaymentBackground finishes; request only
	 * navigates while it is false.
	 */
	private Boolean timeout = false;
	private ProgressHUD mProgressHUD;
	private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";

	private String tokenid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Deserializes the payment-channel configuration from a static JSON string, so it must be
		// filled before this activity starts; requestPayment reads every gateway value from it.
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Filght_GetPaymentChannels.class);
		setContentView(R.layout.hotel_paymentview);
		progress = findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		webviewpayment = findViewById(R.id.webviewpayment);
		// Despite its name, MyWebViewClient is a WebChromeClient, which is what receives progress
		// updates and JavaScript alerts.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		// This local string holds the localized title and shadows the field; the field still holds
		// the WebView.
		String webviewpayment = getResources().getString(R.string.Payment);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// The title is wrapped in an HTML font tag so it shows in white on the colored bar set
		// below.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+ webviewpayment + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		requestPayment();
		// Fonts are overridden on the container found by getActionBarView, which must run after
		// the action bar has been configured.
		TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
	}
	/**
	 * Finds the framework's action bar container by its resource name; getIdentifier returns 0
	 * when no such id exists, and the lookup then finds no view.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

	@SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
	public void setValue(int progressStatus) {
		progress.setProgress(progressStatus);
	}

	private void requestPayment(){

		// The action URL is where the form is posted; the response URL read next marks the page
		// where the result script can be called.
		String URL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getActionUrl();
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getAppResponseUrl();
		Hotel_Debug.out(URL);
		String version  = "",merchant_id = "",amount = "",result_url_1 = "",enable_store_card = "",request_3ds = "" ,payment_option = "" ,hash_value ="",payment_description = "" , order_id = "", ipp_interest_type = "";
		int currency = 0 ;
		// Each value goes through the same getter chain, so a null anywhere stops all later reads;
		// the earlier values stay set and currency stays 0.
		try {
			version = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getVersion();
			merchant_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getMerchant_id();
			amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getAmount();
			currency = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getCurrency();
			result_url_1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getResult_url_1();
			enable_store_card = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getEnable_store_card();
			request_3ds = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getRequest_3ds();
			payment_option = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getPayment_option();
			hash_value = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getHash_value();
			payment_description = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getPayment_description();
			order_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getOrder_id();
			ipp_interest_type = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().get_$2C2PPayment().getHiddenParam().getIpp_interest_type();
		}catch (Exception e){
			// values not read before the failure keep their defaults
		}

				webviewpayment.getSettings().setJavaScriptEnabled(true);
				webviewpayment.getSettings().setSupportZoom(true);
				webviewpayment.getSettings().setAllowFileAccess(true);
				webviewpayment.getSettings().setUseWideViewPort(true);
				webviewpayment.getSettings().setLoadWithOverviewMode(true);
				webviewpayment.getSettings().setLoadsImagesAutomatically(true);
				webviewpayment.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
				WebSettings webSettings = webviewpayment.getSettings();
				webSettings.setTextZoom(100);
				webSettings.setDefaultFontSize(29);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setSaveFormData(true);
				webSettings.setSupportMultipleWindows(true);
				webSettings.setAllowFileAccess(true);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				// Replaces any earlier client each time requestPayment runs, so only this SSL and
				// page-finished handling applies.
				webviewpayment.setWebViewClient(new WebViewClient(){
					@Override
					public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
						// The base WebViewClient cancels the load on an SSL error, so the dialog
						// below only informs the user, and its cancel button just closes it.
						super.onReceivedSslError(view, handler, error);
						String message = getString(R.string.notification_error_ssl_cert_invalid);

						AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_INSTALLMENT_2C2PPayment.this);
						builder.setMessage(message);
						builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						final AlertDialog dialog = builder.create();
						dialog.show();
					}
					@Override
					public void onPageFinished(WebView view, String url) {
						Hotel_Debug.out("URL >>>>>>    "+url);
						// Query text is cut by turning '?' into ';' and keeping the first part;
						// for example "a/b?x=1" becomes "a/b", which is then compared with
						// URL2_final.
						String[] URL_CHECK = url.replaceAll("[?]", ";").split(";");
						String url1 = URL_CHECK[0];
						if(url1.equals(URL2_final)) {
							Hotel_Debug.out("URL >>>>>> true   "+url1);
								// Calls a function defined by the loaded page; its answer comes
								// back as an alert handled in onJsAlert.
								webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");

						}
						super.onPageFinished(view, url);
					}
				});
				// Fields are joined as name=value pairs with '&'; currency is an int appended as
				// is, while every string goes through formValue.
				StringBuilder data = new StringBuilder();
				data.append("version="+formValue(version));
				data.append("&merchant_id="+formValue(merchant_id));
				data.append("&currency="+currency);
				data.append("&result_url_1="+formValue(result_url_1));
				data.append("&enable_store_card="+formValue(enable_store_card));
				data.append("&request_3ds="+formValue(request_3ds));
				data.append("&payment_option="+formValue(payment_option));
				data.append("&hash_value="+formValue(hash_value));
				data.append("&payment_description="+formValue(payment_description));
				data.append("&ipp_interest_type="+formValue(ipp_interest_type));
				data.append("&order_id="+formValue(order_id));
				data.append("&amount="+formValue(amount));

				Log.d("Check_body",data.toString());
				Hotel_Debug.out(data.toString());
				// postUrl needs the body as bytes, so the built string is converted before the
				// POST.
				byte[] postData = EncodingUtils.getBytes(data.toString(), "BASE64");
				webviewpayment.postUrl(URL, postData);
	}

	@SuppressLint("ClickableViewAccessibility")
	private class MyWebViewClient extends WebChromeClient {

		/**
		 * Shows the bar only while loading; at 100 it is hidden, for example 40 shows it at 40%
		 * and 100 hides it.
		 */
		public void onProgressChanged(WebView view, int progress) {
			setValue(progress);
			if (progress >= 100) {
				Filght_PaymentView_INSTALLMENT_2C2PPayment.this.progress.setVisibility(View.GONE);
			} else {
				Filght_PaymentView_INSTALLMENT_2C2PPayment.this.progress.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, progress);
		}

		public boolean onJsAlert(WebView view, String url, String message, JsResult result){
			Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
			// Confirming first lets the page's alert call return, and returning true keeps the
			// WebView from showing its own dialog.
			result.confirm();
			// "true" and "pending" both lead to the background check, "false" to the failure
			// dialog; any other message is ignored.
			if(message.equals("true") || message.equals("pending")){
				checkPaymentBackground();
			}else if(message.equals("false")){
				failedPayment();
			}
			return true;
		}
	}
	/**
	 * The dialog cannot be dismissed by touch or back, so Done, which returns to the search
	 * screen, is the only way out.
	 */
	public void failedPayment(){
		SweetAlertDialog pDialog = new SweetAlertDialog(Filght_PaymentView_INSTALLMENT_2C2PPayment.this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Payment_failed));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				closetohome();
			}
		});
	}
	/**
	 * The HUD is shown before the timer starts; request runs at once, while timeout still holds
	 * its current value, and does not wait for a tick.
	 */
	public void checkPaymentBackground(){
		hudLoad();
		// Counts 45 seconds in one-second ticks; each tick keeps timeout false and the finish
		// marks it true through stopTimeAndReset.
		timeMain = new CountDownTimer(45000, 1000) {
			public void onTick(long millisUntilFinished) {
				timeout = false;
			}
			public void onFinish() {
				stopTimeAndReset();
			}
		}.start();
		request();
	}
	public void hudLoad(){
		mProgressHUD = ProgressHUD.show(Filght_PaymentView_INSTALLMENT_2C2PPayment.this, getString(R.string.Please_Wait), true, false, Filght_PaymentView_INSTALLMENT_2C2PPayment.this);
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}

	private void stopTimeAndReset(){
		timeout = true;
		reset();
	}
	/**
	 * Any exception from cancelling timeRefresh is swallowed, so reset never throws.
	 */
	private void reset(){
		try {
			timeRefresh.cancel();
		} catch (Exception e) {
		}
	}
	private void bookingCompleate(){
		Hotel_Debug.out("bookingCompleate");
		SweetAlertDialog pDialog = new SweetAlertDialog(Filght_PaymentView_INSTALLMENT_2C2PPayment.this, SweetAlertDialog.SUCCESS_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				hudLoad();
			}
		});
	}

	private void request(){
		Hotel_Debug.out("REQUEST apicheckstatus");
		if(!timeout){
			// Flight bookings set comeFromPayment before opening the booking history, so that
			// screen can tell it was reached from here; other products open the home menu.
			if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
				Intent	intent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
				// NEW_TASK with CLEAR_TOP lets the application context start the activity and
				// drops activities above an existing instance; finish then closes this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Flights_FileConfix.comeFromPayment = true;
				startActivity(intent);
				finish();
			}else {
				Intent intent = new Intent(this, MainActivityManuHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				hudLoad();
				Hotel_Debug.out("LANDING PAGE");
			}
		}
	}
	/**
	 * Shows the HUD before the request; an IOException while building the call is only printed, so
	 * the HUD then stays up.
	 */
	public void bookingStatusSeachFlight(String token) {
		hudLoad();
		try {
			runbookingStatus(token);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void runbookingStatus(String token) throws IOException {
		// The booking is chosen by the internal number in Flights_FileConfix.allocate_forData,
		// which must be set before this runs.
		String URL = "https://api.travel-booking.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();
		Request request = new Request.Builder()
				.url(URL)
				.get()
				.addHeader("Authorization", "Bearer  "+token)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();

		Hotel_Debug.out(request+"");
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out(e.getMessage());
				// A network failure only hides the HUD; the user stays on the payment page.
				mProgressHUD.dismiss();
				call.cancel();
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				String jsonData = response.body().string();
				Hotel_Debug.out(jsonData);
				Gson gson = new Gson();
				try {
					// A JSON object with a boolean status and a message string is treated as an
					// API message and shown as a toast; any other body raises JSONException and is
					// handled below.
					JSONObject jsonRootObject = new JSONObject(jsonData);
					Boolean status = (Boolean) jsonRootObject.get("status");
					final String allocate = jsonRootObject.getString("message");
					Hotel_Debug.out("allocate 2 "+allocate);
					mProgressHUD.dismiss();
					// the callback runs on a background thread; toasts need the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), allocate+"", Toast.LENGTH_LONG).show();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					Hotel_Debug.out("JSONException");
					FilghtListPaymentDetailStatusData detail = null;
					try {
						// The fallback parses the body as payment detail and keeps it in a static
						// field for later screens; a parse failure leaves detail null.
						detail = gson.fromJson(jsonData, FilghtListPaymentDetailStatusData.class);
						Flights_FileConfix.filghtReturnDataDetail = detail;
					} catch (JsonParseException ex) {
						ex.printStackTrace();
					}
					// Only a PAID status also runs reset; both branches hide the HUD and open the
					// search screen.
					if(detail != null && "PAID".equals(detail.getPaymentStatus())){
						reset();
						mProgressHUD.dismiss();
						Intent intent = new Intent(Filght_PaymentView_INSTALLMENT_2C2PPayment.this, Flights_CateriaView_Search.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}else{
						mProgressHUD.dismiss();
						Intent intent = new Intent(Filght_PaymentView_INSTALLMENT_2C2PPayment.this, Flights_CateriaView_Search.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}
			}
		});
	}
	/**
	 * Clears activities above the search screen and finishes this one, so back does not return to
	 * the payment page.
	 */
	public void  closetohome(){
		Intent intent = new Intent(this, Flights_CateriaView_Search.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Tag 10 hides the HUD before going home, inside a try because the HUD may never have been
	 * shown; tag 100 goes home directly; other tags only close the dialog.
	 */
	public void popup(String title,String msg,int tag,String NameButton){
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setCancelable(false);
		build.setTitle(title);
		build.setMessage(msg);
		build.setPositiveButton(NameButton, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(tag == 10){

						try {
							// mProgressHUD is only assigned by hudLoad, so it may be null here.
							mProgressHUD.dismiss();
						} catch (Exception e) {
						}
						closetohome();
				}else if(tag == 100){
					closetohome();
				}
			}
		});
		build.show();
	}

	/**
	 * The left button stops the timer only for tag 900; the right button queries the booking
	 * status with the stored authorization token.
	 */
	private void popupTwoButton(final int tag, String title, String msg, String NameButtonLeft, String NameButtonRight){
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setCancelable(false);
		build.setTitle(title);
		build.setMessage(msg);
		build.setNegativeButton(NameButtonLeft, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(tag == 900){
					stopTimeAndReset();
				}
			}
		});
		build.setPositiveButton(NameButtonRight, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
			}
		});
		build.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow in the action bar gets the same exit confirmation as the back key.
		switch (item.getItemId()) {
			case android.R.id.home:
				alertExit();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here keeps the activity from closing until the user answers the
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		alertExit();
	}

	/**
	 * Passes TAGEXIT, which is 0, so the left button only closes the dialog, and OK runs the
	 * booking-status query.
	 */
	private void alertExit(){
		popupTwoButton(TAGEXIT,null,getString(R.string.You_d_like_to_leave_this_page),getString(R.string.Cancel),getString(R.string.OK));
	}
}

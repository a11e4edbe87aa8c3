/*
 * Posts a credit-card payment form into a WebView, then polls the booking status until payment
 * completes or a 45-second window ends. The form fields and target address come from
 * payment-channel JSON held in a static field. When the app response page loads, the page's
 * checkPayment_android function is called, and it replies through alert(). A reply of "true" or
 * "pending" shows a busy indicator, starts the window and calls the status endpoint with OkHttp
 * every 5 s. The activity then opens the flight search screen. The timeout flag, the two timers
 * and the one progress HUD are shared by the page callbacks, the network callbacks and the
 * dialogs.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import NorlaVex.APICheckStatusPayment_Flight;
import NorlaVex.DelegateCheckStatusPayment_Flight;

import EldaVel.DelegateCheckStatusPayment_Hotel;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Filght_PaymentView_BBLPayment extends Activity implements OnCancelListener, DelegateCheckStatusPayment_Hotel, DelegateCheckStatusPayment_Flight{

	private Hotel_Global globalvariable;
	private WebView webviewpayment;
	private ProgressBar progress;
	GetBBLPayment data_GetPaymentChannels;
	/**
	 * Bounds the status polling to 45 s; its onFinish sets timeout to true and stops both timers.
	 */
	private CountDownTimer timeMain;
	/**
	 * Gives the 5 s pause before the next poll in CheckStatusPaymentFinish; it stays null until
	 * that method first schedules a retry.
	 */
	private CountDownTimer timeRefresh;
	/**
	 * Tags the leave-page dialog; popupTwoButton finishes the activity when its positive button is
	 * pressed with this tag.
	 */
	private int TAGEXIT=0;
	/**
	 * Holds the app response address from the config; onPageFinished compares each loaded page
	 * against it.
	 */
	private String URL2_final="";
	private int TAG_FEILD=50;
	/**
	 * Turns true once the window has ended or the user chose Cancel on a retry prompt; every path
	 * that starts another poll checks it first.
	 */
	private Boolean timeout=false;
	private APICheckStatusPayment_Flight apicheckstatus;
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private GoogleCloudMessaging gcm;
	/**
	 * The one busy indicator on screen; hudLoad replaces it and the status callbacks dismiss it.
	 */
	private ProgressHUD mProgressHUD;
	private String tokenid="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		globalvariable = Hotel_Global.getInstance();
		// Parses the payment-channel config before requestPayment reads it; Gson leaves null for
		// any object the JSON lacks.
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, GetBBLPayment.class);

		setContentView(R.layout.hotel_paymentview);


		apicheckstatus=new APICheckStatusPayment_Flight(this);

		progress=(ProgressBar) findViewById(R.id.progressBar);
		// A 0 to 100 range matches the percentages WebChromeClient reports; the bar stays hidden
		// until a page starts loading.
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		webviewpayment=(WebView) findViewById(R.id.webviewpayment);
		// The chrome client drives the progress bar and receives the page's alert() calls, which
		// carry the payment result; it is set before requestPayment loads the form.
		webviewpayment.setWebChromeClient(new MyWebViewClient());

		// JavaScript is needed both by the payment page and by the checkPayment_android call made
		// once the response page loads.
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String paymentTitle = getResources().getString(R.string.Payment);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true); 
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);

		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle( Html.fromHtml("<font style='normal' color='" + "#ffffff" + "'>"+ paymentTitle+" " + "</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		// Runs after the WebView is configured, because it posts the form at once.
		requestPayment();






		// Restyles the fonts in the action bar container that getActionBarView finds, after the
		// title has been set.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}


	/**
	 * Finds the framework's action bar container by looking up its id name through getIdentifier,
	 * then searches the window's decor view for that id.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	public void setValue(int progress) {
		this.progress.setProgress(progress);   
	}

	/**
	 * A chrome client that mirrors load progress on the bar and turns the page's alert messages
	 * into app actions.
	 */
	private class MyWebViewClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int progress) {
			setValue(progress);
			// At 100 the load is done and the bar hides; any lower value, such as 30, shows the
			// bar filled to that point.
			if(progress >= 100){
				Filght_PaymentView_BBLPayment.this.progress.setVisibility(View.GONE);
			}else{
				Filght_PaymentView_BBLPayment.this.progress.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, progress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
			// confirm closes the script's alert so the page can go on, and returning true below
			// keeps WebView from showing its own dialog.
			result.confirm();

			// "true" and "pending" both start the background status check, "false" shows the
			// failure dialog, and any other message is only logged.
			if(message.equals("true") || message.equals("pending")){

				checkPaymentBackground();

			}else if(message.equals("false")){
				failedPayment();

			}
			return true;
		}
	}


	private void requestPayment(){
		// The form is posted to this action address, taken from the credit-card channel config.
		String actionUrl = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
		Hotel_Debug.out(actionUrl);
		// Empty strings are what gets posted for any field the try below does not reach.
		String merchantId="";
		String amount="";
		String orderRef="";
		String currCode="";
		String successUrl="";
		String failUrl="";
		String cancelUrl="";
		String payType="";
		String lang="";
		String remark="";
		String redirect="";
		try {
			merchantId = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchantId();
			amount = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
			orderRef = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrderRef();
			currCode = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrCode();
			// This address marks the end of the payment flow for onPageFinished; it is set midway
			// through the reads, so a failure in any of the four reads before it leaves it unset
			// too.
			this.URL2_final= this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
			successUrl = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSuccessUrl();
			failUrl = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getFailUrl();
			cancelUrl = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCancelUrl();
			payType = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayType();
			lang = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getLang();
			remark = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRemark();
			redirect = this.data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRedirect();
		}
		catch (Exception e) {
			// the failing value and every value after it stay empty
		}


		// Installs the client that handles certificate errors and spots the app response page.
		webviewpayment.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
				String message = getString(R.string.notification_error_ssl_cert_invalid);
				// cancel stops loading the page whose certificate failed; the dialog only tells
				// the user, and its button just closes it.
				handler.cancel();
				android.app.AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_BBLPayment.this);
				builder.setMessage(message);
				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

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

				String[] COpyURL;
				// Splitting on ? and ; keeps only the address before any query or parameters, so
				// "a/done?ref=7;x" gives "a/done" and the match ignores what follows.
				COpyURL= url.replaceAll("[?]", ";").split(";");

				if(COpyURL[0].equals(URL2_final)){
					Hotel_Debug.out("URL >>>>>> true   "+COpyURL[0]);
					// Asks the response page's own checkPayment_android function for the result;
					// the page answers through alert(), which onJsAlert handles.
					webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				}

				super.onPageFinished(view, url);

			}

		});



		// Each value is URL-encoded, so reserved characters in it cannot split or merge the
		// fields.
		String postData="merchantId="+formValue(merchantId)+"&amount="+formValue(amount)+"&orderRef="+formValue(orderRef)+"&currCode="+formValue(currCode)+"&successUrl="+formValue(successUrl)
				+"&failUrl="+formValue(failUrl)+"&cancelUrl="+formValue(cancelUrl)+"&payType="+formValue(payType)+"&lang="+formValue(lang)+"&remark="+formValue(remark)+"&redirect="+formValue(redirect);

		Log.d("Check_body", postData);
		// Converts the form text to bytes with EncodingUtils; postUrl then loads the action
		// address with this body as a POST.
		byte[] byte_Data = EncodingUtils.getBytes(postData, "BASE64");
		webviewpayment.postUrl(actionUrl, byte_Data);
	}

	/**
	 * Shows a warning that back and outside taps cannot dismiss; its Done button goes to the home
	 * screen through closetohome.
	 */
	public void failedPayment(){
		final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(Filght_PaymentView_BBLPayment.this, SweetAlertDialog.WARNING_TYPE);
		sweetAlertDialog.setCancelable(false);
		sweetAlertDialog.setTitleText(getString(R.string.Payment_failed));
		sweetAlertDialog.setConfirmText(getString(R.string.Done));
		sweetAlertDialog.show();

		sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sDialog) {
				closetohome();
			}
		});

	}

	/**
	 * Shows the busy indicator, opens a 45 s window that ticks every second, then makes the first
	 * status call at once through request.
	 */
	public void checkPaymentBackground(){
		hudLoad();
		timeMain=new CountDownTimer(45000, 1000) 
		{
			public void onTick(long millisUntilFinished) 
			{
				// Each tick keeps timeout false while the window runs.
				timeout=false;
			}

			public void onFinish() 
			{								
				// At 45 s the window closes: timeout turns true and both timers stop, so no
				// further retry is started.
				stopTimeAndReset();
			}
		}.start();
		request();
	}

	/**
	 * Also reached from the Cancel button of the retry prompt in popupTwoButton.
	 */
	private void stopTimeAndReset(){
		timeout=true;
		reset();
	}

	/**
	 * Cancels both timers without touching timeout; the try absorbs timeRefresh still being null,
	 * but timeMain has no such guard and must already have been started by checkPaymentBackground.
	 */
	private void reset(){
		try {
			timeRefresh.cancel();
		} catch (Exception e) {

		}
		timeMain.cancel();
	}

	/**
	 * Shows a success dialog that back and outside taps cannot dismiss; its Done listener has an
	 * empty body.
	 */
	private void bookingCompleate(String BookingNo, String PinCode){
		final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(Filght_PaymentView_BBLPayment.this, SweetAlertDialog.SUCCESS_TYPE);
		sweetAlertDialog.setCancelable(false);
		sweetAlertDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		sweetAlertDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		sweetAlertDialog.setConfirmText(getString(R.string.Done));
		sweetAlertDialog.show();

		sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sDialog) {
			}
		});
	}

	/**
	 * Single entry point for a new status call; it passes the token held in Flights_FileConfix.
	 */
	private void request() {

		Hotel_Debug.out("REQUEST apicheckstatus");

		// Once the 45-second window has ended, no new status call is made here.
		if(timeout==false){
			SeachFlight(Flights_FileConfix.getTokenAuthorization);
		}
	}

	/**
	 * Shows the busy indicator and starts the status call; run only queues the request, so this
	 * returns before any answer arrives.
	 */
	public void SeachFlight(String token) {
		hudLoad();
		try {
			run(token);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a client with 10 s connect and write timeouts and a 60 s read timeout, then sends a
	 * GET for the booking's status with the token as a bearer header.
	 */
	void run( String token1) throws IOException {

		// The booking is identified by the internal number held in the static Flights_FileConfix
		// data.
		String url1 = "https://api.booking-service.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(url1)
				.get()
				.addHeader("Authorization", "Bearer  " + token1)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();
		Hotel_Debug.out(request+"");

		// enqueue returns at once, and both callbacks run on an OkHttp worker thread, not the main
		// thread.
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out(e.getMessage());
				// On a network failure the indicator is dismissed and no retry is started from
				// here.
				mProgressHUD.dismiss();
				call.cancel();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// An OkHttp body can be read only once, so the text is kept for both parsers
				// below.
				String reponse = response.body().string(); // UTF-8
				Hotel_Debug.out(reponse);

				Gson gsonL = new Gson();

				try {
					// A reply with a boolean "status" and a "message" is treated as a notice and
					// its message is toasted. A missing key, or text that is not a JSON object,
					// throws JSONException and sends the reply to the payment-status parse in the
					// catch.
					JSONObject obj= new JSONObject(reponse);

					Boolean status = (Boolean) obj.get("status");
					Hotel_Debug.out("allocate 2 " + obj.getString("message"));

					mProgressHUD.dismiss();
					final String message = obj.getString("message");
					// Toasts need the main thread; this callback runs on an OkHttp worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Filght_PaymentView_BBLPayment.this.getApplicationContext(), message+"", Toast.LENGTH_LONG).show();
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
					Hotel_Debug.out("JSONException");

					try {
						// Parses the same text as the payment-detail model; a parse failure leaves
						// the shared detail null, which the line below turns into a null status.
						Flights_FileConfix.filghtReturnDataDetail = gsonL.fromJson(reponse, FilghtListPaymentDetailStatusData.class);
					} catch (JsonParseException ex) {
						Flights_FileConfix.filghtReturnDataDetail = null;
					}

					String Flight_rsvn_status_id = Flights_FileConfix.filghtReturnDataDetail != null ? Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus() : null;

					// "PAID" cancels the timers and opens the search screen. A status still pending (neither
					// PAID nor UNPAID) is asked again 5 s later while the 45 s window is open; any other
					// answer, or a pending one after the window, opens the search screen too.
					if("PAID".equals(Flight_rsvn_status_id)){
						// Stopping the timers first keeps the 45 s onFinish from running after
						// this activity has closed.
						reset();	

						Hotel_Debug.out("Flight_rsvn_status_id");
						mProgressHUD.dismiss();

						// This branch and the fallback below both open the flight search screen
						// with CLEAR_TOP and finish this activity, so back cannot return to the
						// payment page.
						Intent intent = new Intent(Filght_PaymentView_BBLPayment.this, Flights_CateriaView_Search.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();

					}else if(Flight_rsvn_status_id != null && !"UNPAID".equals(Flight_rsvn_status_id) && timeout==false){
						// Posted to the main thread; SeachFlight is called directly, so the answer to a
						// retry that falls after the window still ends the wait.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								SeachFlight(Flights_FileConfix.getTokenAuthorization);
							}
						}, 5000);
					}else{
						// Reached on a null status, on "UNPAID", or on a pending status once
						// timeout is true.
						mProgressHUD.dismiss();

						Intent intent = new Intent(Filght_PaymentView_BBLPayment.this, Flights_CateriaView_Search.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();

					}
				}
			}
		});
	}



	/**
	 * Brings up the home activity with CLEAR_TOP; this activity is not finished here, so it closes
	 * only if it sits above the home activity in the task.
	 */
	public void closetohome(){
		Intent intent=new Intent(Filght_PaymentView_BBLPayment.this,MainActivityManuHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	






	/*****  popup  ********/
	public void popup(String title, String message, final int tag, String BTNname){
		// Tag 10 dismisses the busy indicator, ignoring any failure such as there being none yet,
		// then goes home. Tag 100 goes home, and any other tag only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(BTNname, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(tag == 10){
					try {
						mProgressHUD.dismiss();
					} catch (Exception e) {
						
					}
					closetohome();

				}else if(tag == 100){
					closetohome();
				}

			}


		});
		builder.show();
	}

	/*****  show popup for action click  ********/
	private void popupTwoButton(final int tags,String title, String message, String negative, String positive){
		// Matches the 900 code that CheckStatusPaymentFinish passes for a failure the user may
		// retry.
		final int REQUEST0=900;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		//Set Cancel for a close button only 
		builder.setCancelable(false);
		// Set title for popup
		builder.setTitle(title);
		// Set message for popup
		builder.setMessage(message);
		builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel on a retry prompt ends the wait: timeout turns true and both timers stop.
				if(tags == REQUEST0){
					stopTimeAndReset();
				}

			}
		});

		builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// With TAGEXIT the positive button finishes the activity; with 900 it shows the
				// indicator and calls request again, which makes no call once timeout is true.
				if(tags == TAGEXIT){

					finish();

				}else if(tags == REQUEST0){
					hudLoad();
					request();
				}

			}
		});
		builder.show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The up arrow asks before leaving, just as the back key does.
		case android.R.id.home:

			alertExit();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The back key is consumed after the leave dialog opens, and returning true keeps the
			// default back handling from closing the activity.
			alertExit();

			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		alertExit();
	}

	/**
	 * Passes a null title, so the dialog shows only the message with Cancel and OK, tagged
	 * TAGEXIT.
	 */
	private void alertExit(){
		String titleEdit=null;
		String messageEdit=getString(R.string.You_d_like_to_leave_this_page);
		String nagText=getString(R.string.Cancel);
		String posText=getString(R.string.OK);
		int TAGS=TAGEXIT;
		popupTwoButton(TAGS, titleEdit, messageEdit, nagText, posText);
	}

	public void hudLoad(){
		// Each call first dismisses the HUD shown before, so only one is on screen and
		// mProgressHUD reaches it.
		if (mProgressHUD != null) mProgressHUD.dismiss();
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
	}

	@Override
	public void CheckStatusPaymentFinish(HashMap<String, Object> HashDataReturn) {
		String HotelReservationStatusNo = "";
		String BookingNo = "";
		String PinCode = "";
		Hotel_Debug.out(HashDataReturn.get("Data"));
		if((Boolean) HashDataReturn.get("Status")){
			JSONObject data = (JSONObject) HashDataReturn.get("Data");
			try {
				HotelReservationStatusNo = data.getString("HotelReservationStatusNo");
				BookingNo = data.getString("BookingNo");
				PinCode = data.getString("PinCode");
				
			} catch (JSONException e1) {
				// A missing key leaves that field and any later ones empty, so the "1" test below
				// fails and another round is scheduled while the window is open.
				e1.printStackTrace();
			}

			// A reservation status of "1" means complete: timers stop, the success dialog opens
			// and the indicator goes away.
			if(HotelReservationStatusNo.equals("1")){
				reset();	
				bookingCompleate(BookingNo, PinCode);
				mProgressHUD.dismiss();
			}else{
				if(timeout==false){
					// Any other status waits 5 s with timeRefresh and then calls request, which
					// checks timeout again at that point.
					timeRefresh=new CountDownTimer(5000, 1000) 
					{
						public void onTick(long millisUntilFinished) 
						{								
						}

						public void onFinish() 
						{								
							request();
						}
					}.start();
				}
			}

		}else{

			//Fail
			int tag = (Integer) HashDataReturn.get("Code");
			// On failure, "Code" picks the handling: 900 dismisses the indicator and offers Try
			// again or Cancel, 10 shows a popup whose Done goes home, and any other code shows
			// nothing.
			String Messages = (String) HashDataReturn.get("Error");

			if(tag == 900){
				try {
					mProgressHUD.dismiss();
				} catch (Exception e) {
				}
				popupTwoButton
				(tag, null, 
						Messages
						, getString(R.string.Cancel)
						, getString(R.string.Try_again));
			}
			else if(tag == 10){
				popup(null, Messages, tag, getString(R.string.Done));
				mProgressHUD.dismiss();
			}
		}
	}


}

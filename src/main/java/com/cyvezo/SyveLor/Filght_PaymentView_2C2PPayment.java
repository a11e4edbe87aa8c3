/*
 * Runs a card payment inside a WebView and then follows up on the booking's payment status.
 * onCreate parses the stored payment-channel JSON and calls requestPayment, which form-encodes the
 * hidden fields and POSTs them to the channel's action URL. When a finished page's address matches
 * the app response URL, the page's checkPayment_android function is invoked, and its alert text
 * reaches onJsAlert. "true" starts checkPaymentBackground, which polls the booking-status API over
 * OkHttp while sharing the timeout flag with a 45 s CountDownTimer; "false" opens the failure
 * dialog.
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

/**
 * Card-payment screen: posts the stored hidden form fields to the payment page in a WebView, then
 * on the page's verdict either shows a failure dialog or checks the booking status, again every 5 s
 * while it is still pending within a 45 s window, and returns to the flight search screen.
 */
public class Filght_PaymentView_2C2PPayment extends Activity implements DialogInterface.OnCancelListener{
	private WebView webviewpayment;
	/**
	 * timeMain bounds the status-check window; timeRefresh is only ever cancelled, inside reset.
	 */
	private CountDownTimer timeMain, timeRefresh;
	/**
	 * Tag that alertExit passes to popupTwoButton; with 0, the check there for 900 does not match.
	 */
	private int TAGEXIT = 0;
	/**
	 * App response URL, set in requestPayment; onPageFinished compares each loaded URL's part
	 * before the first '?' or ';' with it.
	 */
	private String  URL2_final = "";
	private int TAG_FEILD = 50;
	/**
	 * Stays false while timeMain ticks and becomes true when stopTimeAndReset runs; request and
	 * the pending-status branch read it to decide whether another status call is made.
	 */
	private Boolean timeout = false;
	private GoogleCloudMessaging gcm;
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private String tokenid = "";
	/**
	 * Parsed in onCreate; requestPayment reads the CREDITCARD channel settings from it.
	 */
	Get_2C2PPayment data_GetPaymentChannels;
	private ProgressBar progress;
	/**
	 * Replaced by hudLoad before each status request and dismissed when a response or failure
	 * arrives.
	 */
	private ProgressHUD mProgressHUD;
	private Hotel_Global  globalvariable;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalvariable = Hotel_Global.getInstance();
		// Must be parsed before requestPayment at the end of onCreate, which walks the getOutput
		// chain of this object.
		data_GetPaymentChannels = new Gson().fromJson( Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Get_2C2PPayment.class);
		setContentView(R.layout.hotel_paymentview);

		progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);

		// The chrome client drives the progress bar and receives the page's JavaScript alerts; the
		// WebViewClient is attached later in requestPayment.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		webviewpayment.getSettings().setJavaScriptEnabled(true);

		String HOTEL_TITLE = getResources().getString(R.string.Payment);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+HOTEL_TITLE+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		// Runs after the WebView and progress bar are looked up, because it configures and loads
		// that WebView.
		requestPayment();
		TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
	}
	/**
	 * Looks up the platform's action_bar_container id by name with getIdentifier, so onCreate can
	 * pass the action-bar container to TypefaceUtil.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return  v.findViewById(resId);
	}

	/**
	 * Fed by onProgressChanged with values from 0 to 100, matching the setMax(100) in onCreate.
	 */
	public void setValue(int progressValue) {
		this.progress.setProgress(progressValue);
	}


	@SuppressLint("SetJavaScriptEnabled")
	private void  requestPayment ()
	{
		// Form target; the encoded fields are posted here at the end of this method.
		String  URL1 =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();

		Hotel_Debug.out(  URL1 );
		String version      ="";
		String merchant_id  ="";
		String amount       ="";
		int    currency     =0;
		String result_url_1 ="";
		String enable_store_card  ="";
		String request_3ds        ="";
		String   payment_option   ="";
		String hash_value         ="";
		String payment_description="";
		String order_id           ="";

		// Reading stops at the first failure; the remaining parameters keep their defaults
		try {
			version = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getVersion();
			merchant_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchant_id();
			amount =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
			currency =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrency();

		result_url_1       =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getResult_url_1();
		enable_store_card  =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getEnable_store_card();
		request_3ds        =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRequest_3ds();

		payment_option     =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayment_option();
		hash_value         =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getHash_value();
		payment_description=  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayment_description();
		order_id           =  data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrder_id();
		}catch (Exception e){}
		// Read outside the try, unlike the hidden fields above.
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();

		webviewpayment.getSettings().setJavaScriptEnabled(true);
		webviewpayment.getSettings().setSupportZoom(true);
		webviewpayment.getSettings().setAllowFileAccess(true);
		webviewpayment.getSettings().setUseWideViewPort (true);
		webviewpayment.getSettings().setLoadWithOverviewMode(true);
		webviewpayment.getSettings().setLoadsImagesAutomatically(true);
		webviewpayment.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings settings = webviewpayment.getSettings();
		settings.setTextZoom(100);
		settings.setDefaultFontSize(29);
		settings.setBuiltInZoomControls(true);

		settings.setSaveFormData (true);
		settings.setSupportMultipleWindows(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webviewpayment.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				String message =  getString(R.string.notification_error_ssl_cert_invalid);
				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_2C2PPayment.this);
				builder.setMessage(message);
				builder.setNegativeButton("cancel", null);
				AlertDialog dialog = builder.create();
				dialog.show();
			}
			@Override
			public void onPageFinished(WebView view, String url){
				Hotel_Debug.out("URL >>>>>>    " + url);
				String[] string_to = url.replaceAll("[?]", ";").split(";");
				if(string_to[0].equals(URL2_final)){

					Hotel_Debug.out("URL >>>>>> true   " + string_to[0]);
					// Asks the page for its verdict; the answer comes back as an alert handled by
					// onJsAlert.
					webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				}
				super.onPageFinished(view, url);

			}
		});

		// Each value goes through Hotel_URLUtilities.formValue before it is joined into a
		// name=value&... body; currency is passed as the int read above.
		String postData = "version="+formValue(version)+"&merchant_id="+formValue(merchant_id)+"&currency="+formValue(currency)+"&result_url_1="+formValue(result_url_1)+"&enable_store_card="+formValue(enable_store_card)+"&request_3ds="+formValue(request_3ds)+
				"&payment_option="+formValue(payment_option)+"&hash_value="+formValue(hash_value)+"&payment_description="+formValue(payment_description)+"&order_id="+formValue(order_id)+"&amount="+formValue(amount);

		Log.d("Check_body", postData);
		Hotel_Debug.out(postData);

		// postUrl sends these bytes as the body of a POST to URL1.
		byte[] post = EncodingUtils.getBytes(postData, "BASE64");
		webviewpayment.postUrl(URL1, post);

	}

	/**
	 * Shown when the page alerts "false"; the dialog cannot be cancelled, so Done, which calls
	 * closetohome, is the only way out of it.
	 */
	public void failedPayment() {
		final SweetAlertDialog   sweetpayment =new  SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
		sweetpayment.setCancelable(false);
		sweetpayment.setTitleText(getString(R.string.Payment_failed));
		sweetpayment.setConfirmText(getString(R.string.Done));
		sweetpayment.show();


		sweetpayment.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				closetohome();
			}
		});

	}

	@SuppressLint("InflateParams")
	public void checkPaymentBackground ()
	{
		hudLoad();


		// 45000 ms window with 1000 ms ticks; at 45 s onFinish sets timeout, so a status that is
		// still pending afterwards falls to the failure branch. The timer starts before request,
		// so the first call sees timeout false.
		timeMain = new CountDownTimer(45000, 1000) {

			public void onTick(long millisUntilFinished) {
				timeout = false;
			}

			public void onFinish() {
				stopTimeAndReset();
			}

		}.start();
		// Makes the first status call right away; later calls are scheduled from the response
		// handler.
		request();
	}

	private void stopTimeAndReset ()
	{
		// Set before reset so that any response arriving after this point sees the window closed.
		timeout = true;
		reset();
	}

	private void reset ()
	{
		// Wrapped in a catch-all, so reset does not throw when there is no timer to cancel.
		try {
			timeRefresh.cancel();
		} catch (Exception e) {
		}
	}

	private void request ()
	{
		Hotel_Debug.out("REQUEST apicheckstatus");
		if (!timeout) {
			// Uses the bearer token kept in Flights_FileConfix.getTokenAuthorization.
			bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
		}
	}

	public void bookingStatusSeachFlight(String token){
		// Called again on each retry; hudLoad dismisses the previous HUD first, so only one is
		// shown, including on the first check, where checkPaymentBackground has already shown one.
		hudLoad();
		try {
			// The IOException that runbookingStatus declares is caught and logged here; the
			// request itself runs asynchronously.
			runbookingStatus(token);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	void runbookingStatus(String Token) throws IOException {
		// The booking is identified by allocate_forData's internal number, appended as a query
		// parameter.
		String urlTotal = "https://api.flights.example/api/flight/bookingStatus?bookingInternalNo="+ Flights_FileConfix.allocate_forData.getBookingInternalNo();
		// A new client is built for each call, with 10 s connect and write timeouts and a 60 s
		// read timeout.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();
		Request request = new Request.Builder()
				.url(urlTotal)
				.get()
				.addHeader("Authorization"   ,"Bearer  "+  Token)
				.addHeader("Accept-Language" , "TH")
				.addHeader("Cache-Control"   , "no-cache")
				.addHeader("Postman-Token"   , "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();
		Hotel_Debug.out("" + request);
		// enqueue runs the callbacks on an OkHttp background thread, so toasts are posted with
		// runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out(e.getMessage());
				// A network failure only dismisses the HUD; no retry is scheduled, and the screen
				// stays on the payment page.
				mProgressHUD.dismiss();
				call.cancel();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read once into a string that both JSONObject and Gson reuse.
				final String myResponse = response.body().string();
				final Gson gson = new Gson();
				Hotel_Debug.out(myResponse);
				try {
					JSONObject reader = new JSONObject(myResponse);
					// If the body is a JSON object with "status" and "message", only the message
					// is toasted and nothing else happens; a missing key or a non-JSON body throws
					// JSONException and sends the body to the payment-status handling in the
					// catch.
					Boolean status = (Boolean) reader.get("status");
					final String message = reader.getString("message");
					Hotel_Debug.out("allocate 2 "+   message);
					mProgressHUD.dismiss();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),""+   message,Toast.LENGTH_LONG).show();
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					Hotel_Debug.out("JSONException");
					// A status still pending (neither PAID nor UNPAID) is asked again 5 s later while the
					// 45 s window is open; every other answer, or a pending one after the window, ends on
					// the same search screen, with only the timer reset and the failure toast differing.
					try {
						// The result is kept in the static
						// Flights_FileConfix.filghtReturnDataDetail; on a parse failure it becomes
						// null, which the checks below send to the failure branch.
						Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(myResponse, FilghtListPaymentDetailStatusData.class);
					} catch (JsonParseException ex) {
						Flights_FileConfix.filghtReturnDataDetail = null;
					}{
						// PAID cancels the refresh timer before leaving for the search screen.
						if (Flights_FileConfix.filghtReturnDataDetail != null && "PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
							reset();
							Hotel_Debug.out("Flight_rsvn_status_id");
							mProgressHUD.dismiss();
							Intent detailintent = new Intent(Filght_PaymentView_2C2PPayment.this, Flights_CateriaView_Search.class);
							detailintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(detailintent);
							finish();
						}else if (Flights_FileConfix.filghtReturnDataDetail != null && Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus() != null
								&& !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()) && !timeout) {
							// Posted to the main thread; bookingStatusSeachFlight is called directly, so the
							// answer to a retry that falls after the window still ends the wait.
							new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
								@Override
								public void run() {
									bookingStatusSeachFlight(Flights_FileConfix.getTokenAuthorization);
								}
							}, 5000);
						}else{
							mProgressHUD.dismiss();
							Hotel_Debug.out("else");
							// Example: a paymentStatus of "UNPAID" leaves without a toast, while a
							// null detail or a null paymentStatus shows Payment_failed first.
							if(Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()))
							{
								Intent detailintent = new Intent(Filght_PaymentView_2C2PPayment.this, Flights_CateriaView_Search.class);
								detailintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(detailintent);
								finish();
							}else{
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getApplicationContext(),""+getString(R.string.Payment_failed),Toast.LENGTH_LONG).show();
									}
								});
								Intent detailintent = new Intent(Filght_PaymentView_2C2PPayment.this, Flights_CateriaView_Search.class);
								detailintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(detailintent);
								finish();
							}
						}
					}
				}}});}


	/**
	 * CLEAR_TOP with NEW_TASK brings the search screen forward and clears the activities above it;
	 * finish closes this one.
	 */
	public void closetohome ()
	{
		 Intent intent = new Intent(this, Flights_CateriaView_Search.class);
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		 startActivity(intent);
		 finish();

	}

	/**
	 * Tag 10 dismisses the HUD inside a catch-all and then goes home, tag 100 goes home, and any
	 * other tag only closes the dialog.
	 */
	public void popup(String title, String message, final int tag,String Button) {

		AlertDialog.Builder builder   =  new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(Button, new  DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int paramInt)
			{
				if (tag == 10) {
					try {
						mProgressHUD.dismiss();
					} catch (Exception e) {
					}
					closetohome();

				}
				else if (tag == 100)
				{
					closetohome();
				}
			}
		});

		builder.show();
	}

	/**
	 * The positive button finishes this activity without opening another screen.
	 */
	private void popupTwoButton(final int tags, String Title,
								String Message, String ButtonCancle, String Ok) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(Title);
		builder.setMessage(Message);

		builder.setNegativeButton(ButtonCancle,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						if(tags == 900)
						{
							stopTimeAndReset();
						}
					}
				});

		builder.setPositiveButton(Ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		builder.setNegativeButton(ButtonCancle,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button goes through alertExit, so leaving needs confirmation.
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
		// The back key is consumed here and sent to the same exit confirmation.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			alertExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		alertExit();
	}

	public void hudLoad() {
		// Dismisses any earlier HUD before showing a new one; this activity is passed as its
		// cancel listener.
		if (mProgressHUD != null) mProgressHUD.dismiss();
		mProgressHUD = ProgressHUD.show(Filght_PaymentView_2C2PPayment.this, getString(R.string.Please_Wait), true, false, this);
	}

	/**
	 * Cancel listener for the HUD; it takes no action.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Extends WebChromeClient; it handles load progress and JavaScript alerts.
	 */
	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			setValue(newProgress);
			// The bar is hidden once loading reaches 100 and shown for any lower value.
			if (newProgress >= 100) {
				progress.setVisibility(View.GONE);
			} else {
				progress.setVisibility(View.VISIBLE);
			}

			super.onProgressChanged(view, newProgress);
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
			// confirm() releases the page's alert, and returning true keeps the WebView from
			// showing its own dialog; messages other than "true" or "false" are ignored.
			result.confirm();
			if(message.equals("true"))
			{
				checkPaymentBackground();

			}else
			{
				if(message.equals("false"))
				{
					failedPayment();
				}
			}

			return true;
		}
	}

	/**
	 * Opens the two-button leave-page dialog with no title, whose OK finishes the activity.
	 */
	private void alertExit() {
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page),
				getString(R.string.Cancel), getString(R.string.OK));}
}

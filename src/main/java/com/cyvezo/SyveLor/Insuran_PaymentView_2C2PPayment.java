/*
 * Runs a card payment inside a WebView and then confirms the booking with a status service. The
 * activity parses the saved payment-channel JSON, builds a form body from the credit-card
 * channel's hidden parameters and posts it to the channel's action URL. When the page whose
 * address equals the app response URL finishes loading, it calls a script on that page. The page
 * then answers through a JavaScript alert: "false" shows a failure dialog, and "true" starts a
 * 45-second timer and queries the booking status. Shared state links these steps: URL2_final is
 * set before the page loads, the timeout flag is set by the timer and gates request(), and
 * mProgressHUD must be shown by hudLoad() before any status callback dismisses it.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.EncodingUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class Insuran_PaymentView_2C2PPayment extends Activity implements DialogInterface.OnCancelListener {
	private Hotel_Global globalvariable;
	private ProgressBar progress;
	private WebView webviewpayment;
	private ProgressHUD mProgressHUD;
	Get_2C2PPayment data_GetPaymentChannels;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Forces the English locale onto the base context, so strings resolve in English whatever
		// the device language.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	globalvariable = Hotel_Global.getInstance();
    	// The channel config must be parsed before requestPayment() runs at the end of onCreate,
    	// because every value posted comes from it.
    	data_GetPaymentChannels = new Gson().fromJson(Insuran_FileConfix.databaseGetpayment, Get_2C2PPayment.class);
		setContentView(R.layout.hotel_paymentview);
		progress = (ProgressBar)findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String titleID = getResources().getString(R.string.Payment);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + titleID +" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		requestPayment();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

	/**
	 * Finds the framework's action bar container by its resource name, so that overrideFonts in
	 * onCreate can restyle the title.
	 */
	public View getActionBarView() {
        Window window = this.getWindow();
        return window.getDecorView().findViewById(this.getResources().getIdentifier("action_bar_container", "id", "android"));
    }
	
    /**
     * Called from the chrome client with WebView load progress in the 0–100 range, which matches
     * setMax(100) in onCreate.
     */
    public void setValue(int progress) {
        this.progress.setProgress(progress);   
    }
    
    private void requestPayment(){
    	String ActionUrl = "";
    	String hash_value="";
    	String version="";
    	String merchant_id="";
    	int currency=0;
    	String result_url_1="";
    	String enable_store_card="";
    	String request_3ds="";
    	String payment_option="";
    	String payment_description="";
    	String order_id="";
    	String amount="";
    	// ActionUrl and URL2_final are read outside the try, so a missing CREDITCARD channel
    	// throws out of onCreate instead of being swallowed.
    	ActionUrl = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();
		// Must be set before the WebViewClient below can compare finished page URLs against it.
		URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getAppResponseUrl();
		Hotel_Debug.out(ActionUrl);
		// values read before a failure are kept, the rest stay at their defaults
		try{
			version = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getVersion();
			merchant_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMerchant_id();
			amount = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAmount();
			currency = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCurrency();
			result_url_1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getResult_url_1();
			enable_store_card = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getEnable_store_card();
			request_3ds = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRequest_3ds();
			payment_option = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayment_option();
			hash_value = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getHash_value();
			payment_description = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getPayment_description();
			order_id = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getOrder_id();
		}catch (Exception e){}
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		webviewpayment.getSettings().setSupportZoom(true);
		webviewpayment.getSettings().setAllowFileAccess(true);
		webviewpayment.getSettings().setUseWideViewPort(true);
		webviewpayment.getSettings().setLoadWithOverviewMode(true);
		webviewpayment.getSettings().setLoadsImagesAutomatically(true);
		webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webviewpayment.getSettings();
		webSettings.setTextZoom(100);
		webSettings.setDefaultFontSize(29);
		webSettings.setBuiltInZoomControls(true);       
		webSettings.setSaveFormData(true);       
		webSettings.setSupportMultipleWindows(true);           
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   

		// Installed before postUrl, so the response page loaded after the post reaches
		// onPageFinished.
		webviewpayment.setWebViewClient(new WebViewClient() {
				
			public void onReceivedSslError(WebView view,final SslErrorHandler handler, SslError error) {
				final String message = getString(R.string.notification_error_ssl_cert_invalid);       	      	        	        	        

				final AlertDialog.Builder builder = new AlertDialog.Builder(Insuran_PaymentView_2C2PPayment.this);
				builder.setMessage(message);
				builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				});

				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				});

				final AlertDialog dialog = builder.create();
				dialog.show();
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    " + url);
				final String[] separated = url.replaceAll("[?]", ";").split(";");
				if(separated[0].equals(URL2_final)){
					Hotel_Debug.out("URL >>>>>> true   " + separated[0]);
					// Runs the page's own checkPayment_android function. Its answer comes back as
					// an alert handled by onJsAlert.
					webviewpayment.loadUrl("javascript:checkPayment_android(" + "'mobiles'" + ")");
				}
				super.onPageFinished(view, url);
			}
		});

		
		// Parameters are sent in this fixed order, each passed through formValue. The int currency
		// goes in as is, and fields left at their defaults after a failed read are sent as empty
		// strings or 0.
		String body = 	"version=" + formValue(version)
				+ "&" + "merchant_id=" + formValue(merchant_id)
				+ "&" + "currency=" + formValue(currency)
				+ "&" + "result_url_1=" + formValue(result_url_1)
				+ "&" + "enable_store_card=" + formValue(enable_store_card)
				+ "&" + "request_3ds=" + formValue(request_3ds)
				+ "&" + "payment_option=" + formValue(payment_option)
				+ "&" + "hash_value=" + formValue(hash_value)
				+ "&" + "payment_description=" + formValue(payment_description)
				+ "&" + "order_id=" + formValue(order_id)
				+ "&" + "amount=" + formValue(amount);
		Log.d("Check_body", body);
		Hotel_Debug.out(body);
		final byte[] data = EncodingUtils.getBytes(body,"BASE64");
		// Sends the body as a POST, so the first page the user sees is whatever ActionUrl returns
		// for these parameters.
		webviewpayment.postUrl(ActionUrl,data);
    }

	/**
	 * Starts empty and is filled by requestPayment() from the channel's app response URL.
	 */
	private String URL2_final = "";
	private class MyWebViewClient extends WebChromeClient {
		/**
		 * Shows the bar while a page loads and hides it once progress reaches 100.
		 */
		public void onProgressChanged(WebView view, int progress) {
			setValue(progress);
			if(progress >= 100) {
				Insuran_PaymentView_2C2PPayment.this.progress.setVisibility(View.GONE);
			} else {
				Insuran_PaymentView_2C2PPayment.this.progress.setVisibility(View.VISIBLE);
			}
			super.onProgressChanged(view, progress);
		}
		// the payment page reports its result through a JavaScript alert
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
			// Confirming closes the script's alert so the page can go on. Returning true stops the
			// WebView from showing its own dialog. Any message other than "true" or "false" is
			// ignored.
			result.confirm();
			if(message.equals("true")){
				checkPaymentBackground();
			}else if(message.equals("false")){
				failedPayment();
			}
			return true;
		}
	}
	
	/**
	 * The dialog cannot be cancelled, so the only way out is Done, which leaves for
	 * Insurance_CateriaView.
	 */
	public void failedPayment(){
		final SweetAlertDialog pDialog = new SweetAlertDialog(Insuran_PaymentView_2C2PPayment.this, SweetAlertDialog.WARNING_TYPE);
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
	private CountDownTimer timeMain;
	/**
	 * The timer runs for 45000 ms and ticks every 1000 ms. Each tick keeps timeout false, and
	 * onFinish sets it true. request() runs right after start(), while timeout is still false, so
	 * one status query always goes out.
	 */
	public void checkPaymentBackground(){
		final int timetime = 45000;
		timeMain = new CountDownTimer(timetime,1000) {
			public void onTick(long millisUntilFinished) {
				timeout = false;
			}
			public void onFinish() {
				stopTimeAndReset();
			}
		}.start();
		request();
	}
	private Boolean timeout = false;
	/**
	 * Marks the 45-second window as over, so later request() calls stop querying. It then cancels
	 * timeRefresh.
	 */
	private void stopTimeAndReset(){
		timeout = true;
		reset();
	}
	private CountDownTimer timeRefresh;
	/**
	 * Any exception from cancel(), including one from a null timer, is ignored.
	 */
	private void reset(){
		try{
			timeRefresh.cancel();
		}catch (Exception e){}
	}
	/**
	 * On Done, clears the activity stack above Insurance_CateriaView and finishes this screen, the
	 * same as closetohome().
	 */
	private void bookingCompleate(){
		Hotel_Debug.out("bookingCompleate");
		final SweetAlertDialog pDialog = new SweetAlertDialog(Insuran_PaymentView_2C2PPayment.this, SweetAlertDialog.SUCCESS_TYPE);
		pDialog.setCancelable(false);
		pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
		pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		pDialog.setConfirmText(getString(R.string.Done));
		pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			public void onClick(SweetAlertDialog sDialog) {
				Intent searchIntent = new Intent(Insuran_PaymentView_2C2PPayment.this, Insurance_CateriaView.class);
				searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(searchIntent);
				finish();
			}
		});
	}
	/**
	 * The HUD is shown even when timeout is true and no query is sent.
	 */
	private void request(){
		Hotel_Debug.out("REQUEST apicheckstatus");
		hudLoad();
		if(!timeout){
			GetStatusPaymeny(getApplicationContext());
		}
	}
	public void closetohome(){
		Intent searchIntent = new Intent(Insuran_PaymentView_2C2PPayment.this, Insurance_CateriaView.class);
		searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(searchIntent);
		finish();
	}
	/**
	 * Tag 10 also dismisses the HUD before leaving, and tag 100 just leaves. Any other tag only
	 * closes the dialog. Every call in this class uses 100.
	 */
	public void popup(String title,String msg,final int tag,String Done){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setPositiveButton(Done,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(tag==10){
							try{
								mProgressHUD.dismiss();
							}catch(Exception e){}
							closetohome();
						}else if(tag==100){
							closetohome();
						}	
					}
				});
		dialog.show();
	}
	/**
	 * Passed by alertExit(). It is not 900, so Cancel on the exit dialog only closes the dialog
	 * and leaves the timer running.
	 */
	private int TAGEXIT = 0;
	private int TAG_FEILD = 50;
	/**
	 * Only tag 900 makes Cancel stop the timer. Done always shows the HUD and queries the status,
	 * so confirming an exit ends in either the success dialog or the failure popup, and both lead
	 * home.
	 */
	private void popupTwoButton(final int tag,String title,String msg,String Cancel,String Done){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setNegativeButton(Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(tag==900){
							stopTimeAndReset();
						}	
					}
				});
		dialog.setPositiveButton(Done,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						hudLoad();
						GetStatusPaymeny(getApplicationContext());
					}
				});
		dialog.show();
	}
	/**
	 * Returns the MD5 digest as 32 lowercase hex characters, hashing s.getBytes() in the platform
	 * default charset. Each byte is masked with 0xFF so negative bytes print as two digits: -1
	 * gives "ff", and 10 gives "a", padded to "0a". It returns "" if MD5 is unavailable.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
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
	public void GetStatusPaymeny(Context context) {
		String hash = "";
		HashMap<String, Object> objAuthen = new HashMap<String, Object>();
		objAuthen.put("Username", "YOUR_API_USERNAME");
		objAuthen.put("Password", "YOUR_API_PASSWORD");

		String paspa = md5("YOUR_API_PASSWORD");
		// The Hash field is md5(username + md5(password) + "TA_ANDROID"), sent next to the plain
		// username and password.
		hash = "YOUR_API_USERNAME"+paspa+"TA_ANDROID";
		hash = md5(hash);
		objAuthen.put("Hash", hash);

		HashMap<String, Object> objInput = new HashMap<String, Object>();
		objInput.put("Authentication", objAuthen);
		// The reservation id comes from the shared Insuran_FileConfix state filled before this
		// screen.
		objInput.put("RsvnId", Insuran_FileConfix.mainIdRSVN);
		objInput.put("ProductName", "Insurance");
		final RequestParams params = new RequestParams();
		params.put("request", objInput);
		Hotel_Debug.out(params);
		// Uses the default HTTP and HTTPS ports 80 and 443, with a 60-second timeout for the
		// status call.
		AsyncHttpClient client = new AsyncHttpClient(false,80,443);
		client.setTimeout(60000);
		client.post(context, "https://affiliate-api.booking-partner.example/v2/Account/GetBookingStatus", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {}

			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				// Decodes the body as UTF-8 before Chekc_statusBooking parses it.
				String response = new String(responseBody, StandardCharsets.UTF_8);
				Hotel_Debug.out(response);
				Chekc_statusBooking(response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// Assumes hudLoad() ran first. Both callers show the HUD before calling this
				// method.
				mProgressHUD.dismiss();
				String SquthAlertFailfull = "สถานะการจ่ายเงินไม่สำเร็จ";
				popup(null, SquthAlertFailfull, 100, getString(R.string.Done));
			}
		});
	}
	/**
	 * isPaid decides between the success dialog and the fixed failure message. Both branches
	 * dismiss the HUD first.
	 */
	private void Chekc_statusBooking(String response){
		boolean status = InsuranGetBookingStatus.isPaid(response);
		if (status){
			mProgressHUD.dismiss();
			bookingCompleate();
		}else{
			mProgressHUD.dismiss();
			String SquthAlertFailfull = "สถานะการจ่ายเงินไม่สำเร็จ";
			popup(null, SquthAlertFailfull, 100, getString(R.string.Done));
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
	 * Confirming with OK does not leave at once. It triggers a status query whose result decides
	 * which dialog is shown.
	 */
	private void alertExit(){
		popupTwoButton(TAGEXIT, null,
				getString(R.string.You_d_like_to_leave_this_page),
				getString(R.string.Cancel), getString(R.string.OK));
	}
	private GoogleCloudMessaging gcm;
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private String tokenid = "";

	/**
	 * Each call replaces mProgressHUD with a new HUD, so later dismiss() calls act only on the
	 * latest one.
	 */
	public void hudLoad(){
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
	}

	/**
	 * The HUD is created with this activity as its cancel listener. This empty method means
	 * cancelling it triggers nothing further.
	 */
	public void onCancel(DialogInterface arg0) {
		 
	}
}

/*
 * Runs the payment inside a WebView and turns the page's answer into navigation. onCreate parses
 * the stored Get123XmlEncrypt answer, takes its app response URL, and loads the saved HTML through
 * requestPayment. When a page finishes at that URL, the WebView calls the page's
 * checkPayment_android function, whose alert text comes back through onJsAlert. "true" and
 * "pending" lead through checkPaymentBackground to request(), and "false" leads through
 * failedPayment to closetohome(). The up arrow, the back key and onBackPressed all go through
 * alertExit's leave confirmation.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

/**
 * The 123 web payment page of a flight booking: shows the page that Get123XmlEncrypt's action URL
 * answered (kept in Hotel_FileConfix_GetHotelsAvailable.paymentRequest by the bank lists), and
 * asks it for the result once it reaches the app response URL. A paid or pending booking goes on
 * to the flight booking's status; a failed one, or leaving, back to the flight search.
 */
public class Filght_PaymentView_Get123_WEBPAY extends Activity implements DialogInterface.OnCancelListener {

	// Instance Variables
	private WebView webviewpayment;
	private PayMent_Get123XmlEncrypt get123XmlEncrypt;
	private boolean check_payment_ = false;
	private ProgressHUD mProgressHUD;
	private RelativeLayout submitViewSearch;
	private GoogleCloudMessaging gcm;
	private int TAGEXIT=0;

	private String URL2_final ="";
	private CountDownTimer timeMain;
	private Boolean timeout = false;
	private CountDownTimer timeRefresh;
	private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
	private String tokenid = "";
	private ProgressBar progress;

	@Override
	protected void attachBaseContext(Context newBase) {
		// The language code handed to LocaleHelper is the constant "en", not a stored setting.
		String languageCode =  "en";
		super.attachBaseContext(LocaleHelper.onAttach(newBase, languageCode));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.hotel_paymentview);

		progress = findViewById(R.id.progressBar);
		// A range of 0 to 100 matches the percentages that WebChromeClient reports. The bar stays
		// hidden until the first progress update.
		progress.setMax(100);
		progress.setVisibility(View.GONE);

		webviewpayment = findViewById(R.id.webviewpayment);
		// The chrome client drives the progress bar and receives the page's alert() result.
		// JavaScript must be on both for the page and for the later checkPayment_android call.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		webviewpayment.getSettings().setJavaScriptEnabled(true);

		submitViewSearch = findViewById(R.id.submitViewSearch);

		String titlePayment =  this.getResources().getString(R.string.Payment);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+titlePayment+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		SharedPreferences settings4 = getSharedPreferences("Get123XmlEncrypt", Context.MODE_PRIVATE);
		// requestPayment dereferences the parsed object's output, so this preference must hold a
		// Get123XmlEncrypt answer before the screen opens.
		String databaseGet123XmlEncrypt = settings4.getString("databaseGet123XmlEncrypt", "");
		Log.d("databaseGet123",  "" + databaseGet123XmlEncrypt);
				
		// Parsing JSON object to our object
		Gson gson4 = new Gson();
		get123XmlEncrypt = gson4.fromJson(databaseGet123XmlEncrypt, PayMent_Get123XmlEncrypt.class);

		// The page HTML comes from the static field, not from the preference; only the response
		// URL is taken from the parsed answer.
		requestPayment(Hotel_FileConfix_GetHotelsAvailable.paymentRequest);
		
		submitViewSearch.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view1) {
    			// Set before the detail screen starts, the same way request() does it.
    			Flights_FileConfix.comeFromPayment = true;
                Intent intent = new Intent(CMApplication.getContext(),  Flight_DetailsBookingNumberHistoryNew.class);
    			Filght_PaymentView_Get123_WEBPAY.this.startActivity(intent);
            }});

		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// Looks up the framework's action_bar_container id by name so that the fonts can be
		// applied to the action bar view.
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}
	/**
	 * This Code For set Progress Bar Percentage.
	 * **/

	public void setValue(int progressBar) {
	progress.setProgress(progressBar);
	}


	private void requestPayment(String html1) {

		get123XmlEncrypt.getOutput().getPaymentRequest();
		get123XmlEncrypt.getOutput().getActionUrl();
		// Only the response URL is kept; onPageFinished compares every finished URL against it.
		URL2_final =  get123XmlEncrypt.getOutput().getAppResponseUrl();
		
		Hotel_Debug.out("URL2_final:: "+ URL2_final);

			webviewpayment.setWebViewClient(new WebViewClient() {


				@Override
				public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
					super.onReceivedSslError(view, handler, error);
					final String message = getString(R.string.notification_error_ssl_cert_invalid);
					AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_Get123_WEBPAY.this);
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
				    // Turns each ? into ; and splits, so element 0 is the URL without its query.
				    // For example, .../resp?ref=9 gives .../resp, which must equal URL2_final
				    // exactly, including scheme and any trailing slash.
				    String[] SearchURL = (url.replaceAll("[?]",";")).split(";");
				    if (SearchURL[0].equals(URL2_final)) {
				    	
				    	Hotel_Debug.out("URL2_final:: "+ URL2_final);
				    	
				     // for debugging processing url
				     Hotel_Debug.out("URL:: "+ URL2_final);
				     
				     // response page reached: ask the page for the payment result
				     webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				    }
				    
				    super.onPageFinished(view, url); 
				   }
				}); 

				// The client is set before this load, so even the first page that finishes passes
				// through onPageFinished. A null base URL makes WebView use about:blank for the
				// loaded HTML.
				webviewpayment.loadDataWithBaseURL(null, html1, "text/html","utf-8",null);
	}
	
	public void failedPayment() {

			// Not cancelable, so Done is the only way out, and it always goes to the flight
			// search.
			final SweetAlertDialog pDialog = new SweetAlertDialog(Filght_PaymentView_Get123_WEBPAY.this, SweetAlertDialog.WARNING_TYPE);
			pDialog.setCancelable(false);
			pDialog.setTitleText(getString(R.string.Payment_failed));
			pDialog.setConfirmText(getString(R.string.Done));
			pDialog.show();
			
			pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				public void onClick(SweetAlertDialog sDialog) {
	
					 closetohome();
					
				}
			});

	}

	public void checkPaymentBackground()
	{

		hudLoad();

		// Counts 45 seconds in 1-second ticks. Only onFinish sets timeout, and once it is set a
		// later request() does nothing.
		timeMain = new CountDownTimer(45000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				timeout = false;

			}

			@Override
			public void onFinish(){
				stopTimeAndReset();
			}

		}.start();

		request();
	}

	private void request(){
		Hotel_Debug.out("REQUEST PAYMENT FINISH");

		// Navigates only while timeout is still false.
		if(!timeout){

			// ProductName is a static shared across screens; any value other than "Flight" goes to
			// the home menu instead.
			if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")){
				Intent intent = new Intent(CMApplication.getContext(), Flight_DetailsBookingNumberHistoryNew.class);
				// CLEAR_TOP closes any screens stacked above an existing copy of the target, and
				// finish() removes this page, so back can't reopen the payment.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Flights_FileConfix.comeFromPayment = true;
				startActivity(intent);
				finish();
			}else {
				Intent intent = new Intent(Filght_PaymentView_Get123_WEBPAY.this, MainActivityManuHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}

	}

	private void stopTimeAndReset(){
		timeout = true;
		reset();
	}

	private void reset(){
		try{timeRefresh.cancel();}catch(Exception e){}
	}
	
	public void closetohome() {
		
		
		Intent intent = new Intent(Filght_PaymentView_Get123_WEBPAY.this, Flights_CateriaView_Search.class);
		// Uses the same flags as request(): the search screen comes back with everything above it
		// cleared.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Filght_PaymentView_Get123_WEBPAY.this.startActivity(intent);
		finish();
		
	}
	
	public void popup(String title, String Datas, final int tag, String button){
	    AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_Get123_WEBPAY.this);
	    builder.setCancelable(false);
	    builder.setTitle(title);
	    builder.setMessage(Datas);
	    builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// Tag 10 also dismisses the wait dialog before leaving, tag 100 leaves directly,
	        	// and any other tag only closes the dialog.
	        	if(tag==10)
	        	{
	
						try{if(mProgressHUD!=null){mProgressHUD.dismiss();}}catch(Exception e){}
	        		closetohome();
	        	}
	        	else if(tag==100) { // refresh home
	 			
	        		closetohome();
							
	        	}
	        }
	        });

	    builder.show();
	} 
	
	private void popupTwoButton(final int tags,String titles, String msg, String negative, String positive) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_Get123_WEBPAY.this);
	    builder.setCancelable(false);
	    builder.setTitle(titles);
	    builder.setMessage(msg);
	    builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// Only tag 900 stops the timer before closing. alertExit passes TAGEXIT, which is
	        	// 0, so Cancel there only dismisses the dialog.
	        	if(tags==900) {
	        		stopTimeAndReset();
					finish();
	        	}
	        }
	    });
	    builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// OK leaves the payment page whatever the tag.
	        	finish();
	        }
	    });
	    builder.show();	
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
		// The key is consumed here, and onBackPressed leads to the same dialog, so every back path
		// ends in the leave confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
		    alertExit();
			   return true;
		   } else {
		    return super.onKeyDown(keyCode, event);
		   }
	}
	
	@Override
	public void onBackPressed() {
		alertExit();
	}


	private void alertExit() {	
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
	}
	
	public void hudLoad(){
		// Passes this activity as the cancel listener. onCancel is empty, so cancelling the HUD
		// only dismisses it.
		mProgressHUD = ProgressHUD.show(Filght_PaymentView_Get123_WEBPAY.this, getString(R.string.Please_Wait), true, false, this);
    }
	
	@Override
    public void onCancel(DialogInterface dialog) {
 
    }


	private class MyWebViewClient extends WebChromeClient {
	       @Override
	        public void onProgressChanged(WebView view, int newProgress)
	       {
	        setValue(newProgress);

			// The bar shows only while a load reports less than 100.
			if(newProgress>=100){
				progress.setVisibility(View.GONE);
			}else{
				progress.setVisibility(View.VISIBLE);
			}
	        super.onProgressChanged(view, newProgress);
	       }

		// The payment page reports its result through a JavaScript alert
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Hotel_Debug.out(message+"  >>>>>>>>> RETURN");
			// confirm() releases the page's pending alert so its script can go on. Returning true
			// means WebView shows no dialog of its own.
			result.confirm();
			// The alert text is the payment result: "true" and "pending" take the same path,
			// "false" shows the failure dialog, and any other text is ignored.
			if(message.equals("true")){
				checkPaymentBackground();

			}
			else if(message.equals("pending")){
				checkPaymentBackground();
			}
			else if(message.equals("false")){
				failedPayment();
			}
			return true;
		}
	  }
}

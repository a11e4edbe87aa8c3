/*
 * Runs a hotel payment inside a WebView. The JSON in the "Data" extra is posted as a form to a
 * payment page, which answers through a JavaScript alert. "true" starts polling the payment status
 * of the "RSVN" reservation: each check that is not "1" schedules another after 5 seconds, and a
 * 45-second timer ends the polling. "false" shows a failure dialog that leads home. Status "1"
 * cancels both timers and shows a success dialog whose confirm button registers the push token and
 * imports the booking, which then opens its details. The progress HUD, both timers and the timeout
 * flag are shared state that reset() and stopTimeAndReset() tear down.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APIBookingHistory_Hotel;
import EldaVel.APICheckStatusPayment_Hotel;
import EldaVel.DelegateCheckStatusPayment_Hotel;
import EldaVel.DelegateHistoryBooking_Hotel;

import QualeRex.Notification_APIAvalible_AddToken;
import QualeRex.Notification_DelegateAvalible;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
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

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_PaymentView extends Activity  implements DialogInterface.OnCancelListener,DelegateCheckStatusPayment_Hotel,DelegateHistoryBooking_Hotel,Notification_DelegateAvalible{
	
	private WebView webviewpayment;
	/**
	 * Tag for the leave-page prompt in popupTwoButton. Its value 0 keeps it apart from the 900 tag
	 * used for the retry prompt.
	 */
	private int TAGEXIT = 0;
	private ProgressBar progress;
	private APICheckStatusPayment_Hotel apicheckstatus;
	
	/**
	 * Set from the URL2 parameter in requestPayment. onPageFinished compares each loaded URL with
	 * it to decide when to call the page's script.
	 */
	private String URL2_final = "";
	
	/**
	 * Parsed in onCreate. It stays null if parsing throws JSONException, and then every getString
	 * in requestPayment fails and is caught.
	 */
	private JSONObject dataPaymentParameter;
	private int TAG_FEILD = 50;
	private Hotel_Global globalvariable ;
	/**
	 * Caps the whole polling phase at 45 seconds. It is null until checkPaymentBackground runs.
	 */
	private CountDownTimer timeMain;
	/**
	 * Waits 5 seconds between status checks. It is created only after a status other than "1", so
	 * it can be null when reset runs, and that cancel sits inside the try.
	 */
	private CountDownTimer timeRefresh;
	/**
	 * Becomes true when the 45-second timer ends. request() and the retry button check it, so no
	 * status call starts after that deadline.
	 */
	private Boolean timeout = false;
	/**
	 * Each hudLoad replaces this reference, so later dismiss calls act on the most recent HUD
	 * only.
	 */
	private ProgressHUD mProgressHUD;
	/**
	 * Reservation id from the "RSVN" extra. It is used for the status poll, the push-token
	 * registration and the booking import.
	 */
	private String RSNVID = "";
	
	private GoogleCloudMessaging gcm;
	private String PROJECT_NUMBER="YOUR_GCM_PROJECT_NUMBER";
	/**
	 * Filled in by getRegId on a background thread. It stays empty until registration succeeds,
	 * and the success dialog sends whatever value it holds when tapped.
	 */
	private String tokenid = "";


	@SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
		
	    
        super.onCreate(savedInstanceState);
	    globalvariable = Hotel_Global.getInstance();
        
        // Starts the push registration without waiting for it; the rest of onCreate goes on at
        // once.
        this.getRegId();
         
        String LOGDATA = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) 
        {  
        	LOGDATA = (String) extras.get("Data");
        	RSNVID = (String) extras.get("RSVN");
        }
        	
        
        // Must run before requestPayment at the end of onCreate, which reads every form field from
        // this object.
        try {
        	 dataPaymentParameter = new JSONObject(LOGDATA);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
              
                
	    
	    
		setContentView(R.layout.hotel_paymentview);
		
		// The status client reports back to this activity through CheckStatusPaymentFinish.
		apicheckstatus = new APICheckStatusPayment_Hotel(this);
		 
        progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
 
        webviewpayment = (WebView) findViewById(R.id.webviewpayment);
        // Despite its name, MyWebViewClient is a WebChromeClient: it gets progress and alerts. The
        // WebViewClient that sees page loads is set in requestPayment.
        webviewpayment.setWebChromeClient(new MyWebViewClient());
        // JavaScript is needed both for the page's result alert and for the javascript: call made
        // in onPageFinished.
        webviewpayment.getSettings().setJavaScriptEnabled(true);
        
        String titlestr =  this.getResources().getString(R.string.Payment);
		/*
		 ------------------------------------------------------------------------------------------------------------------
						ActionBar
		 ------------------------------------------------------------------------------------------------------------------
		 */
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon( new ColorDrawable(getResources().getColor(android.R.color.transparent)) );
		// The title is wrapped in a font tag so it renders white on the background colour set on
		// the next line.
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + titlestr + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
                
        
        // Called last because it installs the WebViewClient on the view found above and then posts
        // the form.
        requestPayment();
        /*------------------------------------------------------------------------------------
		 				* TYPE FACE *
		 ------------------------------------------------------------------------------------*/
		TypefaceUtil.overrideFonts(CMApplication.getContext(),getActionBarView());
    }
    
    @SuppressLint("NewApi")
	public View getActionBarView(){
            Window window = Hotel_PaymentView.this.getWindow();
            View v = window.getDecorView();
            // The container id is looked up by name in the "android" package at run time instead
            // of through a compiled constant.
            int resId = getResources().getIdentifier("action_bar_container", "id", "android");
            return v.findViewById(resId);
    }
    
    
    /**
     * Forwards load progress to the bar and turns the page's alert into the payment result.
     */
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
        	setValue(progress);
            // The WebView reports progress from 0 to 100. The bar stays visible below 100 and
            // hides once the page reports 100.
            if (progress >= 100) {
            	Hotel_PaymentView.this.progress.setVisibility(View.GONE);
            } else {
            	Hotel_PaymentView.this.progress.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, progress);
        }
        
        // The payment page reports its result through a JavaScript alert: "true" or "false"
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming releases the page's blocked alert so its script goes on. Returning true
            // means no native dialog is shown. Any message other than "true" or "false" is
            // confirmed and ignored.
            result.confirm();
            if (message.equals("true")) {
            	checkPaymentBackground();
            } else if (message.equals("false")) {
            	failedPayment();
            }
            return true;
        }
    }

 
    public void setValue(int progress) {
       // The bar's maximum is set to 100 in onCreate, so the WebView's percentage maps straight
       // onto it.
       this.progress.setProgress(progress);
    }
    
    
    private void requestPayment() {
    	Hotel_Debug.out("https://rt05.kasikornbank.com/mobilepay/payment.aspx");
        String MERCHANT2 = "";
        String TERM2 = "";
        String AMOUNT2 = "";
        String URL2 = "";
        String RESPURL = "";
        String IPCUST2 = "";
        String DETAIL2 = "";
        String INVMERCHANT = "";
        String SHOPID = "";
        String CHECKSUM = "";
        
        try {
        	MERCHANT2 = dataPaymentParameter.getString("MERCHANT2");
        	TERM2 = dataPaymentParameter.getString("TERM2");
        	AMOUNT2 = dataPaymentParameter.getString("AMOUNT2");
        	URL2 = dataPaymentParameter.getString("URL2");
        	// Kept in a field because the WebViewClient installed below reads it later, on each
        	// finished page.
        	URL2_final = URL2;
        	RESPURL = dataPaymentParameter.getString("RESPURL");
        	IPCUST2 = dataPaymentParameter.getString("IPCUST2");
        	DETAIL2 = dataPaymentParameter.getString("DETAIL2");
        	INVMERCHANT = dataPaymentParameter.getString("INVMERCHANT");
        	SHOPID = dataPaymentParameter.getString("SHOPID");
        	CHECKSUM = dataPaymentParameter.getString("CHECKSUM");
		} catch (Exception e) {
			// the failing field and all fields after it stay empty
		}


    	// Installed before postUrl so that events from the first page load are already seen.
    	webviewpayment.setWebViewClient(new WebViewClient() {
    		
    		
	        @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
	             // Any SSL error cancels the load. The dialog only informs: its button just
	             // dismisses it, and the page stays unloaded.
	             handler.cancel();
	             String message = getString(R.string.notification_error_ssl_cert_invalid);
	             AlertDialog.Builder builder = new AlertDialog.Builder(Hotel_PaymentView.this);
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
        		// Only an exact string match with URL2 triggers the call. With URL2 empty, no
        		// loaded page matches.
        		if (url.equals(URL2_final)) {
        			// Calls checkPayment_android, which the loaded page defines, with the argument
        			// 'mobiles'. The page answers through the alert handled in onJsAlert.
        			webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
        		}
	    		super.onPageFinished(view, url);
        	}
        	
        });
    	
    	// Fields are joined as name=value pairs with '&' in a fixed order, for example
    	// "MERCHANT2=m&TERM2=t&...&CHECKSUM=c". Each value is URL-encoded.
    	String postData = "MERCHANT2=" + formValue(MERCHANT2) + "&" + 
    					  "TERM2=" + formValue(TERM2) + "&" + 
    					  "AMOUNT2=" + formValue(AMOUNT2) + "&" + 
    					  "URL2=" + formValue(URL2) + "&" + 
    					  "RESPURL=" + formValue(RESPURL) + "&" + 
    					  "IPCUST2=" + formValue(IPCUST2) + "&" + 
    					  "DETAIL2=" + formValue(DETAIL2) + "&" + 
    					  "INVMERCHANT=" + formValue(INVMERCHANT) + "&" + 
    					  "SHOPID=" + formValue(SHOPID) + "&" + 
    					  "CHECKSUM=" + formValue(CHECKSUM) ;
    
    	byte[] post = EncodingUtils.getBytes(postData, "BASE64" );
    	
    	
    	// Sends the encoded form as the body of a POST and shows the response in the WebView.
    	webviewpayment.postUrl("https://rt05.kasikornbank.com/mobilepay/payment.aspx",post);
    }
    
    /**
     * The warning cannot be cancelled. Its confirm button opens home through closetohome; this
     * activity is not finished here.
     */
    public void failedPayment(){
    	
    	final SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentView.this,SweetAlertDialog.WARNING_TYPE);
    	pDialog.setCancelable(false);
    	pDialog.setTitleText(getString(R.string.Payment_failed));
    	pDialog.setConfirmText(getString(R.string.Done));
    	pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog arg0) {
				closetohome();
			}
		});
    }
    
    
    public void checkPaymentBackground(){
    	hudLoad();
		
		// Counts down 45 seconds with a tick every second. Each tick keeps timeout false, and
		// onFinish ends the polling through stopTimeAndReset.
		timeMain = new CountDownTimer(45000, 1000) {

		     public void onTick(long millisUntilFinished) {
		    	 timeout = false;
		    	 
		     }

		     public void onFinish() {
		    	 stopTimeAndReset();
		     }

		  }.start();
    	
    	// The first status check goes out right away. Later checks come from timeRefresh in
    	// CheckStatusPaymentFinish.
    	request();
    }
    
    /**
     * Runs when the 45-second timer ends and from the Cancel button of the 900 prompt. The flag is
     * set first so a pending retry callback sends nothing. The HUD dismiss is guarded because no
     * HUD may exist yet.
     */
    private void stopTimeAndReset(){
    	timeout = true;
    	reset();
    	try{
    		mProgressHUD.dismiss();
    	}catch(Exception e){}
    	showWarning();
    }
    
    /**
     * Cancels the pending status check and the retry timer inside a try, since timeRefresh may be
     * null. timeMain.cancel is outside it, so callers must make sure timeMain was created.
     */
    private void reset(){
    	try{
    		apicheckstatus.cancelRequestCheck(this);
    		timeRefresh.cancel();
    	}catch(Exception e){}
    	
    	timeMain.cancel();
    }
    
    private void showWarning(){
    	Hotel_Debug.out("WARNING");
    	// Opens the information alert screen on top of this activity, which keeps running.
    	Intent Detail = new Intent(Hotel_PaymentView.this,Hotel_Infomationalert.class);
		startActivity(Detail);
    }
    
    private void bookingCompleate(String BookingNo,String PinCode){
    	final String BNO = BookingNo;
    	final String PSC = PinCode;
    	// Cannot be cancelled, so the booking import below starts only through its confirm button.
    	SweetAlertDialog pDialog = new SweetAlertDialog(Hotel_PaymentView.this,SweetAlertDialog.SUCCESS_TYPE);
    	pDialog.setCancelable(false);
    	pDialog.setTitleText(getString(R.string.Your_payment_is_completed));
    	pDialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
    	pDialog.setConfirmText(getString(R.string.Done));
    	pDialog.show();
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog arg0) {
				// Registers the push token for this hotel reservation, then shows a HUD while the
				// booking is imported. The import result arrives in ResultHistoryBookingDetails.
				new  Notification_APIAvalible_AddToken(Hotel_PaymentView.this).Notificatio_Avalible_Add_Token_Auto(Hotel_PaymentView.this,tokenid,"Hotel",RSNVID);
		    	hudLoad();
		    	
		    	new APIBookingHistory_Hotel(Hotel_PaymentView.this).ImportBookingWithPinID(Hotel_PaymentView.this, globalvariable, RSNVID, BNO,PSC);
		    	Hotel_Debug.out("LANDING PAGE");
			}
		});
    }
    
    private void request(){
    	Hotel_Debug.out("REQUEST");
	    // Skips the call once the deadline has passed. Otherwise the answer arrives in
	    // CheckStatusPaymentFinish.
	    if(timeout==false){
	    	apicheckstatus.GetStatusPaymeny(this, RSNVID);
    	}
    }

	/*------------------------------------------------------------------------------------
	 				* CLOSE TO HOME *
	 ------------------------------------------------------------------------------------*/
	
	public void closetohome(){
		Intent mainHome = new Intent(Hotel_PaymentView.this,MainActivityManuHome.class);
		// Opens home as a new task. This activity is not finished.
		mainHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mainHome);
		
	}
	/*------------------------------------------------------------------------------------
	 				* Alert Dialog once Button *
	------------------------------------------------------------------------------------*/
	
	public void popup(String title,String message,final int tag,String done) {
		
		// Tag 10 dismisses the HUD and goes home. Tag 100 only goes home. Any other tag just
		// closes the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(Hotel_PaymentView.this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton(done, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (tag==10) {
					try{
						mProgressHUD.dismiss();
					}catch(Exception e){
						
					}
					closetohome();
				} else if (tag==100) {
					closetohome();
				}
			}
		});
		
		dialog.show();
	}
	/*------------------------------------------------------------------------------------
	 				* Alert Dialog Two Button *
	------------------------------------------------------------------------------------*/
	
	private void popupTwoButton(final int tags,String title,String message,String exit,String submit) {
		
		// Tag TAGEXIT: Cancel does nothing, and OK stops any polling and finishes. Tag 900: Cancel
		// ends polling through stopTimeAndReset, and Try again shows a HUD and asks once more
		// unless the deadline has passed.
		AlertDialog.Builder dialog = new AlertDialog.Builder(Hotel_PaymentView.this);
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setNegativeButton(exit, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (tags==900) {
					stopTimeAndReset();
				}
			}
		});
		dialog.setPositiveButton(submit, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (tags == TAGEXIT) {
					// timeMain is null if polling never started, and reset would then fail on
					// timeMain.cancel.
					if (timeMain != null) {
						reset();
					}
					finish();
				
				}else if (tags==900 && !timeout) {
					hudLoad();
					request();
				}
			}
		});
		
		dialog.show();
	}
	
	/*------------------------------------------------------------------------------------
 				* Menu BAR CLOSE *
	------------------------------------------------------------------------------------*/
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item ){
		// The action bar home button shows the same leave prompt instead of navigating up.
		switch ( item.getItemId()) {
		
		case   android.R.id.home:
			alertExit();
	     
	       return   true ;
	   }
	   return   super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key here, so this is where back presses usually end up.
		// onBackPressed leads to the same prompt.
		switch(keyCode) 
	    {
		case  KeyEvent.KEYCODE_BACK : 
			alertExit();    
		 
	       return   true ;
	     }
	    return super.onKeyDown(keyCode, event );
	}

	@Override
	public void onBackPressed()
	{
		alertExit();
	    
	}
	private void alertExit(){
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
	}
	/*------------------------------------------------------------------------------------
	* ProgressHUD *
	------------------------------------------------------------------------------------*/
	
	public void hudLoad(){
		// The activity is passed as the cancel listener; its onCancel does nothing.
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true,false, this);
	}
	
	@Override
	public void onCancel(DialogInterface arg0) {
	}
	
	/*------------------------------------------------------------------------------------
	* Delegate *
	------------------------------------------------------------------------------------*/
	@Override
	public void CheckStatusPaymentFinish(HashMap<String, Object> data) {
		Hotel_Debug.out(data.get("Data"));
		
		// An answer with Status false carries "Code" and "Error" instead of "Data".
		if ((Boolean)data.get("Status")==true) {
			JSONObject dataret = (JSONObject)data.get("Data");
			String Status = "";
			String bookinNumber = "";
			String PinCode = "";
			// If a key is missing, that field and those after it stay empty. An empty Status then
			// falls into the retry branch.
			try {
				Status = dataret.getString("HotelReservationStatusNo");
				bookinNumber = dataret.getString("BookingNo");
				PinCode = dataret.getString("PinCode");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			// "1" ends polling: reset cancels the timers and the pending check before the success
			// dialog appears. For example, answers "0", "0", "1" lead to requests at about 0, 5
			// and 10 seconds plus network time.
			if (Status.equals("1")) {
				reset();
				bookingCompleate(bookinNumber, PinCode);
				mProgressHUD.dismiss();
			}else{
				if (timeout==false) {
					// Waits 5 seconds, then checks again. It is not scheduled after the deadline.
					timeRefresh = new CountDownTimer(5000, 1000) {

					     public void onTick(long millisUntilFinished) {
					     }

					     public void onFinish() {
					    	 request();
					     }

					  }.start();
				}
			}
		}else{
			int code = (Integer)data.get("Code");
			
			String error = (String)data.get("Error");
			// Code 900 offers a retry prompt and code 10 shows a final message that leads home.
			// For any other code no dialog is shown, and the HUD and timers are left as they are.
			if (code==900) {
    			try{
    				mProgressHUD.dismiss();
    			}catch(Exception e){}
        		popupTwoButton(code,null, error, getString(R.string.Cancel), getString(R.string.Try_again));
    		} else if (code==10) {
    			reset();
    			popup(null, error, code, getString(R.string.Done));
    			mProgressHUD.dismiss();
    		}
		}
		
	}

	@Override
	public void ResultHistoryBookingDetails(HashMap<String, Object> data) {
		if ((Boolean)data.get("Status")==true) {
			JSONArray dataret = (JSONArray)data.get("Data");
			JSONObject result = null;
			try {
				// The first booking in the array is used. If it cannot be read, null is stored.
				result = dataret.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Passed through a static field that the details screen reads. The "Payment" extra
			// tells that screen it was opened after a payment.
			Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = result;
			Intent intent = new Intent(Hotel_PaymentView.this,Hotel_DetailsBookingHistory.class);
			intent.putExtra("Payment", true);
			startActivity(intent);
			mProgressHUD.dismiss();
		}else{
			mProgressHUD.dismiss();
			// Tag 100 makes the dialog's button go home.
			popup(null, (String)data.get("Error"), 100, getString(R.string.Done));
		}
	}

	/**
	 * Required by the history delegate; the list result is not used here.
	 */
	@Override
	public void ResultListHistoryBooking(HashMap<String, Object> data) {
		
	}

	/**
	 * Required by the notification delegate; this screen ignores the result.
	 */
	@Override
	public void dataSearchCarsAvalibleFinish(HashMap<String, Object> data) {
		
	}

	/**
	 * Required by the notification delegate; this screen ignores the result.
	 */
	@Override
	public void dataSearchCarsAvalibleByLatLngFinish(
			HashMap<String, Object> data) {
		
	}
	
	public void getRegId(){
        // Registers with Google Cloud Messaging off the main thread. On success tokenid and the
        // result hold the token. On IOException the result holds the error text and tokenid keeps
        // its earlier value.
        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }
                    tokenid = gcm.register(PROJECT_NUMBER);
                    msg = tokenid;

                } catch (IOException ex) {
                    msg = "Error :"+ ex.getMessage();
                }
                return msg;
            }


            @Override
            protected void onPostExecute(String result) {
                // A toast is shown only when the result is an empty string.
                if (result.equals("")){
                    Toast.makeText(getApplicationContext(), " "+result, Toast.LENGTH_LONG).show();
                }
            }
        }.execute(null,null,null);

    }


}

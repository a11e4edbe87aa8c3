/*
 * Loads a pay-at-all payment page in a WebView and sends the user onward based on its result.
 * onCreate parses the stored payment-channel JSON into data_GetPaymentChannels. requestPayment
 * then reads the PAYATALL action URL, response URL and hidden form fields from it and posts them
 * as a form body to the action URL. When a page finishes loading and its address before the query
 * equals the stored response URL, the WebViewClient calls the page's checkPayment_android script.
 * The page answers through a JavaScript alert, which MyWebViewClient turns into the
 * background-check path or a failure dialog. The home button and the back key both open the exit
 * dialog built by popupTwoButton.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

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
 * Implements OnCancelListener so hudLoad can pass this activity to ProgressHUD.show; onCancel does
 * nothing, so cancelling the HUD has no extra effect here.
 */
public class Ticket_PaymentView_PayatAll extends Activity implements DialogInterface.OnCancelListener {

	private RelativeLayout submitViewSearch;
	private Button submit;
	/**
	 * Tag that alertExit passes to popupTwoButton; the positive button compares the tag against
	 * this value to decide whether to restart the home screen.
	 */
	private int TAGEXIT = 0;	
	
	private WebView webviewpayment;
	/**
	 * Set in requestPayment from the PAYATALL app response URL and compared in onPageFinished
	 * against each loaded address with its query removed.
	 */
	private String URL2_final = "";
	private Hotel_Global globalvariable;
	/**
	 * timeMain is created and started by checkPaymentBackground; timeRefresh is only cancelled in
	 * reset, and that call sits inside a try so finish still runs if it throws.
	 */
	private CountDownTimer timeRefresh, timeMain;
	private int TAG_FEILD = 50;
	private GoogleCloudMessaging gcm;
	private ProgressBar progress;
	private Boolean timeout = false;
	private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
	/**
	 * Assigned only by hudLoad; dismissed in the booking-status callback and in popup for tag 10.
	 */
	private ProgressHUD mProgressHUD;
	private String tokenid = "";
	Get_PayatAllPayment data_GetPaymentChannels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		globalvariable = Hotel_Global.getInstance();
		// Must be parsed before requestPayment runs below, because requestPayment dereferences
		// this object's PAYATALL config without a null check.
		data_GetPaymentChannels = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.TicketdatabaseGetpayment, Get_PayatAllPayment.class);
		
		setContentView(R.layout.hotel_paymentview);
		
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// Despite its name, this is the chrome client that receives JavaScript alerts, and those
		// alerts carry the payment result.
		webviewpayment.setWebChromeClient(new MyWebViewClient());

		submitViewSearch = (RelativeLayout) findViewById(R.id.submitViewSearch);
		
		WebSettings webSettings = webviewpayment.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// The bottom button is shown only for the Ticket and Event products; for every other
		// product it stays hidden.
		if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket") || 
			Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event"))
		{
			submitViewSearch.setVisibility(View.VISIBLE);
		}else{	submitViewSearch.setVisibility(View.GONE); }

		String Payment = getResources().getString(R.string.Payment);
 
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		// A transparent icon hides the app icon while the up arrow stays enabled.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+Payment+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		
		// Runs after setContentView and the WebView lookup, since it configures and loads into
		// webviewpayment.
		requestPayment(); 
		
		submitViewSearch.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {

				// Ticket sets comeFromPayment and opens its booking history without finishing this
				// screen. Event opens its history and finishes. Any other product restarts the
				// home screen, finishes, and then shows the HUD.
				if(Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket"))
				{
					Flights_FileConfix.comeFromPayment = true;
					Intent ToTel = new Intent(CMApplication.getContext(), Ticket_DetailsBookingHistory.class);
					ToTel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(ToTel);	
				}else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event"))
				{
					
					Intent ToTel = new Intent(CMApplication.getContext(), HotEvents_DetailsBookingHistory.class);
					ToTel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(ToTel);	
					finish();	
				}else
				{
					
					Intent ToTel = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
					ToTel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(ToTel);	
					finish();	
					hudLoad();
					Hotel_Debug.out("LANDING PAGE");
				}

				
			}
		});
		

		 // Applies the app font to the action bar container found by getActionBarView.
		 TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}
	
	/**
	 * Fetches the booking status for the booking number in TicketBookingNo (page 1, limit 0) with
	 * a bearer token. The call is enqueued, so both callbacks run on an OkHttp worker thread
	 * rather than the UI thread.
	 */
	public void bookingStatusAttractionTicket(final String tokens) throws IOException {
		String url = "https://api.ticketing.example/api/ticket/bookingStatusAttractionTicket?bookingInternalNo="+
					 Hotel_FileConfix_GetHotelsAvailable.TicketBookingNo+"&page=1&limit=0";

		// Allows 10 seconds each to connect and write, and 60 seconds to read the response.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

		Request request = new Request.Builder()
				.url(url)
				.get()
				.addHeader("Authorization", "Bearer  "+tokens)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();
		Hotel_Debug.out("bookingStatusAttractionTicket::"+ request);
		
		client.newCall(request).enqueue(new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out(e.getMessage());	
				call.cancel();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				
				// string() consumes the body, so it is read once and reused for both the JSON and
				// Gson parses.
				final String myResponse = response.body().string();
				Hotel_Debug.out("runHistorySeachTicket:: "+ myResponse);
				final Gson gson = new Gson();
				try {
					// If the body parses as a JSON object with "status" and "message" keys, the
					// message is only logged and the HUD dismissed; nothing is stored.
					JSONObject jsonObject = new JSONObject(myResponse);
					Boolean status = (Boolean) jsonObject.get("status");
					Hotel_Debug.out("allocate 2 runHistorySeachTicket: "+ jsonObject.getString("message"));
		              	
					mProgressHUD.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Hotel_Debug.out("JSONException flight history 1");
				      
					Flights_FileConfix.BookingStatusAttractionTicket = gson.fromJson(myResponse, BookingStatusAttractionTicketAvailable.class);
					mProgressHUD.dismiss();		      
				}
			}
		});
			
		
	}

	public View getActionBarView(){
	    Window window = getWindow();
	    View v = window.getDecorView();
	    // Resolves the framework's action_bar_container id by name at runtime, since it is not
	    // exposed as a public resource constant.
	    int resId = getResources().getIdentifier("action_bar_container", "id", "android");
	    return v.findViewById(resId);
	} 	

	private void requestPayment() {
		
		  // These two lookups sit outside the try below, so a missing PAYATALL node throws out of
		  // requestPayment and therefore out of onCreate.
		  String BaseURL = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getActionUrl();
	      Hotel_Debug.out("BaseURL:" + BaseURL);
	      URL2_final = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getAppResponseUrl();

	      String Expired = "";
	      String mid = "";
	      String serviceid = "";
	      String inv = "";
	      String desp = "";
	      String channel = "";
	      String name = "";
	      String email = "";
	      String phone = "";
	      String amt = "";
	      String checkdata = "";
	      String checkdata_Body = "";

	       
	      String curr_type = "";
	      String resp_url_back = "";
	      String resp_url_cancel = "";
	      String resp_url_confirm = "";
	      String language = "";
	      String message_slip1 = "";
	      String message_slip2 = "";
	   
	             // Fields read before a failing lookup keep their values; the rest stay empty
	             try{
		         mid = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMid();
		         serviceid = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getServiceid();
		         inv = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getInv();
		         desp = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getDesp();
		         name = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_name();
		         email = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_email();
		         phone = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCustomer_phone();	
		         amt = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getAmt();
		         curr_type = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCurr_type();
		         resp_url_back = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_back();
		         resp_url_cancel = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_cancel();
		         resp_url_confirm = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getResp_url_confirm();
		         language = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getLanguage();
		         message_slip1 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip1();
		         message_slip2 = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getMessage_slip2();
		         Expired = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getExpired_date();
		         channel = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getChannel();
		         checkdata = data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getPAYATALL().getHiddenParam().getCheckdata();
	             } catch(Exception e){}


		            // Wide viewport plus overview mode fits the page to the screen width; multiple
		            // windows and script-opened windows are permitted for the gateway page.
		            webviewpayment.getSettings().setJavaScriptEnabled(true);
		            webviewpayment.getSettings().setSupportZoom(true);
		            webviewpayment.getSettings().setAllowFileAccess(true);
		            webviewpayment.getSettings().setUseWideViewPort(true);
		            webviewpayment.getSettings().setLoadWithOverviewMode(true);
		            webviewpayment.getSettings().setLoadsImagesAutomatically(true);
		            webviewpayment.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		        	final WebSettings webSettings = webviewpayment.getSettings();
		        	webSettings.setTextZoom(100);
		        	webSettings.setDefaultFontSize(29);
		        	webSettings.setBuiltInZoomControls(true);
		        	webSettings.setSaveFormData(true);
		        	webSettings.setSupportMultipleWindows(true);
		        	webSettings.setAllowFileAccess(true);
		        	webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		            
		            // Installed before postUrl, so the posted page and every later navigation
		            // report to this client.
		            webviewpayment.setWebViewClient(new WebViewClient() {
		                @Override
		                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
		                    final String message = getString(R.string.notification_error_ssl_cert_invalid);
		                    AlertDialog.Builder builder = new AlertDialog.Builder(Ticket_PaymentView_PayatAll.this);

		                    builder.setMessage(message);

		                    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) {
		                        	Hotel_Debug.out("onReceivedSslError:Onclick1");
		                            handler.cancel();
		                        }
		                    });

		                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) {
		                        	Hotel_Debug.out("onReceivedSslError:Onclick2");
		                            handler.cancel();
		                        }
		                    });
		                    final AlertDialog dialog = builder.create();
		                    dialog.show();
		                }
		                
		                  
		                @Override
		                public void onPageFinished(WebView view, String url) {
		                	Hotel_Debug.out("URL >>>>>>    " + url);
		                    String converturl = url;
		                    converturl = converturl.replaceAll("[?]", ";");
		                    String[] splitwebview = converturl.split(";");
		                    
		                    if (splitwebview[0].equals(URL2_final)){
		                    	Hotel_Debug.out("URL >>>>>> true   "+ splitwebview[0]);
		                    	// Runs the page's checkPayment_android function; the page reports
		                    	// back through an alert handled by MyWebViewClient.onJsAlert.
		                    	webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
		                    }
		                    
		                    super.onPageFinished(view, url);
		                }
		            });
			
		         // Builds the form body in a fixed field order. Each value goes through formValue
		         // except checkdata, which goes through Uri.encode. Fields left empty by a failed
		         // lookup are still sent under their names.
		         checkdata_Body = "mid="+formValue(mid)+"&serviceid="+formValue(serviceid)+"&inv="+formValue(inv)+"&desp="+formValue(desp)+"&customer_name="+formValue(name)+"&customer_email="+formValue(email)
					   +"&customer_phone="+formValue(phone)+"&amt="+formValue(amt)+"&curr_type="+formValue(curr_type)+"&resp_url_back="+formValue(resp_url_back)+"&resp_url_cancel="+formValue(resp_url_cancel)
					   +"&resp_url_confirm="+formValue(resp_url_confirm)+"&language="+formValue(language)+"&message_slip1="+formValue(message_slip1)
					   +"&message_slip2="+formValue(message_slip2)+"&expired_date="+formValue(Expired)+"&channel="+formValue(channel)+"&checkdata="+Uri.encode(checkdata);
			         Log.d("Check_body",checkdata_Body);
			         // postUrl needs the body as bytes; the WebView sends them as the POST body of
			         // the request to BaseURL.
			         byte[] post = EncodingUtils.getBytes(checkdata_Body, "BASE64");
			         // Starts the page at 200 percent scale.
			         webviewpayment.setInitialScale(200);
			         webviewpayment.postUrl(BaseURL, post);
	    }
	   
	   /**
	    * Chrome client whose only override handles alerts, which the payment page uses as its
	    * result channel.
	    */
	   private class MyWebViewClient extends WebChromeClient {
			
			  @Override
			  public boolean onJsAlert(WebView view, String url, String message,  JsResult result)
			  {
				  Hotel_Debug.out(message  +"  >>>>>>>>> RETURN"  );
			    // Confirming the alert lets the page's alert() call return. Returning true below
			    // tells the WebView that no native dialog is needed.
			    result.confirm();
			    // the payment page reports its result as "true", "pending" or "false"
			    
			    if(message.equals("true")){
			    checkPaymentBackground(); 
			    }else if (message.equals("pending")){
				checkPaymentBackground(); 
			    }else if (message.equals("false")){
				failedPayment(); 
			    }
			    
			    return true;
			  }  
			}

	public void failedPayment(){ 
	  	 // The dialog is not cancelable, so its confirm button, which goes home, is the only way
	  	 // out.
	  	 final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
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
	
	
	  public void checkPaymentBackground() {
	        hudLoad();
	        // A 45-second timer ticks every second, keeping timeout false; on finish it runs
	        // stopTimeAndReset.
	        timeMain = new CountDownTimer(45000L, 1000L) {
	            @Override
	            public void onTick(long millisUntilFinished) {
	                timeout = false;
	            }

	            @Override
	            public void onFinish() {
	            	stopTimeAndReset();
	            }
	        }.start();
            	
	            // Runs right after the timer starts, so the screen goes home without waiting for
	            // the timer, and the timer is not cancelled here.
	            closetohome();
	    }
	  
	  /**
	   * The catch makes sure finish runs even when timeRefresh.cancel() throws, for example while
	   * timeRefresh is still null.
	   */
	  private void reset() {
	        try {
	            timeRefresh.cancel();
	            finish();
	        } catch (Exception e) {
	        	finish();
	        }
	    }
	  
	  
	  public void closetohome(){

			// NEW_TASK with CLEAR_TOP brings an existing home screen to the top and removes the
			// activities above it; finish then closes this screen.
			Intent ToTelPage = new Intent(Ticket_PaymentView_PayatAll.this, MainActivityManuHome.class);
			ToTelPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ToTelPage);	
			finish();
		}
	  
	  /**
	   * Single-button dialog. Tag 10 dismisses the HUD, ignoring any failure such as it never
	   * having been shown, and goes home. Tag 100 goes home. Any other tag only closes the dialog.
	   */
	  public void popup(String title, String message, final int tag, String confirmText) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(Ticket_PaymentView_PayatAll.this);
	        builder.setCancelable(false);
	        builder.setTitle(title);
	        builder.setMessage(message);
	        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                if (tag == 10) {
	                	 try {
	                         mProgressHUD.dismiss();
	                     } catch (Exception e) {
	                     }
	                	closetohome();
	                    
	                } else if (tag == 100) {
	                	closetohome();
	                }
	            }
	        });
	        builder.show();
	    }


	  /**
	   * The negative button acts only for tag 900. The positive button always finishes this screen
	   * first; it then goes home for TAGEXIT, or shows the HUD and runs stopTimeAndReset for tag
	   * 900.
	   */
	  private void popupTwoButton(final int tags, String titles, String messages, String negativeText, String positiveText) {		
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(Ticket_PaymentView_PayatAll.this);
		 builder.setCancelable(false);
		 builder.setTitle(titles);
		 builder.setMessage(messages);
		 builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) {
		    	 
		    	 if(tags == 900)
		    	 {
		    		 stopTimeAndReset();
		    		 finish();
		    	 }
		     }
		 });
 		 builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) { 
		    	 finish();
		    	  
		    	 if(tags == TAGEXIT)
		         {
		        	 Intent ToTelPage = new Intent(Ticket_PaymentView_PayatAll.this, MainActivityManuHome.class);
		        	 ToTelPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        	 startActivity(ToTelPage);
		        	 finish();

		         }
		    	 else if(tags == 900)
		    	 {
		    		 hudLoad();
		    		 
		    		 stopTimeAndReset();
			     }		    	 
		     }
		 });
		 builder.show();
	}
	  
	  /**
	   * Marks the timeout before reset finishes the activity, then logs the warning.
	   */
	  private void stopTimeAndReset() {
	        timeout = true;	        
	        reset();
	        showWarning();
	    }
	  
	  private void showWarning() {
		  Hotel_Debug.out("WARNING");
    }
	

	//menu back
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			// The up/home button opens the exit dialog instead of navigating, and the event is
			// consumed.
			switch (item.getItemId()) {

			case android.R.id.home:

				 
				alertExit();
				
				return true;

			default:
				return super.onOptionsItemSelected(item);
			}
		}
	// onclick back
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key is intercepted here and returns true, so super does not handle it.
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				alertExit();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		
		@Override
		public void onBackPressed() {  
			
			// Hides the bottom button and opens the exit dialog, then finishes at once without
			// waiting for the user's answer.
			submitViewSearch.setVisibility(View.GONE);
				alertExit();
				finish();
		} 
		
		
		private void alertExit() {

			popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
		}
	
	    public void hudLoad() {
	        // Passes this activity as the cancel listener, whose onCancel below is empty.
	        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
	    }
	
	    @Override
	    public void onCancel(DialogInterface dialog) {
	    }
	
}

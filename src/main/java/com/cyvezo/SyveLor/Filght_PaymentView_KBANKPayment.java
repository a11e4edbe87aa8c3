/*
 * Runs a card payment inside a WebView, then polls a booking-status API until the payment settles.
 * onCreate parses the stored payment-channel config, and requestPayment posts that config's hidden
 * fields as a form to the channel's action URL. When the configured return page finishes loading,
 * an injected JavaScript call makes the page raise an alert, and the alert's text ("true" or
 * "false") chooses the next step. "true" opens a 45 s window (timeMain) and sends a status
 * request; run() asks again every 5 s while the answer is pending and timeout is false, and leaves
 * for the flight search screen once the payment settles. Every step shares mProgressHUD, and the
 * back key, back press and up button all go through a leave-page confirmation.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APICheckStatusPayment_Hotel;
import EldaVel.DelegateCheckStatusPayment_Hotel;
import EldaVel.DelegateHistoryBooking_Hotel;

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

@SuppressLint("SetJavaScriptEnabled")
public class Filght_PaymentView_KBANKPayment extends Activity implements
		DialogInterface.OnCancelListener, DelegateCheckStatusPayment_Hotel,
		DelegateHistoryBooking_Hotel, Notification_DelegateAvalible {

	/**
	 * Built with this activity as its delegate; its CheckStatusPaymentFinish callback here only
	 * logs the result.
	 */
	private APICheckStatusPayment_Hotel apicheckstatus;
	private WebView webviewpayment;
	private ProgressBar progress;
	private ProgressHUD mProgressHUD;
	private Hotel_Global globalvariable;
	/**
	 * The 45 s status window started by checkPaymentBackground; reset() cancels it.
	 */
	private CountDownTimer timeMain;
	/**
	 * Only runbookingStatus assigns this, so it stays null on every other path; reset() wraps its
	 * cancel in a try for that reason.
	 */
	private CountDownTimer timeRefresh;
	/**
	 * The tag alertExit passes to popupTwoButton; with it, the OK button finishes the activity.
	 */
	private int TAGEXIT = 0;
	/**
	 * Holds the form's URL2 value; onPageFinished compares each finished page URL with it to find
	 * the return page.
	 */
	private String URL2_final = "";
	private int TAG_FEILD = 50;
	/**
	 * False while the 45 s window runs, since every tick rewrites it, and true once the window
	 * ends; request() and run()'s retry branch stop polling when it is true.
	 */
	private Boolean timeout=false;
	private String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
	/**
	 * Filled in by getRegId's background task with the registration result.
	 */
	private String tokenid = "";
	private GoogleCloudMessaging gcm;
	/**
	 * Parsed in onCreate; requestPayment reads the card channel's action URL and hidden fields
	 * from it.
	 */
	GetPaymentChannels data_GetPaymentChannels ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globalvariable=Hotel_Global.getInstance();
		// Registration runs on a background task, so it does not hold up the screen setup below.
		getRegId();


		// Json Parse Data
		Gson gsonDetail = new Gson();
		// Must come before requestPayment at the end of onCreate, which reads this object.
		data_GetPaymentChannels = gsonDetail.fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,	GetPaymentChannels.class);

		setContentView(R.layout.hotel_paymentview);
		apicheckstatus = new APICheckStatusPayment_Hotel(this);

		progress = (ProgressBar) findViewById(R.id.progressBar);

		progress.setMax(100);
		progress.setVisibility(View.GONE);
		// Shown before any page loads, because onProgressChanged and the status callbacks call
		// mProgressHUD.dismiss() without a null check.
		hudLoad();
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// MyWebViewClient is a WebChromeClient: it drives the progress bar and receives the page's
		// JS alerts.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		// JavaScript is needed by the payment page and by the checkPayment_android call that
		// onPageFinished injects.
		webviewpayment.getSettings().setJavaScriptEnabled(true);

		String title = getResources().getString(R.string.Payment);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);// must enable

		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		// The title is wrapped in an HTML font tag so it renders white.
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>" + title
						+ " </font>"));

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		
		// Posts the payment form; the WebView and data_GetPaymentChannels must already be set up
		// above.
		requestPayment();
		

		// Applies the app fonts to the action bar container that getActionBarView finds.
		TypefaceUtil.overrideFonts(CMApplication.getContext(),
				getActionBarView());
	}
	/**
	 * Looks up the framework's action bar container by its resource name at runtime, then searches
	 * the decor view for it.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id",
				"android");
		return v.findViewById(resId);
	}

/**
 * Sends the same booking-status request as run() and handles the reply the same way: a status still
 * pending (neither PAID nor UNPAID) is asked again 5 s later, but only while the 45 s window is
 * open.
 */
void runbookingStatus(String a ) throws IOException {
			String url ="";
			if (Flights_FileConfix.getKeyreturn.equals("G")) {
				url = "https://api.flight-booking.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();
			}else {
				url = "https://api.flight-booking.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();
			}

			// Each call builds its own client, with 10 s connect and write timeouts and a 60 s
			// read timeout.
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(10, TimeUnit.SECONDS)
					.writeTimeout(10, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS)
					.build();
			Request request = new Request.Builder()
					.url(url)
					.get()
					.addHeader("Authorization", "Bearer " + " "+a)
					.addHeader("Accept-Language", "TH")
					.addHeader("Cache-Control", "no-cache")
					.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
					.build();

			Hotel_Debug.out(request+"");

			// enqueue returns at once; the callbacks below run on an OkHttp worker thread.
			client.newCall(request).enqueue(new Callback() {

				@Override
				public void onFailure(Call call, IOException e) {
					Hotel_Debug.out(e.getMessage());
					// A network failure only dismisses the HUD and schedules no retry, so polling
					// stops here.
					mProgressHUD.dismiss();
					call.cancel();
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {

					String JSON = response.body().string();
					Hotel_Debug.out(JSON);
					Gson gson = new Gson();

					try {
						JSONObject data = new JSONObject(JSON);
						// A body that parses and holds a "status" key only has its message
						// toasted; a body without that key throws JSONException and is read below
						// as a payment-status record.
						Boolean status = (Boolean) data.get("status");
						Hotel_Debug.out("allocate 2 "+data.getString("message"));
						mProgressHUD.dismiss();


						if(status)
						{
							showToast(data.getString("message")+"");

						}else
						{
							showToast(data.getString("message")+"");

						}

					} catch (JSONException e) {
						e.printStackTrace();
						Hotel_Debug.out("JSONException");

						try {
							// The record goes into the shared Flights_FileConfix field; a
							// malformed body leaves it null.
							Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(JSON, FilghtListPaymentDetailStatusData.class);
						} catch (JsonParseException ex) {
							Flights_FileConfix.filghtReturnDataDetail = null;
						}

						// Unlike run(), this check also lets a record whose payment status is null
						// through, and treats it as pending.
						if(Flights_FileConfix.filghtReturnDataDetail != null && !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {
							if("PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())){

								reset();
								Hotel_Debug.out("Flight_rsvn_status_id"
								);
								mProgressHUD.dismiss();

								Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, Flights_CateriaView_Search.class);
								ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(ii);
								finish();
							}else{
								// Once the window has closed, no refresh timer is started and
								// nothing more happens on this path.
								if(!timeout) {
									// The timer needs the main thread's looper; this callback runs on OkHttp's thread.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// A 5 s countdown whose onFinish goes through
											// request(), so the timeout flag is checked once more
											// before the next ask.
											timeRefresh = new CountDownTimer(5000, 1000) {
												public void onTick(long millisUntilFinished) {

												}

												public void onFinish() {
													request();

												}
											}.start();
										}
									});
								}

							}

						}else {
							mProgressHUD.dismiss();
							Hotel_Debug.out("else");
							// UNPAID goes back to search without a message; a null record (an
							// unreadable body) shows the failure toast first.
							if(Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {

								Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, Flights_CateriaView_Search.class);
								ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(ii);
								finish();

							}else{
								showToast(""+getString(R.string.Payment_failed));


								Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, Flights_CateriaView_Search.class);
								ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(ii);
								finish();
							}



						}


					}

				}
			});


	}


	/**
	 * onProgressChanged calls this with the page's 0–100 load progress; onCreate sets the bar's
	 * max to 100 to match.
	 */
	public void setValue(int progress) {
		this.progress.setProgress(progress);
	}

	private class MyWebViewClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			setValue(newProgress);

			// At 100 the page has finished loading, so the bar is hidden and the HUD from onCreate
			// is dismissed.
			if (newProgress >= 100) {
				progress.setVisibility(View.GONE);
				mProgressHUD.dismiss();
			}

			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
			// confirm() closes the JS alert, and returning true tells the WebView not to show its
			// own dialog.
			result.confirm();

			// "true" starts status polling and "false" shows the failure dialog; any other message
			// does nothing more.
			if (message.equals("true")) {
				checkPaymentBackground();
			} else if (message.equals("false")) {
				failedPayment();
			}
			return true;
		}
	}

	@SuppressWarnings("deprecation")
	private void requestPayment() {

		GetPaymentChannels data = data_GetPaymentChannels;

		// The form is posted to this URL.
		String actionUrl=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getActionUrl();

		Hotel_Debug.out(actionUrl);

		// Each hidden field below falls back to an empty string when any step of its getter chain
		// throws, for example on a missing hiddenParam.
		String MERCHANT2="";
		try {
			MERCHANT2=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getMERCHANT2();
		} catch (Exception e) {
			MERCHANT2="";
		}
		String TERM2="" ;
		try {
			TERM2=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getTERM2();

		} catch (Exception e) {
			TERM2="";		}

		String AMOUNT2="";
		try { 
			AMOUNT2=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getAMOUNT2();
		} catch (Exception e) {
			AMOUNT2="";
		}

		String URL2="";
		try {
			URL2=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getURL2();
			// Set only when getURL2 succeeds; onPageFinished compares finished URLs against this
			// copy.
			URL2_final=URL2;
		} catch (Exception e) {
			URL2="";
		}

		String RESPURL="";
		try {
			RESPURL=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getRESPURL();
		} catch (Exception e) {
			RESPURL="";
		}
		String IPCUST2="";
		try {
			IPCUST2=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getIPCUST2();
		} catch (Exception e) {
			IPCUST2="";
		}
		String DETAIL2="";
		try {
			DETAIL2=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getDETAIL2();
		} catch (Exception e) {
			DETAIL2="";
		}
		String INVMERCHANT="";
		try {
			INVMERCHANT=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getINVMERCHANT();
		} catch (Exception e) {
			INVMERCHANT="";
		}

		String SHOPID="";
		try {
			SHOPID=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getSHOPID();
		} catch (Exception e) {
			SHOPID="";
		}

		String CHECKSUM="";
		try {
			CHECKSUM=data.getOutput().getChannelsAllowedAgentsConfig().getCREDITCARD().getHiddenParam().getCHECKSUM();
		} catch (Exception e) {
			CHECKSUM="";
		}

		webviewpayment.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

				// The base WebViewClient cancels the load on an SSL error; the dialog only tells
				// the user, and its button just closes it.
				super.onReceivedSslError(view, handler, error);

				String message = Filght_PaymentView_KBANKPayment.this.getString(R.string.notification_error_ssl_cert_invalid);

				AlertDialog.Builder builder = new AlertDialog.Builder(Filght_PaymentView_KBANKPayment.this);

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
				Hotel_Debug.out("URL >>>>>>    " + url);

				 // This is an exact string match, so a finished URL that differs in any character,
				 // such as a query string, does not trigger the check.
				 if (url.equals(URL2_final)) {
					 // ask the bank's result page to report the payment outcome through a JS alert
					 webviewpayment.loadUrl("javascript:checkPayment_android('mobiles')");
				 } 

				super.onPageFinished(view, url);
			}
		});

		// The fields go into the form body in this fixed order, joined with '&' as name=value
		// pairs. Each value is URL-encoded.
		String check_body = "MERCHANT2=" + formValue(MERCHANT2) + "&TERM2=" + formValue(TERM2) + "&AMOUNT2=" + formValue(AMOUNT2) + "&URL2=" + formValue(URL2) + "&RESPURL=" + formValue(RESPURL) + "&IPCUST2=" + formValue(IPCUST2) + "&DETAIL2=" + formValue(DETAIL2) + "&INVMERCHANT=" + formValue(INVMERCHANT) + "&SHOPID=" + formValue(SHOPID) + "&CHECKSUM=" + formValue(CHECKSUM);

		Hotel_Debug.out("Check_body " + check_body);

		byte[] post = EncodingUtils.getBytes(check_body, "BASE64");

		// Opens the page at 250 percent zoom.
		webviewpayment.setInitialScale(250);
		// postUrl sends the bytes as the body of a POST to actionUrl.
		webviewpayment.postUrl(actionUrl, post);
	}

	public void failedPayment() {

		// The dialog cannot be cancelled, so Done is the only way out, and it leads to the home
		// screen.
		SweetAlertDialog alertDialog = new SweetAlertDialog(Filght_PaymentView_KBANKPayment.this, SweetAlertDialog.WARNING_TYPE);
		alertDialog.setCancelable(false);

		alertDialog.setTitleText(getString(R.string.Payment_failed));
		alertDialog.setConfirmText(getString(R.string.Done));

		// The click listener is attached after show(), but taps are handled on the main thread
		// after this method returns, so it is in place before any tap arrives.
		alertDialog.show();

		alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sdDialog) {
				closetohome();
			}
		});

	}

	/**
	 * Reached when the page's alert says "true".
	 */
	public void checkPaymentBackground() {

		hudLoad();
		// Ticks every 1 s for 45 s. onFinish sets timeout and cancels both timers. If answers
		// arrive at once, about nine requests (at 0, 5, 10 … s) fit in the window before polling
		// stops.
		timeMain = new CountDownTimer(45000, 1000) {
			public void onTick(long millisUntilFinished) {
				timeout =false;
			}

			public void onFinish() {
				stopTimeAndReset();

			}
		}.start();
		// The first status request goes out at once; later ones come from run()'s 5 s retry.
		request();
	}

	/**
	 * The flag is set before the timers are cancelled, so a request() or retry that runs later
	 * sees the window as closed.
	 */
	private void stopTimeAndReset() {
		timeout =true;
		reset();
	}

	/**
	 * Called on PAID and when the window ends. timeMain already exists on both paths, because
	 * checkPaymentBackground sets it before any request is sent.
	 */
	private void reset() {

		try {
			timeRefresh.cancel();
		} catch (Exception e) {
		}

		timeMain.cancel();

	}

	/**
	 * Gate for polling: once timeout is true, this sends nothing.
	 */
	private void request() {
		Hotel_Debug.out("REQUEST apicheckstatus");
		if (!timeout) {
			SeachFlight(Flights_FileConfix.getTokenAuthorization);
		}
	}
	/**
	 * Shows a fresh HUD and then sends the status request with the given token; an IOException
	 * from run() is only printed.
	 */
	public void SeachFlight(String token){
		hudLoad();

			try {
				run(token);
			} catch (IOException e) {
				e.printStackTrace();
			}



	}

	/**
	 * Sends a GET for the booking's payment status with the bearer token; the answer is handled
	 * asynchronously below.
	 */
	void run(String a ) throws IOException {
		String url = "https://api.flight-booking.example/api/flight/bookingStatus?bookingInternalNo="+Flights_FileConfix.allocate_forData.getBookingInternalNo();

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.get()
				.addHeader("Authorization", "Bearer " + " "+a)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();

		Hotel_Debug.out(request+"");

		// The callbacks run on a worker thread, so toasts go through showToast and the retry goes
		// through a main-thread Handler.
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out(e.getMessage());
				// A failure dismisses the HUD and schedules no retry.
				mProgressHUD.dismiss();
				call.cancel();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				String JSON = response.body().string();
				Hotel_Debug.out(JSON);
				Gson gson = new Gson();

				try {
					JSONObject data = new JSONObject(JSON);
					// A parsed body with a "status" key ends here with a toast and schedules no
					// retry; a body without the key moves on to the catch branch.
					Boolean status = (Boolean) data.get("status");
					Hotel_Debug.out("allocate 2 "+data.getString("message"));
					mProgressHUD.dismiss();


					if(status)
					{
						showToast(data.getString("message")+"");

					}else
					{
						showToast(data.getString("message")+"");

					}

				} catch (JSONException e) {
					e.printStackTrace();
					Hotel_Debug.out("JSONException");

					try {
						// The parsed record is shared through Flights_FileConfix; a body Gson
						// cannot parse sets it to null.
						Flights_FileConfix.filghtReturnDataDetail = gson.fromJson(JSON, FilghtListPaymentDetailStatusData.class);
					} catch (JsonParseException ex) {
						Flights_FileConfix.filghtReturnDataDetail = null;
					}

					// PAID stops both timers before leaving, so no later tick or retry fires a
					// request after finish(). A status still pending (neither PAID nor UNPAID) is asked
					// again 5 s later while the 45 s window is open. UNPAID and every other answer, or a
					// pending one after the window, also go to the search screen, but only the "other"
					// case shows the failure toast.
					if(Flights_FileConfix.filghtReturnDataDetail != null && "PAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {

						reset();
						Hotel_Debug.out("Flight_rsvn_status_id"
						);
						mProgressHUD.dismiss();

						Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, Flights_CateriaView_Search.class);
						ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(ii);
						finish();
					}else if(Flights_FileConfix.filghtReturnDataDetail != null && Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus() != null
							&& !"UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus()) && !timeout) {
						// Posted to the main thread; SeachFlight is called directly, so the answer to a
						// retry that falls after the window still ends the wait.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
							@Override
							public void run() {
								SeachFlight(Flights_FileConfix.getTokenAuthorization);
							}
						}, 5000);
					}else {
						mProgressHUD.dismiss();
						Hotel_Debug.out("else");
						if(Flights_FileConfix.filghtReturnDataDetail != null && "UNPAID".equals(Flights_FileConfix.filghtReturnDataDetail.getPaymentStatus())) {

							Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, Flights_CateriaView_Search.class);
							ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(ii);
							finish();

						}else{
							showToast(""+getString(R.string.Payment_failed));

							Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, Flights_CateriaView_Search.class);
							ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(ii);
							finish();
						}

					}


				}

			}
		});

	}
	// Toasts need the main thread; the OkHttp callbacks run on a worker thread.
	private void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Starts the home screen with CLEAR_TOP, which removes any activities above an existing home
	 * instance in the task; this method does not call finish() itself.
	 */
	public void closetohome() {
		Intent ii = new Intent(Filght_PaymentView_KBANKPayment.this, MainActivityManuHome.class);
		ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ii);
	}

	/**
	 * ERROR_TYPE 10 dismisses the HUD, then goes home; 100 goes home directly; any other value
	 * just closes the dialog.
	 */
	public void popup(String popup_title, String popup_msg,
					  final int ERROR_TYPE, String text) {

		AlertDialog.Builder ab = new AlertDialog.Builder(
				Filght_PaymentView_KBANKPayment.this);
		ab.setCancelable(false);
		ab.setTitle(popup_title);
		ab.setMessage(popup_msg);
		ab.setPositiveButton(text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				if (ERROR_TYPE == 10) {
					try {
						// Wrapped in a try so a HUD problem cannot stop the move home.
						mProgressHUD.dismiss();
					} catch (Exception e) {
					}

					closetohome();
				} else if (ERROR_TYPE == 100) {
					closetohome();
				}

			}
		});

		ab.show();

	}

	/**
	 * button1 is the negative button and button2 the positive one. Tag TAGEXIT (0) finishes on OK.
	 * Tag 900 ends the window on the negative button and shows the HUD and asks again on the
	 * positive one.
	 */
	private void popupTwoButton(final int tags, String popup_title,
								String popup_msg, String button1, String button2) {

		AlertDialog.Builder ab = new AlertDialog.Builder(
				Filght_PaymentView_KBANKPayment.this);
		ab.setCancelable(false);
		ab.setTitle(popup_title);
		ab.setMessage(popup_msg);
		ab.setNegativeButton(button1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				if (tags == 900) {
					stopTimeAndReset();
				}

			}
		});
		ab.setPositiveButton(button2, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				if (tags == TAGEXIT) {

					Filght_PaymentView_KBANKPayment.this.finish();
				} else if (tags == 900) {
					hudLoad();
					request();
				}

			}
		});

		ab.show();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up button asks for confirmation instead of leaving at once.
		switch (item.getItemId()) {
			case android.R.id.home:
				alertExit();
				return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and sent to the same confirmation.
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

	private void alertExit() {

		// The title is null, so only the message shows, with Cancel and OK; OK finishes the
		// activity through the TAGEXIT tag.
		popupTwoButton(TAGEXIT, null,
				getString(R.string.You_d_like_to_leave_this_page),
				getString(R.string.Cancel), getString(R.string.OK));

	}

	/**
	 * Each call dismisses the HUD shown before and keeps the new one in mProgressHUD, so dismiss()
	 * reaches the only HUD on screen. This activity is the cancel listener, and its onCancel does
	 * nothing.
	 */
	public void hudLoad() {
		if (mProgressHUD != null) mProgressHUD.dismiss();
		mProgressHUD = ProgressHUD.show(Filght_PaymentView_KBANKPayment.this,
				getString(R.string.Please_Wait), true, false, this);
	}

	@Override
	public void CheckStatusPaymentFinish(HashMap<String, Object> result) {

		Hotel_Debug.out(result.get("Data"));

	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	/**
	 * Registers for push messages on a background thread and stores the result in tokenid; gcm is
	 * created on first use. An IOException turns into an "Error :" message in place of a token.
	 */
	public void getRegId() {

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(getApplicationContext());
					}
					tokenid = gcm.register(PROJECT_NUMBER);
					msg = tokenid;
					Log.i("GCM", msg);

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();

				}
				return msg;
			}



			@Override
			protected void onPostExecute(String msg) {

				Log.d("token", msg);

				if (msg.equals("")) {
					Toast.makeText(getApplicationContext(), " " + msg,
							Toast.LENGTH_LONG).show();
				}
			}
		}.execute(null, null, null);
	}



	/**
	 * The delegate interfaces' callbacks below have empty bodies; they do nothing in this
	 * activity.
	 */
	@Override
	public void dataSearchCarsAvalibleFinish(HashMap<String, Object> result) {

	}

	@Override
	public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> result) {
			}

	@Override
	public void ResultListHistoryBooking(HashMap<String, Object> result) {

	}

	@Override
	public void ResultHistoryBookingDetails(HashMap<String, Object> result) {

	}
}

/*
 * Runs a card payment inside a WebView and turns the page's verdict into a success or failure
 * screen. onCreate parses the stored payment-channel JSON, then requestPayment posts the hidden
 * form fields to the configured action URL. When the return page (URL2) finishes loading, the app
 * calls its checkPayment_android script, which answers through a JS alert that onJsAlert catches.
 * "true" leads through checkPaymentBackground and request to bookingCompleate, and "false" leads
 * to failedPayment. URL2_final, StatusPayment and timeout are shared by the callbacks. Back, the
 * up button and the exit dialog all funnel through alertExit.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import EldaVel.APICheckStatusPayment_Hotel;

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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.util.EncodingUtils;


/**
 * Implements OnCancelListener because hudLoad passes this activity as the progress HUD's cancel
 * listener.
 */
public class Global_PaymentView_KBANKPayment extends Activity implements DialogInterface.OnCancelListener {
	private ProgressBar progress;
	/**
	 * Filled in onCreate from the stored JSON; it is the only source of the action URL and the
	 * hidden form parameters.
	 */
	GetPaymentChannels data_GetPaymentChannels;
	private WebView webviewpayment;
	private APICheckStatusPayment_Hotel apicheckstatus;
	private Hotel_Global globalvariable;
	/**
	 * timeMain bounds the success check to 45 seconds; reset cancels both timers.
	 */
	private CountDownTimer timeMain,timeRefresh;
	/**
	 * Tag 0 marks the exit dialog in popupTwoButton, and 900 marks the retry dialog.
	 */
	private int TAGEXIT = 0;
	/**
	 * Holds URL2 so the WebView callbacks can recognise the return page by exact string match.
	 */
	private String URL2_final = "";
	private int TAG_FEILD = 50;
	/**
	 * Set true by stopTimeAndReset; while it is true, request does nothing.
	 */
	private Boolean timeout = false;
	private String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";
	private GoogleCloudMessaging gcm;
	private String tokenid = "";
	/**
	 * Becomes "true" only when the return page's alert reports success, and request branches on
	 * it.
	 */
	private String StatusPayment = "";
	private ProgressHUD mProgressHUD;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context in an English locale before any resource is read.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globalvariable = Hotel_Global.getInstance();
		// Must run before requestPayment, which dereferences this object to build the form.
		data_GetPaymentChannels = new Gson().fromJson(
				Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment,
				GetPaymentChannels.class);
		setContentView(R.layout.hotel_paymentview);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress.setMax(100);
		progress.setVisibility(View.GONE);
		webviewpayment = (WebView) findViewById(R.id.webviewpayment);
		// Despite its name this is a chrome client: it drives the progress bar and receives JS
		// alerts, while the page-load client is installed later in requestPayment.
		webviewpayment.setWebChromeClient(new MyWebViewClient());
		// JavaScript is required because the result comes from calling a page function and from
		// that function's alert.
		webviewpayment.getSettings().setJavaScriptEnabled(true);
		String Payment = getResources().getString(R.string.Payment);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"+ Payment +" </font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		// Called only after the WebView and its clients exist, since it posts straight into the
		// WebView.
		requestPayment();
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());

	}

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
	 * Builds and posts the payment form. The action URL is read without a fallback, while each
	 * hidden field is read in its own try block, so a missing field is sent as an empty value and
	 * the other fields are still sent.
	 */
	private void requestPayment() {


		String urlAction = data_GetPaymentChannels.getOutput()
				.getChannelsAllowedAgentsConfig().getCREDITCARD()
				.getActionUrl();
		Hotel_Debug.out(urlAction);


		String MERCHANT2 ="",TERM2="",AMOUNT2="",URL2="",RESPURL="",IPCUST2="",DETAIL2="",INVMERCHANT="",SHOPID="",CHECKSUM="";

		try {
			MERCHANT2 = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getMERCHANT2();
		} catch (Exception e) {
			MERCHANT2 ="";
		}

		try {
			TERM2 = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getTERM2();
		} catch (Exception e) {
			TERM2 ="";
		}

		try {
			AMOUNT2 = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getAMOUNT2();
		} catch (Exception e) {
			AMOUNT2 ="";
		}

		try {
			URL2 = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getURL2();
		} catch (Exception e) {
			URL2 ="";
		}

		// Saved before the clients are created, because onPageFinished and onJsAlert both compare
		// against it.
		URL2_final =URL2;

		try {
			RESPURL = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getRESPURL();
		} catch (Exception e) {
			RESPURL ="";
		}

		try {
			IPCUST2 = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getIPCUST2();
		} catch (Exception e) {
			IPCUST2 ="";
		}

		try {
			DETAIL2 = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getDETAIL2();
		} catch (Exception e) {
			DETAIL2 ="";
		}

		try {
			INVMERCHANT = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getINVMERCHANT();
		} catch (Exception e) {
			INVMERCHANT ="";
		}

		try {
			SHOPID = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getSHOPID();
		} catch (Exception e) {
			SHOPID ="";
		}

		try {
			CHECKSUM = data_GetPaymentChannels.getOutput()
					.getChannelsAllowedAgentsConfig().getCREDITCARD()
					.getHiddenParam().getCHECKSUM();
		} catch (Exception e) {
			CHECKSUM ="";
		}


		webviewpayment.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
										   final SslErrorHandler handler, SslError error) {
				// Cancelling aborts the load on any certificate error; the dialog only informs the
				// user, and its button just dismisses it.
				handler.cancel();
				String message = getString(R.string.notification_error_ssl_cert_invalid);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Global_PaymentView_KBANKPayment.this);
				builder.setMessage(message);
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				final AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Hotel_Debug.out("URL >>>>>>    " + url);
				// On the return page, ask the page script to report the payment result
				if (url.equals(URL2_final)) {
					// The script's answer does not come back here; it arrives as an alert in
					// onJsAlert.
					webviewpayment
							.loadUrl("javascript:checkPayment_android('mobiles')");
				}
				
				
				super.onPageFinished(view, url);
			}

		});

		// Form-encoded body with a fixed key order, each value passed through formValue, for
		// example MERCHANT2=m&TERM2=t&AMOUNT2=a and so on through CHECKSUM.
		String check_body ="MERCHANT2="+formValue(MERCHANT2)+"&TERM2="+formValue(TERM2)+"&AMOUNT2="+formValue(AMOUNT2)+"&URL2="+formValue(URL2)+"&RESPURL="+formValue(RESPURL)+"&IPCUST2="+formValue(IPCUST2)+"&DETAIL2="+formValue(DETAIL2)+"&INVMERCHANT="+formValue(INVMERCHANT)+"&SHOPID="+formValue(SHOPID)+"&CHECKSUM="+formValue(CHECKSUM);

		Hotel_Debug.out("Check_body "+check_body);
		byte[] post = EncodingUtils.getBytes(check_body, "BASE64");

		// Sends the bytes as the POST body to the action URL, so the page opens with the form
		// already submitted.
		webviewpayment.postUrl(urlAction, post);
	}

	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			setValue(newProgress);

			// For example, 40 shows the bar at 40, and 100 hides it again.
			if (newProgress >= 100) {
				progress.setVisibility(View.GONE);
			} else {
				progress.setVisibility(View.VISIBLE);
			}

			super.onProgressChanged(view, newProgress);

		}

		// The return page (URL2) reports the payment's result ("true" / "false") through a JS alert;
		// an alert of any other page reports nothing
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Hotel_Debug.out(message + "  >>>>>>>>> RETURN");
			// Confirming first releases the page script that waits on the alert; returning true
			// below also stops the WebView from showing its own alert box.
			result.confirm();
			// Alerts from any page other than the return page are acknowledged and ignored.
			if (!url.equals(URL2_final)) {
				return true;
			}
			// Only the exact strings "true" and "false" act; any other message leaves the user on
			// the page.
			if (message.equals("true")) {
				StatusPayment = message;
				checkPaymentBackground();
			} else if (message.equals("false")) {
				failedPayment();
			}

			return true;
		}
	}

	/**
	 * The dialog cannot be cancelled, so Done is the only way out, and it opens the home screen.
	 */
	public void failedPayment() {
		SweetAlertDialog dialog = new SweetAlertDialog(
				Global_PaymentView_KBANKPayment.this, SweetAlertDialog.WARNING_TYPE);
		dialog.setCancelable(false);
		dialog.setTitleText(getString(R.string.Payment_failed));
		dialog.setConfirmText(getString(R.string.Done));
		dialog.show();
		// Setting the listener after show still works, because a click can only arrive later.
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog a) {
				closetohome();
			}
		});
	}

	/**
	 * Shows the HUD, starts the 45-second timer, then calls request at once; because request runs
	 * synchronously while timeout is still false, the result is decided immediately, and the
	 * timer's finish only marks timeout and cancels.
	 */
	public void checkPaymentBackground() {
		hudLoad();
		// 45000 ms in total with a tick every 1000 ms; each tick clears timeout again.
		timeMain = new CountDownTimer(45000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timeout = false;
			}

			@Override
			public void onFinish() {
				Hotel_Debug.out("KBANK FINISH::");
				stopTimeAndReset();
			}
		}.start();
		request();
	}

	/**
	 * Setting timeout before cancelling makes any later request call a no-op, including a retry
	 * from the tag-900 dialog.
	 */
	private void stopTimeAndReset() {
		timeout = true;
		reset();
	}

	private void reset() {
		// An exception from either cancel is swallowed, so timeMain.cancel below still runs.
		try {
			apicheckstatus.cancelRequestCheck(this);
			timeRefresh.cancel();
		} catch (Exception e) {
		}

		timeMain.cancel();
	}

	/**
	 * Success dialog that routes by ProductName. Hotel, Flight, Ticket, Event, Car and Insurance
	 * each set comeFromPayment and open their own booking-history screen with NEW_TASK and
	 * CLEAR_TOP, then finish this activity; any other value goes to the home screen.
	 */
	private void bookingCompleate() {
		SweetAlertDialog dialog = new SweetAlertDialog(
				Global_PaymentView_KBANKPayment.this, SweetAlertDialog.SUCCESS_TYPE);
		dialog.setCancelable(false);

		dialog.setTitleText(getString(R.string.Your_payment_is_completed));
		dialog.setContentText(getString(R.string.Thank_you_Have_A_Pleasant_Trip_0021));
		dialog.setConfirmText(getString(R.string.Done));
		dialog.show();
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog a) {
				if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Hotel")) {
					Intent intent = new Intent(CMApplication.getContext(),
							Hotel_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				} else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Flight")) {
					Intent intent = new Intent(CMApplication.getContext(),
							Flight_DetailsBookingNumberHistoryNew.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				} else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Ticket")) {
					Intent intent = new Intent(CMApplication.getContext(),
							Ticket_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				} else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Event")) {
					Intent intent = new Intent(CMApplication.getContext(),
							HotEvents_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				} else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Car")) {
					Intent intent = new Intent(CMApplication.getContext(),
							Car_DetailsBookingNumberHistoryNew.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				} else if (Hotel_FileConfix_GetHotelsAvailable.ProductName.equals("Insurance")) {
					Intent intent = new Intent(CMApplication.getContext(),
							Insurance_DetailsBookingHistory.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Flights_FileConfix.comeFromPayment = true;
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(
							Global_PaymentView_KBANKPayment.this,
							MainActivityManuHome.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					hudLoad();
					Hotel_Debug.out("LANDING PAGE");
				}
			}
		});
	}

	/**
	 * Does nothing once timeout is set. A StatusPayment of "true" shows the success dialog;
	 * anything else sends the user home and finishes this activity.
	 */
	private void request() {
		Hotel_Debug.out("REQUEST");
		Hotel_Debug.out("BOOKCOMplease000::" + StatusPayment);

		if (!timeout) {
			if (StatusPayment.equals("true")) {

				Hotel_Debug.out("BOOKCOMplease::" + StatusPayment);
				Hotel_Debug.out("ProductNamePayment::"
						+ Hotel_FileConfix_GetHotelsAvailable.ProductName);
				bookingCompleate();
			} else {
				Intent intent = new Intent(this,
						MainActivityManuHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}

		}
	}

	/**
	 * Starts the home screen without calling finish here.
	 */
	public void closetohome() {
		Intent intent = new Intent(this, MainActivityManuHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Tag 10 dismisses the HUD first, ignoring failure, then goes home; tag 100 goes home; any
	 * other tag only closes the dialog.
	 */
	public void popup(String Title, String mss, final int tag, String button) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Global_PaymentView_KBANKPayment.this);
		builder.setCancelable(false);
		
		builder.setTitle(Title);
		builder.setMessage(mss);
		builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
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
	 * button1 is the negative button and button2 the positive one. With tag 900, negative stops
	 * the timer and positive shows the HUD and reruns request; with TAGEXIT, positive finishes the
	 * activity and negative just closes the dialog.
	 */
	private void popupTwoButton(final int tags, String title, String mss,
			String button1, String button2) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				Global_PaymentView_KBANKPayment.this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(mss);
		builder.setNegativeButton(button1, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (tags == 900) {
					stopTimeAndReset();
				}
			}
		});

		builder.setPositiveButton(button2, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (tags == TAGEXIT) {
					finish();
				} else if (tags == 900) {
					hudLoad();
					request();
				}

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
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the key here means the back key and onBackPressed lead to the same
		// confirmation.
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
		// OK, the positive button, finishes the activity; Cancel keeps the user on the page.
		popupTwoButton(TAGEXIT, null, getString(R.string.You_d_like_to_leave_this_page), getString(R.string.Cancel), getString(R.string.OK));
	}
	
	public void hudLoad() {
		// Keeps the latest HUD in mProgressHUD so popup's tag 10 can dismiss it.
		mProgressHUD = ProgressHUD.show(Global_PaymentView_KBANKPayment.this, getString(R.string.Please_Wait), true,
				false, Global_PaymentView_KBANKPayment.this);
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
}

/*
 * A flight fare-detail screen whose Payment button posts the stored search keys to the
 * fares-detail endpoint. If the reply holds fare details, it then opens
 * Filght_Information_Booking_step1. The request inputs and parsed outputs both live in static
 * fields of Flights_FileConfix. Search keys and the return flag are read from there, and supplier
 * names, search price ids and the baggage fee list are written back for later steps. The call is
 * asynchronous through OkHttp: a progress HUD is shown first, and response handling moves to the
 * UI thread.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilghtDetail extends FragmentActivity implements
DialogInterface.OnCancelListener {

	private Flights_Global globalvariable;
	private ProgressHUD mProgressHUD;

	
	

	@SuppressLint("NewApi")
	private void actionbarInit() {

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal'  color='#ffffff'>"
						+ getResources().getString(R.string.Flights)
						+ " </font>"));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));

		TypefaceUtil.overrideFonts(CMApplication.getContext(),
				getActionBarView());

	}

	public View getActionBarView() {

		Window window = getWindow();

		View v = window.getDecorView();

		int resId = getResources().getIdentifier("action_bar_container", "id",

		"android");

		return v.findViewById(resId);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filghtdetail);

		actionbarInit();
		globalvariable = Flights_Global.getInstance();
		Button book_flights = (Button) findViewById(R.id.paymenyprocess);
		book_flights.setText(R.string.Payment);
		book_flights.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bearer token comes from static state in Flights_FileConfix, which must be
				// set before the button is tapped.
				SeachFlight(Flights_FileConfix.getTokenAuthorization);

			}

		});

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	public void SeachFlight(String authorization) {
		
		// The HUD is shown before the request starts, so mProgressHUD is assigned before either
		// callback dismisses it.
		hudLoad();
		
		try {

			// run only enqueues the call, so network errors reach onFailure instead of this catch.
			run(authorization);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	public void hudLoad() {
		// The message depends on CHNAGE_SEARCH. This activity is passed as the cancel listener,
		// and its onCancel is empty.
		mProgressHUD = ProgressHUD
				.show(this,
				globalvariable.CHNAGE_SEARCH == true ? getString(R.string.Loading_new_hotels)
						: getString(R.string.Please_Wait),
				true, false, this);
	}

	/**
	 *  authorization : getTokenAuthorization
	 * @param authorization
	 * @throws IOException
	 */
	void run(String authorization) throws IOException {
		FormBody formBody = null;

		// A return flag of "G" adds the keyReturn field; any other value sends only key, keySearch
		// and keySearchDate.
		if (Flights_FileConfix.getKeyreturn.equals("G")) {
			Hotel_Debug.out("G ");
			formBody = new FormBody.Builder().add("key", Flights_FileConfix.getKey)
					.add("keySearch", Flights_FileConfix.getKeySearch)
					.add("keyReturn", Flights_FileConfix.getKeyreturnsearch)
					.add("keySearchDate", String.valueOf(Flights_FileConfix.getKeySearchDatetime))
					.build();
			Hotel_Debug.out("keyReturn " + Flights_FileConfix.getKeyreturnsearch);
		} else {
			Hotel_Debug.out("N ");
			formBody = new FormBody.Builder().add("key", Flights_FileConfix.getKey)
					.add("keySearch", Flights_FileConfix.getKeySearch)
					.add("keySearchDate", String.valueOf(Flights_FileConfix.getKeySearchDatetime))
					.build();

		}

		Hotel_Debug.out("key " + Flights_FileConfix.getKey);
		Hotel_Debug.out("keySearch " + Flights_FileConfix.getKeySearch);
		Hotel_Debug.out("keySearchDate " + Flights_FileConfix.getKeySearchDatetime);

		// Connects and writes time out after 10 seconds; reading the reply may take up to 60
		// seconds.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS).build();
		Request request = new Request.Builder()
				.url("https://api.booking-service.example/api/flight/faresDetail")
				.post(formBody)

				.addHeader("content-type",
						"multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW")
				.addHeader("Authorization",
						"Bearer  " + authorization)
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token",
						"b54f10ad-dc1f-48c3-b041-b40644f7e1e1")
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache").build();
		Hotel_Debug.out("" + request);
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {

				Hotel_Debug.out(e.getMessage());

				// On failure, no static fields change and no next screen opens.
				mProgressHUD.dismiss();
				call.cancel();

			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {

				// The body can be read only once, so it is captured into a final local for the
				// UI-thread runnable.
				final String _Response = response.body().string();
				Hotel_Debug.out(_Response);
				Gson gson = new Gson();

				// Toasts must be shown on the main thread
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mProgressHUD.dismiss();

						try {

							// A reply carrying both "status" and "message" is treated as a notice:
							// the message is toasted in both branches and nothing more happens. A
							// reply lacking them throws JSONException, and the catch then parses
							// it as fare detail. For example, {"status":false,"message":"X"} shows
							// X, while {"departure":{…}} leads to the booking step.
							JSONObject object1 = new JSONObject(_Response);

							Boolean status = (Boolean) object1.get("status");
							Hotel_Debug.out("allocate 2 "
									+ object1.getString("message"));

							if (status) {

								Toast.makeText(getApplicationContext(),
										"" + object1.getString("message"),
										Toast.LENGTH_LONG).show();

							} else {

								Toast.makeText(getApplicationContext(),
										"" + object1.getString("message"),
										Toast.LENGTH_LONG).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Hotel_Debug.out("JSONException");

							try {
								JSONObject object1 = new JSONObject(_Response);
								// With flag "G", both legs are read and BaggageFees records
								// whether the departure baggage list is non-empty. Otherwise only
								// the departure leg is read, and BaggageFees keeps any earlier
								// value.
								if (Flights_FileConfix.getKeyreturn.equals("G")) {
									Flights_FileConfix.getDeparturegetSupplierName = object1
											.getJSONObject("departure")
											.getString("supplierName");
									Flights_FileConfix.getDeparturegetgetSearchPriceId = object1
											.getJSONObject("departure")
											.getString("searchPriceId");
									JSONArray getDepartureBaggageTemp = object1
											.getJSONObject("departure")
											.getJSONArray("BaggageFeesList");
									if (getDepartureBaggageTemp.length() > 0) {
										Flights_FileConfix.BaggageFees = true;
										Flights_FileConfix.getDepartureBaggageFeesList = object1
												.getJSONObject("departure")
												.getJSONArray("BaggageFeesList");
									} else {
										Flights_FileConfix.BaggageFees = false;
									}
									Flights_FileConfix.getReturnXSupplierName = object1
											.getJSONObject("return").getString(
													"supplierName");
									Flights_FileConfix.getReturnXSearchPriceId = object1
											.getJSONObject("return").getString(
													"searchPriceId");

								} else {
									Flights_FileConfix.getDeparturegetSupplierName = object1
											.getJSONObject("departure")
											.getString("supplierName");
									Flights_FileConfix.getDeparturegetgetSearchPriceId = object1
											.getJSONObject("departure")
											.getString("searchPriceId");
								}

								Hotel_Debug.out(Flights_FileConfix.getDeparturegetSupplierName);
								Hotel_Debug.out(Flights_FileConfix.getDeparturegetgetSearchPriceId);

							} catch (JSONException e1) {
								e1.printStackTrace();
								Toast.makeText(getApplicationContext(),
										getString(R.string.Connection_Error),
										Toast.LENGTH_LONG).show();
								// A missing field in the fare detail shows a connection error and
								// skips navigation.
								return;
							}

						
							// Reached only when the inner parse read the fare detail.
							Intent intent = new Intent(FilghtDetail.this,Filght_Information_Booking_step1.class);
							startActivity(intent);

						}

					}
				});
			}

		});

	}

	/**
	 * Cancelling the HUD does not cancel the HTTP call, so its callbacks still run afterwards.
	 */
	@Override
	public void onCancel(DialogInterface dialogInterface) {

	}
}

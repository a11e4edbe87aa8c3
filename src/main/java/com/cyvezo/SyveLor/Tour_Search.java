/*
 * Tour search screen: it shows a destination, a date and a strip of promoted tour deals, and on
 * submit runs a two-step network search. Submit, once a destination is chosen, posts an encoded
 * request key to get a token. SeachFlight stores that token, and run queries the available tours,
 * works out the price-slider maximum and opens Tour_List. Destination and date are picked in other
 * activities and passed back through static fields of Hotel_FileConfix_GetHotelsAvailable, which
 * onResume copies into the views. OkHttp callbacks run off the UI thread, so their toasts and the
 * deal-tile build are posted with runOnUiThread.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also registered as the cancel listener for the progress dialog shown by hudLoad; the
 * tab-listener methods have empty bodies.
 */
public class Tour_Search extends Activity implements ActionBar.TabListener,
        DialogInterface.OnCancelListener {

	private Toolbar toolbar;
	/**
	 * Set in onCreate before addPromotions can run, because addPromotions inflates each deal tile
	 * with it.
	 */
	private LayoutInflater factory = null;

	private LinearLayout listviewSearch;

	private TextView submit;


	public String name, message;


	private ProgressHUD mProgressHUD;
	/**
	 * Filled by Set_base64_encode and read right after by SeachGetToken as the requestKey form
	 * value.
	 */
	private String base64_OK = "";

    private RelativeLayout searchlayoutDestination;

    private LinearLayout slotcalendar;

    private Hotel_Global globalvariable;

	private TextView dateSearch;

	private Tours_Global globalvariableTours;

    /**
     * Holds the currency column of the last row viewAll reads, or stays null if the table is
     * empty.
     */
    public String Currency;

	private toursAvailable toursAvailable;

	private TextView destination;

	private ImageView img;

    LinearLayout dealCateriaViewLayout;

    private int Day;
    private int Month;
    private int Year;
    Calendar calendar;
    private Map<String, Object> cur;
    private Map<String, Object> lang;
    private String date;
    DatePickerDialog datePickerDialog;
    public String language;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Passes the base context through LocaleHelper with "en" before any resources are loaded
		// for this activity.
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}
    public String LangID;
    public String LangName;
    public String LangKey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket);

        // The helper must exist before viewAll, which reads the stored currency rows from it.
        myDb = new DatabaseSetLanguageCurrencyHelper(CMApplication.getContext());
		getActionBar();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setSplitBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ffffff")));
		getActionBar().setIcon(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
		getActionBar().setTitle(
				Html.fromHtml("<font style='normal' color='#ffffff'>"
						+ getString(R.string.Tours) + "</font>"));
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#00BAE2")));
		globalvariable = Hotel_Global.getInstance();
		factory = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		globalvariableTours = Tours_Global.getInstance();


		// Runs before the date and deals setup, so TourCurrencyName is already set by the time any
		// search starts.
		viewAll();

		submit = (TextView) findViewById(R.id.submit);
		submit.setText(getString(R.string.searchTour));
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // A destination ID of 0 means none has been picked yet in Tour_listdata_search, so
                // no token request is sent.
                if (Hotel_FileConfix_GetHotelsAvailable.TourDestiantionID == 0) {
                    Toast.makeText(Tour_Search.this, getString(R.string.Please_Select_Destinations), Toast.LENGTH_SHORT).show();
                } else {
                    SeachGetToken(getApplicationContext());
                }
			}
		});
		dateSearch = (TextView) findViewById(R.id.dateSearch);
        destination = (TextView) findViewById(R.id.locationDP);

        searchlayoutDestination = (RelativeLayout) findViewById(R.id.searchlayoutDestination);
        searchlayoutDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tour_listdata_search is expected to write the chosen destination into the static
                // fields that onResume shows.
                Intent intent = new Intent(Tour_Search.this, Tour_listdata_search.class);
                startActivity(intent);
            }
        });

		LinearLayout slotcalendar = (LinearLayout) findViewById(R.id.slotcalendar);
		slotcalendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// These two static flags tell CalendarViewSearchTour it was opened from search, in
				// single-date mode, rather than from a tour detail.
				Hotel_FileConfix_GetHotelsAvailable.fromTourdetail = false;
				Hotel_FileConfix_GetHotelsAvailable.calendarSelectOne = true;
				Intent intent = new Intent(Tour_Search.this,
						CalendarViewSearchTour.class);
				startActivity(intent);
			}
		});

		Calendar newCalendar = Calendar.getInstance();
		// Default search date is two weeks from today
		Calendar mydate = Calendar.getInstance();
		// Adding 2 to WEEK_OF_MONTH moves the date forward 14 days.
		mydate.add(Calendar.WEEK_OF_MONTH, 2);
		Date result = mydate.getTime();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");
		SimpleDateFormat dateFormatterApi = new SimpleDateFormat("yyyy-MM-dd");
		String showDate = dateFormatter.format(result);
		String sendApiDate = dateFormatterApi.format(result);
		// The same date is kept in two forms: "dd MMM yyyy" for the screen and "yyyy-MM-dd" for
		// the toursAvailable query in run.
		Hotel_FileConfix_GetHotelsAvailable.TourDateSearch = showDate;
		Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi = sendApiDate;

		dateSearch = (TextView) findViewById(R.id.dateSearch);
		dateSearch.setText(Hotel_FileConfix_GetHotelsAvailable.TourDateSearch);

		// Deals already held in the static field are reused; otherwise they are fetched with
		// whatever token is currently in Flights_FileConfix.getTokenAuthorization, which
		// SeachFlight sets after a search.
		if (Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable != null) {
			addPromotions();
		} else{
			try {
				getTourDeals(Flights_FileConfix.getTokenAuthorization);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView()); // all font

	}

	public View getActionBarView() {
		// Looks up the framework's "action_bar_container" view by resource name, since there is no
		// public constant for it, so the font override can reach the action bar.
		return getWindow().getDecorView().findViewById(
				getResources().getIdentifier("action_bar_container",
								"id", "android")
		);
	}
    DatabaseSetLanguageCurrencyHelper myDb;
    public String CurrencyID,CurrencyName,CurrencySign;
    /**
     * Walks every row of the stored language/currency table; each row overwrites Currency, so only
     * the last row's column 3 survives and is published to TourCurrencyName.
     */
    public void viewAll() {
        Cursor res = myDb.getAllData();
        StringBuffer buffer = new StringBuffer();

        while (res.moveToNext()) {
            buffer.append("Id :"+ res.getString(0)+"\n");
            buffer.append("CurrencyID :"+ res.getString(2)+"\n");
            buffer.append("Currency :"+ res.getString(3)+"\n");
            buffer.append("CurrencyName :"+ res.getString(4)+"\n");
            buffer.append("CurrencySign :"+ res.getString(5)+"\n");

            Currency = res.getString(3);

        }
        Hotel_FileConfix_GetHotelsAvailable.TourCurrencyName = Currency;
    }

	public void SeachGetToken(Context context) {
		// Must run first: it rebuilds base64_OK, which the next line reads.
		Set_base64_encode();

		String requestKey = base64_OK ;

		String URL = "https://api.tour-booking.example/api/auth/token";
		Log.w("Testttttttt", "SeachGetToken: " + URL);
		AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
		RequestParams params = new RequestParams();

		params.put("requestKey", requestKey);

		final AsyncHttpClient client1 = new AsyncHttpClient(false, 80, 443);
		// Allows up to 120000 ms (two minutes) for the token request.
		client1.setTimeout(120000);
		client1.post(context, URL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						String tokenS = "";
						String response = null;
						try {
							response = new String(responseBody, StandardCharsets.UTF_8);
						} catch (Exception e) {
							e.printStackTrace();
						}

						String myResponseImage = response;

						Gson gson = new Gson();
						// The body is parsed as TokenFlight JSON, and its token starts the tour
						// query through SeachFlight.
						TokenFlight token = gson.fromJson(myResponseImage,
								TokenFlight.class);
						tokenS = token.getToken();

						SeachFlight(token.getToken());

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] response, Throwable arg3) {

						// On failure nothing is shown to the user; the search ends here.
						Hotel_Debug.out("onFailure:" + response);
					}

				});
	}

	public void SeachFlight(String tokenS) {
		// Storing the token here makes it available to getTourDeals on a later visit to this
		// screen.
		Flights_FileConfix.getTokenAuthorization = tokenS;
		try {
			run(tokenS);
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	void run(String tokenS) throws IOException {
		// Keeps the token in the hotel holder too, for screens reached after Tour_List.
		Hotel_FileConfix_GetHotelsAvailable.TourAuthorization = tokenS;
		String key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		// A null, empty or single-space language falls back to "en" for the Accept-Language
		// header.
		if (key_lang == null || key_lang.equals("") || key_lang.equals(" ")) {
			key_lang = "en";
		}

		Hotel_Debug.out("Key_langTour :: "+key_lang);

		// Only the first page of at most 50 tours is requested; destination, type and date all
		// come from the static fields set by the picker screens.
		String URL = "https://api.tour-booking.example/api/tour/toursAvailable?" +
				"destinationId=" + Hotel_FileConfix_GetHotelsAvailable.TourDestiantionID +
				"&destinationType=" + Hotel_FileConfix_GetHotelsAvailable.TourTypeSearchApi +
				"&date=" + Hotel_FileConfix_GetHotelsAvailable.TourDateSearchApi +
				"&limit=50" +
				"&page=" + 1;


		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(URL)
				.get()
				.addHeader("Authorization", "Bearer  " + tokenS)
				.addHeader("Accept-Language", key_lang)
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();

		Hotel_Debug.out("requestfare:toursAvailable:" + request);

		client.newCall(request).enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out("onFailure " + e.getMessage());

			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				// Runs on an OkHttp worker thread; the body is read once as a string and reused by
				// both parse paths below.
				String myResponse = response.body().string();
				Hotel_Debug.out("onResponse:toursAvailable:" + myResponse);


				try {

					JSONObject json = null;
					json = new JSONObject(myResponse);

					// An error reply carries "status" and "message"; if status is false the
					// message is toasted, and if it is true nothing further happens and no list
					// opens.
					Boolean jostatus = (Boolean) json.get("status");
					message = json.get("message").toString();

					if (!jostatus) {
						// check error
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								Toast.makeText(Tour_Search.this, message,
										Toast.LENGTH_SHORT).show();


							}
						});
					}

				} catch (JSONException e) {
					// A response without status/message is read as the tour list
					try {


						Gson gson = new Gson();
						// If the body is not a JSON object at all, this line throws and the catch
						// below only prints the stack trace.
						Flights_FileConfix.TourReturnResults = new JSONObject(myResponse);
						toursAvailable toursAvailable = gson.fromJson(myResponse, toursAvailable.class);

						// All three holders get the same getTours() result: the full list, the
						// list the filters narrow, and the data list Tour_List reads.
						Hotel_FileConfix_GetHotelsAvailable.toursAvailable = toursAvailable.getTours();
						Hotel_FileConfix_GetHotelsAvailable.toursAvailableFilter = toursAvailable.getTours();
						Hotel_FileConfix_GetHotelsAvailable.toursAvailableData = toursAvailable.getTours();

						if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.size() == 0) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(Tour_Search.this, "Not found data", Toast.LENGTH_SHORT).show();

								}
							});
						} else {

							// The list currency is taken from tour 0 alone, for every tour.
							globalvariableTours.currency = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(0).getCurrency();

							// Highest price among all tours: twin price for "full board", adult price otherwise
							if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(0).getTourType().equals("full board")) {
								// Example: tour 0 is "full board" with twin 120 in period 0, tour
								// 1 is not, with adult prices 80 and 150; the seed is 120 and the
								// scan below raises it to 150.
								Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(0).getPeriod().get(0).getPrices().getTwin();
							} else {
								Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(0).getPeriod().get(0).getPrices().getAdult();
							}
							// Tour 0 seeded the maximum above, and the scan still covers every
							// tour, tour 0 included. Each tour is checked across all of its periods, and the
							// type is tested per tour.
							for (int x = 0; x < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.size(); x++) {


								for (int match = 0; match < Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(x).getPeriod().size(); match++) {
									// The type match is an exact, case-sensitive compare with
									// "full board"; any other value uses the adult price.
									if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(x).getTourType().equals("full board")) {
										if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(x).getPeriod().get(match).getPrices().getTwin() > Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax) {
											Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(x).getPeriod().get(match).getPrices().getTwin();
										}
									} else {
										if (Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(x).getPeriod().get(match).getPrices().getAdult() > Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax) {
											Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMax = Hotel_FileConfix_GetHotelsAvailable.toursAvailable.get(x).getPeriod().get(match).getPrices().getAdult();
										}
									}
								}
							}

							// The minimum is reset and the type filter list cleared before
							// Tour_List opens, so the list starts from zero and an empty type
							// selection.
							Hotel_FileConfix_GetHotelsAvailable.TourSeekbarPriceMin = 0.0;
							Hotel_FileConfix_GetHotelsAvailable.TourListTypeID.clear();

							Intent intent = new Intent(Tour_Search.this, Tour_List.class);
							startActivity(intent);

						}


					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}


			}
		});
	}

    private void addPromotions() {
        // Must be called on the UI thread with TourDealsAvialable non-null; each call appends one
        // tile per deal to this layout.
        dealCateriaViewLayout = (LinearLayout) findViewById(R.id.dealCateriaViewLayout);

        Hotel_Debug.out("HotelDealsAvailable :: " +Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size());
        for (int i = 0; i < Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().size(); i++) {

            LinearLayout dealSquareIcon = (LinearLayout) factory.inflate(R.layout.listpromotion_hotel, null);

            final ImageView backgroundHotel = (ImageView) dealSquareIcon.findViewById(R.id.backgroundHotel);
            final TextView locationName = (TextView) dealSquareIcon.findViewById(R.id.tvTitle);
            final TextView tvPrice = (TextView) dealSquareIcon.findViewById(R.id.tvPrice);
            final TextView tvcurrency = (TextView) dealSquareIcon.findViewById(R.id.tvcurrency);

			Glide
					.with(CMApplication.getContext())
					.load(Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getImage())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(R.drawable.ic_launcher_small)
					.into(backgroundHotel);
			locationName.setText(Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getName());
			// A converted price is shown only when the deal has a nonzero start price and exchange
			// rates are loaded; otherwise the tile shows the Check_Price text and the currency
			// label keeps its layout value.
			if(Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getStartPrice()!=0 && globalvariable.ExchangeRate.size()!=0){
				// RateCurency.change converts the deal price from the deal's own currency; the
				// label comes from the user's selected currency in globalvariable.myCurrency.
				String showPrice = RateCurency.change(Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getStartPrice(), Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(i).getCurrency());
				Hotel_Debug.out("showPrice :: "+showPrice);
				String currency = (String) globalvariable.myCurrency.get("Currency");
				tvPrice.setText(showPrice);
				tvcurrency.setText(currency);
			}else{
				tvPrice.setText(getResources().getString(R.string.Check_Price));
			}
            // The loop index is copied into a final local because the anonymous click listener can
            // only capture effectively final variables.
            final int finalI = i;

            backgroundHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hotel_Debug.out("hotelDealsID :: "+Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(finalI).getId());
                    int tourDealsID = Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable.getTourDeals().get(finalI).getId();
                    // These statics tell Tour_Detail to load the tour by deal ID, as a "Tour"
                    // product, instead of from a search result.
                    Hotel_FileConfix_GetHotelsAvailable.searchFormTourDeals = true;
                    Hotel_FileConfix_GetHotelsAvailable.TourDealsID = tourDealsID;
                    Hotel_FileConfix_GetHotelsAvailable.ProductName = "Tour";

                    Intent intent = new Intent(CMApplication.getContext(), Tour_Detail.class);
                    startActivity(intent);

                }
            });
            dealCateriaViewLayout.addView(dealSquareIcon);
        }
    }
	/**
	 * Shows a non-cancelable progress dialog whose text depends on the CHNAGE_SEARCH flag;
	 * mProgressHUD keeps it.
	 */
	public void hudLoad() {

		// Loading
		if (globalvariable.CHNAGE_SEARCH) {
			mProgressHUD = ProgressHUD.show(Tour_Search.this,
					getString(R.string.Loading_new_hotels), true, false,
					Tour_Search.this);
		} else {
			mProgressHUD = ProgressHUD.show(Tour_Search.this,
					getString(R.string.Please_Wait), true, false,
					Tour_Search.this);
		}
	}

	// Request key: Base64 of the comma-joined Base64 agent, user name and password
	private void Set_base64_encode() {
		// Base64.DEFAULT ends its output with a newline and wraps long lines, so each inner part
		// carries that newline into the joined string before the outer encoding.
		String AGENT = Base64.encodeToString("YOUR_AGENT_ID".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
		String USERNAME = Base64.encodeToString("YOUR_USERNAME".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
		String PASS = Base64.encodeToString("YOUR_PASSWORD".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

		String request = AGENT + "," + USERNAME + "," +PASS;
		base64_OK = Base64.encodeToString(request.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	public void getTourDeals(String tokenS) throws IOException {

		// Uses the same language fallback as run: null, empty or a single space becomes "en".
		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		if (Key_lang == null || Key_lang.equals("") || Key_lang.equals(" ")) {
			Key_lang = "en";
		}

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		// Asks for the first page of up to 20 deals.
		Request request = new Request.Builder()
				.url("https://api.tour-booking.example/api/deals/tourDeals?limit=20&page=1")
				.get()
				.addHeader("Authorization", "Bearer  " + tokenS)
				.addHeader("Accept-Language", Key_lang)
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();

        Hotel_Debug.out("TicketDeals" + request);
		Hotel_Debug.out("onResponsetourDeals:Key_lang:" + Key_lang);


		client.newCall(request).enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out("onFailure " + e.getMessage());

			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				String myResponse = response.body().string();
				Hotel_Debug.out("onResponsetourDeals:" + myResponse);

				Gson gson = new Gson();

				try {

					JSONObject myResponseDATA = new JSONObject(myResponse);

                    Hotel_Debug.out("myResponseDATA:" + myResponseDATA.get("total").equals(0));

					// equals(0) compares with a boxed Integer, so only a total parsed as Integer
					// zero sets the no-data flag; any other total parses the deals and builds the
					// tiles.
					if (myResponseDATA.get("total").equals(0)) {
						Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialableNodata = true;
                    } else {
						// The parsed deals stay in the static field, so on the next onCreate
						// addPromotions runs directly without a network call.
						Hotel_FileConfix_GetHotelsAvailable.TourDealsAvialable = gson.fromJson(myResponse, TourDealsAvialable.class);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addPromotions();

							}
						});
					}


				} catch (JSONException e) {
				}

            }
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the statics written by the destination and calendar screens each time this
		// activity comes back to the front.
		if (Hotel_FileConfix_GetHotelsAvailable.TourDestiantionName != null) {
			destination
					.setText(Hotel_FileConfix_GetHotelsAvailable.TourDestiantionName);
		}
        Hotel_Debug.out("Hotel_FileConfix_GetHotelsAvailable.TourDateSearch::"+Hotel_FileConfix_GetHotelsAvailable.TourDateSearch);
		if (Hotel_FileConfix_GetHotelsAvailable.TourDateSearch != null) {
			dateSearch.setText(Hotel_FileConfix_GetHotelsAvailable.TourDateSearch);
		}

	}

	private void setSupportActionBar(Toolbar toolbar) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	@Override
	public void onBackPressed() {
		// Back closes only this screen; the static search fields keep their values.
		Tour_Search.this.finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The action bar home button, enabled in onCreate, closes this screen like back does.
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}

/*
 * Shows the details of one event-ticket booking. onCreate shows a progress dialog, picks a booking
 * number from Global_HistoryConfix or from one of two Flights_FileConfix lists chosen by login
 * state, and passes it with the stored token to bookingStatusAttractionEvents. That method sends
 * an asynchronous GET and parses the body with Gson into BookingStatusEvents; when the parsed
 * message is null, it hands the result to setValue and initGuest, which fill the views on the UI
 * thread. A failed request, a non-null message or an error while filling the views closes this
 * screen and opens MainActivityManuHome.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the cancel listener of the progress dialog it creates in hudLoad.
 */
public class HotEvents_DetailsBookingHistory extends Activity implements OnCancelListener  {
	TextView adlutLabel,amontnightLabel,childLabel,titileTravel2;
	TextView priceUnit,priceTxt,childText,textShow;
	private ProgressHUD mProgressHUD;
	/**
	 * Display values copied from the response by setValue; they start empty so that parts the
	 * response lacks show nothing.
	 */
	String bookNum = "" , fullName = "",titleName="",firstName="",lastName="";
	String dateBooking = "";
	String email = "";
	String location = "";
	String matchDisplay = "", matchDate = "";
	String unit = ""; Double cost = 0.00;
	
	private Hotel_Global globalvariableHotel;
	private Ticket_Global globalvariableTicket;
	private LayoutInflater inflaterSetdata = null;
	TextView booking_no,nameContact,
	 dateContact,emailContact,detailCard,roomtypeTxt,
	 guestRoom,validity,titleTravel,showDateCheckinTxt,toFrame,showDateCheckoutTxt;
	LinearLayout guestDetail,policyFrame,detailContactFrame,amountDay;

	/**
	 * Written on the network callback thread in bookingStatusAttractionEvents, then read inside
	 * runnables posted to the UI thread.
	 */
	private BookingStatusEvents Events_History_Data;
	/**
	 * Position of the chosen booking in the history lists, set by the list screen through
	 * Flights_FileConfix before this activity starts.
	 */
	int index ;
	private String bookingNumber = "" ;

	private JSONObject resultsDetailHistory = null;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Resources and strings for this activity come from the context LocaleHelper.onAttach
		// builds for "en".
		super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tours_detailsbookinghistorynew);
		

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.reser_detail) + " </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		// The dialog is shown before the request starts, and the callback dismisses it once it has
		// decided what to show.
		hudLoad();
		globalvariableTicket = Ticket_Global.getInstance();
		globalvariableHotel = Hotel_Global.getInstance();
		inflaterSetdata = this.getLayoutInflater();

		index = Flights_FileConfix.hotEvent_history_data_index;

		booking_no = (TextView) findViewById(R.id.booking_no);
		nameContact = (TextView) findViewById(R.id.nameContact);
		dateContact = (TextView) findViewById(R.id.dateContact);
		emailContact = (TextView) findViewById(R.id.emailContact);
		detailCard = (TextView) findViewById(R.id.detailCard);
		roomtypeTxt = (TextView) findViewById(R.id.roomtypeTxt);
		guestRoom = (TextView) findViewById(R.id.guestRoom);
		validity = (TextView) findViewById(R.id.validity);
		detailContactFrame = (LinearLayout) findViewById(R.id.detailContactFrame);
		amountDay = (LinearLayout) findViewById(R.id.amountDay);
		titileTravel2 = (TextView) findViewById(R.id.titileTravel2);
		textShow = (TextView) findViewById(R.id.textShow);
		adlutLabel=(TextView)findViewById(R.id.adlutLabel);
		childText=(TextView)findViewById(R.id.childText);
		childLabel=(TextView)findViewById(R.id.childLabel);
		titleTravel = (TextView) findViewById(R.id.titleTravel);
		showDateCheckinTxt = (TextView) findViewById(R.id.showDateCheckinTxt);
		toFrame = (TextView) findViewById(R.id.toFrame);
		showDateCheckoutTxt = (TextView) findViewById(R.id.showDateCheckoutTxt);
		priceUnit=(TextView)findViewById(R.id.priceUnit);
		priceTxt=(TextView)findViewById(R.id.priceTxt);
		guestDetail = (LinearLayout) findViewById(R.id.guestDetail);
		policyFrame = (LinearLayout) findViewById(R.id.policyFrame);	

		// A booking just paid for is taken from Global_HistoryConfix; otherwise the logged-in and
		// guest histories keep separate number lists, both read at the same index.
		if(Flights_FileConfix.comeFromPayment){

			bookingNumber = Global_HistoryConfix.BookingNum;
		}
		else {

			if(globalvariableHotel.StatusLogin){
				try {
					// If this lookup throws JSONException, bookingNumber stays empty and the
					// request below is still sent with it.
					bookingNumber = Flights_FileConfix.bookingNumHistoryListEvents.get(index).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			else{

				try {
					bookingNumber = Flights_FileConfix.bookingNumNotLoginHistoryListEvents.get(index).toString();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns at once; the result arrives later in the enqueued callback.
		try {
			bookingStatusAttractionEvents(Flights_FileConfix.getTokenAuthorization,bookingNumber);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Hotel_Debug.out("bookingNumberHotEvents :: " + bookingNumber);
		// Applies the app fonts to the action bar container found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	/**
	 * Fills the summary views from one parsed booking, posting the work to the UI thread because
	 * it is called from the OkHttp callback thread.
	 */
	private void setValue(final BookingStatusEvents Events_History_Data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{

				bookNum = Events_History_Data.getPinCode();
				titleName  = Events_History_Data.getContact().getTitle();
				firstName  = Events_History_Data.getContact().getFirstname();
				lastName  =Events_History_Data.getContact().getLastname();
				fullName = titleName +" "+firstName +" "+ lastName;

				dateBooking  =Events_History_Data.getBookingDate();
				if(dateBooking!=null) {
					// A value holding a date and a time separated by a space keeps only its first
					// part, which parseDateToddMMyyyy expects in yyyy-MM-dd form.
					String[] separated = dateBooking.split(" ");
					dateBooking = separated[0];
					dateBooking =parseDateToddMMyyyy(dateBooking);
				}else{
					dateBooking="";
				}

				email  =Events_History_Data.getContact().getEmail();
				booking_no.setText(bookNum);
				nameContact.setText(fullName);
				dateContact.setText(dateBooking);
				emailContact.setText(email);

				location = Events_History_Data.getTicket().getEventInfo().getLocation();
				matchDisplay = Events_History_Data.getTicket().getEventInfo().getDisplay();
				detailCard.setText(getString(R.string.Card_details));
				roomtypeTxt.setText(matchDisplay);
				guestRoom.setText(getString(R.string.place_visit));
				validity.setText("");
				textShow.setText(location);

				// Views that the ticket data does not fill are hidden: the adult and child labels,
				// the day amount, the second title, the check-out range and the policy frame.
				adlutLabel.setVisibility(View.GONE);
				childText.setVisibility(View.GONE);
				childLabel.setVisibility(View.GONE);

				// Gives the contact frame a weight of 2 in its LinearLayout parent.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailContactFrame.getLayoutParams();
				params.weight = (float) 2.0;
				detailContactFrame.setLayoutParams(params);
				amountDay.setVisibility(View.GONE);
				titleTravel.setText(getString(R.string.visit_date));
				titileTravel2.setVisibility(View.GONE);

				// The event date goes through the same split and reformat as the booking date, and
				// a null date shows as empty.
				matchDate = Events_History_Data.getTicket().getEventInfo().getDate();
					if(matchDate!=null) {
						String[] separated = matchDate.split(" ");
						matchDate = separated[0];
						matchDate =parseDateToddMMyyyy(matchDate);
					}else{
						matchDate="";
					}

				showDateCheckinTxt.setText(matchDate);
				toFrame.setVisibility(View.GONE);
				showDateCheckoutTxt.setVisibility(View.GONE);

				unit = Events_History_Data.getCurrency();
				cost = Events_History_Data.getBookingCharge();
				priceUnit.setText(unit);
				// Shows Double's own text, so a charge of 1500 appears as "1500.0", without the
				// grouping formatterbuble would add.
				priceTxt.setText(cost + "");
				policyFrame.setVisibility(View.GONE);
				}catch (Exception ex){
					finish();
					Intent intent = new Intent(getApplicationContext(),
							MainActivityManuHome.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * Inflates one history_guest_person row holding the contact's name and appends it to
	 * guestDetail; each call adds another row.
	 */
	private void initGuest(final BookingStatusEvents Events_History_Data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

						View v = inflaterSetdata.inflate(R.layout.history_guest_person, null);

						TextView nameContact = (TextView) v.findViewById(R.id.nameContact);
						TextView dateContact = (TextView) v.findViewById(R.id.dateContact);
						TextView nameGuest = (TextView) v.findViewById(R.id.nameGuest);
						TextView Name = (TextView) v.findViewById(R.id.Name);


						String titleName = Events_History_Data.getContact().getTitle();
						String firstName = Events_History_Data.getContact().getFirstname();
						String lastName = Events_History_Data.getContact().getLastname();
					nameGuest.setText(getString(R.string.booking_name));

						// The booking names no country of its contact, so the empty code is
						// passed. Returns "" when the code is empty or has no entry in
						// CountryOfPassportList.
						dateContact.setText(getCountryName(""));
						nameContact.setText(titleName +" " + firstName + " " + lastName);
						guestDetail.addView(v);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Returns the "name" entry that Hotel_Util.getCountofPassport finds in CountryOfPassportList,
	 * or "" when the code is empty or no entry matches.
	 */
	private String getCountryName(Object object) {
		// The argument is cast to String, so any other type throws ClassCastException here.
		String COUNTRY_CODE = (String) object;

		String name = "";
		if (COUNTRY_CODE.equals("")){
			return "";
		}else{

			Hotel_Debug.out("COULNTRY LIST"+globalvariableHotel.CountryOfPassportList);
			HashMap<String, Object> countofPassport = Hotel_Util.getCountofPassport(globalvariableHotel.CountryOfPassportList, COUNTRY_CODE);

			if (countofPassport == null){
				return "";
			}else{
				name =  (String) countofPassport.get("name");
			}

			return name;
		}
	}

	/**
	 * Requests the status of one ticket booking; the callbacks either show it or leave this
	 * screen.
	 */
	public void bookingStatusAttractionEvents(String strToken, String bookingNo) throws IOException {

		String url = "https://api.booking-service.example/api/ticket/bookingStatusTicketEvents";
		String param = "?";
		// bookingNo is appended as is, followed by page 1 and limit 0.
		param += "bookingInternalNo="+bookingNo+"&";
		param += "page=1&";
		param += "limit=0";


		url = url+param;

		// A new client is built for each call, with 10-second connect and write timeouts and a
		// 60-second read timeout.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.get()
				.addHeader("Authorization", "Bearer  " + strToken)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();
		// enqueue runs these callbacks on an OkHttp background thread, not on the UI thread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// On a network failure the dialog is dismissed and the screen simply closes,
				// without opening home.
				mProgressHUD.dismiss();
				finish();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Reads the whole body into one string; a response body can only be consumed once.
				String hotelAllocatemyResponseResponseEvent = response.body().string();
				Hotel_Debug.out("hotelAllocatemyResponseResponseEvent :: " + hotelAllocatemyResponseResponseEvent);
				Gson gson = new Gson();
				// Gson returns null for an empty body, and a body that is not JSON is read as null
				// too; getMessage then throws, the catch swallows it and statusHotel stays "", which
				// is not null, so that case also goes back to the home screen.
				try {
					Events_History_Data = gson.fromJson(hotelAllocatemyResponseResponseEvent, BookingStatusEvents.class);
				} catch (JsonParseException e) {
					Events_History_Data = null;
				}
					String statusHotel = "";
					try {
						statusHotel = Events_History_Data.getMessage();

						Hotel_Debug.out("statusHotel :: " + statusHotel);

					}catch (Exception ex){

					}

					// a message in the response means the booking could not be loaded
					if (statusHotel!=null) {
						mProgressHUD.dismiss();
						finish();
						Intent intent = new Intent(getApplicationContext(),
								MainActivityManuHome.class);
						// REORDER_TO_FRONT brings an existing home activity forward, unlike the
						// CLEAR_TASK used in setValue's catch.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					} else {
						if (Events_History_Data != null) {
							// Both calls post runnables to the UI thread, so the main views are
							// filled before the guest row is appended.
							setValue(Events_History_Data);
							initGuest(Events_History_Data);

							mProgressHUD.dismiss();
						}
					}
			}
		});
	}

	/**
	 * Turns a yyyy-MM-dd string into the "EE dd MMM yyyy" form, meaning a short weekday, day,
	 * short month and year; it returns null when the text does not parse.
	 */
	public String parseDateToddMMyyyy(String time) {
		String inputPattern = "yyyy-MM-dd";

		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		Hotel_Debug.out("Key_lang :: "+Key_lang);
		String outputPattern = "";
		SimpleDateFormat inputFormat=null;
		SimpleDateFormat outputFormat=null;
		// Only the locale differs between the branches: Thai names of days and months for "th", US
		// English for anything else.
		if (Key_lang.equals("th")) {
			outputPattern = "EE dd MMM yyyy";
			inputFormat = new SimpleDateFormat(inputPattern,  new Locale("th", "TH"));
			outputFormat = new SimpleDateFormat(outputPattern,


					new Locale("th", "TH"));

		}else{
			outputPattern = "EE dd MMM yyyy";
			 inputFormat = new SimpleDateFormat(inputPattern,

					Locale.US);
			 outputFormat = new SimpleDateFormat(outputPattern,


					Locale.US);
		}

		Date date = null;
		String str = null;

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}



	/**
	 * Looks up the platform's "action_bar_container" id by name and finds that view in the
	 * window's decor view.
	 */
	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	/**
	 * Formats with US grouping and two decimals, so 1234567.5 gives "1,234,567.50" and 0 gives
	 * "0.00".
	 */
	public String formatterbuble(double packagePrice) {
		DecimalFormat formatterno = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		formatterno.applyPattern("###,###,##0.00");

		String fString = formatterno.format(packagePrice);
		Hotel_Debug.out("fString2:" + fString);
		return fString;

	}

	/**
	 * Parses the "ID" entry of the selected currency map as an int and returns the rate
	 * Hotel_UtiltiesCurrency gives for it.
	 */
	private Double showPricegetRateCurency() {
		int ID_BASE = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
		return Hotel_UtiltiesCurrency.getRateCurency(getApplicationContext(), globalvariableHotel, ID_BASE);
	}
	
	@Override
	public void onBackPressed() {
		
		// When arriving from payment, going back clears comeFromPayment and sets backFromEvent and
		// switchToListBoking for the home screen, then opens home without calling finish;
		// otherwise the screen just closes.
		if(Flights_FileConfix.comeFromPayment){
			Flights_FileConfix.backFromEvent = true;
			Flights_FileConfix.comeFromPayment = false;
			Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
			Intent intent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
			startActivity(intent);
		}else {
			finish();			
		}
	}

	
   
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int id = item.getItemId();
	        switch (id)
	        {
	          // The action bar's up button follows the same two paths as onBackPressed.
	          case android.R.id.home:
	        	  if(Flights_FileConfix.comeFromPayment){
	        		  Flights_FileConfix.backFromEvent = true;
	        		  Flights_FileConfix.comeFromPayment = false;
	        		  Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
	        		  Intent intent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
		        		startActivity(intent);
	        		}else {
			        	finish();  
        		}
	        return true;
	          default:
	            return super.onOptionsItemSelected(item);
	        }
		}


	public void hudLoad(){
		// The dialog passes this activity as its cancel listener, so a cancel reaches onCancel
		// below.
		mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait)  , true, false, this);
	}


	/**
	 * Cancelling the dialog changes nothing here; the pending request and the screen stay as they
	 * are.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
}

/*
 * Loads one tour booking from a booking-status web service and shows its contact, price,
 * cancellation text, travel dates and guest list. onCreate shows a progress dialog and picks the
 * booking number from static state in Flights_FileConfix or Global_HistoryConfix. It then starts
 * an asynchronous OkHttp request. The response is parsed with Gson into BookingStatusTour;
 * setValue and initGuest then post the view updates to the UI thread. A response carrying a
 * message, a parse failure or any error while filling the views sends the user to
 * MainActivityManuHome with the task cleared, while a network failure just closes the screen. Back
 * and Up navigation depend on whether the screen was reached from payment.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
 * Implements DialogInterface.OnCancelListener so hudLoad can pass the activity itself to
 * ProgressHUD.show; onCancel does nothing.
 */
public class Tours_DetailsBookingHistoryNew extends Activity  implements DialogInterface.OnCancelListener {
	Hotel_Global globalvariable;
	/**
	 * Taken in onCreate and used by initGuest to inflate one row per guest into guestDetail.
	 */
	private LayoutInflater inflaterSetdata = null;
	private LinearLayout guestDetail;
	TextView nameContact,emailContact,roomtypeTxt,booking_no,dateContact;
	TextView adlutLabel,childLabel,amontnightLabel,childText,detailCard,dayunit,priceTxt,
	priceUnit,roomTourName,toFrame,showDateCheckoutTxt,showDateCheckinTxt;
	TextView titleTravel,titileTravel2;
	private int index;
	TextView guestRoom;
	/**
	 * numGuest is set in setValue to the sum of the three guest counts.
	 */
	private int numGuest=0,betweenDay=0;
	private String bookingNumber="";
	TextView cancelPolicy,condition;

	/**
	 * Written from the OkHttp callback thread; it is null when Gson cannot parse the response.
	 */
	private BookingStatusTour BOOKING_STATUS_TOUR = null;
	/**
	 * Filled in setValue; each one falls back to 0 when its guest list or the guests object is
	 * missing.
	 */
	private int adultSize,ChildWithBedSize,ChildWithoutBedSize;




	private JSONObject resultsDetailHistory =null;

	@Override
	protected void attachBaseContext(Context context) {
		// The base context is wrapped with the "en" setting here because attachBaseContext runs
		// before onCreate, so every resource load sees it.
		super.attachBaseContext(LocaleHelper.onAttach(context, "en"));
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflaterSetdata = getLayoutInflater();

		// The dialog must exist before bookingStatusTourGet runs, since both callback paths call
		// mProgressHUD.dismiss().
		hudLoad();
		setContentView(R.layout.tours_detailsbookinghistorynew);
		// getActionBar() returns null when the theme has no action bar, so this layout depends on
		// a theme that provides one.
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + getString(R.string.reser_detail)+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
		globalvariable = Hotel_Global.getInstance();

		guestDetail = (LinearLayout) findViewById(R.id.guestDetail);
		nameContact = (TextView) findViewById(R.id.nameContact);
		emailContact = (TextView) findViewById(R.id.emailContact);
		roomtypeTxt = (TextView) findViewById(R.id.roomtypeTxt);
		booking_no = (TextView) findViewById(R.id.booking_no);
		dateContact = (TextView) findViewById(R.id.dateContact);
		guestRoom = (TextView) findViewById(R.id.guestRoom);
		adlutLabel = (TextView) findViewById(R.id.adlutLabel);
		childLabel = (TextView) findViewById(R.id.childLabel);
		amontnightLabel = (TextView) findViewById(R.id.amontnightLabel);
		childText = (TextView) findViewById(R.id.childText);
		detailCard = (TextView) findViewById(R.id.detailCard);
		toFrame = (TextView) findViewById(R.id.toFrame);
		showDateCheckinTxt = (TextView) findViewById(R.id.showDateCheckinTxt);
		showDateCheckoutTxt = (TextView) findViewById(R.id.showDateCheckoutTxt);
		priceUnit = (TextView) findViewById(R.id.priceUnit);
		priceTxt = (TextView) findViewById(R.id.priceTxt);
		dayunit = (TextView) findViewById(R.id.dayunit);
		titleTravel = (TextView) findViewById(R.id.titleTravel);
		titileTravel2 = (TextView) findViewById(R.id.titileTravel2);

		cancelPolicy = (TextView) findViewById(R.id.cancelPolicy);
		condition = (TextView) findViewById(R.id.condition);


		// The booking number comes from one of three places: the payment flow, the logged-in
		// history list or the not-logged-in history list, both lists being read at this index.
		index = Flights_FileConfix.tours_history_data_index;
		if(Flights_FileConfix.comeFromPayment){
			bookingNumber = Global_HistoryConfix.BookingNum;
		}
		else if (globalvariable.StatusLogin) {

			try {
				// If get throws JSONException, bookingNumber stays "" and the request below is
				// still sent with that empty value.
				bookingNumber = Flights_FileConfix.bookingNumHistoryListTours.get(index).toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			try {
				bookingNumber = Flights_FileConfix.bookingNumNotLoginHistoryListTours.get(index).toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		Hotel_Debug.out("bookingNumberTourrr :: "+bookingNumber);





		try {
			// The request is asynchronous, so onCreate returns at once and the views are filled
			// later from the callback.
			bookingStatusTourGet(Flights_FileConfix.getTokenAuthorization, bookingNumber);
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Posts all writes to the UI thread because it is called from OkHttp's worker thread. The
	 * whole body sits in one try block. A missing contact, detail, tour type or similar field ends
	 * the screen and opens the home screen.
	 */
	private void setValue(final BookingStatusTour BOOKING_STATUS_TOUR) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					String title = BOOKING_STATUS_TOUR.getContact().getTitle();
					String firstname = BOOKING_STATUS_TOUR.getContact().getFirstname();
					String lastname = BOOKING_STATUS_TOUR.getContact().getLastname();
					String email = BOOKING_STATUS_TOUR.getContact().getEmail();
					String tourName = BOOKING_STATUS_TOUR.getTourName();


					detailCard.setText(getString(R.string.tour_detail));
					nameContact.setText(title + " " + firstname + " " + lastname);
					emailContact.setText(email);
					roomtypeTxt.setText(tourName);

					// Each count has its own try block, so a missing list counts as 0 without
					// stopping the other counts.
					try {
						adultSize = BOOKING_STATUS_TOUR.getGuests().getAdults().size();
					} catch (Exception e) {
						adultSize = 0;
						e.printStackTrace();
					}
					try {
						ChildWithBedSize = BOOKING_STATUS_TOUR.getGuests().getChildWithBed().size();
					} catch (Exception e) {
						ChildWithBedSize = 0;
						e.printStackTrace();
					}
					try {
						ChildWithoutBedSize = BOOKING_STATUS_TOUR.getGuests().getChildWithoutBed().size();
					} catch (Exception e) {
						ChildWithoutBedSize = 0;
						e.printStackTrace();
					}

					// Example: 2 adults, 1 child with bed and 0 without gives numGuest 3, an adult
					// label of "2" and a child label of "1".
					numGuest = adultSize + ChildWithBedSize + ChildWithoutBedSize;
					adlutLabel.setText(String.valueOf(adultSize));

					// With no children, both the child count and its caption are hidden rather
					// than showing "0".
					if((ChildWithBedSize + ChildWithoutBedSize) != 0){
						childLabel.setText(String.valueOf(ChildWithBedSize + ChildWithoutBedSize));
					}
					else {
						childLabel.setVisibility(View.GONE);
						childText.setVisibility(View.GONE);
					}

					dayunit.setText(getString(R.string.Days));
					titleTravel.setText(getString(R.string.travel_date));
					titileTravel2.setText(getString(R.string.travel_date));

					String currency = BOOKING_STATUS_TOUR.getCurrency();
					float charge = (BOOKING_STATUS_TOUR.getBookingCharge());


					Hotel_Debug.out("index :: "+index);
					Hotel_Debug.out("Charge :: "+charge);

					priceUnit.setText(currency);
					// The float is shown through string concatenation, so a charge of 1500 appears
					// as "1500.0".
					priceTxt.setText(""+charge);


					String cancellation = String.valueOf(BOOKING_STATUS_TOUR.getCancellation());
					String removeHtml = removeHtml(cancellation);
					// Collapses whitespace runs, including line breaks left after tag removal,
					// into single spaces, so "No\n   refund" becomes "No refund".
					String removeHtml2 = removeHtml.replaceAll("\\s+", " ");
					Hotel_Debug.out("removeHtml :: "+removeHtml2);


					cancelPolicy.setText(removeHtml2);

					condition.setText(getString(R.string.tour_condition));

					// The tour type decides the date layout. "package" shows one travel date and a
					// fixed day count of 1. "full board" shows a from and to date with a computed
					// count. Any other type leaves the date views as the layout defines them.
					if(BOOKING_STATUS_TOUR.getTourType().equals("package")){
						String travelDate = BOOKING_STATUS_TOUR.getDetail().getTravelDate();
						String checkinText = parseDateToddMMyyyy(travelDate);
						titileTravel2.setVisibility(View.GONE);
						showDateCheckinTxt.setText(checkinText);
						toFrame.setVisibility(View.GONE);
						showDateCheckoutTxt.setVisibility(View.GONE);

						amontnightLabel.setText("1");

					}
					else if(BOOKING_STATUS_TOUR.getTourType().equals("full board")){
						String travelFromDate = BOOKING_STATUS_TOUR.getDetail().getTravelFromDate();
						// Keeps only the text before the first space so the value matches the
						// yyyy-MM-dd input pattern of parseDateToddMMyyyy.
						String[] travelFromDate_y_m = travelFromDate.split(" ");
						String from_date = travelFromDate_y_m[0];
						String checkinText = parseDateToddMMyyyy(from_date);
						showDateCheckinTxt.setText(checkinText);
						String travelToDate = BOOKING_STATUS_TOUR.getDetail().getTravelToDate();
						String[] travelToDate_y_m = travelToDate.split(" ");
						String to_date = travelToDate_y_m[0];
						String checkoutText =  parseDateToddMMyyyy(to_date);
						Hotel_Debug.out("travelToDate :: "+checkoutText);
						showDateCheckoutTxt.setText(checkoutText);

						Hotel_Debug.out("betweenDay :: "+getCountOfDays(checkinText,checkoutText));
						// The day count is taken from the formatted display strings, so
						// getCountOfDays must parse the same "EE dd MMM yyyy" format that
						// parseDateToddMMyyyy produced.
						String countOfDays = getCountOfDays(checkinText, checkoutText);
						amontnightLabel.setText(countOfDays);

					}



					String pinCode = BOOKING_STATUS_TOUR.getPinCode();
					booking_no.setText(pinCode);

				}catch (Exception e){
					// Any exception while filling the views leaves this screen and starts
					// MainActivityManuHome as the root of a new task, clearing the back stack.
					finish(); Intent intent = new Intent(getApplicationContext(), MainActivityManuHome.class); intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); startActivity(intent);
				}

			}
		});
	}




	/**
	 * Reads the three guest counts on the calling thread, each guarded so a missing list counts as
	 * 0. It then inflates rows on the UI thread: adults first, then children without bed, then
	 * children with bed. Rows are only ever appended to guestDetail, so a second call would list
	 * every guest twice. It is called right after setValue, and the two runnables run in the order
	 * they were posted.
	 */
	public void initGuest( final BookingStatusTour BOOKING_STATUS_TOUR) {
		int adult = 0,childWithoutbed = 0,childWithbed = 0;
		try {
			adult = BOOKING_STATUS_TOUR.getGuests().getAdults().size();
		}catch (Exception e){}

		try {
			childWithoutbed = BOOKING_STATUS_TOUR.getGuests().getChildWithoutBed().size();
		}catch (Exception e){}

		try {
			childWithbed = BOOKING_STATUS_TOUR.getGuests().getChildWithBed().size();
		}catch (Exception e){}


		// Copied into final locals because the anonymous Runnable can only capture final or
		// effectively final variables.
		final int finalAdultSize = adult;
		final int finalChildWithoutBedSize = childWithoutbed;
		final int finalChildWithBedSize = childWithbed;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (finalAdultSize > 0) {
					for (int i = 0; i < finalAdultSize; i++) {
						// Inflating with a null parent means the row's root layout parameters from
						// XML are not applied; guestDetail's defaults apply when the row is added.
						View guestRowCatInner = inflaterSetdata.inflate(R.layout.history_guest_person, null);
						TextView nameContact = (TextView) guestRowCatInner.findViewById(R.id.nameContact);
						TextView dateContact = (TextView) guestRowCatInner.findViewById(R.id.dateContact);
						TextView Name = (TextView) guestRowCatInner.findViewById(R.id.Name);
						TextView nameGuest = (TextView) guestRowCatInner.findViewById(R.id.nameGuest);
						Name.setText(getString(R.string.travel_detail));
						// Only adult rows set this caption; child rows keep whatever the row
						// layout defines.
						nameGuest.setText(getString(R.string.booking_name));
						nameContact.setText(BOOKING_STATUS_TOUR.getGuests().getAdults().get(i).getTitle() + " " + BOOKING_STATUS_TOUR.getGuests().getAdults().get(i).getFirstname() + " " + BOOKING_STATUS_TOUR.getGuests().getAdults().get(i).getLastname());
						String countryOfPassportId = BOOKING_STATUS_TOUR.getGuests().getAdults().get(i).getCountryOfPassportId();
						Hotel_Debug.out("countryName :: "+countryOfPassportId);
						Hotel_Debug.out("getCountryName :: "+getCountryName(countryOfPassportId));

						// The dateContact view of each row shows the passport country name, or ""
						// when the code is empty or not in the list.
						dateContact.setText(getCountryName(countryOfPassportId));
						guestDetail.addView(guestRowCatInner);
					}

				}

				if (finalChildWithoutBedSize > 0) {
					for (int i = 0; i < finalChildWithoutBedSize; i++) {
						View guestRowCatInner = inflaterSetdata.inflate(R.layout.history_guest_person, null);
						TextView nameContact = (TextView) guestRowCatInner.findViewById(R.id.nameContact);
						TextView dateContact = (TextView) guestRowCatInner.findViewById(R.id.dateContact);
						TextView Name = (TextView) guestRowCatInner.findViewById(R.id.Name);
						Name.setText(getString(R.string.travel_detail));
						nameContact.setText(BOOKING_STATUS_TOUR.getGuests().getChildWithoutBed().get(i).getTitle() + " " + BOOKING_STATUS_TOUR.getGuests().getChildWithoutBed().get(i).getFirstname() + " " + BOOKING_STATUS_TOUR.getGuests().getChildWithoutBed().get(i).getLastname());
						String countryOfPassportId = BOOKING_STATUS_TOUR.getGuests().getChildWithoutBed().get(i).getCountryOfPassportId();

						dateContact.setText(getCountryName(countryOfPassportId));
						guestDetail.addView(guestRowCatInner);
					}
				}

				if (finalChildWithBedSize > 0) {
					for (int i = 0; i < finalChildWithBedSize; i++) {
						View guestRowCatInner = inflaterSetdata.inflate(R.layout.history_guest_person, null);
						TextView nameContact = (TextView) guestRowCatInner.findViewById(R.id.nameContact);
						TextView dateContact = (TextView) guestRowCatInner.findViewById(R.id.dateContact);
						TextView Name = (TextView) guestRowCatInner.findViewById(R.id.Name);
						Name.setText(getString(R.string.travel_detail));
						nameContact.setText(BOOKING_STATUS_TOUR.getGuests().getChildWithBed().get(i).getTitle() + " " + BOOKING_STATUS_TOUR.getGuests().getChildWithBed().get(i).getFirstname() + " " + BOOKING_STATUS_TOUR.getGuests().getChildWithBed().get(i).getLastname());

						String countryOfPassportId = BOOKING_STATUS_TOUR.getGuests().getChildWithBed().get(i).getCountryOfPassportId();
						dateContact.setText(getCountryName(countryOfPassportId));
						guestDetail.addView(guestRowCatInner);
					}
				}
			}
		});

	}

	/**
	 * Sends a GET with the booking number in the query string, a 10-second connect and write
	 * timeout and a 60-second read timeout. enqueue runs both callbacks on an OkHttp worker
	 * thread, not the UI thread. On a network failure the dialog is dismissed and the screen
	 * finishes with no navigation.
	 */
	public void bookingStatusTourGet(String token, final String bookingNumber ) throws IOException {

		String urlAddcart = "https://api.tourbooking.example/api/tour/BookingStatus?bookingInternalNo="+bookingNumber+"&page=1&limit=0";

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(urlAddcart)
				.get()
				.addHeader("Authorization", "Bearer  "+token)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();



		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mProgressHUD.dismiss();
				finish();

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// body().string() reads and consumes the whole body, so it can be read only once
				// per response.
				String hotelAllocatemyResponseResponse = response.body().string();
				Hotel_Debug.out("hotelAllocatemyResponseResponse :: "+hotelAllocatemyResponseResponse);

				Gson gson = new Gson();
				try {
					BOOKING_STATUS_TOUR = gson.fromJson(hotelAllocatemyResponseResponse, BookingStatusTour.class);
				} catch (JsonParseException e) {
					BOOKING_STATUS_TOUR = null;
				}

				// stays non-null when the response could not be parsed, so the screen closes
				String statusHotel = "";
				try {
				statusHotel = BOOKING_STATUS_TOUR.getMessage();
				Hotel_Debug.out("statusHotel :: " + statusHotel);
				}catch (Exception e){}

				// Any non-null message is treated as an error reply. Three cases follow: a reply
				// with a message goes home; an unparseable reply keeps statusHotel as "" and also
				// goes home; a parsed reply with no message fills the screen.
				if (statusHotel != null){
					mProgressHUD.dismiss();
					finish();
					Intent intent = new Intent(getApplicationContext(), MainActivityManuHome.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);

				} else if(BOOKING_STATUS_TOUR != null) {
					setValue(BOOKING_STATUS_TOUR);
					initGuest(BOOKING_STATUS_TOUR);
					mProgressHUD.dismiss();
				}
			}
		});

	}

	/**
	 * Turns a yyyy-MM-dd string into "EE dd MMM yyyy" (short weekday, day, short month, year). It
	 * uses Thai locale when the stored language is "th" and US locale otherwise. If parsing fails
	 * it returns null, which is then shown as an empty date or leads to an error later.
	 */
	public String parseDateToddMMyyyy(String time) {
		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		Hotel_Debug.out("Key_lang :: "+Key_lang);
		String inputPattern = "yyyy-MM-dd";
		String outputPattern = "EE dd MMM yyyy";
		SimpleDateFormat inputFormat = null;
		SimpleDateFormat outputFormat = null;

		if(Key_lang.equals("th")) {
			inputFormat = new SimpleDateFormat(inputPattern, new Locale("th", "TH"));
			outputFormat = new SimpleDateFormat(outputPattern, new Locale("th", "TH"));
		}
		else {
			inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
			outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
		}

		Date date = null;
		String str = null;

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns the inclusive number of days from the later of the start date and today up to the
	 * end date, as a string. Both inputs are parsed with the default locale. If either cannot be
	 * parsed, a date stays null and the after() call throws; setValue catches that and goes home.
	 */
	public String getCountOfDays(String createdDateString, String expireDateString) {

		Hotel_Debug.out("createdDateString :: "+createdDateString);

		Hotel_Debug.out("expireDateString :: "+expireDateString);

		String outputPattern = "EE dd MMM yyyy";


		SimpleDateFormat dateFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());

		Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;

		try {
			createdConvertedDate = dateFormat.parse(createdDateString);
			expireCovertedDate = dateFormat.parse(expireDateString);

			Date today = new Date();

			// Formatting today and parsing it back drops the time of day, so a start date equal to
			// today is not "after" it and counting begins from today.
			todayWithZeroTime = dateFormat.parse(dateFormat.format(today));
		} catch (ParseException e) {
			e.printStackTrace();

		}

		int cYear = 0, cMonth = 0, cDay = 0;

		Hotel_Debug.out("createdConvertedDate :: "+createdConvertedDate);
		Hotel_Debug.out("expireCovertedDate :: "+expireCovertedDate);

		// count from the later of the start date and today
		if (createdConvertedDate.after(todayWithZeroTime)) {
			Calendar cCal = Calendar.getInstance();
			cCal.setTime(createdConvertedDate);
			cYear = cCal.get(Calendar.YEAR);
			cMonth = cCal.get(Calendar.MONTH);
			cDay = cCal.get(Calendar.DAY_OF_MONTH);

		} else {
			Calendar cCal = Calendar.getInstance();
			cCal.setTime(todayWithZeroTime);
			cYear = cCal.get(Calendar.YEAR);
			cMonth = cCal.get(Calendar.MONTH);
			cDay = cCal.get(Calendar.DAY_OF_MONTH);


		}


		Calendar eCal = Calendar.getInstance();
		eCal.setTime(expireCovertedDate);

		int eYear = eCal.get(Calendar.YEAR);
		int eMonth = eCal.get(Calendar.MONTH);
		int eDay = eCal.get(Calendar.DAY_OF_MONTH);


		Calendar date1 = Calendar.getInstance();
		Calendar date2 = Calendar.getInstance();

		// clear() also resets the hour and smaller fields, so set(y, m, d) yields midnight and
		// time of day cannot skew the difference.
		date1.clear();
		date1.set(cYear, cMonth, cDay);
		date2.clear();
		date2.set(eYear, eMonth, eDay);

		// Example: dates two days apart give 2.0, and adding 1 makes "3", so both the first and
		// last day are counted.
		float dayCount = (date2.getTimeInMillis() - date1.getTimeInMillis()) / (1000f * 60 * 60 * 24);
		int daydiff = (int) (dayCount + 1);
		return ""+daydiff;


	}

	/**
	 * Returns "" for a null or empty code or for a code not found in the passport country list.
	 */
	private String getCountryName(Object child0) {
		// The argument must be a String or null; any other type throws ClassCastException here.
		String code = (String)child0;
		if (code == null || code.equals("")) {
			return "";
		}
		Hotel_Debug.out("COULNTRY LIST"+globalvariable.CountryOfPassportList);
		// Looks the code up in the global passport country list; the matching entry's "name" value
		// is returned.
		HashMap<String, Object> countofPassport = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList,
                code);
		if (countofPassport == null) {
			return "";
		}
		return (String)countofPassport.get("name");
	}


	public void hudLoad() {
		// Stores the dialog in mProgressHUD so the response and failure callbacks can dismiss it.
		mProgressHUD = ProgressHUD.show(Tours_DetailsBookingHistoryNew.this, getString(R.string.Please_Wait),true,false, Tours_DetailsBookingHistoryNew.this);
	}

	@Override
	public void onCancel(DialogInterface arg0) {
	}

	private ProgressHUD mProgressHUD;

	/**
	 * Strips markup in three passes. First it removes complete tags. Next it removes a '<' running
	 * up to a line break, for a tag split across lines. Last it removes everything up to the first
	 * '>' that remains, for a tag whose '<' was cut off. For example, "<b>No refund</b>" becomes
	 * "No refund". "&nbsp;" and "&amp;" are removed with no replacement text.
	 */
	private String removeHtml(String txtHtml) {

		String removefontTag = txtHtml.replaceAll("<(.*?)\\>","");//Removes all items in brackets

		// The pattern ends in an escaped line break, so it removes a '<' and the rest of its line
		// together with the break itself.
		String removefontTag2 = removefontTag.replaceAll("<(.*?)\\\n","");

		// Because '.' does not cross line breaks, the removed span starts at the beginning of the
		// first line that still holds a '>', not at the start of the whole text.
		String removeFirstItem = removefontTag2.replaceFirst("(.*?)\\>", "");
		//Removes any remaining first bracket

		String removeNBSP = removeFirstItem.replaceAll("&nbsp;","");

		String removeAmp = removeNBSP.replaceAll("&amp;","");
		return removeAmp;
	}

	@Override
	public void onBackPressed() {

		if (Flights_FileConfix.comeFromPayment){
			Flights_FileConfix.backFromTour =  true;
			Flights_FileConfix.comeFromPayment = false;
			Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;

			Intent myIntent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
			startActivity(myIntent);
		}else {
			finish();
		}


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			// The Up button follows the same two paths as onBackPressed, and returning true marks
			// the item as handled.
			case android.R.id.home:
				if (Flights_FileConfix.comeFromPayment){
					Flights_FileConfix.backFromTour =  true;
					Flights_FileConfix.comeFromPayment = false;
					Hotel_FileConfix_GetHotelsAvailable.switchToListBoking = true;
					Intent myIntent = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
					startActivity(myIntent);
				}else {
					finish();
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

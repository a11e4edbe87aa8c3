/*
 * Shows a list of event ticket bookings, combining status lookups for booking numbers stored on
 * the device with the account's booking history when the user is logged in. On creation it shows
 * three placeholder rows. A background task then queries the booking-status endpoint for each
 * stored number, one at a time, and keeps only the responses judged successful. ToResultViewDetail
 * puts those responses at the front of the shared Global_HistoryConfix.EventsListHistory array,
 * rewrites the stored numbers to the ones that answered, and then either fetches the account
 * history or draws the list at once. History results are appended after the stored entries, and
 * Setdata_view turns each entry into a row, or shows a single "book again" row when the array is
 * empty.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCancel and both scroll callbacks have empty bodies, so these interfaces only let the fragment
 * be passed where such a listener is required, as hudLoad does with the cancel listener.
 */
public class HotEvent_ListBookings extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener {

	private ActionBar actionBar;
	private TextView text;
	private View scrollView;

	private ProgressHUD mProgressHUD;

	private Hotel_Global globalvariableHotel;
	private Hotel_Global globalvariableLogin;
	private Cars_Item_ListHotel_list_booking adpt = null;

	private Boolean setviewdata = true;
	private Boolean loadFirst = false;
	private Boolean HaveData = false;

	private LinearLayout linear_listview1;

	private LayoutInflater inflaterSetdata = null;
	private LayoutInflater inflaterViewfalse = null;
	private LayoutInflater inflaterViewwait = null;

	private Context mCon;

	private int position;
	/**
	 * Count of stored booking numbers; it bounds the lookup loop and is recomputed after
	 * ToResultViewDetail rewrites the stored list.
	 */
	private int ListPrefLength = 0;
	private int lenghtData = 0;

	private JSONArray resultsHistory;
	/**
	 * Raw response bodies of successful status lookups, in step with bookingStatusList; its length
	 * is the index where account history entries start in the shared list.
	 */
	private JSONArray bookingStatusGroup;
	/**
	 * Booking numbers whose lookup succeeded; index k here belongs with index k of
	 * bookingStatusGroup.
	 */
	private JSONArray bookingStatusList;

	/**
	 * Overwritten by each row as it is drawn, so after drawing it holds the last row parsed.
	 */
	private BookingStatusEvents Events_History_Data;

	HashMap<String, Object> resultGetDetailBookingByPincode;

	private EventBooknum_Preference prefsBooknum;
	private JSONArray savedBookingNumbers;
	private String bookNumber;

	Hotel_Preference prefs;
	Hotel_ModelProfiles profilesModel;

	/**
	 * Kept so onDestroyView can cancel the lookups.
	 */
	AsyncTask<Void, Void, Void> mytask;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		actionBar = getActivity().getActionBar();

		prefs = new Hotel_Preference();


		globalvariableHotel = Hotel_Global.getInstance();

		// The profile supplies the account id that runHistorySeachEvent puts in its query.
		JSONObject jsonData = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
		profilesModel = new Hotel_ModelProfiles(jsonData);

		View v;
		v = inflater.inflate(R.layout.detail_manage_bookings_view, container, false);
		linear_listview1 = (LinearLayout) v.findViewById(R.id.linear_listview1);

		// The same inflater is kept in three fields, used by the placeholder, empty-state and row
		// builders.
		inflaterSetdata = inflater;
		inflaterViewfalse = inflater;
		inflaterViewwait = inflater;

		// Resetting the shared list and both local arrays makes indices start at zero for this
		// screen, because ToResultViewDetail and the history callback write into them by index.
		Global_HistoryConfix.EventsListHistory = new JSONArray();
		bookingStatusGroup = new JSONArray();
		bookingStatusList = new JSONArray();

		// Placeholders stay until Setdata_view clears the container.
		Setdata_viewWait();

		prefsBooknum = new EventBooknum_Preference();
		// ToResultViewDetail later replaces the list under this key with the numbers that
		// answered.
		savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_EVENTS");

		Hotel_Debug.out("prefsprefsprefsEvents:" + savedBookingNumbers);

		if (savedBookingNumbers == null) {
			ListPrefLength = 0;
		} else {
			ListPrefLength = savedBookingNumbers.length();
		}

		if (savedBookingNumbers != null && ListPrefLength != 0) {
			for (int i = 0; i < ListPrefLength; i++) {
				try {
					// put(i, ...) overwrites slot i of both static arrays, so they mirror the
					// stored list from index 0.
					Flights_FileConfix.bookingNumHistoryListEvents.put(i, savedBookingNumbers.get(i));
					Flights_FileConfix.bookingNumNotLoginHistoryListEvents.put(i, savedBookingNumbers.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		Hotel_Debug.out("Flights_FileConfix.bookingNumHistoryListEvents :: " + Flights_FileConfix.bookingNumHistoryListEvents);
		Hotel_Debug.out("Flights_FileConfix.bookingNumNotLoginHistoryListEvents :: " + Flights_FileConfix.bookingNumNotLoginHistoryListEvents);

		// Without stored numbers there is nothing to look up, so this goes straight to merging and
		// drawing.
		if (savedBookingNumbers != null && ListPrefLength != 0) {
			HistorySeachEventsNotLogIn();
		} else {
			ToResultViewDetail();
		}

		return v;
	}

	public void HistorySeachEventsNotLogIn() {
		mytask = new ToResultViewShow().execute();
	}

	public class ToResultViewShow extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... ignore) {

			Hotel_Debug.out("resultonPostExecute :: " + ignore);

			// Lookups run one after another on the task's thread, and isCancelled() stops the loop
			// once onDestroyView cancels the task.
			for (int i = 0; i < ListPrefLength && !isCancelled(); i++) {
				try {
					Hotel_Debug.out("testListEvents :: " + i);

					bookNumber = savedBookingNumbers.get(i).toString();

					Hotel_Debug.out("testUrl :: " + bookNumber);

					// An IOException, such as a timeout, skips only this number and the loop goes
					// on to the next.
					bookingStatusAttractionEvents(Flights_FileConfix.getTokenAuthorization, bookNumber);

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				Hotel_Debug.out("jjjj :: " + i);
				Hotel_Debug.out("jjjj2 :: " + (ListPrefLength - 1));

				// ToResultViewDetail runs once, after the last stored number, and still on the
				// background thread, unless the view was destroyed meanwhile. With an empty stored
				// list the loop body never runs, so it is not called from here.
				if (i == (ListPrefLength - 1) && !isCancelled()) {
					Hotel_Debug.out("HEREE");
					ToResultViewDetail();
				}

			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(100000);
						Hotel_Debug.out("onPostExecute ::: ");

					} catch (InterruptedException e) {
					}

				}
			}).start();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

		}

	}

	/**
	 * Looks up one booking number with a blocking execute() on the calling thread (10 s connect
	 * and write, 60 s read timeouts). When the result is judged successful, it appends the number
	 * to bookingStatusList and the raw body to bookingStatusGroup together, keeping the two arrays
	 * aligned.
	 */
	public void bookingStatusAttractionEvents(String tokenAuthorization, String bookingNumHistory) throws IOException {

		String urlbookingStatusEvent = "https://api.events-booking.example/api/ticket/bookingStatusTicketEvents?bookingInternalNo=" + bookingNumHistory
				+ "&page=1&limit=0";

		OkHttpClient clientbookingStatusEvent = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS).build();

		Request requestbookingStatusEvent = new Request.Builder().url(urlbookingStatusEvent).get().addHeader("Authorization", "Bearer  " + tokenAuthorization)
				.addHeader("Accept-Language", "TH").addHeader("Cache-Control", "no-cache").addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0").build();

		Hotel_Debug.out("bookingStatusAttractionTicket::" + requestbookingStatusEvent);

		StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy2);

		Response responseAsyn = clientbookingStatusEvent.newCall(requestbookingStatusEvent).execute();
		// The body is read before the success check, so it is consumed and logged even for error
		// codes.
		String responseAsynEvent = responseAsyn.body().string();

		Hotel_Debug.out("responseAsynEvent :: " + responseAsynEvent);

		if (responseAsyn.isSuccessful()) {
			JSONObject jsResponseError = null;
			try {
				jsResponseError = new JSONObject(responseAsynEvent);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Hotel_Debug.out("jsResponseError :: " + jsResponseError);

			Boolean statusHotel;
			try {
				// Outcomes: a body that is not JSON gives false and nothing is recorded. Status
				// true is recorded and status false is not. A missing or non-boolean status makes
				// getBoolean throw, and the catch counts that as success, so {"message":"x"} is
				// recorded.
				statusHotel = jsResponseError != null && jsResponseError.getBoolean("status");
			} catch (JSONException e) {
				statusHotel = true;
				e.printStackTrace();
			}

			Hotel_Debug.out("statusHotel" + " : " + statusHotel);

			if (statusHotel) {

				bookingStatusList.put(bookingNumHistory);
				bookingStatusGroup.put(responseAsynEvent);

			}

		}

	}

	/**
	 * Merges the successful lookups into the shared list, prunes the stored numbers, then chooses
	 * the next step. It is called on the main thread from onCreateView when nothing is stored,
	 * otherwise on the task's background thread.
	 */
	public void ToResultViewDetail() {

		Hotel_Debug.out("bookingStatusGroupFormEvents :: " + bookingStatusGroup.length());

		for (int i = 0; i < bookingStatusGroup.length(); i++) {

			try {
				// Stored lookups occupy slots 0..n-1 of the shared list; the history callback
				// writes from slot n onward.
				Global_HistoryConfix.EventsListHistory.put(i, bookingStatusGroup.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The stored list is replaced only when at least one lookup succeeded; if all failed, the
		// old numbers stay. Example: stored [A, B, C] with only B answering becomes [B].
		if (bookingStatusList.length() > 0) {

			// The list is deleted and then saved; the loads in between only feed the debug output.
			prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING_EVENTS");

			savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_EVENTS");

			Hotel_Debug.out("testListHotelStep1 :: " + savedBookingNumbers);

			prefsBooknum.saveDataJSONArrayList(getActivity(), bookingStatusList, "RECENT_BOOKING_EVENTS");

			savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING_EVENTS");

			Hotel_Debug.out("testListHotelStep2Hotel :: " + savedBookingNumbers);

			if (savedBookingNumbers == null) {
				ListPrefLength = 0;
			} else {
				ListPrefLength = savedBookingNumbers.length();
			}

			// Slots 0..n-1 of both static arrays are overwritten with the surviving numbers.
			if (savedBookingNumbers != null && ListPrefLength != 0) {
				for (int i = 0; i < ListPrefLength; i++) {
					try {
						Flights_FileConfix.bookingNumHistoryListEvents.put(i, savedBookingNumbers.get(i));
						Flights_FileConfix.bookingNumNotLoginHistoryListEvents.put(i, savedBookingNumbers.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}

		// A logged-in user gets the account history fetched before drawing; otherwise the list is
		// drawn from the stored lookups alone.
		if (globalvariableHotel.StatusLogin) {

			Hotel_Debug.out("THISCASEEELOGIN");

			HistorySeachEvents();

		} else {

			Hotel_Debug.out("THISCASEEESETVIEW");

			Setdata_view();

		}

		Hotel_Debug.out("finish :: ");

	}

	public void HistorySeachEvents() {
		try {
			runHistorySeachEvent(Flights_FileConfix.getTokenAuthorization);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the account's history and handles the answer on OkHttp's callback thread. A
	 * failure, a non-JSON body, or a body with status and message draws the list as it stands. A
	 * history body draws only after the length check below.
	 */
	void runHistorySeachEvent(String tokenAuthorization) throws IOException {

		String urlHistory;

		urlHistory = "https://api.events-booking.example/api/ticket/historyTicketEvents?accountId=" + profilesModel.getIdAccount()
				+ "&page=1&limit=0";

		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder().url(urlHistory).get().addHeader("Authorization", "Bearer  " + tokenAuthorization).addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache").addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0").build();

		Hotel_Debug.out("runHistorySeachEvent" + request);

		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(final Call call, IOException e) {
				// Error
				Hotel_Debug.out(e.getMessage());
				Setdata_view();
				// Cancel the post on failure.
				call.cancel();
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {

				String responseAsynHistory = response.body().string();

				Hotel_Debug.out("runHistorySeachEvent:: " + responseAsynHistory);

				Gson gson = new Gson();

				JSONObject jsrunLogin = null;
				try {
					jsrunLogin = new JSONObject(responseAsynHistory);

					// A body with both status and message leads to the list being drawn with just
					// the stored entries; if either key is missing, the JSONException branch
					// treats the body as history.
					Boolean statusHotel = (Boolean) jsrunLogin.get("status");
					String messageHotel = jsrunLogin.getString("message");

					Hotel_Debug.out("allocate 2 runHistorySeachEvent" + ": " + messageHotel);

					Setdata_view();

				} catch (JSONException e) {
					e.printStackTrace();

					if (jsrunLogin == null) {
						Setdata_view();
						return;
					}

					// A response without "status"/"message" carries the history results
					Hotel_Debug.out("JSONException flight history 1");

					// The body is parsed twice: Gson gives typed results for the booking numbers,
					// while org.json keeps each raw result object for the shared list.
					HotEvent_History_Data data = gson.fromJson(responseAsynHistory, HotEvent_History_Data.class);

					Flights_FileConfix.HotEvent_History_Data = data;

					try {
						JSONObject jsonROOT = new JSONObject(responseAsynHistory);

						resultsHistory = jsonROOT.getJSONArray("results");

						for (int i = 0; i < resultsHistory.length(); i++) {

							Hotel_Debug.out("hisEvents::" + resultsHistory.length());

							Hotel_Debug.out("bookingInternalNumEvents :: " + data.getResults().get(i).getBookingInternalNo());

							// Each history entry is offset past the stored entries. With 2
							// successful lookups and 3 results, history lands in slots 2, 3 and 4
							// of both arrays.
							Flights_FileConfix.bookingNumHistoryListEvents.put(i + bookingStatusGroup.length(), data.getResults().get(i).getBookingInternalNo());
							Global_HistoryConfix.EventsListHistory.put(i + bookingStatusGroup.length(), resultsHistory.get(i));

							Hotel_Debug.out("globalvariableTicketEvents" + Global_HistoryConfix.EventsListHistory.get(i));

						}

						Hotel_Debug.out("resultsHistoryEVENTS :: " + resultsHistory);

						Hotel_Debug.out("resultsHistoryEVENTS2 :: " + Flights_FileConfix.bookingNumHistoryListEvents);
						Hotel_Debug.out("resultsHistoryEVENTS3 :: " + Global_HistoryConfix.EventsListHistory);

					} catch (JSONException e1) {
						e1.printStackTrace();
						// When "results" is missing, the array is empty, so the check below
						// compares only the stored part.
						resultsHistory = new JSONArray();
					}

					if (savedBookingNumbers != null) {

						// The stored part counts only the lookups that succeeded, which are the
						// entries placed at the front of the list.
						lenghtData = resultsHistory.length() + bookingStatusGroup.length();

						Hotel_Debug.out("lenghtData :: " + lenghtData);

						// In the example above, lenghtData is 2 + 3 = 5 and the shared list has
						// length 5, so the list is drawn.
						if (lenghtData == Global_HistoryConfix.EventsListHistory.length()) {
							Setdata_view();
						}
					} else {

						// Without a stored list nothing sits in front, so the history length alone
						// must match.
						if (resultsHistory.length() == Global_HistoryConfix.EventsListHistory.length()) {
							Setdata_view();
						}
					}
				}

			}

		});
	}

	/**
	 * Adds three blank rows through zzir.runOnUiThread; the first real row or the empty-state row
	 * removes them.
	 */
	private void Setdata_viewWait() {

		Hotel_Debug.out(":Setdata_viewwait:");

		final int count = 3;

		zzir.runOnUiThread(new Runnable() {
			public void run() {
				for (int i = 0; i < count; i++) {

					View va = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);

					linear_listview1.addView(va);
				}

			}
		});

	}

	/**
	 * Builds the visible list from the shared EventsListHistory. An empty list gives one row with
	 * a "book again" link that sets ProductName to "Event" and opens Ticket_tap. Otherwise it
	 * builds one row per entry, filled from a BookingStatusEvents parse of that entry.
	 */
	private void Setdata_view() {

		Hotel_Debug.out("Thisss case Events " + Global_HistoryConfix.EventsListHistory);
		Hotel_Debug.out("Thisss case Events.size:: " + Global_HistoryConfix.EventsListHistory.length());

		if (Global_HistoryConfix.EventsListHistory == null || Global_HistoryConfix.EventsListHistory.length() < 1) {
			zzir.runOnUiThread(new Runnable() {
				public void run() {

					linear_listview1.removeAllViews();

					View footer = inflaterViewfalse.inflate(R.layout.hotel_rowrebook, null);

					TextView bookagain = (TextView) footer.findViewById(R.id.bookAgain);
					bookagain.setText(getResources().getString(R.string.book_again));

					bookagain.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							Hotel_FileConfix_GetHotelsAvailable.ProductName = "Event";
							Hotel_Debug.out("ProductNameHotEvents :: " + Hotel_FileConfix_GetHotelsAvailable.ProductName);
							Intent viewBookings = new Intent(getActivity(), Ticket_tap.class);
							startActivity(viewBookings);
						}
					});

					TextView textDesc;
					textDesc = (TextView) footer.findViewById(R.id.textDesc);

					textDesc.setText(getResources().getString(R.string.no_history));

					linear_listview1.addView(footer);
				}
			});
		} else {
			Hotel_Debug.out("HereeeeeeeeeEvent");

			Hotel_Debug.out("HistoryEventslist :: " + Global_HistoryConfix.EventsListHistory);

			// Each entry posts its own runnable. The one for index 0 clears the container, so rows
			// appear in index order as long as the runnables run in the order they were posted.
			for (int i = 0; i < Global_HistoryConfix.EventsListHistory.length(); i++) {

				final int fstart = i;
				zzir.runOnUiThread(new Runnable() {
					public void run() {
						if (fstart == 0) {
							linear_listview1.removeAllViews();
						}

						View va = inflaterSetdata.inflate(R.layout.hotevent_list_item_history_new, null);

						TextView Name = (TextView) va.findViewById(R.id.Name);


						linear_listview1.addView(va);

						Hotel_Debug.out("Ticket_History_Data :: " + Events_History_Data);


						try {
							String str = Global_HistoryConfix.EventsListHistory.get(fstart).toString();

							Gson gson = new Gson();

							// If get() throws, the shared field keeps the previous row's object
							// and this row shows that data.
							Events_History_Data = gson.fromJson(str, BookingStatusEvents.class);

							Hotel_Debug.out(":Ticket_History_Data:::" + Events_History_Data);

						} catch (JSONException e) {
							e.printStackTrace();
						}

						TextView Location = (TextView) va.findViewById(R.id.Location);

						// A missing nested object throws, which is caught here, and the field is
						// shown blank; the name and pin code below use the same fallback.
						try {
							Location.setText(Events_History_Data.getTicket().getEventInfo().getLocation());
						} catch (Exception e) {
							Location.setText("");
						}

						LinearLayout layerFLBG;
						layerFLBG = (LinearLayout) va.findViewById(R.id.main_activity_app_layer);

						TextView booking_no = (TextView) va.findViewById(R.id.booking_no);

						try {
							booking_no.setText(Events_History_Data.getPinCode());
						} catch (Exception e) {
							booking_no.setText("");
						}

						try {
							Name.setText(Events_History_Data.getTicket().getEventInfo().getDisplay());
						} catch (Exception e) {
							Name.setText("");
						}


						TextView bookingDate = (TextView) va.findViewById(R.id.bookingDate);

						String bookingDatefrist;

						// Only the text before "T" is kept, reducing a timestamp to the yyyy-MM-dd
						// part that parseDateToddMMyyyy expects.
						bookingDatefrist = Events_History_Data.getBookingDate().split("T")[0];

						bookingDate.setText(parseDateToddMMyyyy(bookingDatefrist));


						SimpleDateFormat newDateStart = new SimpleDateFormat("dd MMM yyyy");
						SimpleDateFormat newTimeStart = new SimpleDateFormat("HH:mm");

						Button buttonBook = (Button) va.findViewById(R.id.Button_St);
						Button buttoncancel = (Button) va.findViewById(R.id.Button);

						// PAID shows Button_St and hides Button; any other status does the
						// reverse.
						if (Events_History_Data.getPaymentStatus().equals("PAID")) {

							buttonBook.setVisibility(View.VISIBLE);
							buttoncancel.setVisibility(View.GONE);

						} else {

							buttonBook.setVisibility(View.GONE);
							buttoncancel.setVisibility(View.VISIBLE);

						}

						LinearLayout moredetail;

						moredetail = (LinearLayout) va.findViewById(R.id.moredetail);

						// The captured row index equals the entry's index in the shared list.
						final int pot = fstart;
						moredetail.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(final View view) {
								view.setSelected(true);


								// The details screen is opened only after the row index is written
								// to the static field.
								Flights_FileConfix.hotEvent_history_data_index = pot;


								Intent intent = new Intent(getActivity(), HotEvents_DetailsBookingHistory.class);
								startActivity(intent);


							}
						});

					}
				});

			}

		}

	}

	/**
	 * Formats with US grouping and two fixed decimals: 1234567.5 gives "1,234,567.50" and 0 gives
	 * "0.00".
	 */
	public String formatterbuble(double format) {
		String fString;
		NumberFormat formatter;

		formatter = DecimalFormat.getNumberInstance(Locale.US);
		((DecimalFormat) formatter).applyPattern("###,###,##0.00");

		fString = formatter.format(format);

		Hotel_Debug.out("fString2:" + fString);

		return fString;
	}

	public void hudLoad() {
		loadFirst = true;
		// Passes this fragment as the cancel listener, whose onCancel does nothing.
		mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes all rows from the container when the fragment is destroyed.
		linear_listview1.removeAllViews();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Converts a yyyy-MM-dd string to weekday, day, short month and year (EE dd MMM yyyy). Both
	 * formats use the Thai locale when Lang is "th" and the US locale for any other value. It
	 * returns null when parsing fails.
	 */
	public String parseDateToddMMyyyy(String time) {

		String inputPattern = "yyyy-MM-dd";
		String outputPattern = "EE dd MMM yyyy";
		SimpleDateFormat inputFormat;
		SimpleDateFormat outputFormat;
		String Key_lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
		Hotel_Debug.out("Key_lang :: " + Key_lang);
		if (Key_lang.equals("th")) {
			inputFormat = new SimpleDateFormat(inputPattern, new Locale("th", "TH"));
			outputFormat = new SimpleDateFormat(outputPattern, new Locale("th", "TH"));
		} else {
			inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
			outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mytask != null) {
			// cancel(true) makes isCancelled() true, which stops the lookup loop and skips its
			// final ToResultViewDetail call.
			mytask.cancel(true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}

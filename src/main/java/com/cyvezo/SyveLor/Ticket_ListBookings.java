/*
 * Shows the user's attraction-ticket booking history as a list of cards in a fragment. The booking
 * numbers stored under "RECENT_BOOKING" are re-checked one by one on an AsyncTask, and the bodies
 * of those whose status comes back true are gathered in bookingStatusGroup. ToResultViewDetail
 * then copies them into the shared globalvariableTicket.ticketListHistory and rewrites the stored
 * list to only those numbers. When the user is logged in, the account history from the server is
 * appended after them. SetdataNotLogIn_view draws the cards, or a "book again" row when the list
 * is empty. Work happens on background and OkHttp threads, and every view change is handed to
 * zzir.runOnUiThread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.zzir;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * Implements OnCancelListener so that it can be passed as the progress HUD's cancel listener in
 * hudLoad; the scroll callbacks do nothing.
 */
public class Ticket_ListBookings extends Fragment 
implements  DialogInterface.OnCancelListener,AbsListView.OnScrollListener{
	private ActionBar actionBar;
	private Context mCon;
	private Cars_Item_ListHotel_list_booking adpt = null;
	private Boolean setviewdata  = true;
	/**
	 * Only hudLoad sets this, to true.
	 */
	private Boolean loadFirst = false;
	private ProgressHUD mProgressHUD;
	private TextView text;
	private Boolean HaveData  = false;

	private LinearLayout linear_listview1;
	Hotel_Preference prefs;
	TicketHistoryForm_Preference ticketHistoryForm_preference;
	/**
	 * The "results" array of the last history response; set to an empty array when that array
	 * can't be read, so the length checks that follow still work.
	 */
	private JSONArray resultsHistory;
	HashMap<String, Object> resultGetDetailBookingByPincode;
    /**
     * A field rather than a local, so the card loop keeps changing it after its runnables are
     * posted; the runnables therefore copy it into index.
     */
    private int position;
    /**
     * Expected final size of ticketListHistory: stored confirmed bookings plus server results.
     */
    private int lenghtData = 0;
    /**
     * The three inflater fields all receive the same LayoutInflater in onCreateView; they are only
     * used inside UI runnables.
     */
    private LayoutInflater inflaterSetdata = null;
    private LayoutInflater inflaterViewfalse = null;
    private LayoutInflater inflaterViewwait = null;
    private View scrollView;
	private Hotel_Global globalvariableHotel;
	private Ticket_Global globalvariableTicket;
	Hotel_ModelProfiles profilesModel;
	/**
	 * Raw response strings of the saved bookings whose status check returned true, in the order
	 * the saved numbers were checked.
	 */
	private JSONArray bookingStatusGroup;
	/**
	 * Booking numbers matching bookingStatusGroup entry for entry; when non-empty it replaces the
	 * stored "RECENT_BOOKING" list.
	 */
	private JSONArray bookingStatusList;
	private String bookNumber;
	private JSONArray recentList;
	/**
	 * Null when nothing has been stored under "RECENT_BOOKING"; that null chooses between the
	 * status-check task and going straight to ToResultViewDetail.
	 */
	private JSONArray savedBookingNumbers;
	private TicketBooknum_Preference prefsBooknum;
	/**
	 * Cached length of savedBookingNumbers, 0 when it is null; it bounds the loops over the stored
	 * numbers.
	 */
	private int ListPrefLength = 0;
	/**
	 * Kept so onDestroyView can cancel the status-check task.
	 */
	AsyncTask<Void, Void, Void> mytask;
	/**
	 * Shared by every card runnable: each one overwrites it with its own parsed entry before
	 * reading it, which works because the runnables run one at a time on the UI thread.
	 */
	private BookingStatusAttractionTicketAvailable Ticket_History_Data;
	@Override
	public View onCreateView(LayoutInflater inflaterSetdata, ViewGroup container, Bundle savedInstanceState){

		actionBar = getActivity().getActionBar();
		prefs = new Hotel_Preference();
		ticketHistoryForm_preference = new TicketHistoryForm_Preference();
		globalvariableHotel = Hotel_Global.getInstance();
		globalvariableTicket = Ticket_Global.getInstance();
		//Clear Data
		bookingStatusGroup = new JSONArray();
        bookingStatusList = new JSONArray();
		Hotel_Debug.out( "onCreateViewwww");
		Hotel_Debug.out( "globalvariableTicket.ticketListHistory.length():" + globalvariableTicket.ticketListHistory.length());
		// Cleared because entries are later written by index, starting at 0; old entries beyond
		// the new count would otherwise be drawn too.
		globalvariableTicket.ticketListHistory =  new JSONArray(new ArrayList());
		Hotel_Debug.out( "globalvariableTicket.ticketListHistory.length(2):" + globalvariableTicket.ticketListHistory.length());

		//Get Profile
		JSONObject loadProfiles = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
		// The account id used by runHistorySeachTicket comes from this profile.
		profilesModel  = new Hotel_ModelProfiles(loadProfiles);
		View view = inflaterSetdata.inflate(R.layout.detail_manage_bookings_view, container, false);
		linear_listview1 = (LinearLayout)view.findViewById(R.id.linear_listview1);
		this.inflaterSetdata = inflaterSetdata;
		inflaterViewfalse = inflaterSetdata;
		inflaterViewwait = inflaterSetdata;
		// Three placeholder rows stay visible until the first card or the empty-history row
		// removes all views.
		Setdata_viewWait();
		prefsBooknum = new TicketBooknum_Preference();
		savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING");
		Hotel_Debug.out( "testListTicket  :: " + savedBookingNumbers);
		if(savedBookingNumbers == null){
		    ListPrefLength = 0;
        }else{
            ListPrefLength = savedBookingNumbers.length();
        }
		Hotel_Debug.out( "prefsTicket: " + savedBookingNumbers);

		// Seeds the shared booking-number lists by position, so index i matches the i-th stored
		// number before any status check has run.
		if (savedBookingNumbers!=null && ListPrefLength != 0) {
			for (int i = 0; i < ListPrefLength; i++) {

				try {
					Flights_FileConfix.bookingNumHistoryList.put(i,savedBookingNumbers.get(i));
					Flights_FileConfix.bookingNumNotLoginHistoryList.put(i,savedBookingNumbers.get(i));

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}


		// Without stored numbers there is nothing to check, so the status task is skipped.
		if(savedBookingNumbers != null) {
            HistorySeachTicketNotLogIn();
        }else{
		    ToResultViewDetail();
        }
		return view;
	}
	private void Setdata_viewWait(){
		Hotel_Debug.out(":Setdata_viewwait:"  );
		zzir.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for(int i=0;i<3;i++) {
					View view = inflaterViewwait.inflate(R.layout.blank_list_item_history, null);
					linear_listview1.addView(view);
				}
			}
		});
	}
	/*
		Set Data Not Login
	 */
	private void SetdataNotLogIn_view() {
		Hotel_Debug.out("Example1 :: " +  globalvariableTicket.ticketListHistory.length());
		// A non-empty list builds one card per entry and returns early; an empty list falls
		// through to the empty-history row.
		if(globalvariableTicket.ticketListHistory.length()!=0) {
            if(globalvariableTicket.ticketListHistory != null) {
                Hotel_Debug.out("globalvariableTicket.ticketListHistory.length:: " +  globalvariableTicket.ticketListHistory.length());
                Hotel_Debug.out("globalvariableTicket.ticketListHistory:: " +  globalvariableTicket.ticketListHistory);
                for (position = 0; position < globalvariableTicket.ticketListHistory.length(); position++) {
                    // Final copy of the loop position, used by the runnable and the click listener
                    // for this card.
                    final int index = position;
                    Hotel_Debug.out("ListLooop :: " + globalvariableTicket.ticketListHistory);
                    Hotel_Debug.out("positionnnn2:: " + position);
                    Hotel_Debug.out("KKKKKKK : " + index);
                    zzir.runOnUiThread(new Runnable() {
                    public void run() {

                        Hotel_Debug.out("positionnnn:: " + position);
                        // The first card clears the placeholders or earlier rows; the cards after
                        // it append.
                        if (index == 0) {
                            linear_listview1.removeAllViews();
                        }
                        View view = inflaterSetdata.inflate(R.layout.ticket_list_item_history_new, null);
                        final TextView Name = (TextView) view.findViewById(R.id.Name);
                        final TextView booking_no = (TextView) view.findViewById(R.id.booking_no);
                        Hotel_Debug.out("Ticket_History_Data :: " + Ticket_History_Data);
                        try {
                            // Each entry is turned back into text and parsed with Gson; stored
                            // entries are raw response strings and server entries are JSON
                            // objects, and both give the same text form.
                            String listDataBookingForm = globalvariableTicket.ticketListHistory.get(index).toString();
                            Gson gson = new Gson();
                            Ticket_History_Data = gson.fromJson(listDataBookingForm, BookingStatusAttractionTicketAvailable.class);
                            Hotel_Debug.out(":Ticket_History_Data:::" + Ticket_History_Data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        linear_listview1.addView(view);

                        Name.setText(Ticket_History_Data.getTicketName());
                        final TextView bookingDate = (TextView) view.findViewById(R.id.bookingDate);
                        String date_time = Ticket_History_Data.getBookingDate();
                        // The booking date is a timestamp with a "T" separator; only the part
                        // before it is kept and reformatted.
                        String date = date_time.split("T")[0];

                        booking_no.setText(Ticket_History_Data.getPinCode());
                        bookingDate.setText(parseDateToddMMyyyy(date));

                        ImageView thumpImage = (ImageView) view.findViewById(R.id.thumpImage);
                        Button btn_compelte = (Button) view.findViewById(R.id.Button_St);
                        Button btn_pending = (Button) view.findViewById(R.id.Button);

                        // Only "PAID" shows the completed button; any other payment status shows
                        // the pending one.
                        if (Ticket_History_Data.getPaymentStatus().equals("PAID")) {
                            btn_compelte.setVisibility(View.VISIBLE);
                            btn_pending.setVisibility(View.GONE);
                        } else {
                            btn_compelte.setVisibility(View.GONE);
                            btn_pending.setVisibility(View.VISIBLE);
                        }


                        Hotel_Debug.out("indexticket :: "+index);

                        LinearLayout moredetail = (LinearLayout) view.findViewById(R.id.moredetail);
                        moredetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.setSelected(true);
                                // The detail screen reads the chosen entry through this shared
                                // index, which matches the position in ticketListHistory.
                                Flights_FileConfix.ticket_history_data_index = index;
                                Intent intent = new Intent(getActivity(), Ticket_DetailsBookingHistory.class);
								startActivity(intent);

                            }});

                            }
                        });
            	}
                // The return skips the empty-history row below.
                return;
            	}
            	}
				// Empty list: the placeholders are replaced by a single row offering to book
				// again.
				zzir.runOnUiThread(new Runnable() {
				public void run() {
					linear_listview1.removeAllViews();

					View view = inflaterViewfalse.inflate(R.layout.hotel_rowrebook,null);
            		TextView bookAgain = (TextView)view.findViewById(R.id.bookAgain);
            		bookAgain.setText(getResources().getString(R.string.book_again));
            		bookAgain.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            // Marks the product as a ticket before opening the booking entry
                            // screen.
                            Hotel_FileConfix_GetHotelsAvailable.ProductName = "Ticket";
                            Hotel_Debug.out("ProductNameTicket :: " +Hotel_FileConfix_GetHotelsAvailable.ProductName);
							Intent intent = new Intent(getActivity(), Ticket_tap.class);
                            startActivity(intent);
						}
					});
            		TextView textDesc = (TextView)view.findViewById(R.id.textDesc);
            		textDesc.setText(getResources().getString(R.string.no_history));
            		linear_listview1.addView(view);


				}});

	}

    /**
     * Always uses US grouping and two decimals, e.g. 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    public String formatterbuble(double number){
        DecimalFormat formatter = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00");
        String fString2 = formatter.format(number);
        Hotel_Debug.out("fString2:" + fString2);
        return fString2;
    }
	/**
	 * The currency id is held as a String under "ID" and parsed to int before the rate lookup.
	 */
	private java.lang.Double showPricegetRateCurency() {
        int currencyID = Integer.parseInt((String) globalvariableHotel.myCurrency.get("ID"));
        return Hotel_UtiltiesCurrency.getRateCurency(getActivity(), globalvariableHotel, currencyID);
    }


	public  void hudLoad(){
		loadFirst = true;
		// This fragment is passed as the cancel listener, and onCancel does nothing.
		mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, Ticket_ListBookings.this);
	}
	/**
	 * Checks the stored booking numbers one after another off the main thread and then hands over
	 * to ToResultViewDetail.
	 */
	public class ToResultViewShow extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			Hotel_Debug.out("resultonPostExecute :: " + arg0);
            // isCancelled() lets onDestroyView stop the loop between requests.
            for (int i = 0; i < ListPrefLength && !isCancelled(); i++) {
                Hotel_Debug.out("testList :: " + i);
                try {
                    bookNumber = savedBookingNumbers.get(i).toString();
                    Hotel_Debug.out("testUrl :: " + bookNumber);
                    // A synchronous request, so the next number is checked only after this one's
                    // result has been added to the status arrays.
                    bookingStatusAttractionTicket(Flights_FileConfix.getTokenAuthorization,bookNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out("jjjj :: "+i);
                Hotel_Debug.out("jjjj2 :: "+(ListPrefLength - 1));
                // ToResultViewDetail runs once, after the last booking number, unless the view was
                // destroyed meanwhile. When ListPrefLength is 0 it is never called from here.
                if(i == ListPrefLength - 1 && !isCancelled()){
                    Hotel_Debug.out("HEREE");
                    ToResultViewDetail();
                }


            }
			return null;

		}

		@Override
		protected void onPostExecute(Void arg1) {
            // Starts a thread that sleeps 100000 ms (100 seconds) and then only logs.
            new Thread(new Runnable() {

                @Override

                public void run() {
                    try { Thread.sleep(100000);
                        Hotel_Debug.out("onPostExecute ::: ");
                    } catch (InterruptedException e) { } } }).start();


		}

		 @Override
		    protected void onCancelled() {
		        super.onCancelled();

		    }
	}




	/*
		Seach history service : Status Booking
	 */
	public void HistorySeachTicket(){
		// IOException only reaches here if building or enqueuing the call throws; later network
		// failures arrive in onFailure.
		try {
			runHistorySeachTicket(Flights_FileConfix.getTokenAuthorization);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void HistorySeachTicketNotLogIn(){
				// The task handle is kept so onDestroyView can cancel it.
				mytask = new ToResultViewShow().execute();
		}


	/**
	 * Asynchronous fetch of the logged-in account's ticket history; every outcome that draws ends
	 * in SetdataNotLogIn_view.
	 */
	void runHistorySeachTicket( String Authorization) throws IOException {
		String url = "https://api.booking-service.example/api/ticket/historyAttractionTicket?accountId="+profilesModel.getIdAccount()+"&page=1&limit=0";

		OkHttpClient client = new OkHttpClient().newBuilder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.get()
				.addHeader("Authorization", "Bearer  " + Authorization)
				.addHeader("Accept-Language", "TH")
				.addHeader("Cache-Control", "no-cache")
				.addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
				.build();

		Hotel_Debug.out("runHistorySeachTicket:::" + request);

		Call call = client.newCall(request);
		// The callbacks run on an OkHttp thread, which is why the drawing code posts its view work
		// to the UI thread.
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Hotel_Debug.out(e.getMessage());
				// On network failure only the stored bookings already in ticketListHistory are
				// drawn.
				SetdataNotLogIn_view();
				call.cancel();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String myResponse = response.body().string();
				Hotel_Debug.out("runHistorySeachTicket:: " + myResponse);
				//Object Gson
				Gson gson = new Gson();
				// When both "status" and "message" are present, the response is only logged, no
				// history is read and the stored bookings are drawn.
				JSONObject Obj = null;
				try {
					Obj = new JSONObject(myResponse);
					// A status value that is not a Boolean throws ClassCastException here, which
					// the JSONException handler does not catch.
					Boolean status = (Boolean) Obj.get("status");
					Hotel_Debug.out("allocate 2 runHistorySeachTicket: " + Obj.getString("message"));
					SetdataNotLogIn_view();
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not JSON leaves Obj null, so only the stored bookings are
					// drawn.
					if (Obj == null) {
						SetdataNotLogIn_view();
						return;
					}
					// The history results are only read when the status/message fields are not present
					//Set View
					Ticket_History_Data resultBookingForm = gson.fromJson(myResponse, Ticket_History_Data.class);
					Flights_FileConfix.Ticket_History_Data = resultBookingForm;

					try {
						JSONObject historyResponse = new JSONObject(myResponse);
						Hotel_Debug.out("globalvariableTicket.ticketListHistory:results:"+historyResponse);
						resultsHistory  = historyResponse.getJSONArray("results");
						Hotel_Debug.out("ticketListHistory :: " + globalvariableTicket.ticketListHistory);
						for (int i = 0; i < resultsHistory.length(); i++) {
							Hotel_Debug.out("his::"+resultsHistory.length());
							String bookingInternalNum = resultBookingForm.getResults().get(i).getBookingInternalNo();
							Hotel_Debug.out("bookingInternalNum :: " + bookingInternalNum);
							// Server results go after the stored confirmed bookings, e.g. with 2
							// stored entries result 0 lands at index 2, so both lists stay aligned
							// with the display order.
							Flights_FileConfix.bookingNumHistoryList.put(bookingStatusGroup.length() + i,resultBookingForm.getResults().get(i).getBookingInternalNo());
							globalvariableTicket.ticketListHistory.put(bookingStatusGroup.length() + i,resultsHistory.get(i));
							Hotel_Debug.out("globalvariableTicket.ticketListHistory:resultsHistory2:"+globalvariableTicket.ticketListHistory.get(i));
						}
						Hotel_Debug.out("ticketListHistory2 :: " + globalvariableTicket.ticketListHistory);
						Hotel_Debug.out("testListFinal :: " + savedBookingNumbers);
					} catch (JSONException e1) {
						e1.printStackTrace();
						resultsHistory = new JSONArray();
					}
					if(savedBookingNumbers != null){
						// The view is built only when the list holds exactly the confirmed stored
						// bookings plus the server results. For example, 2 confirmed plus 3
						// results needs a list of length 5.
						lenghtData = resultsHistory.length() + bookingStatusGroup.length();
						Hotel_Debug.out("lenghtData :: " + lenghtData);
						if(lenghtData == globalvariableTicket.ticketListHistory.length()){
							SetdataNotLogIn_view();}
					}else{
					// No stored numbers: drawing needs the list to hold exactly the server
					// results.
					if(resultsHistory.length() == globalvariableTicket.ticketListHistory.length()) {
						SetdataNotLogIn_view();}
					}
					Hotel_Debug.out("his2::"+globalvariableTicket.ticketListHistory.length());
				}
			}
		});
	}
	/**
	 * Runs on the calling thread and blocks until the response is read; only a successful response
	 * with "status" true is recorded.
	 */
	public void bookingStatusAttractionTicket(final String Authorization, final String book_id) throws IOException {
		final String url = "https://api.booking-service.example/api/ticket/bookingStatusAttractionTicket?bookingInternalNo="+book_id+"&page=1&limit=0";
        OkHttpClient client = null;

        JSONObject jsResponseError = null;
        Boolean statusHotel = true;
        client = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request  request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  "+Authorization)
                .addHeader("Accept-Language", "TH")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Postman-Token", "06f580e2-2269-58be-21dc-82ac337a4da0")
                .build();
        Hotel_Debug.out("bookingStatusAttractionTicket::"+request);
        // Lets the calling thread do network I/O without a StrictMode violation; it changes the
        // policy for that thread only.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // execute() blocks; an IOException from it is passed up to the caller's loop, which moves
        // on to the next number.
        Response response = client.newCall(request).execute();
        String responseAsyn = response.body().string();
        Hotel_Debug.out("responseAsyn :: " +responseAsyn);
        // A non-successful response, or one that is not JSON, adds nothing. That booking number
        // is then left out of bookingStatusList.
        if (response.isSuccessful()) {
            try {
                jsResponseError = new JSONObject(responseAsyn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_Debug.out("jsResponseError :: " +jsResponseError);
            try {
                // A body that is not JSON or has no "status" field counts as false; a missing
                // boolean is caught and leaves the earlier true.
                statusHotel = jsResponseError != null && jsResponseError.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_Debug.out("statusHotel : " + statusHotel);

                if(statusHotel) {
                    // Both arrays are appended together, so index i refers to the same booking in
                    // each.
                    bookingStatusList.put(book_id);
                    bookingStatusGroup.put(responseAsyn);
                }
        }

	}

	/**
	 * Lowercase hex MD5 of the string's bytes in the platform default charset, two characters per
	 * byte.
	 */
	public  final  static String md5(final String s) {
		try {
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuilder hexString = new StringBuilder();
			for ( byte aMessageDigest : messageDigest) {
				// Masking with 0xFF avoids sign extension for negative bytes; a byte of 10 gives
				// "a", which the loop pads to "0a".
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is not available.
		return "";
	}
	/**
	 * Nothing happens when the progress HUD is cancelled.
	 */
	@Override
	public void onCancel(DialogInterface arg0) {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the card views when the fragment is destroyed.
		linear_listview1.removeAllViews();
		Hotel_Debug.out( "Destroyyy");
	}
	/**
	 * Both scroll callbacks do nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	public String parseDateToddMMyyyy(String time) {
		SimpleDateFormat inputFormat;
		SimpleDateFormat outputFormat;
		String Key_lang  = Hotel_FileConfix_GetHotelsAvailable.Lang;
		Hotel_Debug.out("Key_lang :: " + Key_lang);
		// "th" selects Thai-locale names for the weekday and month; any other language uses US
		// English.
		if (Key_lang.equals("th")) {
			inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("th", "TH"));
			outputFormat = new SimpleDateFormat("EE dd MMM yyyy", new Locale("th", "TH"));
		} else {
			inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			outputFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.US);
		}
		Date date = null;
		String str = null;
		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Null when the text doesn't match yyyy-MM-dd, which would make the card's date view show
		// nothing.
		return str;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Called once the status checks are done, from the background task or directly from
	 * onCreateView; it puts the confirmed bookings first in the display list and then draws or
	 * fetches the account history.
	 */
	public void ToResultViewDetail(){
        //Get Status Group
        Hotel_Debug.out("bookingStatusGroupForm :: " + bookingStatusGroup);
        Hotel_Debug.out("bookingStatusGroup2: " + bookingStatusGroup);
        for (int i = 0; i < bookingStatusGroup.length(); i++) {
            try {
                // Writes at positions 0..n-1, the same positions runHistorySeachTicket skips over
                // when it appends the server results.
                globalvariableTicket.ticketListHistory.put(i, bookingStatusGroup.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        if(bookingStatusList.length() > 0) {
            // Deleting before saving replaces the stored list with just the confirmed numbers;
            // when none were confirmed the old list is kept.
            prefsBooknum.deleteDataJSONArrayList(getActivity(), "RECENT_BOOKING");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING");
            Hotel_Debug.out("testListHotelStep1 :: " + savedBookingNumbers);
            prefsBooknum.saveDataJSONArrayList(getActivity(), bookingStatusList, "RECENT_BOOKING");
            savedBookingNumbers = prefsBooknum.loadDataJSONArrayList(getActivity(), "RECENT_BOOKING");
            Hotel_Debug.out("testListHotelStep2Hotel :: " + savedBookingNumbers);
            if (savedBookingNumbers == null) {
                ListPrefLength = 0;
            } else {
                ListPrefLength = savedBookingNumbers.length();

                if (savedBookingNumbers != null && ListPrefLength != 0) {
                   for (int i = 0; i < ListPrefLength; i++) {

                        try {
                            Flights_FileConfix.bookingNumHistoryList.put(i, savedBookingNumbers.get(i));
                            Flights_FileConfix.bookingNumNotLoginHistoryList.put(i, savedBookingNumbers.get(i));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        }

		// A logged-in user also gets server history, which draws when it arrives; otherwise the
		// stored bookings are drawn now.
		if(globalvariableHotel.StatusLogin){
		    HistorySeachTicket();
        }else{
            SetdataNotLogIn_view();
        }

		Hotel_Debug.out("finish :: ");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// cancel(true) also interrupts the task's thread, and the loop in doInBackground stops at
		// its next isCancelled() check.
		if(mytask != null)
		 		mytask.cancel(true);

	}
}

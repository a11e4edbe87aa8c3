/*
 * A fragment that lists the account's car booking history as rows added straight into a
 * LinearLayout. On creation it reads the stored profile, then either draws the list cached in the
 * shared Cars_Global or shows a progress HUD and requests the list through
 * Cars_GetBookingByAccountId. A pull-to-refresh makes the same request again. Replies come back
 * through delegate callbacks: GetBookingByAccountIdFinish updates the shared cache and redraws,
 * and tapping a row requests that booking's details, which GetDetailBookingByPincodeFinish answers
 * by opening the detail screen. loadFirst decides whether a reply closes the HUD or the refresh
 * header, and setviewdata gates rebuilding the rows.
 */
package com.cyvezo.SyveLor;

import APIConnect.Cars_DelegateGetBookingByAccountId;
import APIConnect.Cars_GetBookingByAccountId;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@SuppressLint("CutPasteId")
public class Cars_DetailManageBookings extends Fragment implements
		Cars_DelegateGetBookingByAccountId, DialogInterface.OnCancelListener, AbsListView.OnScrollListener {

	/**
	 * Rows are inflated and added here by hand, one child view per booking.
	 */
	private LinearLayout linear_listview1;

	private Cars_GetBookingByAccountId apibookHistory;
	private ProgressHUD mProgressHUD;

	private PullToRefreshLayout mPullToRefreshLayout;

	/**
	 * This shared singleton keeps ListHistoryBooking_Cars after the fragment is gone, so reopening
	 * the screen draws the cached list without a request.
	 */
	Cars_Global globalvariable;
	Hotel_ModelProfiles profilesModel;
	Hotel_Preference prefs;

	private Cars_Item_ListHotel_list_booking adpt = null;
	/**
	 * When true, the next refreshListView that has data rebuilds the rows. It is cleared after
	 * drawing so that repeat calls do not redraw.
	 */
	private Boolean setviewdata = true;
	/**
	 * True while the HUD belongs to the pending request and false for a pull-to-refresh.
	 * GetBookingByAccountIdFinish uses it to choose which indicator to close.
	 */
	private Boolean loadFirst = false;
	private Boolean HaveData = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// This fragment is the delegate, so the request results come back to the Finish methods
		// below.
		apibookHistory = new Cars_GetBookingByAccountId(this);
		prefs = new Hotel_Preference();
		globalvariable = Cars_Global.getInstance();

		// The account id from this stored profile is what every list request sends.
		JSONObject jsonRPROFILES_DATA = prefs.loadDataJsonObject(
				getActivity(), "PROFILES_DATA");
		profilesModel = new Hotel_ModelProfiles(jsonRPROFILES_DATA);

		View rootView = inflater.inflate(R.layout.detail_manage_bookings_view,
				container, false);
		linear_listview1 = (LinearLayout) rootView
				.findViewById(R.id.linear_listview1);
		// With no cache, it shows the HUD and fetches the list. With a cache, it draws at once and
		// makes no request.
		if (globalvariable.ListHistoryBooking_Cars == null) {
			HaveData = false;
			hudLoad();
			setviewdata = true;
			loadFirst = true;
			loadDataListBooking();

		} else {

			setviewdata = true;
			refreshListView();
		}

		rootView.findViewById(R.id.linear_listview1);

		ViewGroup viewGroup = (ViewGroup) rootView;

		mPullToRefreshLayout = new PullToRefreshLayout(viewGroup.getContext());

		// Adds the pull-to-refresh header to the root view. A pull requests the list again, and
		// the reply closes the header.
		ActionBarPullToRefresh
				.from(getActivity())
				.insertLayoutInto(viewGroup)
				.options(
						Options.create()
								.refreshingText(getString(R.string.Loading))
								.pullText(
										getString(R.string.pull_to_refresh_pull_label))
								.releaseText(
										getString(R.string.pull_to_refresh_refreshing_label))
								.titleTextColor(R.color.team_blue)
								.progressBarColor(R.color.cars_prie_color)
								.headerBackgroundColor(R.color.white)
								.progressBarStyle(0)
								.build())
				.listener(new OnRefreshListener() {

					@Override
					public void onRefreshStarted(View view) {
						// Marks this request as a refresh so the reply calls setRefreshComplete
						// instead of dismissing the HUD.
						loadFirst = false;
						loadDataListBooking();
					}

				}).setup(mPullToRefreshLayout);

		return rootView;
	}

	/**
	 * Both branches send the same request, with the profile's account id and an empty third
	 * argument.
	 */
	public void loadDataListBooking() {
		if (globalvariable.ListHistoryBooking_Cars == null) {
			String _accid = profilesModel.getIdAccount();
			apibookHistory.ListBookingHistory(getActivity(), _accid, "");
		} else {
			String _accid = profilesModel.getIdAccount();
			apibookHistory.ListBookingHistory(getActivity(), _accid, "");
		}

	}

	/**
	 * Besides showing the HUD, this marks the next list reply as one that must dismiss the HUD.
	 * The fragment is passed as the cancel listener, and its onCancel does nothing.
	 */
	public void hudLoad() {
		loadFirst = true;
		mProgressHUD = ProgressHUD.show(getActivity(),
				getString(R.string.Please_Wait), true, false, this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		clear();
	}

	/**
	 * Acts only while a pull-to-refresh is running: it cancels that list request and hides the
	 * header. It runs on destroy and before a row's detail request.
	 */
	private void clear() {
		if (mPullToRefreshLayout.isRefreshing()) {
			apibookHistory.cancelListBookingLoad(getActivity());
			mPullToRefreshLayout.setRefreshComplete();
		}

	}

	/**
	 * Rows already in linear_listview1 are removed before either path adds rows. A null
	 * or empty list adds a "No Booking History" row.
	 */
	private void refreshListView() {
		HaveData = globalvariable.ListHistoryBooking_Cars != null
				&& globalvariable.ListHistoryBooking_Cars.length() > 0;
		if (globalvariable.ListHistoryBooking_Cars != null
				&& globalvariable.ListHistoryBooking_Cars.length() > 0) {
			HaveData = true;
			// With data present, the rows are rebuilt only once per setviewdata=true. A later call
			// with no new reply leaves the drawn rows as they are.
			if (setviewdata) {
				setviewdata = false;
				linear_listview1.removeAllViews();
				Setdata_view();
			}
		} else {
			linear_listview1.removeAllViews();
			Setdata_viewfalse();
			HaveData = false;
		}
	}

	/**
	 * Shows the HUD, then asks for one booking's details; the reply arrives in
	 * GetDetailBookingByPincodeFinish.
	 */
	private void loadDetailsBooking(String BooKingNo, String pinCode) {
		hudLoad();
		apibookHistory.ImportBookingWithPinID(getActivity(), BooKingNo, pinCode);

	}

	/**
	 * Builds a dialog that cannot be cancelled, whose only button just closes it.
	 */
	public void popup(String title, String msg, int icon, String btn_name) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(btn_name,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}

	@Override
	public void GetDetailBookingByPincodeFinish(HashMap<String, Object> results) {

		// The outcome comes from the static Cars_Setting_Filter.checkHotel_or_Cars, not from
		// results, which is read only for the error text. Each branch closes the HUD here.
		if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Error")) {
			mProgressHUD.dismiss();
			popup(null, (String) results.get("Error"), 0, getString(R.string.Done));
		} else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Hotel")) {
			mProgressHUD.dismiss();
		} else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Cars")) {
			mProgressHUD.dismiss();
			Cars_FileConfix_GetCarsAvailable.checkcars_intant = 1;
			startActivity(new Intent(getActivity(), Cars_Detail_Booking.class));
		}

	}

	@Override
	public void GetBookingByAccountIdFinish(HashMap<String, Object> results) {

		// results must hold a Boolean under "Status", because a missing value would throw when it
		// is unboxed.
		boolean Status = (boolean) results.get("Status");
		// Closes whichever indicator started this request, and any exception from dismissing the
		// HUD is ignored.
		if (loadFirst == true) {
			try {
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}

		} else {
			mPullToRefreshLayout.setRefreshComplete();
		}

		// When Status is false this stays null, so the else branch below clears the cache and the
		// "No Booking History" row is shown.
		JSONArray ListHistoryBooking_Cars = null;
		if (Status) {
			ListHistoryBooking_Cars = (JSONArray) results.get("Datacar");
		}

		// When both lists exist, only a response that differs from the cache replaces it and
		// redraws; the same list again is dropped.
		if (ListHistoryBooking_Cars != null
				&& globalvariable.ListHistoryBooking_Cars != null) {
			// The lists are compared as JSON text, so a reply with the same entries in the same
			// order counts as unchanged.
			if (ListHistoryBooking_Cars.toString().equals(globalvariable.ListHistoryBooking_Cars
					.toString())) {

			} else {
				setviewdata = true;
				globalvariable.ListHistoryBooking_Cars = ListHistoryBooking_Cars;
				refreshListView();
			}
		} else {
			// Here setviewdata is reset too, so the new cache contents are drawn.
			setviewdata = true;
			globalvariable.ListHistoryBooking_Cars = ListHistoryBooking_Cars;
			refreshListView();
		}

	}

	/**
	 * Adds a single centred row with fixed text for the empty case.
	 */
	private void Setdata_viewfalse() {
		LayoutInflater mInflater= (LayoutInflater) getActivity().getSystemService(
				getActivity().LAYOUT_INFLATER_SERVICE);
		View mView;
		mView = mInflater.inflate(R.layout.hotel_rowtextcenter, null);
		linear_listview1.addView(mView);
		
		TextView textDesc = (TextView) mView.findViewById(R.id.textDesc);
		
		textDesc.setText("No Booking History");
		
	}

	/**
	 * Adds one row per cached entry, in array order. If getJSONObject fails, the model is built
	 * from null and the row is still added.
	 */
	private void Setdata_view() {

		for (int i = 0; i < globalvariable.ListHistoryBooking_Cars
				.length(); i++) {

			LayoutInflater mInflater = (LayoutInflater) getActivity()
					.getSystemService(
							getActivity().LAYOUT_INFLATER_SERVICE);
			View mView = mInflater.inflate(R.layout.hotel_list_item,
					null);
			linear_listview1.addView(mView);

			JSONObject jsonItemCar = null;
			try {
				jsonItemCar = globalvariable.ListHistoryBooking_Cars.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Cars_ModelBookingHistory ModelBookingHistory = new Cars_ModelBookingHistory(
					jsonItemCar);

			TextView bookingnumbertxt = (TextView) mView.findViewById(R.id.bookingnumbertxt);
			TextView bookingidLabel = (TextView) mView.findViewById(R.id.bookingidLabel);

			bookingnumbertxt.setText(getActivity().getString(R.string.Booking_ID) + " : ");
			bookingidLabel.setText(ModelBookingHistory.getBooking_no());

				ImageView imageCar = (ImageView) mView
						.findViewById(R.id.thumpImage);
				String photoCoverUrl = ModelBookingHistory.getPhotocover();
				// Glide loads the cover URL into the thumbnail, cropped to fill it, and shows the
				// launcher icon until the image arrives.
				Glide.with(getActivity())
						.load(photoCoverUrl)
						.centerCrop()
						.placeholder(R.mipmap.ic_launcher)
						.into(imageCar);


			TextView txtbName = (TextView) mView.findViewById(R.id.nameHotelLabel);
			txtbName.setText(ModelBookingHistory.getNameCars());
			// A marquee needs a single line, horizontal scrolling and a selected view, or the long
			// name does not scroll.
			txtbName.setSingleLine();
			txtbName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			txtbName.setHorizontallyScrolling(true);
			txtbName.setSelected(true);

			TextView txtRoomType = (TextView) mView.findViewById(R.id.roomtypeLabel);
			txtRoomType.setText("Pickup location: "+ModelBookingHistory.getPickup_location());

			TextView pricetxt = (TextView) mView.findViewById(R.id.pricetxt);
			TextView priceLabel = (TextView) mView.findViewById(R.id.priceLabel);

			pricetxt.setText("Booking date");
			priceLabel.setText(ModelBookingHistory.getBooking_date());



			TextView checkintxt = (TextView) mView.findViewById(R.id.checkintxt);
			TextView checkinLabel = (TextView) mView.findViewById(R.id.checkinLabel);

			checkintxt.setText("Pickup_date");
			checkinLabel.setText(ModelBookingHistory.getPickup_date());

			TextView checkouttxt = (TextView) mView.findViewById(R.id.checkouttxt);
			TextView checkoutLabel = (TextView) mView.findViewById(R.id.checkoutLabel);

			checkouttxt.setText("Dropoff date");
			checkoutLabel.setText(ModelBookingHistory.getDropoff_date());

			// This copy of the loop index is what the click listener captures, so each row knows
			// its own position.
			int pot = i;

			LinearLayout main_activity_app_layer = (LinearLayout) mView
					.findViewById(R.id.main_activity_app_layer);
			main_activity_app_layer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					v.setSelected(true);
					
					// Cancels any pull-to-refresh that is still running before the detail request
					// shows the HUD.
					clear();
					int pots = pot;
					JSONObject object;
					try {

						// Reads the entry again from the current cache at tap time, instead of
						// using the model built when the row was drawn.
						object = globalvariable.ListHistoryBooking_Cars.getJSONObject(pots);
						Cars_ModelBookingHistory modelBook = new Cars_ModelBookingHistory(
								object);
						String BooKingNo = modelBook.getBooking_no();
						String pinCode = modelBook.getPin_code();
						Hotel_Debug.out("booking_no    " + BooKingNo +"  "+ pinCode);
						loadDetailsBooking(BooKingNo, pinCode);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}

			});

		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Starts Cars_Detail_Booking from doInBackground, then waits one second on a new thread before
	 * dismissing the HUD.
	 */
	private class ToResultViewDetail extends AsyncTask<Void, Void, Void> {
		Intent intent;

		@Override
		protected void onPreExecute() {
			intent = new Intent(getActivity(),
					Cars_Detail_Booking.class);

		}

		@Override
		protected Void doInBackground(Void... params) {
			startActivity(intent);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			new Thread(new Runnable() {

				public void run() {

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

					}
					mProgressHUD.dismiss();
				}
			}).start();

		}
	}

	/**
	 * The scroll callbacks exist only to satisfy AbsListView.OnScrollListener and do nothing.
	 */
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}

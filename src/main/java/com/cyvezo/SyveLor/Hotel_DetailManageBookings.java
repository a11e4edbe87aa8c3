/*
 * Lists the signed-in account's booking history and opens the details of a tapped booking.
 * onCreateView takes the account id from the stored "PROFILES_DATA" profile. It then either draws
 * the list already cached in Hotel_Global.ListHistoryBooking or, when that cache is null, shows a
 * progress HUD and requests the list through GetBookingByAccountId. The result arrives in
 * GetBookingByAccountIdFinish, which updates the shared cache and redraws, and a pull-to-refresh
 * gesture repeats the request. Tapping a row requests that booking by id and pin code, and
 * GetDetailBookingByPincodeFinish passes the first result to Hotel_DetailsBookingHistory through
 * static fields before starting it.
 */
package com.cyvezo.SyveLor;

import APIConnect.DelegateGetBookingByAccountId;
import APIConnect.GetBookingByAccountId;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.Options;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class Hotel_DetailManageBookings extends Fragment implements
DelegateGetBookingByAccountId,DialogInterface.OnCancelListener,AbsListView.OnScrollListener,GoogleMap.OnInfoWindowClickListener{

	

	/**
	 * Created by hudLoad; both finish callbacks can dismiss it, so hudLoad must have run before
	 * either callback reaches those dismiss calls.
	 */
	private ProgressHUD mProgressHUD;
	
	private Hotel_ModelProfiles profilesModel;
	private View rootView;
	
	// Global Variable
	private Hotel_Global globalvariable ;
	private LayoutInflater inflaterView;
	private LinearLayout linear_listview1;
	
	private PullToRefreshLayout mPullToRefreshLayout;
	private Hotel_Item_ListHotel_list_booking adpt = null;
	
	/**
	 * True while the HUD, not the pull-to-refresh header, stands for the pending list request;
	 * GetBookingByAccountIdFinish uses it to choose which of the two to close and then resets it.
	 */
	private Boolean loadFirst = false;
	/**
	 * Records whether the last refreshListView call found at least one cached booking.
	 */
	private Boolean HaveData = false;
	/**
	 * Guards refreshListView so booking rows are drawn once per time this is set true; it must be
	 * set true again before a redraw, as GetBookingByAccountIdFinish does after clearing the
	 * container.
	 */
	private Boolean setviewdata = true;
	
	/********************* API CLASS ***************************/
	private GetBookingByAccountId apibookHistory;
	
	/********************* PREFERENCE *************************/
	Hotel_Preference prefs;
	
	public View onCreateView(final LayoutInflater inflaterView,final ViewGroup root, Bundle savedInstanceState) {
		
		Log.d("tracer", "1");
		// The fragment registers itself as the delegate, so both list and detail results come back
		// to the Finish methods below.
		apibookHistory = new GetBookingByAccountId(this);
		this.inflaterView = inflaterView;
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();
		
		// The account id for every list request comes from this stored profile, which is read once
		// per view creation.
		JSONObject obj = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
		profilesModel = new Hotel_ModelProfiles(obj);
		
		rootView = this.inflaterView.inflate(R.layout.detail_manage_bookings_view, null);
		
		linear_listview1 = (LinearLayout) rootView.findViewById(R.id.linear_listview1);
		
		
		// A null cache means no list has been stored yet; an existing cache, even an empty array,
		// is drawn at once without a request.
		if (globalvariable.ListHistoryBooking == null) {
			HaveData=false;
			loadFirst = true;
			setviewdata = true;
			hudLoad();
			loadDataListBooking();
		} else {
			setviewdata = true;
			refreshListView();
		}
		View scrollView = rootView.findViewById(R.id.scrollView1);
        ViewGroup viewGroup = (ViewGroup) rootView;
        
		// The layout is inserted into the root view group with scrollView1 as the only pullable
		// child; starting a pull clears loadFirst, so its result ends the refresh header instead
		// of dismissing a HUD.
		mPullToRefreshLayout = new PullToRefreshLayout(viewGroup.getContext());
		// We can now setup the PullToRefreshLayout
		ActionBarPullToRefresh.from(getActivity())
		.insertLayoutInto(viewGroup)
		.theseChildrenArePullable(scrollView)
		.options(
				Options.create()
				.refreshingText(getString(R.string.Loading))
				.pullText(getString(R.string.pull_to_refresh_pull_label))
				.releaseText(getString(R.string.pull_to_refresh_refreshing_label))
				.titleTextColor(R.color.team_blue)
				.progressBarColor(R.color.cars_prie_color)
				.headerBackgroundColor(R.color.white)
				.progressBarStyle(0)
				.build())
				.listener(new OnRefreshListener() {
					@Override
					public void onRefreshStarted(View view) {
						loadFirst = false;
						loadDataListBooking();
					}
				}).setup(mPullToRefreshLayout);


		


		
		return rootView;
	}
	
	public void loadDataListBooking(){

		// Both branches send the same request with the profile's account id and an empty third
		// argument, so the cache state does not change what is sent.
		if (globalvariable.ListHistoryBooking == null) {
			String idAccount = profilesModel.getIdAccount();
			apibookHistory.ListBookingHistory(getActivity(), idAccount, "");
		}else{
			String idAccount = profilesModel.getIdAccount();
			apibookHistory.ListBookingHistory(getActivity(), idAccount, "");
		}


	}
	
	public void hudLoad(){
		// loadFirst is set on every call, so the next list result closes this HUD rather than the
		// refresh header.
		loadFirst = true;
		mProgressHUD = ProgressHUD.show(getActivity(), getString(R.string.Please_Wait), true, false, this);	
    }
	
	public void onDestroy()
	{
	    super.onDestroy();
	    Hotel_Debug.out("CLEAR REFREH");
	    clear();
	}
	
	private void clear() {
		// Only an active pull-to-refresh has its request cancelled here. Row taps also call this,
		// which stops a running refresh before the detail request starts.
		if(mPullToRefreshLayout.isRefreshing()){
			apibookHistory.cancelListBookingLoad(getActivity());
			mPullToRefreshLayout.setRefreshComplete();
		}
	}
	
	@Override
	public void onCancel(DialogInterface arg0) {
		
	}
	
	private void refreshListView()
	{
		// Example: a cached array of 4 draws 4 rows when setviewdata is true and nothing when it
		// is false; a null or empty cache adds the "No Booking History" row on every call, with no
		// guard.
		if (globalvariable.ListHistoryBooking != null && globalvariable.ListHistoryBooking.length() > 0) {
			HaveData = true;
			if(setviewdata){
				setviewdata = false;
				Setdata_view();
			}
		} else{
			Setdata_viewfalse();	
			HaveData = false;
		}
		
	}
	@SuppressWarnings("deprecation")
	private void Setdata_viewfalse() {
		
		LayoutInflater inflaterView = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Adds exactly one row per call and does not clear the container first.
		View rowView = inflaterView.inflate(R.layout.hotel_rowtextcenter, null);
		linear_listview1.addView(rowView);
		TextView textDesc = (TextView) rowView.findViewById(R.id.textDesc);
		textDesc.setText("No Booking History");
		
	}
	
	private void Setdata_view() {
		
		// Each row reads the cache by index when drawn and again when tapped, so a tap uses
		// whatever booking sits at that index in the cache at that moment.
		for (int i=0; i<globalvariable.ListHistoryBooking.length(); i++) {
			
			LayoutInflater inflaterView = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflaterView.inflate(R.layout.hotel_list_item, null);
			// The row is added before its data is parsed, so a JSONException on this index still
			// leaves a row, filled from a model built with null.
			linear_listview1.addView(rowView);
			
			JSONObject datahotel = null;
			try {
				datahotel = globalvariable.ListHistoryBooking.getJSONObject(i);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Hotel_ModelBookingHistory modelBookingHistory = new Hotel_ModelBookingHistory(datahotel);

			TextView bookingnumbertxt = (TextView) rowView.findViewById(R.id.bookingnumbertxt);
			TextView bookingidLabel = (TextView) rowView.findViewById(R.id.bookingidLabel);
			bookingnumbertxt.setText(getActivity().getString(R.string.Booking_ID) + " : ");
    		bookingidLabel.setText(modelBookingHistory.getBookingID());
			
    		ImageView thumpImage = (ImageView) rowView.findViewById(R.id.thumpImage);
			String urlThumpImage = modelBookingHistory.getPathThumpImage();
			// Glide loads the thumbnail asynchronously, showing the launcher icon until the image
			// arrives.
			Glide.with(getActivity())
			.load(urlThumpImage)
			.centerCrop()
			.placeholder(R.mipmap.ic_launcher)
			.into(thumpImage);
			
			
    		TextView nameHotelLabel = (TextView) rowView.findViewById(R.id.nameHotelLabel);
    		// Single line with a marquee; setSelected(true) is needed because TextView only
    		// animates a marquee while the view is selected.
    		nameHotelLabel.setText(modelBookingHistory.getNameHotel());nameHotelLabel.setSingleLine(); nameHotelLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE); nameHotelLabel.setHorizontallyScrolling(true); nameHotelLabel.setSelected(true); 
    		
    		
    		TextView roomtypeLabel = (TextView) rowView.findViewById(R.id.roomtypeLabel);
    		roomtypeLabel.setText(modelBookingHistory.getFullRoomnameAndAmount());
    		
    		TextView pricetxt = (TextView) rowView.findViewById(R.id.pricetxt);
    		pricetxt.setText(R.string.Price);

    		TextView priceLabel = (TextView) rowView.findViewById(R.id.priceLabel);
    		priceLabel.setText(modelBookingHistory.getTotalPriceFormat());
    		
    		TextView checkintxt = (TextView) rowView.findViewById(R.id.checkintxt);
    		checkintxt.setText(R.string.Check_in);

    		TextView checkinLabel = (TextView) rowView.findViewById(R.id.checkinLabel);
    		checkinLabel.setText(modelBookingHistory.getDateCheckinDisplay());
    		
    		TextView amountroomtxt = (TextView) rowView.findViewById(R.id.amountroomtxt);
    		amountroomtxt.setText(R.string.Night);

    		TextView amountroomLabel = (TextView) rowView.findViewById(R.id.amountroomLabel);
    		// The int is converted to text because passing it straight to setText would treat it
    		// as a string resource id.
    		amountroomLabel.setText(Integer.toString(modelBookingHistory.getDiffday()));
    		
    		TextView checkouttxt = (TextView) rowView.findViewById(R.id.checkouttxt);
    		checkouttxt.setText(R.string.Check_out);

    		TextView checkoutLabel = (TextView) rowView.findViewById(R.id.checkoutLabel);
    		checkoutLabel.setText(modelBookingHistory.getDateCheckoutDisplay());
    		
    		TextView statustxt = (TextView) rowView.findViewById(R.id.statustxt);
    		statustxt.setText(R.string.Status);

    		TextView statusLabel = (TextView) rowView.findViewById(R.id.statusLabel);
    		statusLabel.setText(modelBookingHistory.getStatusBooking());
        	
			// Copied to a final local so the anonymous click listener can capture it.
			final int position = i;
			LinearLayout thumbView = (LinearLayout) rowView.findViewById(R.id.main_activity_app_layer);
    		thumbView.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View PositionView) {
    				PositionView.setSelected(true); 
    				clear();
    				JSONObject datahotel = null;
    				try {
    					datahotel = globalvariable.ListHistoryBooking.getJSONObject(position);
    				
    					Hotel_ModelBookingHistory bookingHistory = new Hotel_ModelBookingHistory(datahotel);
    					String bookId = bookingHistory.getBookingID();
						String pincode = bookingHistory.getpin_codeID();
						
						loadDetailsBooking(bookId,pincode);

    				} catch (JSONException e) {
    					e.printStackTrace();
    				}

					
    			}
    		});
    		
		}
	}
	

	
	/**
	 * Shows the HUD first so GetDetailBookingByPincodeFinish has a HUD to dismiss; the booking id
	 * and pin code are passed exactly as read from the tapped row.
	 */
	private void loadDetailsBooking(String bookId,String pincode) {

		hudLoad();
		apibookHistory.ImportBookingWithPinID(getActivity(),bookId, pincode);

		
	}
	
	/**
	 * Non-cancelable dialog whose single button only closes it; the detail callback uses it to
	 * report an error message.
	 */
	public void popup(final String Title, final String message,final int showMsg, final String strOK) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setCancelable(false);


				builder.setTitle(Title);

				builder.setMessage(message);

				builder.setPositiveButton(strOK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {


					}
				});
				builder.show();

	}
	/**
	 * The result kind is read from the static Cars_Setting_Filter.checkHotel_or_Cars rather than
	 * from the map, and only the "Error" branch reads the map. The HUD is dismissed only when that
	 * field equals one of the three strings checked.
	 */
	@Override
	public void GetDetailBookingByPincodeFinish(HashMap<String, Object> ruselt) {

		JSONArray datahotel;
		if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Error")) {

			mProgressHUD.dismiss();
			popup(null, (String) ruselt.get("Error"), 0,getString(R.string.Done));


		} else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Hotel")) {

			// Only element 0 of the static hotel array is passed on; an empty array makes
			// getJSONObject throw, the trace is printed, and the details activity still starts.
			datahotel = Cars_Setting_Filter.GetDetailBookingByPincodeHOTEL;

			try {
				Hotel_FileConfix_GetHotelsAvailable.dataresultResultHistoryBookingDetails = datahotel.getJSONObject(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Hotel_DetailsBookingHistory receives its data through these static fields, so both
			// are set before startActivity; the Payment extra is false for this entry point.
			Hotel_FileConfix_GetHotelsAvailable.checkintent_Hotel_DetailsBookingHistory = true;
			Intent I = new Intent(getActivity(), Hotel_DetailsBookingHistory.class);
			I.putExtra("Payment", false);
			startActivity(I);
			mProgressHUD.dismiss();



		} else if (Cars_Setting_Filter.checkHotel_or_Cars.equals("Cars")) {

			mProgressHUD.dismiss();
		}

	}
	@Override
	public void GetBookingByAccountIdFinish(HashMap<String, Object> ruselt) {
		Boolean status = (Boolean) ruselt.get("Status");
		
		// loadFirst tells which indicator this request used: the HUD from onCreateView, or the
		// refresh header from a pull.
		if(loadFirst){
			loadFirst = false;
			try {
				// Any exception thrown while dismissing is ignored, so the list update below still
				// runs.
				mProgressHUD.dismiss();
			} catch (Exception e) {
			}
		}else{
			mPullToRefreshLayout.setRefreshComplete();
		}
		
		JSONArray datahotel = null;
		// A false status leaves datahotel null even if the map also carries data.
		if (status) {
			datahotel =  (JSONArray) ruselt.get("Datahotel");
		}

		// With both lists present, the cache is replaced and redrawn only when the fetched list
		// differs from it. Example: 3 cached and 3 fetched, one with a changed status, redraws;
		// the same 3 again do not. If the fetch gives null, or nothing was cached, the cache takes
		// the fetched value as is. A null value then shows the no-history row.
		if (datahotel != null && globalvariable.ListHistoryBooking != null) {
			// The comparison is on serialized text, so the same bookings in a different order also
			// count as a change.
			if(!datahotel.toString().equals(globalvariable.ListHistoryBooking.toString())){
				setviewdata = true;
				Log.d("check load data2", ""+datahotel);
				globalvariable.ListHistoryBooking = datahotel;
				// The container is cleared because refreshListView only appends rows.
				linear_listview1.removeAllViews();
				refreshListView();
			}
		}else{
			globalvariable.ListHistoryBooking = datahotel;
			refreshListView();
		}

	}
	/**
	 * The listener interfaces this class declares are met here without taking any action.
	 */
	@Override
	public void onInfoWindowClick(Marker arg0) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	

}

/*
 * Shows the "useful information" groups of the hotel currently stored as SelectedHotel in the
 * shared Hotel_Global instance. onCreateView inflates the container layout, wraps that hotel's
 * JSON in Hotel_ModelHotel and then calls Setdata_view. Setdata_view reads the "hotelUseful"
 * object under the fixed keys "1", "2", "3", "8" and "11", in that order. Each group with a
 * non-empty "usefulDetail" array becomes a titled section with one text row per entry, and one
 * placeholder row is added when none of those keys yields a section. The dialog, scroll and
 * map-marker listener methods have empty bodies, and popup shows a one-button message dialog.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CutPasteId")
public class Hotel_DetailHotelhotelUseful extends Fragment implements DialogInterface.OnCancelListener,AbsListView.OnScrollListener,GoogleMap.OnInfoWindowClickListener{
	private Hotel_ModelHotel modelHotel;
	private View rootView;
	/**
	 * Holds the most recently inflated section view; each group block overwrites it after the
	 * previous section has already been added to the container.
	 */
	private View rowDescriptionroomAmenities = null;
	/**
	 * Holds the most recently inflated detail row; it is only used inside the loops that fill a
	 * section.
	 */
	private View viwe_text = null;
	private LayoutInflater factory = null;
	private JSONObject currentHotel;
	/**
	 * Starts true and is set false by the first group that completes a section; Setdata_view reads
	 * it at the end to decide whether to add the placeholder row.
	 */
	boolean check_no_data = true;
	private ActionBar actionBar;
	
	// Global Variable
	private Hotel_Global globalvariable ;
	private LayoutInflater inflaterView;
	private LinearLayout linear_listview1;
	
	public View onCreateView(final LayoutInflater inflaterView, final ViewGroup container, Bundle savedInstanceState) {
		this.inflaterView = inflaterView;
		globalvariable = Hotel_Global.getInstance();
		// Inflated with no parent, so the root's layout parameters are not resolved against the
		// fragment container.
		rootView = this.inflaterView.inflate(R.layout.detail_manage_bookings_view, null);
		
		this.linear_listview1 = (LinearLayout) rootView.findViewById(R.id.linear_listview1);
		// Setdata_view inflates every section and row through this inflater, so it and the
		// container must be set before the call below.
		factory = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The model is built from whatever hotel the global holds at this moment; a later change
		// to SelectedHotel does not redraw this view.
		currentHotel = globalvariable.SelectedHotel;
		modelHotel = new Hotel_ModelHotel(currentHotel);
        
		Setdata_view();	

		
		return rootView;
	}
	
	public void onDestroy()
	{
	    super.onDestroy();
	    
	    
	}
	
	@Override
	public void onCancel(DialogInterface arg0) {
		
	}

	/**
	 * Repeats one block for each of five group keys. Every block has its own try, so a missing
	 * key, a missing or non-array "usefulDetail" or a missing "usefulGroup" skips only that group
	 * after printing the stack trace, and the later groups still run. Example: with "1" holding
	 * two details and "3" an empty array, one section with two rows is added and no placeholder.
	 */
	@SuppressWarnings("deprecation")
	private void Setdata_view() {
		JSONArray jsonArraye1;
		try {
			// Both the array and the title are read before anything is inflated, so a group
			// lacking either adds nothing to the view.
			jsonArraye1 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("1").getJSONArray("usefulDetail");
			String usefulGroupe1 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("1").getString("usefulGroup");
			
			// An empty array adds no section, even when a title is present, and leaves
			// check_no_data unchanged.
			if (jsonArraye1.length()>0){
					rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
					// Detail rows go into this inner layout of the section, not into
					// linear_listview1, so they appear under the section's title.
					LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
					TextView textview = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);

					textview.setText(usefulGroupe1);
					// The section is attached before its rows are filled; if getString throws
					// partway through the loop, the section keeps the rows added so far and the
					// flag below is not set.
					linear_listview1.addView(rowDescriptionroomAmenities);

					// One detail row per array entry, in array order.
					for (int j = 0; j < jsonArraye1.length(); j++) {
						viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);
						textview = (TextView) viwe_text.findViewById(R.id.detailLabel);
						textview.setText(jsonArraye1.getString(j));	
						layout_text.addView(viwe_text);
					}
				check_no_data = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonArraye2;
		try {
			jsonArraye2 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("2").getJSONArray("usefulDetail");
			String usefulGroupe1 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("2").getString("usefulGroup");
			
			if (jsonArraye2.length()>0){
					rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
					LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
					TextView textview = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);

					textview.setText(usefulGroupe1);
					linear_listview1.addView(rowDescriptionroomAmenities);

					for (int j = 0; j < jsonArraye2.length(); j++) {
						viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);
						textview = (TextView) viwe_text.findViewById(R.id.detailLabel);
						textview.setText(jsonArraye2.getString(j));	
						layout_text.addView(viwe_text);
					}
				check_no_data = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonArraye3;
		try {
			jsonArraye3 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("3").getJSONArray("usefulDetail");
			String usefulGroupe1 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("3").getString("usefulGroup");
			
			if (jsonArraye3.length()>0){
					rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
					LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
					TextView textview = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);

					textview.setText(usefulGroupe1);
					linear_listview1.addView(rowDescriptionroomAmenities);

					for (int j = 0; j < jsonArraye3.length(); j++) {
						viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);
						textview = (TextView) viwe_text.findViewById(R.id.detailLabel);
						textview.setText(jsonArraye3.getString(j));	
						layout_text.addView(viwe_text);
					}
				check_no_data = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonArraye8;
		try {
			jsonArraye8 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("8").getJSONArray("usefulDetail");
			String usefulGroupe1 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("8").getString("usefulGroup");
			
			if (jsonArraye8.length()>0){
					rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
					LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
					TextView textview = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);

					textview.setText(usefulGroupe1);
					linear_listview1.addView(rowDescriptionroomAmenities);

					for (int j = 0; j < jsonArraye8.length(); j++) {
						viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);
						textview = (TextView) viwe_text.findViewById(R.id.detailLabel);
						textview.setText(jsonArraye8.getString(j));	
						layout_text.addView(viwe_text);
					}
				check_no_data = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray jsonArraye11;
		try {
			jsonArraye11 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("11").getJSONArray("usefulDetail");
			String usefulGroupe1 = modelHotel.obj.getJSONObject("hotelUseful").getJSONObject("11").getString("usefulGroup");
			
			if (jsonArraye11.length()>0){
					rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
					LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
					TextView textview = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);

					textview.setText(usefulGroupe1);
					linear_listview1.addView(rowDescriptionroomAmenities);

					for (int j = 0; j < jsonArraye11.length(); j++) {
						viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);
						textview = (TextView) viwe_text.findViewById(R.id.detailLabel);
						textview.setText(jsonArraye11.getString(j));	
						layout_text.addView(viwe_text);
					}
				check_no_data = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// True only when none of the five groups completed a section, whether their arrays were
		// empty or their reads threw.
		if (check_no_data){
			rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_roomamenities_nodata, null);
			linear_listview1.addView(rowDescriptionroomAmenities);
		}
	}
	
	/**
	 * Builds a dialog that back presses and outside touches cannot dismiss; it closes only through
	 * its single button, whose listener adds nothing to the default dismissal.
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

/*
 * Fragment that lists the selected hotel's facilities, taken from Hotel_Global.SelectedHotel.
 * onCreateView inflates the container, wraps the hotel JSON in a Hotel_ModelHotel and calls
 * Setdata_view. Setdata_view adds a titled section with one text row for each entry of
 * "hotelFacilities", or a no-data row when that array is empty. The dialog, scroll and map
 * info-window listener methods have empty bodies, and popup shows an alert with a single button.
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
public class Hotel_DetailHotelFacilities extends Fragment implements
		DialogInterface.OnCancelListener, AbsListView.OnScrollListener, GoogleMap.OnInfoWindowClickListener
{
	private Hotel_Global globalvariable;

	private Hotel_ModelHotel modelHotel;

	private JSONObject currentHotel;
	private LinearLayout linear_listview1;
	private View rowDescriptionroomAmenities = null;
	private View viwe_text = null;
	private LayoutInflater factory = null;
	private ActionBar actionBar;
	private LayoutInflater inflaterView;
	private View rootView;

	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		inflaterView = inflater;
		globalvariable = Hotel_Global.getInstance();
		// Inflated with a null parent, so the layout params on the XML root are not applied.
		rootView = inflaterView.inflate(R.layout.detail_manage_bookings_view, null);
		linear_listview1 = (LinearLayout) rootView.findViewById(R.id.linear_listview1);
		factory = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		currentHotel = globalvariable.SelectedHotel;
		modelHotel = new Hotel_ModelHotel(currentHotel);
		Setdata_view();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

	}


	private void Setdata_view() {
		try {
			// A missing "hotelFacilities" key throws JSONException, which is caught below, so
			// nothing is added and the container stays empty.
			JSONArray facilities = modelHotel.obj.getJSONArray("hotelFacilities");
			if (facilities.length() > 0) {
				rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
				LinearLayout layout_text = (LinearLayout)rowDescriptionroomAmenities.findViewById(R.id.layout_text);
				TextView descriptionTitle = (TextView) rowDescriptionroomAmenities
						.findViewById(R.id.descriptionTitle);
				descriptionTitle.setText(getString(R.string.Hotel_Facilities));
				linear_listview1.addView(rowDescriptionroomAmenities);

				for (int i = 0; i < facilities.length(); i++) {
					viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);
					TextView detailLabel = (TextView) viwe_text.findViewById(R.id.detailLabel);
					detailLabel.setText(facilities.getString(i));
					// Each row goes into the section's inner layout_text, which is already
					// attached to linear_listview1, so the rows appear under the title.
					layout_text.addView(viwe_text);

				}

			}else {
				// An empty array shows the no-data layout in place of the titled section.
				rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_roomamenities_nodata, null);
				linear_listview1.addView(rowDescriptionroomAmenities);


			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The msg argument becomes the dialog's title and title becomes its message. The button only
	 * closes the dialog, and since cancelable is false the back key cannot dismiss it.
	 */
	public void popup(String msg,String title ,int index , String okLabel) {

		AlertDialog.Builder builders = new AlertDialog.Builder(getActivity());
		builders.setCancelable(false);
		builders.setTitle(msg);
		builders.setMessage(title);

		builders.setPositiveButton(okLabel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builders.show();

	}
	@Override
	public void onCancel(DialogInterface dialog) {

	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

	}

	@Override
	public void onInfoWindowClick(Marker marker)
	{
	}

}

/*
 * Shows the room amenities of the hotel held in Hotel_Global.SelectedHotel: onCreateView inflates
 * the page, wraps the hotel JSON in Hotel_ModelHotel and calls Setdata_view. Setdata_view reads
 * the "roomAmenities" array from the model's obj and adds to linear_listview1 either a titled
 * section with one text row per amenity or a no-data row. popup gives callers a simple
 * non-cancelable alert with one button.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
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
public class Hotel_Detail_Room_HotelFacilities extends Fragment implements DialogInterface.OnCancelListener, AbsListView.OnScrollListener, GoogleMap.OnInfoWindowClickListener {

	private Hotel_Global globalvariable;
    private LayoutInflater inflaterView;

	private View rootView;
    /**
     * Section view for the amenities, set to whichever layout Setdata_view chooses.
     */
    private View rowDescriptionroomAmenities = null;
    /**
     * Reused for each amenity row; after Setdata_view it refers to the last row added.
     */
    private View viwe_text = null;
    private LinearLayout linear_listview1;

    private Hotel_ModelHotel modelHotel;
    private ActionBar actionBar;


	
	private JSONObject currentHotel;
    private LayoutInflater factory = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        this.inflaterView=inflater;
		globalvariable = Hotel_Global.getInstance();
		rootView = this.inflaterView.inflate(R.layout.detail_manage_bookings_view, null);
        linear_listview1 = (LinearLayout) rootView.findViewById(R.id.linear_listview1);
        factory = (LayoutInflater)  getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

		currentHotel = globalvariable.SelectedHotel;
        modelHotel = new Hotel_ModelHotel(currentHotel);

        Setdata_view();

		return rootView;

	}

    /**
     * Runs once from onCreateView; calling it again would add a second section beneath the first,
     * since linear_listview1 is never cleared.
     */
    private void Setdata_view() {

        JSONArray jsonarray = null;
        try {

            // A missing or non-array "roomAmenities" throws here and goes straight to the catch,
            // so neither the section nor the no-data row is added and the list stays empty.
            jsonarray = modelHotel.obj.getJSONArray("roomAmenities");

            if (jsonarray.length() > 0) {
                rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities, null);
                LinearLayout layout_text = (LinearLayout) rowDescriptionroomAmenities.findViewById(R.id.layout_text);
                TextView descriptionTitle1 = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);
                descriptionTitle1.setText("Room Amenities");



                // add row description
                linear_listview1.addView(rowDescriptionroomAmenities);

                // Each entry becomes its own text row inside the section's layout_text, e.g.
                // ["Wi-Fi","TV"] gives two rows in array order; the section is already attached,
                // so if getString throws partway, rows added before it stay visible.
                for (int i = 0; i < jsonarray.length(); i++) {
                    viwe_text = factory.inflate(R.layout.hotel_row_hotel_text, null);

                    String s = jsonarray.getString(i);

                    TextView detailLabel_title = (TextView) viwe_text.findViewById(R.id.detailLabel);
                    detailLabel_title.setText(s);

                    // add row description
                    layout_text.addView(viwe_text);

                }

            } else {
                // An empty array shows the dedicated no-data layout instead of an empty titled
                // section.
                rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_roomamenities_nodata, null);
                linear_listview1.addView(rowDescriptionroomAmenities);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    @Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onStart() {


		
		super.onStart();
	}
	
	/**
	 * setCancelable(false) keeps the back key and outside touches from closing the dialog, so only
	 * the button closes it, through the dialog's default dismiss on button click.
	 */
	public void popup (String title, String message, int ShowImage, String btntext) {
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btntext, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int t) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

}

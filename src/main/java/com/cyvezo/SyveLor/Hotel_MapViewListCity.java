/*
 * Shows one map marker per city from a JSON payload passed in the launching Intent, and turns a
 * tap on a marker's info window into a chosen destination. onCreate parses the "Data" extra into
 * Data, then initilizeMap gets the map from the fragment and, when one exists, createMarker and
 * makerAdd place the markers and record each marker's city object in markerData. Tapping an info
 * window makes that object the global selected location, saves it under the recent-destinations
 * key, sends an "UpdateSearch" local broadcast, and opens Hotel_CateriaView while this screen
 * finishes.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_MapViewListCity extends FragmentActivity implements
GoogleMap.OnInfoWindowClickListener,GoogleMap.OnMarkerClickListener {
	private GoogleMap map;
	JSONObject Data;
	ProgressDialog pDialog;
	Hotel_Preference prefs;
	Hotel_Global globalvariable;
	List<Object> listData;
	/**
	 * Keys are the Marker instances returned by addMarker, so the info-window listener can look up
	 * the exact city object behind a tapped marker.
	 */
	HashMap<Marker, Object> markerData = new HashMap<Marker, Object>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_maplistcity);
		actionbarInit();
		prefs = new Hotel_Preference();
		globalvariable = Hotel_Global.getInstance();

		// If the "Data" string is not valid JSON, the exception is only logged and Data stays
		// null, which createMarker then reports as "No Location".
		try {
			Bundle extras = getIntent().getExtras();
			String dataShow = extras.getString("Data");
			Data = new JSONObject(dataShow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Anything thrown while building the map or markers is only logged, so the screen still
		// opens with whatever markers were added before the failure.
		try {
			initilizeMap();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	private void initilizeMap() {
		// onCreate and onResume both call this; once map is set, later calls skip everything, so
		// markers and listeners are set up only once.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (map != null) {
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setZoomControlsEnabled(true);
				createMarker();
			}


			// check if map is created successfully or not
			if (map == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
				.show();
			}

		}
	}

	private void createMarker() {
		if (Data == null) {
			Toast.makeText(getApplicationContext(), "No Location",
					Toast.LENGTH_SHORT).show();
		} else {

			makerAdd();

		}



	}

	/**
	 * If "city" is missing, arrayCity stays null and the length call below throws, which the catch
	 * in onCreate logs, leaving the map empty.
	 */
	private void makerAdd() {
		JSONArray arrayCity = null;
		try {
			arrayCity = Data.getJSONArray("city");
			
		} catch (JSONException e1) {
			e1.printStackTrace();
			
		}
		int sumarray = arrayCity.length();
	
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (int i = 0; i < sumarray ;i++) {

			JSONObject txt = null;
			try {
				txt = arrayCity.getJSONObject(i);
			
			} catch (JSONException e) {
				e.printStackTrace();
			
			}
			String totalHotel = null;
			try {
				totalHotel = txt.getString("total_hotels");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A missing or unparsable latitude or longitude leaves 0.0, so that marker is placed
			// at 0 on that axis instead of being skipped.
			Double latitude = 0.0;
			try {

				latitude = Double
						.parseDouble(txt
								.getString("latitude"));
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			Double longitude = 0.0;
			try {
				longitude = Double
						.parseDouble(txt
								.getString("longitude"));
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}


			String display_name = null;
			try {
				display_name = txt.getString("display_name");
			} catch (JSONException e) {
				e.printStackTrace();
			}


			LatLng latLngHotel = new LatLng(latitude,longitude);
			// Every city widens the bounds, including one that fell back to a 0.0 coordinate.
			builder.include(latLngHotel);
			Marker marker = null;
			try{
			// The snippet is added only when total_hotels holds a real value; "null", "" and
			// "<null>" count as absent. For example, "12" gives the snippet "12 Hotel(s)".
			if(totalHotel != null && !totalHotel.equals("null") && !totalHotel.equals("") && !totalHotel.equals("<null>")){
				marker = map.addMarker(new MarkerOptions()
				.position(latLngHotel)
				.title(display_name)
				.snippet(totalHotel+" Hotel(s)")
				.icon(BitmapDescriptorFactory.defaultMarker(210)));
				markerData.put(marker, txt);
			}else{
				marker = map.addMarker(new MarkerOptions()
				.position(latLngHotel)
				.title(display_name)
				.icon(BitmapDescriptorFactory.defaultMarker(210)));
				markerData.put(marker, txt);
				}
			}catch(Throwable t){
				t.printStackTrace();
			}


		}
		// LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so an
		// empty city array ends here and is caught in onCreate.
		final LatLngBounds bounds = builder.build();

		// newLatLngBounds needs the map view's size, so the fit waits until the map has loaded; 15
		// is the padding in pixels around the bounds.
		map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

			@Override
			public void onMapLoaded() {
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
			}
		});

		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				JSONObject selected =  (JSONObject) markerData.get(marker);
				Hotel_Debug.out(selected);
				globalvariable.SearchByLocation = false;
				globalvariable.SelectedLocation = selected;
				// The current list stored under "RECENT_DESTINATIONS" is read first and passed,
				// together with the selection, back to saveRecentData under the same key.
				JSONArray tmpSearch = prefs.loadDataJSONArrayList(getApplicationContext(), "RECENT_DESTINATIONS");
				prefs.saveRecentData(getApplicationContext(), tmpSearch, selected, "RECENT_DESTINATIONS");

				Intent searchInteng = new Intent("UpdateSearch");
	    		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(searchInteng);
				Intent intent_welcome2 = new Intent(Hotel_MapViewListCity.this, Hotel_CateriaView.class);
				// CLEAR_TOP brings an existing Hotel_CateriaView to the front and closes the
				// activities above it, and finishing here also removes this screen.
				intent_welcome2.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP
						);
				startActivity(intent_welcome2);
				Hotel_MapViewListCity.this.finish();
			}});



	}

	@Override
	protected void onResume() {
		super.onResume();
		initilizeMap();
	}

	private void actionbarInit(){

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setTitle(getString(R.string.Please_Select_Destinations));
		getActionBar().setIcon(R.drawable.hotels_icon_app_512);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);

	}


	@Override
	public boolean onMarkerClick(Marker marker) {


		return false;
	}





	@Override
	public void onInfoWindowClick(Marker marker) {
		Hotel_Debug.out("tttttt");
	}
}

package com.cyvezo.SyveLor;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one hotel pin from the intent extras "lat", "lng" and "Name", and offers directions from
 * the device position. Whenever onLocationChanged is called, it recenters the map at zoom 15.
 */
public class Hotel_MapNavigation extends FragmentActivity implements LocationListener {
	private GoogleMap map;

	Double lat,lng;
	String NameTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_mapnavigation);
		// A missing extra defaults to 0, so the pin lands at latitude 0, longitude 0 instead of
		// failing.
		lat = getIntent().getDoubleExtra("lat", 0);
		lng = getIntent().getDoubleExtra("lng", 0);
		NameTitle = getIntent().getStringExtra("Name");
		// initilizeMap reads lat, lng and NameTitle, so it must run after they are set above.
		initilizeMap();

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getResources().getString(R.string.Map)+" </font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

		Button BtnDirect = (Button) findViewById(R.id.directionBtn);
		BtnDirect.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try{
					// getMyLocation() returns null until the my-location layer has a fix, and
					// initilizeMap may not have enabled it. The resulting
					// exception lands in the catch and shows the location toast.
					String Direction = "http://maps.google.com/maps?saddr="+map.getMyLocation().getLatitude()+","+map.getMyLocation().getLongitude()+"&daddr="+lat+","+lng;
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
							Uri.parse(Direction));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// This pins the intent to the Google Maps app. If that app is absent,
					// startActivity throws, and the catch shows the same location toast.
					intent.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					startActivity(intent);
				}catch(Exception e){
					Toast.makeText(getApplicationContext(), "Allow access to your location", Toast.LENGTH_SHORT).show();
				}
			}
		});

		Button BtnCurrent = (Button) findViewById(R.id.currentBtn);
		BtnCurrent.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try{
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					// Despite its name, this holds the device position, not the hotel.
					LatLng latLngHotel = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
					builder.include(latLngHotel);
					// Each later animateCamera call interrupts the one still running, so the
					// camera ends on the zoom-17 position.
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngHotel, 15));
					map.animateCamera(CameraUpdateFactory.zoomIn());

					// Zoom out to zoom level 10, animating with a duration of 2 seconds.
					map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
					// Construct a CameraPosition focusing on the current location and animate the camera to that position.
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.target(latLngHotel)      // Sets the center of the map
							.zoom(17)                   // Sets the zoom
							.build();
					map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

				}catch(Exception e){
					Toast.makeText(getApplicationContext(), "Allow access to your location", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Applies the app font to the action bar container found by getActionBarView.
		TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
	}

	public View getActionBarView() {
		Window window = getWindow();
		View v = window.getDecorView();
		// Looks up the framework's "action_bar_container" id by name. getIdentifier returns 0 when
		// the platform has no such id.
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return v.findViewById(resId);
	}

	private void initilizeMap() {
		// The null guard keeps a repeat call from adding a second marker.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapnav)).getMap();

			// check if map is created successfully or not
			if (map != null) {
				map.getUiSettings().setZoomControlsEnabled(false);
				map.getUiSettings().setMyLocationButtonEnabled(false);
				// Without any location permission the my-location layer stays off
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// setMyLocationEnabled needs one of the two location permissions, which is why
					// the check comes first.
					map.setMyLocationEnabled(true);
				}
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				LatLng latLngHotel = new LatLng(lat, lng);
				builder.include(latLngHotel);
				map.addMarker(new MarkerOptions()
				.position(latLngHotel)
				.title(NameTitle)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show)));
				// Same camera sequence as the current-location button, here ending on the hotel at
				// zoom 17.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngHotel, 15));
				map.animateCamera(CameraUpdateFactory.zoomIn());

				// Zoom out to zoom level 10, animating with a duration of 2 seconds.
				map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
				// Construct a CameraPosition focusing on our Hotel and animate the camera to that position.
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(latLngHotel)      // Sets the center of the map to Hotel
						.zoom(17)                   // Sets the zoom
						.build();
				map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

			}else{
				Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onLocationChanged(Location location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// Creating a LatLng object for the current location
		LatLng latLng = new LatLng(latitude, longitude);
		// Showing the current location in Google Map

		map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
		// Zoom in the Google Map
		map.animateCamera(CameraUpdateFactory.zoomTo(15));
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		// The Up arrow just closes this screen and returns to whatever is below it.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}

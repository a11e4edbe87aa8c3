/*
 * Shows the hotel held in Hotel_Global's SelectedHotel on a Google map. onCreate reads that hotel
 * and calls initilizeMap, which sets up the map; createMarker then animates the camera to the
 * hotel, opens a popup card and lets makerAdd place the pin. The showPopup flag links showPopup
 * and closePopup: showPopup builds a card only while the flag is false and sets it true when its
 * 100 ms fade-in ends, and closePopup runs only while the flag is true and clears it when its
 * fade-out ends. Marker taps reuse this pair, closing the card and reopening it 150 ms later. Two
 * buttons open directions in the Maps app or move the camera to the device location.
 */
package com.cyvezo.SyveLor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class Hotel_ResultHotelAvalibleAsMap_Detail2 extends FragmentActivity implements
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        LocationListener {

    /**
     * mainView is the popup container that fades in and out; fillview receives the inflated hotel
     * row and its click handler.
     */
    private LinearLayout mainView,fillview;
    private GoogleMap map;

    private JSONObject currentHotel;
    private Hotel_ModelHotel2 modelHotel;
    private Hotel_Global globalvariable;
    /**
     * Stays true unless makerAdd places the selected pin itself; while it is true, makerAdd adds a
     * fallback pin at the hotel's position.
     */
    private boolean checkLoop_map = true;
    /**
     * Marker whose hotel card is open; closePopup and the next tap on another marker reset its
     * icon to pin_show.
     */
    private  Marker lastOpened = null;
    /**
     * Maps each marker added in makerAdd to the hotel JSON it shows; the click handler uses a
     * missing entry to tell the fallback pin apart.
     */
    private HashMap<Marker,Object> markerData = new HashMap<Marker,Object>();
    /**
     * True only while a popup card is fully shown, after its fade-in has ended and before a
     * fade-out finishes.
     */
    private Boolean showPopup = true;
    private String ceilShowPrice = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is the one LocaleHelper.onAttach returns for "en", so resources for
        // this activity load through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {// ON CREATE
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_resulthotelavlibleasmap_datalist1);

        // Must be false before initilizeMap runs, because createMarker calls showPopup, which
        // builds the card only when this flag is false.
        showPopup = false;

        globalvariable = Hotel_Global.getInstance();
        currentHotel = globalvariable.SelectedHotel;
        // modelHotel wraps the same JSON as currentHotel and supplies the coordinates and name
        // used for the camera, the markers and the directions.
        modelHotel = new Hotel_ModelHotel2(currentHotel);

        fillview  = (LinearLayout) findViewById(R.id.fillview);
        mainView = (LinearLayout) findViewById(R.id.mainView);

        Button closeBtn = (Button) findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Forcing the flag true lets closePopup run even if the button is tapped before
                // the fade-in has finished setting it.
                showPopup = true;
                closePopup();
            }
        });



        initilizeMap();

        Button directionBtn = (Button) findViewById(R.id.directionBtn);
        directionBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                // getMyLocation fails when the location layer is off or has no fix yet, and map is
                // null if initilizeMap could not create it; either error lands in the catch below,
                // which shows the toast.
                String saddr = String.valueOf(map.getMyLocation().getLatitude()) + "," + String.valueOf(map.getMyLocation().getLongitude());
                String daddr = String.valueOf(modelHotel.getLat()) + "," + String.valueOf(modelHotel.getLng());
                // Example: a device at 10.5,20.25 and a hotel at 10.4,20.3 give saddr=10.5,20.25
                // and daddr=10.4,20.3 in the query string.
                String pathUrltoGoogle = "http://maps.google.com/maps?saddr=" + saddr + "&daddr=" + daddr;
                Hotel_Debug.out("pathUrltoGoogle :: " + pathUrltoGoogle);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pathUrltoGoogle));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Naming the Maps app's activity means startActivity throws when that app is
                // absent; the catch then shows the same location toast.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);

                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Allow access to your location", Toast.LENGTH_SHORT).show();
                }
            }

        });

        Button currentBtn = (Button) findViewById(R.id.currentBtn);
        currentBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                double lat = map.getMyLocation().getLatitude();
                double lng = map.getMyLocation().getLongitude();

                final LatLngBounds.Builder builder = new LatLngBounds.Builder();

                LatLng location = new LatLng(lat, lng);
                builder.include(location);

                // Jumps straight to the device position at zoom 15; the animations below start
                // from there, and the last one ends at zoom 17 on the same point.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
                map.animateCamera(CameraUpdateFactory.zoomIn());
                // Zoom out to zoom level 10, animating with a duration of 2
                // seconds.
                map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(location).zoom(17).build();// Zoom in, animating
                // the camera.
                map.animateCamera(CameraUpdateFactory
                        .newCameraPosition(cameraPosition));
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Allow access to your location", Toast.LENGTH_SHORT).show();
                }
            }

        });


        TypefaceUtil.overrideFonts( CMApplication.getContext(), getActionBarView());

    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // getIdentifier looks the framework id up by name and returns 0 when no such id exists, in
        // which case findViewById finds no view and returns null.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    private void initilizeMap() {
        map = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // check if map is created successfully or not
        if (map == null) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Hides the built-in zoom and my-location buttons; moving to the device location goes
        // through currentBtn instead.
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // Without either location permission the location layer stays off; the camera move,
        // popup and markers need none.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }

        createMarker();
    }

    private void createMarker() {

        // Animates to the hotel at zoom 16; makerAdd does not move the camera, so this is the
        // starting view.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(modelHotel.getLat(), modelHotel.getLng())).zoom(16).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // The flag is still false here from onCreate, so the card for the selected hotel is built
        // and faded in straight away.
        showPopup(currentHotel);

        makerAdd();
    }

    private  void makerAdd(){

                final LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // tmp_model and modelHotel both wrap currentHotel, so the distance below is
                // measured from the hotel to itself and comes out 0 or a tiny rounding value, well
                // under the 50 km limit.
                Hotel_ModelHotel2 tmp_model = new Hotel_ModelHotel2(this.currentHotel);
                Double lat = tmp_model.getLat();
                Double lng = tmp_model.getLng();

                double distance = this.distance(modelHotel.getLat(), modelHotel.getLng(), lat, lng, "K");

                // Both coordinates must be above 1, so a hotel at lat -33.9, lng 18.4 or at 0,0
                // gets no marker here and only the fallback pin after this block.
                if ((lat > 1 && lng > 1) && distance < 50) {

                    LatLng hotelLocation = new LatLng(lat, lng);
                    builder.include(hotelLocation);

                    Marker marker;
                    // When the names match, the pin is drawn selected and checkLoop_map is cleared
                    // so no fallback is added; otherwise a plain pin_show marker is used.
                    if(tmp_model.getNameHotel().equals(modelHotel.getNameHotel())){
                         checkLoop_map = false;
                         marker = map.addMarker(new MarkerOptions()
                                .position(hotelLocation)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected)));
                    }else {
                         marker =  map.addMarker(new MarkerOptions()
                                .position(hotelLocation)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show)));
                    }
                    markerData.put(marker, this.currentHotel);
                    // The listener is installed only when a marker was placed above; when the
                    // block is skipped, no marker listener is set here.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                        @Override
                        public boolean onMarkerClick(final  Marker marker) {

                            // The tapped marker gets the selected icon first; the previously
                            // opened one is reset to pin_show in the else branch or by closePopup.
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected));

                            final  JSONObject data = (JSONObject) markerData.get(marker);

                            // Markers missing from markerData, such as the fallback marker added
                            // at the end of makerAdd, take this branch and recentre on the current
                            // hotel.
                            if (data == null) {
                                final Hotel_ModelHotel2 tmp_model = new Hotel_ModelHotel2(currentHotel);
                                LatLng hotelLocation = new LatLng(tmp_model.getLat(), tmp_model.getLng());

                                float zoomMap = map.getCameraPosition().zoom;
                                // Clamps the zoom to at least 14: a camera at zoom 11 moves in to
                                // 14, while one at 17 keeps 17.
                                if(zoomMap < 14){
                                    zoomMap = 14;
                                }

                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(hotelLocation, zoomMap));
                                map.animateCamera(CameraUpdateFactory.zoomIn());
                                map.animateCamera(CameraUpdateFactory.zoomTo(zoomMap), 1000, null);

                                CameraPosition cameraPosition = new CameraPosition.Builder()
                                        .target(hotelLocation).zoom(zoomMap).build();
                                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                                // With a card open, closePopup fades it out over 100 ms and clears
                                // the flag at the end; waiting 150 ms lets that finish first, so
                                // showPopup sees false and builds the new card.
                                if(showPopup){
                                    closePopup();
                                    try {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPopup(currentHotel);
                                            }
                                        }, 150);
                                    }catch(Exception e){

                                    }
                                }else{
                                    showPopup(currentHotel);

                                }


                            }else{

                                if (lastOpened != null) {
                                    // Tapping the marker whose card is already open consumes the
                                    // click and changes nothing else.
                                    if (lastOpened.equals(marker)) {
                                        return true;
                                    }
                                    lastOpened.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show));
                                }

                                final Hotel_ModelHotel2 tmp_model = new Hotel_ModelHotel2(data);
                                LatLng hotelLocation = new LatLng(tmp_model.getLat(), tmp_model.getLng());

                                float zoomMap = map.getCameraPosition().zoom;
                                if(zoomMap < 14){
                                    zoomMap = 14;
                                }

                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(hotelLocation, zoomMap));
                                map.animateCamera(CameraUpdateFactory.zoomIn());
                                map.animateCamera(CameraUpdateFactory.zoomTo(zoomMap), 1000, null);

                                CameraPosition cameraPosition = new CameraPosition.Builder()
                                        .target(hotelLocation).zoom(zoomMap).build();
                                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                                if(showPopup){
                                    closePopup();
                                    try {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showPopup(data);
                                                // lastOpened is set inside the delayed task, after
                                                // closePopup's fade-out has nulled the old value, so
                                                // the new marker is not cleared along with it.
                                                lastOpened = marker;
                                            }
                                        }, 150);
                                    }catch(Exception e){

                                    }
                                }else{
                                    showPopup(data);
                                    lastOpened = marker;
                                }

                            }

                            // Returning true consumes the click, so the map skips its default
                            // marker handling such as opening an info window or centring the
                            // camera.
                            return true;
                        }
                    });




                }

        // This fallback marker sits at the selected hotel's position and is not put in
        // markerData.
        if (checkLoop_map) {

            // No markerData entry is made for this marker, so a tap on it takes the null-data
            // branch of the listener.
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(modelHotel.getLat(), modelHotel.getLng()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected)));

        }

    }

    /**
     * Builds one hotel row from data into fillview and fades mainView in over 100 ms; the whole
     * body is skipped while the flag is true, so a call while a card is fully shown adds nothing.
     */
    public void showPopup(JSONObject data) {

        Hotel_Debug.out("showPopupData :: "+data);

        if (!showPopup) {
            final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(100);


            Hotel_ModelHotel2 hotelModel = new Hotel_ModelHotel2(data);

            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.hotel_rowhotellist, null);
            fillview.addView(rowView);
            // Tapping the card opens Hotel_DetailDescription2 with FROMLIST false; closePopup
            // removes this listener when its fade-out starts.
            fillview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(),
                            Hotel_DetailDescription2.class);
                    intent.putExtra("FROMLIST", false);
                    startActivity(intent);
                }
            });

            // 1. Load image
            ImageView thePic = (ImageView) rowView.findViewById(R.id.thumphotel);
            String path_Thump = hotelModel.getPathThumpImage();

            // Glide loads the thumbnail asynchronously, centre-cropped, showing the launcher icon
            // until the image arrives.
            Glide.with(getApplicationContext()) .load(path_Thump).centerCrop().placeholder(R.mipmap.ic_launcher).into(thePic);

            // Load Icon Special Deal
            Boolean isSpeacialDeal = hotelModel.getHotelIsPromotion();
            ImageView speacialdeal = (ImageView) rowView.findViewById(R.id.specialdealicon);
            if (isSpeacialDeal) {
                speacialdeal.setVisibility(View.VISIBLE);
            } else {
                speacialdeal.setVisibility(View.GONE);
            }

            // Load Rate
            int rateint = hotelModel.getStarRate();
            // The int returned by Hotel_Util.ImageStart for the star count is used as the drawable
            // resource of the rating image.
            int resID = Hotel_Util.ImageStart(rateint);
            ImageView starrate = (ImageView) rowView.findViewById(R.id.starrate);
            starrate.setImageResource(resID);

            // Hotel name
            TextView hotelnameText = (TextView) rowView.findViewById(R.id.hotelnameText);
            hotelnameText.setText(hotelModel.getNameHotel());
            hotelnameText.setSingleLine(true);
            // Single line with marquee ellipsizing; setSelected(true) is what lets the marquee
            // scroll a name too long for the view.
            hotelnameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            hotelnameText.setHorizontallyScrolling(true);
            hotelnameText.setSelected(true);


            //Area
            TextView areaText = (TextView) rowView.findViewById(R.id.areaText);
            String area = Hotel_Util.checkNull(hotelModel.getArea(), "");
            areaText.setText(area);

            TextView startformText = (TextView) rowView.findViewById(R.id.startformText);
            LinearLayout layout_distance = (LinearLayout) rowView.findViewById(R.id.layout_distance);
            TextView distanceText = (TextView) rowView.findViewById(R.id.distanceText);

            Hotel_Debug.out("DealSearchLocation :: "+globalvariable.SearchByLocation);
            // The distance row is filled only for location searches; otherwise it is made
            // invisible, which keeps its space in the layout.
            if(globalvariable.SearchByLocation){
                // Example: a centre 1 degree of latitude from the hotel on the same meridian gives
                // about 111.19 km; "#.##" prints at most two decimals, so 3.14159 shows as "3.14"
                // and 2.5 as "2.5".
                Double distanceKM = this.distance(API_Location_Center_data.latitude, API_Location_Center_data.longitude, hotelModel.getLat(), hotelModel.getLng(), "K");
                double distance = distanceKM;

                String str = "#.##";


                DecimalFormat precision = new DecimalFormat(str);
                String uom = (String) globalvariable.myDistance.get("Display");

                // distances above 100 km are shown as 100.0
                String result = distanceKM > 100 ? "100.0 " + uom : precision.format(distance) + " " + uom;

                layout_distance.setVisibility(View.VISIBLE);
                distanceText.setText(result);
            }else{
                layout_distance.setVisibility(View.INVISIBLE);
                distanceText.setText("");
            }

            TextView priceText = (TextView) rowView.findViewById(R.id.priceText);

            Hotel_Debug.out(globalvariable.myCurrency.get("ID"));

            fadeIn.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Hotel_Debug.out("END ANIMATION FADE IN  >>>>>>>>>>>");
                    // The flag turns true only once the fade-in has ended, which enables
                    // closePopup and the close-and-reopen path on marker taps.
                    showPopup = true;
                }
            });

            mainView.setVisibility(View.VISIBLE);
            mainView.startAnimation(fadeIn);


        }

    }

    /**
     * Parses a US-formatted price, rounds it up to a whole number and formats it with US grouping:
     * "1,234.50" parses to 1234.5, rounds up to 1235 and returns "1,235". A price that fails to
     * parse leaves 0.0 and returns "0".
     */
    public String getPriceCeil(String price) {
        Hotel_Debug.out("getPriceCeilRussia :: "+price);
        final DecimalFormat formatterPrice = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);
        formatterPrice.applyPattern("###,###,##0.00");

        double resultPriceCeil = 0.0;
        try {
            Number num = formatterPrice.parse(price);
            Hotel_Debug.out("numCeil::"+num);
            resultPriceCeil = num.doubleValue();
            Hotel_Debug.out("resultPriceCeil::"+resultPriceCeil);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String formattedNumber = "";
        try {
            // The cast to int caps values above Integer.MAX_VALUE at that maximum, so parseInt of
            // this string gets a valid int.
            String b = String.valueOf((int) Math.ceil(resultPriceCeil));
            int myNum = Integer.parseInt(b);


            final DecimalFormat formatter = (DecimalFormat) NumberFormat
                    .getNumberInstance(Locale.US);
            formatterPrice.applyPattern("#,###");
            // formatter keeps the default US number pattern, whose thousands grouping produces the
            // commas in the result.
            formattedNumber = formatter.format(myNum);

            Hotel_Debug.out("showPriceshowPrice:: b:"+b);
            Hotel_Debug.out("showPricemyNum::"+myNum);
            Hotel_Debug.out("formattedNumber::"+formattedNumber);
        } catch (NumberFormatException e) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
        }

        return formattedNumber;
    }

    /**
     * Reads the "Distination" key as a double; when it is missing or not numeric, the exception is
     * printed and 0.0 is returned.
     */
    public Double getDistance(JSONObject map) {

        Double distance = 0.0;
        try {
            distance = map.getDouble("Distination");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return distance;
    }

    public void closePopup() {
        // Does nothing unless the flag is true, which showPopup sets only after its fade-in ends
        // and the close button sets directly.
        if (showPopup) {

            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(100);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Clearing the click listener as the fade-out starts stops a tap on the fading
                    // card from opening the detail screen.
                    fillview.setOnClickListener(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    Hotel_Debug.out("END ANIMATION FADE OUT  >>>>>>>>>>>");

                    // Restores the previously opened marker to pin_show and forgets it, so the
                    // next tap on it is treated as a new selection.
                    if (lastOpened != null) {
                        lastOpened.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show));
                        lastOpened = null;
                    }

                    // All teardown happens at the end of the fade-out, so the flag stays true for
                    // the 100 ms of the animation.
                    showPopup = false;
                    fillview.removeAllViews();
                    mainView.setVisibility(View.GONE);
                }
            });

            mainView.startAnimation(fadeOut);

        }

    }

    @Override
    public void onInfoWindowClick(Marker arg0) {

    }

    /**
     * Great-circle distance by the spherical law of cosines: the central angle in degrees times 60
     * nautical miles per degree times 1.1515 gives statute miles, then "K" converts to kilometres
     * and "N" to nautical miles, and any other unit returns miles. Example: points 1 degree of
     * latitude apart on one meridian give 1 degree, 69.09 miles and 111.19 km.
     */
    public static double distance(double lat1, double lon1, double lat2,
                                  double lon2, String unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1 for equal or very close points, and acos
        // of that would be NaN; capping at 1.0 yields 0 instead.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        if (unit.equals("K")) {
            dist = dist * 1.609344;
        } else if (unit.equals("N")) {
            dist = dist * 0.8684;
        }
        return (dist);
    }

    @Override
    public void onLocationChanged(Location location) {

        // Recentres on each reported position and animates to zoom 15.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        LatLng latLng = new LatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.animateCamera(CameraUpdateFactory.zoomTo(15));

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false here would leave the map's default marker handling in place; the handler
        // registered with setOnMarkerClickListener is the one created in makerAdd.
        return false;
    }

    /* :: This function converts decimal degrees to radians : */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /* :: This function converts radians to decimal degrees : */
    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}

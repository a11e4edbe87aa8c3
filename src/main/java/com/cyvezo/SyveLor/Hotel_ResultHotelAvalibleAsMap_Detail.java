/*
 * Shows the hotel held in Hotel_Global.SelectedHotel on a Google map, with a pin at its position
 * and a card with its photo, stars, name, area, distance and price. onCreate reads the hotel and
 * wires the buttons, then initilizeMap moves the camera to the hotel, opens the card and adds the
 * pin through createMarker and makerAdd. The card is opened by showPopup and closed by closePopup,
 * and both use 100 ms fade animations. The showPopup field ties them together: it turns true when
 * the fade-in ends and false when the fade-out ends, and each method checks it before doing
 * anything. Marker clicks close the open card and reopen it for the clicked marker's hotel after a
 * short delay.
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
public class Hotel_ResultHotelAvalibleAsMap_Detail extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, LocationListener {

    /**
     * Stays null if the map fragment returns no map; initilizeMap then stops before any camera
     * move, popup or marker.
     */
    private GoogleMap map;
    private JSONObject currentHotel;
    private LinearLayout fillview, mainView;
    /**
     * Starts true and turns false only when makerAdd draws the hotel's own pin as selected; while
     * it is still true, makerAdd adds a second selected pin at the hotel position.
     */
    private boolean checkLoop_map = true;
    private Hotel_ModelHotel modelHotel;
    /**
     * Tracks whether the card is shown: it becomes true at the end of the fade-in and false at the
     * end of the fade-out. showPopup(JSONObject) runs only while it is false and closePopup only
     * while it is true.
     */
    private Boolean showPopup = true;
    /**
     * The marker whose card is open; closePopup resets its icon to pin_show and clears it.
     */
    private Marker lastOpened = null;
    /**
     * Maps each marker to the hotel JSON it stands for; makerAdd adds only the selected hotel, and
     * a click on a marker without an entry falls back to currentHotel.
     */
    private HashMap<Marker, Object> markerData = new HashMap<>();
    private Hotel_Global globalvariable;
    /**
     * The price from the card rounded up and grouped with commas, rebuilt each time showPopup
     * builds a card.
     */
    private String ceilShowPrice = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper with "en" before the activity attaches to
        // it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_resulthotelavlibleasmap_datalist1);
        // Starts hidden so that the first showPopup call from createMarker passes its guard.
        showPopup = false;
        globalvariable = Hotel_Global.getInstance();

        // The selected hotel has to be set in the global singleton before this screen opens; the
        // field model and every marker are built from it.
        currentHotel = globalvariable.SelectedHotel;

        modelHotel = new Hotel_ModelHotel(currentHotel);

        fillview = (LinearLayout) findViewById(R.id.fillview);
        mainView = (LinearLayout) findViewById(R.id.mainView);
        Button closeBtn = (Button) findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting the flag first lets the close run even if the fade-in has not finished
                // yet, because closePopup does nothing while the flag is false.
                showPopup = true;
                closePopup();
            }
        });
        // Runs after fillview and mainView are found, because it opens the card at once and the
        // card is drawn into those views.
        initilizeMap();
        Button directionBtn = (Button) findViewById(R.id.directionBtn);
        directionBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Needs a location fix from the map's location layer. With no permission, no
                    // fix or no map, getMyLocation fails, and the catch below shows the toast
                    // instead.
                    String uri = "http://maps.google.com/maps?saddr=" + map.getMyLocation().getLatitude() + "," + map.getMyLocation().getLongitude() + "&daddr=" + modelHotel.getLat() + "," + modelHotel.getLng();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Aims the intent directly at the Maps app activity; if that app is missing,
                    // startActivity throws and the toast is shown.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(getApplicationContext(), "Allow access to your location", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button currentBtn = (Button) findViewById(R.id.currentBtn);
        currentBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    LatLng current = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
                    builder.include(current);
                    // The camera jumps to the user at zoom 15, and then three animations follow.
                    // Each new animateCamera call stops the one still running, so the zoom-17 move
                    // to the user's position decides where the camera ends up.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));
                    map.animateCamera(CameraUpdateFactory.zoomIn());
                    map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(current).zoom(17).build();
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                } catch (Exception ignored) {
                    Toast.makeText(getApplicationContext(), "Allow access to your location", Toast.LENGTH_SHORT).show();
                }
            }
        });

        View rootView = getActionBarView();
        // Applies the app typeface to the platform action bar container, which getActionBarView
        // finds by its Android resource name.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), rootView);
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // getIdentifier looks up the framework's "action_bar_container" id by name at run time.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    /**
     * function to load the map and place the hotel marker
     */
    private void initilizeMap() {
        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                R.id.map)).getMap();
        // With no map, the rest of the setup is skipped, so neither the card nor any marker
        // appears.
        if (map == null) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // The location layer needs a location permission; the camera move, popup and markers
        // do not.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        createMarker();
    }

    private void createMarker() {
        // Centers on the hotel at zoom 16 before the card opens and the pins are added.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(modelHotel.getLat(), modelHotel.getLng())).zoom(16).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        showPopup(currentHotel);
        makerAdd();
    }

    private void makerAdd() {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Both this model and the field modelHotel read the same currentHotel object, so the
        // distance below compares the hotel's coordinates with themselves.
        Hotel_ModelHotel currentHotelModel = new Hotel_ModelHotel(this.currentHotel);
        Double lat = currentHotelModel.getLat();
        Double lng = currentHotelModel.getLng();
        double currentLat = modelHotel.getLat();
        double currentLng = modelHotel.getLng();
        double distance = distance(currentLat,currentLng,lat,lng,"K");
        // A pin with a click listener needs both coordinates above 1 and a distance under 50 km.
        // If this check fails, only the plain fallback pin under checkLoop_map is drawn.
        if (lat > 1 && lng > 1 && distance < 50) {
            LatLng data = new LatLng(lat, lng);
            builder.include(data);
            final Marker hotelMarker;
            // A matching name gives the selected pin and suppresses the fallback pin; otherwise
            // both a pin_show marker and the fallback pin_selected marker end up at this spot.
            if (currentHotelModel.getNameHotel().equals(modelHotel.getNameHotel())) {
                checkLoop_map = false;
                hotelMarker = map.addMarker(new MarkerOptions()
                        .position(data)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin_selected)));
            } else {
                hotelMarker = map.addMarker(new MarkerOptions()
                        .position(data)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin_show)));
            }
            markerData.put(hotelMarker, currentHotel);
            // Replaces any marker click listener the map already has, so this anonymous listener
            // handles every marker click on the map.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker arg0) {
                    // The icon switches to selected before the lookup, so even a click on the
                    // already open marker sets it again.
                    arg0.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected));
                    Object dataMark = markerData.get(arg0);
                    final JSONObject dataObj;
                    // The camera never zooms out on a click: at zoom 16 zoomRes stays 16, and at
                    // zoom 12 it becomes 14.
                    float zoomRes = 14;
                    // A marker missing from markerData falls back to the current hotel's data and
                    // position.
                    if (dataMark == null) {
                        Hotel_ModelHotel currentModel = new Hotel_ModelHotel(currentHotel);
                        dataObj = currentHotel;
                        LatLng current = new LatLng(currentModel.getLat(), currentModel.getLng());
                        float tmpZoom = map.getCameraPosition().zoom;
                        if (tmpZoom > 14) {
                            zoomRes = tmpZoom;
                        }
                        // Jumps to the hotel, then starts three animations; each later
                        // animateCamera call stops the running one, so the final move to current
                        // at zoomRes wins.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(current, zoomRes));
                        map.animateCamera(CameraUpdateFactory.zoomIn());
                        map.animateCamera(CameraUpdateFactory.zoomTo(zoomRes), 1000, null);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(current).zoom(zoomRes).build();
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        // If a card is open it must fade out first, because showPopup does nothing
                        // while the flag is still true.
                        if (showPopup) {
                            closePopup();
                            try {
                                // 150 ms is longer than the 100 ms fade-out, so by now
                                // onAnimationEnd has set the flag false and the new card can be
                                // built.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPopup(currentHotel);
                                    }
                                }, 150);
                            } catch (Exception ignored) {
                            }
                        } else {
                            showPopup(currentHotel);
                        }
                    } else {
                        if (lastOpened != null) {
                            // Clicking the already opened marker changes nothing
                            if (lastOpened.equals(arg0)) {
                                return true;
                            } else {
                                lastOpened.setIcon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pin_show));
                            }
                        }
                        dataObj = (JSONObject) dataMark;
                        Hotel_ModelHotel markerHotel = new Hotel_ModelHotel(dataObj);
                        LatLng current = new LatLng(markerHotel.getLat(), markerHotel.getLng());
                        float tmpZoom = map.getCameraPosition().zoom;
                        if (tmpZoom > 14) {
                            zoomRes = tmpZoom;
                        }
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                current, zoomRes));
                        map.animateCamera(CameraUpdateFactory.zoomIn());
                        map.animateCamera(CameraUpdateFactory.zoomTo(zoomRes),
                                1000, null);
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(current).zoom(zoomRes).build();
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        if (showPopup) {
                            closePopup();
                            try {
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Show the popup for the marker
                                        showPopup(dataObj);
                                        // lastOpened is set only after the fade-out has ended.
                                        // Setting it earlier would let closePopup's onAnimationEnd
                                        // reset this marker's icon and clear it again.
                                        lastOpened = arg0;
                                    }
                                }, 150);
                            } catch (Exception ignored) {

                            }

                        } else {
                            // Show the popup for the marker
                            showPopup(dataObj);
                            lastOpened = arg0;
                        }
                    }
                    return true;
                }
            });
        }
        // Adds a selected pin at the hotel without a markerData entry whenever makerAdd did not
        // draw the hotel's own pin as selected.
        if (checkLoop_map) {
            map.addMarker(new MarkerOptions()
                    .position(
                            new LatLng(
                                    modelHotel.getLat(),
                                    modelHotel.getLng()))

                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_selected)));
        }
    }

    /**
     * Info window clicks are ignored.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onLocationChanged(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        LatLng ll = new LatLng(lat, lng);
        // Recenters on each reported location and then animates the zoom to 15.
        map.moveCamera(CameraUpdateFactory.newLatLng(ll));
        map.animateCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * Provider and status changes are ignored; only onLocationChanged reacts to location updates.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Builds the card for any hotel JSON passed in, not only the selected hotel, and fades it in
     * over mainView.
     */
    public void showPopup(JSONObject data) {
        Hotel_Debug.out(" " + data);
        // The card is built only while the flag is false; the flag turns true only when the
        // fade-in below ends.
        if (!showPopup) {
            // Fade-in animation for the popup
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(100);
            // This local model shadows the field, so every value on the card comes from data.
            final Hotel_ModelHotel modelHotel = new Hotel_ModelHotel(data);

            View myView = getLayoutInflater().inflate(R.layout.hotel_rowhotellist, null);
            fillview.addView(myView);
            // A tap anywhere on the card container opens Hotel_DetailDescription with FROMLIST
            // false and no hotel in the extras; closePopup removes this listener when the fade-out
            // starts.
            fillview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent1 = new Intent(getApplicationContext(), Hotel_DetailDescription.class);
                    intent1.putExtra("FROMLIST", false);
                    startActivity(intent1);
                }
            });
            // Set Thump
            ImageView thumphotel = (ImageView) myView.findViewById(R.id.thumphotel);
            final String pathThumpImage = modelHotel.getPathThumpImage();
            // Glide shows the launcher icon until the thumbnail loads and crops the image to fill
            // the view.
            Glide.with(getApplicationContext())
                    .load(pathThumpImage)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(thumphotel);

            // Check Icon Special is show ?
           final Boolean isPromotion = modelHotel.getHotelIsPromotion();
            ImageView specialdealicon = (ImageView) myView
                    .findViewById(R.id.specialdealicon);

            if (isPromotion) {
                specialdealicon.setVisibility(View.VISIBLE);
            } else {
                specialdealicon.setVisibility(View.GONE);
            }

            // set class for Start
            ImageView img = (ImageView) myView.findViewById(R.id.starrate);
            // ImageStart turns the star rating into a drawable resource id, which is why
            // setImageResource takes its result.
            int numStars = Hotel_Util.ImageStart(modelHotel.getStarRate());
            img.setImageResource(numStars);

            // SET HOTEL NAME
            TextView hotelnameText = (TextView) myView.findViewById(R.id.hotelnameText);
            hotelnameText.setText(modelHotel.getNameHotel());
            hotelnameText.setSingleLine();
            // A marquee scrolls only on a single-line TextView that is selected, so all four calls
            // are needed for long names to scroll.
            hotelnameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            hotelnameText.setHorizontallyScrolling(true);
            hotelnameText.setSelected(true);

            // SET AREA
            TextView areaText = (TextView) myView.findViewById(R.id.areaText);
            String area_string = modelHotel.getArea();
            areaText.setText(Hotel_Util.checkNull(area_string, ""));

            // Show or Hide text distance
            TextView startformText = (TextView) myView
                    .findViewById(R.id.startformText);
            LinearLayout layout_distance = (LinearLayout) myView.findViewById(R.id.layout_distance);
            TextView distanceText = (TextView) myView.findViewById(R.id.distanceText);
            // The distance line appears only for location searches and is measured from
            // API_Location_Center_data to the hotel, in kilometres.
            if (globalvariable.SearchByLocation) {
                Double distance = distance(API_Location_Center_data.latitude,
                        API_Location_Center_data.longitude,
                        modelHotel.getLat(), modelHotel.getLng(), "K");
// Displayed distance is capped at 100
                final double maxKM = distance;
                final DecimalFormat df = new DecimalFormat("#.##");
                String format = (String) globalvariable.myDistance.get("Display");

                String distankHotel;
                // Anything over 100 shows as "100.0"; for example, 3.14159 is shown as "3.14" and
                // 250 as "100.0", each followed by the "Display" label.
                if (distance > 100) {
                    distankHotel = "100.0" + " " + format;
                } else {
                    distankHotel = df.format(maxKM) + " " + format;
                }
                layout_distance.setVisibility(View.VISIBLE);
                distanceText.setText(distankHotel);


            } else {
                // INVISIBLE keeps the row's space in the layout, so the card keeps the same height
                // whether the distance is shown or not.
                layout_distance.setVisibility(View.INVISIBLE);
                distanceText.setText("");
            }

            // Get current rate IDdisplay
            TextView priceText = (TextView) myView.findViewById(R.id.priceText);

            String checkCurrentId = (String) globalvariable.myCurrency.get("ID");
            Hotel_Debug.out(checkCurrentId);

            Double priceToday = modelHotel.getPriceToday();

            String format1 = (String) globalvariable.myCurrency.get("Sign");
            // The currency ID has to be numeric
            Integer.parseInt(checkCurrentId);
            // The sign from myCurrency goes in front of the value RateCurency.change gives for the
            // "USD" code.
            String priceText_USD = format1 + " " + RateCurency.change(priceToday,"USD");
            ceilShowPrice = getPriceCeil(priceText_USD);
            // A price of zero or less blanks both the price and the "start from" label.
            if (priceToday > 0) {
                priceText.setText(priceText_USD);
                startformText.setText(getApplicationContext().getString(R.string.Start_form));
            } else {
                startformText.setText("");
                priceText.setText("");
            }

            // The flag turns true only when the fade-in ends, which lets closePopup run from then
            // on.
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    Hotel_Debug.out("END ANIMATION FADE IN  >>>>>>>>>>>");
                    showPopup = true;
                }

            });
            // Start Animation for this View with the Animation
            mainView.setVisibility(View.VISIBLE);
            // The container has to be visible before the fade can be seen.
            mainView.startAnimation(animation);

        }
    }

    /**
     * Parses a US-formatted number, rounds it up and groups the result with commas: "1,234.56"
     * becomes 1234.56, then 1235, then "1,235".
     */
    public String getPriceCeil(String DataOrg) {
        Hotel_Debug.out("getPriceCeilRussia :: "+DataOrg);
        double resultPriceCeil;
        DecimalFormat format = (DecimalFormat)
                NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");
        Number numCeil = null;
        try {
            // DecimalFormat.parse reads from the start of the string and throws ParseException if
            // no number starts there.
            numCeil = format.parse(DataOrg);
            Hotel_Debug.out("numCeil::"+numCeil);
            resultPriceCeil = numCeil.doubleValue();
            Hotel_Debug.out("resultPriceCeil::"+resultPriceCeil);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that cannot be parsed counts as 0, so the method returns "0".
            resultPriceCeil = 0;
        }
        String resultPriceCeilStrRus = "";
        try {

            // Math.ceil rounds up, for example 19.01 becomes 20; the cast to int caps values
            // beyond the int range at Integer.MAX_VALUE.
            String b = String.valueOf((int) Math.ceil(resultPriceCeil));
            String formattedNumber;
            int myNum = Integer.parseInt(b);
            format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            format.applyPattern("#,###");
            formattedNumber = format.format(myNum);
            Hotel_Debug.out("showPriceshowPrice:: b:"+b);
            Hotel_Debug.out("showPricemyNum::"+myNum);
            Hotel_Debug.out("formattedNumber::"+formattedNumber);
            resultPriceCeilStrRus = formattedNumber;
        } catch (NumberFormatException nfe) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
        }
        // Stays empty only if the NumberFormatException branch is taken.
        return resultPriceCeilStrRus;
    }

    // Function GET Distance
    public Double getDistance(JSONObject data) {
        Double disVal = 0.0;
        try {
            // JSONObject.getDouble throws when "Distination" is missing or not numeric, and the
            // value then stays 0.0.
            disVal = data.getDouble("Distination");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return disVal;
    }

    /**
     * Fades the card out over 100 ms; the view is only cleared once the animation ends.
     */
    public void closePopup() {

        // Does nothing while no card is shown or while a fade-in is still running, unless the
        // close button has set the flag first.
        if (showPopup) {

            // Fade-out animation for the popup

            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(100);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    // Removing the click at the start keeps the fading card from opening the
                    // detail screen.
                    fillview.setOnClickListener(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    Hotel_Debug.out("END ANIMATION FADE OUT  >>>>>>>>>>>");
                    // Puts the open marker's icon back to pin_show, so no pin stays highlighted
                    // once the card is closed.
                    if (lastOpened != null) {
                        lastOpened.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin_show));
                        lastOpened = null;
                    }
                    // Clearing the flag here is what allows the delayed showPopup call in the
                    // marker listener to build the next card.
                    showPopup = false;
                    fillview.removeAllViews();
                    mainView.setVisibility(View.GONE);
                }

            });
            // Start Animation for this View with the Animation
            mainView.startAnimation(animation);
        }
    }

    // check distance
    public static double distance(double lat1, double lon1, double lat2,
                                  double lon2, String unit) {
        // Uses the spherical law of cosines, which gives the central angle in degrees; 60 nautical
        // miles per degree times 1.1515 turns that into statute miles.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // Rounding can push the sum above 1 for identical or very close points; it is capped at 1
        // so that Math.acos gives 0 there, not NaN.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        // Example: two points 1° of latitude apart on one meridian give 1°, so 60 × 1.1515 = 69.09
        // miles, or about 111.19 km with "K".
        dist = dist * 60 * 1.1515;
        // "K" gives kilometres, "N" gives nautical miles, and any other unit string leaves the
        // result in statute miles.
        if (unit.equals("K")) {
            dist = dist * 1.609344;
        } else if (unit.equals("N")) {
            dist = dist * 0.8684;
        }
        return dist;
    }

    // This function converts decimal degrees to radians
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    // This function converts radians to decimal degrees
    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false would let the map apply its default marker handling; clicks actually go
        // to the listener set in makerAdd.
        return false;
    }
}

/*
 * Shows car availability results from the shared array in Cars_FileConfix_GetCarsAvailable as
 * either a list or a map, chosen by its checkAnimation_ flag when the view is created. Creation
 * also formats the pickup and return times. When a location was chosen, it titles the action bar
 * with the first result's pickup location and the result count. In map mode, markers are placed
 * for results near the first valid coordinate; clicking one swaps its icon, zooms in and fades in
 * a card whose tap stores the result in Cars_Global and opens the detail screen. showPopup,
 * lastOpened and markerData carry this popup state between callbacks, and the lifecycle methods
 * forward to the MapView.
 */
package com.SyveLor.slidingmenuFilter.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvezo.SyveLor.Cars_DateUtilities;
import com.cyvezo.SyveLor.Cars_DetailDescription;
import com.cyvezo.SyveLor.Cars_FileConfix_GetCarsAvailable;
import com.cyvezo.SyveLor.Cars_Global;
import com.cyvezo.SyveLor.Cars_Item_ListCars_list;
import com.cyvezo.SyveLor.Cars_ModelCars;
import com.cyvezo.SyveLor.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMain_slidingmenuFilter_Cars extends Fragment implements
        AbsListView.OnScrollListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    private ListView listview;
    private TextView detailResutTextView;
    private TextView detailResutTextViewS;
    private View rootView;
    private LayoutInflater inflaterView;

    private ActionBar actionBar;
    private Cars_Global globalvariable;

    private String time_out;
    private String time_out2;
    /* start New map */
    private GoogleMap map;
    private MapView mapView;
    /**
     * Reset to true on each view creation and cleared by the first accepted result in makerAdd,
     * which then becomes the reference point for the 100 km filter.
     */
    private boolean zoom_googlemaps = true;
    /**
     * The marker whose popup is shown or pending. Its icon is reset when another marker is chosen
     * or the popup closes.
     */
    private Marker lastOpened = null;
    /**
     * Maps each placed marker to its JSON result, so a click can rebuild the popup from it.
     */
    private HashMap<Marker, Object> markerData = new HashMap<Marker, Object>();

    /* END New map */
    private LinearLayout fillview;
    private LinearLayout mainView;
    /**
     * Boxed flag that is assigned only in map mode. showPopup and closePopup unbox it, so it must
     * have a value before either runs. It turns true only when a fade-in ends and false only when
     * a fade-out ends.
     */
    private Boolean showPopup;

    /* Start Adapter */
    private Cars_Item_ListCars_list adpt = null;
    /* END Adapter */

    private JSONArray CenterList = new JSONArray();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        globalvariable = Cars_Global.getInstance();
        this.inflaterView = inflater;

        // A value of 0 selects the list layout and any other value the map layout. In map mode the
        // MapView must receive onCreate with the saved state before it is used.
        if (Cars_FileConfix_GetCarsAvailable.checkAnimation_ == 0) {
            rootView = inflater.inflate(R.layout.carsfragment_main_slidefilter, null);

            listview = (ListView) rootView.findViewById(R.id.listResultsView);
        } else {
            rootView = inflater.inflate(R.layout.cars_resulthotelavlibleasmap_datail,
                    container, false);

            mapView = (MapView) rootView.findViewById(R.id.mapView);

            mapView.onCreate(savedInstanceState);
            mapView.onResume(); // needed to get the map to display immediately
            try {
                // An initialization failure is only logged; the map is still fetched afterwards.
                MapsInitializer.initialize(getActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Gets to GoogleMap from the MapView and does initialization stuff
            map = mapView.getMap();

            zoom_googlemaps = true;
            fillview = (LinearLayout) rootView.findViewById(R.id.fillview);
            mainView = (LinearLayout) rootView.findViewById(R.id.mainView);
        }

        detailResutTextView = (TextView) rootView.findViewById(R.id.detailResutText);
        detailResutTextViewS = (TextView) rootView.findViewById(R.id.detailResutTextS);

        // Assigns the shared array itself rather than a copy. When the shared array is empty,
        // CenterList stays the empty array it started as.
        if (Cars_FileConfix_GetCarsAvailable.jsonarray.length() > 0) {
            CenterList = Cars_FileConfix_GetCarsAvailable.jsonarray;

        }
// Recall day checkin/ day checkout Time

        String dateinTime = "" + globalvariable.Time_HOUR_OF_DAY_In + ":" + globalvariable.Time_MINUTE_In;
        String dateoutTime = "" + globalvariable.Time_HOUR_OF_DAY_Out + ":" + globalvariable.Time_MINUTE_Out;
        // "HH" reads the 24-hour value and "hh:mm a" shows it on the 12-hour clock. For example,
        // "9:5" parses and reformats as "09:05 AM". On a
        // parse failure the time fields keep their previous value, which is null on first
        // creation.
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm a");
        try {
            time_out = sdf3.format(sdf2.parse(dateinTime));
            time_out2 = sdf3.format(sdf2.parse(dateoutTime));
        } catch (ParseException e) {
        }

//Conver check in
        String d_in = Cars_DateUtilities.formatDateDisplay("EE dd MMM yyyy", globalvariable.DateCheckin);
        // The AM/PM marker comes from the formatted time.
        String display_in = "" + d_in + " " + time_out;
// Conver check out
        String d_out = Cars_DateUtilities.formatDateDisplay("EE dd MMM yyyy", globalvariable.DateCheckOut);
        String display_out = "" + d_out + " " + time_out2;

        String ListLocal = "";
        actionBar = getActivity().getActionBar();

        // When a location was chosen, the white title shows the first result's pickup location
        // name, then the count and the Cars string in parentheses; for example, twelve results
        // give "12" before that string. With no results, getJSONObject(0) throws, the error is
        // logged and the name part stays empty.
        if (Cars_FileConfix_GetCarsAvailable.Button_Location_CheckTrue == true) {
            try {
                // getString and getJSONObject throw when a key is missing; the exception is logged
                // and the title step still runs.
                String Get_nameLocal = (String) globalvariable.SelectedLocation_In.get("display_name");
                String Get_city_nameLocal = globalvariable.SelectedLocation_In.getString("city_name");
                JSONObject landmark_detailLocal = globalvariable.SelectedCars
                        .getJSONObject("route_pickup");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                ListLocal = getLocation_nameroute_pickup(CenterList
                        .getJSONObject(0));
            } catch (JSONException e) {

                e.printStackTrace();
            }
            actionBar.setTitle(Html.fromHtml(
                    "<font style='normal' color='#ffffff'>"
                            + ListLocal + " ("
                            + Cars_FileConfix_GetCarsAvailable.jsonarray.length() + " "
                            + getResources().getString(
                            R.string.Cars) + ") " + "</font>"));
            Log.w("testtt", "Resuledata: "
                    + globalvariable.SelectedLocation_In);
        } else {
            getString(R.string.Find_cars_near_me);

        }

        // Determine if the user wants to view as map or list
        if (Cars_FileConfix_GetCarsAvailable.checkAnimation_ == 0) {
            Listviewddata();
        } else {
            // Map Only View
            showPopup = false;

            fillview.removeView(rootView);
            mainView.removeView(rootView);

            // The popup container stays hidden until a marker click fills it.
            mainView.setVisibility(View.GONE);

            Button closeBtn = (Button) rootView.findViewById(R.id.closeBtn);

            // The close button fades the popup out through closePopup, which does nothing if no
            // popup has finished opening.
            closeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closePopup();
                }
            });

            iniDataMap();
        }


        return rootView;
    }

    /**
     * Reads route_pickup.location_name and returns null when either key is missing. String
     * concatenation would then print the text "null".
     */
    public String getLocation_nameroute_pickup(JSONObject jsob) {
        JSONObject jsonobjroute_pickup;
        String locationName = null;
        try {
            jsonobjroute_pickup = jsob.getJSONObject("route_pickup");
            locationName = jsonobjroute_pickup.getString("location_name");
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return locationName;

    }

    /**
     * Binds CenterList to the row adapter. The fragment's own scroll handlers are empty, and a row
     * click only marks the row as selected.
     */
    private void Listviewddata() {

//--------adapter-----------
        adpt = new Cars_Item_ListCars_list(getActivity(), CenterList, globalvariable);
        listview.setAdapter(adpt);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                view.setSelected(true);
            }
        });


    }


    //START - Map View Only
    private void iniDataMap() {
        // Any exception while setting up the map or markers is logged and swallowed, so
        // onCreateView still returns the view.
        try {
            initilizeMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initilizeMap() {

        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);

        createMarker();

        // check if map is created successfully or not
        if (map == null) {
            Toast.makeText(getActivity(), "Sorry! unable to create maps",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void createMarker() {

        // With no results, the map is cleared and a toast is shown instead of markers.
        if (CenterList == null || CenterList.length() == 0) {
            map.clear();
            Toast.makeText(getActivity(),
                    "No Hotels, Please enter filter new conditions",
                    Toast.LENGTH_SHORT).show();
        } else {
            makerAdd();
        }

    }

    /**
     * Walks every result once. Each kept result gets a marker, and the first kept one decides
     * where the camera goes and which points count as near.
     */
    private void makerAdd() {

        int count = CenterList.length();
        Double userLat = 0.0;
        Double userLng = 0.0;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < count; i++) {

            Cars_ModelCars modelHotels = null;
            try {
                modelHotels = new Cars_ModelCars(CenterList.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Double lati = modelHotels.getLat();
            Double lng = modelHotels.getLng();
            // A result is used only when both latitude and longitude are greater than 1, so zero
            // coordinates and any negative latitude or longitude are skipped.
            if (lati > 1 && lng > 1) {

                LatLng latLng = new LatLng(lati, lng);
                builder.include(latLng);

                // The first accepted result moves the camera to zoom 9 and becomes the reference
                // point; clearing the flag stops later results from doing the same.
                if (zoom_googlemaps) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(lati, lng)).zoom(9).build();

                    map.animateCamera(CameraUpdateFactory
                            .newCameraPosition(cameraPosition));

                    userLat = lati;
                    userLng = lng;

                    zoom_googlemaps = false;

                }

                // Keeps only results within 100 km of the reference. The reference itself is at
                // distance 0, so it always gets a marker. A point one degree of latitude away is
                // about 111 km off and is skipped.
                if (distance(userLat, userLng, lati, lng, "K") < 100) {


                    // add a marker
                    final Marker marker = map.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show_cars)));

                    try {

                        markerData.put(marker, CenterList.getJSONObject(i));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // set listner
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                        @Override
                        public boolean onMarkerClick(final Marker clickedMarker) {

                            if (lastOpened != null) {

                                // Clicking the marker that is already open consumes the click and
                                // changes nothing.
                                if (lastOpened.equals(clickedMarker)) {
                                    return true;
                                }

                                // The previously selected marker goes back to the normal icon
                                // before the new one is highlighted.
                                lastOpened.setIcon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pin_show_cars));

                            }

                            clickedMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_selected_cars));

                            final JSONObject data = (JSONObject) markerData.get(clickedMarker);

                            Cars_ModelCars modelHotels = new Cars_ModelCars(data);

                            LatLng target = new LatLng(
                                    modelHotels.getLat(),
                                    modelHotels.getLng());

                            float zoom = map.getCameraPosition().zoom;

                            // A click never zooms out: a current zoom of 10 becomes 14, while 16
                            // stays 16.
                            zoom = zoom > 14.0f ? zoom : 14.0f;

                            // Jumps to the result first; the last animateCamera call below ends on
                            // the same target and zoom.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
                            map.animateCamera(CameraUpdateFactory.zoomIn());

                            // Animate to the target zoom over one second.
                            map.animateCamera(CameraUpdateFactory.zoomTo(zoom), 1000,
                                    null);

                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(target).zoom(zoom).build();

                            map.animateCamera(CameraUpdateFactory
                                    .newCameraPosition(cameraPosition));
                            // If a popup is already open, it fades out over 100 ms and the new
                            // card appears after 150 ms. By then closePopup's end handler has
                            // cleared showPopup, reset the old marker and set lastOpened to null,
                            // and only afterwards is lastOpened set to the clicked marker.
                            if (showPopup) {
                                closePopup();

                                try {
                                    Handler handle = new Handler();
                                    handle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // display POPUP
                                            showPopup(data);
                                            lastOpened = clickedMarker;
                                        }
                                    }, 150);
                                } catch (Exception e) {
                                }

                                return true;
                            }

                            // display POPUP
                            showPopup(data);
                            lastOpened = clickedMarker;

                            // Returning true consumes the click, so the map skips its default
                            // centring and info window.
                            return true;
                        }
                    });

                }
            }

        }

    }

    /**
     * Builds the card for one result inside fillview and fades it in over 100 ms. The early return
     * only applies once a fade-in has finished, because the flag is set in onAnimationEnd.
     */
    public void showPopup(final JSONObject data) {
        if (showPopup) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(100);

        mainView.setVisibility(View.VISIBLE);
        final Cars_ModelCars item = new Cars_ModelCars(data);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.cars_rowcarsllist, null);

        // The card is added before its fields are filled, and closePopup removes it again with
        // removeAllViews.
        fillview.addView(convertView);

        try {
            //  Images photo
            ImageView thumb_hotel = (ImageView) convertView
                    .findViewById(R.id.thumphotel);
            getActivity().getResources().getDrawable(
                    R.drawable.cars_icon_app_512);

            // A missing image key throws JSONException, which skips the remaining image loads but
            // not the text fields below.
            String urlMedium = data.getString("large_image_url");

            Glide.with(getActivity()).load(urlMedium).centerCrop().placeholder(morxander.editcard.R.mipmap.ic_launcher).into(thumb_hotel);


            /* END Images photo */
            /* IMAGE LOGO*/
            String logo = data.getString("image_smallLogo");
            ImageView thumb_logo = (ImageView) convertView
                    .findViewById(R.id.hotelnameText);

            Glide.with(getActivity()).load(logo).centerCrop().placeholder(morxander.editcard.R.mipmap.ic_launcher).into(thumb_logo);
            /* END LOGO */

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Special deal Icon
        ImageView thumb_iconSpecialDeal = (ImageView) convertView
                .findViewById(R.id.specialdealicon);

        // INVISIBLE keeps the icon's space in the row layout, unlike GONE.
        thumb_iconSpecialDeal.setVisibility(View.INVISIBLE);

        //END Special deal Icon
// Car name
        TextView nameText = (TextView) convertView
                .findViewById(R.id.nameText);
        nameText.setText(item.getNameCars(data));
        nameText.setSingleLine();
        nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameText.setHorizontallyScrolling(true);
        // A marquee scrolls only while the TextView is selected, so this lets a long car name
        // scroll within a single line.
        nameText.setSelected(true);

        //StarRate
        TextView starRateText = (TextView) convertView
                .findViewById(R.id.starrate1);
        // The rating is shown out of ten; for example, a rating of 8 reads "8/10".
        starRateText.setText(item.getStarRate(data) + "/10");


        // Car group
        TextView distanceText = (TextView) convertView
                .findViewById(R.id.distanceText);
        distanceText.setText(item.getGroup(data));


        // Price
        TextView currencyText = (TextView) convertView
                .findViewById(R.id.priceText);

        currencyText.setText(item.getCurrency(data) + " " + item.getPriceToday(data));

        // Tapping the card area stores this result in globalvariable.SelectedCars and then starts
        // Cars_DetailDescription.
        fillview.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                globalvariable.SelectedCars = data;
                Intent intent2;
                intent2 = new Intent(getActivity(), Cars_DetailDescription.class);

                startActivity(intent2);
            }
        });


        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set only when the fade finishes, so the early returns in showPopup and
                // closePopup see the finished state.
                showPopup = true;
            }
        });

        mainView.startAnimation(animation);

    }

    /**
     * Fades the card out over 100 ms, and does nothing unless a popup has finished showing.
     */
    public void closePopup() {
        if (!showPopup) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(100);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // The tap handler is removed at once, so the card cannot open the detail screen
                // while it fades.
                fillview.setOnClickListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the marker's icon and forgets it; a pending delayed showPopup sets
                // lastOpened again afterwards.
                if (lastOpened != null) {
                    lastOpened.setIcon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_show_cars));
                    lastOpened = null;
                }

                showPopup = false;
                // Emptying the container lets the next showPopup add a fresh card.
                fillview.removeAllViews();

                mainView.setVisibility(View.GONE);
            }
        });

        mainView.startAnimation(animation);
    }
    //END - Map View Only

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onInfoWindowClick(Marker arg0) {

    }

    @Override
    public boolean onMarkerClick(Marker arg0) {
        return false;
    }

    @Override
    public void onResume() {
        // mapView is created only in map mode, so each lifecycle forward checks for null. The
        // MapView needs these calls to draw and to release its resources.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the MapView before the fragment's own super call.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }


    /*************** Calculate Distance between two points ********************/
    public static double distance(double lat1, double lon1, double lat2,
                                  double lon2, String unit) {
        // Spherical law of cosines: the cosine of the angle between the points comes from their
        // latitudes and the longitude difference theta.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1, where acos returns NaN; clamping to 1
        // gives 0 for identical points.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        // Degrees of arc times 60 give nautical miles, and times 1.1515 give statute miles. "K"
        // converts miles to kilometres, so one degree is about 111.2 km, "N" converts to nautical
        // miles, and any other unit returns statute miles.
        dist = dist * 60 * 1.1515;
        if (unit.equals("K")) {
            dist = dist * 1.609344;
        } else if (unit.equals("N")) {
            dist = dist * 0.8684;
        }
        return (dist);
    }

    /*:: This function converts decimal degrees to radians :*/
    public static double deg2rad(double deg) {
        // For example, 180 degrees gives pi.
        return (deg * Math.PI / 180.0);
    }

    /*:: This function converts radians to decimal degrees :*/
    public static double rad2deg(double rad) {
        // For example, pi gives 180 degrees.
        return (rad * 180.0 / Math.PI);
    }

}

/*
 * Shows the hotels of a finished search in one of two layouts, chosen once in onCreateView from a
 * static flag. One is a ListView filled through one of three adapters; the other is a MapView with
 * a pin per located hotel and a popup row laid over the map. Both layouts read the same
 * CenterList, which is the shared static array itself, and both open the detail screen by storing
 * the chosen hotel in the Hotel_Global singleton. Map mode forwards the fragment's lifecycle calls
 * to MapView. Its popup appears and disappears through 100 ms fade animations whose end callbacks
 * set showPopup, so a popup counts as open only once it has fully faded in.
 */
package com.SyveLor.slidingmenuFilter.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvezo.SyveLor.Hotel_DateUtilities;
import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_DetailDescription;
import com.cyvezo.SyveLor.Hotel_FileConfix_GetHotelsAvailable;
import com.cyvezo.SyveLor.Hotel_Global;
import com.cyvezo.SyveLor.Hotel_ItemDetails_List;
import com.cyvezo.SyveLor.Hotel_ItemListBaseAdapter_List;
import com.cyvezo.SyveLor.Hotel_ItemListBaseAdapter_List_NO_data;
import com.cyvezo.SyveLor.Hotel_ItemListBaseAdapter_List_Prie;
import com.cyvezo.SyveLor.Hotel_ModelHotel;
import com.cyvezo.SyveLor.Hotel_Setting_Filter;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.R;
import com.cyvezo.SyveLor.RateCurency;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content of Slidingmenu_Filter_Hotel: the hotels of Hotel_FileConfix_GetHotelsAvailable.jsonarray
 * (the search result after sorting and filtering) as a list, or as a map with one pin per hotel
 * when checkAnimation_check_view is 1. A row or a pin's popup opens Hotel_DetailDescription for
 * that hotel. The list shows prices once they are known (getdata_List_all_prie_check), before
 * that the rows without prices.
 */
public class FragmentMain_slidingmenuFilter_Hotel extends Fragment {

    private View rootView;
    private ListView listview;
    private TextView detailResutTextView;
    private Hotel_Global globalvariable;

    /**
     * Stays null in list mode, and also when getMap gives no map; createMarker then draws nothing.
     */
    private GoogleMap map;
    /**
     * Null in list mode and after onDestroyView, which is why every lifecycle forward checks it
     * first.
     */
    private MapView mapView;
    /**
     * Holds the single popup row; it is emptied when the popup finishes closing.
     */
    private LinearLayout fillview;
    /**
     * Container of the popup, GONE while no popup is shown.
     */
    private LinearLayout mainView;
    /**
     * Becomes true only when the fade-in ends and false only when the fade-out ends, so during
     * either animation it still holds the old state.
     */
    private boolean showPopup = false;
    /**
     * The marker currently drawn with pin_selected, or null when none is.
     */
    private Marker lastOpened = null;
    /**
     * Maps each marker to its hotel object; hotels without a position never get an entry.
     */
    private HashMap<Marker, Object> markerData = new HashMap<Marker, Object>();

    /**
     * Starts empty so that a null shared array shows as no result; otherwise it refers to the same
     * array object as Hotel_FileConfix_GetHotelsAvailable.jsonarray.
     */
    private JSONArray CenterList = new JSONArray();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        globalvariable = Hotel_Global.getInstance();

        if (Hotel_FileConfix_GetHotelsAvailable.jsonarray != null) {
            CenterList = Hotel_FileConfix_GetHotelsAvailable.jsonarray;
        }

        // Read only here, so a later change of checkAnimation_check_view takes effect only when
        // the view is created again.
        boolean mapMode = Hotel_FileConfix_GetHotelsAvailable.checkAnimation_check_view == 1;
        if (mapMode) {
            rootView = inflater.inflate(R.layout.hotel_resulthotelavlibleasmap_datail, container, false);
            mapView = (MapView) rootView.findViewById(R.id.mapView);
            // MapView needs its lifecycle calls before the map is read
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            try {
                // A failure to initialize is only printed, and setup carries on.
                MapsInitializer.initialize(getActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map = mapView.getMap();
            fillview = (LinearLayout) rootView.findViewById(R.id.fillview);
            mainView = (LinearLayout) rootView.findViewById(R.id.mainView);
            // The popup container stays hidden until a pin is tapped.
            mainView.setVisibility(View.GONE);
            Button closeBtn = (Button) rootView.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopup();
                }
            });
        } else {
            rootView = inflater.inflate(R.layout.fragment_main_slidefilter, container, false);
            listview = (ListView) rootView.findViewById(R.id.listResultsView);
        }

        // Both layouts contain detailResutText, so the summary is set whichever mode is active.
        detailResutTextView = (TextView) rootView.findViewById(R.id.detailResutText);
        detailResutTextView.setText(searchSummary());
        // The title counts every CenterList entry, including those that createMarker skips for
        // having no position.
        setTitle();

        if (mapMode) {
            createMarker();
        } else {
            Listviewddata();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // mapView is set to null after being destroyed, so later onResume, onPause or
            // onLowMemory calls skip it.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Two lines: nights and dates, then rooms, adults and children, each after its unit label.
     */
    private String searchSummary() {
        // Both dates use a two-digit day and an abbreviated month name.
        String DateCheckinTxt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckin);
        String DateCheckOutTxt = Hotel_DateUtilities.formatDateDisplay("dd MMM", globalvariable.DateCheckOut);
        // Each unit label is a string resource that Hotel_Util chooses from the count it labels.
        // For example, with 1 room, 2 adults and 0 children the second line reads "<room label>: 1
        // <adult label>: 2 <children label>: 0".
        String resultTxt = getString(R.string.Prices_for) + " " + globalvariable.AmountNight + " "
                + getString(Hotel_Util.UnitNight(globalvariable.AmountNight))
                + "  ( " + DateCheckinTxt + " - " + DateCheckOutTxt + " )";
        resultTxt += "\n" + getString(Hotel_Util.UnitRoom(globalvariable.AmountRooms)) + ": " + globalvariable.AmountRooms + " "
                + getString(Hotel_Util.UniAudlt(globalvariable.AmountAdults)) + ": " + globalvariable.AmountAdults + " "
                + getString(Hotel_Util.UnitChildren(globalvariable.AmountChild)) + ": " + globalvariable.AmountChild;
        return resultTxt;
    }

    /**
     * The searched place (or "find hotel near me") and the number of hotels shown.
     */
    private void setTitle() {
        // Without an action bar no title is set, and the method returns before any text is built.
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar == null) {
            return;
        }
        String displayText;
        // SearchByLocation is a Boolean that may be null, and null counts as false.
        if (globalvariable.SearchByLocation != null && globalvariable.SearchByLocation) {
            displayText = getResources().getString(R.string.Find_hotel_near_me);
        } else {
            // A name search with no displayLocation also falls back to the near-me text.
            displayText = globalvariable.displayLocation != null ? globalvariable.displayLocation
                    : getResources().getString(R.string.Find_hotel_near_me);
        }
        // The font tag colours the title white; twelve entries, for example, end the title with
        // "(12 <Hotel label>)".
        actionBar.setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>" + displayText
                + " (" + CenterList.length() + " " + getResources().getString(R.string.Hotel) + ") </font>"));
    }

    private void Listviewddata() {
        // An empty result shows the no-data adapter and returns before any click listener or
        // selection is set.
        if (CenterList.length() == 0) {
            listview.setAdapter(new Hotel_ItemListBaseAdapter_List_NO_data(getActivity()));
            return;
        }
        ArrayList<Hotel_ItemDetails_List> results = GetSearchResults();
        // The same flag picks the price adapter here and is copied into every item through
        // setCheck_load_data.
        if (Hotel_Setting_Filter.getdata_List_all_prie_check) {
            listview.setAdapter(new Hotel_ItemListBaseAdapter_List_Prie(getActivity(), results, results.size()));
        } else {
            listview.setAdapter(new Hotel_ItemListBaseAdapter_List(getActivity(), results, results.size()));
        }
        // Restores the remembered row only if it still exists; for example, setSelection 15 with
        // 10 results goes back to the top.
        listview.setSelection(Hotel_Setting_Filter.setSelection < results.size() ? Hotel_Setting_Filter.setSelection : 0);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows are built one per entry, in order, so the row index is the hotel's index
                if (i < CenterList.length()) {
                    // Remembered so that the list reopens at this row.
                    Hotel_Setting_Filter.setSelection = i;
                    try {
                        openHotel(CenterList.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private ArrayList<Hotel_ItemDetails_List> GetSearchResults() {
        ArrayList<Hotel_ItemDetails_List> results = new ArrayList<Hotel_ItemDetails_List>();
        boolean byLocation = globalvariable.SearchByLocation != null && globalvariable.SearchByLocation;
        for (int i = 0; i < CenterList.length(); i++) {
            // An entry that is not an object still gets a row, built from an empty JSONObject,
            // which keeps row positions equal to CenterList indices.
            JSONObject object = CenterList.optJSONObject(i);
            if (object == null) {
                object = new JSONObject();
            }
            Hotel_ModelHotel model = new Hotel_ModelHotel(object);
            Hotel_ItemDetails_List item = new Hotel_ItemDetails_List();
            item.setName(model.getNameHotel());
            item.setAreaName(Hotel_Util.checkNull(model.getArea(), ""));
            item.setStarRating(Hotel_Util.ImageStart(model.getStarRate()));
            item.setIsPromotion(model.getHotelIsPromotion());
            // Without a gallery key the photo path is "", so the model is not asked for a
            // thumbnail.
            item.setPhotoPath(object.has("gallery") ? model.getPathThumpImage() : "");
            item.setDistination(model.getDistance());
            // Prices come in USD and are shown in the chosen currency
            item.setPriceToday(RateCurency.change(model.getPriceToday(), "USD"));
            item.setStart_form(getString(R.string.Start_form));
            item.setFreeWifi(object.optString("freeWifi", ""));
            item.setSearchByLocation(byLocation);
            // The Display entry of myDistance is cast to String and shown as the unit beside
            // distances.
            item.setUnitDistance((String) globalvariable.myDistance.get("Display"));
            item.setCheck_load_data(Hotel_Setting_Filter.getdata_List_all_prie_check);
            results.add(item);
        }
        Hotel_Debug.out("FragmentHotel results :: " + results.size());
        return results;
    }

    /**
     * The detail screen reads the hotel from Hotel_Global.SelectedHotel.
     */
    private void openHotel(JSONObject hotel) {
        Hotel_Setting_Filter.check_onclick_intent = 1;
        globalvariable.SelectedHotel = hotel;
        Intent intent = new Intent(getActivity(), Hotel_DetailDescription.class);
        // FROMLIST is true for both list rows and map popups, since both open the hotel through
        // this method.
        intent.putExtra("FROMLIST", true);
        startActivity(intent);
    }

    private void createMarker() {
        // getMap may give null; nothing is drawn then.
        if (map == null) {
            return;
        }
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        // An empty result clears the map and shows a toast instead of pins.
        if (CenterList.length() == 0) {
            map.clear();
            Toast.makeText(getActivity(), getString(R.string.No_results_from_your_search_Please_try_again),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera jumps once, to the first hotel with a position, at zoom 12; later hotels
        // don't move it.
        boolean first = true;
        for (int i = 0; i < CenterList.length(); i++) {
            JSONObject hotel = CenterList.optJSONObject(i);
            // Entries that are not objects are skipped, so there can be fewer pins than the
            // title's count.
            if (hotel == null) {
                continue;
            }
            Hotel_ModelHotel model = new Hotel_ModelHotel(hotel);
            Double lat = model.getLat();
            Double lng = model.getLng();
            // 0,0 means the hotel has no position
            if (lat == null || lng == null || (lat == 0 && lng == 0)) {
                continue;
            }
            LatLng latLng = new LatLng(lat, lng);
            if (first) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                first = false;
            }
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(model.getNameHotel())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show)));
            // The marker object itself is the key the click listener uses to find the hotel.
            markerData.put(marker, hotel);
        }
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker clickedMarker) {
                // Tapping the pin that is already open does nothing; returning true in every case
                // also suppresses the map's own camera move and info window.
                if (lastOpened != null) {
                    if (lastOpened.equals(clickedMarker)) {
                        return true;
                    }
                    // The previously selected pin goes back to pin_show before the tapped one is
                    // selected.
                    lastOpened.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show));
                }
                clickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected));
                final JSONObject data = (JSONObject) markerData.get(clickedMarker);
                if (data != null) {
                    Hotel_ModelHotel model = new Hotel_ModelHotel(data);
                    // Centres on the tapped hotel without changing the zoom.
                    map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(model.getLat(), model.getLng())));
                }
                // closePopup's end callback resets the old pin's icon and clears lastOpened, so
                // the delayed step below selects the tapped marker again and then records it.
                if (showPopup) {
                    // The open popup fades out in 100 ms before the new one is shown
                    closePopup();
                    // 150 ms is 50 ms more than the 100 ms fade, so showPopup is already false
                    // when showPopup(data) runs and the new row is not ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopup(data);
                            clickedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected));
                            lastOpened = clickedMarker;
                        }
                    }, 150);
                    return true;
                }
                // No popup is open, so the new one is shown at once.
                showPopup(data);
                lastOpened = clickedMarker;
                return true;
            }
        });
    }

    /**
     * The hotel row of the list, shown over the map for the pin last tapped.
     */
    private void showPopup(final JSONObject data) {
        // Ignored while a popup is shown or when the marker has no hotel in markerData.
        if (showPopup || data == null) {
            return;
        }
        Hotel_ModelHotel modelHotel = new Hotel_ModelHotel(data);
        // Uses the same row layout as the list, inflated without a parent and then added to
        // fillview.
        View myView = getActivity().getLayoutInflater().inflate(R.layout.hotel_rowhotellist, null);
        fillview.addView(myView);

        ImageView thumphotel = (ImageView) myView.findViewById(R.id.thumphotel);
        // Glide shows the launcher icon until the thumbnail loads; the path is "" when the hotel
        // has no gallery.
        Glide.with(getActivity())
                .load(data.has("gallery") ? modelHotel.getPathThumpImage() : "")
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(thumphotel);
        ImageView specialdealicon = (ImageView) myView.findViewById(R.id.specialdealicon);
        specialdealicon.setVisibility(modelHotel.getHotelIsPromotion() ? View.VISIBLE : View.GONE);
        ImageView star = (ImageView) myView.findViewById(R.id.starrate);
        star.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));
        TextView hotelnameText = (TextView) myView.findViewById(R.id.hotelnameText);
        hotelnameText.setText(modelHotel.getNameHotel());
        hotelnameText.setSingleLine();
        hotelnameText.setEllipsize(TextUtils.TruncateAt.END);
        TextView areaText = (TextView) myView.findViewById(R.id.areaText);
        areaText.setText(Hotel_Util.checkNull(modelHotel.getArea(), ""));
        LinearLayout layout_distance = (LinearLayout) myView.findViewById(R.id.layout_distance);
        // INVISIBLE hides the distance but keeps its space in the row.
        layout_distance.setVisibility(View.INVISIBLE);
        TextView startformText = (TextView) myView.findViewById(R.id.startformText);
        TextView priceText = (TextView) myView.findViewById(R.id.priceText);
        TextView unitText = (TextView) myView.findViewById(R.id.unitText);
        Double priceToday = modelHotel.getPriceToday();
        // The price is shown only when it is positive, converted from USD and followed by
        // myCurrency's Currency code; zero or less blanks all three texts.
        if (priceToday > 0) {
            startformText.setText(getString(R.string.Start_form));
            priceText.setText(RateCurency.change(priceToday, "USD"));
            unitText.setText((String) globalvariable.myCurrency.get("Currency"));
        } else {
            startformText.setText("");
            priceText.setText("");
            unitText.setText("");
        }

        // The listener sits on fillview rather than the row, so a tap anywhere in the container
        // opens this hotel; closePopup removes it as soon as its fade starts.
        fillview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHotel(data);
            }
        });

        // Made visible before the fade-in starts so that the animation is seen.
        mainView.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only now, 100 ms after being shown, does the popup count as open.
                showPopup = true;
            }
        });
        mainView.startAnimation(animation);
    }

    private void closePopup() {
        // Nothing is closed unless a fade-in has finished.
        if (!showPopup) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // no detail screen from a popup that is going away
                fillview.setOnClickListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the fade also restores the last pin's icon, so closing with closeBtn
                // leaves no pin selected.
                if (lastOpened != null) {
                    lastOpened.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show));
                    lastOpened = null;
                }
                showPopup = false;
                // The row is removed and the container hidden only after the fade has finished.
                fillview.removeAllViews();
                mainView.setVisibility(View.GONE);
            }
        });
        mainView.startAnimation(animation);
    }
}

/*
 * Builds the detail screen for the hotel held in the global selection: header text, a small map
 * with gestures turned off, a description and facilities summary, an image slider, the stay dates
 * and guest count, and a list of bookable rooms. onCreate reads the hotel JSON and search criteria
 * from the global singleton, fills the static sections, and starts a room search whose callback,
 * hotelRoomsAvailableFinish, sorts the rooms by price and hands them to createRoomAvlaible, which
 * posts one createRoomView call per room to the UI thread. Each room row writes its selection,
 * pay-at-hotel flag and cancellation text into the global singleton before opening the next
 * screen. Its cancellation link shows a popover built either from the room's own arrays or from a
 * network request. A local broadcast named UPDATECATERIA re-runs the room search; the receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.cyvezo.SyveLor;

import EldaVel.APIHotelDetails_Hotel;
import EldaVel.APISearchHotelAvalible_HotelGOAPi;
import EldaVel.DelegateSearchHotelAvalibleGOAPI_Hotel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, popover events, slider taps and room-search
 * results; of the search callbacks only hotelRoomsAvailableFinish does any work, and the popover
 * callbacks have empty bodies.
 */
public class Hotel_DetailDescription2 extends FragmentActivity implements View.OnClickListener,Hotel_PopoverView.PopoverViewDelegate,BaseSliderView.OnSliderClickListener,DelegateSearchHotelAvalibleGOAPI_Hotel{
    private Hotel_Preference prefs;
    private Hotel_Global globalvariable;
    private GoogleMap map;
    protected ProgressDialog pd;
    /**
     * Replaced in onCreate by Hotel_Util.getListCurrecyList(); dialogShow copies it into a
     * CharSequence array, so every element must be a CharSequence or the copy throws
     * ArrayStoreException.
     */
    private ArrayList<Object> listCurenncy = new ArrayList<Object>();
    /**
     * HAVE_FAV comes from the saved favourites list in onCreate and FROMLIST from an intent extra;
     * isPromotion is overwritten by each createRoomView call, so it reflects the last row built.
     */
    private Boolean HAVE_FAV,FROMLIST,isPromotion;
    private View rowDescription = null,rowDescriptionroomAmenities = null,viwe_text = null;
    private LinearLayout layout_galleryView,layout_descriptionView,layout_roomamenities,layout_roomtypeView,layout_roomtype_part2,layout_checkday;
    private Hotel_ItemListBaseAdapter_RoomList_Prie hotel_itemListBaseAdapter_roomList_prie ;
    private Hotel_ModelHotel2 modelHotel;
    private String DateCheckIn ,DateCheckOut ,AmountRooms,AmountAdults ,AmountChild,countryOfPassport;
    /**
     * These marker strings are compared with equals in LayoutGallery; StatusGallery starts as
     * StatusLoading, which is why the first LayoutGallery call from ini shows a spinner.
     */
    private String StatusLoading = "StatusLoading",StatusComplete = "StatusComplete",StatusFailForChange = "StatusFailForChange";
    private String StatusNoData ="StatusNoData",StatusFailForRefresh= "StatusFailForRefresh",StatusGallery= StatusLoading,StatusRoomtype= StatusLoading;
    private LayoutInflater factory = null,inflaterSetdata = null;
    private ListView listview;
    private LinearLayout payatHotelLayout,onclik_cancelPoicyBtn,rowRoomtypeBooking,rowRoomtypeBookingPart2,rowRoomtypeBookingCreate;
    /**
     * dataObjRoomtype is reassigned for every room row, so click listeners read the per-row copy
     * made in createRoomView rather than this field.
     */
    private Hotel_ModelRoomTypeAvalible_V2 dataObjRoomtype,dataObjRoomtypeList;
    private APIHotelDetails_Hotel apiDetails;
    private JSONObject currentHotel;
    private JSONArray dataRoomAvlalible,arrGetRooms = new JSONArray(),arrsortedData = new JSONArray();
    /**
     * postionCurrency holds the radio choice while the currency dialog is open and is read when OK
     * is pressed.
     */
    private int hotelAvailableRoomIds_lang = 0,postionCurrency;
    /**
     * Overwritten by every createRoomView call with the rounded nightly price of that row.
     */
    private String ceilShowPrice = "";
    /**
     * dataRoomAvailable keeps the raw search result; dataRoomAvailableAll is the same rooms sorted
     * by ascending price and is what the room rows are built from.
     */
    private  JSONArray destinationCodes = new JSONArray(),
            dataRoomAvailable = new JSONArray(),
            dataRoomAvailableAll = new JSONArray();
    /**
     * numRoomsAvailable counts finished room searches, refreshes included; it is only logged.
     */
    private int numRoomsAvailable=0,numFinalResults=0;
    final Handler handler = new Handler();
    private int count_lang = 0;
    private String currentHotelID = "",typeView;
    /**
     * check_numberOfUnitsLeft and maxAdultS are set per row from the room model and read later in
     * the same createRoomView call; text_can_full keeps the last popover HTML.
     */
    private String text_can_full,check_numberOfUnitsLeft = "",maxAdultS = "";
    /**
     * roomKey is set to the key of the room whose cancellation link was last tapped.
     */
    private String  TAG_CURRENCY = "CURRENCY",roomKey = "";
    /**
     * Read once in onCreate and compared with "TH" to pick the max-guest text in each room row.
     */
    private  String  idlang;
    private int hotel_long_data = 1;
    private TextView cancelPoicyBtn,readMoreText,vatLabelTV,roomtypeLabelTV;
    private LinearLayout layout_specialdeal, covidLayout;
    private TextView covidText;
    /**
     * false means the important note is collapsed to three lines.
     */
    private Boolean readMoreStatue = false;
    private ProgressHUD mProgressHUD;
    private Boolean FROMFAV;
    private boolean check_show_room = true;
    private int dataRoomAvlalible_lang = 0;

    /**
     * Image URLs for the slider; SetGetHotelGallery replaces the list each time it runs and
     * onSliderClick hands the whole list to the full gallery.
     */
    private List<String> galleryList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    private String testMessage = "\u0e17\u0e48\u0e32\u0e19\u0e08\u0e30\u0e15\u0e49\u0e2d\u0e07\u0e21\u0e31\u0e14\u0e08\u0e33\u0e40\u0e07\u0e34\u0e19\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e2b\u0e32\u0e22 THB 2000 \u0e40\u0e21\u0e37\u0e48\u0e2d\u0e40\u0e0a\u0e47\u0e04\u0e2d\u0e34\u0e19 \u0e42\u0e14\u0e22\u0e08\u0e30\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1b\u0e47\u0e19\u0e40\u0e07\u0e34\u0e19\u0e2a\u0e14 \u0e17\u0e48\u0e32\u0e19\u0e08\u0e30\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e2b\u0e32\u0e22\u0e04\u0e37\u0e19\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e40\u0e0a\u0e47\u0e04\u0e40\u0e2d\u0e32\u0e17\u0e4c \u0e17\u0e48\u0e32\u0e19\u0e08\u0e30\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e2b\u0e32\u0e22\u0e04\u0e37\u0e19\u0e40\u0e15\u0e47\u0e21\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e1b\u0e47\u0e19\u0e40\u0e07\u0e34\u0e19\u0e2a\u0e14 \u0e42\u0e14\u0e22\u0e22\u0e2d\u0e14\u0e40\u0e07\u0e34\u0e19\u0e08\u0e30\u0e02\u0e36\u0e49\u0e19\u0e2d\u0e22\u0e39\u0e48\u0e01\u0e31\u0e1a\u0e1c\u0e25\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e22\u0e2b\u0e32\u0e22\u0e02\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01 \u0e42\u0e1b\u0e23\u0e14\u0e41\u0e08\u0e49\u0e07\u0e40\u0e27\u0e25\u0e32\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e04\u0e32\u0e14\u0e27\u0e48\u0e32\u0e08\u0e30\u0e21\u0e32\u0e16\u0e36\u0e07\u0e42\u0e14\u0e22\u0e1b\u0e23\u0e30\u0e21\u0e32\u0e13\u0e25\u0e48\u0e27\u0e07\u0e2b\u0e19\u0e49\u0e32\u0e01\u0e31\u0e1a \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07 \u0e42\u0e14\u0e22\u0e43\u0e0a\u0e49\u0e0a\u0e48\u0e2d\u0e07\u0e04\u0e33\u0e02\u0e2d\u0e1e\u0e34\u0e40\u0e28\u0e29\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e17\u0e33\u0e01\u0e32\u0e23\u0e08\u0e2d\u0e07 \u0e2b\u0e23\u0e37\u0e2d\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e42\u0e14\u0e22\u0e15\u0e23\u0e07\u0e14\u0e49\u0e27\u0e22\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e41\u0e2a\u0e14\u0e07\u0e43\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e08\u0e2d\u0e07\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19 \u0e40\u0e21\u0e37\u0e48\u0e2d\u0e40\u0e0a\u0e47\u0e04\u0e2d\u0e34\u0e19 \u0e1c\u0e39\u0e49\u0e40\u0e02\u0e49\u0e32\u0e1e\u0e31\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e41\u0e2a\u0e14\u0e07\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e15\u0e31\u0e27\u0e17\u0e35\u0e48\u0e21\u0e35\u0e20\u0e32\u0e1e\u0e16\u0e48\u0e32\u0e22\u0e41\u0e25\u0e30\u0e1a\u0e31\u0e15\u0e23\u0e40\u0e04\u0e23\u0e14\u0e34\u0e15 \u0e42\u0e1b\u0e23\u0e14\u0e17\u0e23\u0e32\u0e1a\u0e27\u0e48\u0e32\u0e04\u0e33\u0e02\u0e2d\u0e1e\u0e34\u0e40\u0e28\u0e29\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14\u0e02\u0e36\u0e49\u0e19\u0e2d\u0e22\u0e39\u0e48\u0e01\u0e31\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e1e\u0e23\u0e49\u0e2d\u0e21\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e41\u0e25\u0e30\u0e2d\u0e32\u0e08\u0e21\u0e35\u0e04\u0e48\u0e32\u0e18\u0e23\u0e23\u0e21\u0e40\u0e19\u0e35\u0e22\u0e21\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21 \u0e2a\u0e37\u0e1a\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e08\u0e36\u0e07\u0e44\u0e21\u0e48\u0e23\u0e31\u0e1a\u0e1c\u0e39\u0e49\u0e40\u0e02\u0e49\u0e32\u0e1e\u0e31\u0e01\u0e08\u0e32\u0e01\u0e1a\u0e32\u0e07\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e43\u0e19\u0e02\u0e13\u0e30\u0e19\u0e35\u0e49 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e21\u0e37\u0e2d\u0e01\u0e31\u0e1a\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e43\u0e0a\u0e49\u0e21\u0e32\u0e15\u0e23\u0e01\u0e32\u0e23\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21\u0e14\u0e49\u0e32\u0e19\u0e04\u0e27\u0e32\u0e21\u0e1b\u0e25\u0e2d\u0e14\u0e20\u0e31\u0e22\u0e41\u0e25\u0e30\u0e2a\u0e38\u0e02\u0e2d\u0e19\u0e32\u0e21\u0e31\u0e22\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e02\u0e13\u0e30\u0e19\u0e35\u0e49 \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e2d\u0e32\u0e08\u0e08\u0e33\u0e01\u0e31\u0e14\u0e2b\u0e23\u0e37\u0e2d\u0e07\u0e14\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e2d\u0e32\u0e2b\u0e32\u0e23\u0e41\u0e25\u0e30\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e14\u0e37\u0e48\u0e21\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e2a\u0e37\u0e1a\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e08\u0e36\u0e07\u0e44\u0e14\u0e49\u0e07\u0e14\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e23\u0e16\u0e23\u0e31\u0e1a\u0e2a\u0e48\u0e07\u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27 \u0e2a\u0e37\u0e1a\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e08\u0e36\u0e07\u0e21\u0e35\u0e01\u0e32\u0e23\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e15\u0e48\u0e32\u0e07 \u0e46 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e0a\u0e48\u0e27\u0e22\u0e1b\u0e01\u0e1b\u0e49\u0e2d\u0e07\u0e1c\u0e39\u0e49\u0e40\u0e02\u0e49\u0e32\u0e1e\u0e31\u0e01\u0e41\u0e25\u0e30\u0e1e\u0e19\u0e31\u0e01\u0e07\u0e32\u0e19\u0e43\u0e2b\u0e49\u0e1b\u0e25\u0e2d\u0e14\u0e20\u0e31\u0e22 \u0e14\u0e49\u0e27\u0e22\u0e40\u0e2b\u0e15\u0e38\u0e19\u0e35\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e41\u0e25\u0e30\u0e2a\u0e34\u0e48\u0e07\u0e2d\u0e33\u0e19\u0e27\u0e22\u0e04\u0e27\u0e32\u0e21\u0e2a\u0e30\u0e14\u0e27\u0e01\u0e1a\u0e32\u0e07\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e2d\u0e32\u0e08\u0e21\u0e35\u0e01\u0e32\u0e23\u0e25\u0e14\u0e2b\u0e23\u0e37\u0e2d\u0e07\u0e14\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 \u0e2a\u0e37\u0e1a\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e44\u0e14\u0e49\u0e25\u0e14\u0e40\u0e27\u0e25\u0e32\u0e17\u0e33\u0e01\u0e32\u0e23\u0e02\u0e2d\u0e07\u0e41\u0e1c\u0e19\u0e01\u0e15\u0e49\u0e2d\u0e19\u0e23\u0e31\u0e1a\u0e41\u0e25\u0e30\u0e40\u0e27\u0e25\u0e32\u0e43\u0e2b\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e2a\u0e34\u0e48\u0e07\u0e15\u0e48\u0e32\u0e07 \u0e46 \u0e25\u0e07 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e21\u0e37\u0e2d\u0e01\u0e31\u0e1a\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19) \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e2d\u0e32\u0e08\u0e02\u0e2d\u0e40\u0e2d\u0e01\u0e2a\u0e32\u0e23\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21\u0e08\u0e32\u0e01\u0e1c\u0e39\u0e49\u0e40\u0e02\u0e49\u0e32\u0e1e\u0e31\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e15\u0e31\u0e27\u0e1a\u0e38\u0e04\u0e04\u0e25 \u0e41\u0e1c\u0e19\u0e01\u0e32\u0e23\u0e40\u0e14\u0e34\u0e19\u0e17\u0e32\u0e07 \u0e41\u0e25\u0e30\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2d\u0e37\u0e48\u0e19 \u0e46 \u0e17\u0e35\u0e48\u0e40\u0e01\u0e35\u0e48\u0e22\u0e27\u0e02\u0e49\u0e2d\u0e07 \u0e17\u0e35\u0e48\u0e1e\u0e31\u0e01\u0e41\u0e2b\u0e48\u0e07\u0e19\u0e35\u0e49\u0e1b\u0e34\u0e14\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e2a\u0e1b\u0e32\u0e41\u0e25\u0e30\u0e22\u0e34\u0e21\u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e42\u0e04\u0e42\u0e23\u0e19\u0e48\u0e32\u0e44\u0e27\u0e23\u0e31\u0e2a (COVID-19)";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which all look inside it.
        setContentView(R.layout.hotel_detaildescription);

        Hotel_Debug.out("Hotel_DetailDescription Start");

        inflaterSetdata = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        galleryList = new ArrayList<String>();
        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        // The language code comes from the global language map under "Key".
        idlang = (String) globalvariable.myLnag.get("Key");

        listCurenncy = Hotel_Util.getListCurrecyList();

        // A missing extra counts as false.
        FROMFAV = getIntent().getBooleanExtra("FROMFAV",false);
        // typeView stays null unless this extra is present; backUpdate compares it with "FRAGMENT"
        // and "ACTIVITY".
        if (getIntent().hasExtra("typeView")) {
            typeView = getIntent().getStringExtra("typeView");

        }
        covidLayout = findViewById(R.id.covidLayout);
        covidText = findViewById(R.id.covidText);
        readMoreText = findViewById(R.id.readMoreText);


        FROMLIST = getIntent().getBooleanExtra("FROMLIST",false);

        factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        //--------------------------------setData---------------------------------------//
        layout_galleryView = (LinearLayout) this.findViewById(R.id.layout_gallery);
        layout_descriptionView = (LinearLayout) this.findViewById(R.id.layout_description);
        layout_roomamenities = (LinearLayout) this.findViewById(R.id.layout_roomamenities);
        layout_roomtypeView = (LinearLayout) this.findViewById(R.id.layout_roomtype);
        layout_roomtype_part2 = (LinearLayout) this.findViewById(R.id.layout_roomtype_part2);

        listview = (ListView) this.findViewById(R.id.listResultsView);
        layout_checkday = (LinearLayout) this.findViewById(R.id.layout_checkday);

        // Records the selected hotel under "RECENT_VIEWEDHOTEL" through Hotel_Preference as soon
        // as the screen opens.
        prefs.saveandCheckData(Hotel_DetailDescription2.this, globalvariable.SelectedHotel, "RECENT_VIEWEDHOTEL");

        currentHotelID = "";
        // The hotel JSON must already be in globalvariable.SelectedHotel when this screen starts;
        // every section below reads from it or from modelHotel built from it.
        currentHotel = globalvariable.SelectedHotel;
        Hotel_Debug.out("currentHotelDes2 :: " + currentHotel);

        try {
            // A hotel without an "id" keeps currentHotelID as "", and that empty id is what the
            // room search then sends.
            currentHotelID = currentHotel.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        modelHotel = new Hotel_ModelHotel2(currentHotel);

        try {
            // A missing important_note key throws JSONException, and the catch below hides the
            // whole note block.
            String importantNote = currentHotel.getString("important_note");
            Hotel_Debug.out("currentHotel :: " + importantNote);
            // The note is hidden when it is empty or holds the text "null", which is what
            // getString returns for a JSON null.
            if(importantNote== null || importantNote.isEmpty() || importantNote.equals("null")){
                covidLayout.setVisibility(View.GONE);
            }else {
                covidLayout.setVisibility(View.VISIBLE);
                // The note is stripped of tags by removeHtml and prefixed with four spaces as an
                // indent.
                String removeHTML = "    "+removeHtml(currentHotel.getString("important_note"));
                Hotel_Debug.out("covidNote :: " + currentHotel.getString("important_note"));
                covidText.setText(removeHTML);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            covidLayout.setVisibility(View.GONE);
        }
        // Each tap flips between a three-line ellipsized note and the full text; readMoreStatue
        // records which state is showing.
        readMoreText.setOnClickListener (new View.OnClickListener() {

            public void onClick(View v) {
                if (readMoreStatue){
                    Hotel_Debug.out("Clickkkkkk");
                    covidText.setMaxLines(3);
                    covidText.setEllipsize(TextUtils.TruncateAt.END);
                    readMoreStatue = false;
                }else {
                    covidText.setMaxLines(Integer.MAX_VALUE);
                    covidText.setEllipsize(null);
                    readMoreStatue = true;
                }
            }
        });

        JSONArray favoriteHotels = prefs.loadDataJSONArrayList(Hotel_DetailDescription2.this, "RECENT_FAVROITESHOTELS");

        // A null list means nothing has been saved yet, so the hotel is treated as not a
        // favourite; otherwise it is matched against the saved list by its "id" field.
        if (favoriteHotels == null) {
            HAVE_FAV = false;

        } else {
            HAVE_FAV = Hotel_Util.CompareCheckHave(favoriteHotels, currentHotel, "id");


        }

        String hotel_name = modelHotel.getNameHotel();

        //---------------------------Actionbar-----------------------------------//
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is HTML so it can be drawn in white: the Hotel string, a space and the hotel
        // name.
        getActionBar().setTitle(Html.fromHtml("<font   style='normal' color='#ffffff'>"+(getResources().getString(R.string.Hotel) +" "+hotel_name+" ")+"</font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));

        // Adds a placeholder row to the room list before the search starts; the first built room
        // row or the error row removes it.
        Setdata_viewWait();

        // Check-in and check-out are sent as a four-digit year, two-digit month and two-digit day
        // joined by hyphens.
        DateCheckIn = new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckin.getTime());
        DateCheckOut = new SimpleDateFormat("yyyy-MM-dd").format(globalvariable.DateCheckOut.getTime());
        AmountRooms = Integer.toString(globalvariable.AmountRooms);
        AmountAdults = Integer.toString(globalvariable.AmountAdults);
        AmountChild = Integer.toString(globalvariable.AmountChild);
        // The passport country is taken as the country code of the reverse-geocoded search centre;
        // getAddress returns "" when nothing is found.
        countryOfPassport = getAddress(API_Location_Center_data.latitude, API_Location_Center_data.longitude);
        Hotel_Debug.out("Hotel_DetailDescription2 : DateCheckIn : "+DateCheckIn);
        Hotel_Debug.out("Hotel_DetailDescription2 : DateCheckOut : "+DateCheckOut);
        Hotel_Debug.out("Hotel_DetailDescription2 : AmountRooms : "+AmountRooms);
        Hotel_Debug.out("Hotel_DetailDescription2 : AmountAdults : "+AmountAdults);
        Hotel_Debug.out("Hotel_DetailDescription2 : AmountChild : "+AmountChild);
        Hotel_Debug.out("Hotel_DetailDescription2 : countryOfPassport : "+countryOfPassport);
        Hotel_Debug.out("MYcurrentHotelID :: "+currentHotelID);

        // The room search answers asynchronously in hotelRoomsAvailableFinish. The date, count and
        // country fields above are kept so refreshRoomType can repeat the same request.
        apiHotelGOApi.searchRoomsAvailableFull(this,currentHotelID,DateCheckIn,DateCheckOut,
                AmountRooms, AmountAdults,AmountChild,countryOfPassport,
                globalvariable.myCurrency.get("Currency") .toString());

        //----------------------------create--------------------------------------------//
        ini();



        // Map setup reads coordinates from modelHotel, so it has to come after modelHotel is
        // built.
        initilizeMap();
        updateDetailHotel();
        updateDescription();
        updateCaterria();


        // Any local broadcast with action UPDATECATERIA re-runs the room search until onDestroy
        // removes the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("UPDATECATERIA"));

        //----------Get HotelGallery--------------//
        SetGetHotelGallery();

        Button aboutBtn = (Button) findViewById(R.id.buttonMap);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen with no extras attached to the intent.
                Intent detail = new Intent(Hotel_DetailDescription2.this,Hotel_ResultHotelAvalibleAsMap_Detail2.class);
                startActivity(detail);

            }

        });

        supportInvalidateOptionsMenu();

        // Applies the app fonts to the action bar container found by getActionBarView.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());




    }
    /**
     * The action bar container is found from the window's decor view by looking up the
     * "action_bar_container" id in the android package at run time.
     */
    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }
    private void Setdata_viewWait(){
        // The loop body runs exactly once, adding a single placeholder row.
        for(int u=0;u<1;u++) {


            LinearLayout rowRoomtypeBookingCreate = (LinearLayout) factory.inflate(
                    R.layout.blank_list_item_history, null);

            layout_roomtypeView.addView(rowRoomtypeBookingCreate);


        }
    }

    /**
     * Builds the map only when none exists yet; if the fragment gives no map, a toast is shown and
     * the method returns before adding a marker.
     */
    private void initilizeMap() {
        if (map == null) {
            // getMap can return null, which the check below handles.
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapshow)).getMap();
            if (map == null) {
                Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
                return;
            }
            map.getUiSettings().setZoomControlsEnabled(false);
            // Zoom buttons and all gestures are turned off, so this map only previews the
            // location; the map button opens a separate map screen.
            map.getUiSettings().setAllGesturesEnabled(false);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();


            // A null latitude or longitude from modelHotel would fail when unboxed into the LatLng
            // constructor.
            final Double latVal = modelHotel.getLat();
            final Double lngval = modelHotel.getLng();
            final String nameHotelMap = modelHotel.getNameHotel();


            LatLng hotel = new LatLng(latVal, lngval);
            builder.include(hotel);
            map.addMarker(new MarkerOptions()
                    .position(hotel)
                    .title(nameHotelMap)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_show_make)));


            // The camera first jumps to the hotel at zoom 15; of the animations that follow, the
            // last one issued targets zoom 17 centred on the hotel.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(hotel, 15));
            map.animateCamera(CameraUpdateFactory.zoomIn());
            map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(hotel)
                    .zoom(17)
                    .build();

            map.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));

            if (map == null) {
                Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();


            }
        }
    }


    /**
     * Repeats the search with the date, count and country values captured in onCreate; only the
     * currency is read again from the global singleton, so a currency change is picked up here but
     * other criteria fields are not.
     */
    private void refreshRoomType(){
        StatusRoomtype=StatusLoading;
        apiHotelGOApi.searchRoomsAvailableFull(this,currentHotelID,DateCheckIn,DateCheckOut,
                AmountRooms, AmountAdults,AmountChild,countryOfPassport,
                globalvariable.myCurrency.get("Currency") .toString());

    }
    /**
     * Fires on the UPDATECATERIA local broadcast registered in onCreate.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshRoomType();
        }
    };

    @Override
    protected void onDestroy() {

        // Unregistering here matches the registration in onCreate, so no refresh reaches a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mMessageReceiver);
        super.onDestroy();
    }

    private void ini(){

        // rowDescription is inflated with no parent and added to layout_descriptionView;
        // updateDescription then looks up its labels.
        rowDescription = factory.inflate(R.layout.hotel_row_hotel_details,null);
        // LayoutGallery runs here while StatusGallery is still StatusLoading, so it shows the
        // progress row.
        LayoutGallery();
        layout_descriptionView.addView(rowDescription);

    }



    /**
     * Fills the header from modelHotel; the star image resource is chosen by Hotel_Util.ImageStart
     * from the star rating.
     */
    public void updateDetailHotel(){
        TextView hoteNamelTV = (TextView) findViewById(R.id.hotelnameText);
        TextView locationTV = (TextView) findViewById(R.id.addressText);
        ImageView starImG = (ImageView) findViewById(R.id.starrate);
        hoteNamelTV.setText(modelHotel.getNameHotel());
        locationTV.setText(modelHotel.getAddressfull());
        starImG.setImageResource(Hotel_Util.ImageStart(modelHotel.getStarRate()));



    }
    /**
     * Builds the description card, the Good to know facilities card, the check-day row and a More
     * button, all from modelHotel.
     */
    public void updateDescription(){


        TextView descriptionTitle = (TextView) rowDescription.findViewById(R.id.descriptionTitle);
        TextView detailLabel = (TextView) rowDescription.findViewById(R.id.detailLabel);

        descriptionTitle.setText(R.string.Hotel_Information);


        String GetDescription = modelHotel.getDescriptionHotel();
        Hotel_Debug.out("GetDescription :: "+modelHotel.getDescriptionHotel());
        // The description is cut to a width of 120 by ellipsize, which counts narrow characters as
        // half width, then rendered as HTML.
        String myString = ellipsize(GetDescription,120);

        if(!myString.equals(null)&&myString!=null&&!myString.equals(" ")){
            detailLabel.setText(Html.fromHtml(myString));
        }
        // Tapping the description opens the facilities list when the "facilities" array has
        // entries, otherwise the information screen; potision is reset to 0 before the list opens.
        rowDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONArray hotelFacilities_data = modelHotel.obj.getJSONArray("facilities");

                    Log.d("facilities",""+hotelFacilities_data);
                    if (hotelFacilities_data.length() > 0) {
                        Hotel_FileConfix_GetHotelsAvailable.potision = 0;

                        Intent detail = new Intent(Hotel_DetailDescription2.this,Hotel_List_Detail_hotelFacilities.class);
                        startActivity(detail);
                    }else {

                        Intent detail = new Intent(Hotel_DetailDescription2.this,Hotel_DetailDescription_Information.class);

                        startActivity(detail);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        // Everything below sits in one try block: a missing "facilities" key throws before any
        // card is added, so the check-day row and the More button are then left out as well.
        try {
            JSONArray hotelFacilities_data = modelHotel.obj.getJSONArray("facilities");

            Log.d("facilities",""+hotelFacilities_data);
            // With an empty facilities array the Good to know card is skipped, but the check-day
            // row and More button are still added.
            if (hotelFacilities_data.length() > 0) {

                rowDescriptionroomAmenities = factory.inflate(R.layout.hotel_row_hotel_details_roomamenities_more,null);
                LinearLayout ll = (LinearLayout)rowDescriptionroomAmenities.findViewById(R.id.layout_text);
                TextView descriptionTitle3 = (TextView) rowDescriptionroomAmenities.findViewById(R.id.descriptionTitle);
                descriptionTitle3.setText(getResources().getString(R.string.Good_to_know));
                layout_descriptionView.addView(rowDescriptionroomAmenities);




                // Six fixed labels live in this view; index 2 reveals layouthist1 and index 4
                // reveals layouthist, so with four facilities labels 1 to 4 and layouthist1 show
                // while layouthist stays hidden.
                viwe_text = factory.inflate(R.layout.hotel_row_hotel_text_facilities,null);
                LinearLayout facilitiesLayout = (LinearLayout) viwe_text.findViewById(R.id.facilitiesLayout);
            TextView detailLabel1 = (TextView) viwe_text.findViewById(R.id.detailLabel1);
            TextView detailLabel2 = (TextView) viwe_text.findViewById(R.id.detailLabel2);
            TextView detailLabel3 = (TextView) viwe_text.findViewById(R.id.detailLabel3);
            TextView detailLabel4 = (TextView) viwe_text.findViewById(R.id.detailLabel4);
            TextView detailLabel5 = (TextView) viwe_text.findViewById(R.id.detailLabel5);
            TextView detailLabel6 = (TextView) viwe_text.findViewById(R.id.detailLabel6);
            LinearLayout layoutHistory = (LinearLayout) viwe_text.findViewById(R.id.layouthist);
            // layoutHistory and layouthist are the same view, looked up twice by one id.
            LinearLayout layouthist = (LinearLayout) viwe_text.findViewById(R.id.layouthist);
            LinearLayout layouthist1 = (LinearLayout) viwe_text.findViewById(R.id.layouthist1);
            // Every optional row, label and icon starts hidden so that only as many appear as
            // there are facilities; entries past the sixth are not shown.
            layoutHistory.setVisibility(View.GONE);
            layouthist1.setVisibility(View.GONE);
            layouthist.setVisibility(View.GONE);
                ImageView iamgedetailLabel2 = (ImageView) viwe_text.findViewById(R.id.imagedetailLabel2);
                ImageView iamgedetailLabel3 = (ImageView) viwe_text.findViewById(R.id.imagedetailLabel3);
                ImageView iamgedetailLabel4 = (ImageView) viwe_text.findViewById(R.id.imagedetailLabel4);
                ImageView iamgedetailLabel5 = (ImageView) viwe_text.findViewById(R.id.imagedetailLabel5);
                ImageView iamgedetailLabel6 = (ImageView) viwe_text.findViewById(R.id.imagedetailLabel6);

                iamgedetailLabel2.setVisibility(View.INVISIBLE);
                iamgedetailLabel3.setVisibility(View.INVISIBLE);
                iamgedetailLabel4.setVisibility(View.INVISIBLE);
                iamgedetailLabel5.setVisibility(View.INVISIBLE);
                iamgedetailLabel6.setVisibility(View.INVISIBLE);
                detailLabel3.setVisibility(View.INVISIBLE);
                detailLabel4.setVisibility(View.INVISIBLE);
                detailLabel5.setVisibility(View.INVISIBLE);
                detailLabel6.setVisibility(View.INVISIBLE);
                detailLabel2.setVisibility(View.INVISIBLE);


                // show up to six facilities in the fixed labels
                try {
                    for (int pp = 0; pp < hotelFacilities_data.length();pp++){
                        if(pp==0){
                            detailLabel1.setText(hotelFacilities_data.getString(pp));
                        }else if(pp==1){
                            iamgedetailLabel2.setVisibility(View.VISIBLE);
                            detailLabel2.setVisibility(View.VISIBLE);
                            detailLabel2.setText(hotelFacilities_data.getString(pp));
                        }else if(pp==2){
                            layouthist1.setVisibility(View.VISIBLE);
                            iamgedetailLabel3.setVisibility(View.VISIBLE);
                            detailLabel3.setVisibility(View.VISIBLE);
                            detailLabel3.setText(hotelFacilities_data.getString(pp));
                        }else if(pp==3){
                            iamgedetailLabel4.setVisibility(View.VISIBLE);
                            detailLabel4.setVisibility(View.VISIBLE);
                            detailLabel4.setText(hotelFacilities_data.getString(pp));
                        }else if(pp==4){
                            layouthist.setVisibility(View.VISIBLE);
                            iamgedetailLabel5.setVisibility(View.VISIBLE);
                            detailLabel5.setVisibility(View.VISIBLE);
                            detailLabel5.setText(hotelFacilities_data.getString(pp));
                        }else if(pp==5){
                            iamgedetailLabel6.setVisibility(View.VISIBLE);
                            detailLabel6.setVisibility(View.VISIBLE);
                            detailLabel6.setText(hotelFacilities_data.getString(pp));
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A facility entry that cannot be read as a string ends the whole method here,
                    // so the card stays without its content view and the rows below are not added.
                    return;
                }

                ll.addView(viwe_text);
                // hotelFacilities_data is captured from the enclosing scope, and its length is
                // already known to be above zero inside this branch.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotelFacilities_data.length() > 0) {
                            Hotel_FileConfix_GetHotelsAvailable.potision = 0;

                            Intent detail = new Intent(Hotel_DetailDescription2.this, Hotel_List_Detail_hotelFacilities.class);
                            startActivity(detail);
                        }

                    }

                });
            }



                // The check-day row goes into its own container, and the More row is appended to
                // the description container after the facilities card.
                LinearLayout rowCheckday = (LinearLayout) factory.inflate(R.layout.hotel_row_hotel_checkday,null);
                layout_checkday.addView(rowCheckday);
                LinearLayout rowLayout = (LinearLayout) factory.inflate(R.layout.hotel_row_hotel_more,null);
                layout_descriptionView.addView(rowLayout);
                LinearLayout facilities_more_ = (LinearLayout) rowLayout.findViewById(R.id.moreBtn);
                // The More button repeats the description tap: facilities list when entries exist,
                // information screen otherwise.
                facilities_more_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONArray hotelFacilities_data = modelHotel.obj.getJSONArray("facilities");

                            Log.d("facilities",""+hotelFacilities_data);
                            if (hotelFacilities_data.length() > 0) {
                                Hotel_FileConfix_GetHotelsAvailable.potision = 0;

                                Intent detail = new Intent(Hotel_DetailDescription2.this,Hotel_List_Detail_hotelFacilities.class);
                                startActivity(detail);
                            }else {

                                Intent detail = new Intent(Hotel_DetailDescription2.this,Hotel_DetailDescription_Information.class);

                                startActivity(detail);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
    /**
     * Shows the stored check-in and check-out dates and the guest and room counts, and wires the
     * change-date control back to the search criteria screen.
     */
    public void updateCaterria(){

        TextView checkInTV_day = (TextView) findViewById(R.id.checkInDay);
        TextView checkOutTV_day = (TextView) findViewById(R.id.checkOutDay);
        TextView numberTV = (TextView) findViewById(R.id.numGuynroom);
        LinearLayout checkTV_in = (LinearLayout)findViewById(R.id.tvCheckIn);
        LinearLayout checkTV_out = (LinearLayout)findViewById(R.id.tvCheckOut);
        LinearLayout changDate = (LinearLayout)findViewById(R.id.changDate);


        changDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {


                // changeDate is set in the global singleton before the criteria screen opens;
                // FLAG_ACTIVITY_CLEAR_TOP brings back an instance already in the task and finishes
                // the activities above it, this one included.
                globalvariable.changeDate = true;
                Intent inSearch = new Intent(Hotel_DetailDescription2.this, Hotel_CateriaViewV2.class);
                inSearch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inSearch);

            }

        });
        String fomatDateCheckin = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckin);
        String fomatDateCheckout = Hotel_DateUtilities.formatDateDisplay("dd MMM yyyy", globalvariable.DateCheckOut);
        Log.w("Testtt","fomatDateCheckin: " +fomatDateCheckin);
        Log.w("Testtt","fomatDateCheckout: " +fomatDateCheckout);
        // Adults and children are added into one guest count, so 2 adults and 1 child with 1 room
        // show 3 people and 1 room, with the unit words from string resources.
        int numberOfGue= globalvariable.AmountAdults + globalvariable.AmountChild;
        checkInTV_day.setText(fomatDateCheckin);
        checkOutTV_day.setText(fomatDateCheckout);
        numberTV.setText(numberOfGue+" "+getResources().getString(R.string.people)+" , "+globalvariable.AmountRooms+" "+getResources().getString(R.string.Rooms));



    }
    /**
     * Clears the gallery container and redraws it for the current StatusGallery value; a value
     * that matches none of the four markers leaves it empty.
     */
    private void LayoutGallery(){
        try{
            if(layout_galleryView.getChildCount()>0){
                layout_galleryView.removeAllViews();
            }
        }catch(Exception e){}
        if(StatusGallery.equals(StatusLoading)){
            View rowGallery = factory.inflate(R.layout.hotel_row_process,null);
            layout_galleryView.addView(rowGallery);
        }else if(StatusGallery.equals(StatusFailForRefresh)){
            View rowerror = factory.inflate(R.layout.hotel_row_show_error,null);
            layout_galleryView.addView(rowerror);
            TextView errorTv = (TextView) rowerror.findViewById(R.id.errordisplay);
            errorTv.setText(R.string.Connection_Error);
            TextView tabrefreshLabelTV = (TextView) rowerror.findViewById(R.id.tabrefreshLabel);
            tabrefreshLabelTV.setText(R.string.Touch_to_refresh);
            rowerror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }else if(StatusGallery.equals(StatusComplete)){
            View viewGallery = factory.inflate(R.layout.hotel_row_hotel_imageshow,null);


            layout_galleryView.addView(viewGallery);

            SliderLayout sliderLayout = (SliderLayout) layout_galleryView.findViewById(R.id.slider);
            for(int slider = 0; slider < galleryList.size(); slider++){
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .image(galleryList.get(slider))
                        .setScaleType(BaseSliderView.ScaleType.Fit)

                        .setOnSliderClickListener(this);
                // Each slide carries its index under "extra" in its bundle.
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putInt("extra", slider);

                sliderLayout.addSlider(textSliderView);
            }
            // Slides use the default transition, change every 4000 milliseconds and show no page
            // indicator.
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            sliderLayout.setDuration(4000);

        }else if(StatusGallery.equals(StatusNoData)){
            View rowerror = factory.inflate(R.layout.hotel_row_show_error,null);
            layout_galleryView.addView(rowerror);
            TextView errorTv = (TextView) rowerror.findViewById(R.id.errordisplay);
            // "No Image" is set as fixed text rather than from a string resource.
            errorTv.setText("No Image");
        }

    }


    private void LayoutRoomType(){
        try{
            layout_roomtypeView.removeAllViews();
        }catch(Exception e){}

    }

    @Override
    public void onClick(View v) {
        Hotel_Debug.out("CLICKED");
    }

    /**
     * Turns a price string into a whole-number display string rounded up: "1500.5" parses to
     * 1500.5, Math.ceil gives 1501 and the US number format gives "1,501". An unparsable input
     * leaves the value at 0, so the result is "0".
     */
    public String getPriceCeil (String myResult_v2_price){


        Hotel_Debug.out("getPriceCeilRussia :: "+myResult_v2_price);


        double resultPriceCeil = 0.00;
        Number numCeil = null;


        // The US locale makes "." the decimal point and "," the grouping mark, so a string such as
        // "1,501" produced by an earlier call parses back to 1501.
        DecimalFormat format  = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("###,###,##0.00");
        try {

            numCeil = format.parse(myResult_v2_price);
            Hotel_Debug.out("numCeil::"+numCeil);
            resultPriceCeil = numCeil.doubleValue();

            Hotel_Debug.out("resultPriceCeil::"+resultPriceCeil);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String showPrice = "";
        try{
            // The ceiling is cast to int, printed and parsed back; the catch below is reached only
            // if that round trip fails.
            String b = String.valueOf((int)Math.ceil(resultPriceCeil)) ;
            int myNum = Integer.parseInt(b);

            DecimalFormat  numberFormat  = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            format.applyPattern("#,###");
            // numberFormat is the default US number instance, which groups thousands with commas,
            // so 1234567 becomes "1,234,567".
            String formattedNumber = numberFormat.format(myNum);
            showPrice = formattedNumber;
            Hotel_Debug.out("showPriceshowPrice:: "+"b:"+b);
            Hotel_Debug.out("showPricemyNum::"+myNum);
            Hotel_Debug.out("formattedNumber::"+formattedNumber);

        }catch (NumberFormatException e){
            Hotel_Debug.out("showPriceshowPrice:: "+"catch");
        }






        // Empty only when the integer round trip failed; otherwise at least "0".
        return showPrice;
    }





    /**
     * Opens the full gallery with the whole URL list under the "galllery" extra, whichever slide
     * was tapped.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        Intent gallery = new Intent(this, Hotel_FullGallery.class);
        gallery.putStringArrayListExtra("galllery",(ArrayList<String>) galleryList);
        startActivity(gallery);

    }
    /**
     * Shows a single-choice list that starts at tmpPostion. Tapping a row only records its index;
     * OK with TAG_CURRENCY saves that index of globalvariable.ListCurreny under "Currency" and
     * reloads globalvariable.myCurrency from preferences; Cancel puts the index back to
     * tmpPostion.
     */
    private void dialogShow(final ArrayList<Object>listCurenncy,final String tag,String title,final int tmpPostion){

        CharSequence[] items = listCurenncy.toArray(new CharSequence[listCurenncy.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<font style='bold' color='#00BAE2'>"+title +" </font>"));
        builder.setSingleChoiceItems(items, tmpPostion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {



                if(tag.equals(TAG_CURRENCY)){
                    postionCurrency=which;


                }

            }
        }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {



                if(tag.equals(TAG_CURRENCY)){
                    // The index comes from the passed list but is applied to
                    // globalvariable.ListCurreny, so both lists must be in the same order.
                    Map myCurrency = globalvariable.ListCurreny.get(postionCurrency);
                    prefs.saveDataHashMap(Hotel_DetailDescription2.this,myCurrency,"Currency");
                    globalvariable.myCurrency=prefs.loadDataHashMap(Hotel_DetailDescription2.this,"Currency");
                    System.out.println("globalvariable.myCurrency "+globalvariable.myCurrency);


                }



            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(tag.equals(TAG_CURRENCY)){
                    postionCurrency=tmpPostion;
                }
            }
        });

        builder.show();

    }

    // close the activity on the back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and onBackPressed both just finish this activity; neither goes through
        // backUpdate.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }


    //-----------------------Cancel Popover----------------------//
    @Override
    public void popoverViewWillShow(Hotel_PopoverView view) {

    }
    @Override
    public void popoverViewDidShow(Hotel_PopoverView view) {

    }
    @Override
    public void popoverViewWillDismiss(Hotel_PopoverView view) {

    }
    @Override
    public void popoverViewDidDismiss(Hotel_PopoverView view) {

    }
    /**
     * Closes the loading dialog, then anchors a popover to v_popover inside rootView and fills it
     * with the HTML text.
     */
    private void popover(final String txt, final View v_popover){
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (pd != null) {
                    pd.dismiss();
                }

                RelativeLayout root = (RelativeLayout) findViewById(R.id.rootView);
                // The popover is the screen width less 100 pixels wide and 450 pixels tall; a
                // 1080-pixel-wide screen gives 980 by 450.
                int popoverWidth=Hotel_UtilitiesConvertUnit.getScreenDisplay(getWindowManager()).x-100;

                Hotel_PopoverView popoverView = new Hotel_PopoverView(Hotel_DetailDescription2.this, R.layout.hotel_popover_showed_view);
                popoverView.setContentSizeForViewInPopover(new Point(popoverWidth,450));
                popoverView.setDelegate(Hotel_DetailDescription2.this);
                popoverView.showPopoverFromRectInViewGroup(root, Hotel_PopoverView.getFrameForView(v_popover), Hotel_PopoverView.PopoverArrowDirectionAny, true);
                TextView wv_popover = (TextView)popoverView.findViewById(R.id.webviewover);
                // txt is HTML and is wrapped in a black font tag before Html.fromHtml parses it.
                wv_popover.setText(Html.fromHtml("<font   style='normal' color='#000000'>"+txt+" </font>"));
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch (menuItem.getItemId()) {
            // The home button finishes the screen.
            case android.R.id.home:
                this.finish();

                return true;

            default:
                return super.onOptionsItemSelected(menuItem);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu is inflated, so no menu items are added to the action bar.
        return true;
    }


@Override
public boolean onMenuItemSelected(int featureId, MenuItem item) {
    // The home item finishes the screen; every item is reported as handled by returning true.
    switch (item.getItemId()){
        case android.R.id.home:

            this.finish();

            break;


    }
    return true;
}
    private void backUpdate() {
        // Resets check_onclick_intent to 0, the value onStart raised to 1, then leaves according
        // to how the screen was opened.
        Hotel_Setting_Filter.check_onclick_intent=0;
        // this screen loads its rooms through the GO API, so apiDetails is never made here
        if (apiDetails != null) {
            apiDetails.cancelLoadHotelRoomtype(this);
            apiDetails.cancelLoadclientGetRoomAvailableIdsByHotelWholesaleHotelIdAndWholesalerId(this);
            apiDetails.cancelLoadclientGetHotelWholesaleHotelIds(this);
            apiDetails.cancelLoadclientGetRoomsAvailableInfoByRoomIds(this);
        }


        // Opened from the list: a changed search sends SUBMITSERCH with REFRESHCHANGE to the
        // criteria screen with CLEAR_TOP and NEW_TASK; otherwise the screen just finishes.
        if(FROMLIST){
            if(globalvariable.CHNAGE_SEARCH){
                Hotel_Debug.out("CLOSE O HOME");


                Log.d("FROMLIST","1");
                Intent intent = new Intent("SUBMITSERCH",null,getApplicationContext(),Hotel_CateriaViewV2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("REFRESHCHANGE", true);
                startActivity(intent);
            }else{

               this.finish();
                Log.d("FROMLIST","2");
            }
        }else if(FROMFAV){
            Log.d("FROMLIST  1","3");

            // typeView is null when the extra was not sent, and equals then throws a
            // NullPointerException.
            if(typeView.equals("FRAGMENT")) {
                setResult(RESULT_OK);
                Log.d("FROMLIST  1","3,1");
                this.finish();
                Intent intent1 = new Intent(this,List_Booking.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }else if(typeView.equals("ACTIVITY")){
                Log.d("FROMLIST  1","3,2");
                Intent intent1 = new Intent("REFRSHFAV");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
            }

            Log.d("FROMLIST 1","3,3");

            this.finish();

        }else {
            Log.d("FROMLIST","4");
            // Any other entry clears the CHNAGE_SEARCH flag before finishing.
            globalvariable.CHNAGE_SEARCH = false;
            this.finish();

        }




    }

    /**
     * Reads the "photoGallery" array into galleryList and marks the gallery complete even when the
     * array is missing or empty, so LayoutGallery then draws an empty slider rather than the No
     * Image row.
     */
    private void SetGetHotelGallery(){


        JSONArray listGallery = null;
        try {
            listGallery = currentHotel.getJSONArray("photoGallery");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Hotel_Debug.out("listGallery :: "+listGallery);

        galleryList = new ArrayList<String>();
        for (int g = 0; listGallery != null && g < listGallery.length(); g ++) {
            String imgPath = null;
            try {
                imgPath = listGallery.getString(g);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An entry that cannot be read as a string is added as null.
            galleryList.add(imgPath);
        }

        StatusGallery=StatusComplete;
        LayoutGallery();



    }
    /**
     * Each call creates a new dialog and replaces pd. popover, Intentdata and the cancellation
     * policy request failure are the places that dismiss it.
     */
    private void LoadDing(){
        String pleaseWait = getString(R.string.Loading);
        pd = new ProgressDialog(Hotel_DetailDescription2.this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(pleaseWait+" ...");
        pd.setIndeterminate(false);
        pd.show();
    }
    /**
     * pd must already exist from LoadDing, because it is dismissed without a null check; the
     * cancellation text is put in the global singleton before Hotel_InformationRoom starts.
     */
    private void Intentdata(final String cancellation){
        pd.dismiss();

        globalvariable.Cancellation = cancellation;

        Intent book = new Intent(Hotel_DetailDescription2.this, Hotel_InformationRoom.class);
        startActivity(book);
    }


    /**
     * Asks the server for the cancellation policy of one room key in the preferred currency and
     * shows the answer as a popover anchored to v_popover.
     */
    public void GetCancellationPolicyGoApi(Context context, String roomKey, final View v_popover){
        String url = "https://api.travel-service.example/api/hotel/roomsAvailable/cancellationPolicy?roomKey=" + roomKey
                + "&preferredCurrency=" + globalvariable.myCurrency.get("Currency").toString();
        Hotel_Debug.out("RoomIDDDD ::: " + roomKey);

        // map the app language to the code sent as Accept-Language
        String lang = Hotel_FileConfix_GetHotelsAvailable.Lang;
        // A null, empty or single-space language falls back to "en", which the chain below then
        // turns into "EN".
        if (lang == null || lang.equals("") || lang.equals(" ")) {
            lang = "en";
        }
        if (lang.equals("th") || lang.equals("TH")) {
            lang = "TH";
        } else if (lang.equals("en") || lang.equals("EN")) {
            lang = "EN";
        } else if (lang.equals("ja") || lang.equals("JA")) {
            lang = "JA";
        } else if (lang.equals("ru") || lang.equals("RU")) {
            lang = "RU";
        } else if (lang.equals("zh") || lang.equals("ZH")) {
            // Chinese is sent as "CN", not "ZH"; any code not listed passes through unchanged.
            lang = "CN";
        }

        // A new client is built per request, with 10-second connect and write limits and 60
        // seconds to read the reply.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // The Authorization header is "Bearer" followed by two spaces and the token from
        // Flights_FileConfix, and Accept-Language carries the mapped code.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Authorization", "Bearer  " + Flights_FileConfix.getTokenAuthorization)
                .addHeader("Accept-Language", lang)
                .build();
        // enqueue delivers the callbacks on an OkHttp background thread, which is why popover
        // posts its work through runOnUiThread. onFailure only closes the loading dialog, so no
        // popover appears on a network error.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once; the parse below is only for logging, so a
                // body that is not JSON is logged as an error and still passed on.
                String responseData = response.body().string();
                try {
                    Hotel_Debug.out("responseMsgCancel :: " + new JSONObject(responseData));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Popup_data_android_goApi parses the body and calls popover, which moves the view
                // work to the UI thread.
                Popup_data_android_goApi(responseData, v_popover);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
            }
        });
    }


    /**
     * Matches every character other than i, I, l, 1, '.', ',' and the apostrophe, so removing its
     * matches leaves only those narrow characters.
     */
    private static final String NON_THIN = "[^iIl1\\.,']";

    /**
     * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * digits; if MD5 is unavailable it returns "".
     */
    public static final  String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns negative bytes into 0 to 255, and the loop pads to two
                // digits, so byte 10 becomes "0a" rather than "a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shortens text to fit a width budget measured by textWidth, cutting at a word boundary and
     * appending "...". For max 10, "aaaa bbbb cccc" (width 14) first cuts at the space at index 4;
     * "aaaa bbbb..." measures 12, not below 10, so "aaaa..." is returned. With no space before
     * index max-3 the cut is hard: "abcdefghijkl" becomes "abcdefg...". A null text throws
     * NullPointerException.
     */
    public static String ellipsize(String text, int max) {

        if (textWidth(text) <= max)
            return text;

        // Start by chopping off at the word before max
        // This is an over-approximation due to thin-characters...
        int end = text.lastIndexOf(' ', max - 3);

        // Just one long word. Chop it off.
        if (end == -1)
            return text.substring(0, max-3) + "...";

        // Step forward as long as textWidth allows.
        int newEnd = end;
        // Each pass tries to take one more word; the loop stops once the prefix up to the next
        // space plus "..." would reach max, and end keeps the last prefix that fit.
        do {
            end = newEnd;
            newEnd = text.indexOf(' ', end + 1);

            // No more spaces.
            if (newEnd == -1)
                newEnd = text.length();

        } while (textWidth(text.substring(0, newEnd) + "...") < max);

        return text.substring(0, end) + "...";
    }
    /**
     * Works like ellipsize, but a single long word is cut with one "." and the fit test measures
     * with one "." appended; the word-boundary result still ends with "...".
     */
    public static String ellipsize_(String text, int max) {

        if (textWidth(text) <= max)
            return text;

        // Start by chopping off at the word before max
        // This is an over-approximation due to thin-characters...
        int end = text.lastIndexOf(' ', max - 3);

        // Just one long word. Chop it off.
        if (end == -1)
            return text.substring(0, max-3) + ".";

        // Step forward as long as textWidth allows.
        int newEnd = end;
        do {
            end = newEnd;
            newEnd = text.indexOf(' ', end + 1);

            // No more spaces.
            if (newEnd == -1)
                newEnd = text.length();

        } while (textWidth(text.substring(0, newEnd) + ".") < max);

        return text.substring(0, end) + "...";
    }
    /**
     * Counts each narrow character from NON_THIN as half a character using integer division:
     * "Hello" has two narrow l's, so 5 - 1 = 4, and "ill." gives 4 - 2 = 2.
     */
    private static int textWidth(String str) {
        return str.length() - (str.replaceAll(NON_THIN, "").length() / 2);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Set to 1 each time the screen starts; backUpdate sets it back to 0.
        Hotel_Setting_Filter.check_onclick_intent=1;
        Hotel_Debug.out("" + Hotel_Setting_Filter.check_onclick_intent);



        // Builds a new 5000 by 2 string array through reflection on every onStart and fills every
        // row with the same two values.
        int [] rowCol = new int[] {5000, 2};
        myStringArray_isCancellation = (String[][]) Array.newInstance(String.class, rowCol);

        for (int i=0; i< myStringArray_isCancellation.length; i++){

            myStringArray_isCancellation[i][0]= "123";
            myStringArray_isCancellation[i][1]= "1";


        }

    }


    /**
     * Holds the array built in onStart.
     */
    String [][] myStringArray_isCancellation;
    AsyncTask<Void, Void, Void> mytask ;

    /**
     * Created with this activity passed in when the activity object is constructed, so it exists
     * before onCreate starts the first search.
     */
    private APISearchHotelAvalible_HotelGOAPi apiHotelGOApi = new APISearchHotelAvalible_HotelGOAPi(this);

    final HashMap<String, Object> resultData = new HashMap<String, Object>();


    //-----------resultFunction Search--------------//

    @Override
    public void hotelSearchFromLatLongFinish(HashMap<String, Object> result) {

    }

    @Override
    public void hotelAllocateFinish(HashMap<String, Object> result) {

    }

    @Override
    public void hotelbookingPayAtHotelFinish(HashMap<String, Object> result) {

    }

    /**
     * Handles every room search, the first from onCreate and each refresh. A "true" status sorts
     * the "Data" rooms by price ascending and builds the rows; an empty result or any other status
     * shows the rooms-are-full row with a hint to change the search.
     */
    @Override
    public void hotelRoomsAvailableFinish(HashMap<String, Object> result) {


        Hotel_Debug.out("DestinationLegth :: " + destinationCodes.length());

        numRoomsAvailable = numRoomsAvailable + 1;
        Hotel_Debug.out("num :: " + numRoomsAvailable);

        // status is compared as text, so a Boolean true and the string "true" both pass; a missing
        // status key throws NullPointerException.
        if (result.get("status").toString().equals("true")) {

            dataRoomAvailable = (JSONArray) result.get("Data");
            Hotel_Debug.out("dataRoomAvailableLength :: " + dataRoomAvailable.length());
            // The sorted array, not the raw one, is what the rows and their click listeners index
            // into.
            dataRoomAvailableAll = Hotel_UtilSorting.sortTypeDouble(Hotel_UtilSorting.JSONArrayToList(dataRoomAvailable),"price" ,"ASC");
            Hotel_Debug.out("dataRoomAvailableAll::  " +dataRoomAvailableAll);



            dataRoomAvlalible_lang = dataRoomAvailableAll.length() ;

            if(dataRoomAvlalible_lang == 0){
                // View changes go through runOnUiThread, which runs them at once when already on
                // the UI thread and posts them otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        layout_roomtypeView.removeAllViews();
                        View rowerror = factory.inflate(R.layout.hotel_row_show_error,null);
                        layout_roomtypeView.addView(rowerror);
                        TextView errorTv = (TextView) rowerror.findViewById(R.id.errordisplay);
                        errorTv.setText(R.string.the_rooms_are_full);
                        TextView tabrefreshLabelTV = (TextView) rowerror.findViewById(R.id.tabrefreshLabel);

                        tabrefreshLabelTV.setText(R.string.You_can_change_search);

                        // The error row's click listener has an empty body.
                        rowerror.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
            }else {

                createRoomAvlaible();

            }

            Hotel_Debug.out("dataRoomAvailableAllLength :: " + dataRoomAvailableAll.length());



        } else {
            Hotel_Debug.out("StatusFalseeee");
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    layout_roomtypeView.removeAllViews();
                    View rowerror = factory.inflate(R.layout.hotel_row_show_error,null);
                    layout_roomtypeView.addView(rowerror);
                    TextView errorTv = (TextView) rowerror.findViewById(R.id.errordisplay);
                    errorTv.setText(R.string.the_rooms_are_full);
                    TextView tabrefreshLabelTV = (TextView) rowerror.findViewById(R.id.tabrefreshLabel);

                    tabrefreshLabelTV.setText(R.string.You_can_change_search);

                    rowerror.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });

        }

    }
    ///-----------createRoomAvlaible--------------//

    public void createRoomAvlaible (){
        // Builds one row per sorted room. Up to 70 rooms all go into layout_roomtypeView; above
        // that, the first half goes there and the rest into layout_roomtype_part2. Rows are posted
        // in index order, so row 0, which clears both layouts, is built before the others.
        Hotel_Debug.out("kkRoomMore0 ::: "+dataRoomAvailableAll.length());

        dataObjRoomtype=null;



        if (dataRoomAvailableAll.length()<=70){
            for (int i = 0;i<dataRoomAvailableAll.length();i++){
                Hotel_Debug.out("kkRoom ::: "+i);
                // roomIndex is a final copy of i because the runnable runs later and must see this
                // iteration's value.
                final int roomIndex = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rowRoomtypeBooking = (LinearLayout)factory.inflate(R.layout.hotel_row_hotel_roombooktype_new,null);
                        // rowRoomtypeBooking is a shared field reassigned by each runnable; the
                        // row passed in is the one just inflated.
                        layout_roomtypeView.addView(createRoomView(roomIndex,dataRoomAvailableAll,rowRoomtypeBooking));

                    }
                });

            }

        }else {
            // more than 70 rooms: split them over two layouts
            //-----First Half

            int FirstHalf = 0 ;

            // An even count splits exactly in half; an odd count gives the extra room to the first
            // half, so 71 rooms give 36 rows in the first layout and 35 in the second.
            if (dataRoomAvailableAll.length() % 2 == 0) {

                FirstHalf = (dataRoomAvailableAll.length()) / 2;

            } else {
                Hotel_Debug.out("This case odddddd");
                FirstHalf = (int) Math.ceil(dataRoomAvailableAll.length() / 2.0);


            }

            Hotel_Debug.out("DataAll :: "+dataRoomAvailableAll.length()+"  FirstHalf :: "+FirstHalf);

            for (int i = 0;i<FirstHalf;i++){
                Hotel_Debug.out("kkRoomMore1 ::: "+i);
                final int roomIndex = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rowRoomtypeBooking = (LinearLayout)factory.inflate(R.layout.hotel_row_hotel_roombooktype_new,null);
                        layout_roomtypeView.addView(createRoomView(roomIndex,dataRoomAvailableAll,rowRoomtypeBooking));

                    }
                });
            }




            //------Second Half
            for (int i = FirstHalf;i<dataRoomAvailableAll.length();i++){
                Hotel_Debug.out("kkRoomMore2 ::: "+i);
                final int roomIndex = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rowRoomtypeBookingPart2 = (LinearLayout)factory.inflate(R.layout.hotel_row_hotel_roombooktype_new,null);
                        layout_roomtype_part2.addView(createRoomView(roomIndex,dataRoomAvailableAll,rowRoomtypeBookingPart2));

                    }
                });

            }

        }

    }
    ///-----------createRoomView-------------//

    public LinearLayout createRoomView(int i, JSONArray dataRoomAvailable, LinearLayout row){
        // Building row 0 clears layout_roomtypeView and layout_roomtype_part2 first. This removes
        // the wait placeholder, or rows from an earlier search, and relies on index 0 being built
        // before any other row.
        if(i == 0){
            layout_roomtypeView.removeAllViews();
            layout_roomtype_part2.removeAllViews();
        }
        try {
            // If the room cannot be read, dataObjRoomtype keeps its previous value, which is null
            // for row 0 because createRoomAvlaible clears it.
            dataObjRoomtype = new Hotel_ModelRoomTypeAvalible_V2(dataRoomAvailable.getJSONObject(i));

            check_numberOfUnitsLeft= dataObjRoomtype.getRoomsLeft();
            maxAdultS = dataObjRoomtype.getMaxAdult();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Click listeners use this final copy; the shared field is overwritten by the next row, so
        // reading it later would give another room's data.
        final Hotel_ModelRoomTypeAvalible_V2 dataObjRoomtypeTmp = dataObjRoomtype;
        // These view fields are also overwritten per row; none of the listeners below reads them,
        // they use their own arguments and captured locals.
        roomtypeLabelTV = (TextView) row.findViewById(R.id.roomtypeLabel);
        layout_specialdeal = (LinearLayout) row.findViewById(R.id.specialdealLayout);
        vatLabelTV = (TextView) row.findViewById(R.id.vatLabel);
        cancelPoicyBtn = (TextView) row.findViewById(R.id.cancelPoicyBtn);
        onclik_cancelPoicyBtn = (LinearLayout) row.findViewById(R.id.onclik_cancelPoicyBtn);

        payatHotelLayout = (LinearLayout) row.findViewById(R.id.payatHotelLayout);

        String bookTab_rowRoomtypeLabel = dataObjRoomtype.getRoomName();

        roomtypeLabelTV.setText(bookTab_rowRoomtypeLabel);




        String boardroomName = dataObjRoomtype.getRoomType();
        Hotel_Debug.out("boardroomName :: "+boardroomName);
        TextView boardroomLabelTV = (TextView) row.findViewById(R.id.boardroomLabel);
        // Title-cases each space-separated word, so "ROOM ONLY" becomes "Room Only". Empty words
        // from an empty board name or two spaces in a row are kept as they are.
        String[] s = boardroomName.split(" ");
        String newText = "";

        String  str = boardroomName;
        String cap = str.isEmpty() ? str : str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        for (int y= 0;y<s.length;y++) {

            if (y!= 0) {
                newText += " ";
            }
            if (s[y].isEmpty()) {
                continue;
            }
            String first = s[y].substring(0, 1).toUpperCase();
            String after = s[y].substring(1).toLowerCase();
            newText += first + after;

        }


        boardroomLabelTV.setText(newText);

        //------SETPrice----//
        double currentRoomsAvailableInfoByRoomIds_pirce= dataObjRoomtype.getPrice();
        double AmountNight =  (double)globalvariable.AmountNight;
        // The room's total price is divided by globalvariable.AmountNight to give a nightly
        // figure: 3001 over 2 nights is 1500.5, shown as 1,501.
        Double priceRoom  = (currentRoomsAvailableInfoByRoomIds_pirce/AmountNight);

        String idPriceTmp = (String) globalvariable.myCurrency.get("ID");

        String   currency = (String) globalvariable.myCurrency.get("Currency");
        // The currency "ID" must be numeric text, or parseInt throws NumberFormatException.
        int idPrice = Integer.parseInt(idPriceTmp);

        Hotel_Debug.out("priceRoom:: " + priceRoom);

        String str_getPriceFirstHalf = getPriceCeil(priceRoom.toString());

        Hotel_Debug.out("showPriceDe:: " +  str_getPriceFirstHalf);

        // The first call rounds and groups the nightly price, "1500.5" to "1,501"; the second
        // parses that string again and returns the same "1,501".
        ceilShowPrice = getPriceCeil(str_getPriceFirstHalf);

        isPromotion = dataObjRoomtype.getIsPromotion();
        Hotel_Debug.out("isPromotion :: "+isPromotion);
        Button btnPriceSpecial = (Button)row.findViewById(R.id.btnPriceSpecial);
        TextView currencyLabel = (TextView) row.findViewById(R.id.priceLabel);
        TextView priceShow = (TextView) row.findViewById(R.id.price);
        TextView perNightLabel = (TextView) row.findViewById(R.id.priceLabelsss);
        perNightLabel.setText(getResources().getString(R.string.per_night));


        TextView maxAdultLabelTV = (TextView) row.findViewById(R.id.maxAdult);
        Hotel_Debug.out("idlang:idlang:"+idlang);
        // With language "TH" a fixed Thai sentence around maxAdultS is used; otherwise the number
        // is followed by the Guest string resource.
        if(idlang == "TH" ||idlang.equals("TH") ){

            maxAdultLabelTV.setText("เข้าพักได้ "+maxAdultS+" คน/ห้อง");
        }else {

            maxAdultLabelTV.setText(maxAdultS+" "+getResources().getString(R.string.Guest));
        }

        TextView numberOfUnitsLeftTV = (TextView) row.findViewById(R.id.numberOfUnitsLeft);
        // The text "null" hides the notice; 1 to 4 rooms left show "only N" with the singular word
        // for 1 and the plural for 2 to 4; 0, negatives and anything above 4 hide it. Non-numeric
        // text makes parseInt throw.
        if(check_numberOfUnitsLeft.equals("null")){

            numberOfUnitsLeftTV.setVisibility(View.GONE);

        }else {
            int numRoomLeft = Integer.parseInt(check_numberOfUnitsLeft);
            Hotel_Debug.out("numRoomLeft :: "+numRoomLeft);
            if(numRoomLeft >0 && numRoomLeft <= 4){
                if (numRoomLeft >1){
                    numberOfUnitsLeftTV.setText(getResources().getString(R.string.only)+" "+numRoomLeft+" "+getResources().getString(R.string.Roomse_s));
                }else {
                    numberOfUnitsLeftTV.setText(getResources().getString(R.string.only)+" "+numRoomLeft+" "+getResources().getString(R.string.Roomse));
                }


            }else {

                numberOfUnitsLeftTV.setVisibility(View.GONE);
            }


        }
        LinearLayout borderView = (LinearLayout) row.findViewById(R.id.borderView);


        // Promotions show the special-deal button with an orange border, and tapping it pops up
        // the room's special-deal policy; other rooms remove that button from layout_specialdeal
        // and get a grey border. Both show the same rounded price and currency.
        if(isPromotion){

            btnPriceSpecial.setVisibility(View.VISIBLE);
            priceShow.setText(ceilShowPrice);
            currencyLabel.setText(currency+" ");
            borderView.setBackgroundResource(R.drawable.shapeorange);

            btnPriceSpecial.setTag(i);
            btnPriceSpecial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String policySpecialDeal = dataObjRoomtypeTmp.getPolicySpecialDeal();
                    popover(policySpecialDeal, v);
                }
            });

        }else{


            layout_specialdeal.removeView(btnPriceSpecial);
            priceShow.setVisibility(View.VISIBLE);

            btnPriceSpecial.setVisibility(View.INVISIBLE);
            borderView.setBackgroundResource(R.drawable.shapegrey);
            priceShow.setText(ceilShowPrice);
            currencyLabel.setText(currency+" ");
        }
        vatLabelTV.setText(this.getString(R.string.Price_Incuded_VAT_Service_Charge));
        String idRoomAvalible = dataObjRoomtype.getIdRoomAvalible();
        cancelPoicyBtn.setText(Html.fromHtml("<u>" + this.getResources().getString(R.string.Cancellation_policy) + "</u>"));
        //---------CancellationPolicyDetail-------//
        onclik_cancelPoicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // roomKey is read from the sorted array at this row's index when the link is
                    // tapped; a room without "roomKey" keeps the previous value.
                    roomKey = dataRoomAvailable.getJSONObject(i).getString("roomKey");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading dialog shown here is closed by popover, or by the request's failure
                // callback on the network path.
                LoadDing();
                try {
                    // An empty cancellationPolicyDetail array clears the global cancellation and
                    // remark text and fetches the policy from the server; a non-empty one is
                    // stored with the room's remark array as JSON text in the global singleton and
                    // shown at once.
                    if(dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail").length()==0){

                        globalvariable.Cancellation = "";
                        globalvariable.remark = "";
                        GetCancellationPolicyGoApi(Hotel_DetailDescription2.this, roomKey,v);

                    }else {
                        String CancellationdataNS = "";
                        if (dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail") != null) {
                            CancellationdataNS = dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail").toString();

                        }

                        Hotel_Debug.out("CancellationDetailll :: " + CancellationdataNS);
                        globalvariable.Cancellation = CancellationdataNS;

                        String CancellationdataNS2 = "";
                        if (dataRoomAvailable.getJSONObject(i).getJSONArray("remark") != null) {
                            CancellationdataNS2 = dataRoomAvailable.getJSONObject(i).getJSONArray("remark").toString();

                        }

                        globalvariable.remark = CancellationdataNS2;

                        Popup_data_android_have_data(globalvariable.Cancellation, globalvariable.remark, v);


                    }
                    String CancellationNS = dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail").toString();
                    Hotel_Debug.out("DetailCancelPolicy :: " + CancellationNS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }

        });

        //-------------payAtHotel---------//
        try {
            Hotel_Debug.out("payAtHotelpayAtHotel :: "+dataRoomAvailable.getJSONObject(i));




            // payAtHotel true shows the pay-at-hotel badge and false hides it; a missing or
            // non-boolean value lands in the catch, which shows the badge.
            if(dataRoomAvailable.getJSONObject(i).getBoolean("payAtHotel")){

                payatHotelLayout.setVisibility(View.VISIBLE);

            }else{

                payatHotelLayout.setVisibility(View.GONE);

            }



        } catch (JSONException e) {
            e.printStackTrace();
            payatHotelLayout.setVisibility(View.VISIBLE);
        }


        Button booknowBtn = (Button)row.findViewById(R.id.booknowBtn);
        booknowBtn.setText(R.string.Select);
        // Before opening Hotel_InformationRoom2, the tap stores this row's model, its payAtHotel
        // flag and its cancellation and remark JSON text in the global singleton; all these writes
        // happen before startActivity.
        booknowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                globalvariable.SelectRoomTypeForBookV2 = dataObjRoomtypeTmp;

                Hotel_Debug.out("SelectRoomTypeForBookV2 :: " + globalvariable.SelectRoomTypeForBookV2);

                try {
                    // If payAtHotel is missing, the previous global value stays in place.
                    globalvariable.PayAtHotel = dataRoomAvailable.getJSONObject(i).getBoolean("payAtHotel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Hotel_Debug.out(""+ globalvariable.PayAtHotel);



                try {
                    // Same cancellation handling as the policy link, without the popover: an empty
                    // detail array clears both globals, otherwise both arrays are stored as JSON
                    // text.
                    if(dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail").length()==0){

                        globalvariable.Cancellation = "";
                        globalvariable.remark = "";

                    }else {
                        String CancellationdataNS = "";
                        if (dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail") != null) {
                            CancellationdataNS = dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail").toString();

                        }

                        Hotel_Debug.out("CancellationDetailll :: " + CancellationdataNS);
                        globalvariable.Cancellation = CancellationdataNS;

                        String CancellationdataNS2 = "";
                        if (dataRoomAvailable.getJSONObject(i).getJSONArray("remark") != null) {
                            CancellationdataNS2 = dataRoomAvailable.getJSONObject(i).getJSONArray("remark").toString();

                        }

                        globalvariable.remark = CancellationdataNS2;



                    }
                    String CancellationNS = dataRoomAvailable.getJSONObject(i).getJSONArray("cancellationPolicyDetail").toString();
                    Hotel_Debug.out("DetailCancelPolicy :: " + CancellationNS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                Intent intentShowDC = new Intent(Hotel_DetailDescription2.this,Hotel_InformationRoom2.class);

                startActivity(intentShowDC);


            }

        });

        return row;
    }

    /**
     * Maps each room JSON object to a Hotel_RoomDetails_List with name, board name, price,
     * promotion flag and room id, keeping input order; dataObjRoomtypeList ends up holding the
     * last room.
     */
    private ArrayList<Hotel_RoomDetails_List> GetSearchResults(JSONArray arr){
        Hotel_Debug.out("LengthOBJ :: "+arr.length());
        ArrayList<Hotel_RoomDetails_List> results = new ArrayList<Hotel_RoomDetails_List>();
        for (int i = 0; i <arr.length(); i ++) {
            Hotel_RoomDetails_List jsonObject = new Hotel_RoomDetails_List();
            JSONObject dataJsob = null;
            try {
                // A non-object entry leaves dataJsob null, and the model is then built from null.
                dataJsob = arr.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Hotel_Debug.out("ListRoomOBJ :: "+dataJsob);


            dataObjRoomtypeList = new Hotel_ModelRoomTypeAvalible_V2(dataJsob);
            Hotel_Debug.out("RooomtypeFrom :: "+dataObjRoomtypeList.getIdRoomAvalible());
            jsonObject.setRoomName(dataObjRoomtypeList.getRoomName());
            jsonObject.setRoomBoardName(dataObjRoomtypeList.getRoomType());
            jsonObject.setPrice(dataObjRoomtypeList.getPrice());
            jsonObject.setStatus(dataObjRoomtypeList.getIsPromotion());
            jsonObject.setRoomId(dataObjRoomtypeList.getIdRoomAvalible());

            Hotel_Debug.out("GetSearchResultsDetail : "+i+" : "+dataObjRoomtypeList.getRoomName());
            Hotel_Debug.out("GetSearchResultsDetail : "+i+" : "+dataObjRoomtypeList.getRoomType());
            Hotel_Debug.out("GetSearchResultsDetail : "+i+" : "+dataObjRoomtypeList.getPrice());
            Hotel_Debug.out("GetSearchResultsDetailIsPromotion : "+i+" : "+dataObjRoomtypeList.getIsPromotion());
            Hotel_Debug.out("GetSearchResultsDetail : "+i+" : "+dataObjRoomtypeList.getIdRoomAvalible());
            results.add(jsonObject);
        }


        Hotel_Debug.out("CenterListJsonresults :: "+results);
        return results;
    }

    /**
     * Steps run in order: complete <...> tags are removed first; next, an unclosed '<' run ending
     * at a newline; then everything from the start through the first remaining '>'. Because of
     * that third step, a stray '>' such as in "a > b" drops all text before it, leaving " b". The
     * entities &nbsp; and &amp; are deleted outright, so "A&amp;B" becomes "AB".
     */
    private String removeHtml(String text){
        text = text.replaceAll("<(.*?)\\>","");//Removes all items in brackets
        text = text.replaceAll("<(.*?)\\\n","");
        text = text.replaceFirst("(.*?)\\>", "");//Removes any connected item to the last bracket controls
        text = text.replaceAll("&nbsp;","");
        text = text.replaceAll("&amp;","");

        return text;


    }

    /**
     * Both arguments are JSON array text, such as the values createRoomView stores. Entries are
     * joined as HTML lines, so ["A","B"] gives "- A<br>- B"; each header appears only when its
     * part has entries, and the result goes to text_can_full and to popover.
     */
    private void Popup_data_android_have_data(String  cancellationJson,String  remarkJson,View popup_image_cancel_View){

        String roomCancelText = "";
        String textremark = "";

        try {

            // If either text is not a JSON array, parsing stops and whatever was joined so far is
            // shown.
            JSONArray cancellationArray = new JSONArray(cancellationJson);
            JSONArray remarkArray = new JSONArray(remarkJson);

            for (int i =0;i<cancellationArray.length();i++){
                roomCancelText += i == 0 ? "- " + cancellationArray.get(i).toString() : "<br>- " + cancellationArray.get(i).toString();
            }

            for (int r = 0; r<remarkArray.length();r++){
                textremark += r == 0 ? "- " + remarkArray.get(r).toString() : "</br>- " + remarkArray.get(r).toString();
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        String headercancellation = roomCancelText.equals("") ? "" : "<font color='#00BAE2'><b>Cancellation Policy</b></font></br>";

        String headerremark = textremark.equals("") ? "" : "<font color='#00BAE2'><b>Remark</b></font></br>";

        text_can_full = headercancellation+"<br>"+roomCancelText+"<br>"+headerremark+"<br>"+textremark+"<br>";
        Hotel_Debug.out("text_can :: "+text_can_full);
        popover(text_can_full,popup_image_cancel_View);


    }

    /**
     * Builds the popover from the server reply object, which must carry
     * "cancellationPolicyDetail", "remark" and "alert" arrays. Policy and remark items are joined
     * with "<br>- ", and each alert item gets its own "</br>- " prefix.
     */
    private void Popup_data_android_goApi(String  responseData,View popup_image_cancel_View){

        Hotel_Debug.out("data_return :: "+responseData);
        String Go_JsonData ="";
        String CancealllationDectela ="";
        String Remark="";
        String Alert= "";

        try {
            JSONObject responseArr = new JSONObject(responseData);
            // A reply that is not an object, or lacks one of the three arrays, lands in the catch
            // and no popover is shown.
            int CannlnationDetils = responseArr.getJSONArray("cancellationPolicyDetail").length();

            Hotel_Debug.out("data_return :: "+responseData);
            for (int i = 0 ;i < responseArr.getJSONArray("cancellationPolicyDetail").length();i++){

                CancealllationDectela += i==0 ? "- " + responseArr.getJSONArray("cancellationPolicyDetail").get(i) :
                        "<br>- " + responseArr.getJSONArray("cancellationPolicyDetail").get(i);


            }
            for (int l = 0 ;l < responseArr.getJSONArray("remark").length();l++){
                Hotel_Debug.out("CancelPolicyremark_ :: "+Remark);
                Remark += l==0 ? "- " + responseArr.getJSONArray("remark").get(l) :
                        "<br>- " + responseArr.getJSONArray("remark").get(l);


            }
            for (int l = 0 ;l < responseArr.getJSONArray("alert").length();l++){

                Alert += "</br>"+"- " + responseArr.getJSONArray("alert").get(l);
                Hotel_Debug.out("CancelPolicyalert :: "+Alert);

            }

            // Each header is added only when its part has entries, so an empty policy and remark
            // leave just the alert section.
            String headercancellation ="";
            if (CancealllationDectela.equals("")){
                headercancellation ="";
            }else {
                headercancellation = "<font color='#00BAE2'>"+"<b>"+"Cancellation Policy"+"</b>"+"</font>"+"</br>";
            }


            String headerremark ="";

            if (Remark.equals("")){
                headerremark ="";
            }else {
                headerremark = "<font color='#00BAE2'>"+"<b>"+"Remark"+"</b>"+"</font>"+"</br>";
            }

            String headeralert ="";

            if (Alert.equals("")){
                headeralert ="";
            }else {
                headeralert = "<font color='#00BAE2'>"+"<b>"+"Alert"+"</b>"+"</font>"+"</br>";
            }


            Go_JsonData =headercancellation+ CancealllationDectela+"</br>"+headerremark+ Remark+"</br>"+headeralert+Alert;

            // Headers, parts and line breaks are concatenated in the order policy, remark, alert
            // before being handed to popover.
            text_can_full =  headercancellation+"<br>"+ CancealllationDectela+"<br>"  +headerremark+"<br>"+ Remark+"<br>" +headeralert+Alert;
            popover(text_can_full,popup_image_cancel_View);

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reverse-geocodes one point with the device locale and returns the first match's country
     * code, or "" when there is no match or the lookup throws IOException, which is also shown as
     * a toast.
     */
    public String  getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
        String  add  = "" ;
        try {
            // Asks for at most one result.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address obj = addresses.get(0);
                add = obj.getCountryCode();

                Hotel_Debug.out("objgetAddress :: " + obj);
                Hotel_Debug.out("addgetAddress :: " + add);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return add;
    }

}

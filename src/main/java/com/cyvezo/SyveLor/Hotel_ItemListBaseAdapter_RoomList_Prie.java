/*
 * Adapter for room rows that uses the room booking-type layout, with the row count given at
 * construction. When no recycled view is passed, getView inflates the layout, applies the app
 * fonts and attaches a holder as the tag; the shown code writes no per-position data into the row.
 * getPriceCeil rounds a price string up and formats it with US comma grouping.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class Hotel_ItemListBaseAdapter_RoomList_Prie extends BaseAdapter {

    /**
     * Static, so every instance shares this list, and constructing a new adapter replaces it for
     * all existing ones.
     */
    private static ArrayList<Hotel_RoomDetails_List> itemDetailsrrayList;
    private LayoutInflater l_Inflater;

    private Hotel_Global globalvariable;

    int hotel_long_dataS = 0;
    private ProgressHUD mProgressHUD;
    private Context context;
    private ScrollView scrollViewMain;
    private String ceilShowPrice = "";

    public Hotel_ItemListBaseAdapter_RoomList_Prie(
            Context context,
            ArrayList<Hotel_RoomDetails_List> results,
            int long_data) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        hotel_long_dataS = long_data;
        this.context=context;
        Hotel_Debug.out("hotel_long_dataShotel_long_dataS :: "+hotel_long_dataS);
    }

    @Override
    public int getCount() {

        // The count is the long_data passed to the constructor and does not depend on the list
        // size.
        return  hotel_long_dataS;

    }

    @Override
    public Object getItem(int i) {

        return  hotel_long_dataS;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hotel_Debug.out("positionView :: "+position);
        ViewHolderPrie holder;
        if (convertView == null) {
            Hotel_Debug.out("USE THIS PAGE3");
            // Every newly created row uses this layout. Because the parent is null, the root's
            // layout parameters are not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_row_hotel_roombooktype_new, null);

            TypefaceUtil.overrideFonts(CMApplication.getContext(), convertView);
            // None of the holder's fields are looked up here, so all of them stay null. A recycled
            // view's tag is still cast back to this type.
            holder = new ViewHolderPrie();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPrie) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Parses the price with US symbols, rounds it up with Math.ceil, and formats it with the
     * "#,###" pattern. For example, "999.01" parses to 999.01, rounds up to 1000 and returns
     * "1,000". If the string does not start with a number, the value stays 0.
     */
    public String getPriceCeil(String showPrice){
        Hotel_Debug.out("getPriceCeilRussia :: " +showPrice);
        Double result = Double.valueOf(0);

        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        numberFormat.applyPattern("###,###,##0.00");
        try {
            Number num = numberFormat.parse(showPrice);
            Hotel_Debug.out("numCeil::" + num);

            result = num.doubleValue();
            Hotel_Debug.out("resultPriceCeil::" + result);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        try {
            int myNum = (int) Math.ceil(result);
            String b = String.valueOf(myNum);
            int   i = Integer.parseInt(b);
            numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            numberFormat.applyPattern("#,###");
            String formattedNumber = numberFormat.format(i);

            Hotel_Debug.out("showPriceshowPrice:: b:"+b);
            Hotel_Debug.out("showPricemyNum::"+i);
            Hotel_Debug.out("formattedNumber::"+formattedNumber);
            return formattedNumber;
        } catch(NumberFormatException nfe) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
            return "";
        }

    }

    static class ViewHolderPrie {

        ImageView thumImage;
        ImageView specialdealiconImage;
        ImageView starrateImage;
        LinearLayout card;

        TextView hotelNameTextView;
        TextView areaTextView;
        TextView startformTextView;

        LinearLayout layout_distanceLinear;
        TextView distanceTextView;
        ImageView imageView4;

        TextView priceText;
        TextView unitText;
    }

}

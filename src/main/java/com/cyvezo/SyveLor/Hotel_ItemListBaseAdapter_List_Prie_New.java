/*
 * Binds a list of Hotel_ItemDetails_List_New items to the hotel row layout, showing a photo, a
 * star-rating image, the name, the area and a rounded-up price. The row count comes from the
 * constructor's long_data argument, and getView reads the list at each position, so the list must
 * hold at least that many items. Rows are inflated once, their views are cached in a holder in the
 * view tag, and the rows are then reused. getPriceCeil parses and formats prices with US symbols
 * whatever the device locale is.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class Hotel_ItemListBaseAdapter_List_Prie_New extends BaseAdapter {

    /**
     * Held per instance, so each adapter keeps its own list.
     */
    private ArrayList<Hotel_ItemDetails_List_New> itemDetailsrrayList;
    private LayoutInflater l_Inflater;

    private Hotel_Global globalvariable;

    /**
     * Row count returned by getCount, taken from the constructor rather than from the list.
     */
    int hotel_long_dataS = 0;
    private ProgressHUD mProgressHUD;
    private Context context;
    private ScrollView scrollViewMain;
    private String ceilShowPrice = "";

    public Hotel_ItemListBaseAdapter_List_Prie_New(
            Context context,
            ArrayList<Hotel_ItemDetails_List_New> results,
            int long_data) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        hotel_long_dataS = long_data;
        this.context=context;

    }

    @Override
    public int getCount() {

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
        globalvariable = Hotel_Global.getInstance(); //initial value globalvariable
        ViewHolderPrie holder;
        if (convertView == null) {

            // Inflated from the stored context with no parent view, so the root's layout
            // parameters are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_rowhotellist, null);

            // Fonts are applied only when the row is created; recycled rows keep them.
            TypefaceUtil.overrideFonts(CMApplication.getContext(), convertView);

            holder = new ViewHolderPrie();

            holder.thumImage = (ImageView) convertView.findViewById(R.id.thumphotel);
            holder.specialdealiconImage = (ImageView) convertView.findViewById(R.id.specialdealicon);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            holder.starrateImage = (ImageView) convertView.findViewById(R.id.starrate);

            holder.hotelNameTextView = (TextView) convertView.findViewById(R.id.hotelnameText);
            holder.hotelNameTextView.setSingleLine();
            holder.hotelNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.hotelNameTextView.setHorizontallyScrolling(true);
            holder.hotelNameTextView.setSelected(true);

            holder.areaTextView = (TextView) convertView.findViewById(R.id.areaText);
            holder.startformTextView = (TextView) convertView.findViewById(R.id.startformText);

            holder.layout_distanceLinear = (LinearLayout)convertView.findViewById(R.id.layout_distance);
            holder.distanceTextView = (TextView) convertView.findViewById(R.id.distanceText);

            holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
            holder.unitText = (TextView) convertView.findViewById(R.id.unitText);
            // The currency text is set only on creation. The global instance is fetched on every
            // call but read only here.
            String unit = (String) globalvariable.myCurrency.get("Currency");
            holder.unitText.setText(unit);
            holder.card = (LinearLayout) convertView.findViewById(R.id.card);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPrie) convertView.getTag();
        }

        String url = itemDetailsrrayList.get(position).getPhotoPath();

        // If the Glide call throws, the catch loads the launcher icon into the same view instead
        // of the photo.
        try {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.thumImage);
        }catch (Exception e){
            Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.thumImage);
        }

        // Only the price, rating, name, area and photo are bound per position; the promotion icon,
        // start text and distance views in the holder keep whatever the layout defines.
        ceilShowPrice = getPriceCeil(itemDetailsrrayList.get(position).getPrice());
        holder.priceText.setText(ceilShowPrice);

        holder.starrateImage.setImageResource(itemDetailsrrayList.get(position).getStarRating());
        holder.hotelNameTextView.setText(itemDetailsrrayList.get(position).getName());

        String areaName = Hotel_Util.checkNull(itemDetailsrrayList.get(position).getAreaName(),"");
        holder.areaTextView.setText(areaName);

        return convertView;
    }

    /**
     * Rounds a price string up to a whole number and formats it with comma grouping. Parsing and
     * formatting both use US symbols, so "1,234.50" parses as 1234.5 on any device and becomes
     * "1,235" after Math.ceil. Parsing stops at the first character that cannot belong to the
     * number. If the string does not start with a number, the exception is logged, result stays 0,
     * and that 0 is formatted.
     */
    public String getPriceCeil(String showPrice){
        Hotel_Debug.out("getPriceCeilRussia :: " +showPrice);
        Double result = Double.valueOf(0);

        // applyPattern needs the DecimalFormat type. Using the US locale fixes the comma as the
        // grouping separator and the dot as the decimal separator.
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
            // The int cast clamps values outside the int range; for example, 3e9 becomes
            // 2147483647.
            int myNum = (int) Math.ceil(result);
            String b = String.valueOf(myNum);
            int   i = Integer.parseInt(b);
            // A fresh US instance set to "#,###" gives grouping with no decimal places.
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

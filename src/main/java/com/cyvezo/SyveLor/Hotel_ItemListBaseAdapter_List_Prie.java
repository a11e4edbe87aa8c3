/*
 * Binds hotel search results to list rows. Each row shows a photo loaded with Glide, a promotion
 * icon, a star-rating image, the name, the area, a start text and a price rounded up to a whole
 * number. The constructor takes the list and a separate row count. getCount reports that count
 * while getView indexes the list by position, so the list must hold at least that many entries.
 * Rows are inflated once and then reused through the holder kept in the view tag, and getPriceCeil
 * turns each price string into the text shown.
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
import java.text.ParseException;
import java.util.ArrayList;

public class Hotel_ItemListBaseAdapter_List_Prie extends BaseAdapter {

    /**
     * Held per instance, so each adapter keeps its own list.
     */
    private ArrayList<Hotel_ItemDetails_List> itemDetailsrrayList;
    private LayoutInflater l_Inflater;

    private Hotel_Global globalvariable;

    /**
     * Number of rows reported by getCount, set from the constructor's long_data argument rather
     * than from the list size.
     */
    int hotel_long_dataS = 0;
    private ProgressHUD mProgressHUD;
    private Context context;
    private ScrollView scrollViewMain;
    private String ceilShowPrice = "";

    public Hotel_ItemListBaseAdapter_List_Prie(
            Context context,
            ArrayList<Hotel_ItemDetails_List> results,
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
        // The global holder is fetched on every call, but it is only read when a new row is
        // inflated, to get the currency text.
        globalvariable = Hotel_Global.getInstance(); //initial value globalvariable
        ViewHolderPrie holder;
        if (convertView == null) {


            Hotel_Debug.out("USE THIS PAGE3");




            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_rowhotellist, null);



            TypefaceUtil.overrideFonts(CMApplication.getContext(), convertView);

            holder = new ViewHolderPrie();

            holder.thumImage = (ImageView) convertView.findViewById(R.id.thumphotel);
            holder.specialdealiconImage = (ImageView) convertView.findViewById(R.id.specialdealicon);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            holder.starrateImage = (ImageView) convertView.findViewById(R.id.starrate);


            holder.hotelNameTextView = (TextView) convertView.findViewById(R.id.hotelnameText);
            // A marquee only scrolls while its view is selected, which is why the name view is
            // made single-line, horizontally scrolling and selected.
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
            // The currency unit is written only when the row is created, so a recycled row keeps
            // the currency text it was given then.
            String unit = (String) globalvariable.myCurrency.get("Currency");
            holder.unitText.setText(unit);
            holder.card = (LinearLayout) convertView.findViewById(R.id.card);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPrie) convertView.getTag();
        }

        String url = itemDetailsrrayList.get(position).getPhotoPath();
        Hotel_Debug.out("url "+url);

        // The launcher icon shows as a placeholder until the photo has loaded into the thumbnail
        // view.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.thumImage);

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between promoted and plain hotels.
        if(itemDetailsrrayList.get(position).getIsPromotion()){
            holder.specialdealiconImage.setVisibility(View.VISIBLE);

        }else{
            holder.specialdealiconImage.setVisibility(View.INVISIBLE);

        }

        Hotel_Debug.out("oldPie ::"+itemDetailsrrayList.get(position).getStarRating());
        ceilShowPrice = getPriceCeil(itemDetailsrrayList.get(position).getPriceToday());
        holder.priceText.setText(ceilShowPrice);


        holder.starrateImage.setImageResource(itemDetailsrrayList.get(position).getStarRating());
        holder.hotelNameTextView.setText(itemDetailsrrayList.get(position).getName());

        String areaName = Hotel_Util.checkNull(itemDetailsrrayList.get(position).getAreaName(),"");
        holder.areaTextView.setText(areaName);

        holder.startformTextView.setText(itemDetailsrrayList.get(position).getStart_form());

        // getFreeWifi() must not be null, since equals is called on it. In both branches the
        // distance text and the icon beside it end up hidden; only the other branch also makes the
        // distance container INVISIBLE, which keeps its space.
        if(itemDetailsrrayList.get(position).getFreeWifi().equals("Free Wifi")){

            holder.distanceTextView.setText("Free Wifi");
            holder.distanceTextView.setVisibility(View.GONE);
            holder.imageView4.setVisibility(View.GONE);
        }else {
            holder.distanceTextView.setVisibility(View.GONE);
            holder.layout_distanceLinear.setVisibility(View.INVISIBLE);
            holder.distanceTextView.setVisibility(View.INVISIBLE);
            holder.imageView4.setVisibility(View.GONE);
        }

        boolean check = itemDetailsrrayList.get(position).getSearchByLocation();

        return convertView;
    }

    /**
     * Parses a formatted price, rounds it up, and formats it again with grouping and no decimals.
     * The parse uses the device locale's symbols: with comma grouping and a dot decimal,
     * "1,234.50" parses to 1234.5, Math.ceil gives 1235, and the "#,###" pattern returns "1,235".
     * DecimalFormat.parse reads only a leading number, so any text after it is ignored. If the
     * string does not begin with a number, the ParseException is caught and result stays 0.
     */
    public String getPriceCeil(String showPrice){

        Double result = Double.valueOf(0);

        DecimalFormat format = new DecimalFormat("###,###,##0.00");

        try {
             Number num = format.parse(showPrice);

            result = num.doubleValue();
            Hotel_Debug.out("result::" + result);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        try {
            // The int cast saturates, so a price above Integer.MAX_VALUE becomes
            // Integer.MAX_VALUE.
            int myNum = (int) Math.ceil(result);
            String b = String.valueOf(myNum);
            int   i = Integer.parseInt(b);
            format = new DecimalFormat("#,###");
            String formattedNumber = format.format(i);

            Hotel_Debug.out("showPriceshowPrice:: b:"+b);
            Hotel_Debug.out("showPricemyNum::"+i);
            Hotel_Debug.out("formattedNumber::"+formattedNumber);
            return formattedNumber;
        } catch(NumberFormatException nfe) {
            Hotel_Debug.out("showPriceshowPrice:: catch");
            return "";
        }

    }

    /**
     * Holds the row's views after the first findViewById lookups, so reused rows are filled
     * without searching the view tree again.
     */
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

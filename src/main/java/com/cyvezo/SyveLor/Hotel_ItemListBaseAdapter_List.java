/*
 * Binds Hotel_ItemDetails_List entries to hotel_rowhotellist rows for a list view. The row count
 * is a number passed in at construction, not the list size, and getView reads the list by
 * position, so that number must not exceed the list's size. New rows are inflated, given their
 * fonts and cached in a ViewHolder stored as the view's tag. Recycled rows reuse the holder, and
 * only their content is rebound. Each bind loads the photo through Glide and replays the card
 * animation.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Hotel_ItemListBaseAdapter_List extends  BaseAdapter {
    private ArrayList<Hotel_ItemDetails_List> itemDetailsrrayList;
    private Context context;
    private Hotel_Global globalvariable;
    /**
     * Row count reported to the list; with 20 here and 15 items in the list, binding position 15
     * throws from ArrayList.get.
     */
    private int hotel_long_dataS;
    private LayoutInflater l_Inflater;
    public Hotel_ItemListBaseAdapter_List(Context context, ArrayList<Hotel_ItemDetails_List> resultsItemList,int hotel_long_data) {
        itemDetailsrrayList = resultsItemList;
        l_Inflater = LayoutInflater.from(context);
        this.context = context;
        hotel_long_dataS = hotel_long_data;
    }

    public int getCount() {
        return hotel_long_dataS;
    }

    /**
     * Gives back the row count for any position; row data is only read inside getView.
     */
    public Object getItem(int position) {
        return hotel_long_dataS;
    }

    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookups happen only when no recycled view is offered; the holder is
        // kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_rowhotellist, null);
            TypefaceUtil.overrideFonts(CMApplication.getContext(), convertView);
             // Fetched here because the currency label below needs it; it is set only on rows
             // being created.
             globalvariable = Hotel_Global.getInstance();
            //Use your own layout
            holder = new ViewHolder();
            holder.thumImage = (ImageView) convertView.findViewById(R.id.thumphotel);
            holder.specialdealiconImage = (ImageView) convertView.findViewById(R.id.specialdealicon);
            holder.starrateImage = (ImageView) convertView.findViewById(R.id.starrate);
            holder.hotelNameTextView = (TextView) convertView.findViewById(R.id.hotelnameText);
            holder.hotelNameTextView.setSingleLine();
            // Single line, marquee ellipsizing, horizontal scrolling and the selected state
            // together let a long hotel name scroll instead of being cut.
            holder.hotelNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.hotelNameTextView.setHorizontallyScrolling(true);
            holder.hotelNameTextView.setSelected(true);
            holder.areaTextView = (TextView) convertView.findViewById(R.id.areaText);
            holder.startformTextView= (TextView) convertView.findViewById(R.id.startformText);
            holder.layout_distanceLinear = (LinearLayout) convertView.findViewById(R.id.layout_distance);
            holder.distanceTextView = (TextView) convertView.findViewById(R.id.distanceText);
            holder.card = (LinearLayout) convertView.findViewById(R.id.card);
            holder.unitText = (TextView) convertView.findViewById(R.id.unitText);
            // The currency text is set once per created row, so recycled rows keep the value read
            // when they were first inflated.
            String unitCurrency = (String) globalvariable.myCurrency.get("Currency");
            holder.unitText.setText(unitCurrency);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Load the hotel photo from the web in the background with Glide
        Glide.with(context)
                .load(itemDetailsrrayList.get(position).getPhotoPath())
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.thumImage);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between promoted and plain hotels.
        if(itemDetailsrrayList.get (position).getIsPromotion()){
            holder.specialdealiconImage.setVisibility(View.VISIBLE);
        }else {
            holder.specialdealiconImage.setVisibility(View.INVISIBLE);
        }

        holder.starrateImage.setImageResource(itemDetailsrrayList.get(position).getStarRating());

        holder.hotelNameTextView.setText(itemDetailsrrayList .get (position).getName());

        String checkText = Hotel_Util.checkNull(itemDetailsrrayList .get(position).getAreaName(), "");
        holder.areaTextView.setText(checkText);
        holder.startformTextView.setText(itemDetailsrrayList .get(position).getStart_form());


        // Both branches hide the distance block: true also hides its text, while false leaves the
        // text visible inside the hidden layout but empty.
        if(itemDetailsrrayList.get(position).getSearchByLocation()) {

            holder.layout_distanceLinear.setVisibility(View.INVISIBLE);

            holder.distanceTextView.setVisibility(View.INVISIBLE);
        }else {
            holder.layout_distanceLinear.setVisibility(View.INVISIBLE);
            holder.distanceTextView.setText("");
        }

        // Loaded and started on every bind, so rows animate again each time they scroll back into
        // view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.card_animation);
        holder.card.startAnimation(animation);

        return convertView;
    }

    /**
     * Caches a row's child views so getView looks them up only once per inflated row.
     */
    static class ViewHolder {
        ImageView thumImage;
        ImageView specialdealiconImage;
        ImageView starrateImage;
        TextView hotelNameTextView;
        TextView areaTextView;
        TextView startformTextView;
        LinearLayout layout_distanceLinear;
        TextView distanceTextView;
        TextView unitText;
        LinearLayout card;

    }
}

/*
 * Feeds a ListView from a JSONArray of saved hotel objects, drawing each into the shared hotel row
 * layout with the price, the "from" label and the distance parts hidden. Rows are recycled through
 * a ViewHolder kept in the view's tag, so the hiding is done once, at inflation. After that, each
 * row only reads its hotel and fills the image and texts. Reading goes through Hotel_ModelHotel2;
 * Hotel_ModelHotel is used only for the thumbnail of entries that carry "gallery".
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
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists saved hotels (favourites, recently viewed) in the hotel row layout without a price, since
 * a saved price is out of date. Each entry is a hotel object as the detail screens keep it: the
 * photo is the first string of "photoGallery", or the first "gallery" photoPath for entries saved
 * from the older detail screen.
 */
public class Hotel_Item_ListHotel_no_price extends BaseAdapter {

    private Context context;
    private JSONArray data;
    private Hotel_Global globalvariable;

    public Hotel_Item_ListHotel_no_price(Context context, JSONArray data, Hotel_Global globalvariable) {
        this.context = context;
        this.data = data;
        this.globalvariable = globalvariable;
    }

    @Override
    public int getCount() {
        // A null array lists nothing instead of failing.
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject gives null for an index out of range or for an entry that is not an
        // object.
        return data.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout is not attached here; the ListView adds the
            // view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_rowhotellist, null);
            // Fonts are set only on fresh views; a recycled view keeps the fonts it already got.
            TypefaceUtil.overrideFonts(CMApplication.getContext(), convertView);
            holder = new ViewHolder();
            holder.thumImage = (ImageView) convertView.findViewById(R.id.thumphotel);
            holder.specialdealiconImage = (ImageView) convertView.findViewById(R.id.specialdealicon);
            holder.starrateImage = (ImageView) convertView.findViewById(R.id.starrate);
            holder.hotelNameTextView = (TextView) convertView.findViewById(R.id.hotelnameText);
            holder.hotelNameTextView.setSingleLine();
            holder.hotelNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            holder.areaTextView = (TextView) convertView.findViewById(R.id.areaText);
            holder.startformTextView = (TextView) convertView.findViewById(R.id.startformText);
            holder.layout_distanceLinear = (LinearLayout) convertView.findViewById(R.id.layout_distance);
            holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
            holder.unitText = (TextView) convertView.findViewById(R.id.unitText);
            // no price on saved hotels
            holder.startformTextView.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.unitText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the distance block keeps its space in the row.
            holder.layout_distanceLinear.setVisibility(View.INVISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject hotel = null;
        try {
            hotel = data.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An entry that is not an object returns the view as it came in, so a recycled view keeps
        // its earlier contents.
        if (hotel == null) {
            return convertView;
        }
        Hotel_ModelHotel2 model = new Hotel_ModelHotel2(hotel);
        // Entries saved from the older detail screen carry "gallery" instead of "photoGallery"
        String photo = "";
        // photoGallery is checked first, so an entry with both keys uses it; with neither key the
        // path stays empty and Glide is given an empty string.
        if (hotel.has("photoGallery")) {
            photo = model.getPathThumpImage();
        } else if (hotel.has("gallery")) {
            photo = new Hotel_ModelHotel(hotel).getPathThumpImage();
        }
        Glide.with(context)
                .load(photo)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.thumImage);

        // INVISIBLE keeps the icon's space whether or not the hotel is promoted.
        holder.specialdealiconImage.setVisibility(model.getHotelIsPromotion() ? View.VISIBLE : View.INVISIBLE);
        holder.starrateImage.setImageResource(Hotel_Util.ImageStart(model.getStarRate()));
        holder.hotelNameTextView.setText(model.getNameHotel());
        holder.areaTextView.setText(Hotel_Util.checkNull(model.getArea(), ""));

        return convertView;
    }

    /**
     * Holds the row's view lookups in the view's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        ImageView thumImage;
        ImageView specialdealiconImage;
        ImageView starrateImage;
        TextView hotelNameTextView;
        TextView areaTextView;
        TextView startformTextView;
        LinearLayout layout_distanceLinear;
        TextView priceText;
        TextView unitText;
    }
}

/*
 * Renders one search-suggestion row from a JSON object. getView reuses or inflates the row layout,
 * applies the app's font override, picks an icon from the object's "table_slug" value and shows
 * its "display_name" text. getViewType reports the LIST_ITEM ordinal of
 * Hotel_RowListSearchLocation.RowType so a list adapter can tell this row from other row kinds.
 * The stored object must be a JSONObject, because getView casts it.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class Hotel_ListItem implements Hotel_Item {

    /**
     * Kept as a plain Object and cast to JSONObject only in getView; getObject hands back the same
     * reference.
     */
    private final Object obj;

    public Hotel_ListItem(Object obj_text) {
        obj=obj_text;
        Hotel_Debug.out("objInList :: "+obj);
    }
    public Object getObject() {
        return obj;
    }

    @Override
    public int getViewType() {
        Hotel_Debug.out("RowType.LIST_ITEM :: "+Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal());
        return Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        // A recycled row from the list is reused as is; a new row is inflated only when
        // convertView is null.
        View view=convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.hotel_rowlistsearch, null);
        }
        // Fonts are applied on every bind, so recycled rows get them too.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), view);

        ImageView imageIcon = (ImageView) view.findViewById(R.id.imageicon);

        JSONObject jo = (JSONObject) obj;
        // Starts empty, so a missing "table_slug" (the JSONException is caught and printed)
        // matches no branch below and leaves imageset at 0.
        String table_slug = "";
        try {
            table_slug = jo.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int imageset = 0;

        if (table_slug.equals("country")) {
            imageset = R.mipmap.ic_launcher_country;
        } else if (table_slug.equals("city")) {
            imageset = R.mipmap.ic_launcher_location;
        } else if (table_slug.equals("area")) {
            imageset = R.mipmap.ic_launcher_area;
        } else if (table_slug.equals("landmark")) {
            imageset = R.mipmap.ic_launcher_landmark;
        } else if (table_slug.equals("hotel")) {
            imageset = R.mipmap.ic_launcher_hotel;
        } else if (table_slug.equals("airport")) {
            imageset = R.mipmap.ic_launcher_airport;
        }else if (table_slug.equals("aroundme")) {
            imageset = R.mipmap.ic_launcher_location;
        }

        imageIcon.setImageResource(imageset);


        // Stays null when "display_name" is missing, and that null is what setText receives.
        String text_name_hotel = null;
        try {
            text_name_hotel = jo.getString("display_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TextView txtView = (TextView) view.findViewById(R.id.textLocation);
        txtView.setText(text_name_hotel );

        return view;
    }
}

/*
 * Wraps one search suggestion as a list row. getView reuses or inflates a row, picks an icon from
 * the JSON item's table_slug and shows its display_name. The wrapped object must be a JSONObject,
 * since getView casts it.
 */
package com.cyvezo.SyveLor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class Tour_ListItem implements Hotel_Item {
    private final Object obj;

    public Tour_ListItem(Object obj) {
        this.obj = obj;
    }

    @Override
    public Object getObject() {
        return this.obj;
    }

    /**
     * Every instance reports the list item row type, so an adapter can hand back any earlier row
     * of this type as convertView.
     */
    @Override
    public int getViewType() {
        return Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal();
    }


    @Override
    public View getView(LayoutInflater inflater, View convertView) {

        View view;

        // A recycled row is reused as it is; the icon and text below are set on every call, so no
        // values from an earlier item remain.
        if (convertView == null) {
            view = inflater.inflate(R.layout.hotel_rowlistsearch, null);
        } else {
            view = convertView;
        }


        TypefaceUtil.overrideFonts(CMApplication.getContext(), view);

        ImageView   imageIcon = (ImageView)view.findViewById(R.id.imageicon);

        JSONObject item = (JSONObject) obj;
        String table_slug = "";
        try {
            table_slug = item.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int resid = 0;
        // If table_slug is missing, it stays empty and matches none of these slugs.
        if (table_slug.equals("country")){
            resid = R.mipmap.ic_launcher_country;
        }else if (table_slug.equals("city")){
            resid = R.mipmap.ic_launcher_location;
        }else if (table_slug.equals("tour")){
            resid = R.mipmap.ic_launcher_pang;
        }else if (table_slug.equals("aroundme")){
            resid = R.mipmap.ic_launcher_location;
        }else if (table_slug.equals("ticket")){
            resid = R.drawable.ic_tickets;
        }


        // An unknown or missing slug reaches this line with resid still 0.
        imageIcon.setImageResource(resid);

        // If display_name is missing, the stack trace is printed and the text is set to null.
        String display_name = null;
        try {
            display_name = item.getString("display_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView textLocation = (TextView)view.findViewById(R.id.textLocation);
        textLocation.setText(display_name);

        return view;
    }
}

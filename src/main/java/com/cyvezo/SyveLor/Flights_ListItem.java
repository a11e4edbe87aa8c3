/*
 * Wraps one search-result object as a list row that shows an icon and a display name. getView
 * inflates or reuses hotel_rowlistsearch, chooses an icon from the JSON "table_slug" value and
 * shows "display_name".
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
public class Flights_ListItem implements Hotel_Item, Ticket_Item {
    private final Object obj;

    public Flights_ListItem(Object obj) {
        this.obj = obj;
    }

    public Object getObject() {
        return this.obj;
    }

    @Override
    public int getViewType() {
        // Reports the LIST_ITEM ordinal so a list mixing row kinds can keep recycled views apart.
        return Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal();
    }

    @SuppressLint({"InflateParams"})
    public View getView(LayoutInflater inflater, View convertView) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.hotel_rowlistsearch, null);
        } else {
            view = convertView;
        }

        ImageView imageIcon = (ImageView) view.findViewById(R.id.imageicon);
        // The wrapped object must be a JSONObject, or this cast throws ClassCastException.
        JSONObject json = (JSONObject) this.obj;

        int id = 0;
        String table_slug = "";
        String displayName = null;

        try {
            table_slug = json.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unknown slugs leave id at 0, and setImageResource(0) shows no icon. If the key is
        // missing, table_slug stays empty.
        if (table_slug.equals("country")) {
            id = R.mipmap.ic_launcher_country;
        } else if (table_slug.equals("city")) {
            id = R.mipmap.ic_launcher_location;
        } else if (table_slug.equals("location")) {
            id = R.mipmap.ic_launcher_area;
        } else if (table_slug.equals("landmark")) {
            id = R.mipmap.ic_launcher_landmark;
        } else if (table_slug.equals("airport code")) {
            id = R.mipmap.ic_launcher_airport;
        } else if (table_slug.equals("aroundme")) {
            // "aroundme" shares the city icon.
            id = R.mipmap.ic_launcher_location;
        }

        imageIcon.setImageResource(id);

        try {
            // If "display_name" is missing, displayName stays null and the text view shows no
            // text.
            displayName = json.getString("display_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((TextView) view.findViewById(R.id.textLocation)).setText(displayName);

        return view;
    }
}

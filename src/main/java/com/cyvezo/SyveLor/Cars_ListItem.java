/*
 * Wraps one JSON object as a location row for a list. getViewType reports the LIST_ITEM row type,
 * and getView reuses the given row or inflates hotel_rowlistsearch. It then sets a fixed area icon
 * and puts the object's "location" string in the text field.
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
public class Cars_ListItem implements Hotel_Item {

    private final Object obj;
    public Cars_ListItem(Object obj) {
        this.obj = obj;
    }


    @Override
    public Object getObject() {
        return obj;
    }
    @Override
    public int getViewType() {
        return Hotel_RowListSearchLocation.RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        View view;
        // A recycled row from the list is reused instead of inflating a new one.
        if (convertView == null) {
            view = inflater.inflate(R.layout.hotel_rowlistsearch, null);
        } else {
            view = convertView;
        }

        ImageView imageicon = (ImageView) view.findViewById(R.id.imageicon);

        // The wrapped object must be a JSONObject, or this cast throws ClassCastException.
        JSONObject jsObject = (JSONObject)obj;
        String table_slug = null;
        try {
            table_slug = jsObject.getString("table_slug");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageicon.setImageResource(R.mipmap.ic_launcher_area);

        String location = null;
        try {
            // A missing "location" key leaves location null, so the label is set to null text.
            location = jsObject.getString("location");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.textLocation)).setText(location);
        return view;
    }


}

/*
 * Adapts a list of Hotel_Item rows for a list view. Each item reports its own view type and builds
 * its own row from the inflater the adapter creates once, and the adapter only forwards position
 * lookups to the item.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class Ticket_RowListSearchLocation extends ArrayAdapter<Hotel_Item> {

    private LayoutInflater mInflater;
    public enum RowType {
        LIST_ITEM, HEADER_ITEM
    }
    public Ticket_RowListSearchLocation(Context context, List<Hotel_Item> items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // The count comes from the constants of Hotel_RowListSearchLocation.RowType, not from this
        // class's RowType, and every getViewType value has to stay below it.
        return Hotel_RowListSearchLocation.RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    public Object getItemObjectView(int position) {return getItem(position).getObject();}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hotel_Item item = getItem(position);
        // convertView is handed straight to the item, which decides whether to reuse it.
        return item.getView(mInflater, convertView);
    }
    /**
     * Contract for row items: a view type, a row view, and a payload that getItemObjectView
     * returns.
     */
    public interface Item {
        public int getViewType();
        public View getView(LayoutInflater inflater, View convertView);
        Object getObject();
    }

}

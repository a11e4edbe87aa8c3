/*
 * Shows a filterable list of country rows, each with a checkbox, a title, and a flag image that is
 * hidden. The constructor copies the items into a full list and a filtered list. The filter
 * searches the full list, and its results replace both the filtered list and the ArrayAdapter's
 * own contents. getView reads the filtered list by position, and a single filter object is created
 * once and reused.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Hotel_ItemListCountryFlag extends ArrayAdapter<Hotel_RowItemCountryFlag> implements Filterable {

    private List<Hotel_RowItemCountryFlag> allModelItemsArray;
    private List<Hotel_RowItemCountryFlag> filteredModelItemsArray;
    private ModelFilter filter;
    Context context;


    public Hotel_ItemListCountryFlag(Context context, int resourceId, List<Hotel_RowItemCountryFlag> items) {
        super(context, resourceId, items);
        this.context = context;
        // Both lists are separate copies, so clearing the adapter's contents in publishResults
        // does not empty the full list that the filter searches.
        filteredModelItemsArray = new ArrayList<Hotel_RowItemCountryFlag>();
        filteredModelItemsArray.addAll(items);
        allModelItemsArray = new ArrayList<Hotel_RowItemCountryFlag>();
        allModelItemsArray.addAll(items);

        // Creates the filter up front; every later call returns the same instance.
        getFilter();
    }

    private class ViewHolder {
        CheckBox tickbox;
        TextView txtTitle;
        ImageView imageView;
    }

    public Filter getFilter() {
        if (filter == null){
            filter  = new ModelFilter();
        }
        return filter;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        Hotel_RowItemCountryFlag rowItem = filteredModelItemsArray.get(position);

        ViewHolder holder = null;
        View row = convertView;
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (convertView == null) {

            row = mInflater.inflate(R.layout.hotel_list_item_country, null);
            holder = new ViewHolder();
            holder.tickbox = (CheckBox) row.findViewById(R.id.checkboxSelected);

            holder.txtTitle = (TextView) row.findViewById(R.id.product_name);
            holder.imageView = (ImageView) row.findViewById(R.id.flagImage);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The checkbox is set from each item's stored selected flag on every bind, so a recycled
        // row does not carry over another row's check state.
        holder.tickbox.setChecked(rowItem.getSelected());
        holder.txtTitle.setText(rowItem.getTitle());
        holder.imageView.setImageResource(rowItem.getImageId());
        // The flag resource is still set, but the image is then hidden on every row.
        holder.imageView.setVisibility(View.GONE);
        return row;
    }

    private class ModelFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<Hotel_RowItemCountryFlag> filt = new ArrayList<Hotel_RowItemCountryFlag>();

                int listCount = allModelItemsArray.size();
                for (int i = 0; i < listCount; i++) {
                    Hotel_RowItemCountryFlag item = allModelItemsArray.get(i);

                    if (item.getTitle().toLowerCase().contains(constraint)) {
                        filt.add(item);
                    }
                }
                result.count = filt.size();
                result.values = filt;
            } else {
                synchronized (this) {
                    result.values = allModelItemsArray;
                    result.count = allModelItemsArray.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {


            // When there was no constraint, this now refers to the full list itself.
            filteredModelItemsArray = (ArrayList<Hotel_RowItemCountryFlag>) results.values;
            notifyDataSetChanged();

            // Calling clear and then add rebuilds the ArrayAdapter's storage, so getCount matches
            // the filtered list that getView indexes.
            clear();
            int listCount = filteredModelItemsArray.size();
            for (int i = 0; i < listCount; i++) {
                add(filteredModelItemsArray.get(i));
            }
            notifyDataSetInvalidated();

        }
    }
}

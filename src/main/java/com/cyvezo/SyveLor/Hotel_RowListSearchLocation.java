/*
 * Hands each row's view type and view to the Hotel_Item at that position, so each item builds its
 * own row from the shared inflater and the recycled view passed to it.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class Hotel_RowListSearchLocation extends ArrayAdapter<Hotel_Item> {

	public interface Item {
		public int getViewType();
		public Object getObject();
		
		public View getView(LayoutInflater inflater, View convertView);
	}

	private LayoutInflater mInflater;

	public enum RowType {
		LIST_ITEM,
		HEADER_ITEM;
	}

	public Hotel_RowListSearchLocation(Context context, List<Hotel_Item> items) {
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, one per RowType constant, so every item's getViewType must return 0 or 1
		// for ListView to recycle rows correctly.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}
	public Object getItemObjectView(int position) {
		return getItem(position).getObject();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Hotel_Item item = getItem(position);
		return item.getView(mInflater, convertView);
	}
}

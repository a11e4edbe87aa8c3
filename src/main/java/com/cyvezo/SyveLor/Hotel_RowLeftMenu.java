/*
 * Supplies rows for a menu list, each pairing a title from one array with a background drawable
 * from a parallel array at the same index. The row count comes from the title array, so the icon
 * array must be at least as long.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class Hotel_RowLeftMenu extends BaseAdapter {

	String data[];
    int iconPath[];
    Context context;
    /**
     * Static, so each constructor call replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater=null;
    
	/**
	 * Constructor And Get Data 
	 * @param c
	 * @param dt
	 * @param iconpatherid
	 */
	public Hotel_RowLeftMenu(Context c,String dt[],int iconpatherid[]) {
		this.context=c;
		this.data=dt;
		this.iconPath=iconpatherid;
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return data.length;
	}
	@Override
	public Object getItem(int i) {
		return data[i];
	}
	public Object getIconPath(int i) {
		return data[i];
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		View vi=convertView;
		if(convertView == null){
			// A new row is inflated only when no recycled view is passed in; a recycled row keeps
			// its layout and has its text and icon overwritten below.
			vi = inflater.inflate(R.layout.hotel_row_left_menu, null);
		}
		TextView viewSectionTitle = (TextView) vi.findViewById(R.id.text);
		viewSectionTitle.setText(data[i]);
		ImageView ImageView_Row = (ImageView) vi.findViewById(R.id.section_icon);
		ImageView_Row.setBackgroundResource(iconPath[i]);
		return vi;
	}
	
}

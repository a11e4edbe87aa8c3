/*
 * List entries implement this to supply their view type, row view and backing object.
 */
package com.cyvezo.SyveLor;

import android.view.LayoutInflater;
import android.view.View;

public interface Hotel_Item {
    public int getViewType();
    public View getView(LayoutInflater inflater, View convertView);
    public Object getObject();
}

/*
 * Contract for list entries: a view type, a built or reused view, and the backing object.
 */
package com.cyvezo.SyveLor;

import android.view.LayoutInflater;
import android.view.View;

public interface Ticket_Item{
    public int getViewType();

    public View getView(LayoutInflater inflater, View convertView);

    public Object getObject();
}

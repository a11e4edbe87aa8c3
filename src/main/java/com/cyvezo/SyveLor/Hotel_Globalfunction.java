/*
 * Keeps a context and captures the shared Hotel_Global instance when constructed, and has no
 * methods of its own.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("SimpleDateFormat")
public class Hotel_Globalfunction {
	Hotel_Global globalvariable = Hotel_Global.getInstance();

	Context mContext;

	public Hotel_Globalfunction(Context mContext) {
		this.mContext = mContext;
	}
}

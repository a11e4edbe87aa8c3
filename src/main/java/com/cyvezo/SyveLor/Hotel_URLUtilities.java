package com.cyvezo.SyveLor;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Hotel_URLUtilities {

	/**
	 * Encode String URL
	 * @param urlString
	 * @return urlencode
	 */
	public static String encodeURL (String urlString) {
		String urlencode = null;
		try {
			urlencode = URLEncoder.encode (urlString,"UTF-8");
			Log.e("TEST", urlencode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urlencode;
	}
}

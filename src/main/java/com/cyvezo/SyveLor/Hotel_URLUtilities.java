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

	/** A value for a posted form, URL-encoded as UTF-8; String.valueOf turns null into "null". */
	public static String formValue(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}
}

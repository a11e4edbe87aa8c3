package com.cyvezo.SyveLor;

import android.util.Log;

public final class Cars_Debug {
		
	/** Private constructor; prevents instantiation. */
	private Cars_Debug() {
	}

	/**
	 * Logs the string form of the given object as a warning.
	 * 
	 * @param message
	 *            Object
	 */
	public static void out(Object message) {
		// A null message throws NullPointerException here.
		Log.w("SyveLor debug car", message.toString());
	}
}

package com.cyvezo.SyveLor;

import android.util.Log;

/**
 * Functions to ease the development of features
 */
public final class Hotel_Debug {

    private Hotel_Debug() {

    }

    /**
     * Print to the log as a warning
     */
    public static void out(Object text) {
        // A null text throws here because toString is called on it.
        Log.w("TripleAsiaDebug", text.toString());
    }

    public static void log() {
    }

}

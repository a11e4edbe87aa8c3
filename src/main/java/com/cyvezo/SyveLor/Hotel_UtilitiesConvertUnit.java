/*
 * Two independent screen helpers with no shared state: one converts dp to pixels with the display
 * metrics of the context's resources, and the other reads the default display's size into a Point.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen measurements for the popovers and the location lists.
 */
public final class Hotel_UtilitiesConvertUnit {

    private Hotel_UtilitiesConvertUnit() {
    }

    /**
     * Density-independent pixels to pixels on this screen, e.g. 50 dp is 100 px at xhdpi.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Width (x) and height (y) of the display in pixels.
     */
    public static Point getScreenDisplay(WindowManager windowManager) {
        Point size = new Point();
        // getSize fills the Point passed in, so size holds the result after this call.
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}

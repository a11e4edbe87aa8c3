/*
 * Walks a view tree depth first, recursing into every ViewGroup and giving each TextView the
 * bundled font while keeping its bold or italic style. The font is read from the assets on first
 * use and kept in a static field that all callers share.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts the bundled NotoSans-Regular font on every TextView of a view tree (buttons and edit
 * fields are TextViews too).
 */
public final class TypefaceUtil {

    private static final String FONT_ASSET = "NotoSans-Regular.ttf";

    /**
     * Loaded once: list adapters call overrideFonts for every row, and reading the asset each
     * time would be slow and would keep creating the same Typeface.
     */
    private static Typeface typeface;

    private TypefaceUtil() {
    }

    /**
     * A null view does nothing; screens pass the action bar container, which is null when the
     * theme has no action bar.
     */
    public static void overrideFonts(Context context, View view) {
        if (view == null) {
            return;
        }
        // The group test comes first, so a view that is both a group and a TextView is only
        // recursed into.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The current style is passed on, so bold or italic text keeps its style.
            Typeface current = textView.getTypeface();
            // Example: a bold label has style BOLD and stays bold; a view with no typeface gets
            // NORMAL.
            int style = current != null ? current.getStyle() : Typeface.NORMAL;
            textView.setTypeface(getTypeface(context), style);
        }
    }

    private static synchronized Typeface getTypeface(Context context) {
        // The method is synchronized so that two threads cannot both create the font on first use;
        // later calls return the cached one.
        if (typeface == null) {
            // The application context is used so the cached font does not hold on to an activity.
            Context appContext = context.getApplicationContext();
            // If the asset read throws, the field stays null and the next call tries again.
            typeface = Typeface.createFromAsset((appContext != null ? appContext : context).getAssets(), FONT_ASSET);
        }
        return typeface;
    }
}

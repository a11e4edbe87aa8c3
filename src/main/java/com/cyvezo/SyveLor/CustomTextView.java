/*
 * Makes a TextView that, in each of its three constructors, replaces its typeface with
 * NotoSans-Regular from the app assets after the superclass has applied any XML attributes.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);

        initTypFace();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTypFace();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);



        initTypFace();
    }

    private void initTypFace() {

        // A new Typeface is created for each view, and createFromAsset throws if the font file is
        // missing from assets.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "NotoSans-Regular.ttf"));
    }
}

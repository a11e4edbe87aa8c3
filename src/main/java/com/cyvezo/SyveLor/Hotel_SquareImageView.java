/*
 * An ImageView whose measured height is forced to equal its measured width, so it lays out square
 * whatever height the parent offers.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Hotel_SquareImageView extends ImageView {

    public Hotel_SquareImageView(Context context) {
        super(context);
    }

    public Hotel_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Hotel_SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must run first so getMeasuredWidth returns this pass's width; a view
        // measured 300 px wide becomes 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Set a square layout.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

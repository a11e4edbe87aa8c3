/*
 * Draws a run of text as a rounded, padded label. getSize reports the measured text width plus
 * padding on both sides to the layout. draw fills a rounded rectangle of that same width in the
 * background color, then paints the text in bold and in the text color, inset by the padding.
 */
package com.cyvezo.SyveLor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    @ColorInt
    private int mBackgroundColor;
    @ColorInt
    private int mTextColor;

    private int mPadding = 0;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor, int padding) {
        super();
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mPadding = padding;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Width example: text measuring 40 px with padding 8 gives 40 + 16 = 56; fm is never
        // updated.
        return (int) paint.measureText(text.subSequence(start, end).toString()) + (mPadding * 2);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        // Get the next width
        float lineWidth = paint.measureText(text.subSequence(start, end).toString());

        // Draw Background
        final int paintTop = (int) (bottom - paint.getTextSize() - paint.descent());
        final int paintBottom = bottom;

        // The box rises from the line bottom by text size plus descent, and its width equals
        // getSize, so the text that follows starts right after it.
        RectF rect = new RectF(x, paintTop, x + lineWidth + (mPadding * 2), paintBottom);

        paint.setColor(mBackgroundColor);

        // The padding doubles as the corner radius, so padding 0 draws square corners.
        canvas.drawRoundRect(rect, mPadding, mPadding, paint);

        // Draw text
        paint.setColor(mTextColor);
        paint.setFakeBoldText(true);
        // The baseline sits one descent above the box bottom, which keeps descenders inside the
        // background.
        float yPos = paintBottom - paint.descent();

        // Starting at x + padding leaves equal margins on both sides of the text inside the box.
        canvas.drawText(text, start, end, x + mPadding, yPos, paint);
    }
}

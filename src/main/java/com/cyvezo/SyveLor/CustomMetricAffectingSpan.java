/*
 * A span that changes only the paint's typeface and size. It applies the same changes both when
 * text is measured and when it is drawn. Each property is changed only when its argument is
 * non-null.
 */
package com.cyvezo.SyveLor;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the typeface, the text size in pixels and/or a size factor on the text it covers (used by
 * CustomHint for hints). A null argument leaves that property as the view has it.
 */
public class CustomMetricAffectingSpan extends MetricAffectingSpan {

    private final Typeface typeface;
    private final Integer size;
    private final Float relativeSize;

    public CustomMetricAffectingSpan(Typeface typeface, Integer size, Float relativeSize) {
        this.typeface = typeface;
        this.size = size;
        this.relativeSize = relativeSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Measuring and drawing must change the paint the same way, or the text is laid out for one
     * size and drawn in another. The factor applies after the absolute size.
     */
    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        if (size != null) {
            paint.setTextSize(size);
        }
        if (relativeSize != null) {
            // Example: a size of 40 and a factor of 0.5 give 40 and then 20 pixels. With a null
            // size, the factor scales the size the paint already had.
            paint.setTextSize(paint.getTextSize() * relativeSize);
        }
    }
}

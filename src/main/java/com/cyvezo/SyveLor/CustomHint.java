/*
 * Wraps a SpannableString whose whole text carries one CustomMetricAffectingSpan built from an
 * optional typeface, an absolute size and a relative size. Every constructor funnels into the
 * four-argument one, passing null for whatever it was not given.
 */
package com.cyvezo.SyveLor;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

public class CustomHint extends SpannableString
{
    public CustomHint(CharSequence title, int size)
    {
        this(null, title, Integer.valueOf(size), null);
    }

    public CustomHint(CharSequence title, Float relativeSize)
    {
        this(null, title, relativeSize);
    }

    public CustomHint(CharSequence title, int size, Float relativeSize)
    {
        this(null, title, Integer.valueOf(size), relativeSize);
    }

    public CustomHint(Typeface typeface, CharSequence title, int size)
    {
        this(typeface, title, Integer.valueOf(size), null);
    }

    public CustomHint(Typeface typeface, CharSequence title, Float relativeSize)
    {
        this(typeface, title, null, relativeSize);
    }

    public CustomHint(Typeface typeface, CharSequence title, Integer size, Float relativeSize)
    {
        // The text must exist before the span can be laid over it.
        super(title);
        updateTypeface(title, typeface, size, relativeSize);
    }

    private void updateTypeface(CharSequence title, Typeface typeface, Integer size, Float relativeSize)
    {
        CustomMetricAffectingSpan typefaceSpan = new CustomMetricAffectingSpan(typeface, size, relativeSize);
        // The span covers 0 to title.length(); with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the
        // start takes this style and text appended at the end does not. An empty title gives a
        // zero-length span.
        setSpan(typefaceSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}

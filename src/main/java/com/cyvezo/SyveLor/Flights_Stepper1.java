/*
 * A compound view that steps through four cabin-class labels with a decrease and an increase
 * button, showing the label for the current index in a TextView. Each constructor stores the
 * context and inflater, then calls constructView, which inflates the layout, wires the buttons and
 * shows the first label. Each button press calls increment or decrement and then sends a local
 * broadcast with the tag and value. Other code learns of changes by registering for the "Stepper"
 * action, not through a listener on this view.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Flights_Stepper1 extends RelativeLayout
{
    TextView tv;
    String tagString;
    Context context;
    Button decressbtn;
    Button incressbtn;
    LayoutInflater layoutInflater;
    AttributeSet attributeSet;
    private View inflatedView;
    private LinearLayout linearLayoutNumberContainer;
    /**
     * Four labels read from string resources. The value indexes into this array, so it must stay
     * within 0..3 for the lookups in increment and decrement.
     */
    private String[] items;
    /**
     * Boxed index of the shown label, set to 0 in constructView.
     */
    public Integer value;
    /**
     * Bounds for value. The default upper bound of 3 matches the last index of items.
     */
    public Integer MINIMUM = 0;
    public Integer MAXIMUM = 3;

    public Flights_Stepper1(Context context)
    {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // constructView uses both layoutInflater and context, so both are assigned before the
        // call.
        constructView();
    }

    public Flights_Stepper1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        attributeSet = attrs;
        constructView();
    }

    public Flights_Stepper1(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        attributeSet = attrs;
        constructView();
    }

    @SuppressLint("UseValueOf")
    public void constructView()
    {
        // With attachToRoot true, the layout's views become children of this view and the returned
        // view is this one, so the findViewById calls below search this view.
        inflatedView = layoutInflater.inflate(R.layout.flight_stepper, this, true);

        tv = (TextView) inflatedView.findViewById(R.id.displaynumber);

        // cabin class labels, indexed by the stepper value
        items = new String[]
        {
             context.getString(R.string.flight_Class_Economy),
             context.getString(R.string.flight_Class_Premium_Economy),
             context.getString(R.string.flight_Class_Business),
             context.getString(R.string.flight_Class_First)
        };
        value = new Integer(0);

        // value is 0 here, so the first label is shown.
        tv.setText(items[value]);

        decressbtn = (Button) inflatedView.findViewById(R.id.decredbtn);
        incressbtn = (Button) inflatedView.findViewById(R.id.incressbtn);

        decressbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                decrement();
                // The broadcast is sent after every press, even when value was already at a bound
                // and did not change.
                notifyAlert();
            }
        });
        incressbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                increment();
                notifyAlert();
            }
        });
        // Sets the starting enabled state of both buttons from the initial value.
        disableMinOrMaxValue();
    }

    /**
     * The "tag" extra comes from the overridden getTag, so it is tagString and stays null until
     * setTagString is called. Only receivers registered for "Stepper" with this app's
     * LocalBroadcastManager get it.
     */
    private void notifyAlert()
    {
        Intent intent = new Intent("Stepper");
        intent.putExtra("tag", getTag());
        intent.putExtra("value", getValue());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void disableMinOrMaxValue()
    {
        if (value == MINIMUM)
            decressbtn.setEnabled(false);
        else
        {
            incressbtn.setEnabled(true);
            decressbtn.setEnabled(true);
        }

        if (value == MAXIMUM)
            incressbtn.setEnabled(false);
        else
        {
            decressbtn.setEnabled(true);
            incressbtn.setEnabled(true);
        }
    }

    public void increment()
    {
        // At the bound nothing changes. For example, value 2 becomes 3, shows items[3] and, with
        // MAXIMUM at 3, disables the increase button.
        if (value < MAXIMUM)
        {
            value = value + 1;
            tv.setText(items[value]);
            if (value == MAXIMUM)
                incressbtn.setEnabled(false);
            else
            {
                decressbtn.setEnabled(true);
                incressbtn.setEnabled(true);
            }
        }
    }

    public void decrement()
    {
        // Mirrors increment. For example, value 1 becomes 0, shows items[0] and, with MINIMUM at
        // 0, disables the decrease button.
        if (value > MINIMUM)
        {
            value = value - 1;
            tv.setText(items[value]);
            if (value == MINIMUM)
                decressbtn.setEnabled(false);
            else
            {
                incressbtn.setEnabled(true);
                decressbtn.setEnabled(true);
            }
        }
    }

    /**
     * Returns the string from setTagString, not the object stored through View.setTag.
     */
    @Override
    public String getTag()
    {
        return tagString;
    }

    public void setTagString(String tagString)
    {
        this.tagString = tagString;
    }

    public int getMinimum()
    {
        return MINIMUM;
    }

    public void setMinimum(int minimum)
    {
        MINIMUM = minimum;
    }

    public int getMaximum()
    {
        return MAXIMUM;
    }

    /**
     * Only the bound changes; value and the button states are not rechecked until the next step.
     * Keep the bound at 3 or below, because increment uses value as an index into items.
     */
    public void setMaximum(int maximum)
    {
        MAXIMUM = maximum;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Replaces the shown text only. value and the buttons stay as they were, so the next step
     * shows items[value] again.
     */
    public void setValue(String text)
    {
        tv.setText(text);
    }
}

/*
 * A counter widget that inflates a number display with minus and plus buttons and keeps the count
 * in value between MINIMUM and MAXIMUM. At the bounds it disables the matching button. Each click
 * changes value, then sends a local "Stepper" broadcast carrying the tag string and the new value,
 * so receivers registered with LocalBroadcastManager learn of user changes. Every constructor
 * fetches the inflater before constructView, which needs it. setValue and the bound setters change
 * state without broadcasting.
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

public class Hotel_Stepper extends RelativeLayout {

	TextView tv;
	/**
	 * Set to 1 in constructView, not to MINIMUM.
	 */
	public Integer value;
	public Integer MINIMUM = 0;
	public Integer MAXIMUM = 9;
	String tagString;
	Context context;
	AttributeSet attributeSet;
	Button decressbtn, incressbtn;
	LayoutInflater layoutInflater;
	private LinearLayout linearLayoutNumberContainer;
	private View inflatedView;
	
    public Hotel_Stepper(Context context) {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        constructView();
    }
	public Hotel_Stepper(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.attributeSet = attributeSet;
		constructView();
	}
	public Hotel_Stepper(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		this.context = context;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.attributeSet = attributeSet;
		constructView();
	}
	@SuppressLint("UseValueOf")
	public void constructView() {
		// With attachToRoot true the layout is added under this RelativeLayout and the call
		// returns this, so the lookups below search its children.
		inflatedView = layoutInflater.inflate(R.layout.hotel_stepper, this, true);
		tv = (TextView) inflatedView.findViewById(R.id.displaynumber);
		// The count starts at 1 regardless of the bounds; with the defaults 0 and 9 both buttons
		// end up enabled.
		value = new Integer(1);
		tv.setText(value.toString());
		decressbtn = (Button) inflatedView.findViewById(R.id.decredbtn);
		incressbtn = (Button) inflatedView.findViewById(R.id.incressbtn);
		decressbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	decrement();
				// Broadcasting after the change sends the updated value; at the minimum, decrement
				// does nothing, yet the broadcast still fires with the unchanged value.
				notifyAlert();
            }
        });
		incressbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	increment();
            	notifyAlert();
            }
        });
		disableMinOrMaxValue();
	}

	/**
	 * Receivers read the extras "tag" (the string from setTagString, null if never set) and
	 * "value".
	 */
	private void notifyAlert() {
		Intent intent = new Intent("Stepper");
		intent.putExtra("tag", getTag());
		intent.putExtra("value", getValue());
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}
	private void notifyAlert2() {
		Intent intent = new Intent("StepperTicket");
		intent.putExtra("tag", getTag());
		intent.putExtra("value", getValue());
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}
	public void disableMinOrMaxValue() {
		if (value.equals(MINIMUM)) {
			decressbtn.setEnabled(false);
		} else {
			incressbtn.setEnabled(true);
			decressbtn.setEnabled(true);
		}
		if (value.equals(MAXIMUM)) {
			incressbtn.setEnabled(false);
		}
		else
		{
			decressbtn.setEnabled(true);
			incressbtn.setEnabled(true);
		}
	}

	public void increment() {
		// The less-than test unboxes the Integers, while equality below uses equals, because == on
		// Integer compares references. From 8 with MAXIMUM 9, value becomes 9 and plus is
		// disabled.
		if (value < MAXIMUM) {
			value += 1;
			tv.setText(value.toString());
			if (value.equals(MAXIMUM))
				incressbtn.setEnabled(false);
			else {
				decressbtn.setEnabled(true);
				incressbtn.setEnabled(true);
			}
		}
	}

	public void decrement() {
		// Mirrors increment: from 1 with MINIMUM 0, value reaches 0 and minus is disabled.
		if (value > MINIMUM) {
			value -= 1;
			tv.setText(value.toString());
			if (value.equals(MINIMUM))
				decressbtn.setEnabled(false);
			else {
				incressbtn.setEnabled(true);
				decressbtn.setEnabled(true);
			}
		}
	}

	/**
	 * Overrides View.getTag with a String result, so callers get the string from setTagString, not
	 * any object given to setTag.
	 */
	public String getTag() {
		return tagString;
	}

	public void setTagString(String tagString) {
		this.tagString = tagString;
	}

	public int getMinimum() {
		return MINIMUM;
	}

	/**
	 * Only stores the bound; value and the button states stay as they are.
	 */
	public void setMinimum(int MINIMUM) {
		this.MINIMUM = MINIMUM;
	}

	public int getMaximum() {
		return MAXIMUM;
	}

	public void setMaximum(int MAXIMUM) {
		this.MAXIMUM = MAXIMUM;
	}

	public int getValue() {
		return value;
	}

	public void setValue(final int value) {
		Hotel_Debug.out("ValueAdult :: " + value);
		int setvaluenew = value;
		// Clamps above to MAXIMUM, so 15 with MAXIMUM 9 stores 9. A negative argument is ignored
		// and leaves value unchanged.
		if (setvaluenew > MAXIMUM) {
			setvaluenew = MAXIMUM;
		}
		if (setvaluenew >= 0) {
			this.value = setvaluenew;
			tv.setText(this.value.toString());
		}
	}
}

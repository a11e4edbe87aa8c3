/*
 * A number stepper view in which minus and plus buttons change the count shown between them. Each
 * change writes the count into Ticket_Global.totalStepperArray at the index given by the tag
 * string, recomputes the shared total and sends a local "StepperTicket" broadcast with the tag and
 * the new value. Plus is refused once the total over all steppers reaches MAXIMUM, while minus
 * stops at this stepper's own MINIMUM. setTagString must be called with a numeric index inside the
 * array before the first click.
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

public class Ticket_stepper extends RelativeLayout {

	LayoutInflater layoutInflater;
	/**
	 * MINIMUM and MAXIMUM start at 0 and 9 and can be changed through the setters; increment
	 * compares MAXIMUM against the shared total and also against this stepper's own value.
	 */
	public Integer MINIMUM = 0;
	public Integer MAXIMUM = 9;

	private Ticket_Global global_Ticket;

	public Integer value;
	Button decressbtn, incressbtn;
	private View inflatedView;
	TextView tv;
	Context context;
	AttributeSet attributeSet;
	private LinearLayout linearLayoutNumberContainer;
	String tagString;

	public Ticket_stepper(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		attributeSet = attrs;
		constructView();

	}

	public Ticket_stepper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		attributeSet = attrs;
		constructView();
	}

	/**
	 * With this constructor, attributeSet stays null.
	 */
	public Ticket_stepper(Context context) {
		super(context);
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		constructView();

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("UseValueOf")
	public void constructView() {

		global_Ticket = Ticket_Global.getInstance();

		inflatedView = layoutInflater
				.inflate(R.layout.ticket_stepper, this, true);

		tv = (TextView) inflatedView.findViewById(R.id.displaynumber);
		// The starting 1 is only displayed; this stepper's slot in the shared array is written on
		// its first click.
		value = new Integer(1);
		tv.setText(value.toString());
		decressbtn = (Button) inflatedView.findViewById(R.id.decredbtn);
		incressbtn = (Button) inflatedView.findViewById(R.id.incressbtn);

		decressbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				decrement();
				notifyAlert();
			}
		});
		incressbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				increment();
				notifyAlert();
			}
		});

		disableMinOrMaxValue();
	}

	private void notifyAlert() {
		Intent intent = new Intent("StepperTicket");
		// You can also include some extra data.
		intent.putExtra("tag", this.getTag());
		intent.putExtra("value", this.getValue());
		LocalBroadcastManager.getInstance(this.getContext())
				.sendBroadcast(intent);
	}

	private void notifyAlert2() {
		Intent intent = new Intent("StepperTicket");
		// You can also include some extra data.
		intent.putExtra("tag", this.getTag());
		intent.putExtra("value", this.getValue());
		LocalBroadcastManager.getInstance(this.getContext())
				.sendBroadcast(intent);
	}

	public void disableMinOrMaxValue() {
		if (value == MINIMUM) {
			decressbtn.setEnabled(false);
		} else {
			incressbtn.setEnabled(true);
			decressbtn.setEnabled(true);
		}
		if (value == MAXIMUM) {
			incressbtn.setEnabled(false);
		} else {
			decressbtn.setEnabled(true);
			incressbtn.setEnabled(true);

		}
	}

	public void increment() {
		// the limit applies to the total over all steppers
		if (global_Ticket.totalStepper < MAXIMUM) {
			value++;
			Hotel_Debug.out("tagString::  " + tagString);
			global_Ticket.totalStepperArray[Integer.parseInt(tagString)] = value;
			for (int i = 0; i < global_Ticket.totalStepperArray.length; i++) {
				Hotel_Debug.out("global_Ticket2:: " + i + " "
						+ global_Ticket.totalStepperArray[i]);
			}
			// Example: with three steppers at 3, 4 and 2 the total is 9, so under the default
			// MAXIMUM of 9 no stepper can go up until one goes down.
			global_Ticket.totalStepper = sumOfElements(global_Ticket.totalStepperArray);
			Hotel_Debug.out("TotalStepTicket :: " + global_Ticket.totalStepper);

			tv.setText(value.toString());
			if (value == MAXIMUM) {
				incressbtn.setEnabled(false);
			} else {
				decressbtn.setEnabled(true);
				incressbtn.setEnabled(true);
			}
		}
	}

	/**
	 * Returns 0 for an empty array.
	 */
	public static int sumOfElements(int[] elements) {
		int sum = 0;
		for (int element : elements) {
			sum += element;
		}
		return sum;
	}

	public void decrement() {
		if (value > MINIMUM) {
			value--;
			global_Ticket.totalStepperArray[Integer.parseInt(tagString)] = value;
			global_Ticket.totalStepper = sumOfElements(global_Ticket.totalStepperArray);
			Hotel_Debug.out("TotalStepTicket :: " + global_Ticket.totalStepper);
			tv.setText(value.toString());
			if (value == MINIMUM) {
				decressbtn.setEnabled(false);
			} else {
				incressbtn.setEnabled(true);
				decressbtn.setEnabled(true);
			}
		}
	}

	/**
	 * Overrides View.getTag to return the tag string, so the broadcast's "tag" extra is that
	 * string and not any object set with setTag.
	 */
	@Override
	public String getTag() {
		return tagString;
	}

	public void setTagString(String tagString) {
		this.tagString = tagString;
	}

	public int getMinimum() {
		return MINIMUM;
	}

	public void setMinimum(int mINIMUM) {
		MINIMUM = mINIMUM;
	}

	public int getMaximum() {
		return MAXIMUM;
	}

	public void setMaximum(int mAXIMUM) {
		MAXIMUM = mAXIMUM;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Clamps values above MAXIMUM and ignores negative values: setValue(12) shows 9 under the
	 * default maximum, and setValue(-1) changes nothing. It updates only the display, not the
	 * shared array, the total or the buttons.
	 */
	public void setValue(int value) {
		if (value > MAXIMUM) {
			value = MAXIMUM;
		}
		if (value >= 0) {
			this.value = value;
			tv.setText(this.value.toString());
		}
	}

}

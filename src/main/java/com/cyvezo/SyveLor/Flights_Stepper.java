/*
 * Custom RelativeLayout that shows an integer counter between a lower and an upper bound, with a
 * decrease button and an increase button. Every constructor stores the context and gets a
 * LayoutInflater, then calls constructView, which inflates the layout, starts the value at 1 and
 * wires both buttons. A click changes the value by one through decrement or increment, which also
 * toggle the buttons' enabled state. The click then calls notifyAlert, which sends a local
 * broadcast with the tag set through setTagString and the current value.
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

public class Flights_Stepper extends RelativeLayout {
    private LinearLayout linearLayoutNumberContainer;
    private View inflatedView;
    TextView tv;
    /**
     * value is an Integer starting at 1 between bounds 0 and 9, so a fresh stepper allows one
     * decrease and eight increases.
     */
    public Integer value;
    public Integer MINIMUM = 0;
    public Integer MAXIMUM  = 9;
    LayoutInflater layoutInflater;
    String tagString;
    Button decressbtn, incressbtn;
    Context context;
    AttributeSet attributeSet;

    public Flights_Stepper(Context context) {
        super(context);
        this.context = context;

        // Assigned before constructView because that method inflates through this field; calling
        // constructView first would throw a NullPointerException.
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        constructView();
    }

    public Flights_Stepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.attributeSet = attrs;
        constructView();
    }

    public Flights_Stepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.attributeSet = attrs;
        constructView();
    }
    @SuppressLint("UseValueOf")
    public void constructView(){
        // Inflates with attachToRoot true, so the returned view is this layout itself, and the
        // child views are looked up through it.
        inflatedView  = layoutInflater.inflate(R.layout.flight_stepper, this, true);

        tv = (TextView) inflatedView.findViewById(R.id.displaynumber);
        // Every construction resets the value to 1 whatever the attributes say, so setValue must
        // be called afterwards for any other start value.
        value = new Integer(1);
        tv.setText(value.toString());

        decressbtn = (Button)inflatedView.findViewById(R.id.decredbtn);
        incressbtn = (Button)inflatedView.findViewById(R.id.incressbtn);

        decressbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                decrement();
                // The broadcast goes out on every click, including a click at a limit where the
                // value did not change.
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
        // Sets the initial enabled state of both buttons for the starting value.
        disableMinOrMaxValue();
    }

    // Broadcasts the current tag and value locally so listeners can react to changes
    private void notifyAlert(){

        // Receivers must register for the action "Stepper". The tag comes from getTag and is null
        // unless setTagString was called.
        Intent intent = new Intent("Stepper");
        intent.putExtra("tag", getTag());
        intent.putExtra("value", getValue());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void disableMinOrMaxValue(){
        if(value == MINIMUM){
            decressbtn.setEnabled(false);
        }else{
            incressbtn.setEnabled(true);
            decressbtn.setEnabled(true);
        }
        if(value == MAXIMUM){
            incressbtn.setEnabled(false);
        }else{
            decressbtn.setEnabled(true);
            incressbtn.setEnabled(true);
        }
    }
    public void increment(){
        Hotel_Debug.out("incrementvalue"+ value);
        Hotel_Debug.out("incrementMINIMUM"+ MINIMUM);
        Hotel_Debug.out("incrementMAXIMUM"+ MAXIMUM);
        // The value moves only while it is below MAXIMUM, so a click at the maximum leaves the
        // value and the text unchanged.
        if(value < MAXIMUM){
            value = value + 1;
            tv.setText(value.toString());

            if(value == MAXIMUM){
                decressbtn.setEnabled(true);
            }else{
                decressbtn.setEnabled(true);
                incressbtn.setEnabled(true);
            }
        }else{
            decressbtn.setEnabled(true);
        }
    }
    public void decrement(){
        Hotel_Debug.out("decrementvalue"+ value);
        Hotel_Debug.out("decrementMINIMUM"+ MINIMUM);
        Hotel_Debug.out("decrementMAXIMUM"+ MAXIMUM);
        // For example, from 1 with MINIMUM 0 the value goes to 0, the text shows "0" and the
        // decrease button is disabled.
        if(value > MINIMUM){
            value = value - 1;
            tv.setText(value.toString());

            if(value == MINIMUM){
                decressbtn.setEnabled(false);
                incressbtn.setEnabled(true);
            }else{
                incressbtn.setEnabled(true);
                decressbtn.setEnabled(true);
            }

        }else{
            decressbtn.setEnabled(false);
            incressbtn.setEnabled(true);
        }
    }

    /**
     * Overrides View.getTag to return tagString, so a tag stored through View.setTag is not what
     * this method returns or what gets broadcast.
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

    /**
     * Changes only the bound; neither the value nor the button states are re-evaluated, so
     * disableMinOrMaxValue has to be called afterwards to refresh them.
     */
    public void setMinimum(int minimum) {
        MINIMUM = minimum;
    }

    public int getMaximum() {
        return MAXIMUM;
    }

    public void setMaximum(int maximum) {
        MAXIMUM = maximum;
    }

    public int getValue(){
        return value;
    }

    /**
     * Clamps values above MAXIMUM, so setValue(12) with a maximum of 9 stores and shows 9.
     * Negative sizes are ignored and the value stays as it was. Button states are not updated
     * here.
     */
    public void setValue(int size){
        if(size > MAXIMUM){
            size = MAXIMUM;
        }
        if(size >= 0){
            value = size;
            tv.setText(value.toString());
        }
    }
}

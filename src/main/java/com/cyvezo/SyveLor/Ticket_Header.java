/*
 * Activity that only sets the calendar_test layout when created, and holds no state of its own.
 */
package com.cyvezo.SyveLor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class Ticket_Header extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_test);


	}
}

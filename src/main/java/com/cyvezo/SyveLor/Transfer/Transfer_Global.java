/*
 * Keeps one process-wide set of transfer search choices: times, check-in and check-out dates, the
 * picked in and out locations, and flags. Screens read and write these through the single object
 * that getInstance returns.
 */
package com.cyvezo.SyveLor.Transfer;

import java.util.GregorianCalendar;

import org.json.JSONObject;

public class Transfer_Global {
	private static Transfer_Global instance;
	public int Time_MINUTE_In, Time_HOUR_OF_DAY_In, Time_MINUTE_Out, Time_HOUR_OF_DAY_Out,chooseSlot;
	/**
	 * Transfer_LocationSearch reads this flag when a row is picked: true fills the out location,
	 * false fills the in location.
	 */
	public boolean Selected_Check = false;
	public Boolean SearchByLocation_In, SearchByLocation_Out, SearchFormCarDeals;
	public JSONObject SelectedLocation_In = null, SelectedLocation_Out = null;
	public GregorianCalendar DateCheckin, DateCheckOut;

	// Restrict the constructor from being instantiated
	private Transfer_Global() {
	}

	/**
	 * Synchronized so that two threads calling it first at the same time cannot each create an
	 * instance.
	 */
	public static synchronized Transfer_Global getInstance() {
		if (instance == null) {
			instance = new Transfer_Global();
		}
		return instance;

	}
}

/*
 * Holds one stop-count filter option with the same shape as the airport and airline options: a
 * fixed code and name, a count raised only by addCount, and a selected flag set only through
 * setSelected.
 */
package com.cyvezo.SyveLor;

/**
 * One stop count of the current fares, for the stops filter: code is the number of stops ("0" for
 * non-stop, "2" for two or more), name its label, count how many departure fares have it, selected
 * whether its box is ticked. Slidingmenu_Filter_Flight builds these from the results and keeps
 * them in Flights_Global.StopAirline_data.
 */
public class Flight_get_set_StopAirline {

    private String code;
    private String name;
    private int count;
    private boolean selected;

    public Flight_get_set_StopAirline(String code, String name, int count, boolean selected) {
        this.code = code;
        this.name = name;
        this.count = count;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /** Counted while the options are built, one call a matching fare. */
    public void addCount() {
        // Each call adds exactly one; for example, an option built with 0 and then called for
        // three one-stop fares ends with a count of 3.
        count++;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

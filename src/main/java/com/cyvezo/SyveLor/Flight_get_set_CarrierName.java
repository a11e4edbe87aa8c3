/*
 * Holds one airline filter option: code and name never change after construction, count grows by
 * one for each addCount call, and selected follows setSelected, with no setter for the other
 * fields.
 */
package com.cyvezo.SyveLor;

/**
 * One airline of the current fares, for the airline filter: code is the carrier code of a fare's
 * first segment, name the carrier's name, count how many departure fares it flies, selected
 * whether its box is ticked. Slidingmenu_Filter_Flight builds these from the results and keeps
 * them in Flights_Global.CarrierName_data.
 */
public class Flight_get_set_CarrierName {

    private String code;
    private String name;
    private int count;
    private boolean selected;

    public Flight_get_set_CarrierName(String code, String name, int count, boolean selected) {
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
        count++;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the tick changes here; count keeps the fares tallied for the airline whether or not it
     * is selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

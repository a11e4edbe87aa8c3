/*
 * A plain holder for one departure-airport filter option: code and name are fixed when it is
 * built, the fare count only rises through addCount, and the tick changes only through
 * setSelected.
 */
package com.cyvezo.SyveLor;

/**
 * One departure airport of the current fares, for the airport filter: code is the airport's IATA
 * code (the first segment's Departure), name its airport name, count how many departure fares
 * leave from it, selected whether its box is ticked. Slidingmenu_Filter_Flight builds these from
 * the results and keeps them in Flights_Global.AirLine_Departure.
 */
public class Flight_get_set_Airline {

    private String code;
    private String name;
    private int count;
    private boolean selected;

    public Flight_get_set_Airline(String code, String name, int count, boolean selected) {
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
     * Ticking or unticking leaves count as it is, so an airport's tally stays the same whether or
     * not it is selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

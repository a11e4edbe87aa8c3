/*
 * Plain holder for one doors filter option. The door count and the car count are fixed when it is
 * built, and only the ticked state can change.
 */
package com.cyvezo.SyveLor;

/**
 * One option of the doors filter: name is the number of doors. code is how many cars of the
 * current results fall under this option; selected is whether its box is ticked in the car filter.
 * Slidingmenu_Filter_Cars builds these from the results and keeps them in Cars_Global.
 */
public class Cars_get_set_door {

    private int code;
    private int name;
    private boolean selected;

    /**
     * Both arguments are ints, so the car count must come first and the door count second;
     * swapping them still compiles.
     */
    public Cars_get_set_door(int code, int name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

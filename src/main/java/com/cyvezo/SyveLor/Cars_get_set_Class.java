/*
 * Plain holder for one car class filter option. After creation only the ticked state can change,
 * through setSelected; the count and the name stay as built.
 */
package com.cyvezo.SyveLor;

/**
 * One option of the car class filter: name is the class name, matched on its first letter against
 * the car's "group". code is how many cars of the current results fall under this option; selected
 * is whether its box is ticked in the car filter. Slidingmenu_Filter_Cars builds these from the
 * results and keeps them in Cars_Global.
 */
public class Cars_get_set_Class {

    private int code;
    private String name;
    private boolean selected;

    /**
     * The count and the name have no setters, so they keep these values for the life of the
     * object.
     */
    public Cars_get_set_Class(int code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

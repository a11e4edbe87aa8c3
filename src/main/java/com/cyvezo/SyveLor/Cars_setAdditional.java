/*
 * Mutable holder for one extra. The name and the count have setters, while the label can only be
 * set through the constructor.
 */
package com.cyvezo.SyveLor;

/**
 * One extra of the car extras list: its name, a second label kept with it, and how many of it are
 * chosen. Cars_AdditionalListAdapter changes the count and the name in place from the plus and
 * minus buttons.
 */
public class Cars_setAdditional {

    private String name;
    private String label;
    private int value;

    public Cars_setAdditional(String name, String label, int value) {
        this.name = name;
        this.label = label;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any int is accepted here; this setter does no bounds check.
     */
    public void setValue(int value) {
        this.value = value;
    }
}

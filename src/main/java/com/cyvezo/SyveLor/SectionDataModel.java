/*
 * Pairs a section title with its card list; both are fixed at construction and there are no
 * setters, though whoever holds the list can still change it.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;

/**
 * One row of the home screen: a header and the deal cards shown side by side under it.
 */
public class SectionDataModel {

    private String headerTitle;
    private ArrayList<SingleItemModel> allItemsInSection;

    /**
     * The list is stored as passed, so later changes the caller makes to it show up in the
     * section.
     */
    public SectionDataModel(String headerTitle, ArrayList<SingleItemModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * The list itself, not a copy: the card adapter shows it as it is.
     */
    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }
}

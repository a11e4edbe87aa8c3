/*
 * Plain holder of one hotel row's values: the list-building code sets each field and the row
 * adapter reads them back, with no logic or checks in between.
 */
package com.cyvezo.SyveLor;

/**
 * One row of the hotel results list built from the hotelsAvailable payload: name, star image,
 * area, price text and the first gallery photo.
 */
public class Hotel_ItemDetails_List_New {
    private String name;
    private String areaName;
    private String photoPath;
    /**
     * Stays 0 until set, as Java defaults an int field.
     */
    private int starRating;
    /**
     * Kept as display text, so no number formatting happens here.
     */
    private String price;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getStarRating() {
        return starRating;
    }
    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getPhotoPath() {
        return photoPath;
    }
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }

}

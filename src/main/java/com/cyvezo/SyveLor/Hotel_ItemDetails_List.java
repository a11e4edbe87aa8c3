/*
 * Holds one hotel row's values, filled through setters and read by Hotel_ItemListBaseAdapter_List
 * when it binds a row. The Boolean fields are boxed, so their getters return null until set. The
 * adapter unboxes isPromotion and SearchByLocation, so both must be set before the row is shown.
 */
package com.cyvezo.SyveLor;

public class Hotel_ItemDetails_List {
    private String name;
    private String areaName;
    /**
     * Loaded by Glide into the row thumbnail, with the launcher icon as the placeholder.
     */
    private String photoPath;
    /**
     * Null until set; the adapter unboxes it to choose whether the special deal icon is visible.
     */
    private Boolean isPromotion;
    private Double Distination;
    /**
     * The adapter passes this to setImageResource, so it holds a drawable resource id rather than
     * a star count.
     */
    private int starRating;
    private String priceToday;
    private String freeWifi;
    private Boolean check_load_data;
    /**
     * Read by the adapter to pick how the distance row is hidden; it must not be null.
     */
    private Boolean SearchByLocation;
    private String unitDistance;
    private String Start_form;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Boolean getIsPromotion() {
        return isPromotion;
    }
    public void setIsPromotion(Boolean isPromotion) {
        this.isPromotion = isPromotion;
    }
    public Double getDistination() {
        return Distination;
    }
    public void setDistination(Double distination) {
        Distination = distination;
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
    public String getPriceToday() {
        return priceToday;
    }
    public void setPriceToday(String priceToday) {
        this.priceToday = priceToday;
    }
    public String getFreeWifi() {
        return freeWifi;
    }
    public void setFreeWifi(String freeWifi) {
        this.freeWifi = freeWifi;
    }
    public Boolean getCheck_load_data() {
        return check_load_data;
    }
    public void setCheck_load_data(Boolean check_load_data) {
        this.check_load_data = check_load_data;
    }
    public String getUnitDistance() {
        return unitDistance;
    }
    public void setUnitDistance(String unitDistance) {
        this.unitDistance = unitDistance;
    }
    public Boolean getSearchByLocation() {
        return SearchByLocation;
    }
    public void setSearchByLocation(Boolean searchByLocation) {
        SearchByLocation = searchByLocation;
    }
    public String getStart_form() {
        return Start_form;
    }
    public void setStart_form(String start_form) {
        Start_form = start_form;
    }

}

/*
 * Immutable card data handed from the home screen to its card adapter; it only stores values and
 * converts nothing itself.
 */
package com.cyvezo.SyveLor;

/**
 * One deal card on the home screen. type is "flight", "car", "ticket", "tour" or "hotel" and
 * picks the screen a tap opens; price is in currency ("USD" or "THB") and is converted to the
 * user's currency when shown.
 */
public class SingleItemModel {

    private String name;
    private String url;
    /**
     * A boxed Double, so it can be null; unboxing it without a check throws NullPointerException.
     */
    private Double price;
    private String type;
    private String currency;

    public SingleItemModel(String name, String url, Double price, String type, String currency) {
        this.name = name;
        this.url = url;
        this.price = price;
        this.type = type;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    /**
     * Address of the card image.
     */
    public String getUrl() {
        return url;
    }

    public Double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }
}

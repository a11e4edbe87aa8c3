/*
 * Immutable value holder built by the list screen and read by its adapter; every field is set once
 * in the constructor, and only getters expose them.
 */
package com.cyvezo.SyveLor;

/**
 * One row of the attraction ticket list (TicketList into ProductListAdapter). id is the row's
 * position in the list, index the ticket's id that the detail search sends as ticketId.
 */
public class Product2 {

    private int id;
    private String name;
    private double price;
    /** The ticket's city, shown under the name. */
    private String description;
    private String img;
    private String countryCode;
    private int index;
    private String currency;

    /**
     * Two ints and several Strings sit side by side, so swapping id and index, or two of the
     * strings, still compiles but mixes up the row.
     */
    public Product2(int id, String name, double price, String description, String img,
                    String countryCode, int index, String currency) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.description = description;
        this.img = img;
        this.countryCode = countryCode;
        this.index = index;
        this.currency = currency;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getIndex() {
        return index;
    }

    public String getCurrency() {
        return currency;
    }
}

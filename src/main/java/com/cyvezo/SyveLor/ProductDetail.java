/*
 * Plain immutable holder filled from each ticket of the attraction reply and read by the list
 * adapter; nothing is computed here.
 */
package com.cyvezo.SyveLor;

/**
 * One ticket type of an attraction as TicketDetail lists it through TicketListAdapter: its name,
 * its type (adult, child or senior) and its price, with the price before discount.
 */
public class ProductDetail {

    private String name;
    private String ticketType;
    private double price;
    /**
     * Passed through from the reply unchanged; this class never compares it with price.
     */
    private double originalPrice;

    public ProductDetail(String name, String ticketType, double price, double originalPrice) {
        this.name = name;
        this.ticketType = ticketType;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    public String getName() {
        return name;
    }

    public String getTicketType() {
        return ticketType;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }
}

/*
 * Decodes the football match answer into a list of matches, each a list of seating offers, with
 * one flat bean class for every offer. Offers of one match repeat its event details, so callers
 * reach any offer as results.get(match).get(offer). The fields are plain storage with getters and
 * setters and no checks.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the answer of /api/ticket/footballMatch.
 * Shape: {"results": [[{"eventName", "eventGuest", "date", "time", "location", "city", "country",
 * "image", "seating", "key", "currency", "price": 1500.0, "shippingCosts": 100.0, "stock": 10},
 * ...], ...]}. Each entry of "results" is one match given as a list of its seating offers; the
 * first offer also supplies the match date and currency. Ticket_selectTeam copies the first offer
 * of each match by hand into Flights_FileConfix.detailSortEvent, which Ticket_selectLeague reads
 * with the same keys plus "sku" and "name".
 * Gson fills fields by reflection, so a renamed field silently comes out null.
 */
public class footballMatchAvialable {

    /**
     * Null when the answer has no "results" key.
     */
    private List<List<ResultsBean>> results;

    /**
     * Returns the held nested lists; when a match's inner list is empty, get(0) on it throws.
     */
    public List<List<ResultsBean>> getResults() {
        return results;
    }

    public void setResults(List<List<ResultsBean>> results) {
        this.results = results;
    }

    /**
     * One seating offer of a match. Static, so Gson can create it without an enclosing instance.
     */
    public static class ResultsBean {

        /**
         * Event name and guest side, both plain text.
         */
        private String eventName;
        private String eventGuest;
        /**
         * Match date as yyyy-MM-dd text, and kick-off time as text.
         */
        private String date;
        /**
         * The time is text, so no time zone is applied.
         */
        private String time;
        /**
         * Venue, city and country as the server gives them, with no lookup.
         */
        private String location;
        private String city;
        private String country;
        private String image;
        /**
         * Seating name shown on the offer card.
         */
        private String seating;
        /**
         * Offer key, sent on with the booking.
         */
        private String key;
        private String currency;
        /**
         * Price of one ticket, in currency.
         */
        private double price;
        /**
         * Zero when the key is absent; nothing here adds it to price.
         */
        private double shippingCosts;
        /**
         * Tickets left for this offer.
         */
        private int stock;

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventGuest() {
            return eventGuest;
        }

        public void setEventGuest(String eventGuest) {
            this.eventGuest = eventGuest;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSeating() {
            return seating;
        }

        public void setSeating(String seating) {
            this.seating = seating;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getShippingCosts() {
            return shippingCosts;
        }

        public void setShippingCosts(double shippingCosts) {
            this.shippingCosts = shippingCosts;
        }

        public int getStock() {
            return stock;
        }

        /**
         * An int, so a fractional or out-of-range number in the JSON fails decoding of the whole
         * answer.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}

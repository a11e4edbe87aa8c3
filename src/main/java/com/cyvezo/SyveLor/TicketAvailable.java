/*
 * Gson fills the fields by matching their names to the JSON keys, so renaming a field breaks
 * parsing without an error and leaves the value null or 0. The list and each bean are read only
 * through getters.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the attraction ticket list (ticket/ticketsAvailable), which the search screens
 * store as text under "databaseTicketAvailable":
 * {"tickets":[{"ticketId","name","startPrice","currency","cityName","countryCode",
 * "photos":["url"]}]}.
 * The filter sorts the same "tickets" array by "startPrice" and TicketList reads it back through
 * this class.
 */
public class TicketAvailable {

    /**
     * Null when the stored text has no tickets key.
     */
    private List<TicketsBean> tickets;

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public static class TicketsBean {

        /** Sent back as ticketId to ticket/attraction. */
        private int ticketId;
        private String name;
        /**
         * The value the filter sorts by; Gson leaves 0 when the key is missing.
         */
        private double startPrice;
        private String currency;
        private String cityName;
        /** Also the name of the flag drawable. */
        private String countryCode;
        /**
         * Null when the key is missing, and can be empty, so a caller taking the first photo has
         * to check.
         */
        private List<String> photos;

        public int getTicketId() {
            return ticketId;
        }

        public String getName() {
            return name;
        }

        public double getStartPrice() {
            return startPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public List<String> getPhotos() {
            return photos;
        }
    }
}

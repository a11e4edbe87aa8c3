/*
 * Holds one decoded ticket-detail answer: an attraction header plus its ticket offers, each with
 * its own questions and open-day series. Gson fills the private fields by reflection, so no
 * constructor or setters are needed, and field names must match the JSON keys exactly. A key
 * missing from the answer leaves its field null, or 0 for the two price numbers. Callers only read
 * through the getters.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of an attraction's ticket detail (ticket/attraction), which Search_Ticket_detail
 * stores as text under "databaseTicketdetailAvailable":
 * {"attraction":{"title","description","operatingHours","currency","cityName","countryCode",
 * "photos":["url"]},"tickets":[{"key","name","ticketType","price","originalPrice",
 * "termsAndConditions","redeemStart","redeemEnd","questions":["..."],
 * "series":[{"openDays":["..."]}]}]}.
 * The booking form sends one answer per question, by index. ticketType is adult, child or senior;
 * price and originalPrice are in the attraction's currency.
 */
public class TicketdetailAvailable {

    /**
     * Null when the answer has no attraction object.
     */
    private AttractionBean attraction;
    /**
     * Null rather than empty when the "tickets" key is absent, so callers check for null before
     * taking its size.
     */
    private List<TicketsBean> tickets;

    public AttractionBean getAttraction() {
        return attraction;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public static class AttractionBean {

        private String title;
        private String description;
        private String operatingHours;
        private String currency;
        private String cityName;
        /** Also the name of the flag drawable. */
        private String countryCode;
        /**
         * Photo links in the server's order; null when the key is absent.
         */
        private List<String> photos;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getOperatingHours() {
            return operatingHours;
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

    public static class TicketsBean {

        private String key;
        private String name;
        private String ticketType;
        /**
         * A primitive double, so an absent or JSON-null price decodes as 0, not null.
         */
        private double price;
        private double originalPrice;
        private String termsAndConditions;
        private String redeemStart;
        private String redeemEnd;
        /**
         * Null rather than empty when the key is absent, so a ticket with no questions may give
         * null here.
         */
        private List<String> questions;
        /**
         * Each series only holds open-day texts; nothing here turns them into dates.
         */
        private List<SeriesBean> series;

        public String getKey() {
            return key;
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

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        public String getRedeemStart() {
            return redeemStart;
        }

        public String getRedeemEnd() {
            return redeemEnd;
        }

        public List<String> getQuestions() {
            return questions;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }

        public static class SeriesBean {

            private List<String> openDays;

            public List<String> getOpenDays() {
                return openDays;
            }
        }
    }
}

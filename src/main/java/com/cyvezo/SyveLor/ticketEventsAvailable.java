/*
 * Gson maps the event answer into two levels: a count and a list of events, each event carrying
 * its own list of seating options. total is read exactly as sent and is not derived from the size
 * of events, so the two can disagree.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the events on sale (ticket/ticketEventsAvailable?categoryId=...):
 * {"total":n,"events":[{"eventName","date","time","location","city","country",
 * "seatingDescription","deliveryDescription","hospitalityDescription","shippingCosts",
 * "seats":[{"key","seating","image","price","currency","stock"}]}]}.
 * date is "yyyy-MM-dd". Screens read seat 0 of every event, so each event needs a seat.
 */
public class ticketEventsAvailable {

    private int total;
    /**
     * This stays null, not an empty list, when the answer has no events member.
     */
    private List<EventsBean> events;

    public int getTotal() {
        return total;
    }

    public List<EventsBean> getEvents() {
        return events;
    }

    public static class EventsBean {

        private String eventName;
        /**
         * date and time are kept as separate, unparsed strings, so any screen that needs a real
         * date must parse them itself.
         */
        private String date;
        private String time;
        private String location;
        private String city;
        private String country;
        /** HTML text. */
        private String seatingDescription;
        private String deliveryDescription;
        private String hospitalityDescription;
        /**
         * A missing shippingCosts member leaves 0.0, which cannot be told apart from free
         * delivery.
         */
        private double shippingCosts;
        private List<SeatsBean> seats;

        public String getEventName() {
            return eventName;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getLocation() {
            return location;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getSeatingDescription() {
            return seatingDescription;
        }

        public String getDeliveryDescription() {
            return deliveryDescription;
        }

        public String getHospitalityDescription() {
            return hospitalityDescription;
        }

        public double getShippingCosts() {
            return shippingCosts;
        }

        public List<SeatsBean> getSeats() {
            return seats;
        }

        /**
         * One seating option with its own price, currency and stock. The first entry of seats
         * stands in for the whole event on screens that read only seat 0.
         */
        public static class SeatsBean {

            private String key;
            private String seating;
            private String image;
            private double price;
            private String currency;
            /**
             * An absent stock member reads as 0, the same value as an option with none left.
             */
            private int stock;

            public String getKey() {
                return key;
            }

            public String getSeating() {
                return seating;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public String getCurrency() {
                return currency;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}

/*
 * Holds the flight deals list as read-only beans that Gson fills by reflection; there are no
 * setters, so the values come only from the JSON. Each deal carries its route as airport IATA
 * codes and English country names, a starting price with its currency, and travel dates as text.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the flight deals answer (deals/flightDeals):
 * {"total":n,"flightDeals":[{"id","name","image","startPrice","currency","flightType",
 * "fromAirportIataCode","toAirportIataCode","fromAirportCountryNameEN","toAirportCountryNameEN",
 * "travelFromDate","travelToDate"}]}. flightType "O" is one way; any other value is a return
 * trip, which also uses travelToDate.
 */
public class FlightDealsAvailable {

    /**
     * Null when the answer has no flightDeals key. The answer's total has no field, so Gson drops
     * it.
     */
    private List<FlightDealsBean> flightDeals;

    public List<FlightDealsBean> getFlightDeals() {
        return flightDeals;
    }

    public static class FlightDealsBean {

        /**
         * An int, so a missing id reads 0, and a fractional JSON number fails the parse.
         */
        private int id;
        private String name;
        private String image;
        private double startPrice;
        private String currency;
        private String flightType;
        private String fromAirportIataCode;
        private String toAirportIataCode;
        private String fromAirportCountryNameEN;
        private String toAirportCountryNameEN;
        /**
         * Dates stay as the server's text; nothing here parses them or checks their format.
         */
        private String travelFromDate;
        private String travelToDate;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        /** 0 when the deal has no price; screens then show "Check price". */
        public double getStartPrice() {
            return startPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public String getFlightType() {
            return flightType;
        }

        public String getFromAirportIataCode() {
            return fromAirportIataCode;
        }

        public String getToAirportIataCode() {
            return toAirportIataCode;
        }

        public String getFromAirportCountryNameEN() {
            return fromAirportCountryNameEN;
        }

        public String getToAirportCountryNameEN() {
            return toAirportCountryNameEN;
        }

        public String getTravelFromDate() {
            return travelFromDate;
        }

        public String getTravelToDate() {
            return travelToDate;
        }
    }
}

/*
 * Gson fills this list of deals from the deals answer; the class has no field for "total", so that
 * key is dropped when parsing.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the hotel deals answer (deals/hotelDeals):
 * {"total":n,"hotelDeals":[{"id","name","image","startPrice","currency"}]}. Callers check
 * "total" by hand and parse with this class only when it is not 0.
 */
public class HotelDealsAvailable {

    /**
     * This is null when the answer has no hotelDeals key.
     */
    private List<HotelDealsBean> hotelDeals;

    public List<HotelDealsBean> getHotelDeals() {
        return hotelDeals;
    }

    public static class HotelDealsBean {

        /**
         * A missing id reads as 0, as do the missing numbers below.
         */
        private int id;
        private String name;
        private String image;
        private double startPrice;
        private String currency;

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
    }
}

/*
 * Decodes the tour deal list with Gson into deal entries, each holding the numeric id used to
 * request the deal's details, a name, an image link and a start price with its currency. The
 * answer's "total" has no field here, so Gson skips it.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the tour deals list answer (deals/tourDeals):
 * {"total":n,"tourDeals":[{"id","name","image","startPrice","currency"}]}. The id is the one
 * deals/tourDealsInfo takes, answered by toursDealsAvailable.
 */
public class TourDealsAvialable {

    private List<TourDealsBean> tourDeals;

    public List<TourDealsBean> getTourDeals() {
        return tourDeals;
    }

    public static class TourDealsBean {

        /**
         * An int, so an absent id reads as 0.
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

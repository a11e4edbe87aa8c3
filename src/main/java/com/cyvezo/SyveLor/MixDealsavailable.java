/*
 * Gson fills this model by matching field names to the JSON keys, so a renamed field is silently
 * left empty; total has no field and is not kept.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the mixed deals answer (deals/mixDeals):
 * {"total":n,"mixDeals":[{"id","name","image","startPrice","currency","productType"}]}, where
 * productType is one of "hotel", "flight", "car", "tour" or "ticket".
 */
public class MixDealsavailable {

    /**
     * Null when the reply has no mixDeals key, since Gson leaves missing fields at their defaults.
     */
    private List<MixDealsBean> mixDeals;

    public List<MixDealsBean> getMixDeals() {
        return mixDeals;
    }

    public static class MixDealsBean {

        private int id;
        private String name;
        private String image;
        /**
         * Gson leaves 0 when the key is missing, so a missing price and a zero price look the
         * same.
         */
        private double startPrice;
        private String currency;
        private String productType;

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

        public String getProductType() {
            return productType;
        }
    }
}

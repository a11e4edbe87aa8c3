/*
 * Stores only the identifiers of each price type in a tour period, never the amounts. Gson fills
 * the private fields from the answer, and the getters pass the keys on to the booking unchanged.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of a tour period's price keys (tour/searchPackagePrice?key=period key):
 * {"packagePrice":{"adult":{"key"},"child":{"key"},"childExtra":{"key"},"single":{"key"},
 * "twin":{"key"},"triple":{"key"}}}.
 * Tour_booking_step1 gives each traveller the key of his room or bed type, and the booking sends
 * those keys back. A package tour uses adult and child; other tours single, twin, triple, child
 * and childExtra.
 */
public class searchPackagePriceAvailable {

    private PackagePriceBean packagePrice;

    public PackagePriceBean getPackagePrice() {
        return packagePrice;
    }

    /**
     * Gson leaves a field null when the answer has no member of that name, so a caller should read
     * only the types that fit the tour's pricing.
     */
    public static class PackagePriceBean {

        private PriceKeyBean adult;
        private PriceKeyBean child;
        private PriceKeyBean childExtra;
        private PriceKeyBean single;
        private PriceKeyBean twin;
        private PriceKeyBean triple;

        public PriceKeyBean getAdult() {
            return adult;
        }

        public PriceKeyBean getChild() {
            return child;
        }

        public PriceKeyBean getChildExtra() {
            return childExtra;
        }

        public PriceKeyBean getSingle() {
            return single;
        }

        public PriceKeyBean getTwin() {
            return twin;
        }

        public PriceKeyBean getTriple() {
            return triple;
        }
    }

    /**
     * A single price entry reduced to its key, which is the only value the booking needs from it.
     */
    public static class PriceKeyBean {

        private String key;

        public String getKey() {
            return key;
        }
    }
}

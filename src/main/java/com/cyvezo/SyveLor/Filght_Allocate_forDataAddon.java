/*
 * Maps the add-on half of the allocate answer into nested static beans: price totals at the top,
 * then for each passenger an insurance object and a baggage object that holds a list of purchases.
 * Gson walks the JSON tree and fills each bean's fields directly, so the getters and setters only
 * serve the booking screens. An absent object comes out null, an absent number 0 and an absent
 * flag false. Readers must therefore null-check passengerInfo, flightInsurance, baggage and
 * baggageList before descending.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the add-on part of a successful answer of /api/flight/allocate, read by
 * Filght_Information_Booking_step2 for the baggage and insurance rows. The same answer is also
 * mapped into Filght_Allocate_forData.
 * Shape: {"baggagePrice": 0.0, "insurancePrice": 0.0, "passengerInfo": [{"flightInsurance":
 * {"isSelected": true, "status": true, "wholesaleName": "..."}, "baggage": {"isSelected": true,
 * "baggageList": [{"piece": 1, "baggageTotalWeight": 20}]}}, ...]}.
 * passengerInfo holds one entry per passenger, in the order the passengers were sent.
 * Gson fills fields by reflection, so a renamed field silently comes out null.
 */
public class Filght_Allocate_forDataAddon {

    /**
     * Totals over all passengers, in the booking currency. A row is shown only when its total is
     * above 0; an absent key reads 0.
     */
    private double baggagePrice;
    /**
     * Follows the same rule as baggagePrice: a missing key leaves 0, and the insurance total row
     * stays hidden.
     */
    private double insurancePrice;
    /**
     * Null, not empty, when the key is absent, so readers must check it before iterating.
     */
    private List<PassengerInfoBean> passengerInfo;

    public double getBaggagePrice() {
        return baggagePrice;
    }

    public void setBaggagePrice(double baggagePrice) {
        this.baggagePrice = baggagePrice;
    }

    public double getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(double insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public List<PassengerInfoBean> getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(List<PassengerInfoBean> passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    /**
     * Add-ons of one passenger. The nested classes are static so Gson can create them without an
     * enclosing instance.
     */
    public static class PassengerInfoBean {

        /**
         * Either object is null when the passenger's entry lacks that key.
         */
        private FlightInsuranceBean flightInsurance;
        private BaggageBean baggage;

        public FlightInsuranceBean getFlightInsurance() {
            return flightInsurance;
        }

        public void setFlightInsurance(FlightInsuranceBean flightInsurance) {
            this.flightInsurance = flightInsurance;
        }

        public BaggageBean getBaggage() {
            return baggage;
        }

        public void setBaggage(BaggageBean baggage) {
            this.baggage = baggage;
        }

        /**
         * The insurance row is listed only when both isSelected and status are true.
         */
        public static class FlightInsuranceBean {

            /**
             * Gson matches the JSON key isSelected to this field's name. The getter's doubled
             * prefix, isIsSelected, plays no part in parsing.
             */
            private boolean isSelected;
            /**
             * A missing status reads false, which keeps the row hidden even when isSelected is
             * true.
             */
            private boolean status;
            /**
             * Null when the key is absent.
             */
            private String wholesaleName;

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public String getWholesaleName() {
                return wholesaleName;
            }

            public void setWholesaleName(String wholesaleName) {
                this.wholesaleName = wholesaleName;
            }
        }

        /**
         * baggageList is read only when isSelected is true, and rows are drawn only for a list of
         * one or two entries.
         */
        public static class BaggageBean {

            /**
             * False when the key is absent, and baggageList is then ignored even if the answer has
             * one.
             */
            private boolean isSelected;
            /**
             * Null when the key is absent.
             */
            private List<BaggageListBean> baggageList;

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public List<BaggageListBean> getBaggageList() {
                return baggageList;
            }

            public void setBaggageList(List<BaggageListBean> baggageList) {
                this.baggageList = baggageList;
            }

            /**
             * One extra-baggage purchase: piece count and weight in kg per piece.
             */
            public static class BaggageListBean {

                /**
                 * Example: piece 1 with baggageTotalWeight 20 is one piece of 20 kg. A JSON number
                 * with a fractional part makes Gson fail the whole parse for an int field.
                 */
                private int piece;
                private int baggageTotalWeight;

                public int getPiece() {
                    return piece;
                }

                public void setPiece(int piece) {
                    this.piece = piece;
                }

                public int getBaggageTotalWeight() {
                    return baggageTotalWeight;
                }

                public void setBaggageTotalWeight(int baggageTotalWeight) {
                    this.baggageTotalWeight = baggageTotalWeight;
                }
            }
        }
    }
}

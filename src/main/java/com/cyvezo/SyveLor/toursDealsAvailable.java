/*
 * Gson maps one tour deal into nested beans. The top level holds the tour's text and flags, then
 * come its bookable periods, each with its own price table, and then its day-by-day programme.
 * Prices are doubles and flags are ints, so a missing member reads as 0 and cannot be told apart
 * from a real zero. ToursBean in toursAvailable extends this class, so every change here also
 * reaches each tour of the tour list.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of one tour deal (deals/tourDealsInfo?id=...). The answer is the tour object
 * itself:
 * {"tourType","isTourOneDayTrip","country","countryCode","airlineName","airlineIcon",
 * "description","note","packageInclude","packageExclude","currency","photos":["url"],
 * "period":[{"key","startDay","availableFromDate","availableToDate","travelFromDate",
 * "travelToDate","prices":{"adult","child","single","twin","triple","childExtra"}}],
 * "programs":[{"subject","description","hotel","breakfast","lunch","dinner"}]}.
 * tourType "package" is priced per adult and child; other tours per room (single, twin,
 * triple).
 */
public class toursDealsAvailable {

    /**
     * This stays null when absent, and it is compared as a plain string, so its spelling and case
     * decide which price fields apply.
     */
    private String tourType;
    /** 1 for a one-day trip, 0 otherwise. */
    private int isTourOneDayTrip;
    private String country;
    /** Also the name of the flag drawable. */
    private String countryCode;
    private String airlineName;
    private String airlineIcon;
    private String description;
    private String note;
    private String packageInclude;
    private String packageExclude;
    private String currency;
    /**
     * Photo URLs are kept in answer order, and the list is null when the answer has none.
     */
    private List<String> photos;
    /**
     * There is one entry per departure period. The chosen period's key is what
     * tour/searchPackagePrice is queried with, and its prices are the ones that apply.
     */
    private List<PeriodBean> period;
    private List<ProgramsBean> programs;

    public String getTourType() {
        return tourType;
    }

    public int getIsTourOneDayTrip() {
        return isTourOneDayTrip;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirlineIcon() {
        return airlineIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public String getPackageInclude() {
        return packageInclude;
    }

    public String getPackageExclude() {
        return packageExclude;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<PeriodBean> getPeriod() {
        return period;
    }

    public List<ProgramsBean> getPrograms() {
        return programs;
    }

    /**
     * All dates stay strings exactly as sent. The sale window (available) and the travel window
     * (travel) are separate ranges, and nothing here checks their order or format.
     */
    public static class PeriodBean {

        private String key;
        private String startDay;
        private String availableFromDate;
        private String availableToDate;
        private String travelFromDate;
        private String travelToDate;
        private PricesBean prices;

        public String getKey() {
            return key;
        }

        public String getStartDay() {
            return startDay;
        }

        public String getAvailableFromDate() {
            return availableFromDate;
        }

        public String getAvailableToDate() {
            return availableToDate;
        }

        public String getTravelFromDate() {
            return travelFromDate;
        }

        public String getTravelToDate() {
            return travelToDate;
        }

        public PricesBean getPrices() {
            return prices;
        }

        /**
         * Holds one price per traveller or room type, in the tour's currency field. Any type the
         * answer leaves out stays 0.0, so a zero can mean either "not sold" or "free".
         */
        public static class PricesBean {

            private double adult;
            private double child;
            private double single;
            private double twin;
            private double triple;
            private double childExtra;

            public double getAdult() {
                return adult;
            }

            public double getChild() {
                return child;
            }

            public double getSingle() {
                return single;
            }

            public double getTwin() {
                return twin;
            }

            public double getTriple() {
                return triple;
            }

            public double getChildExtra() {
                return childExtra;
            }
        }
    }

    /**
     * One programme step, in answer order. hotel is null when the answer leaves it out.
     */
    public static class ProgramsBean {

        private String subject;
        private String description;
        private String hotel;
        /** Meal flags: 0 when the meal is not included. */
        private int breakfast;
        /**
         * lunch and dinner follow the same 0-means-not-included rule as breakfast.
         */
        private int lunch;
        private int dinner;

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        public String getHotel() {
            return hotel;
        }

        public int getBreakfast() {
            return breakfast;
        }

        public int getLunch() {
            return lunch;
        }

        public int getDinner() {
            return dinner;
        }
    }
}

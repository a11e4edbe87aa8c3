/*
 * Reuses the tour-deal model through inheritance, so each tour in the list is parsed with every
 * deal field plus the few fields only the list has. Gson also fills fields declared in a
 * superclass, which is why ToursBean declares only what the deal lacks. Any field added to
 * toursDealsAvailable therefore appears in every listed tour too.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the tour list (tour/toursAvailable): {"tours":[tour]}, each tour with the fields
 * of a tour deal (toursDealsAvailable) plus its name, city and tags:
 * {"name","city","country","countryCode","tourType","isTourOneDayTrip","airlineName",
 * "airlineIcon","description","note","packageInclude","packageExclude","currency",
 * "photos":["url"],"inspirations":[{"id","name"}],
 * "period":[{"key","startDay","availableFromDate","availableToDate","travelFromDate",
 * "travelToDate","prices":{"adult","child","single","twin","triple","childExtra"}}],
 * "programs":[{"subject","description","hotel","breakfast","lunch","dinner"}]}.
 * The filter sorts the same "tours" array as JSON, reading "tourType" and "period".
 */
public class toursAvailable {

    /**
     * This is null, not empty, when the answer has no tours member.
     */
    private List<ToursBean> tours;

    public List<ToursBean> getTours() {
        return tours;
    }

    /** A tour deal's fields (toursDealsAvailable) plus its name, city and tags. */
    public static class ToursBean extends toursDealsAvailable {

        private String name;
        private String city;
        /**
         * The list is null when a tour has no inspirations member.
         */
        private List<InspirationsBean> inspirations;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public List<InspirationsBean> getInspirations() {
            return inspirations;
        }

        /**
         * A tag on a tour, made of a numeric id and a name.
         */
        public static class InspirationsBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

/*
 * Gson maps each key to the field of the same name, which is why the fields keep the server's
 * snake_case spelling; a reply without status parses with status false.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of a GetHotelDestinations answer (hotel and car destinations alike):
 * {"status":true,"output":[{"id":"..","table_slug":"city","display_name":"..","city_id":"..",
 * "area_nearby":["..",".."]}]}. The first output entry is the place nearest to the position
 * searched.
 */
public class GetHotelMobileGeoSearch {

    private boolean status;
    /**
     * Null when the key is absent; the list must be non-empty before get(0).
     */
    private List<OutputBean> output;

    public boolean isStatus() {
        return status;
    }

    public List<OutputBean> getOutput() {
        return output;
    }

    public static class OutputBean {

        private String id;
        /**
         * The kind of place as a text slug, city in the sample; the model does not restrict its
         * values.
         */
        private String table_slug;
        private String display_name;
        private String city_id;
        /**
         * Ids of the areas around this place, searched together with it.
         */
        private List<String> area_nearby;

        public String getId() {
            return id;
        }

        public String getTable_slug() {
            return table_slug;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public List<String> getArea_nearby() {
            return area_nearby;
        }
    }
}

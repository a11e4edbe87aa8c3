/*
 * Holds the parsed country list as plain getters over fields that Gson fills by name.
 */
package com.cyvezo.SyveLor;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of res/raw/jsonphone.json, the country list of Search_Code_Phone:
 * {"countries": [{"id", "sortname", "iso3", "name", "phonecode"}]}.
 */
public class Listcountries {

    /**
     * Starts as an empty list, so when the file has no countries key, getCountries returns an
     * empty list rather than null.
     */
    private List<Country> countries = new ArrayList<>();

    public List<Country> getCountries() {
        return countries;
    }

    public static class Country {
        private String id;
        private String sortname;
        private String iso3;
        private String name;
        /**
         * Kept as text, so the code appears exactly as the file writes it.
         */
        private String phonecode;

        public String getId() {
            return id;
        }

        public String getSortname() {
            return sortname;
        }

        public String getIso3() {
            return iso3;
        }

        public String getName() {
            return name;
        }

        public String getPhonecode() {
            return phonecode;
        }
    }
}

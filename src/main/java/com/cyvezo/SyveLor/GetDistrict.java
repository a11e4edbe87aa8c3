/*
 * Has the same shape as GetProvince and GetAmphur; Gson sets the private fields by reflection from
 * keys of the same name and ignores any other key.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the reply of /v2/ThailandLocation/GetDistrict (asked with an AmphurId), read by
 * Insuran_InformationData for its address spinners: {"output": [{"id": "...", "key": "...",
 * "name": "..."}, ...]}, one entry per district (sub-district, tambon) of an amphur. name is
 * shown, id asks for the next level and key is kept with the address.
 */
public class GetDistrict {

    /**
     * Null if output is missing; an empty JSON list gives an empty list instead.
     */
    private List<OutputBean> output;

    public List<OutputBean> getOutput() {
        return output;
    }

    public static class OutputBean {

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}

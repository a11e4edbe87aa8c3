/*
 * Output is a single object here, unlike the lists in the other location replies.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of the reply of /v2/ThailandLocation/GetZipcode (asked with a DistrictId), read by
 * Insuran_InformationData: {"output": {"zipcode": "..."}}. A district without one answers
 * {"output": {"error": {"message": "Not found province"}}}, which the screen reads as plain JSON
 * and then lets the zip code be typed.
 */
public class GetZipcode {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        /**
         * Null for the error reply, which has no zipcode key; the error object has no field here
         * and is dropped.
         */
        private String zipcode;

        public String getZipcode() {
            return zipcode;
        }
    }
}

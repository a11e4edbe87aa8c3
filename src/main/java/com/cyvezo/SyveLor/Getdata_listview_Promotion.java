/*
 * Gson sets each field from the key of the same name, so full_image keeps the server's snake_case.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the promotion list answer (Promotion/GetPromotionList):
 * {"output":[{"id","title","full_image"}]}. Promotion caches the raw answer and parses it with
 * this class.
 */
public class Getdata_listview_Promotion {

    /**
     * Null if output is missing, for example when the cached text is a reply without that key.
     */
    private List<OutputBean> output;

    public List<OutputBean> getOutput() {
        return output;
    }

    public static class OutputBean {

        // A String, so both "12" and 12 in the answer parse; the id only travels as text.
        private String id;
        private String title;
        private String full_image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFull_image() {
            return full_image;
        }
    }
}

/*
 * Gson fills output and its two strings by field name, so both stay null when their keys are
 * missing and the field names must keep matching the payload.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of a promotion push payload: {"output":{"viewType":"promotion","viewId":"..."}}.
 * CMApplication reads the same keys, and the "content" texts, by hand in saveData.
 */
public class Notication_GetDataJson {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private String viewType;
        private String viewId;

        public String getViewType() {
            return viewType;
        }

        public String getViewId() {
            return viewId;
        }
    }
}

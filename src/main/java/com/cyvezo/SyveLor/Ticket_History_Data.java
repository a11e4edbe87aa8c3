/*
 * A two-level data holder that Gson fills from the history reply: an outer object holding a list,
 * and inner entries with one text field, each reached through a plain getter and setter.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the booking history answer of /api/ticket/historyAttractionTicket.
 * Shape: {"results": [{"bookingInternalNo": "..."}, ...]}. Callers read only each entry's
 * bookingInternalNo; the entries are also kept as raw JSON and parsed again elsewhere. Gson
 * fills fields by reflection, so a renamed field silently comes out null.
 */
public class Ticket_History_Data {

    /**
     * Null when the answer has no "results" key, which callers must tell apart from an empty list.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Stores the given reference as is; passing null brings back the state of a reply without a
     * "results" key.
     */
    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One booking of the history. Static, so Gson can create it without an enclosing instance.
     */
    public static class ResultsBean {

        /**
         * Kept as text. Gson also stores a JSON number here as its literal text.
         */
        private String bookingInternalNo;

        public String getBookingInternalNo() {
            return bookingInternalNo;
        }

        /**
         * Any value, null included, is kept as given.
         */
        public void setBookingInternalNo(String bookingInternalNo) {
            this.bookingInternalNo = bookingInternalNo;
        }
    }
}

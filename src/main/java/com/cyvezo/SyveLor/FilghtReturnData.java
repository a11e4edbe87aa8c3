/*
 * Holds a booking's internal number together with a nested departure result. FilghtReturnData owns
 * one DepartureBean, which owns one BookFareResponseBean carrying a reservation id, a numeric
 * status id, a status text and a wholesale reference. Each level is a plain field with a getter
 * and setter, so callers build or read the tree one level at a time. Until a setter runs, every
 * reference stays null and statusId stays 0.
 */
package com.cyvezo.SyveLor;

public class FilghtReturnData {

    private String bookingInternalNo;
    /**
     * Null until set, so reading getDeparture().getBookFareResponse() needs a null check at each
     * of the two levels.
     */
    private DepartureBean departure;

    public DepartureBean getDeparture() {
        return departure;
    }

    public void setDeparture(DepartureBean departure) {
        this.departure = departure;
    }

    public String getBookingInternalNo() {
        return bookingInternalNo;
    }

    public void setBookingInternalNo(String bookingInternalNo) {
        this.bookingInternalNo = bookingInternalNo;
    }

    public static class DepartureBean {

        private BookFareResponseBean bookFareResponse;

        public BookFareResponseBean getBookFareResponse() {
            return bookFareResponse;
        }

        public void setBookFareResponse(BookFareResponseBean bookFareResponse) {
            this.bookFareResponse = bookFareResponse;
        }

        public static class BookFareResponseBean {

            private String flightWholesaleRsvnId;
            /**
             * Primitive int, so an unset status reads as 0 and cannot be told apart from a status
             * that really is 0.
             */
            private int statusId;
            private String bookingStatus;
            private String bookingWholesaleRef;

            public String getFlightWholesaleRsvnId() {
                return flightWholesaleRsvnId;
            }

            public void setFlightWholesaleRsvnId(String flightWholesaleRsvnId) {
                this.flightWholesaleRsvnId = flightWholesaleRsvnId;
            }

            public int getStatusId() {
                return statusId;
            }

            public void setStatusId(int statusId) {
                this.statusId = statusId;
            }

            public String getBookingStatus() {
                return bookingStatus;
            }

            public void setBookingStatus(String bookingStatus) {
                this.bookingStatus = bookingStatus;
            }

            public String getBookingWholesaleRef() {
                return bookingWholesaleRef;
            }

            public void setBookingWholesaleRef(String bookingWholesaleRef) {
                this.bookingWholesaleRef = bookingWholesaleRef;
            }
        }
    }
}

/*
 * Models a booking-status reply for Gson: an output object with reservation ID, paid flag, booking
 * number and PIN code, plus an execution time string. isPaid turns a raw reply into a yes/no
 * answer by deserializing it and reading the paid flag.
 */
package com.cyvezo.SyveLor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class InsuranGetBookingStatus {

    /**
     * Gson fills fields by their names here, so renaming a field breaks mapping of the matching
     * JSON key.
     */
    private OutputBean output;
    private String execute_time;

    public OutputBean getOutput() {
        return output;
    }

    public void setOutput(OutputBean output) {
        this.output = output;
    }

    /** Whether a booking-status reply says the booking is paid; an empty, non-JSON or output-less reply is not. */
    public static boolean isPaid(String reply) {
        try {
            InsuranGetBookingStatus status = new Gson().fromJson(reply, InsuranGetBookingStatus.class);
            // Both null checks are needed: an empty reply deserializes to null, and a reply
            // lacking "output" leaves that field null.
            return status != null && status.getOutput() != null && status.getOutput().isBookingStatus();
        } catch (JsonParseException e) {
            return false;
        }
    }

    public String getExecute_time() {
        return execute_time;
    }

    public void setExecute_time(String execute_time) {
        this.execute_time = execute_time;
    }

    public static class OutputBean {

        private String ReservationId;
        /**
         * Primitive fields default to false and 0 when the reply omits them, so a missing
         * BookingStatus counts as unpaid.
         */
        private boolean BookingStatus;
        private int BookingNo;
        private String PinCode;

        public String getReservationId() {
            return ReservationId;
        }

        public void setReservationId(String ReservationId) {
            this.ReservationId = ReservationId;
        }

        public boolean isBookingStatus() {
            return BookingStatus;
        }

        public void setBookingStatus(boolean BookingStatus) {
            this.BookingStatus = BookingStatus;
        }

        public int getBookingNo() {
            return BookingNo;
        }

        public void setBookingNo(int BookingNo) {
            this.BookingNo = BookingNo;
        }

        public String getPinCode() {
            return PinCode;
        }

        public void setPinCode(String PinCode) {
            this.PinCode = PinCode;
        }
    }
}

/*
 * Gson fills output and message_id by key name, so the field must keep the name message_id; a
 * missing key leaves it null.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of an alert push payload: {"output":{"message_id":"..."}}. Only the message id is
 * read from it; the texts per language are read by hand in CMApplication.saveData.
 */
public class Notification_GetTypeAlert {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private String message_id;

        public String getmessage_id() {
            return message_id;
        }
    }
}

/*
 * Holds a result whose output part carries three strings, a payment request, an action URL and an
 * XML text, each read and written through plain getters and setters.
 */
package com.cyvezo.SyveLor;

public class Hotel_Return_Value {

    /**
     * Stays null until setOutput is called.
     */
    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public void setOutput(OutputBean Output) {
        this.output = Output;
    }

    /**
     * Static nested bean, so it can be created without an enclosing Hotel_Return_Value instance.
     */
    public static class OutputBean {

        private String PaymentRequest;
        private String ActionUrl;
        private String XML;

        public String getPaymentRequest() {
            return PaymentRequest;
        }

        public void setPaymentRequest(String PaymentRequest) {
            this.PaymentRequest = PaymentRequest;
        }

        public String getActionUrl() {
            return ActionUrl;
        }

        public void setActionUrl(String ActionUrl) {
            this.ActionUrl = ActionUrl;
        }

        public String getXML() {
            return XML;
        }

        public void setXML(String XML) {
            this.XML = XML;
        }
    }
}

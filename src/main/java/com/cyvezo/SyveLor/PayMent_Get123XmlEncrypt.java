/*
 * Holds a payment response as plain data: one output field of the nested OutputBean type, which
 * carries four strings, paymentRequest, actionUrl, appResponseUrl and xml. There is no logic or
 * validation, and each field stays null until its setter is called.
 */
package com.cyvezo.SyveLor;

public class PayMent_Get123XmlEncrypt {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public void setOutput(OutputBean output) {
        this.output = output;
    }

    /**
     * Static nested, so it can be created without an instance of the outer class.
     */
    public static class OutputBean {

        private String paymentRequest;
        private String actionUrl;
        private String appResponseUrl;
        private String xml;

        public String getPaymentRequest() {
            return paymentRequest;
        }

        public void setPaymentRequest(String paymentRequest) {
            this.paymentRequest = paymentRequest;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getAppResponseUrl() {
            return appResponseUrl;
        }

        public void setAppResponseUrl(String appResponseUrl) {
            this.appResponseUrl = appResponseUrl;
        }

        public String getXml() {
            return xml;
        }

        public void setXml(String xml) {
            this.xml = xml;
        }
    }
}

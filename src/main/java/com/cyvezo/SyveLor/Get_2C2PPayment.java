package com.cyvezo.SyveLor;

/**
 * Gson model of the payment-channel answer
 * (Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment) as the 2C2P card screens read it:
 * CREDITCARD's action URL, the URL the gateway returns to, and its hidden form values in 2C2P's
 * names.
 */
public class Get_2C2PPayment {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;

        public ChannelsAllowedAgentsConfigBean getChannelsAllowedAgentsConfig() {
            return channelsAllowedAgentsConfig;
        }

        public static class ChannelsAllowedAgentsConfigBean {

            private CREDITCARDBean CREDITCARD;

            public CREDITCARDBean getCREDITCARD() {
                return CREDITCARD;
            }

            public static class CREDITCARDBean {

                private String actionUrl;
                private String appResponseUrl;
                private HiddenParamBean hiddenParam;

                public String getActionUrl() {
                    return actionUrl;
                }

                public String getAppResponseUrl() {
                    return appResponseUrl;
                }

                public HiddenParamBean getHiddenParam() {
                    return hiddenParam;
                }

                /** The form values posted to the 2C2P page. currency is the numeric ISO 4217 code. */
                public static class HiddenParamBean {

                    private String version;
                    private String merchant_id;
                    private int currency;
                    private String result_url_1;
                    private String enable_store_card;
                    private String request_3ds;
                    private String payment_option;
                    private String hash_value;
                    private String payment_description;
                    private String order_id;
                    private String amount;

                    public String getVersion() {
                        return version;
                    }

                    public String getMerchant_id() {
                        return merchant_id;
                    }

                    public int getCurrency() {
                        return currency;
                    }

                    public String getResult_url_1() {
                        return result_url_1;
                    }

                    public String getEnable_store_card() {
                        return enable_store_card;
                    }

                    public String getRequest_3ds() {
                        return request_3ds;
                    }

                    public String getPayment_option() {
                        return payment_option;
                    }

                    public String getHash_value() {
                        return hash_value;
                    }

                    public String getPayment_description() {
                        return payment_description;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public String getAmount() {
                        return amount;
                    }
                }
            }
        }
    }
}

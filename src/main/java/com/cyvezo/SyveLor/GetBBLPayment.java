/*
 * Reads only the card branch of the shared payment config text: output, then
 * channelsAllowedAgentsConfig, then CREDITCARD, then hiddenParam. Gson skips every key this class
 * has no field for, such as the other channels and channelsAllowedDetail. That is why the same
 * text can also be parsed into the KBANK, 2C2P and installment models. Any level the server leaves
 * out comes back null, so a reader has to check each step of that path.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of the payment-channel answer
 * (Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment) as the BBL payment screens read it:
 * CREDITCARD's action URL, the URL the gateway returns to, and its hidden form values in BBL's
 * names, with a cancelUrl.
 */
public class GetBBLPayment {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        /**
         * Null if the config has no channelsAllowedAgentsConfig object, and then nothing below it
         * can be reached.
         */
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
                /**
                 * Sits beside actionUrl, outside hiddenParam, so it is read separately from the
                 * form values.
                 */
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

                /** The form values posted to the BBL page, which takes the card itself. */
                public static class HiddenParamBean {

                    private String merchantId;
                    /**
                     * Kept as the string the server sends, so this model does no number parsing or
                     * rounding on it.
                     */
                    private String amount;
                    private String orderRef;
                    private String currCode;
                    private String successUrl;
                    private String failUrl;
                    private String cancelUrl;
                    private String payType;
                    private String lang;
                    private String remark;
                    private String redirect;

                    public String getMerchantId() {
                        return merchantId;
                    }

                    public String getAmount() {
                        return amount;
                    }

                    public String getOrderRef() {
                        return orderRef;
                    }

                    public String getCurrCode() {
                        return currCode;
                    }

                    public String getSuccessUrl() {
                        return successUrl;
                    }

                    public String getFailUrl() {
                        return failUrl;
                    }

                    public String getCancelUrl() {
                        return cancelUrl;
                    }

                    public String getPayType() {
                        return payType;
                    }

                    public String getLang() {
                        return lang;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public String getRedirect() {
                        return redirect;
                    }
                }
            }
        }
    }
}

/*
 * Gson fills the private fields by reflection, matching JSON keys to field names. The nested
 * static classes follow the JSON nesting: output, then channelsAllowedAgentsConfig, then
 * CREDITCARD, then hiddenParam, with channelsAllowedDetail alongside. Only getters exist, so
 * values stay as parsed, and any key absent from the answer leaves its field null.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the payment-channel answer
 * (Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment) as the BBL direct card screens read it:
 * the card form's texts and CREDITCARD's hidden form values in BBL's names, with an errorUrl.
 */
public class BBLDirectPayment {

    /**
     * Null when the answer has no "output" key, so callers have to check it before going deeper.
     */
    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        /**
         * Null when the key is absent, and may be empty when the array is.
         */
        private List<ChannelsAllowedDetailBean> channelsAllowedDetail;

        public ChannelsAllowedAgentsConfigBean getChannelsAllowedAgentsConfig() {
            return channelsAllowedAgentsConfig;
        }

        public List<ChannelsAllowedDetailBean> getChannelsAllowedDetail() {
            return channelsAllowedDetail;
        }

        public static class ChannelsAllowedAgentsConfigBean {

            /**
             * The upper-case name must match the JSON key exactly, because Gson matches on field
             * names; renaming it would leave the field null.
             */
            private CREDITCARDBean CREDITCARD;

            public CREDITCARDBean getCREDITCARD() {
                return CREDITCARD;
            }

            public static class CREDITCARDBean {

                /**
                 * These strings are kept exactly as received; nothing here checks or decodes them.
                 */
                private String actionUrl;
                private String appResponseUrl;
                private String formButtonLabel;
                private HiddenParamBean hiddenParam;

                public String getActionUrl() {
                    return actionUrl;
                }

                public String getAppResponseUrl() {
                    return appResponseUrl;
                }

                public String getFormButtonLabel() {
                    return formButtonLabel;
                }

                public HiddenParamBean getHiddenParam() {
                    return hiddenParam;
                }

                /** The form values posted to the BBL direct page with the card fields. */
                public static class HiddenParamBean {

                    private String merchantId;
                    /**
                     * Held as text, so the amount is sent back with the same digits it arrived
                     * with, with no floating-point rounding.
                     */
                    private String amount;
                    private String orderRef;
                    private String currCode;
                    private String successUrl;
                    private String failUrl;
                    private String errorUrl;
                    private String payType;
                    private String lang;
                    private String remark;
                    /**
                     * Every hidden value is a String, so a numeric JSON value is still read into
                     * it as text.
                     */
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

                    public String getErrorUrl() {
                        return errorUrl;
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

        public static class ChannelsAllowedDetailBean {

            private String name;
            private String title;
            /**
             * Both must be JSON arrays of strings; a single string in their place makes Gson fail
             * the whole parse.
             */
            private List<String> subtitle;
            private List<String> description;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getSubtitle() {
                return subtitle;
            }

            public List<String> getDescription() {
                return description;
            }
        }
    }
}

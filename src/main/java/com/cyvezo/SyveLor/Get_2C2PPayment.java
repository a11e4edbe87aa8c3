/*
 * Keeps only CREDITCARD from the config. The hidden values' fields are inherited from
 * Global_GetPayment's 2C2P installment bean, and Gson also fills fields declared in superclasses,
 * so the card form and the installment form share one field list.
 */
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
                /**
                 * Read apart from the form values: the 2C2P payment screen compares each page URL,
                 * with its query cut off, against this to know when to ask for the verdict.
                 */
                private String appResponseUrl;
                /**
                 * Null if the key is missing; then every form value read through it keeps its
                 * default.
                 */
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
                public static class HiddenParamBean extends Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean._$2C2PPaymentBean.HiddenParamBean {
                }
            }
        }
    }
}

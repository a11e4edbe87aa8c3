/*
 * Gives the one parsed view of the config that exposes every channel: CREDITCARD, PAYATALL and the
 * four agent lists under channelsAllowedAgentsConfig, plus the rows in channelsAllowedDetail. The
 * KBANK form fields come by inheritance from Global_GetPayment's KBANKPaymentBean.HiddenParamBean,
 * and Gson also fills fields declared in superclasses, so changing that class changes what this
 * model parses. Any key the server leaves out stays null. An empty JSON list parses to an empty
 * list rather than null.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the /v2/Payment/GetPaymentChannelsAllowed answer, kept as text in
 * Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment. The channel lists read it for the
 * channels a booking may use; the KBANK card screens read CREDITCARD's hidden form values, which
 * this model holds in KBANK's field names (the other gateways have models of their own).
 */
public class GetPaymentChannels {

    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        /** One entry a channel, in the order the list screens show them. */
        private List<ChannelsAllowedDetailBean> channelsAllowedDetail;

        public ChannelsAllowedAgentsConfigBean getChannelsAllowedAgentsConfig() {
            return channelsAllowedAgentsConfig;
        }

        public List<ChannelsAllowedDetailBean> getChannelsAllowedDetail() {
            return channelsAllowedDetail;
        }

        /** The JSON keys are the channel codes, upper case as the server writes them. */
        public static class ChannelsAllowedAgentsConfigBean {

            private CREDITCARDBean CREDITCARD;
            private PAYATALLBean PAYATALL;
            /**
             * The bank channels come as lists of agents, while CREDITCARD and PAYATALL are single
             * objects; a missing key gives null, not an empty list.
             */
            private List<AgentBean> WEBPAY;
            private List<AgentBean> IBANKING;
            private List<AgentBean> ATM;
            private List<AgentBean> OVERTHECOUNTER;

            public CREDITCARDBean getCREDITCARD() {
                return CREDITCARD;
            }

            public PAYATALLBean getPAYATALL() {
                return PAYATALL;
            }

            public List<AgentBean> getWEBPAY() {
                return WEBPAY;
            }

            public List<AgentBean> getIBANKING() {
                return IBANKING;
            }

            public List<AgentBean> getATM() {
                return ATM;
            }

            public List<AgentBean> getOVERTHECOUNTER() {
                return OVERTHECOUNTER;
            }

            public static class CREDITCARDBean {

                /**
                 * The page that the hidden form values are posted to.
                 */
                private String actionUrl;
                /** Names the card gateway: KBANKPayment, KBANKSpecificPayment, BBLPayment, BBLDirectPayment, KTCPayment or 2C2PPayment. */
                private String paymentType;
                /**
                 * Always parsed into the KBANK field set, whatever paymentType says, so for
                 * another gateway's names the fields do not line up and stay null.
                 */
                private HiddenParamBean hiddenParam;

                public String getActionUrl() {
                    return actionUrl;
                }

                public String getPaymentType() {
                    return paymentType;
                }

                public HiddenParamBean getHiddenParam() {
                    return hiddenParam;
                }

                /** The form values posted to the KBANK page, under the names it takes. */
                public static class HiddenParamBean extends Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean.KBANKPaymentBean.HiddenParamBean {
                }
            }

            /**
             * Only actionUrl is mapped; any other key under PAYATALL is dropped.
             */
            public static class PAYATALLBean {

                /** Empty when the counter payment is not offered online for this booking. */
                private String actionUrl;

                public String getActionUrl() {
                    return actionUrl;
                }
            }

            /** A bank (WEBPAY, IBANKING, ATM) or a counter service (OVERTHECOUNTER) to choose from. */
            public static class AgentBean {

                private String code;
                private String name;
                /**
                 * A URL held as a plain string; nothing here checks it.
                 */
                private String imageUrl;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }

        /**
         * A row for one channel; its code string is what pairs it with the key of the same name
         * under channelsAllowedAgentsConfig, for example WEBPAY with the WEBPAY agent list.
         */
        public static class ChannelsAllowedDetailBean {

            /** The channel code: CREDITCARD, WEBPAY, IBANKING, ATM, OVERTHECOUNTER, PAYATALL or INSTALLMENT. */
            private String code;
            private String name;
            private String title;
            private String remark;
            /**
             * subtitle and description are lists of lines, so a channel can carry several of each;
             * either is null if its key is missing.
             */
            private List<String> subtitle;
            private List<String> description;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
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

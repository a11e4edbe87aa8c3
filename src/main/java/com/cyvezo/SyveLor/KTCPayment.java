/*
 * Mirrors only the parts of the payment-channel answer that the KTC choice screen reads: the
 * CREDITCARD entry of the agents config, with its two button labels and its terms, and the list of
 * allowed channel details. There are only getters, so the values come solely from Gson filling the
 * private fields by name. Every field name, including the upper-case CREDITCARD, has to match its
 * JSON key exactly, or the value stays null.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Gson model of the payment-channel answer
 * (Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment) as the KTC choice screen reads it: the
 * labels of its two buttons (ACQ and Forever) and the card terms.
 */
public class KTCPayment {

    /**
     * This is null when the answer has no output object, so every chain of getters has to check
     * here first.
     */
    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        /**
         * Each entry gives a channel's name, title and description lines; this is null when the
         * key is absent.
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
             * Upper-case to match the answer's key exactly; a renamed field would not be filled by
             * Gson.
             */
            private CREDITCARDBean CREDITCARD;

            public CREDITCARDBean getCREDITCARD() {
                return CREDITCARD;
            }

            public static class CREDITCARDBean {

                /**
                 * Label text for the ACQ button; null when the key is missing, like the Forever
                 * label below.
                 */
                private String formButtonLabelACQ;
                private String formButtonLabelForever;
                private TermAndConditionBean termAndCondition;

                public String getFormButtonLabelACQ() {
                    return formButtonLabelACQ;
                }

                public String getFormButtonLabelForever() {
                    return formButtonLabelForever;
                }

                public TermAndConditionBean getTermAndCondition() {
                    return termAndCondition;
                }

                /** The card terms shown above the two pay buttons, one line a detail. */
                public static class TermAndConditionBean {

                    private String title;
                    /**
                     * This is null, not empty, when the answer has no detail key.
                     */
                    private List<String> detail;

                    public String getTitle() {
                        return title;
                    }

                    public List<String> getDetail() {
                        return detail;
                    }
                }
            }
        }

        public static class ChannelsAllowedDetailBean {

            private String name;
            private String title;
            /**
             * Several lines per channel, kept in the answer's order.
             */
            private List<String> description;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getDescription() {
                return description;
            }
        }
    }
}

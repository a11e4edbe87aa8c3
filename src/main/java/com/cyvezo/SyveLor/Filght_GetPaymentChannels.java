/*
 * Describes the payment-channel answer as Gson beans: output holds a per-channel configuration and
 * an ordered list of channel details. The configuration maps each channel key to its own shape: a
 * single gateway name for card payments, a list of agents for the bank and counter channels, and
 * the installment structure taken from Global_GetPayment. The agent and detail beans declare
 * nothing of their own and inherit every field from the GetPaymentChannels beans, so this model
 * reads the same JSON those classes do.
 */
package com.cyvezo.SyveLor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the /v2/Payment/GetPaymentChannelsAllowed answer as the flight payment screens
 * read it (kept as text in Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment): the channels
 * a flight booking may use, the banks and counters under each, and the installment gateways'
 * form values.
 */
public class Filght_GetPaymentChannels {

    /**
     * Null when the answer has no output key, so every getter chain below starts from a value that
     * may be null.
     */
    private OutputBean output;

    public OutputBean getOutput() {
        return output;
    }

    public static class OutputBean {

        private ChannelsAllowedAgentsConfigBean channelsAllowedAgentsConfig;
        /** One entry a channel, in the order the list screen shows them. */
        private List<ChannelsAllowedDetailBean> channelsAllowedDetail;

        public ChannelsAllowedAgentsConfigBean getChannelsAllowedAgentsConfig() {
            return channelsAllowedAgentsConfig;
        }

        public List<ChannelsAllowedDetailBean> getChannelsAllowedDetail() {
            return channelsAllowedDetail;
        }

        /** The JSON keys are the channel codes, upper case as the server writes them. */
        public static class ChannelsAllowedAgentsConfigBean {

            /**
             * The field names must equal the JSON keys exactly, which is why they break Java
             * naming. A renamed field silently stays null, and so does the field of any channel
             * the server leaves out.
             */
            private CREDITCARDBean CREDITCARD;
            private List<AgentBean> WEBPAY;
            private List<AgentBean> IBANKING;
            private List<AgentBean> ATM;
            private List<AgentBean> OVERTHECOUNTER;
            /** The banks that offer installments, in the shape that the installment screens read. */
            private Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean INSTALLMENT;

            public CREDITCARDBean getCREDITCARD() {
                return CREDITCARD;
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

            public Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean getINSTALLMENT() {
                return INSTALLMENT;
            }

            public static class CREDITCARDBean {

                /** Names the card gateway: KBANKPayment, KBANKSpecificPayment, BBLPayment, BBLDirectPayment, KTCPayment or 2C2PPayment. */
                private String paymentType;

                public String getPaymentType() {
                    return paymentType;
                }
            }

            /** A bank (WEBPAY, IBANKING, ATM) or a counter service (OVERTHECOUNTER) to choose from. */
            public static class AgentBean extends GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean.AgentBean {
            }

        }

        /**
         * Exists to give the inherited type a name under this model. Gson also fills fields
         * declared in superclasses, so every field of the parent detail bean is set.
         */
        public static class ChannelsAllowedDetailBean extends GetPaymentChannels.OutputBean.ChannelsAllowedDetailBean {
        }
    }
}

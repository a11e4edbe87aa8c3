/*
 * Reads the same payment-channel answer as KTCPayment, but types CREDITCARD as the installment
 * channel's KTC entry by reusing Global_GetPayment's class. Gson fills the private fields by name,
 * so each step of output, channelsAllowedAgentsConfig and CREDITCARD is null wherever its key is
 * absent.
 */
package com.cyvezo.SyveLor;

/**
 * Gson model of the payment-channel answer
 * (Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment) as the KTC payment page reads it:
 * CREDITCARD's action URL, the URL the gateway returns to, and its hidden form values in KTC's
 * names.
 */
public class KTCPayment2 {

    /**
     * This is null when the answer lacks output; readers have to check each step of the chain.
     */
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

            /** The KTC card form, in the shape of the installment channel's KTC entry. */
            private Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean.KTCPaymentBean CREDITCARD;

            public Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean.KTCPaymentBean getCREDITCARD() {
                return CREDITCARD;
            }

        }
    }
}

/*
 * Builds a form body from saved payment configuration and passes it to postToGateway, which it
 * gets from Global_PaymentView_2C2PPayment. requestPayment parses the payment JSON held in the
 * static field Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment with Gson. It then walks to
 * the INSTALLMENT channel's entry returned by getKTCPayment and joins that entry's hidden
 * parameters into name=value pairs separated by &. The entry's action URL and app response URL go
 * to postToGateway together with the body, so the result depends on whatever JSON that static
 * field holds at the moment of the call.
 */
package com.cyvezo.SyveLor;

import static com.cyvezo.SyveLor.Hotel_URLUtilities.formValue;
import com.google.gson.Gson;


/**
 * The hotel's KTC Forever card payment, opened by the Forever button of Hotel_PaymentView_KTCPayment
 * (which sets Hotel_FileConfix_GetHotelsAvailable.KTCPayment to 1). As the flight screen of the
 * same name does, it posts the form of INSTALLMENT's KTCPayment to KTC's page; the page's verdict
 * is handled as on the other card pages, ending on the booking's details.
 */
public class Hotel_PaymentView_KTCPayment_Pay extends Global_PaymentView_2C2PPayment {

    @Override
    protected void requestPayment() {
        Global_GetPayment payment = new Gson().fromJson(Hotel_FileConfix_GetHotelsAvailable.databaseGetpayment, Global_GetPayment.class);
        Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean.KTCPaymentBean ktc =
                payment.getOutput().getChannelsAllowedAgentsConfig().getINSTALLMENT().getKTCPayment();

        String postData = "";
        // A missing hidden value leaves the body empty; the page is still opened.
        try {
            Global_GetPayment.OutputBean.ChannelsAllowedAgentsConfigBean.INSTALLMENTBean.KTCPaymentBean.HiddenParamBean hidden = ktc.getHiddenParam();
            // Fields are appended in one fixed order, each value passed through formValue, and the
            // names are sent exactly as spelled here, so TxType and Term keep their capitals.
            postData = "merchantId=" + formValue(hidden.getMerchantId()) + "&amount=" + formValue(hidden.getAmount()) + "&orderRef=" + formValue(hidden.getOrderRef())
                    + "&currCode=" + formValue(hidden.getCurrCode()) + "&successUrl=" + formValue(hidden.getSuccessUrl()) + "&failUrl=" + formValue(hidden.getFailUrl())
                    + "&cancelUrl=" + formValue(hidden.getCancelUrl()) + "&payType=" + formValue(hidden.getPayType()) + "&lang=" + formValue(hidden.getLang())
                    + "&TxType=" + formValue(hidden.getTxType()) + "&Term=" + formValue(hidden.getTerm()) + "&promotionType=" + formValue(hidden.getPromotionType())
                    + "&supplierId=" + formValue(hidden.getSupplierId()) + "&productId=" + formValue(hidden.getProductId()) + "&serialNo=" + formValue(hidden.getSerialNo())
                    + "&model=" + formValue(hidden.getModel()) + "&itemTotal=" + formValue(hidden.getItemTotal()) + "&remark=" + formValue(hidden.getRemark());
        } catch (Exception e) {
            postData = "";
        }
        // The two URLs come from the entry itself rather than from its hidden parameters, so when
        // the body is empty the configured page is still posted to.
        postToGateway(ktc.getActionUrl(), ktc.getAppResponseUrl(), postData);
    }
}

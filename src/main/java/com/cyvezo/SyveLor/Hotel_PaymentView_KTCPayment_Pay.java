package com.cyvezo.SyveLor;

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
            postData = "merchantId=" + hidden.getMerchantId() + "&amount=" + hidden.getAmount() + "&orderRef=" + hidden.getOrderRef()
                    + "&currCode=" + hidden.getCurrCode() + "&successUrl=" + hidden.getSuccessUrl() + "&failUrl=" + hidden.getFailUrl()
                    + "&cancelUrl=" + hidden.getCancelUrl() + "&payType=" + hidden.getPayType() + "&lang=" + hidden.getLang()
                    + "&TxType=" + hidden.getTxType() + "&Term=" + hidden.getTerm() + "&promotionType=" + hidden.getPromotionType()
                    + "&supplierId=" + hidden.getSupplierId() + "&productId=" + hidden.getProductId() + "&serialNo=" + hidden.getSerialNo()
                    + "&model=" + hidden.getModel() + "&itemTotal=" + hidden.getItemTotal() + "&remark=" + hidden.getRemark();
        } catch (Exception e) {
            postData = "";
        }
        postToGateway(ktc.getActionUrl(), ktc.getAppResponseUrl(), postData);
    }
}

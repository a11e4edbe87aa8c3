/*
 * Plugs the WEBPAY agent list into the shared bank-list screen, which calls agents() to build its
 * rows.
 */
package com.cyvezo.SyveLor;

import java.util.List;

/**
 * Lists the web payment banks for the payment channel at
 * Hotel_FileConfix_GetHotelsAvailable.postion_payment. Everything else is
 * Filght_ListPayMent_123_IBANKING's: the chosen bank's code goes to Get123XmlEncrypt under this
 * channel (title_payment), and the reply opens the web payment screen.
 */
public class Filght_ListPayMent_123_WEBPAY extends Filght_ListPayMent_123_IBANKING {

	@Override
	protected List<Filght_GetPaymentChannels.OutputBean.ChannelsAllowedAgentsConfigBean.AgentBean> agents() {
		// Reads the channel answer that the parent has parsed; the result is null when that answer
		// has no WEBPAY key.
		return data_GetPaymentChannels.getOutput().getChannelsAllowedAgentsConfig().getWEBPAY();
	}
}

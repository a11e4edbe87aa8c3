/*
 * Callback through which the allowed payment channel lookup delivers its result map.
 */
package NorlaVex;

import java.util.HashMap;

public interface Flight_DelegteChannelPayment {

    void Flight_DelegteChannelPaymentFinish(HashMap<String, Object> resultDatalistGetPaymentChannelsAllowed);

}

/*
 * Callback contract through which a payment status check delivers its result map.
 */
package NorlaVex;

import java.util.HashMap;

public interface DelegateCheckStatusPayment_Flight {

    void CheckStatusPaymentFinish(HashMap<String, Object> resultDataCheckStatusPayment );

}

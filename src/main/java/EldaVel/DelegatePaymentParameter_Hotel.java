/*
 * One callback for every outcome; an expired booking session is told apart from other failures by
 * Code.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callback of APIGetPaymentParameter_Hotel.GetPaymentParameters. The map holds "Status", "Data"
 * (the output object), "Error" and "Code" ("1" when the booking session has expired).
 */
public interface DelegatePaymentParameter_Hotel {

    void GetParametersPaymentFinish(HashMap<String, Object> resultData);

}

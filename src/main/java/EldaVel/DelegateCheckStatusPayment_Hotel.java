/*
 * One callback for every outcome of the payment check; the implementer reads Status to tell
 * success from failure and Code to spot a connection failure.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Receives the map that APICheckStatusPayment_Hotel builds when a hotel booking's payment status
 * check completes: Status, Data (the response's output object, or null) and Error, plus Code on a
 * failed connection.
 */
public interface DelegateCheckStatusPayment_Hotel {

    void CheckStatusPaymentFinish(HashMap<String, Object> resultDataCheckStatusPayment);

}

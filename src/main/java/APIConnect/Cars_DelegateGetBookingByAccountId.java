/*
 * Declares callbacks that receive booking lookup results as string-keyed maps.
 */
package APIConnect;

import java.util.HashMap;

public interface Cars_DelegateGetBookingByAccountId {
    void GetBookingByAccountIdFinish(HashMap<String, Object> result);
    void GetDetailBookingByPincodeFinish(HashMap<String, Object> result);
}

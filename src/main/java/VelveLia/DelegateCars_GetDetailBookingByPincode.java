/*
 * Callback that receives the result map of a booking-detail lookup by pincode.
 */
package VelveLia;

import java.util.HashMap;

public interface DelegateCars_GetDetailBookingByPincode {
    public void GetDetailBookingByPincodeFinish(HashMap<String, Object> hashmapValue);
}

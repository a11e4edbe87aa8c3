/*
 * Callback that receives the result map when a car booking request finishes.
 */
package VelveLia;

import java.util.HashMap;

public interface DelegateCarsMakeBooking {
    public void DelegateCarsMakeBookingFinish(HashMap<String, Object> hashmapValue);
}

/*
 * Callback that receives the result map when a car booking cancellation finishes.
 */
package VelveLia;

import java.util.HashMap;

public interface DelegateCarsCancelbooking {
    public void CarsCancelbookingFinish(HashMap<String, Object> hashmapValue);
}

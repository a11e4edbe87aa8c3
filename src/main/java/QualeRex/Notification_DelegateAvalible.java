/*
 * Declares two callbacks that each receive a finished result as a key-value map.
 */
package QualeRex;

import java.util.HashMap;

public interface Notification_DelegateAvalible {

    void dataSearchCarsAvalibleFinish(HashMap<String, Object> info);
    void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> info);
}

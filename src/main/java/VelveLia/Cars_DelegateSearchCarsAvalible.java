/*
 * Callback for car search results; Cars_APISearchAvalible hands its status, Data and Error map to
 * dataSearchCarsAvalibleFinish.
 */
package VelveLia;

import java.util.HashMap;

public interface Cars_DelegateSearchCarsAvalible {
    public void dataSearchCarsAvalibleFinish(HashMap<String, Object> hashmapValue);
    public void dataSearchCarsAvalibleByLatLngFinish(HashMap<String, Object> hashmapValue);
}

/*
 * Callbacks that receive the result maps of the destination lookup and of the plan query.
 */
package PrineVik;

import java.util.HashMap;

public interface DelegateBooking_Insurance {
    void insuraceGetByDestinationName(HashMap<String, Object> response);
    void insuraceGetPlanDelegate(HashMap<String, Object> response);
}

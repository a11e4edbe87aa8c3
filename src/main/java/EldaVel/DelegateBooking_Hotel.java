/*
 * One callback for every allocation outcome, so success, failure and an expired session are all
 * told apart inside the map.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callback of APIBooking_Hotel.AllocateRoom. The map holds "Status", "Data" (the output object),
 * "Error" and "Code" ("1" when the booking session has expired).
 */
public interface DelegateBooking_Hotel {

    void AllocateFinish(HashMap<String, Object> resultData);

}

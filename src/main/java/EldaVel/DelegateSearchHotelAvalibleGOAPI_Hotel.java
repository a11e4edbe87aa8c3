/*
 * Four callbacks, one per request kind; the implementer has to read the status key in the spelling
 * each method's map uses, because the maps differ.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callbacks of APISearchHotelAvalible_HotelGOAPi, one per request kind. The allocate and
 * pay-at-hotel maps use "Status" and "Data"; the other two use "status" and "Data".
 */
public interface DelegateSearchHotelAvalibleGOAPI_Hotel {

    void hotelSearchFromLatLongFinish(HashMap<String, Object> result);

    void hotelRoomsAvailableFinish(HashMap<String, Object> result);

    void hotelAllocateFinish(HashMap<String, Object> result);

    void hotelbookingPayAtHotelFinish(HashMap<String, Object> result);

}

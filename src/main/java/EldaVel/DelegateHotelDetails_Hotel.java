/*
 * Four callbacks, one per request kind, so the implementer knows which answer arrived from the
 * method that is called rather than from the map's contents.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callbacks of APIHotelDetails_Hotel, one per request. Each map holds "status", "Data" and
 * "Error"; hotelAvailableRoomIdsFinish also gets "wholesaleId" when rooms were found.
 */
public interface DelegateHotelDetails_Hotel {

    void roomtypeHotelFinish(HashMap<String, Object> objResult);

    void GetHotelWholesaleHotelIdsFinish(HashMap<String, Object> result);

    void hotelAvailableRoomIdsFinish(HashMap<String, Object> result);

    void GetRoomsAvailableInfoByRoomIdsFinish(HashMap<String, Object> result);

}

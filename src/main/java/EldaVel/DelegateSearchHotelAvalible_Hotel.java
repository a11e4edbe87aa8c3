/*
 * Implemented by the screen that starts searches with APISearchHotelAvalible_Hotel; that class
 * keeps one static delegate, so only the most recently registered implementer receives answers.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callbacks of APISearchHotelAvalible_Hotel. Each map holds "status", "Data" and "Error";
 * dataSearchHotelAvalibleFinish also gets "Type", the table_slug of the searched place.
 */
public interface DelegateSearchHotelAvalible_Hotel {

    void dataSearchHotelAvalibleFinish(HashMap<String, Object> resultData);

    void dataSearchHotelAvalibleByLatLngFinish(HashMap<String, Object> resultData);

    void dataSearchHotelAvalibleFinishLocation(HashMap<String, Object> resultData);

}

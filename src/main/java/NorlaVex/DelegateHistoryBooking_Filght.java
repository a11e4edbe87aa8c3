/*
 * Callbacks that deliver booking history results as maps: either a booking list or one booking's
 * details.
 */
package NorlaVex;

import java.util.HashMap;

public interface DelegateHistoryBooking_Filght {

    void ResultListHistoryBooking(HashMap<String, Object> resultDataListBooking);

    void ResultHistoryBookingDetails(HashMap<String, Object> resultDataBookingDetails);

}

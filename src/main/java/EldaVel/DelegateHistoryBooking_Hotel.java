/*
 * Two callbacks, one for the list of past bookings and one for a single booking's details, each
 * with its own result map.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callbacks for hotel booking history requests. ResultHistoryBookingDetails receives Status, Data
 * (the booking_detail array, or null), Error and productcode.
 */
public interface DelegateHistoryBooking_Hotel {

    void ResultListHistoryBooking(HashMap<String, Object> resultDataListBooking);

    void ResultHistoryBookingDetails(HashMap<String, Object> resultDataBookingDetails);

}

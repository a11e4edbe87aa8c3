/*
 * Six result callbacks, one per deal search kind (hotel, flight, car, mix, tour, ticket), each
 * given its result as a String-keyed HashMap.
 */
package APIConnect;

import java.util.HashMap;

public interface DelegateDealsAvailable {
    public void hotelSearchDealFinish(HashMap<String, Object> result);

    public void flightSearchDealFinish(HashMap<String, Object> result);

    public void carSearchDealFinish(HashMap<String, Object> result);

    public void mixSearchDealFinish(HashMap<String, Object> result);

    public void tourSearchDealFinish(HashMap<String, Object> result);

    public void ticketSearchDealFinish(HashMap<String, Object>result);

}

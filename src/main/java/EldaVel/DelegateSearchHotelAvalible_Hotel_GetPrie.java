/*
 * Four callbacks, one per request kind: wholesaler ids, available hotels per wholesaler, cached
 * availability and the cache update, all using the same status, Data and Error keys.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Callbacks of APISearchHotelAvalible_Hotel_GetPrie, one per request kind. Each map holds
 * "status", "Data" and "Error".
 */
public interface DelegateSearchHotelAvalible_Hotel_GetPrie {

    void GetWholesalerIdsListFinish(HashMap<String, Object> resultparams);

    void GetHotelsAvailableByDestinationWithWholesalerIdFinish(HashMap<String, Object> resultparams);

    void GetHotelsAvailableFromCacheByDestinationFinish(HashMap<String, Object> resultparams);

    void UpdateSearchHotelsCacheFinish(HashMap<String, Object> resultparams);

}

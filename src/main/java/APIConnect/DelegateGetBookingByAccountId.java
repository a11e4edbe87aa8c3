/*
 * Callback pair through which GetBookingByAccountId returns its booking-list map and its pincode
 * booking-detail map.
 */
package APIConnect;

import java.util.HashMap;

public  interface  DelegateGetBookingByAccountId {
    public void GetBookingByAccountIdFinish(HashMap<String, Object> resultGetBookingByAccountId);
    public void GetDetailBookingByPincodeFinish(HashMap<String, Object> resultGetDetailBookingByPincode);
}

/*
 * Five callbacks, each receiving a HashMap of results, for the allocation, extras list, rental
 * booking, terms and conditions, and payment-method list steps.
 */
package VelveLia;

import java.util.HashMap;

public interface DelegateCarsDetails_Cars {
    public void AllocateFinish(HashMap<String, Object> hashmapValue);
    public void GetExtrasList(HashMap<String, Object> hashmapValue);
    public void BookingRentalCarsFinish(HashMap<String, Object> hashmapValue);
    public void TermsandConditionsFinish(HashMap<String, Object> hashmapValue);
    public void PaymentMethodListFinish(HashMap<String, Object> hashmapValue);

}

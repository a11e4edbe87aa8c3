/*
 * Callbacks for Thai address lookups, one per level (province, amphur, district and zipcode), each
 * receiving a result map.
 */
package PrineVik;

import java.util.HashMap;

public interface DelegateAddress_Insurance {
    void insuraceGetThailandProvince(HashMap<String, Object> response);
    void insuraceGetThailandAmphur(HashMap<String, Object> response);
    void insuraceGetThailandDistrict(HashMap<String, Object> response);
    void insuraceGetThailandZipcode(HashMap<String, Object> response);
}

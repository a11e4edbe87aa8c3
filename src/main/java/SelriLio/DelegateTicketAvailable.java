/*
 * Declares one callback that receives a finished result as a key-value map.
 */
package SelriLio;

import java.util.HashMap;

public interface DelegateTicketAvailable {

    void dataTicketAttractionFinish(HashMap<String, Object> info);
}

/*
 * Callback that receives the result map once setting the contact details finishes.
 */
package VelveLia;

import java.util.HashMap;

public interface DelegateCarsSetContact {
    public void SetContactFinish(HashMap<String, Object> hashmapValue);
}

/*
 * Callback that receives the status map produced by an insurance allocation request.
 */
package PrineVik;

import java.util.HashMap;

public interface DelegateAPIAllocate_Insurance {
    void insuraceAllocate(HashMap<String, Object> response);
}

/*
 * One callback for every profile update outcome, told apart by Status.
 */
package EldaVel;

import java.util.HashMap;

/**
 * Reply of APIEditProfiles_Hotel: "Status" (Boolean), "Data" and "Error" (String).
 */
public interface DelegateEditProfiles_Hotel {

    void UpdateProfilesFinish(HashMap<String, Object> result);
}

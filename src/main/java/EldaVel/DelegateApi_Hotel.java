package EldaVel;

import java.util.HashMap;

/**
 * Replies of the account API (API_Hotel) to the login, register and e-mail login screens. Each
 * map holds "Status" (Boolean), "Data" and "Error" (String); checkFacebookAccount adds "Code".
 */
public interface DelegateApi_Hotel {

    /** Login and Facebook/Google sync: "Data" is the profile JSONObject. */
    void loginfinish(HashMap<String, Object> result);

    /** Forgot password: "Data" is the server's message, shown whether it worked or not. */
    void forgotpasswordFinish(HashMap<String, Object> result);

    /** "Code" is LOGIN (the e-mail has an account; "Data" is its e-mail) or REGISTER. */
    void checkFacebookAccount(HashMap<String, Object> result);

    /** "Data" is the server's message, or LOGINFROMEREGISTER after a Facebook registration. */
    void RegisterFinish(HashMap<String, Object> result);
}

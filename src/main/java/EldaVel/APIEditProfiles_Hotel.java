/*
 * Sends a profile update for an account and reports success or failure to the registered
 * DelegateEditProfiles_Hotel through UpdateProfilesFinish. EditProfiles copies six string fields
 * from the caller's map and adds the account id, the email and a token derived from both. It wraps
 * them with a function-based authentication block and posts the result as form parameters. The
 * reply counts as success only when its status field reads true. The static delegate is shared by
 * every instance.
 */
package EldaVel;

import android.content.Context;

import com.cyvezo.SyveLor.Hotel_Debug;
import com.cyvezo.SyveLor.Hotel_Util;
import com.cyvezo.SyveLor.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class APIEditProfiles_Hotel {
    private static DelegateEditProfiles_Hotel delegate;

    public APIEditProfiles_Hotel(DelegateEditProfiles_Hotel delegate) {
        this.delegate = delegate;
    }

    public void EditProfiles(final Context context, String accountId, String email, HashMap<String, Object> UpdateProfilesMap) {

        // The token input is the account id, the email and a fixed salt, concatenated in that
        // order and passed through Hotel_Util.md5. A null account id or email is concatenated as
        // the text null.
        String tokenhotel = accountId + email + "YOUR_TOKEN_SALT";
        tokenhotel = Hotel_Util.md5(tokenhotel);

        String functions = "UpdateProfile";
        String users = "YOUR_API_USERNAME";
        String passs = "YOUR_API_PASSWORD";


        final HashMap<String, Object> resultData = new HashMap<>();
        final HashMap<String, String> authen_hotel = new HashMap<>();
        final HashMap<String, String> profile_info = new HashMap<>();

        // This endpoint authenticates with Function, UserName and PassWord keys rather than the
        // Hash used by the other requests.
        authen_hotel.put("Function", functions);
        authen_hotel.put("UserName", users);
        authen_hotel.put("PassWord", passs);

        // Each value must be a String or null. A missing key gives null, and any other type throws
        // ClassCastException here.
        String countryId = (String) UpdateProfilesMap.get("CountryId");
        String titlename = (String) UpdateProfilesMap.get("TitleName");
        String firstname = (String) UpdateProfilesMap.get("FirstName");
        String lastname = (String) UpdateProfilesMap.get("LastName");
        String birthdate = (String) UpdateProfilesMap.get("BirthDate");
        String mobile = (String) UpdateProfilesMap.get("Mobile");


        profile_info.put("AccountId", accountId);
        profile_info.put("Email", email);
        profile_info.put("Token", tokenhotel);
        profile_info.put("CountryId", countryId);
        profile_info.put("TitleName", titlename);
        profile_info.put("FirstName", firstname);
        profile_info.put("LastName", lastname);
        profile_info.put("BirthDate", birthdate);
        profile_info.put("Mobile", mobile);

        final HashMap<String, Object> data_login = new HashMap<>();


        data_login.put("Authentication", authen_hotel);
        data_login.put("ProfileInfo", profile_info);


        Hotel_Debug.out(data_login);
        RequestParams params = new RequestParams();
        params.put("request", data_login);

        Hotel_Debug.out(params);
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(60000);
        // The nested maps are sent as bracketed form fields under request, with a 60-second
        // timeout.
        client.post(context,"https://affiliate-api.tripleasia.com/accountModule/UpdateProfile", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int arg0, Header[] headers, byte[] arg2) {

                String str = (new String(arg2, StandardCharsets.UTF_8));
                Hotel_Debug.out(str);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Boolean status = false;
                String message = "";

                try {
                    // getBoolean accepts a JSON boolean or the strings true and false. A missing
                    // key, any other value or an unparsed body leaves status false.
                    status = obj != null && obj.getBoolean("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status) {
                    status = true;
                } else {
                    status = false;
                    // Only the failure branch sets a message, so success reports an empty Error.
                    // Data is always null on both branches.
                    message = "Profile update failed";
                }
                resultData.put("Status", status);
                resultData.put("Data", null);
                resultData.put("Error", message);
                delegate.UpdateProfilesFinish(resultData);

            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] arg2, Throwable error) {
                // A transport failure is logged and reported with Status false and the connection
                // error message.
                Hotel_Debug.out(error);
                resultData.put("Status", false);
                resultData.put("Data", null);
                resultData.put("Error", context.getString(R.string.Connection_Error));
                delegate.UpdateProfilesFinish(resultData);
            }

        });

    }


}

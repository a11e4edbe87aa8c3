/*
 * Runs a change-password screen: two text fields collect the old and new password, and a submit
 * button sends them to a remote account service. Input filters limit each field to ASCII letters,
 * digits and a fixed set of symbols, while text watchers copy every edit into the OLDPASSWORD and
 * NEWPASSWORD fields, which are what submission reads. summitPassword checks those fields, shows a
 * loading overlay and calls changePasswordSummit, which hashes both passwords, posts the request
 * and handles the JSON reply on callback. A successful change stores the new hash in shared
 * preferences and reports the server's message in a dialog.
 */
package com.cyvezo.SyveLor;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.widget.FormEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class changePassword extends Activity implements
        DialogInterface.OnCancelListener {
    /**
     * Helper that loads the saved profile JSON in onCreate; the email and account id read from it
     * are sent with the request.
     */
    private Hotel_Preference prefs;
    private RelativeLayout loadingLayout;
    private JSONObject objProfiles;
    private Hotel_ModelProfiles profilesModel;
    Button changePassword_2 ;
    private TextView newPasswordLabel,oldPasswordLabel;
    private FormEditText oldPassword,newPassword;
    private ImageView showHireBtn,showHireBtn2;
    /**
     * True while the old-password field shows plain text; the first tap on its eye icon masks the
     * text and flips this to false.
     */
    private Boolean statusOldPW = true;
    private Boolean statusNewPw = true;
    private Hotel_Global globalvariable;
    /**
     * Salted hash of the new password, kept in a field so the asynchronous success callback can
     * store the same value that was sent.
     */
    private String hashPasswordNew = "";
    /**
     * Mirrors of the two fields' text, updated on every edit by the text watchers; summitPassword
     * reads these rather than the views.
     */
    private String NEWPASSWORD = "";
    private String OLDPASSWORD = "";
    /**
     * Reset to true at the start of each submit and cleared by a failed check.
     */
    private Boolean validate = true;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes "en" to LocaleHelper.onAttach and attaches the context it returns, so resources
        // are resolved through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_view);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getActionBar().setSplitBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#ffffff")));
        getActionBar().setTitle(
                Html.fromHtml("<font style='normal' color='#ffffff'>"
                        + getResources().getString(R.string.change_password)
                        + " </font>"));
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00BAE2")));
        globalvariable = Hotel_Global.getInstance();
        prefs = new Hotel_Preference();
        // The profile is read once here; if the stored data changes while the screen is open, the
        // model keeps the old values.
        objProfiles = prefs.loadDataJsonObject(getApplicationContext(), "PROFILES_DATA");
        profilesModel = new Hotel_ModelProfiles(objProfiles);

        Hotel_Debug.out("getEmail :: "+profilesModel.getEmail());

        newPasswordLabel = findViewById(R.id.newPasswordLabel);
        oldPasswordLabel = findViewById(R.id.oldPasswordLabel);


        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
        changePassword_2=(Button)findViewById(R.id.changePassword);
        oldPassword=(FormEditText)findViewById(R.id.oldPassword);
        newPassword=(FormEditText)findViewById(R.id.newPassword);
        showHireBtn = findViewById(R.id.showHireBtn1);
        showHireBtn2 = findViewById(R.id.showHireBtn2);

        oldPasswordLabel.setText("");
        oldPassword.setHint(getResources().getString(R.string.old_password));
        oldPassword.setHint(getResources().getString(R.string.old_password));
        oldPassword.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
        oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        // Accepts an inserted chunk only if every character is in the allowed set; otherwise the
        // whole chunk is dropped and a toast is shown, so pasting "abc é" inserts nothing at all.
        // Deletions arrive as an empty source and always pass.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals("")) {
                    return source;
                }

                if (source.toString().matches("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")) {
                    return source;
                } else {
                    if (source.length() > 0) {
                        String text = getString(R.string.alert_ontification);
                        Toast.makeText(changePassword.this, text, Toast.LENGTH_SHORT).show();
                    }

                    return "";
                }

            }
        };
        oldPassword.setFilters(new InputFilter[] { filter });



        // Keeps OLDPASSWORD in step with the field and shows the floating label only while the
        // field is non-empty; clearing the field restores the hint and blanks the label.
        oldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                OLDPASSWORD = s.toString();
                Hotel_Debug.out("old_password changed");

                if (s.toString().length() > 0) {
                    oldPasswordLabel.setText(getResources().getString(R.string.old_password));
                } else if (s.length() == 0) {
                    oldPassword.setHint(getResources().getString(R.string.old_password));
                    oldPasswordLabel.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // Toggles masking of the old password; the selection is moved to the end after each change
        // so the cursor stays after the last character.
        showHireBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusOldPW) {
                    oldPassword.setTransformationMethod(new PasswordTransformationMethod());
                    oldPassword.setSelection(oldPassword.length());
                    showHireBtn.setImageResource(R.mipmap.hide_password);
                    statusOldPW = false;
                } else {
                    oldPassword.setTransformationMethod(null);
                    oldPassword.setSelection(oldPassword.length());
                    showHireBtn.setImageResource(R.mipmap.show_password);
                    statusOldPW = true;
                }
            }
        });


        newPasswordLabel.setText("");
        newPassword.setHint(getResources().getString(R.string.new_password));
        newPassword.setHint(getResources().getString(R.string.new_password));
        newPassword.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        // Same character filter as the old-password field, applied to the new password.
        InputFilter filter2 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals("")) {
                    return source;
                }

                if (source.toString().matches("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")) {
                    return source;
                } else {
                    if (source.length() > 0) {
                        String text = getString(R.string.alert_ontification);
                        Toast.makeText(changePassword.this, text, Toast.LENGTH_SHORT).show();
                    }

                    return "";
                }

            }
        };
        newPassword.setFilters(new InputFilter[] { filter2 });


        // Keeps NEWPASSWORD in step with the field and toggles its floating label the same way as
        // the old-password watcher.
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                NEWPASSWORD = s.toString();
                Hotel_Debug.out("new_password changed");

                if (s.toString().length() > 0) {
                    newPasswordLabel.setText(getResources().getString(R.string.new_password));
                } else if (s.length() == 0) {
                    newPassword.setHint(getResources().getString(R.string.new_password));
                    newPasswordLabel.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        showHireBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusOldPW) {
                    oldPassword.setTransformationMethod(new PasswordTransformationMethod());
                    oldPassword.setSelection(oldPassword.length());
                    showHireBtn.setImageResource(R.mipmap.hide_password);
                    statusOldPW = false;
                } else {
                    oldPassword.setTransformationMethod(null);
                    oldPassword.setSelection(oldPassword.length());
                    showHireBtn.setImageResource(R.mipmap.show_password);
                    statusOldPW = true;
                }
            }
        });

        // Toggles masking of the new password using statusNewPw, independent of the old field's
        // state.
        showHireBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusNewPw) {
                    newPassword.setTransformationMethod(new PasswordTransformationMethod());
                    newPassword.setSelection(newPassword.length());
                    showHireBtn2.setImageResource(R.mipmap.hide_password);
                    statusNewPw = false;
                } else {
                    newPassword.setTransformationMethod(null);
                    newPassword.setSelection(newPassword.length());
                    showHireBtn2.setImageResource(R.mipmap.show_password);
                    statusNewPw = true;
                }
            }
        });





        changePassword_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                summitPassword();
            }
        });


    }

    /**
     * Checks run in order and stop at the first failure: an empty old password, then a new
     * password that fails checkPassword. Only when both pass is the keyboard hidden, the overlay
     * and spinner shown and the request sent; nothing disables the button, so each tap that passes
     * the checks sends another request.
     */
    public void summitPassword() {
        validate = true;

        if (OLDPASSWORD.equals("")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_is_invalid),
                    Toast.LENGTH_SHORT).show();
            validate = false;
        }else if(!checkPassword(NEWPASSWORD)){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.confirm_password_is_invalid),
                    Toast.LENGTH_SHORT).show();
            validate = false;
        }else if(validate) {

            hideKeyboard(this);
            loadingLayout.setVisibility(View.VISIBLE);
            SetLoading();
            changePasswordSummit(getApplicationContext(),profilesModel.getEmail(),OLDPASSWORD,NEWPASSWORD);
        }
    }

    /**
     * Returns true only if the text contains at least one digit, one lowercase letter, one
     * uppercase letter and one symbol from the spec class; each find() needs just one occurrence
     * anywhere. Example: "Abc1!" passes all four, while "abc1!" fails the uppercase check and
     * returns false. Length is not checked, so a four-character password can pass.
     */
    public boolean checkPassword(String newpassword){
        Boolean result = false;
        Boolean result1 = false;
        Boolean result2 = false;
        Boolean result3 = false;
        Boolean result4 = false;

        Pattern pattern;
        Matcher matcher;
        final String DIGIT_PATTERN = "([0-9]{1})";
        // ua matches lowercase letters and la matches uppercase letters.
        final String ua = "([a-z]{1})";
        final String la = "([A-Z]{1})";
        final String spec = "([`~!@#$%^&*()\\\\-_=+\\\\\\\\|\\\\[{\\\\]};:'\\\",<.>/?]{1})";

        pattern = Pattern.compile(DIGIT_PATTERN);
        matcher = pattern.matcher(newpassword);
        if (matcher.find()) {
            Hotel_Debug.out("resulttt :: Valid !!!");
            result1 = true;
        } else {
            Hotel_Debug.out("resulttt :: Invalid !!!");
        }


        pattern = Pattern.compile(ua);
        matcher = pattern.matcher(newpassword);
        if (matcher.find()) {
            Hotel_Debug.out("resulttt :: Valid2 !!!");
            result2 = true;
        } else {
            Hotel_Debug.out("resulttt :: Invalid2 !!!");
        }

        pattern = Pattern.compile(la);
        matcher = pattern.matcher(newpassword);
        if (matcher.find()) {
            Hotel_Debug.out("resulttt :: Valid3 !!!");
            result3 = true;
        } else {
            Hotel_Debug.out("resulttt :: Invalid3 !!!");
        }



        pattern = Pattern.compile(spec);
        matcher = pattern.matcher(newpassword);
        if (matcher.find()) {
            Hotel_Debug.out("resulttt :: Valid4 !!!");
            result4 = true;
        } else {
            Hotel_Debug.out("resulttt :: Invalid4 !!!");
        }

        // All four checks must pass; any false leaves result at its initial false.
        if(result1 && result2 && result3 && result4){
            result = true;
        }

        return result;
    }


    /**
     * Builds a nested request: an Authentication map with a credential hash, the account id, and
     * ProfileInfo holding the email plus the salted hashes of the old and new passwords. The whole
     * map is posted as the single "request" parameter, and the reply is handled asynchronously.
     */
    public void changePasswordSummit(final Context context,String email,String old,String confirm) {

        // SET AUTHENTICATION AND HASH PASSWORD
        String USER_KEY = md5("YOUR_API_PASSWORD");
        // The authentication hash is the MD5 of the username, the MD5 of the API password and the
        // app id concatenated in that order.
        String md5One = md5("YOUR_API_USERNAME" + USER_KEY + "YOUR_APP_ID");

        HashMap<String, String> authentication = new HashMap();
        authentication.put("Username", "YOUR_API_USERNAME");
        authentication.put("Password", "YOUR_API_PASSWORD");
        authentication.put("Hash", md5One);

        // SET REQUEST
        HashMap<String, Object> arrRequestChange = new HashMap();
        arrRequestChange.put("Authentication", authentication);
        arrRequestChange.put("AccountId", profilesModel.getIdAccount());
        Hotel_Debug.out("getIDACCOUNTT :: "+profilesModel.getIdAccount());
        // SET PROFILE
        String hashPasswordOld  = Hotel_Util.hashPassword(old+"PASSWORD_SALT_PLACEHOLDER");
        // Both passwords get the same suffix before hashing, so the server compares salted hashes
        // rather than the raw text.
        hashPasswordNew  = Hotel_Util.hashPassword(confirm+"PASSWORD_SALT_PLACEHOLDER");

        HashMap<String, String> ProfileInfo = new HashMap();
        ProfileInfo.put("Email", email);
        ProfileInfo.put("OldPassword", hashPasswordOld);
        ProfileInfo.put("NewPassword", hashPasswordNew);

        arrRequestChange.put("ProfileInfo", ProfileInfo);


        // SUMMIT TO SERVER
        RequestParams requestChangePassword = new RequestParams();
        requestChangePassword.put("request", arrRequestChange);
        // The first argument is the library's no-HTTP-response fix flag, switched off here; the
        // other two are the ports used for http and https.
        AsyncHttpClient clientChangePassword = new AsyncHttpClient(false, 80, 443);
        // Requests that take longer than 60 seconds fail through onFailure.
        clientChangePassword.setTimeout(60 * 1000);
        clientChangePassword.post(context, "https://affiliate-api.example/v2/Account/ChangePassword", requestChangePassword, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Boolean status = false;
                String errorMessage  = "";
                JSONObject respondChangePassword = null;
                String messageChangePassword = "";
                // The overlay is hidden first so it goes away even when the body cannot be parsed
                // and the method returns early without any message.
                loadingLayout.setVisibility(View.GONE);
                String userJson = new String(responseBody, StandardCharsets.UTF_8);
                Hotel_Debug.out("strrr :: " + userJson);
                try {
                    respondChangePassword = new JSONObject(userJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Each field is read in its own try block, so a missing key leaves only that value
                // at its default: an absent "Status" keeps status false and the error popup is
                // shown, possibly with an empty message.
                try {
                    errorMessage = respondChangePassword.getJSONObject("output").getJSONObject("error").getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    status = respondChangePassword.getJSONObject("output").getBoolean("Status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    messageChangePassword = respondChangePassword.getJSONObject("output").getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only a true "Status" counts as success; the stored hash is updated only on that
                // branch.
                if(!status){
                popup(null, errorMessage,0, getString(R.string.Done));
                }else{
                    // Saves the new password's salted hash under "Password" in the private
                    // "ProfileKeys" preferences; apply() writes it in the background.
                    SharedPreferences sharedPref = context.getSharedPreferences("ProfileKeys", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed=sharedPref.edit();
                    Ed.putString("Password", hashPasswordNew);
                    Ed.apply();

                    // The screen stays open after success; the dialog only reports the server's
                    // message.
                    popup(null, messageChangePassword,0, getString(R.string.Done));

                }


                Hotel_Debug.out("respondChangePassword :: "+respondChangePassword);
                Hotel_Debug.out("statusChangePassword :: "+status);
                Hotel_Debug.out("messageChangePassword :: "+messageChangePassword);
                Hotel_Debug.out("testChangePassword :: "+errorMessage);


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors and non-success HTTP codes end here; the overlay is hidden and
                // the error is logged, but the user sees no message.
                loadingLayout.setVisibility(View.GONE);
                Hotel_Debug.out("Fail Connect :: "+error);
            }
        });


    }

    /**
     * Picks the loading animation from the global language setting's "ID" entry; a null value
     * becomes a blank string so the comparisons cannot throw. Codes other than the five listed
     * load nothing, leaving the spinner image as it was. "zh" maps to the loading_cn resource.
     */
    private void SetLoading() {
        ImageView spinner = (ImageView) findViewById(R.id.spinnerImageView);
        GlideDrawableImageViewTarget imageSpin = new GlideDrawableImageViewTarget(spinner);

        String pref = (String) globalvariable.myLnag.get("ID");
        if (pref == null || pref.equals(null)) pref = " ";
        if (pref.equals("en"))
            Glide.with(getApplicationContext()).load(R.raw.loading_en).into(imageSpin);
        else if (pref.equals("ja"))
            Glide.with(getApplicationContext()).load(R.raw.loading_ja).into(imageSpin);
        else if (pref.equals("ru"))
            Glide.with(getApplicationContext()).load(R.raw.loading_ru).into(imageSpin);
        else if (pref.equals("th"))
            Glide.with(getApplicationContext()).load(R.raw.loading_th).into(imageSpin);
        else if (pref.equals("zh"))
            Glide.with(getApplicationContext()).load(R.raw.loading_cn).into(imageSpin);
    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so the result is always 32
     * characters long. Example: byte -1 gives 0xFF and "ff", and byte 10 gives "a", padded to
     * "0a". The string is encoded with the platform default charset, and the method returns an
     * empty string if MD5 is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF turns a negative byte into 0–255 before conversion to hex.
                String s = Integer.toHexString(aByte & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Shows a dialog with the given text that cannot be cancelled by back or outside taps, so it
     * closes only through its one button, whose handler does nothing besides that.
     */
    public void popup(String _title, String txt, final int state, String _besMSG) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage(txt);
        alert.setPositiveButton(_besMSG,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        alert.show();
    }



    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        hideKeyboard(this);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // app icon in action bar clicked; close this screen.
            case android.R.id.home:
                hideKeyboard(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Any exception from the input method manager is swallowed, so this never throws; when nothing
     * is focused the new View has no window token to pass on.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window
        // token from it.
        View view = activity.getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab
        // a window token from it
        if (view == null) {
            view = new View(activity);
        }
        try{
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch(Exception e){}
    }
}

/*
 * Lets a user sign in with an email and password, or ask for a password reset, and reacts to the
 * server's answers. onCreate wires the form: input filters limit both fields to a fixed ASCII
 * character set, text watchers copy the text into EMAIL and PASSWORD and switch the floating
 * labels, and the buttons start requests on API_Hotel with this activity as the delegate. Login
 * and reset requests first show a progress HUD, and the delegate callbacks dismiss it and then
 * either store the profile and open the home screen or show an alert. A local "DISSMISS" broadcast
 * can also close the HUD from elsewhere.
 */
package com.cyvezo.SyveLor;

import EldaVel.API_Hotel;
import EldaVel.DelegateApi_Hotel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.widget.FormEditText;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginViewActivityEmail extends FragmentActivity implements DelegateApi_Hotel, DialogInterface.OnCancelListener {


    private int RC_SIGN_IN = 100;
    private TextView EmailLabel, passwordLabel;
    /**
     * Set by hudLoad before each login or reset request and dismissed by the matching callback or
     * by the DissMiss receiver; it stays null until the first request, so dismiss calls outside
     * the receiver's try block assume a request was started.
     */
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariable;
    private Hotel_Preference prefs;
    /**
     * Passed to popup as its tag; popup only copies it into a local when the button is tapped, so
     * it does not change what the dialog does.
     */
    private int TAG_NORMAL_DISSMISS = 0x00;
    private Button loginbtn, forgotpw;
    private ImageView showHireBtn2;
    private SignInButton signInButton;
    private Boolean LoadingTmp = false;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Read by checkFacebookAccount for the "FBID" and "Token" values and passed whole to the
     * register screen; nothing in this activity adds entries, so it starts and stays empty here.
     */
    private HashMap<String, Object> profileslogin = new HashMap<>();
    private GoogleSignInOptions gso;
    private FormEditText EmailEditText;
    private FormEditText passwordEditText;
    private EditText emailtext, passwordttext;



    /**
     * Copies of the current field text kept by the text watchers; the login button reads these
     * instead of querying the views.
     */
    private String EMAIL = "";
    private String PASSWORD = "";

    /**
     * True while the password is shown in plain text, which is the starting state because the
     * field uses TYPE_CLASS_TEXT with no transformation; the eye button flips it on each tap.
     */
    private Boolean statusPW=true;


    @Override
    protected void attachBaseContext(Context newBase) {
        String language = "en";
        super.attachBaseContext(LocaleHelper.onAttach(newBase,language));
    }


    /**
     * Shows the HUD with this activity as its cancel listener; onCancel is empty, so cancelling
     * the HUD only closes it and does not stop the request already sent.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(LoginViewActivityEmail.this, getString(R.string.Please_Wait),true,false,this);
    }


    @Override
    public void onResume() {
        super.onResume();
        Profile profile = Profile.getCurrentProfile();
        displayMessage(profile);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.hotel_login_view1);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The title is wrapped in a font tag so Html.fromHtml renders it in white over the colored
        // bar set on the next line.
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+getString(R.string.Login)+" </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));


        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();


        // Clears any Facebook session and access token each time the screen is created, so a login
        // here never starts with a Facebook session left over.
        CallFacebookLogout();

        forgotpw = (Button) findViewById(R.id.forgotpw);
        loginbtn = (Button) findViewById(R.id.loginbtn);
        emailtext = (EditText) findViewById(R.id.emailtext);
        passwordttext = (EditText) findViewById(R.id.passwordttext);

        forgotpw.setText( getString(R.string.Forgot_Password));
        loginbtn.setText( getResources().getString(R.string.Login));
        emailtext.setHint( "name@example.com");
        passwordttext.setHint( getResources().getString(R.string.specify_password));


        // Registered here and unregistered in onDestroy; the pair must stay together or the
        // receiver would outlive the activity and touch a finished HUD.
        LocalBroadcastManager.getInstance(this).registerReceiver(DissMiss, new IntentFilter("DISSMISS"));


        EmailLabel = (TextView) findViewById(R.id.EmailLabel);
        passwordLabel = (TextView) findViewById(R.id.passwordLabel);

        EmailEditText = (FormEditText) findViewById(R.id.EmailEditText);
        passwordEditText = (FormEditText) findViewById(R.id.passwordEditText);
        showHireBtn2 = (ImageView) findViewById(R.id.showHireBtn2);




        EmailLabel.setText("");
        EmailEditText.setHint(getResources().getString(R.string.Email));
        EmailEditText.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
        EmailEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Accepts an insertion only if every character matches the pattern; otherwise the whole
        // inserted chunk is dropped and a toast is shown. Example: typing "é" or a space fails the
        // match, shows the alert and inserts nothing, and pasting "ab c" is rejected entirely
        // because the space is checked together with the letters.
        EmailEditText.setFilters(new InputFilter[] { new InputFilter() { @Override public CharSequence filter(
                CharSequence src, int start, int end,
                Spanned dst, int dstart, int dend) {
            // An empty source is a deletion; returning it unchanged lets backspace work, and an
            // empty string also matches the pattern because of the trailing star.
            if (src.equals("")) { // for backspace
                return src;
            }
            if (src.toString().matches("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")) {
                return src;
            }
            if(src.length() >0){
                String alertMessage = getString(R.string.alert_ontification);
                Toast.makeText(LoginViewActivityEmail.this, alertMessage, Toast.LENGTH_SHORT).show();
            }
            return "";
        }
        } });

        EmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every change, including the setText("") calls in loginfinish, so EMAIL
                // is reset to empty whenever the field is cleared.
                EMAIL = s.toString();
                Hotel_Debug.out("old_password ::" + s);

                // A non-empty field shows the label above it; an empty one clears the label and
                // restores the hint, so only one of the two is visible at a time.
                if(s.toString().length() > 0) {
                    EmailLabel.setText(getResources().getString(R.string.Email));
                }else if(s.length() == 0){
                    EmailEditText.setHint(getResources().getString(R.string.Email));
                    EmailLabel.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordLabel.setText("");
        passwordEditText.setHint(getResources().getString(R.string.specify_password));
        passwordEditText.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT  );
        // Same character filter as the email field, so a password can only hold characters the
        // pattern allows.
        passwordEditText.setFilters(new InputFilter[] { new InputFilter() { @Override public CharSequence filter(
                CharSequence src, int start, int end,
                Spanned dst, int dstart, int dend) {
            if (src.equals("")) { // for backspace
                return src;
            }
            if (src.toString().matches("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")) {
                return src;
            }
            if(src.length() >0){
                String alertMessage = getString(R.string.alert_ontification);
                Toast.makeText(LoginViewActivityEmail.this, alertMessage, Toast.LENGTH_SHORT).show();
            }
            return "";
        }
        } });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // PASSWORD is the value later hashed and sent by the login button, so it must
                // track the field exactly, including when loginfinish clears it after a failure.
                PASSWORD = s.toString();
                if(s.toString().length() > 0) {
                    passwordLabel.setText(getResources().getString(R.string.Password));
                }else if(s.length() == 0){
                    passwordEditText.setHint(getResources().getString(R.string.specify_password));
                    passwordLabel.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        showHireBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statusPW){
                    // Masks the text; moving the selection to the end keeps the cursor after the
                    // last character once the display changes.
                    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordEditText.setSelection(passwordEditText.length());
                    showHireBtn2.setImageResource(R.mipmap.hide_password);
                    statusPW=false;
                }else {
                    // A null transformation shows the password in plain text again.
                    passwordEditText.setTransformationMethod(null);
                    passwordEditText.setSelection(passwordEditText.length());
                    showHireBtn2.setImageResource(R.mipmap.show_password);
                    statusPW=true;
                }


            }
        });

        forgotpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final EditText input = new EditText(LoginViewActivityEmail.this);
                input.setHint(R.string.Email);
                input.setLines(1);
                new AlertDialog.Builder(LoginViewActivityEmail.this)
                    .setMessage( getString(R.string.Please_enter_Email)).setView(input).setPositiveButton( getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The dialog's own EditText is read only when OK is tapped; an empty entry
                        // shows a prompt instead of sending a request, and any non-empty text is
                        // sent as is.
                        String streetToCheck = input.getText().toString();
                        Hotel_Debug.out(streetToCheck);

                        if (streetToCheck.length() == 0) {
                            popup("", getString(R.string.Please_enter_Email), TAG_NORMAL_DISSMISS,  getString(R.string.Done));

                        } else {
                            hudLoad();
                            // The answer arrives in forgotpasswordFinish, which dismisses the HUD
                            // shown just above.
                            new API_Hotel(LoginViewActivityEmail.this).ForgotPasswordRecovry(LoginViewActivityEmail.this, streetToCheck);

                        }
                    }
                }).setNegativeButton( getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                }).show();

            }
        });

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so the alert or HUD that follows is not covered.
                hideKeyboard();
                String email = EMAIL;
                String password = PASSWORD;

                // Email is checked before password, so with both empty only the email prompt
                // appears.
                if (email.length() == 0) {
                    popup("", getString(R.string.Please_enter_Email),
                            TAG_NORMAL_DISSMISS , getString(R.string.Done));
                } else if (password.length() == 0) {
                    popup("", getString(R.string.Please_enter_Password),
                            TAG_NORMAL_DISSMISS , getString(R.string.Done));
                } else {
                    hudLoad();
                    // A fixed suffix is appended before hashing, so the server receives only the
                    // hash and every client must add the same suffix for a password to match.
                    String PW = Hotel_Util.hashPassword(password+"PASSWORD_SALT_PLACEHOLDER");
                    // The result comes back through loginfinish on this activity, which is both
                    // the context and the delegate.
                    new API_Hotel(LoginViewActivityEmail.this).Login(LoginViewActivityEmail.this,email, PW);
                }

            }
        });
    }


    /**
     * Builds the Google sign-in intent from mGoogleApiClient and starts it with RC_SIGN_IN as the
     * request code, so a result handler would match on that code.
     */
    private void signIn() {

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    private void CallFacebookLogout(){
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(DissMiss);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Shows a single-button alert that cannot be dismissed by back or an outside tap, so the user
     * must press the action button, which closes it.
     */
    public void popup(String title, String message,
                      final int tag, String action) {

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginViewActivityEmail.this);
        builder.setCancelable(false);
        builder.setTitle( title);
        builder.setMessage( message);
        builder.setPositiveButton(action,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        int dismiss = tag;
                    }
                });
        builder.show();
    }

    /**
     * Dismisses the HUD when any part of the app sends the local "DISSMISS" broadcast; the catch
     * swallows the error raised when no HUD has been shown yet or it is already gone.
     */
    private BroadcastReceiver DissMiss = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            try {
                mProgressHUD.dismiss();
            } catch (Exception e) {
            }

        }
    };





    /**
     * Notifies listeners of "UpdateLogin" before opening the home screen in a new task; this
     * activity is not finished here, so it stays on the back stack below the new screen.
     */
    public void updateLogin() {
        Intent broadcast = new Intent("UpdateLogin");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);

        Intent intent = new Intent(this, MainActivityManuHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }















    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back key presses are consumed here and finish the activity; onBackPressed routes to the same
     * exit, so both paths end the same way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {//Back key pressed
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * The single exit path used by the up button, the back key and onBackPressed, so any cleanup
     * on leaving should go here.
     */
    private void exit() {
        finish();
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }










    @Override
    public void loginfinish(HashMap<String, Object> data) {
        LoadingTmp=false;
        // On success the JSON under "Data" is saved as the stored profile, the login flag is set
        // both in memory and in preferences, "updateLnag" is broadcast, the fields are cleared and
        // the home screen opens.
        if((boolean)data.get("Status")) {
            Hotel_Debug.out("resultDataloginfinish:: " + data);
            JSONObject objproduct = (JSONObject) data.get("Data");

            prefs.saveDataObject(this, objproduct, "PROFILES_DATA");
            globalvariable.StatusLogin = true;
            prefs.saveDataBoolean(this, true, "StatusLogin");
            globalvariable.StatusLogin = true;

            Intent updateLang = new Intent("updateLnag");
            LocalBroadcastManager.getInstance(this).sendBroadcast(updateLang);

            mProgressHUD.dismiss();

            passwordEditText.setText("");
            EmailEditText.setText("");

            updateLogin();
        }
        else{
            // On failure any Facebook session is cleared again, the server's "Error" text is
            // shown, and only the password is cleared so the email stays for a retry.
            CallFacebookLogout();
            mProgressHUD.dismiss();

            popup(null, (String) data.get("Error"), TAG_NORMAL_DISSMISS, getString(R.string.Done));

            passwordEditText.setText("");
        }
    }

    @Override
    public void forgotpasswordFinish(HashMap<String, Object> data) {
        // Shows the server's "Data" text whether the reset succeeded or not; this callback has no
        // Status check.
        mProgressHUD.dismiss();
        popup(null, (String) data.get("Data"),
                TAG_NORMAL_DISSMISS, getString(R.string.Done));
    }

    @Override
    public void checkFacebookAccount(HashMap<String, Object> results) {
        // "Code" decides the path: "LOGIN" links the Facebook id and token to the returned uid and
        // leaves the HUD up while that sync runs, and "REGISTER" opens the register screen with
        // the profile map and dismisses the HUD. Any other code leaves the HUD showing.
        if((boolean)results.get("Status")) {
            Hotel_Debug.out("LoginViewActivityEmailHERE :: " + results);
            String code = (String) results.get("Code");
            if (code.equals("LOGIN")) {
                String uid = (String) results.get("Data");
                String tmpFacebookID = (String) profileslogin.get("FBID");
                String token = (String) profileslogin.get("Token");
                new API_Hotel(LoginViewActivityEmail.this).SyncFacebookAccount(LoginViewActivityEmail.this, uid, tmpFacebookID, token);
            } else if (code.equals("REGISTER")) {
                Intent intent = new Intent(LoginViewActivityEmail.this, Hotel_RegisterView.class);
                intent.putExtra("FACEBOOK_CONNECT", true);
                intent.putExtra("Profiles", profileslogin);
                startActivity(intent);

                mProgressHUD.dismiss();
            }
        }
        else{
            mProgressHUD.dismiss();
            popup(null, (String) results.get("Error"), TAG_NORMAL_DISSMISS, getString(R.string.Done));
        }

    }

    @Override
    public void RegisterFinish(HashMap<String, Object> data) {
        // Only logs the result; registration is not completed from this screen.
        Hotel_Debug.out("afterRegisterFinishEMAIL:: " + data);
    }



    @Override
    public void onCancel(DialogInterface dialog) {

    }


    private void displayMessage(Profile profile){

    }






















}

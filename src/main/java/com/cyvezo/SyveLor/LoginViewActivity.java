/*
 * Login screen fragment that offers Facebook and Google sign-in, plus buttons that open e-mail
 * login or registration. Either provider's success path fills the shared profileslogin map, shows
 * the progress HUD and asks API_Hotel whether the e-mail is known. The answer comes back through
 * the DelegateApi_Hotel callbacks, where checkFacebookAccount either syncs the account or opens
 * registration prefilled with the map. A successful loginfinish saves the profile, marks the user
 * as logged in and opens MainActivityManuHome. Google results arrive in onActivityResult under
 * RC_SIGN_IN, and every other request code goes to the Facebook CallbackManager.
 */
package com.cyvezo.SyveLor;

import EldaVel.API_Hotel;
import EldaVel.DelegateApi_Hotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Google connection-failure listener, the API delegate whose callbacks carry server
 * results, and the cancel listener handed to ProgressHUD.show in hudLoad.
 */
public class LoginViewActivity extends Fragment implements GoogleApiClient.OnConnectionFailedListener,DelegateApi_Hotel,DialogInterface.OnCancelListener {

    private Boolean LoadingTmp = false;

    private static Boolean CALL_FACEBOOK;

    private LoginButton loginfacebook;
    private Button regBtn, loginbtn;

    /**
     * Receives Facebook login results from onActivityResult. It is reassigned in onCreateView
     * before the button callback is registered, so the field holds the instance that callback is
     * attached to.
     */
    private CallbackManager callbackManager;
    private Hotel_Preference prefs;
    private JSONObject objProfiles;
    private Hotel_Global globalvariable;
    /**
     * Set by hudLoad. loginfinish, checkFacebookAccount, forgotpasswordFinish and getUserDetails
     * call dismiss on it directly, so those paths expect hudLoad to have run first.
     */
    private ProgressHUD mProgressHUD;

    private SignInButton signInButton;
    /**
     * Built in onCreateView with auto-management on the host activity. onPause stops that
     * management and disconnects it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Request code that lets onActivityResult tell Google sign-in results apart from Facebook's.
     */
    private int RC_SIGN_IN = 100;

    private int TAG_NORMAL_DISSMISS = 0;

    /**
     * Profile of the current social login, filled by handleSignInResult or getUserDetails under
     * the keys TitleName, Name, LastName, FBID, Email and Token. checkFacebookAccount reads it,
     * and a later login overwrites the same keys.
     */
    private HashMap<String, Object> profileslogin = new HashMap<>();

    private String idToken = "";
    private SharedPreferences prefProfile;
    private TextView text1_set1;
    private LinearLayout orLayout;

    public static LoginViewActivity newInstance() {
        return new LoginViewActivity();
    }

    /**
     * Passes this fragment as the cancel listener, so cancelling the HUD reaches onCancel below.
     */
    public void hudLoad() {
        mProgressHUD = ProgressHUD.show(getContext(), getString(R.string.Please_Wait), true, false, this);
    }

    /**
     * Looks up this package's signing certificates and logs a Base64 SHA digest for each one. A
     * missing package or algorithm is caught and ignored.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(
                    "com.cyvezo.SyveLor",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHashSyveLor :", Base64.encodeToString(md.digest(), Base64.DEFAULT));
                String keyhash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Profile.getCurrentProfile returns null when no Facebook user is signed in, and
        // displayMessage receives that value unchanged.
        Profile profile = Profile.getCurrentProfile();
        displayMessage(profile);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Hotel_Debug.out("onCreateViewonCreateView1:");
        printHashKey();
        // Applied before inflating, so the layout and the getString calls below use the selected
        // locale.
        LocaleHelper.setLocale(getContext(), Hotel_FileConfix_GetHotelsAvailable.SelectedLocale);


        callbackManager = CallbackManager.Factory.create();
        // Clears any Facebook session and access token on entry, so each creation of the view
        // starts signed out.
        CallFacebookLogout();

        new AlertDialog.Builder(getContext());


        View rootView = inflater.inflate(R.layout.hotel_login_view, container, false);

        Hotel_Debug.out("onCreateViewonCreateView2:");
        CALL_FACEBOOK = false;

        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();


        CallFacebookLogout();

        regBtn = (Button) rootView.findViewById(R.id.regbtn);
        loginbtn = (Button) rootView.findViewById(R.id.loginbtn);


        text1_set1 = (TextView) rootView.findViewById(R.id.text1_set1);
        orLayout = (LinearLayout) rootView.findViewById(R.id.or);

        // When StatusChangePage is set, the divider, register button and terms text are hidden.
        // The flag is cleared straight afterwards, so it affects one view creation only.
        if (Hotel_Global.StatusChangePage) {
            orLayout.setVisibility(View.GONE);
            regBtn.setVisibility(View.GONE);
            text1_set1.setVisibility(View.GONE);
        }
        Hotel_Global.StatusChangePage = false;


        loginfacebook = (LoginButton) rootView.findViewById(R.id.loginfacebook);
        // The email permission is needed because getUserDetails requests the email field and
        // treats a missing value as an unverified account.
        loginfacebook.setReadPermissions("email");
        // Attaching the fragment makes the login activity's result come back to this fragment's
        // onActivityResult.
        loginfacebook.setFragment(this);

        // This instance replaces the one created above and is the one the callback below is
        // registered with.
        callbackManager = CallbackManager.Factory.create();


        // Callback registration
        loginfacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Hotel_Debug.out("LOGINFACEBOOk");

                // The HUD goes up before the Graph request and is dismissed by a later callback or
                // by a DISSMISS broadcast.
                hudLoad();

                getUserDetails(loginResult);

            }

            @Override
            public void onCancel() {
                // The cancel and error paths run before hudLoad, so no HUD is showing and only a
                // toast is needed.
                Hotel_Debug.out("CancelFacebook");
                Toast.makeText(getContext(), "Login attempt cancelled.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException e) {
                Hotel_Debug.out("ErrorFacebook");
                Toast.makeText(getContext(), "Login attempt failed.", Toast.LENGTH_SHORT).show();
            }
        });

        // requestEmail is needed because handleSignInResult sends the account's e-mail to the
        // server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to the host activity's lifecycle and
        // reports failures to this fragment.
        mGoogleApiClient = new GoogleApiClient.Builder(FacebookSdk.getApplicationContext())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        signInButton = (SignInButton) rootView.findViewById(R.id.sign_in_button);

        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setScopes(gso.getScopeArray());
        // Both size calls run in order, so the standard size set last is the one that takes
        // effect.
        signInButton.setSize(SignInButton.SIZE_STANDARD);

        ((TextView) signInButton.getChildAt(0)).setText(getString(R.string.googleplus_signout));


        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                signIn();
            }
        });


        Button loginbtngoogle = (Button) rootView.findViewById(R.id.loginbtngoogle);
        // A second Google button that clears loginByEmail before starting the same sign-in flow.
        loginbtngoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalvariable.loginByEmail = false;
                signIn();
            }
        });

        Button loginbtnfacebook = (Button) rootView.findViewById(R.id.loginbtnfacebook);
        // The custom button forwards to the Facebook LoginButton through performClick, so the
        // email permission and registered callback set above apply to it.
        loginbtnfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hotel_Debug.out("facebookCLICK");
                globalvariable.loginByEmail = false;
                loginfacebook.performClick();
            }
        });

        customTextView();

        regBtn.setText(getString(R.string.Register));
        loginfacebook.setText(getString(R.string.Connect_With_Facebook));


        // Receives "DISSMISS" local broadcasts until onDestroy unregisters it, so it stays active
        // across pause and resume.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver((DissMiss),
                new IntentFilter("DISSMISS"));


        // Logs each signing certificate's SHA digest through Hotel_Debug, as printHashKey does.
        // Lookup failures are ignored.
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(
                    "com.cyvezo.SyveLor",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                Hotel_Debug.out("MD::" + md);
                md.update(signature.toByteArray());
                Hotel_Debug.out("KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }


        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerView = new Intent(getContext(), Hotel_RegisterView.class);
                startActivity(registerView);
            }
        });


        // Clears loginByEmail and then opens the separate e-mail login activity.
        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalvariable.loginByEmail = false;
                Intent loginemailActivity = new Intent(getContext(),
                        LoginViewActivityEmail.class);
                startActivity(loginemailActivity);
            }
        });


        // Consume the back key on this view
        rootView.setOnKeyListener(new View.OnKeyListener() {

            // Returning true swallows both the down and up events of the back key while the root
            // view has focus. Every other key is passed on.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    /**
     * Dismisses the HUD when another component broadcasts "DISSMISS". The catch also absorbs the
     * NullPointerException thrown when hudLoad never ran and mProgressHUD is still null.
     */
    private BroadcastReceiver DissMiss = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                mProgressHUD.dismiss();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Builds the text "register_pro1 register_pro2 register_pro5 register_pro3", with
     * register_pro2 opening Termslink1 and register_pro3 opening Termslink2 in a viewer. It runs
     * from onCreateView, onStart and onPause, and each run replaces the TextView's text.
     */
    private void customTextView() {

        SpannableStringBuilder Sb = new SpannableStringBuilder(getString(R.string.register_pro1) + " ");
        Sb.append(getString(R.string.register_pro2));
        ClickableSpan cp = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                String link = getString(R.string.Termslink1);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);

            }
        };
        // The span is measured back from the end. For example, if register_pro1 is "Agree" the
        // prefix is 6 characters, and if register_pro2 is "Terms" the length becomes 11, so the
        // link covers characters 6 to 11.
        Sb.setSpan(cp, Sb.length() - getString(R.string.register_pro2).length(), Sb.length(), 0);
        Sb.append(" " + getString(R.string.register_pro5) + " ");
        Sb.setSpan("#00BAE2", 1, Sb.length(), 0);
        Sb.append(getString(R.string.register_pro3));
        ClickableSpan Cp = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String link = getString(R.string.Termslink2);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        };
        // The same end-relative arithmetic as above, this time covering only the register_pro3
        // text that was just appended.
        Sb.setSpan(Cp, Sb.length() - getString(R.string.register_pro3).length(), Sb.length(), 0);
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        text1_set1.setMovementMethod(LinkMovementMethod.getInstance());
        text1_set1.setText(Sb, TextView.BufferType.SPANNABLE);

    }

    /**
     * Started through the fragment, so the result comes back to this fragment's onActivityResult
     * with RC_SIGN_IN.
     */
    private void signIn() {

        Hotel_Debug.out("LOGINBYGMAIL");
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Logs out of the Facebook LoginManager and clears the current access token.
     */
    private void CallFacebookLogout() {
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        customTextView();

        // Logs 'app deactivate' App Event.
        AppEventsLogger.deactivateApp(getContext());
        // Stopping auto-management frees the host activity's slot, so the new client built by a
        // later onCreateView can call enableAutoManage again.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(DissMiss);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        customTextView();
    }


    /**
     * Builds a dialog that cannot be cancelled by back or by tapping outside, so it closes only
     * through its single positive button.
     */
    public void popup(String title, String Smsg, final int tag, String Btn) {

        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(getContext());
        b.setCancelable(false);
        b.setTitle(title);
        b.setMessage(Smsg);
        b.setPositiveButton(Btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (tag == TAG_NORMAL_DISSMISS) {
                        }
                    }
                });
        b.show();
    }

    /**
     * Expects "Status" to be present as a Boolean, because a missing key fails when it is unboxed.
     * On success the "Data" JSONObject is saved as PROFILES_DATA and StatusLogin is set both
     * globally and in preferences before the broadcasts and navigation.
     */
    @Override
    public void loginfinish(HashMap<String, Object> resultData) {
        Hotel_Debug.out("resultData ::: " + resultData);

        LoadingTmp = false;
        boolean Status = (boolean) resultData.get("Status");

        if (Status) {

            Hotel_Debug.out("LoginViewActivity::here : " + resultData);


            Hotel_Debug.out(resultData);

            JSONObject DATAResult = (JSONObject) resultData.get("Data");

            prefs.saveDataObject(getContext(), DATAResult, "PROFILES_DATA");
            globalvariable.StatusLogin = true;
            prefs.saveDataBoolean(getContext(), true, "StatusLogin");

            globalvariable.StatusLogin = true;
            // Broadcasts "updateLnag" under that exact action name so that listeners refresh
            // before the main screen opens.
            Intent updateLanguage = new Intent("updateLnag");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(updateLanguage);

            updateLogin();
            mProgressHUD.dismiss();
        } else {
            // On failure the Facebook session is cleared so the next attempt starts fresh, and
            // then the server's "Error" text is shown.
            CallFacebookLogout();
            mProgressHUD.dismiss();
            popup(null, (String) resultData.get("Error"), TAG_NORMAL_DISSMISS, getString(R.string.Done));
        }
    }


    /**
     * Broadcasts "UpdateLogin" and then starts MainActivityManuHome as a new task.
     */
    public void updateLogin() {
        Intent updateLogin = new Intent("UpdateLogin");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(updateLogin);
        Intent intent = new Intent(getActivity(), MainActivityManuHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the host activity instead of only popping this fragment.
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void exit() {
        getActivity().finish();
    }

    @Override
    public void forgotpasswordFinish(HashMap<String, Object> result) {

        // Dismisses the HUD and then shows the server's "Data" text as the message.
        mProgressHUD.dismiss();

        popup(null, (String) result.get("Data"), TAG_NORMAL_DISSMISS, getString(R.string.Done));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Handles the server's answer to CheckEmailFromFaceBook, which both the Facebook and Google
     * paths call. A "LOGIN" code syncs using the e-mail the server returns together with the FBID
     * and Token from profileslogin, and the HUD is not dismissed on that path. A "REGISTER" code
     * opens registration with FACEBOOK_CONNECT and the whole map. Any other code does nothing.
     */
    @Override
    public void checkFacebookAccount(HashMap<String, Object> result) {
        boolean Status = (boolean) result.get("Status");
        if (Status) {
            Hotel_Debug.out("LoginViewActivityHERE");
            String typeLogin = (String) result.get("Code");

            Hotel_Debug.out("typeLogin ::" + typeLogin);
            // A null "Code" would throw here, because equals is called on the value read from the
            // result.
            if (typeLogin.equals("LOGIN")) {
                String email = (String) result.get("Data");
                String fbid = (String) profileslogin.get("FBID");
                String token = (String) profileslogin.get("Token");
                new API_Hotel(this).SyncFacebookAccount(getContext(), email, fbid, token);
            } else if (typeLogin.equals("REGISTER")) {
                Intent intent = new Intent(FacebookSdk.getApplicationContext(), Hotel_RegisterView.class);
                intent.putExtra("FACEBOOK_CONNECT", true);
                intent.putExtra("Profiles", profileslogin);
                startActivity(intent);
                mProgressHUD.dismiss();
            }
        } else {
            mProgressHUD.dismiss();
            popup(null, (String) result.get("Error"), TAG_NORMAL_DISSMISS, getString(R.string.Done));
        }
    }

    @Override
    public void RegisterFinish(HashMap<String, Object> result) {
        Hotel_Debug.out("afterRegisterFinishFACE:: " + result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Hotel_Debug.out("onActivityResult1234");
        Hotel_Debug.out("RC_SIGN_IN:" + RC_SIGN_IN + ":requestCode:" + requestCode);

        // Google results are handled here, and everything else goes to the Facebook callback
        // manager, which matches the codes it started.
        if (requestCode == RC_SIGN_IN) {

            Hotel_Debug.out("hasConnectedApiLogin :: "+mGoogleApiClient.hasConnectedApi(Auth.GOOGLE_SIGN_IN_API));


            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            Hotel_Debug.out("GoogleSignInResult::" + result.toString());
            handleSignInResult(result);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * On success the name is split at single spaces. For example, "Ana Maria Lopez" gives Name
     * "Ana" and LastName "Maria", and the third word is dropped. A null display name gives two
     * empty strings, and a name without a space gives an empty LastName.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Hotel_Debug.out("Googleresult :: " + result);
        Hotel_Debug.out("handleSignInResult::" + result.getStatus());


        if (result.isSuccess()) {

            hudLoad();

            GoogleSignInAccount acct = result.getSignInAccount();

            Hotel_Debug.out("AccountFBID :: " + acct.getId());
            Hotel_Debug.out("Email :: " + acct.getEmail());
            SharedPreferences.Editor editorProfile = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("ProfileKeys",
                            Context.MODE_PRIVATE).edit();
            // The account id is stored under "IdToken" in the ProfileKeys preferences, as the
            // Facebook path does with its user id.
            editorProfile.putString("IdToken", acct.getId());
            editorProfile.apply();

            Hotel_Debug.out("DisplayName :: " + acct.getDisplayName());

            String[] separated = {"", ""};
            if (acct.getDisplayName()!=null) {
                separated = acct.getDisplayName().split(" ");
            }
            String getFis = separated[0];
            String getAfter = "";
            Hotel_Debug.out("separated0 :: " + getFis);

            if (acct.getDisplayName() != null) {
                // The contains check guarantees that split produced a second element before
                // separated[1] is read.
                if (acct.getDisplayName().contains(" ")) {
                    getAfter = separated[1].trim();
                    Hotel_Debug.out("separated1 :: " + getAfter);
                }
            }

            profileslogin.put("TitleName", "Mr");
            profileslogin.put("Name", getFis);
            profileslogin.put("LastName", getAfter);
            profileslogin.put("FBID", acct.getId());
            profileslogin.put("Email", acct.getEmail());
            // Token holds the account id, matching the Facebook path, where Token is the Facebook
            // user id.
            profileslogin.put("Token", acct.getId());

            API_Hotel api = new API_Hotel(this);

            Hotel_Debug.out("GMAILLOGIN :: " + acct.getEmail());
            Hotel_Debug.out("GMAILLOGIN :: " + acct.getId());



            // The reply comes back through checkFacebookAccount, which reads the FBID and Token
            // just stored in profileslogin.
            api.CheckEmailFromFaceBook(getContext(), acct.getEmail(), acct.getId());

        } else {
            Hotel_Debug.out("" + result);
            // On failure no HUD has been shown yet, so only a toast is needed.
            Toast.makeText(getContext(), "Login Failed", Toast.LENGTH_LONG).show();
        }
    }




    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                    }
                });
    }


    /**
     * Requests the Facebook profile and checks its e-mail with the server.
     */
    protected void getUserDetails(LoginResult loginResult) {

        Hotel_Debug.out("HERE FACEBOOk");
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject json_object,
                                            GraphResponse response) {


                        Hotel_Debug.out("json_object :: " + json_object);
                        Hotel_Debug.out("FacebookToken :: " + loginResult.getAccessToken());
                        Hotel_Debug.out("reponse :: " + response.toString());


                        String Email;
                        String FacebookId, FirstName, LastName;

                        try {

                            // optString with a null default turns a missing email into null. The
                            // getString calls below throw JSONException when a name or id field is
                            // missing, which lands in the catch.
                            Email = json_object.optString("email", null);
                            FirstName = json_object.getString("first_name");
                            LastName = json_object.getString("last_name");
                            FacebookId = json_object.getString("id");

                            // A Facebook account with no e-mail cannot be checked with the server,
                            // so the HUD is closed and a message is shown instead.
                            if (Email == null) {

                                mProgressHUD.dismiss();

                                popup("", "Your facebook account is not verified", 50, getString(R.string.Done));

                            } else {

                                Hotel_Debug.out("thiscaseFACEBook");

                                profileslogin.put("TitleName", "Mr");
                                profileslogin.put("Name", FirstName);
                                profileslogin.put("LastName", LastName);
                                profileslogin.put("FBID", FacebookId);
                                profileslogin.put("Email", Email);
                                // Token is set to the Facebook user id, and the same value is
                                // saved as IdToken below.
                                profileslogin.put("Token", FacebookId);

                                Hotel_Debug.out("EmailFacebook:: " + Email);

                                SharedPreferences.Editor editorProfile = FacebookSdk.getApplicationContext()
                                        .getSharedPreferences("ProfileKeys",
                                                Context.MODE_PRIVATE).edit();
                                editorProfile.putString("IdToken", FacebookId);
                                editorProfile.apply();

                                API_Hotel api = new API_Hotel(LoginViewActivity.this);
                                api.CheckEmailFromFaceBook(getContext(), Email, FacebookId);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        Bundle permission_param = new Bundle();
        // The email field must be listed here, because the callback reads it with optString.
        permission_param.putString("fields", "id,name, first_name, last_name, email,gender, birthday,picture.width(120).height(120)");
        data_request.setParameters(permission_param);
        // The request runs asynchronously, so the callback above fires after getUserDetails has
        // already returned.
        data_request.executeAsync();
    }


    private void displayMessage(Profile profile) {

    }

}

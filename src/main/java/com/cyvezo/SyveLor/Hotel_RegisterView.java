/*
 * Runs the hotel account sign-up screen: it collects a title, first and last name, email, password
 * and confirmation, and registers the account through API_Hotel. Input filters limit which
 * characters each field accepts, and text watchers copy the current text into string fields and
 * show or hide each field's label. submitRegister checks the fields in a fixed order, shows a
 * progress HUD and sends the request with this activity as the delegate; RegisterFinish,
 * checkFacebookAccount and loginfinish then handle the replies by showing dialogs, sending local
 * broadcasts and saving login state. When started with the FACEBOOK_CONNECT extra, a profile map
 * fills the form and its FBID and Token go with the request. A successful reply whose Data is
 * LOGINFROMEREGISTER leads to an email check and an account sync.
 */
package com.cyvezo.SyveLor;

import EldaVel.API_Hotel;
import EldaVel.DelegateApi_Hotel;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.formedittextvalidator.EmailValidator;
import com.andreabaccega.formedittextvalidator.OrValidator;
import com.andreabaccega.formedittextvalidator.PersonNameValidator;
import com.andreabaccega.widget.FormEditText;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as the delegate for every API_Hotel call it makes and as a dialog cancel listener, so
 * replies from the network layer come back through the overridden callback methods further down.
 */
public class Hotel_RegisterView extends Activity implements DelegateApi_Hotel,android.content.DialogInterface.OnCancelListener{
    RadioButton button21;
    private FormEditText
            emailTf,pwTf,confirmTf,nameTf,latnameTf;
    private TextView
            nameLb,latnameLb,emailLabel,pwLabel,confirmLabel;
    private LinearLayout frame;
    private RadioGroup radioSexGroup;
    private RadioButton radioSexButton;
    /**
     * idTitleName holds the title that is actually sent to Register ("Mr" or "Ms", or whatever the
     * Facebook profile supplies). The name, email and password strings are refreshed by the text
     * watchers on each edit, and submitRegister reads PASSWORD and CONFIRMPASSWOED when it checks
     * the passwords.
     */
    private String  idTitleName = "Mr",
                    TAGMR = "Mr",
                    TAGMRS = "Ms",
                    FIRSTNAME = "" ,
                    LASTNAME = "" ,
                    EMAIL = "",
                    PASSWORD = "",
                    CONFIRMPASSWOED = "";
    private LayoutInflater factory = null;
    private String SEX = "Mr";
    private SharedPreferences prefProfile;
    private ProgressHUD mProgressHUD;
    private Hotel_Global globalvariable;
    /**
     * Facebook profile read from the "Profiles" intent extra. The code reads the keys Name,
     * LastName, Email, TitleName, FBID and Token from it. It stays an empty map when
     * FACEBOOK_CONNECT is false.
     */
    private HashMap<String,Object> profiles = new HashMap<>();
    /**
     * Receives a copy of the profiles reference in RegisterFinish so that checkFacebookAccount can
     * pass it on when it opens a new registration screen.
     */
    private HashMap<String,Object> profileslogin = new HashMap<>();
    /**
     * Boxed Boolean that is set once in onCreate and read by ini and submitRegister. Both of those
     * run after onCreate assigns it, so unboxing never sees null.
     */
    private Boolean FACEBOOK_CONNECT;
    /**
     * Tag value 0 given to the public popup overload. That overload's listener only tests for 20,
     * so a tag of 0 just closes the dialog.
     */
    private int TAG_NORMAL_DISSMISS = 0;
    private Hotel_Preference prefs;
    /**
     * Filled from the "ProfileKeys" preferences in RegisterFinish and then sent with the Facebook
     * email check and the sync call.
     */
    private String idToken = "";
    SegmentedGroup segmented2;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper with "en" before the activity inflates
        // anything, so resources are looked up through the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    public void hudLoad(){
        // The progress HUD created here is the one that the API callbacks dismiss. Every callback
        // calls mProgressHUD.dismiss(), so they depend on submitRegister having called hudLoad
        // before the request goes out. The activity itself is passed as the last argument, and its
        // onCancel method is empty.
        mProgressHUD = ProgressHUD.show(this, getString(R.string.Please_Wait), true, false, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_registerview);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getActionBar().setTitle(Html.fromHtml("<font style='normal' color='#ffffff'>"+ getResources().getString(R.string.Register) + " </font>"));
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00BAE2")));
        // Reads the Facebook flag before any view setup, because ini(), which runs later in
        // onCreate, decides from it whether to prefill the form.
        FACEBOOK_CONNECT = getIntent().getBooleanExtra("FACEBOOK_CONNECT", false);
        if (FACEBOOK_CONNECT) {
            // This unchecked cast expects the extra to be a HashMap that was put as a
            // Serializable. checkFacebookAccount supplies exactly such a map when it starts this
            // screen.
            profiles = (HashMap<String, Object>) getIntent().getSerializableExtra("Profiles");
        }
        prefs = new Hotel_Preference();
        segmented2 = (SegmentedGroup) findViewById(R.id.segmented2);
        button21 = (RadioButton) findViewById(R.id.button21);


        radioSexGroup = (RadioGroup) findViewById(R.id.radioSex);

        TextView titleLb = (TextView) findViewById(R.id.titleLabel);
        nameLb = (TextView) findViewById(R.id.nameLabel);
        latnameLb = (TextView) findViewById(R.id.latnameLabel);
        emailLabel = (TextView) findViewById(R.id.emailLabel);
        pwLabel = (TextView) findViewById(R.id.pwLabel);
        confirmLabel = (TextView) findViewById(R.id.confirmPwLabel);

        titleLb.setText(R.string.Title_Name);
        nameLb.setText(R.string.Name);
        latnameLb.setText(R.string.LastName);
        emailLabel.setText(R.string.Email);
        pwLabel.setText(R.string.Password);
        confirmLabel.setText(R.string.Confirm_Password);

        Button submitRegisterBtn = (Button) findViewById(R.id.submitBtn);
        submitRegisterBtn.setText(getResources().getString(R.string.Save));
        emailTf = (FormEditText) findViewById(R.id.emailTf);
        pwTf = (FormEditText) findViewById(R.id.pwTf);
        confirmTf = (FormEditText) findViewById(R.id.confirmTf);
        nameTf = (FormEditText) findViewById(R.id.nameTf);
        latnameTf = (FormEditText) findViewById(R.id.latnameTf);

        frame = (LinearLayout) findViewById(R.id.frame);

        emailTf.setHint("name@example.com");
        pwTf.setHint(R.string.Password);
        confirmTf.setHint("Min 5 Character");
        nameTf.setHint(getResources().getString(R.string.Name));
        latnameTf.setHint(R.string.LastName);
        globalvariable = Hotel_Global.getInstance();

        factory = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // The title row is inflated from a separate layout and added to frame at runtime; it is
        // not declared inside hotel_registerview.
        View rowView = factory.inflate(R.layout.hotel_row_titlename, null);
        TextView title = (TextView) rowView.findViewById(R.id.titleLabel);
        title.setText(getResources().getString(R.string.Title_Name));
        final SegmentedButton sb = (SegmentedButton) rowView.findViewById(R.id.segmentedtitlename);

        // Button index 0 is the Mr label and index 1 is the Ms label. The click listener below
        // turns those indexes into the strings "Mr" and "Ms".
        sb.addButtons(getResources().getString(R.string.Mr), getResources().getString(R.string.Ms));

        // This runs before ini(), so idTitleName still holds its initial "Mr" here and button 0 is
        // selected. A TitleName taken later from a Facebook profile changes idTitleName but not
        // the button that is shown as pressed.
        if (idTitleName.equals("Mr")) {
            sb.setPushedButtonIndex(0);
        } else if (idTitleName.equals("Ms")) {
            sb.setPushedButtonIndex(1);
        } else {
            sb.setPushedButtonIndex(0);
        }

        // Only indexes 0 and 1 change idTitleName. Any other index leaves the previous title in
        // place.
        sb.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
            public void onClick(int index) {
                Hotel_Debug.out("index :: " + index);
                if (index == 0) {
                    idTitleName = "Mr";
                    Hotel_Debug.out("SEX :: " + SEX);
                }
                if (index == 1) {
                    idTitleName = "Ms";
                    Hotel_Debug.out("SEX :: " + SEX);
                }
            }
        });
        Hotel_Debug.out("SEX :: " + idTitleName);

        // Adds the inflated title row to frame so it appears above or among the form fields,
        // depending on the frame's layout.
        frame.addView(rowView);


        // ini() has to run after every FormEditText has been looked up, because it calls setText
        // and setEnabled on them. It also runs before the watchers are attached, so prefilled text
        // does not pass through them into FIRSTNAME, LASTNAME or EMAIL; submitRegister reads those
        // fields directly instead.
        ini();


        submitRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRegister();
            }

        });

        nameTf.setHint(getResources().getString(R.string.Name));
        // Attaches a name validator that carries its own error text. The submit checks in this
        // class test only the length of the field.
        nameTf.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
        nameTf.setInputType(InputType.TYPE_CLASS_TEXT);
        // setFilters replaces the field's filter array with this single filter. Whatever filter
        // returns replaces the inserted text, so returning src keeps it and returning "" drops the
        // whole chunk.
        nameTf.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        // Deletions arrive with an empty src. If equals("") does not catch them
                        // because src is not a String, the regex below still fails on the empty
                        // text, length 0 skips the toast, and "" is returned, which has the same
                        // effect.
                        if (src.equals("")) {
                            return src;
                        }
                        // The + quantifier requires the whole inserted chunk to be Latin letters
                        // or characters in the range between the two characters shown. For
                        // example, typing "a" is kept, while "1", or a paste of "Ann Lee" with its
                        // space, is dropped as a whole chunk.
                        if (src.toString().matches("^[a-zA-Zก-๙]+$")) { //กขฃคฅฆงจฉชซฌญฎฏะาิีึืุูเแโใไฤฦๅฺํ฿็่้๊๋์
                            return src;
                        }
                        // A toast is shown only for a rejected non-empty chunk, so clearing the
                        // field never shows the warning.
                        if (src.length() > 0) {
                            String toast = getString(R.string.alert_ontification);
                            Toast toasti = Toast.makeText(Hotel_RegisterView.this, toast, Toast.LENGTH_SHORT);
                            toasti.show();
                        }
                        return "";
                    }
                }
        });
        nameTf.setHint(getResources().getString(R.string.Name));
        nameLb.setText("");
        // Keeps FIRSTNAME in step with the field and works as a floating label: the label shows
        // "Name" while the field has text and is blanked when it becomes empty. The same pattern
        // repeats for the other four fields.
        nameTf.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                FIRSTNAME = s.toString();
                Hotel_Debug.out("FIRSTNAME ::" + s);

                // The label is rewritten on every keystroke while the field has text, not only
                // when the first character arrives.
                if (s.toString().length() > 0) {
                    nameLb.setText(getResources().getString(R.string.Name));

                } else {
                    if (s.length() == 0) {
                        nameTf.setHint(getResources().getString(R.string.Name));
                        nameLb.setText("");
                    }

                }

            }

        });

        latnameLb.setText("");
        latnameTf.setHint(getResources().getString(R.string.LastName));
        latnameTf.addValidator(new OrValidator("Please input alphabet characters only.", new PersonNameValidator(null)));
        latnameTf.setInputType(InputType.TYPE_CLASS_TEXT);
        latnameTf.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LASTNAME = s.toString();
                Hotel_Debug.out("LASTNAME ::" + s);
                if (s.toString().length() > 0) {
                    latnameLb.setText(getResources().getString(R.string.LastName));

                } else {
                    if (s.length() == 0) {
                        latnameTf.setHint(getResources().getString(R.string.LastName));
                        latnameLb.setText("");
                    }

                }

            }

        });
        // This filter uses the same rules as the first-name filter. Because it is set after the
        // watcher, only the character filtering changes here; the watcher stays attached.
        latnameTf.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) {
                            return src;
                        }
                        if (src.toString().matches("^[a-zA-Zก-๙]+$")) {
                            return src;
                        }
                        if (src.length() > 0) {
                            String toast = getString(R.string.alert_ontification);
                            Toast toasti = Toast.makeText(Hotel_RegisterView.this, toast, Toast.LENGTH_SHORT);
                            toasti.show();
                        }
                        return "";
                    }
                }
        });

        emailLabel.setText("");
        emailTf.setHint(getResources().getString(R.string.Email));
        // Attaches an email validator with its own error text. submitRegister itself requires only
        // that the email has at least two characters.
        emailTf.addValidator(new OrValidator("Please enter a valid email address.", new EmailValidator(null)));
        emailTf.setInputType(InputType.TYPE_CLASS_TEXT);
        emailTf.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                EMAIL = s.toString();

                Hotel_Debug.out("EMAIL :: " + EMAIL);
                Hotel_Debug.out("LASTNAME ::" + s);
                if (s.toString().length() > 0) {
                    emailLabel.setText(getResources().getString(R.string.Email));

                } else {
                    if (s.length() == 0) {
                        emailTf.setHint(getResources().getString(R.string.Email));
                        emailLabel.setText("");
                    }

                }

            }

        });

        pwLabel.setText("");
        pwTf.setHint(getResources().getString(R.string.Password));
        pwTf.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                PASSWORD = s.toString();

                if (s.toString().length() > 0) {
                    pwLabel.setText(getResources().getString(R.string.Password));

                } else {
                    if (s.length() == 0) {
                        pwTf.setHint(getResources().getString(R.string.Password));
                        pwLabel.setText("");
                    }

                }

            }

        });
        // Password characters are limited to ASCII letters, digits and the listed punctuation. The
        // * quantifier also accepts an empty chunk, so the regex itself lets deletions through.
        pwTf.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) {
                            return src;
                        }
                        // The check applies to each inserted chunk, not to the whole password. A
                        // space or a non-ASCII letter anywhere in a paste causes the entire paste
                        // to be dropped, and a toast is shown.
                        if(src.toString().matches("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")) {
                            return src;
                        }
                        if (src.length() > 0) {
                            String toast = getString(R.string.alert_ontification);
                            Toast toasti = Toast.makeText(Hotel_RegisterView.this, toast, Toast.LENGTH_SHORT);
                            toasti.show();
                        }
                        return "";
                    }
                }
        });

        confirmLabel.setText("");
        confirmTf.setHint(getResources().getString(R.string.Confirm_Password));
        confirmTf.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                CONFIRMPASSWOED = cs.toString();

                if (cs.toString().length() > 0) {
                    confirmLabel.setText(getResources().getString(R.string.Confirm_Password));

                } else {
                    if (cs.length() == 0) {
                        confirmTf.setHint(getResources().getString(R.string.Confirm_Password));
                        confirmLabel.setText("");
                    }

                }

            }

        });
        // The confirmation field gets the same character rules as the password field, so every
        // password that can be typed can also be typed again here.
        confirmTf.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) {
                            return src;
                        }
                        if(src.toString().matches("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")) {
                            return src;
                        }
                        if (src.length() > 0) {
                            String toast = getString(R.string.alert_ontification);
                            Toast toasti = Toast.makeText(Hotel_RegisterView.this, toast, Toast.LENGTH_SHORT);
                            toasti.show();
                        }
                        return "";
                    }
                }
        });


        // Applies the app's typeface to the action bar container that getActionBarView finds.
        TypefaceUtil.overrideFonts(CMApplication.getContext(), getActionBarView());
    }

    public View getActionBarView() {
        Window window = getWindow();
        View v = window.getDecorView();
        // Looks up the framework's "action_bar_container" id by name at runtime. getIdentifier
        // returns 0 when no such name exists.
        int resId = getResources().getIdentifier("action_bar_container", "id", "android");
        return v.findViewById(resId);
    }

    public void ini(){

        // Prefills the form only for a Facebook sign-up. The values are cast to String, so each
        // profile entry that is present must be a String.
        if (FACEBOOK_CONNECT) {
            String firstName = (String) profiles.get("Name");
            String lastName = (String) profiles.get("LastName");
            String email = (String) profiles.get("Email");
            // This overwrites the title that will be sent with the value from the profile. The
            // title buttons keep the selection they were given earlier, and a later tap on a
            // button replaces the profile value again.
            idTitleName = (String) profiles.get("TitleName");

            emailTf.setText(email);
            // The email field is locked so the request carries the address taken from the Facebook
            // profile. RegisterFinish later uses the same address for the relogin check.
            emailTf.setEnabled(false);
            nameTf.setText(firstName);
            latnameTf.setText(lastName);
        }


    }

    public void submitRegister() {
        FormEditText[] allFields       = { emailTf,nameTf,latnameTf,pwTf,confirmTf };
        // Runs the checks in this order: first name, last name, email, password, confirmation,
        // match. Each failure shows its own toast and stops, so only the first problem is
        // reported. Each name needs at least two characters; for example, "A" fails and "Al"
        // passes.
        if (!nameTf.getText().toString().equals("") && nameTf.getText().toString().length()>1) {
            if (!latnameTf.getText().toString().equals("") &&latnameTf.getText().toString().length()>1) {
                if (!emailTf.getText().toString().equals("") && emailTf.getText().toString().length()>1) {
                    // The password must pass checkPassword and also be longer than 8 characters.
                    // For example, "Abcdefgh1!" (10 characters, with an upper-case letter,
                    // lower-case letters, a digit and "!") passes, "Abcdef1!" (8 characters) fails
                    // on length, and "abcdefgh1!" fails because it has no upper-case letter.
                    if (checkPassword(PASSWORD) && PASSWORD.length()>8) {
                        if (checkPassword(CONFIRMPASSWOED) && CONFIRMPASSWOED.length()>8) {
                            // The equality check runs only after both strings have passed the
                            // strength rule separately, so a mismatch message always refers to two
                            // strings that are each valid.
                            if (!PASSWORD.equals(CONFIRMPASSWOED)) {
                                Toast.makeText(getApplicationContext(), getString(R.string.Password_does_not_match), Toast.LENGTH_LONG).show();

                            } else {
                                // The values are read again from the widgets rather than from the
                                // mirrored strings. They match because the watchers update the
                                // strings on every edit.
                                hideKeyboard();
                                String email = emailTf.getText().toString();
                                String pw = pwTf.getText().toString();
                                String fName = nameTf.getText().toString();
                                String lName = latnameTf.getText().toString();
                                // The HUD must be shown before the request starts, since each
                                // reply callback dismisses it.
                                hudLoad();
                                API_Hotel apiPost = new API_Hotel(this);
                                if (FACEBOOK_CONNECT) {
                                    Hotel_Debug.out("registerFromFacebook");
                                    String fbid = (String) profiles.get("FBID");
                                    String token = (String) profiles.get("Token");
                                    Hotel_Debug.out("globalvariable.gmailLoginFacebook :: " + globalvariable.gmailLoginFacebook);
                                    Hotel_Debug.out("globalvariable.gmailLoginFacebook2 :: " + email);
                                    // Stores the email in the shared global so that RegisterFinish
                                    // can reuse it for CheckEmailFromFaceBook. In this class, only
                                    // this branch sets the value.
                                    globalvariable.gmailLoginFacebook = email;
                                    apiPost.Register(this, email, pw, idTitleName, fName, lName, true, fbid, token);
                                } else {
                                    Hotel_Debug.out("registerFromOther");
                                    // A non-Facebook registration passes false and null for the
                                    // last two arguments, where the Facebook branch passes the
                                    // FBID and Token from the profile.
                                    apiPost.Register(this, email, pw, idTitleName, fName, lName, false, null, null);
                                }

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.confirm_password_is_invalid), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_is_invalid), Toast.LENGTH_SHORT).show();
                    }
                } else {
                Toast.makeText(getApplicationContext(), getString(R.string.Email_is_invalid), Toast.LENGTH_LONG).show();
            }

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.Lastname_is_invalid), Toast.LENGTH_LONG).show();
            }


        }else {
            Toast.makeText(getApplicationContext(), getString(R.string.Name_is_invalid), Toast.LENGTH_LONG).show();
        }





    }


    /**
     * Returns true only when each of the four patterns finds at least one match somewhere in pwd:
     * a digit, a lower-case letter, an upper-case letter and a character from the symbol class.
     * {1} describes the size of a single match, not the number of occurrences. An empty string
     * fails every test and returns false. pwd must not be null, because Pattern.matcher would
     * throw.
     */
    public boolean checkPassword(String pwd) {
        String pattNumber 		= "([0-9]{1})";
        String pattLowCase  	= "([a-z]{1})";
        String pattUpperCase 	= "([A-Z]{1})";
        // The doubled escapes belong to the Java string literal. The compiled class is what
        // decides which symbols count; for example, "!" is in the class literally.
        String pattSymbol 		= "([`~!@#$%^&*()\\\\-_=+\\\\\\\\|\\\\[{\\\\]};:'\\\",<.>/?]{1})";

        Pattern pattern 		= null;
        Matcher matcher 		= null;

        boolean result = false;
        Boolean r1 = false;
        Boolean r2 = false;
        Boolean r3 = false;
        Boolean r4 = false;

        pattern = Pattern.compile(pattNumber);
        matcher = pattern.matcher(pwd);
        // find() searches for a match anywhere in the string, so the position of the character
        // does not matter: "1Aa!xxxxx" and "xxxxxAa!1" both pass.
        if(matcher.find()) {
            r1 = true;
            Hotel_Debug.out("resulttt :: Valid !!!");
        }else {
            Hotel_Debug.out("resulttt :: Invalid !!!");
        }

        pattern = Pattern.compile(pattLowCase);
        matcher = pattern.matcher(pwd);
        if(matcher.find()) {
            r2 = true;
            Hotel_Debug.out("resulttt :: Valid2 !!!");
        }else {
            Hotel_Debug.out("resulttt :: Invalid2 !!!");
        }

        pattern = Pattern.compile(pattUpperCase);
        matcher = pattern.matcher(pwd);
        if(matcher.find()) {
            r3 = true;
            Hotel_Debug.out("resulttt :: Valid3 !!!");
        }else {
            Hotel_Debug.out("resulttt :: Invalid3 !!!");
        }

        pattern = Pattern.compile(pattSymbol);
        matcher = pattern.matcher(pwd);
        if(matcher.find()) {
            r4 = true;
            Hotel_Debug.out("resulttt :: Valid4 !!!");
        }else {
            Hotel_Debug.out("resulttt :: Invalid4 !!!");
        }

        // All four flags must be true. Missing any one category, for example the symbol, makes the
        // result false.
        if (r1&&r2&&r3&&r4) {
            result = true;
        }

        return result;
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the system to hide the keyboard. When no view has focus, the
            // method does nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * This overload is chosen by calls whose first argument is an int tag. Tag 90 closes the
     * screen and broadcasts LOGINFROMEREGISTER, tag 99 only closes the screen, and any other tag
     * only dismisses the dialog.
     */
    private void popup(final int tags,String tiles,String message,String donelb) {

        // Turns a null message into "" before it is passed to setMessage.
        if (message == null) message = "";
        else if (message.equals("")) message = "";

        android.app.AlertDialog.Builder popup = new android.app.AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so its single button is the only way out and the tag
        // logic always runs when the dialog closes.
        popup.setCancelable(false);
        popup.setTitle(tiles);
        popup.setMessage(message);
        popup.setNegativeButton(donelb, new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, final int which) {
                // finish() runs before the broadcast is sent. The receiver is looked up through
                // this activity's LocalBroadcastManager instance, which is still valid while the
                // activity is finishing.
                if (tags == 90) {
                    finish();
                    Hotel_Debug.out("RELOGIN");
                    Intent intent = new Intent("LOGINFROMEREGISTER");
                    LocalBroadcastManager.getInstance(Hotel_RegisterView.this).sendBroadcast(intent);
                } else if (tags == 99) {
                    finish();
                }
            }

        });
        popup.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow takes the same exit path as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                checkLogoutFb();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK here, so the framework's default back handling does not
        // run. Both the key and onBackPressed lead to checkLogoutFb.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            checkLogoutFb();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        checkLogoutFb();
    }


    /**
     * Every way of leaving through back or up sends LOGOUTFB, whether or not the screen was opened
     * for Facebook. The broadcast is sent locally before finish().
     */
    private void checkLogoutFb(){
        Intent intent = new Intent("LOGOUTFB");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void loginfinish(HashMap<String, Object> result) {
        // result must hold a Boolean under "Status". If the key is missing, the cast to boolean
        // throws a NullPointerException when unboxing.
        if ((boolean) result.get("Status")) {
            Hotel_Debug.out("LoginViewActivity::here : " + result);
            Hotel_Debug.out(result);

            JSONObject Data = (JSONObject) result.get("Data");

            // The Data entry must be a JSONObject. It is stored under "PROFILES_DATA" before any
            // broadcast goes out, so receivers can read the saved profile.
            prefs.saveDataObject(CMApplication.getContext(), Data, "PROFILES_DATA");


            // Sets the login flag both in memory on the shared global and in preferences, so it
            // lasts after a restart.
            globalvariable.StatusLogin = true;
            prefs.saveDataBoolean(CMApplication.getContext(), globalvariable.StatusLogin, "StatusLogin");

            globalvariable.StatusLogin = true;
            // Sends the local "updateLnag" broadcast through the application context after the
            // login state has been saved.
            Intent intent = new Intent("updateLnag");
            LocalBroadcastManager.getInstance(CMApplication.getContext()).sendBroadcast(intent);

            // Opens the home screen while the HUD is still visible; the HUD is dismissed right
            // after this call.
            updateLogin();

            mProgressHUD.dismiss();
        } else {
            // A failed login signs out of the Facebook SDK before the error appears, so no
            // Facebook session is left from a login that failed.
            CallFacebookLogout();
            mProgressHUD.dismiss();
            popup(null, (String) result.get("Error"), TAG_NORMAL_DISSMISS, getString(R.string.Done));

        }
    }


    public void updateLogin() {

        Intent intent = new Intent("UpdateLogin");
        LocalBroadcastManager.getInstance(CMApplication.getContext()).sendBroadcast(intent);
        Intent i = new Intent(CMApplication.getContext(), MainActivityManuHome.class);
        // The home activity is started in a new task, and this registration screen is not finished
        // here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);


    }

    @Override
    public void checkFacebookAccount(HashMap<String, Object> result) {

        if ((boolean) result.get("Status")) {

            Hotel_Debug.out("LoginViewActivityHERE");
            String code = (String) result.get("Code");
            Hotel_Debug.out("typeLogin ::" + code);

            // Code "LOGIN" means the Facebook email already belongs to an account, so the account
            // is synchronised. Code "REGISTER" opens a new registration screen that carries
            // profileslogin as its Facebook profile.
            if (code.equals("LOGIN")) {
                String email = (String) result.get("Data");
                String fbid = (String) profileslogin.get("FBID");
                String token = (String) profileslogin.get("Token");
                API_Hotel api = new API_Hotel(this);
                Hotel_Debug.out("FBID :: " + fbid);
                // The email comes from the reply's Data entry, and idToken is what RegisterFinish
                // loaded from preferences. The activity passes itself as the delegate, as with
                // every API_Hotel call here.
                api.SyncFacebookAccount(CMApplication.getContext(), email, idToken, idToken);

            } else if (code.equals("REGISTER")) {

                // Starts another copy of this activity with the Facebook flag set, while this copy
                // keeps running. The HUD is dismissed only after startActivity has been called.
                Intent registerview = new Intent(getApplicationContext(), Hotel_RegisterView.class);
                registerview.putExtra("FACEBOOK_CONNECT", true);
                registerview.putExtra("Profiles", profileslogin);
                startActivity(registerview);
                mProgressHUD.dismiss();
            }
        } else {
            // On failure, the null first argument selects the String-title overload, which shows
            // the error as the message with a null title and tag 0.
            mProgressHUD.dismiss();
            popup(null, (String) result.get("Error"), TAG_NORMAL_DISSMISS, getString(R.string.Done));
        }
    }

    /**
     * This overload is chosen when the first argument is a title String or null. The tag is
     * compared only with 20, so with the values used here the button just closes the dialog.
     */
    public void popup(String tiles, String message, final int tag, String donelb) {

        if (message == null) message = "";
        else if (message.equals(null)) message = "";

        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        popup.setCancelable(false);
        popup.setTitle(tiles);
        popup.setMessage(message);
        // Unlike the other overload, this one uses a positive button. The button label is whatever
        // donelb holds.
        popup.setPositiveButton(donelb, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int which) {
                if(tag == 20){

                }
            }
        });
        popup.show();
    }

    @Override
    public void RegisterFinish(HashMap<String, Object> result) {

        Hotel_Debug.out("RegisterFinishFromRGV:: " + result);

        // Status true with Data "LOGINFROMEREGISTER" starts the Facebook relogin chain and leaves
        // the HUD showing. Any other successful Data is shown as a message with tag 99, and
        // pressing the button closes the screen.
        if ((boolean) result.get("Status")) {
            String resultData = (String) result.get("Data");

            // Data must be a String. The relogin branch signs out of the Facebook SDK first,
            // before it checks the email.
            if (resultData.equals("LOGINFROMEREGISTER")) {
                Hotel_Debug.out("resultDatatype:: " + resultData);
                Hotel_Debug.out("RELOGIN");
                CallFacebookLogout();
                Hotel_Debug.out("case1");
                // The relogin continues only when an email has been stored, which in this class
                // happens in the Facebook branch of submitRegister.
                if (!globalvariable.gmailLoginFacebook.equals("")) {
                    Hotel_Debug.out("case2");
                    API_Hotel apiPost = new API_Hotel(this);
                    // Reads IdToken from the private "ProfileKeys" preferences and uses "" when
                    // the key is absent. The token goes with the email check and the later sync.
                    prefProfile = getApplicationContext().getSharedPreferences("ProfileKeys", Context.MODE_PRIVATE);
                    idToken = prefProfile.getString("IdToken",  "");
                    // Copies the reference, not the contents. Both fields now point to the same
                    // map, so checkFacebookAccount forwards the same profile that was received in
                    // the intent.
                    profileslogin = profiles;
                    Hotel_Debug.out("facebookLOGIN :: " + globalvariable.gmailLoginFacebook);
                    // The activity passes itself as the delegate for the email check. The HUD
                    // shown in submitRegister stays open while the check runs.
                    apiPost.CheckEmailFromFaceBook(this, globalvariable.gmailLoginFacebook, idToken);
                }

            } else {
                Hotel_Debug.out("case3");
                mProgressHUD.dismiss();
                // An int first argument selects the private overload. Tag 99 finishes the activity
                // once the user presses Done, with the server's Data text as the message.
                popup(99, "", resultData, getString(R.string.Done));

            }

        } else {

            Hotel_Debug.out("case4");
            mProgressHUD.dismiss();
            // On failure, tag 0 matches neither 90 nor 99, so the dialog closes and the form stays
            // open for correction.
            popup(0, "", (String) result.get("Data"), getString(R.string.Done));

        }
    }

    /**
     * Required by the delegate interface. This screen starts no password-reset request, so nothing
     * is handled here.
     */
    @Override
    public void forgotpasswordFinish(HashMap<String, Object> result) {


    }

    /**
     * Signs out of the Facebook SDK and clears the current access token, so the next Facebook
     * login starts without the earlier session.
     */
    private void CallFacebookLogout() {
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

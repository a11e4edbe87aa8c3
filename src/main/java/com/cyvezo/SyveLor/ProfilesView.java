/*
 * Shows the signed-in user's profile as rows built from the JSON stored under "PROFILES_DATA", and
 * offers buttons to edit the profile, change the password and log out. iniData turns the stored
 * JSON into parallel lists of texts and icons, and addView turns those lists plus titleList into
 * rows, so iniData must run first. A local broadcast named "REFRESHPROFILES" reruns both steps.
 * Logging out resets the shared login state and stored profile, sends "updateLnag" and opens
 * MainActivityManuHome. A Google API client is built here and is connected in onResume and
 * disconnected in onPause.
 */
package com.cyvezo.SyveLor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class ProfilesView extends Fragment implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Each entry maps field names to values for one profile row.
     */
    private ArrayList<HashMap<String, Object>> DataProfiles = new ArrayList<>();
    private Hotel_Global globalvariable;
    private List<String> titleList = new ArrayList<>();
    private List<Integer> iconImage = new ArrayList<>();
    private List<String> desctList = new ArrayList<>();
    private LinearLayout layoutMain;
    private Button logoutBtn;

    private JSONArray recentListB;
    private Hotel_Preference prefs;
    private JSONObject objProfiles;
    private SharedPreferences prefProfile;
    private Button testButton;
    private TicketBooknum_Preference prefBookingnum;
    /**
     * Read once from the "ProfileKeys" preferences when the view is created; a missing key gives
     * an empty string, which the edit-profile button treats as not logged in.
     */
    String Email, Password;
    GoogleApiClient mGoogleApiClient;
    private TextView changePW,EditProfile;
    /**
     * Request code passed with the Google sign-in intent.
     */
    private int RC_SIGN_IN = 100;
    private Hotel_ModelProfiles profilesModel;


    public static ProfilesView newInstance() {
        return new ProfilesView();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Hotel_Debug.out("viewwasCREATE");
        View mainView = inflater.inflate(R.layout.hotel_profilesview, container, false);
        // Registered for each created view and removed in onDestroy; the receiver rebuilds the
        // rows whenever a "REFRESHPROFILES" broadcast arrives.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("REFRESHPROFILES"));
        prefs = new Hotel_Preference();
        globalvariable = Hotel_Global.getInstance();
        testButton = (Button) mainView.findViewById(R.id.testButton);
        changePW = (TextView) mainView.findViewById(R.id.changePW);
        EditProfile = (TextView) mainView.findViewById(R.id.EditProfile);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), backFrompay.class);
                startActivity(intent);

            }
        });
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        Hotel_Debug.out("gsooo :: " + gso);
        // enableAutoManage ties the client's connection to the host activity and reports failures
        // to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(FacebookSdk.getApplicationContext())
                .enableAutoManage(getActivity(), (GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        prefProfile = FacebookSdk.getApplicationContext().getSharedPreferences("ProfileKeys", Context.MODE_PRIVATE);
        Email = prefProfile.getString("Email", "");
        Password = prefProfile.getString("Password", "");
        Hotel_Debug.out("Email2 :: " + Email);
        prefBookingnum = new TicketBooknum_Preference();

        changePW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), changePassword.class);
                startActivity(intent);

            }
        });

        EditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a stored email the user is asked to log in again; the Logout choice
                // clears the same state as the main logout button but skips the Google step.
                if(Email.equals("")){

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setCancelable(false);
                    builder.setTitle(null);
                    builder.setMessage("If you want edit profile."+"\nPlease log in again.");
                    builder.setNegativeButton(getString(R.string.Cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });

                    builder.setPositiveButton(getString(R.string.Logout),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    // Clears the cached flight history, the login flag and the
                                    // booking history, saves the logged-out state and an empty
                                    // profile, then broadcasts "updateLnag" so listeners can
                                    // update before the home screen opens.
                                    Flights_FileConfix.flight_history_data = null;
                                    globalvariable.StatusLogin = false;
                                    globalvariable.ListHistoryBooking = null;
                                    prefs.saveDataBoolean(getActivity(), false, "StatusLogin");
                                    prefs.saveDataObject(getActivity(), null, "PROFILES_DATA");
                                    Intent intent = new Intent("updateLnag");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                    Intent intent2 = new Intent(getActivity(), MainActivityManuHome.class);
                                    startActivity(intent2);
                                }
                            });
                    builder.show();

                }else {
                    Intent intent = new Intent(getContext(), Hotel_EditProfiles.class);
                    startActivity(intent);


                }
            }
        });

        // A JSONException from iniData is only printed, and addView still runs with whatever the
        // lists hold.
        try {
            iniData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Six titles fixed in this order; addView expects desctList and iconImage to have an entry
        // at each of these indexes.
        titleList = Arrays.asList(
                getString(R.string.Name),
                getString(R.string.LastName),
                getString(R.string.Date_of_Birth),
                getString(R.string.Title_Name),
                getString(R.string.Email),
                getString(R.string.Country_of_passport));

        layoutMain = (LinearLayout) mainView.findViewById(R.id.mainLayoutProfiles);
        logoutBtn = (Button) mainView.findViewById(R.id.logoutbtn);
        logoutBtn.setText(getString(R.string.Logout));
        // Must come after iniData and the titleList assignment, since rows are built from those
        // three lists.
        addView();

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setCancelable(false);
                builder.setTitle(null);
                builder.setMessage("Logout ?");
                builder.setNegativeButton(getString(R.string.Cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        });

                builder.setPositiveButton(getString(R.string.Logout),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Starts the Google sign-in activity for a result tagged with
                                // RC_SIGN_IN.
                                signIn();

                                Hotel_Debug.out("statusClient:: " + mGoogleApiClient.isConnected());
                                // Only a connected client can clear its default account;
                                // clearDefaultAccountAndReconnect drops the chosen account and
                                // reconnects.
                                if (mGoogleApiClient.isConnected() == true) {
                                    mGoogleApiClient.clearDefaultAccountAndReconnect();
                                }
                                Flights_FileConfix.flight_history_data = null;
                                globalvariable.StatusLogin = false;
                                globalvariable.ListHistoryBooking = null;
                                prefs.saveDataBoolean(getActivity(), false, "StatusLogin");
                                prefs.saveDataObject(getActivity(), null, "PROFILES_DATA");
                                Intent intent = new Intent("updateLnag");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                Intent intent2 = new Intent(getActivity(), MainActivityManuHome.class);
                                startActivity(intent2);

                            }
                        });
                builder.show();

            }
        });


        return mainView;
    }

    /**
     * The intent comes from the Google Sign-In API for this client, and the result returns to the
     * fragment with request code RC_SIGN_IN.
     */
    private void signIn() {
        Hotel_Debug.out("LOGINBYGMAIL");
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }



    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the stored profile, then drops the old rows before adding new ones so rows
            // are not doubled. If iniData throws, the old rows stay as they are.
            try {
                iniData();
                layoutMain.removeAllViewsInLayout();
                addView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreateView so the receiver is not left registered
        // after the fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private void addView() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Row 0 uses the title layout and shows first name plus last name, for example "Ann" and
        // "Lee" give "Ann Lee". Row 1, the last name, is hidden because row 0 already shows it.
        // Every other row shows its own entry from desctList.
        for (int i = 0; i < titleList.size(); i++) {
            LinearLayout linearLayout = null;
            TextView icontext, desctext;
            if (i == 0) {
                Hotel_Debug.out("ititlelist :: " + i);
                // Rows are inflated without a parent, so their layout params are set only when
                // addView attaches them to layoutMain.
                linearLayout = (LinearLayout) inflater.inflate(R.layout.hotel_rowprofiletypetitle, null);
                icontext = (TextView) linearLayout.findViewById(R.id.titleText);
                desctext = (TextView) linearLayout.findViewById(R.id.detailText);
                ImageView iconImg = (ImageView) linearLayout.findViewById(R.id.iconProfile);
                iconImg.setImageResource(iconImage.get(i));
            } else {
                linearLayout = (LinearLayout) inflater.inflate(R.layout.hotel_rowprofiletypeicon, null);
                icontext = (TextView) linearLayout.findViewById(R.id.titleText);
                desctext = (TextView) linearLayout.findViewById(R.id.detailText);
                ImageView iconImg = (ImageView) linearLayout.findViewById(R.id.iconProfile);
                iconImg.setImageResource(iconImage.get(i));
            }
            icontext.setText(titleList.get(i));

            if (i == 0) {
                desctext.setText(desctList.get(0) + " " + desctList.get(1));
            } else if (i == 1) {
                linearLayout.setVisibility(View.GONE);

            } else {
                desctext.setText(desctList.get(i));
            }


            layoutMain.addView(linearLayout);

        }
    }

    /**
     * Fills desctList with six values in title order: first name, last name, birthday, localized
     * title, email and passport country name. It also sets iconImage to six icons, the last being
     * the country's flag when it is known.
     */
    private void iniData() throws JSONException {
        Hotel_Debug.out("iniDatainiDatainiData");
        // Hotel_ModelProfiles wraps this object, and its getters supply every value below.
        objProfiles = prefs.loadDataJsonObject(getActivity(), "PROFILES_DATA");
        Hotel_Debug.out("objProfiles:" + objProfiles);
        profilesModel = new Hotel_ModelProfiles(objProfiles);
        try {
            desctList.clear();
            desctList = new ArrayList<>();
        } catch (Exception ex) {

        }

        try {
            // After the first run iconImage holds the fixed-size list from Arrays.asList, whose
            // clear() throws UnsupportedOperationException; the catch absorbs that and the list is
            // replaced on the next line.
            iconImage.clear();
            iconImage = new ArrayList<>();
        } catch (Exception ex) {

        }
        Hotel_Debug.out("profilesModel.getEmail()"+profilesModel.getEmail());

        desctList.add(profilesModel.getFirstname());

        desctList.add(profilesModel.getLastname());
        String getText = profilesModel.getBirthday();
        desctList.add(getText);
        String getFullText ="";
        // "Mr" and "Ms" map to their localized strings, and any other title falls back to the Mr
        // string.
        if(profilesModel.getTitlename().equals("Mr")){

            getFullText = getResources().getString(R.string.Mr);

        }else if(profilesModel.getTitlename().equals("Ms")){

            getFullText = getResources().getString(R.string.Ms);

        }else{

            getFullText = getResources().getString(R.string.Mr);
        }

        desctList.add(getFullText);
        desctList.add(profilesModel.getEmail());
        String country_of_passport = profilesModel.getCountryOfPassport();
        int image_country = R.drawable.passport_icon_hd;
        Hotel_Debug.out("CheckID :: " +country_of_passport);
        // An empty code or a code not found in CountryOfPassportList both give an empty country
        // text and keep the default passport icon.
        if(country_of_passport.equals("")){

            desctList.add("");
            Hotel_Debug.out("THISCASSSE1");
        }else {
            HashMap country = Hotel_Util.getCountofPassport(globalvariable.CountryOfPassportList, country_of_passport);
            Hotel_Debug.out("THISCASSSE2");
            if (country == null) {

                desctList.add("");
                Hotel_Debug.out("THISCASSSE3");
            } else {

                Hotel_Debug.out("THISCASSSE4");
                String nameCountry = (String) country.get("name");
                Hotel_Debug.out("nameCountry :: " + nameCountry);
                desctList.add(nameCountry);
                String Code_country = (String) country.get("iso_code_3a");
                // The flag drawable name is the lowercased 3-letter ISO code plus "_hd", for
                // example "ABC" gives "abc_hd".
                image_country = Hotel_Util.getDrawableImage(getActivity(), (Code_country.toLowerCase() + "_hd"));
            }
        }


        // Arrays.asList gives a fixed-size list, which is why the next run's clear() is wrapped in
        // a try.
        iconImage = Arrays.asList(
                R.mipmap.login_name_icon,
                R.drawable.contact_icon_hd,
                R.mipmap.login_birth_icon,
                R.mipmap.login_sex_icon,
                R.mipmap.login_mail_icon,
                image_country);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connects each time the fragment resumes, to pair with the disconnect in onPause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-management is stopped before disconnecting, so the client stays disconnected until
        // onResume connects it again.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}

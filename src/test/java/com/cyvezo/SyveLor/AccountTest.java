/*
 * Drives the account screens under Robolectric. Each test boots the app, walks from the home's
 * profile tab to register, log-in, edit-profile or change-password, types into fields and clicks.
 * It then checks the toasts, dialogs, preferences and started activities that follow. The helpers
 * at the end carry the shared steps: openLogin and logIn navigate and hand back the next screen
 * through App.next. answer takes the screen's last dialog before a click and waits for a different
 * one. press and idle drain the main looper so listeners have run before any assertion. Server
 * answers arrive asynchronously, which is why App.waitFor surrounds each of them.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the program's start: register, log in and out, forgot password, see and
 * edit the profile, change the password; and the checks they rest on. The stand-in's members are
 * in stubs/backend/data/accounts.json (password Member123!).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * The password that logIn is given for every seeded member account used here.
     * changeThePassword also types it as the old password.
     */
    static final String PASSWORD = "Member123!";

    /**
     * Runs before each test, so every test starts from a freshly booted app; the context that
     * App.boot returns is not needed here.
     */
    @Before
    public void host() throws Exception {
        App.boot();
    }

    @Test
    public void registerAnAccount() throws Exception {
        Hotel_RegisterView register = openRegister();
        // System.nanoTime makes the e-mail differ on every run, so this request is not refused as
        // already registered, as in the taken-address test below.
        fillRegister(register, "new" + System.nanoTime() + "@example.com", "Secret123!", "Secret123!");

        // answer records the dialog shown before the click and waits for another one, so a dialog
        // left over from navigation cannot satisfy it.
        AlertDialog done = answer(register, () -> register.findViewById(R.id.submitBtn).performClick());
        Screens.save(register, "account-register");
        assertTrue(message(done), message(done).contains("account has been created"));
        // The success dialog is dismissed with its negative button, and the form finishing
        // afterwards shows that this dismissal closes the register screen.
        press(done, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerChecksEachFieldBeforeSending() {
        Hotel_RegisterView register = openRegister();
        // After a fully valid fill, only the name is cleared on the next line, so the toast can
        // come only from the name check.
        fillRegister(register, "x@example.com", "Secret123!", "Secret123!");
        ((EditText) register.findViewById(R.id.nameTf)).setText("");
        register.findViewById(R.id.submitBtn).performClick();
        assertEquals(register.getString(R.string.Name_is_invalid), ShadowToast.getTextOfLatestToast());

        // fillRegister retypes every field, name included, so here only the all-lower-case
        // password breaks a rule and the toast is the password one.
        fillRegister(register, "x@example.com", "secret123!", "secret123!");
        register.findViewById(R.id.submitBtn).performClick();
        assertEquals(register.getString(R.string.password_is_invalid), ShadowToast.getTextOfLatestToast());

        // Both passwords pass the rule but differ in their last digit, so only the match check
        // fails.
        fillRegister(register, "x@example.com", "Secret123!", "Secret124!");
        register.findViewById(R.id.submitBtn).performClick();
        assertEquals(register.getString(R.string.Password_does_not_match), ShadowToast.getTextOfLatestToast());
        // All three attempts stopped at a toast; none opened a dialog, which is where a sent
        // request's answer would appear.
        assertNull("nothing sent", dialogOf(register));
    }

    @Test
    public void registerWithATakenEmailIsRefused() {
        Hotel_RegisterView register = openRegister();
        fillRegister(register, "member@example.com", "Secret123!", "Secret123!");

        // The address already exists among the seeded accounts, so the answer dialog carries the
        // refusal and the form stays open below it.
        AlertDialog refused = answer(register, () -> register.findViewById(R.id.submitBtn).performClick());
        assertTrue(message(refused), message(refused).contains("already registered"));
        press(refused, DialogInterface.BUTTON_NEGATIVE);
        assertFalse("the form stays for another try", register.isFinishing());
    }

    @Test
    public void logInSeeTheProfileAndLogOut() throws Exception {
        MainActivityManuHome member = logIn("member@example.com", PASSWORD);
        Screens.save(member, "account-profile");
        assertTrue(Screens.visibleText(member).contains("Anna Lee"));
        assertTrue(Screens.visibleText(member).contains("Thailand"));

        member.findViewById(R.id.logoutbtn).performClick();
        // The logout button asks first; BUTTON_POSITIVE confirms, and the app then starts a new
        // home.
        press(dialogOf(member), DialogInterface.BUTTON_POSITIVE);
        MainActivityManuHome guest = App.next(member, MainActivityManuHome.class);
        guest.findViewById(R.id.tab_profile).performClick();
        idle();
        // Register is offered again on the new home's profile tab, and the next line checks the
        // shared global login flag as well as the screen.
        assertTrue(Screens.visibleText(guest).contains(guest.getString(R.string.Register)));
        assertFalse(Hotel_Global.getInstance().StatusLogin);
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginViewActivityEmail login = openLogin();
        type(login, R.id.EmailEditText, "member@example.com");
        type(login, R.id.passwordEditText, "Wrong123!");

        AlertDialog refused = answer(login, () -> login.findViewById(R.id.loginbtn).performClick());
        assertEquals("Your e-mail or password is incorrect.", message(refused));
        // A refused log-in starts no activity, and the next lines show that only the password
        // field is emptied.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("the password is cleared", "", text(login, R.id.passwordEditText));
        assertEquals("member@example.com", text(login, R.id.EmailEditText));
    }

    @Test
    public void anEmptyEmailOrPasswordIsAskedForBeforeSending() {
        LoginViewActivityEmail login = openLogin();
        // With both fields empty the e-mail prompt comes first; once the e-mail is typed the
        // password prompt follows. The checks therefore run in that order, before any request.
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals(login.getString(R.string.Please_enter_Email), message(dialogOf(login)));

        type(login, R.id.EmailEditText, "member@example.com");
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals(login.getString(R.string.Please_enter_Password), message(dialogOf(login)));
    }

    @Test
    public void forgotPassword() {
        LoginViewActivityEmail login = openLogin();
        login.findViewById(R.id.forgotpw).performClick();
        // The prompt's custom view is the EditText itself, so casting getView reaches the field
        // where the address is typed.
        AlertDialog ask = dialogOf(login);
        ((EditText) shadowOf(ask).getView()).setText("member@example.com");

        // Pressing the prompt's button sends the request; answer waits for the reply dialog that
        // follows.
        AlertDialog sent = answer(login, () -> press(ask, DialogInterface.BUTTON_POSITIVE));
        assertEquals("We have sent a link to reset your password to member@example.com.", message(sent));

        login.findViewById(R.id.forgotpw).performClick();
        // The prompt is opened afresh, because the first press dismissed it.
        AlertDialog again = dialogOf(login);
        ((EditText) shadowOf(again).getView()).setText("nobody@example.com");
        AlertDialog unknown = answer(login, () -> press(again, DialogInterface.BUTTON_POSITIVE));
        assertEquals("No account uses the e-mail nobody@example.com.", message(unknown));
    }

    @Test
    public void editTheProfile() throws Exception {
        MainActivityManuHome member = logIn("editor@example.com", PASSWORD);
        // The edit screen's country field is checked below, so the test first waits until the
        // global passport-country list has entries.
        App.waitFor(() -> !Hotel_Global.getInstance().CountryOfPassportList.isEmpty());
        member.findViewById(R.id.EditProfile).performClick();
        Hotel_EditProfiles edit = App.next(member, Hotel_EditProfiles.class);
        assertEquals("Thailand", text(edit, R.id.cotTv));
        type(edit, R.id.nameTf, "Annie");

        AlertDialog saved = answer(edit, () -> edit.findViewById(R.id.saveprofileBtn).performClick());
        Screens.save(edit, "account-edit-profile");
        assertEquals("Update profiles successful", message(saved));
        // Dismissing the success dialog closes the edit screen, and idle lets the member home
        // refresh. Its profile tab then shows the typed first name with the account's last name.
        press(saved, DialogInterface.BUTTON_NEGATIVE);
        idle();
        assertTrue(edit.isFinishing());
        assertTrue("the profile tab shows the change", Screens.visibleText(member).contains("Annie Jones"));
    }

    @Test
    public void anEmptyProfileFieldIsCaughtBeforeSending() {
        MainActivityManuHome member = logIn("member@example.com", PASSWORD);
        member.findViewById(R.id.EditProfile).performClick();
        Hotel_EditProfiles edit = App.next(member, Hotel_EditProfiles.class);
        // An empty mobile number is marked by an error on the field itself, not by a toast or a
        // dialog.
        type(edit, R.id.mobileTf, "");

        edit.findViewById(R.id.saveprofileBtn).performClick();
        assertTrue(((EditText) edit.findViewById(R.id.mobileTf)).getError() != null);
        assertNull("nothing sent", dialogOf(edit));
    }

    @Test
    public void changeThePassword() throws Exception {
        MainActivityManuHome member = logIn("password@example.com", PASSWORD);
        member.findViewById(R.id.changePW).performClick();
        changePassword change = App.next(member, changePassword.class);
        type(change, R.id.oldPassword, PASSWORD);
        type(change, R.id.newPassword, "Changed456!");

        AlertDialog done = answer(change, () -> change.findViewById(R.id.changePassword).performClick());
        Screens.save(change, "account-change-password");
        assertEquals("Your password has been changed.", message(done));
        // The stored value under Password in ProfileKeys is the hash of the new password with a
        // fixed suffix. The expected value is worked out with the same Hotel_Util.hashPassword
        // call.
        assertEquals(Hotel_Util.hashPassword("Changed456!PASSWORD_SALT_PLACEHOLDER"),
                change.getSharedPreferences("ProfileKeys", 0).getString("Password", ""));
    }

    @Test
    public void aWrongOldPasswordOrAWeakNewOneIsRefused() {
        MainActivityManuHome member = logIn("member@example.com", PASSWORD);
        member.findViewById(R.id.changePW).performClick();
        changePassword change = App.next(member, changePassword.class);
        type(change, R.id.oldPassword, PASSWORD);
        // A new password without upper case or symbols fails the local check with a toast, and no
        // dialog is awaited.
        type(change, R.id.newPassword, "weakpassword");
        change.findViewById(R.id.changePassword).performClick();
        assertEquals(change.getString(R.string.confirm_password_is_invalid), ShadowToast.getTextOfLatestToast());

        // A strong new password passes the local check and is sent, so the wrong old password is
        // refused by the server in a dialog.
        type(change, R.id.oldPassword, "NotMine123!");
        type(change, R.id.newPassword, "Changed456!");
        AlertDialog refused = answer(change, () -> change.findViewById(R.id.changePassword).performClick());
        assertEquals("Your old password is incorrect.", message(refused));
    }

    @Test
    public void googleSignInToAnExistingAccount() throws Exception {
        MainActivityManuHome home = googleSignIn("member@example.com", "Anna Lee");
        // googleSignIn returns the home that started the sign-in; the home that it launched next
        // is the logged-in one.
        MainActivityManuHome member = App.next(home, MainActivityManuHome.class);
        member.findViewById(R.id.tab_profile).performClick();
        idle();
        assertTrue(Screens.visibleText(member).contains("Anna Lee"));
    }

    @Test
    public void aNewGoogleAccountRegistersAndIsLoggedIn() throws Exception {
        String email = "google" + System.nanoTime() + "@example.com";
        MainActivityManuHome home = googleSignIn(email, "Kim Park");
        // An address the server does not know leads to register, prefilled from the Google
        // account: the e-mail as given, and the first word of the display name as the name.
        Hotel_RegisterView register = App.next(home, Hotel_RegisterView.class);
        assertEquals(email, text(register, R.id.emailTf));
        assertEquals("Kim", text(register, R.id.nameTf));
        type(register, R.id.pwTf, "Secret123!");
        type(register, R.id.confirmTf, "Secret123!");

        register.findViewById(R.id.submitBtn).performClick();
        // A successful register here starts the home right away, so the test waits for that start
        // instead of a dialog.
        App.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        MainActivityManuHome member = App.next(register, MainActivityManuHome.class);
        member.findViewById(R.id.tab_profile).performClick();
        idle();
        assertTrue(Screens.visibleText(member).contains(email));
    }

    /**
     * Home, the profile tab, the Google button; Google's sign-in screen answers with the account
     * of EMAIL (as the SDK hands it back), and the app checks it with the stand-in.
     */
    private static MainActivityManuHome googleSignIn(String email, String name) throws Exception {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.tab_profile).performClick();
        idle();
        home.findViewById(R.id.loginbtngoogle).performClick();
        // The sign-in screen is started for a result; keeping its intent lets receiveResult route
        // the answer back to that same request.
        android.content.Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // Takes the next started activity off the queue, so the wait below is met only by an
        // activity started after the result arrives.
        shadowOf(home).getNextStartedActivity();
        // The id comes from the e-mail's hash, so each address gets its own id. expirationTime is
        // the largest long divided by 1000, that is 9223372036854775.
        org.json.JSONObject account = new org.json.JSONObject().put("id", "g-" + email.hashCode()).put("email", email)
                .put("displayName", name).put("expirationTime", Long.MAX_VALUE / 1000).put("grantedScopes", new org.json.JSONArray())
                .put("obfuscatedIdentifier", "g");
        android.content.Intent answer = new android.content.Intent()
                .putExtra("googleSignInAccount", com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", com.google.android.gms.common.api.Status.RESULT_SUCCESS);
        // Handing back RESULT_OK with a success status lets the app take the account. It then
        // checks the address with the server and starts the next screen, which the wait below
        // catches.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, answer);
        App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return home;
    }

    // ---- the way there ----

    /** Home, the profile tab (a guest sees the login choices), Register. */
    private static Hotel_RegisterView openRegister() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.tab_profile).performClick();
        // idle lets the tab switch finish, so that regbtn is in the view tree when it is looked
        // up.
        idle();
        home.findViewById(R.id.regbtn).performClick();
        return App.next(home, Hotel_RegisterView.class);
    }

    /**
     * Name and last name are fixed, and only the e-mail and both passwords vary. Every field is
     * overwritten, so each call undoes the edits of the last one.
     */
    private static void fillRegister(Hotel_RegisterView register, String email, String password, String confirm) {
        type(register, R.id.nameTf, "Ann");
        type(register, R.id.latnameTf, "Smith");
        type(register, R.id.emailTf, email);
        type(register, R.id.pwTf, password);
        type(register, R.id.confirmTf, confirm);
    }

    /** Home, the profile tab, log in with e-mail. */
    static LoginViewActivityEmail openLogin() {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.tab_profile).performClick();
        idle();
        home.findViewById(R.id.loginbtn).performClick();
        return App.next(home, LoginViewActivityEmail.class);
    }

    /** Logs in by e-mail and returns the home that the login opens, on its profile tab. */
    static MainActivityManuHome logIn(String email, String password) {
        LoginViewActivityEmail login = openLogin();
        type(login, R.id.EmailEditText, email);
        type(login, R.id.passwordEditText, password);
        login.findViewById(R.id.loginbtn).performClick();
        // Waits for the home that a successful log-in starts; the credentials given must be
        // accepted for this wait to end.
        App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivityManuHome member = App.next(login, MainActivityManuHome.class);
        // The returned home is already switched to its profile tab, where callers find
        // EditProfile, changePW and logoutbtn.
        member.findViewById(R.id.tab_profile).performClick();
        idle();
        return member;
    }

    /** Clicks, then waits for the dialog that the screen opens with the stand-in's answer. */
    static AlertDialog answer(Activity screen, Runnable click) {
        // The dialog shown before the click is compared by identity, so a new dialog counts even
        // if its message is the same.
        AlertDialog before = dialogOf(screen);
        click.run();
        // Both conditions are needed: before may itself be null, and the dialog must be a
        // different object that is not null.
        App.waitFor(() -> dialogOf(screen) != before && dialogOf(screen) != null);
        return dialogOf(screen);
    }

    /**
     * The last dialog that SCREEN opened, or null. (Others come and go: without Google Play
     * services on this host, its client shows its own notice.)
     */
    static AlertDialog dialogOf(Activity screen) {
        // Later dialogs overwrite last, so the most recently shown AlertDialog of this screen is
        // returned.
        AlertDialog last = null;
        for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            // A dialog's context may be a wrapper such as a themed context; unwrapping until an
            // Activity is reached finds the screen that owns it.
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == screen && d instanceof AlertDialog) last = (AlertDialog) d;
        }
        return last;
    }

    /** Presses a button of the dialog and lets its listener run. */
    static void press(AlertDialog dialog, int button) {
        // The button exists only once the dialog has been shown; idle afterwards runs whatever the
        // listener posted.
        dialog.getButton(button).performClick();
        idle();
    }

    static String message(AlertDialog dialog) {
        // String.valueOf turns a null message into the text "null" rather than throwing, so a
        // failed assertion still shows something.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String text(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }

    static void idle() {
        // Runs every task queued on the main looper, including layout and listener work that a
        // click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ticketPaymentsWithNoTicketBookedStopsLoading() {
        MainActivityManuHome member = logIn("member@example.com", PASSWORD);
        // Waits until the flight API token is set before opening the payments screen.
        App.waitFor(() -> !Flights_FileConfix.getTokenAuthorization.isEmpty());
        member.findViewById(R.id.testButton).performClick();
        App.next(member, backFrompay.class);
        ProgressHUD hud = null;
        // The last ProgressHUD shown is the payments screen's loading indicator; the test then
        // waits for it to close on its own.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressHUD) hud = (ProgressHUD) d;
        }
        ProgressHUD loading = hud;
        assertTrue(loading.isShowing());
        App.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void backFromTicketPaymentsLeavesForTheBookings() {
        MainActivityManuHome member = logIn("member@example.com", PASSWORD);
        member.findViewById(R.id.testButton).performClick();
        backFrompay payments = App.next(member, backFrompay.class);
        // Going back from payments starts the bookings list and finishes payments, so it is not
        // left below them.
        payments.onBackPressed();
        assertEquals(List_Booking.class.getName(), shadowOf(payments).getNextStartedActivity().getComponent().getClassName());
        assertTrue("not left below the bookings", payments.isFinishing());
    }
}

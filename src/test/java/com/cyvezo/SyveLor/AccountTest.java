package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    @org.junit.Before
    public void signedPackage() {
        // Android gives every installed package its signing certificate; the screens read it.
        shadowOf(App.boot().getPackageManager()).getInternalMutablePackageInfo("com.cyvezo.SyveLor").signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
    }

    @Test
    public void logIn() throws Exception {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.tab_profile).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.save(home, "acc-guest");
        System.out.println(Screens.visibleText(home));
        home.findViewById(R.id.loginbtn).performClick();
        LoginViewActivityEmail login = App.next(home, LoginViewActivityEmail.class);
        ((EditText) login.findViewById(R.id.EmailEditText)).setText("member@example.com");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("Member123!");
        login.findViewById(R.id.loginbtn).performClick();
        App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        Screens.save(login, "acc-login");
        MainActivityManuHome again = App.next(login, MainActivityManuHome.class);
        again.findViewById(R.id.tab_profile).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.save(again, "acc-profile");
        System.out.println(Screens.visibleText(again));
    }
}

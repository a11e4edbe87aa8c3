/*
 * Drives the app in Robolectric the way a start on a device would, for the tests. boot() prepares
 * the process-wide state: the local backend, a signing certificate, the Facebook SDK provider and
 * its context. It must run before anything else. launch() builds the launcher screen on top of
 * that, home() clicks through to the home screen, and next() builds whichever activity a screen
 * last started, so tests follow the app's own intents one screen at a time. waitFor() pumps the
 * main looper until a condition holds, for requests that are answered on other threads.
 */
package com.cyvezo.SyveLor.testsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.cyvezo.SyveLor.MainActivityManuHome;
import com.cyvezo.SyveLor.MainSettingPage;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, for the tests: the declared providers (Robolectric does not create
 * them; CMApplication it does), the backend stand-in, then the launcher and the screens it opens.
 */
public final class App {

    private App() {
    }

    /**
     * The providers and the backend; call first in each test. Also what Android gives each start of
     * the app that this host does not: the package's signing certificate (the login screens read
     * it), and the Facebook SDK's application context, which its provider keeps from an earlier
     * test of this JVM.
     */
    public static Context boot() {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // Writes the signatures straight into the package info that the shadow package manager
        // serves, so later lookups of this package return them for the rest of the test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        // Creates the provider and runs its onCreate, as a real process start would; Robolectric
        // itself only creates the Application.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.cyvezo.SyveLor.FacebookInitProvider");
        try {
            // The SDK keeps its context in a static field that outlives each test in one JVM.
            // Overwriting it by reflection points it at this test's application rather than an
            // earlier one. A missing field becomes an AssertionError that fails the test at once.
            java.lang.reflect.Field context = FacebookSdk.class.getDeclaredField("applicationContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** The launcher MainSettingPage, as a first run shows it. */
    public static MainSettingPage launch() {
        boot();
        // The explicit component together with MAIN/LAUNCHER matches the intent a home screen
        // sends, so code that inspects its starting intent sees an ordinary launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.cyvezo.SyveLor", MainSettingPage.class.getName());
        return Robolectric.buildActivity(MainSettingPage.class, intent).setup().get();
    }

    /** From the launcher, with the first-run setup skipped, through SplashScreen to the home. */
    public static MainActivityManuHome home() {
        MainSettingPage setup = launch();
        // The click must make the setup screen start another activity; next() fails with a message
        // naming the screen if it started none.
        setup.findViewById(com.cyvezo.SyveLor.R.id.skipText).performClick();
        Activity splash = next(setup);
        // The cast throws ClassCastException if the splash screen opens anything other than
        // MainActivityManuHome.
        return (MainActivityManuHome) next(splash);
    }

    /** The activity that FROM started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
        // one started activity; a second next() on the same screen yields the second activity it
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        try {
            // The class comes from the intent's component, so an intent without an explicit
            // component throws here. The unchecked cast is only checked where the caller assigns
            // the result to its T.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Like next(), and checks the screen's class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        T screen = next(from);
        assertEquals(expected, screen.getClass());
        return screen;
    }

    /** Runs the main looper while the app's requests run on their threads, until DONE or 20 s. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline uses wall-clock time because the request threads need real time to run.
        // Each round advances looper time by 100 ms, then sleeps 25 ms. The condition is tested
        // after each idle, so at least one idle runs before it returns.
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for the app");
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

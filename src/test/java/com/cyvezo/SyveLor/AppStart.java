/*
 * Walks the app's screens from launch. start begins with the launcher intent; launch builds each
 * activity from its intent's class and lets the looper and background work settle; show prints the
 * screen and saves it. The intent that screen started becomes the next one launched.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvezo.SyveLor.testsupport.Backend;
import com.cyvezo.SyveLor.testsupport.Screens;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric as Android starts it (the declared
 * providers and CMApplication, then the launcher MainSettingPage), follows the app's own way from
 * screen to screen (on the first-run setup, "skip"), prints each screen's visible text and saves
 * it as target/screens/NN-Screen.png. Not one of the tests: surefire runs it only when asked for
 * with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        // Robolectric does not create declared providers by itself, so this one is set up under
        // its authority before the first activity.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.cyvezo.SyveLor.FacebookInitProvider");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.cyvezo.SyveLor", MainSettingPage.class.getName());
        int n = 1;
        // The walk ends when a screen starts nothing, or after nine screens, so screens that keep
        // starting each other cannot loop forever.
        while (intent != null && n < 10) {
            Activity screen = launch(intent);
            show(screen, n++);
            // A MainSettingPage that has already finished has moved on without the tap.
            if (screen instanceof MainSettingPage && !screen.isFinishing()) {
                screen.findViewById(R.id.skipText).performClick();
            }
            // Taking the intent off the shadow's queue means each started screen is launched only
            // once.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent gives the screen the extras it was started with; setup takes it
        // through create, start and resume and makes its window visible.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // Its animations and the answers of its requests, which arrive on their own threads.
        for (int i = 0; i < 60; i++) {
            // Sixty rounds move the main looper's clock 6 s in 100 ms steps. The 50 ms real sleep
            // each round, 3 s in all, gives other threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return screen;
    }

    private static void show(Activity screen, int n) throws Exception {
        // For example, the third screen, a MainSettingPage, is named 03-MainSettingPage.
        String name = String.format("%02d-%s", n, screen.getClass().getSimpleName());
        System.out.println("== " + name + (screen.isFinishing() ? " (finished at once)" : ""));
        for (String line : Screens.visibleText(screen)) System.out.println("   " + line);
        if (!screen.isFinishing()) System.out.println("   picture: " + Screens.save(screen, name));
    }
}

/*
 * Launches the app with no saved session, saves a PNG of the first screen, and checks that it is
 * the login screen showing the login button text. It can optionally keep the app running
 * afterwards.
 */
package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The app's start; with -Dstart.seconds=N it also keeps running for N seconds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppStartTest {
    @Test
    public void launcherShowsFirstScreen() throws Exception {
        Session.reset();
        Activity screen = AppStart.launch();
        AppStart.show(screen, "start");
        // Without a saved session the home sends the start to the login, the purchase check.
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppStart.texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains(screen.getString(com.golden8k.iptv.R.string.login_btn)));
        // Long.getLong reads the start.seconds system property, default 0, in which case idle only
        // drains the looper once.
        AppStart.idle(Long.getLong("start.seconds", 0) * 1000);
    }
}

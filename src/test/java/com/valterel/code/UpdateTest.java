/*
 * Runs the app under Robolectric on a 960x540 landscape mdpi screen and drives its update flow
 * from the home screen's download button. check taps that button, waits, and gathers the strings
 * of the newest dialog with AppStart.texts. The tests compare those strings with the app's own
 * update messages, and findButton presses dialog buttons by their label. The tests change shared
 * state (StubServers.latestVersion, the update_url system property and the StrictMode VM policy),
 * so restore resets it after every test.
 */
package com.valterel.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.golden8k.iptv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServers;

/** The app's update: the check against the update source, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class UpdateTest {
    /**
     * Puts back the stub server version 1.1.0, removes any update_url override and sets a lax VM
     * policy; otherwise the penalty-death policy one test installs would outlive that test.
     */
    @After
    public void restore() {
        StubServers.latestVersion = "1.1.0";
        System.clearProperty("update_url");
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /**
     * Each call taps the button again and reads the latest dialog, so an older dialog still on
     * record is never the one inspected; the 800 ms idle lets the check finish before reading.
     */
    List<String> check(HomeActivity home) throws Exception {
        home.findViewById(R.id.btn_download).performClick();
        AppStart.idle(800);
        return AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void checkComparesWithTheInstalledVersion() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        // With the stub server at 1.1.0 the dialog must offer 1.1.0 as newer than the installed
        // build.
        assertTrue(check(home).contains(home.getString(R.string.upd_newer, "1.1.0")));
        StubServers.latestVersion = "1.0.0";
        // Lowering the server's version to 1.0.0 must switch the message to the up-to-date one.
        assertTrue(check(home).contains(home.getString(R.string.upd_latest, "1.0.0")));
        // An update_url whose fetch fails must give the failure message rather than either version
        // message.
        System.setProperty("update_url", "http://panel.golden8k.tv:8080/app/none.json");
        assertTrue(check(home).contains(home.getString(R.string.upd_failed)));
    }

    @Test
    public void downloadShowsProgressThenAsksForInstallRightsThenInstalls() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        check(home);
        Dialog offer = ShadowDialog.getLatestDialog();
        findButton(offer.getWindow().getDecorView(), home.getString(R.string.upd_download)).performClick();
        // Cancel stops the download: no file is left and nothing starts.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.cancel)).performClick();
        AppStart.idle(1500);
        // The download lands in update.apk in the app's files directory, so its absence proves the
        // cancel left nothing behind.
        File apk = new File(home.getFilesDir(), "update.apk");
        assertFalse(apk.exists());
        assertNull(shadowOf(home).getNextStartedActivity());
        check(home);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.upd_download)).performClick();
        AppStart.idle(1500);
        // A finished download must be exactly 256 * 1024 = 262144 bytes.
        assertEquals(256 * 1024, apk.length());
        // Without the right to install packages, the app must open the unknown-sources settings
        // screen rather than an installer.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(home).getNextStartedActivity().getAction());
        PackageInfo info = home.getPackageManager().getPackageInfo(home.getPackageName(), PackageManager.GET_PERMISSIONS);
        // The manifest must request REQUEST_INSTALL_PACKAGES, because the platform lets an app ask
        // for install rights only when it declares this permission.
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // Once the right is granted, the third download must go straight to the installer.
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        // A device (target SDK 24 and above) refuses a file:// link leaving the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeath().build());
        check(home);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.upd_download)).performClick();
        AppStart.idle(1500);
        Intent install = shadowOf(home).getNextStartedActivity();
        // The installer intent must carry a content link with read access granted; a file link
        // would trip the penalty-death policy set above.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the link through the content resolver must give the same bytes as update.apk,
        // which proves the link points at that file.
        try (InputStream in = home.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
    }

    /**
     * Searches depth first and returns the first Button in child order whose text equals label
     * exactly, or null if none matches; a Button is a TextView, so the cast that reads its text
     * always holds.
     */
    static Button findButton(View v, String label) {
        if (v instanceof Button && ((TextView) v).getText().toString().equals(label)) return (Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((android.view.ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }
}

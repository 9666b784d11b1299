package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServers;

/** The app's update: the check against the update source, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class UpdateTest {
    @After
    public void restore() {
        StubServers.latestVersion = "1.1.0";
        System.clearProperty("update_url");
    }

    List<String> check(HomeActivity home) throws Exception {
        home.findViewById(R.id.btn_download).performClick();
        AppStart.idle(800);
        return AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void checkComparesWithTheInstalledVersion() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        assertTrue(check(home).contains(home.getString(R.string.upd_newer, "1.1.0")));
        StubServers.latestVersion = "1.0.0";
        assertTrue(check(home).contains(home.getString(R.string.upd_latest, "1.0.0")));
        System.setProperty("update_url", "http://panel.golden8k.tv:8080/app/none.json");
        assertTrue(check(home).contains(home.getString(R.string.upd_failed)));
    }

    @Test
    public void downloadShowsProgressThenAsksForInstallRightsThenInstalls() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        check(home);
        Dialog offer = ShadowDialog.getLatestDialog();
        Button download = findButton(offer.getWindow().getDecorView(), home.getString(R.string.upd_download));
        download.performClick();
        AppStart.idle(1500);
        File apk = new File(home.getFilesDir(), "update.apk");
        assertEquals(256 * 1024, apk.length());
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        check(home);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.upd_download)).performClick();
        AppStart.idle(1500);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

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

package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.golden8k.iptv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.HomeMenuHandler;
import unnamed.RemoteControlServer;
import unnamed.RemoteListenerHolder;

/** The phone remote: settings entry 12, the embedded server over real HTTP on 127.0.0.1, the dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class RemoteControlTest {
    /**
     * Kept as a controller so a test can move the home through pause, stop, start and resume and
     * check the server's socket at each step.
     */
    ActivityController<HomeActivity> home;

    @After
    public void stop() {
        // The server and its lock are static, so each is stopped and cleared here; otherwise the
        // next test in the same process would inherit them.
        RemoteControlServer.stopServer();
        RemoteControlServer.pairingLockedUntil = 0;
    }

    HomeActivity start() throws Exception {
        Session.signedIn();
        // Clears the static initialized flag that an earlier test may have left set, before the
        // new home is built.
        RemoteControlServer.initialized = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    /** "status body" of a GET to the remote server. */
    static String get(String path) throws Exception {
        // Proxy.NO_PROXY sends the request straight to the loopback address, whatever proxy
        // settings the JVM has.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + RemoteControlServer.serverPort + path).openConnection(Proxy.NO_PROXY);
        int code = c.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For a status of 400 or more, getInputStream throws, so the error stream is read instead.
        // That stream may be null, which the loop checks. A 200 reply with body "ok" comes back as
        // "200 ok".
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) > 0; ) body.write(b, 0, n);
        }
        return code + " " + body.toString("UTF-8");
    }

    List<String> dialogTexts(Dialog d) {
        return AppStart.texts(d.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void dialogPairsAPhoneWhoseKeysReachTheApp() throws Exception {
        HomeActivity act = start();
        // The 400 ms idle lets the server start and the pairing dialog appear.
        new HomeMenuHandler(act, 0).onMenuAction(12);
        AppStart.idle(400);
        assertTrue(AppPrefs.prefs.getBoolean("remote_on", false));
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> shown = dialogTexts(d);
        assertTrue(shown.toString(), shown.contains(RemoteControlServer.pairingCode));
        assertTrue(shown.stream().anyMatch(s -> s.startsWith("http://") && s.endsWith(":" + RemoteControlServer.serverPort)));
        assertNotNull(findQr(d.getWindow().getDecorView()));

        String page = get("/");
        assertTrue(page.substring(0, Math.min(200, page.length())), page.startsWith("200 ") && page.contains("/pair"));
        assertTrue(get("/nope").startsWith("404 "));
        String code = RemoteControlServer.pairingCode;
        // The wrong code is chosen to differ from the real one: "0001" when the real code is
        // "0000", and "0000" otherwise.
        assertTrue(get("/pair?code=" + (code.equals("0000") ? "0001" : "0000")).startsWith("403 "));
        System.gc();
        // substring(4) removes the three-digit status and its space, leaving the 32-character
        // token, which is also saved in remote_tokens.
        String token = get("/pair?code=" + code).substring(4).trim();
        assertEquals(32, token.length());
        assertTrue(AppPrefs.prefs.getStringSet("remote_tokens", null).contains(token));
        AppStart.idle(200);
        assertTrue(dialogTexts(d).contains(RemoteControlServer.pairingCode));
        // A successful pairing replaces the code. After idling, the dialog shows the new code.
        assertFalse(code.equals(RemoteControlServer.pairingCode));

        d.dismiss();
        AppStart.idle(50);
        // Dismissing the dialog clears the static listener reference.
        assertNull(RemoteListenerHolder.listenerRef);
        // A key that carries an unknown token is refused with 401.
        assertTrue(get("/key?token=bad&k=menu").startsWith("401 "));
        // Keys go where a remote's keys go: arrows move the focus, an open dialog gets "back".
        View decor = act.getWindow().getDecorView();
        // The first right press gives the home its focus. The second is checked to move that focus
        // to another view.
        key(token, "right");
        View first = decor.findFocus();
        assertEquals("200 ok", key(token, "right"));
        assertNotNull(first);
        assertNotSame(first, decor.findFocus());
        key(token, "menu");
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(menu).contains(act.getString(R.string.settings_title)));
        // Back closes the settings menu. Because the latest dialog is still the same one, the back
        // key opened nothing new.
        key(token, "back");
        assertFalse(menu.isShowing());
        assertSame(menu, ShadowDialog.getLatestDialog());
    }

    /** A phone's key: the request runs off the test thread while the app's main looper runs. */
    static String key(String token, String k) throws Exception {
        // The request runs in a FutureTask on its own thread. If the test thread blocked on it
        // instead, the main looper would not run while the request is in flight.
        FutureTask<String> f = new FutureTask<>(() -> get("/key?token=" + token + "&k=" + k));
        new Thread(f).start();
        while (!f.isDone()) AppStart.idle(20);
        // A further 100 ms lets any work the key posted finish before the caller asserts on it.
        AppStart.idle(100);
        return f.get();
    }

    @Test
    public void fifthWrongCodeReplacesItTheDialogShowsTheNewOneAndPairingWaitsAMinute() throws Exception {
        new HomeMenuHandler(start(), 0).onMenuAction(12);
        AppStart.idle(400);
        String code = RemoteControlServer.pairingCode;
        String wrong = code.equals("0000") ? "0001" : "0000";
        // Four wrong codes leave the pairing code unchanged; the fifth wrong code replaces it.
        for (int i = 0; i < 4; i++) get("/pair?code=" + wrong);
        assertEquals(code, RemoteControlServer.pairingCode);
        get("/pair?code=" + wrong);
        assertFalse(code.equals(RemoteControlServer.pairingCode));
        AppStart.idle(200);
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).contains(RemoteControlServer.pairingCode));
        String shown = RemoteControlServer.pairingCode;
        // Right after the replacement, even the newly shown code is refused with 403, until the
        // system clock passes the one-minute lock.
        assertTrue(get("/pair?code=" + shown).startsWith("403 "));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertTrue(get("/pair?code=" + shown).startsWith("200 "));
    }

    @Test
    public void forgetAndOffButtonsAndTheLifecycle() throws Exception {
        HomeActivity act = start();
        new HomeMenuHandler(act, 0).onMenuAction(12);
        AppStart.idle(400);
        get("/pair?code=" + RemoteControlServer.pairingCode);
        Dialog d = ShadowDialog.getLatestDialog();
        // The forget button empties the stored remote tokens, using the button search helper from
        // UpdateTest.
        UpdateTest.findButton(d.getWindow().getDecorView(), act.getString(R.string.remote_forget)).performClick();
        assertTrue(RemoteControlServer.getRemoteTokens().isEmpty());

        // Stopping the home closes the server socket, and starting and resuming it brings the
        // server back.
        home.pause().stop();
        assertNull(RemoteControlServer.serverSocket);
        home.start().resume();
        assertTrue(get("/").startsWith("200 "));

        // The off button closes the socket, stores remote_on as false and dismisses the dialog, so
        // a later start of the home does not open the socket again.
        UpdateTest.findButton(d.getWindow().getDecorView(), act.getString(R.string.remote_off)).performClick();
        assertNull(RemoteControlServer.serverSocket);
        assertFalse(AppPrefs.prefs.getBoolean("remote_on", true));
        assertFalse(d.isShowing());
        home.pause().stop().start();
        assertNull(RemoteControlServer.serverSocket);
    }

    @Test
    public void aStartThatEndsOnTheKidsHomeRunsTheServer() throws Exception {
        Session.signedIn();
        AppPrefs.prefs.edit().putBoolean("remote_on", true).putBoolean("kids_on", true).commit();
        RemoteControlServer.initialized = false;
        // With remote_on and kids_on both stored, the launch ends on KidsHomeActivity, and the
        // server answers there too.
        assertTrue(AppStart.launch() instanceof KidsHomeActivity);
        assertTrue(get("/").startsWith("200 "));
    }

    /**
     * Depth-first search for the first ImageView whose drawable is a BitmapDrawable, the way the
     * QR code is found; returns null if there is none.
     */
    static ImageView findQr(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) return (ImageView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ImageView q = findQr(((android.view.ViewGroup) v).getChildAt(i));
                if (q != null) return q;
            }
        }
        return null;
    }
}

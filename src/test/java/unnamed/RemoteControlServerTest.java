package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlServerTest {
    public static class KeyActivity extends Activity {
        int lastUp;

        @Override
        public boolean dispatchKeyEvent(KeyEvent e) {
            if (e.getAction() == KeyEvent.ACTION_UP) lastUp = e.getKeyCode();
            return true;
        }
    }

    private String lastType;

    /** Returns "status body". */
    private String get(String path) throws Exception {
        URL url = new URL("http://127.0.0.1:" + RemoteControlServer.serverPort + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        int code = c.getResponseCode();
        lastType = c.getContentType();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] b = new byte[4096];
            for (int n; in != null && (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        }
        return code + " " + bo.toString(StandardCharsets.UTF_8.name());
    }

    @After
    public void tearDown() {
        RemoteControlServer.stopServer();
    }

    @Test
    public void servesPagePairsAndTakesKeys() throws Exception {
        // Statics outlive a test's Application: start both from scratch.
        AppPrefs2.prefs = null;
        RemoteControlServer.initialized = false;
        AppPrefs2.init(RuntimeEnvironment.getApplication());
        ActivityController<KeyActivity> ac = Robolectric.buildActivity(KeyActivity.class).setup();
        RemoteControlServer.init(ac.get());
        ac.pause().resume(); // now seen by LifecycleCallbacks as the resumed activity
        RemoteControlServer.startServer();
        assertTrue(RemoteControlServer.serverPort >= 8765);

        String page = get("/");
        assertTrue(page, page.startsWith("200 ") && page.contains("<"));
        assertTrue(lastType, lastType.startsWith("text/html"));
        assertTrue(get("/nope").startsWith("404 "));

        String code = RemoteControlServer.pairingCode;
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        assertTrue(get("/pair?code=" + wrong).startsWith("403 "));
        String paired = get("/pair?code=" + RemoteControlServer.pairingCode);
        assertTrue(paired, paired.startsWith("200 "));
        String token = paired.substring(4).trim();
        assertEquals(32, token.length());
        assertTrue(RemoteControlServer.getRemoteTokens().contains(token));

        assertEquals("200 ok", get("/key?token=" + token + "&k=ok"));
        for (int i = 0; i < 50 && ac.get().lastUp == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(KeyEvent.KEYCODE_DPAD_CENTER, ac.get().lastUp);
        assertTrue(get("/key?token=bad&k=ok").startsWith("401 "));
        assertTrue(get("/key?token=" + token + "&k=nokey").startsWith("404 "));
    }
}

/*
 * Runs a small HTTP remote-control service on a local port and manages device pairing for it.
 * startServer makes sure a pairing code exists, binds the first free port in the range and hands
 * the socket to a ServerTask on the shared pool. readLine and writeResponse are byte-level helpers
 * for requests and replies. verifyPairingCode checks a submitted four-digit code, stores a random
 * token in the remote_tokens preference on success and posts RemoteEventTask updates to the UI
 * handler. All state is static and shared across threads, and the methods that change the code or
 * socket are synchronized.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// =============================================================================
// Embedded HTTP Remote Control Server
// Binds to port 8765 (or next free port up to 8770)
// =============================================================================
public abstract class RemoteControlServer {

    /**
     * The cached pool gives each submitted server task a thread and reuses idle ones.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final SecureRandom    random   = new SecureRandom();
    public static final Handler         mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty means no code yet: startServer creates one on first start, and verifyPairingCode
     * refuses every attempt while it is empty.
     */
    public static volatile String  pairingCode = "";

    public static int     activityCount = 0;
    public static boolean initialized   = false;
    public static Context appContext;

    /** Initialize lifecycle tracking; later calls do nothing */
    public static synchronized void init(Activity activity) {
        // Guarded by the class lock, so only the first activity registers lifecycle callbacks. The
        // application context is kept so that later asset reads don't depend on this activity.
        if (initialized) return; initialized = true;
        appContext = activity.getApplicationContext();
        activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        activityCount = 0;
    }

    /**
     * Stays -1 until a port binds; startServer sets it together with serverSocket.
     */
    public static volatile int serverPort = -1;

    public static synchronized void stopServer() {
        // Close errors are ignored and the field is cleared either way, so startServer can bind
        // again.
        try { if (serverSocket != null) serverSocket.close(); } catch (Exception e) {}
        serverSocket = null; }

    // ---- Server internals --------------------------------------------------
    public static volatile ServerSocket serverSocket;

    public static synchronized void startServer() {
        // A still-open socket means the server is already running, so repeated calls do nothing.
        if (serverSocket != null && !serverSocket.isClosed()) return;
        if (pairingCode.isEmpty()) regeneratePairingCode();
        // Six ports are tried in order, so if 8765 is busy, 8766 is next. If none binds,
        // serverSocket stays null and serverPort keeps its previous value.
        for (int port = 8765; port <= 8770; port++) {
            try {
                ServerSocket ss = new ServerSocket(port);
                ss.setReuseAddress(true);
                serverSocket = ss;
                serverPort   = port;
                executor.execute(new ServerTask(ss, 1));
                break;
            } catch (Exception e) { /* try next port */ }
        }
    }

    // =============================================================================
    // HTTP request/response helpers
    // =============================================================================
    public static void writeResponse(OutputStream out, int code,
                                      String contentType, byte[] body) throws IOException {
        String status = code == 200 ? "OK" : code == 401 ? "Unauthorized"
                      : code == 403 ? "Forbidden" : "Not Found";
        // Content-Length counts body bytes, not characters, and Connection: close tells the client
        // this reply is the last on the socket.
        String headers = "HTTP/1.1 " + code + " " + status + "\r\n"
            + "Content-Type: " + contentType + "\r\n"
            + "Content-Length: " + body.length + "\r\n"
            + "Cache-Control: no-store\r\n"
            + "Connection: close\r\n\r\n";
        out.write(headers.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        // Flushing makes the whole reply leave before the caller closes the socket.
        out.flush();
    }

    public static String readLine(BufferedInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        // Reads one byte at a time, so the stream is left just past the newline and the next call
        // starts at the next line.
        while ((b = in.read()) >= 0) {
            if (b == '\n') break;
            // CR is dropped and each byte becomes one char, so "GET / HTTP/1.1\r\n" returns "GET /
            // HTTP/1.1". Bytes above 127 map to the same-numbered char rather than being decoded
            // as UTF-8.
            if (b != '\r') sb.append((char) b);
            // Stops once more than 8192 chars are held and returns the partial line; the rest
            // stays in the stream for the next call.
            if (sb.length() > 8192) break;
        }
        // Returns null only at end of stream with nothing read; a blank line returns an empty
        // string instead.
        if (b < 0 && sb.length() == 0) return null;
        return sb.toString();
    }

    // =============================================================================
    // Helpers
    // =============================================================================
    public static HashSet<String> getRemoteTokens() {
        if (AppPrefs.prefs == null) return new HashSet<>();
        // The copy matters because the set from getStringSet must not be modified, while callers
        // add to this one and write it back.
        return new HashSet<>(AppPrefs.prefs.getStringSet("remote_tokens", new HashSet<>()));
    }

    public static synchronized void regeneratePairingCode() {
        // nextInt(10000) gives 0 to 9999, zero-padded, so 42 becomes "0042".
        pairingCode = String.format(Locale.US, "%04d", random.nextInt(10000));
        failedPairAttempts = 0;
    }

    /**
     * Returns a new token on a matching code; after 5 misses the code is replaced and every code
     * is refused for a minute
     */
    public static synchronized String verifyPairingCode(String code) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so changing the clock
        // doesn't shorten the lock.
        if (SystemClock.elapsedRealtime() < pairingLockedUntil) return null;
        if (pairingCode.isEmpty() || !pairingCode.equals(code.trim())) {
            failedPairAttempts++;
            // On the fifth miss the code is replaced, and regeneratePairingCode resets the counter
            // to 0. The lock keeps guessing to five tries a minute.
            if (failedPairAttempts >= 5) {
                regeneratePairingCode();
                pairingLockedUntil = SystemClock.elapsedRealtime() + 60000;
            }
            // The open dialog repaints, so it shows the code that now pairs.
            UiThread.handler.post(taskRunner);
            return null;
        }
        // The 16 random bytes become 32 lowercase hex chars; %02x prints a byte's unsigned value,
        // so -1 gives "ff".
        byte[] tok = new byte[16]; random.nextBytes(tok);
        StringBuilder sb = new StringBuilder();
        for (byte b : tok) sb.append(String.format(Locale.US, "%02x", b));
        HashSet<String> tokens = getRemoteTokens();
        tokens.add(sb.toString());
        // apply writes to disk asynchronously, but the new token is in the stored set at once.
        AppPrefs.prefs.edit().putStringSet("remote_tokens", tokens).apply();
        // Each code pairs only one device; the next device needs the newly generated code.
        regeneratePairingCode();
        UiThread.handler.post(new RemoteEventTask(0));
        return sb.toString();
    }

    public static int failedPairAttempts = 0;
    public static long pairingLockedUntil = 0;
    /**
     * A single shared task instance, posted after every miss.
     */
    public static final RemoteEventTask taskRunner = new RemoteEventTask(1);

    public static byte[] remoteHtmlCache;
    public static byte[] getRemoteHtml() {
        // Loaded once; later calls return the same array, including the fallback.
        if (remoteHtmlCache != null) return remoteHtmlCache;
        try (InputStream is = appContext.getAssets().open("remote.html")) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            byte[] buf = new byte[8192]; int len;
            while ((len = is.read(buf)) > 0) bao.write(buf, 0, len);
            remoteHtmlCache = bao.toByteArray();
        } catch (Exception e) {
            // Any read failure caches this fallback page, so the asset is not tried again while
            // the process lives.
            remoteHtmlCache = "<h1>Media Remote</h1>".getBytes(StandardCharsets.UTF_8);
        }
        return remoteHtmlCache;
    }
}

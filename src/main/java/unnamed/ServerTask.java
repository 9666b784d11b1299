/*
 * A small HTTP server for the remote control, split into two runnables by kind. Kind 1 blocks in
 * accept and hands each connection to RemoteControlServer.executor as a kind 2 task. Kind 2
 * answers one request under a ten-second read timeout and then closes the socket. handle parses
 * the request line and query, then serves the page, trades a pairing code for a token, or turns a
 * key name into a key code sent through RemoteEventTask on that connection's thread.
 */
package unnamed;

import android.view.KeyEvent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Kind 1: the accept loop on a ServerSocket, until it closes. Kind 2: one HTTP request on a Socket:
 * GET / (the page), /pair?code= (a token, else 403), /key?token=&k= (401 without a known token).
 */
public final class ServerTask implements Runnable {
    public final Object target;
    public final int kind;

    public ServerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ServerSocket ss = (ServerSocket) target;
                // Only a closed socket ends the loop; an accept error on an open socket is ignored
                // and accept is tried again.
                while (!ss.isClosed()) {
                    try {
                        RemoteControlServer.executor.execute(new ServerTask(ss.accept(), 2));
                    } catch (Exception e) {
                        // Closing the socket (stopServer) ends accept() with an exception.
                        if (ss.isClosed()) return;
                    }
                }
                return;
            }
            case 2:
                // try-with-resources closes the socket in every case, and any error, including a
                // read timeout, ends the connection without a response.
                try (Socket s = (Socket) target) {
                    // 10000 ms means a client that sends nothing for ten seconds makes the read
                    // fail with a timeout.
                    s.setSoTimeout(10000);
                    handle(new BufferedInputStream(s.getInputStream()), s.getOutputStream());
                } catch (Exception ignored) {
                }
                return;
            default:
        }
    }

    static void handle(BufferedInputStream in, OutputStream out) throws IOException {
        // A connection that closes before sending any line returns here with no reply.
        String request = RemoteControlServer.readLine(in);
        if (request == null) return;
        String line;
        // Up to 100 header lines are read, stopping at the blank line. Any request body is never
        // read.
        for (int n = 0; n < 100 && (line = RemoteControlServer.readLine(in)) != null && !line.isEmpty(); n++) {
            // Headers are read and dropped.
        }
        // For example, "GET /key?token=abc&k=up HTTP/1.1" gives the method GET, the path /key and
        // the query token=abc&k=up.
        String[] parts = request.split(" ");
        // A request line without a space yields an empty target, which matches no path and gets a
        // 404.
        String target = parts.length > 1 ? parts[1] : "";
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        HashMap<String, String> params = query(q < 0 ? "" : target.substring(q + 1));
        // Only GET is served; any other method gets 404, not 405.
        if (!"GET".equals(parts[0])) {
            text(out, 404, "not found");
        } else if (path.equals("/")) {
            RemoteControlServer.writeResponse(out, 200, "text/html; charset=utf-8", RemoteControlServer.getRemoteHtml());
        } else if (path.equals("/pair")) {
            String code = params.get("code");
            // A missing code is checked as an empty string. A null result, meaning no token was
            // issued, leads to 403.
            String token = RemoteControlServer.verifyPairingCode(code == null ? "" : code);
            if (token != null) text(out, 200, token);
            else text(out, 403, "forbidden");
        } else if (path.equals("/key")) {
            String token = params.get("token");
            int keyCode = keyCode(params.get("k"));
            // The token is checked first, so an unpaired client gets 401 even when the key name is
            // unknown.
            if (token == null || !RemoteControlServer.getRemoteTokens().contains(token)) {
                text(out, 401, "unauthorized");
            } else if (keyCode == 0) {
                text(out, 404, "unknown key");
            } else {
                // run is called directly, so the key is sent on this connection's thread. The 200
                // is written only after that call returns, even if no activity was resumed and the
                // key was dropped.
                new RemoteEventTask(2, keyCode).run();
                text(out, 200, "ok");
            }
        } else {
            text(out, 404, "not found");
        }
    }

    static int keyCode(String name) {
        // 0 is KEYCODE_UNKNOWN, so handle can use it as the not-found value.
        if (name == null) return 0;
        switch (name) {
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "ok": return KeyEvent.KEYCODE_DPAD_CENTER;
            case "back": return KeyEvent.KEYCODE_BACK;
            case "menu": return KeyEvent.KEYCODE_MENU;
            case "play": return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            default: return 0;
        }
    }

    static HashMap<String, String> query(String qs) {
        HashMap<String, String> m = new HashMap<>();
        // For example, "token=a%20b&k&=x" gives token "a b", k "" and "" mapped to "x". Empty
        // pieces such as those from "&&" are skipped, and a plus sign decodes to a space.
        for (String kv : qs.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            try {
                // A repeated name keeps its last value.
                m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // A malformed %-escape drops just that parameter.
            }
        }
        return m;
    }

    static void text(OutputStream out, int code, String body) throws IOException {
        // The body is encoded as UTF-8 bytes, matching the charset named in the content type.
        RemoteControlServer.writeResponse(out, code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}

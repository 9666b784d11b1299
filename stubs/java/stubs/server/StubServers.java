// Stand-ins for the outside servers the app calls (see README), answering on this machine: the
// content backend (http, port 8080), and over https (port 443, a certificate made by keytool at
// build time) the sports events API and the weather source. The JVM reaches them by their own
// host names through -Djdk.net.hosts.file.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {
    /** The version the update source offers; a test may set another. */
    public static volatile String latestVersion = "1.1.0";
    /** The sports stand-in's leagues, each with its four teams. */
    public static final String[][] LEAGUES = {
        {"Egyptian Premier League", "Al Ahly SC", "Zamalek SC", "Pyramids FC", "Al Masry"},
        {"Spanish La Liga", "Real Madrid", "FC Barcelona", "Atletico Madrid", "Sevilla"},
        {"Saudi Pro League", "Al Hilal", "Al Nassr", "Al Ittihad", "Al Ahli"},
        {"Turkish Super Lig", "Galatasaray", "Fenerbahce", "Besiktas", "Trabzonspor"},
    };
    /** The six pairings of a league's four teams. */
    static final int[][] PAIRS = {{1, 2}, {3, 4}, {1, 3}, {2, 4}, {1, 4}, {2, 3}};

    static HttpServer backend;
    static HttpsServer secure;

    public static synchronized void start() throws Exception {
        if (backend != null) return;
        backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        backend.createContext("/", StubServers::backend);
        backend.start();
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        secure.createContext("/", StubServers::secure);
        secure.start();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The content backend: refuses every login (the app's purchase check), serves the rest. */
    static void backend(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/login")) {
            json(ex, "{\"status\":100,\"msg\":\"Access code not valid\"}");
        } else if (path.startsWith("/api/")) {
            json(ex, "{\"status\":102,\"msg\":\"Not signed in\"}");
        } else if (path.startsWith("/logo/")) {
            send(ex, 200, "image/png", png(path.hashCode()));
        } else if (path.startsWith("/stream/")) {
            send(ex, 200, "video/mp2t", new byte[188]);
        } else if (path.equals("/app/update.json")) {
            json(ex, "{\"version\":\"" + latestVersion + "\",\"url\":\"http://panel.golden8k.tv:8080/app/update.apk\"}");
        } else if (path.equals("/app/update.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", new byte[256 * 1024]);
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The sports events API and the weather source, told apart by their paths. */
    static void secure(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        if (path.endsWith("/eventsday.php")) {
            if (!"Soccer".equals(q.get("s")) || q.get("d") == null) {
                json(ex, "{\"events\":null}");
                return;
            }
            // Each league plays one match a day: the pairing and the kick-off follow from the date.
            long day = LocalDate.parse(q.get("d")).toEpochDay();
            StringBuilder sb = new StringBuilder("{\"events\":[");
            for (int i = 0; i < LEAGUES.length; i++) {
                String[] l = LEAGUES[i];
                // The fixtures are made up from the date, not fetched from a real source. Each
                // league gets one match a day, moving through PAIRS by day plus league index, so
                // the same date always gives the same matches.
                int[] p = PAIRS[(int) ((day + i) % 6)];
                int home = day / 6 % 2 == 0 ? p[0] : p[1], away = p[0] + p[1] - home;
                String time = String.format("%02d:%02d:00", 15 + (day * 7 + i * 3) % 6, (day + i) % 2 * 30);
                sb.append(i > 0 ? "," : "").append("{\"strHomeTeam\":\"").append(l[home]).append("\",\"strAwayTeam\":\"").append(l[away])
                        .append("\",\"strLeague\":\"").append(l[0]).append("\",\"dateEvent\":\"").append(q.get("d"))
                        .append("\",\"strTime\":\"").append(time).append("\",\"strHomeTeamBadge\":\"https://www.thesportsdb.com/images/badge/")
                        .append(i * 4 + home).append(".png\",\"strAwayTeamBadge\":\"https://www.thesportsdb.com/images/badge/").append(i * 4 + away).append(".png\"}");
            }
            json(ex, sb.append("]}").toString());
        } else if (path.startsWith("/images/")) {
            send(ex, 200, "image/png", png(path.hashCode()));
        } else if (path.equals("/v1/forecast") && q.containsKey("latitude")) {
            // A seasonal estimate from the latitude and today's date: warmest in July up north.
            double lat = Double.parseDouble(q.get("latitude"));
            // The public forecast service returns modelled weather for a place. Here the answer
            // depends only on latitude and the day of the year; longitude and every other
            // parameter are ignored.
            double season = Math.cos(2 * Math.PI * (LocalDate.now().getDayOfYear() - 200) / 365.0) * Math.signum(lat + 1e-9);
            double temp = Math.round((30 - Math.abs(lat) * 0.4 + 8 * season) * 10) / 10.0;
            json(ex, "{\"current_weather\":{\"temperature\":" + temp + ",\"weathercode\":" + (season > 0 ? 0 : 3) + "}}");
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** A 16x16 PNG of one solid colour taken from seed. */
    static byte[] png(int seed) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(64 + (seed & 0x7F));
                raw.write(64 + ((seed >> 8) & 0x7F));
                raw.write(64 + ((seed >> 16) & 0x7F));
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

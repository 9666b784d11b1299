/*
 * Fills the remote-control dialog from the server's static state. It finds the device's first
 * non-loopback IPv4 address and builds the page URL from it and the server port. It renders that
 * URL as a QR bitmap and shows the pairing code, whether the listening socket is open, and how
 * many tokens are paired. run changes views, so it belongs on the UI thread, and
 * RemoteDialogListener posts it there with runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** Fills the remote dialog: the page's address, its QR code, the pairing code and the server state. */
public final class RemoteControlDialogRefresh implements Runnable {
    public final TextView link;
    public final Activity activity;
    public final TextView code;
    public final ImageView qr;
    public final float density;
    public final TextView note;
    /** Set by RemoteDialogListener; the only strong reference to it. */
    public RemoteDialogListener listener;

    public RemoteControlDialogRefresh(TextView link, Activity activity, TextView code, ImageView qr,
                                      float density, TextView note) {
        this.link = link;
        this.activity = activity;
        this.code = code;
        this.qr = qr;
        this.density = density;
        this.note = note;
    }

    @Override
    public void run() {
        String url = "http://" + localIpv4() + ":" + RemoteControlServer.serverPort;
        link.setText(url);
        code.setText(RemoteControlServer.pairingCode);
        // 190dp is converted to pixels, so at density 2.0 the QR code is requested at 380 by 380
        // px. A null from qrBitmap leaves the image view empty.
        qr.setImageBitmap(qrBitmap(url, (int) (190 * density)));
        // The socket is read once into a local, so the null check and isClosed see the same socket
        // even if the static field changes meanwhile.
        ServerSocket ss = RemoteControlServer.serverSocket;
        // No note string exists among the resources, so the state is shown without words to translate.
        note.setText(ss != null && !ss.isClosed()
            ? "● ON  ·  📱 " + RemoteControlServer.getRemoteTokens().size() : "○ OFF");
    }

    public static String localIpv4() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped. The first IPv4 address found
                // wins, so on a device with several networks the enumeration order decides which
                // one is shown.
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses()))
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
            }
        } catch (Exception ignored) {
            // getNetworkInterfaces may fail or return null; fall through to loopback.
        }
        return "127.0.0.1";
    }

    /** Black on white, size x size pixels (at least the code's own size); null if encoding fails. */
    public static Bitmap qrBitmap(String text, int size) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // A margin of 1 keeps a one-module quiet zone instead of the writer's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int w = m.getWidth(), h = m.getHeight();
            // Pixels are stored row by row at index y*w+x, the order createBitmap expects. Set
            // modules become opaque black and all others opaque white.
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }
}

// Stand-in for androidx.profileinstaller's ProfileInstaller (see README): only the members this app names.
package androidx.profileinstaller;

public class ProfileInstaller {
    public interface DiagnosticsCallback {
    }

    public static void ll(DiagnosticsCallback callback, int code, Object data) {
    }

    public static void lI(DiagnosticsCallback callback, int code, Object data) {
    }
}

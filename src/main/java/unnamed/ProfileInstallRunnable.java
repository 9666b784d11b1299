/*
 * Runnable that carries a diagnostics callback, a result code and a payload. When run, it passes
 * all three to one of two static ProfileInstaller helpers: ll for mode 0, lI for any other mode.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

/**
 * ProfileInstaller tanilama geri cagrisini calistirir.
 *
 *  mode 0 = ProfileInstaller.ll
 *  diger  = ProfileInstaller.lI
 */
public final class ProfileInstallRunnable implements Runnable {
    public final int mode;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object payload;

    /**
     * The argument order differs from the field order: mode comes last here.
     */
    public ProfileInstallRunnable(ProfileInstaller.DiagnosticsCallback callback, int code, Object payload, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ProfileInstaller.ll(callback, code, payload);
                break;
            default:
                ProfileInstaller.lI(callback, code, payload);
                break;
		}
	}
}

// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer (see README): only the members this app names.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    public static void lj(Context context) {
    }

    public static void lI(Context context) {
    }
}

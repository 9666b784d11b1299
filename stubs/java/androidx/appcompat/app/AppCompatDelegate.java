// Stand-in for androidx.appcompat's AppCompatDelegate (see README): only the members this app names.
package androidx.appcompat.app;

import android.content.Context;

public abstract class AppCompatDelegate {
    public static void ll(Context context) {
    }

    public static void lI(Context context) {
    }
}

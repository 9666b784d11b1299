// Stand-in for androidx.core's ActivityCompat (see README): only the members this app names.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void ll(Activity activity) {
    }
}

// Stand-in for androidx.media3's NetworkTypeObserver (see README): only the members this app names.
package androidx.media3.common.util;

import android.content.Context;

public final class NetworkTypeObserver {
    public static void ll(NetworkTypeObserver o, Context c) {}
}

// Stand-in for androidx.media3's BackgroundThreadStateHandler (see README): only the members this app names.
package androidx.media3.common.util;

import com.google.common.base.Function;

public final class BackgroundThreadStateHandler {
    public static void ll(BackgroundThreadStateHandler h, Function f) {}
}

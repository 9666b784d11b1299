// Stand-in for androidx.media3's AudioManagerCompat (see README): only the members this app names.
package androidx.media3.common.audio;

import android.content.Context;
import androidx.media3.common.util.ConditionVariable;

public final class AudioManagerCompat {
    public static void ll(Context c, ConditionVariable v) {}
}

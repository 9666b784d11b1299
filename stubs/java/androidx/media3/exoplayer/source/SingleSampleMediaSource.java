// Stand-in for androidx.media3's SingleSampleMediaSource (see README): only the members this app names.
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;
import com.google.common.base.Supplier;

public final class SingleSampleMediaSource {
    public static final class Factory {
        public static Object ll(Supplier s, Consumer c) { return null; }
    }
}

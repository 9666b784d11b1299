// Stand-in for androidx.media3's ProgressiveMediaSource (see README): only the members this app names.
package androidx.media3.exoplayer.source;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.extractor.ExtractorsFactory;
import com.google.common.base.Supplier;

public final class ProgressiveMediaSource {
    public static final class Factory {
        public static ProgressiveMediaExtractor ll(ExtractorsFactory f, PlayerId id) { return null; }
        public static Object lI(Supplier s, Consumer c) { return null; }
    }
}

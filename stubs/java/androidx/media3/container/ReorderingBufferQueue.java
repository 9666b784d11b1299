// Stand-in for androidx.media3's ReorderingBufferQueue (see README): only the members this app names.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingBufferQueue {
    public interface OutputConsumer {
        void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
    }
}

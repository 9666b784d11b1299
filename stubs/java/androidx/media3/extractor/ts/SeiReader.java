// Stand-in for androidx.media3's SeiReader (see README): only the members this app names.
package androidx.media3.extractor.ts;

import androidx.media3.common.util.ParsableByteArray;

public final class SeiReader {
    public static void ll(SeiReader r, long timeUs, ParsableByteArray data) {}
}

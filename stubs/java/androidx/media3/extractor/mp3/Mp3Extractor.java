// Stand-in for androidx.media3's Mp3Extractor (see README): only the members this app names.
package androidx.media3.extractor.mp3;

import androidx.media3.extractor.metadata.id3.TextInformationFrame;

public final class Mp3Extractor {
    public static boolean ll(TextInformationFrame f) { return false; }
}

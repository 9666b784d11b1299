// Stand-in for androidx.media3's GaplessInfoHolder (see README): only the members this app names.
package androidx.media3.extractor;

import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;

public final class GaplessInfoHolder {
    public static boolean ll(CommentFrame f) { return false; }
    public static boolean lI(InternalFrame f) { return false; }
}

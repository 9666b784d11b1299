// Stand-in for androidx.media3's Mp4Extractor (see README): only the members this app names.
package androidx.media3.extractor.mp4;

import androidx.media3.common.Metadata;
import androidx.media3.container.MdtaMetadataEntry;

public final class Mp4Extractor {
    public static boolean lI(Metadata.Entry e) { return false; }
    public static boolean Ij(MdtaMetadataEntry e) { return false; }
    public static boolean lj(MdtaMetadataEntry e) { return false; }
    public static boolean II(MdtaMetadataEntry e) { return false; }
}

// Stand-in for androidx.media3's FragmentedMp4Extractor (see README): only the members this app names.
package androidx.media3.extractor.mp4;

import androidx.media3.common.util.ParsableByteArray;

public class FragmentedMp4Extractor {
    public static void lj(FragmentedMp4Extractor e, long timeUs, ParsableByteArray data) {}
}

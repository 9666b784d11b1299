// Stand-in for androidx.media3's DefaultRendererCapabilitiesList (see README): only the members this app names.
package androidx.media3.exoplayer;

import androidx.media3.common.text.CueGroup;

public final class DefaultRendererCapabilitiesList {
    public static final class Factory {
        public static void lI(CueGroup g) {}
    }
}

// Stand-in for androidx.media3's DefaultTrackSelector (see README): only the members this app names.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;
import java.util.Collections;
import java.util.List;

public class DefaultTrackSelector extends TrackSelector {
    public static final class Parameters {}
    public abstract static class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
        }
    }
    /**
     * Ignores every argument and always returns an empty list; Ij does the same, and lj does
     * nothing.
     */
    public static List lI(Parameters p, int rendererIndex, TrackGroup g, int[] support) { return Collections.emptyList(); }
    public static List Ij(Parameters p, String a, String b, int rendererIndex, TrackGroup g, int[] support) { return Collections.emptyList(); }
    public static void lj(DefaultTrackSelector s) {}
}

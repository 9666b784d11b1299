// Stand-in for androidx.media3's RandomTrackSelection (see README): only the members this app names.
package androidx.media3.exoplayer.trackselection;

public final class RandomTrackSelection {
    public static final class Factory {
        public static ExoTrackSelection ll(Factory f, ExoTrackSelection.Definition d) { return null; }
    }
}

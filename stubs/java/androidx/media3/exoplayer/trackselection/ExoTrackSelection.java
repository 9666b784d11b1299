// Stand-in for androidx.media3's ExoTrackSelection (see README): only the members this app names.
package androidx.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
    final class Definition {}
}

// Stand-in for androidx.media3's TrackSelector (see README): only the members this app names.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.Renderer;

public abstract class TrackSelector {
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated(TrackSelectionParameters parameters);
        void onRendererCapabilitiesChanged(Renderer renderer);
    }
    public void onParametersActivated(TrackSelectionParameters parameters) {}
}

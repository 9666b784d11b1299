/*
 * Tracks the single view shown over the video and whether that view still sits in the view
 * hierarchy.
 */
package unnamed;

import android.view.View;

/** The panel shown over the video (the details of an item); view is null while none is shown. */
public final class PlayerOverlay {
    public final HostRef host;
    public View view;

    public PlayerOverlay(HostRef host) {
        this.host = host;
    }

    public boolean isAttached() {
        // A view that has been removed from its parent but not cleared counts as not attached.
        return view != null && view.getParent() != null;
    }
}

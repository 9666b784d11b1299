// Stand-in for androidx.media3's TrackSelectionDialogBuilder (see README): only the members this app names.
package androidx.media3.ui;

import android.content.DialogInterface;
import androidx.media3.common.Player;
import java.util.Map;

public final class TrackSelectionDialogBuilder {
    public interface DialogCallback {
        void onTracksSelected(boolean isDisabled, Map overrides);
    }
    public static void ll(Player player, int trackType, boolean isDisabled, Map overrides) {}
    public static void lI(TrackSelectionDialogBuilder b, TrackSelectionView view, DialogInterface dialog, int which) {}
}

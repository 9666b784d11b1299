// Stand-in for androidx.media3's TrackSelectionView (see README): only the members this app names.
package androidx.media3.ui;

import android.content.Context;
import android.widget.LinearLayout;

public class TrackSelectionView extends LinearLayout {
    public TrackSelectionView(Context context) { super(context); }
}

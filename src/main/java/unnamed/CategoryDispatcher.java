/*
 * Adapts one object to four callback interfaces: player listener events, saving a category
 * selection, track-dialog results and side-sheet accessibility commands. Each callback casts the
 * shared target to the type it needs and passes id along, so a dispatcher is only meaningful for
 * the callback matching its target. For player events, kind picks the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.golden8k.iptv.R;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.HashSet;
import java.util.Map;

public final class CategoryDispatcher implements CategoryCallback, AccessibilityViewCommand, ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {
    /**
     * Only 2 is tested in invoke; every other value, including the 0 set by the activity
     * constructor, takes the default branch.
     */
    public final int kind;
    public final int id;
    /**
     * Cast to Activity, MediaItem, SimpleBasePlayer.State, Player or SideSheetBehavior depending
     * on the callback; a target of another type makes that cast throw ClassCastException.
     */
    public final Object target;

    /**
     * Serves the category-saving callback: kind is fixed at 0 and the activity is kept as target
     * so saveCategories can read its strings and show the toast.
     */
    public CategoryDispatcher(Activity activity, int kindId) {
        kind = 0;
        this.id = kindId;
        this.target = activity;
    }

    @Override
    public void invoke(Object listenerObject) {
        Player.Listener listener = (Player.Listener) listenerObject;
        switch (kind) {
            case 2:
                SimpleBasePlayer.jO((MediaItem) this.target, this.id, listener);
                return;
            default:
                SimpleBasePlayer.IIO((SimpleBasePlayer.State) this.target, this.id, listener);
                return;
        }
    }

    @Override
    public void saveCategories(HashSet hashSet) {
        // Requires AppPrefs.prefs to be non-null.
        // The set is copied before storing. The kids_cats_set_ flag records that a choice was
        // saved, even when the set is empty.
        AppPrefs.prefs.edit().putStringSet("kids_cats_" + id, new HashSet<String>(hashSet)).putBoolean("kids_cats_set_" + id, true).apply();
        // The keys carry the id, so with id 3 the entries are kids_cats_3 and kids_cats_set_3, and
        // each id keeps its own selection.
        Activity activity = (Activity) this.target;
        AppPrefs.showToast(activity, activity.getString(R.string.kids_saved));
    }

    @Override
    public void onTracksSelected(boolean isDisabled, Map map) {
        TrackSelectionDialogBuilder.ll((Player) this.target, this.id, isDisabled, map);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return SideSheetBehavior.ll((SideSheetBehavior) this.target, this.id, view, arguments);
    }

    /**
     * Arguments come as target, id, kind, which differs from the field order, so callers must pass
     * kind last.
     */
    public CategoryDispatcher(Object target, int id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }
}

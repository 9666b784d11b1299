/*
 * One listener class serves as both a dialog-choice callback and a category-save callback, with
 * kind selecting what first and second hold. A menu pick starts either the player on a favourites
 * section or the category-order screen. saveCategories stores the checked kids items and confirms
 * with a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.golden8k.iptv.R;
import com.valterel.code.CategoryOrderActivity;
import com.valterel.code.PlayerActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Kind 14: a favourites section picked on the home (b holds the sections' modes); kind 15: the
 * type whose category order to edit (b holds the types); kind 16: the kids items to save.
 */
public final class SectionPickListener implements DialogChoiceCallback, CategoryCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public SectionPickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onMenuAction(int which) {
        // Menu picks read the activity from first, while saveCategories reads it from second, so
        // the two entry points expect their objects in opposite slots.
        Activity act = (Activity) first;
        if (kind == 14) {
            Intent i = new Intent(act, PlayerActivity.class);
            // which indexes the list of boxed modes built for the dialog, and the chosen mode and
            // the favourites flag are passed as extras.
            i.putExtra("INITIAL_MODE", (Integer) ((ArrayList) second).get(which));
            i.putExtra("INITIAL_FAVORITES", true);
            act.startActivity(i);
        } else {
            // Every kind except 14 takes this branch and reads second as an int[] of types. The
            // chosen type goes to a static field of CategoryOrderActivity before that screen
            // starts, not into an extra.
            CategoryOrderActivity.mode = ((int[]) second)[which];
            act.startActivity(new Intent(act, CategoryOrderActivity.class));
        }
    }

    @Override
    public final void saveCategories(HashSet checked) {
        Activity act = (Activity) second;
        // The checked items are copied into a new HashSet, so later changes to checked do not
        // alter what is stored. apply saves in the background.
        AppPrefs.prefs.edit().putStringSet("kids_items", new HashSet<String>(checked)).apply();
        AppPrefs.showToast(act, act.getString(R.string.kids_saved));
    }
}

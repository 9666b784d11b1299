/*
 * One click handler whose kind picks the action and sets how owner and payload are cast. Kind 0
 * dismisses a MessageDialog and then runs an optional Runnable. Kind 1 opens PlayerActivity from a
 * ContinueWatchItem. Kind 2 saves the modern home theme and moves to HomeActivityV2. Any other
 * kind hands owner, payload and view to Snackbar.ll. If owner or payload does not fit the kind, a
 * ClassCastException is thrown on click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.valterel.code.HomeActivity;
import com.valterel.code.HomeActivityV2;
import com.valterel.code.PlayerActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int kind, Object owner, Object payload) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((MessageDialog) owner).dialog.dismiss();
                // A null payload is allowed here: the dialog still closes and nothing else runs.
                Runnable onDismiss = (Runnable) payload;
                if (onDismiss != null) {
                    onDismiss.run();
                }
                return;
            }
            case 1: {
                HomeActivity home = (HomeActivity) owner;
                ContinueWatchItem item = (ContinueWatchItem) payload;
                Intent playerIntent = new Intent(home, PlayerActivity.class);
                playerIntent.putExtra("INITIAL_MODE", item.mode);
                playerIntent.putExtra("INITIAL_HISTORY", true);
                playerIntent.putExtra("INITIAL_HISTORY_CHN_ID", item.contentId);
                home.startActivity(playerIntent);
                return;
            }
            case 2: {
                HomeActivity home = (HomeActivity) owner;
                ((AlertDialog[]) payload)[0].dismiss();
                // The payload is a one-element AlertDialog array, and element 0 is dismissed
                // first. If AppPrefs.editor is null the theme is not saved, but the switch to
                // HomeActivityV2 still happens.
                SharedPreferences.Editor themePref = AppPrefs.editor;
                if (themePref != null) {
                    themePref.putString("home_theme", "modern").apply();
                }
                home.startActivity(new Intent(home, HomeActivityV2.class));
                // Finishing the current HomeActivity removes it from the back stack, so pressing
                // back does not return to it.
                home.finish();
                return;
            }
            default:
                Snackbar.ll((Snackbar) owner, (View.OnClickListener) payload, view);
        }
    }
}

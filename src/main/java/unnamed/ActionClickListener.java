package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.valterel.code.HomeActivity;
import com.valterel.code.HomeActivityV2;
import com.valterel.code.PlayerActivity;

/**
 * kind fixes the types that owner and payload must have.
 */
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
        Object o = payload;
        // Kind 0 dismisses before running the optional onDismiss. Kind 1 opens PlayerActivity in
        // history mode on the item's channel. In kind 2 the payload is a one-element array so the
        // dialog can be set after this listener exists. It saves the "modern" theme if an editor
        // exists, then finishes this activity so Back does not return to it.
        switch (kind) { case 0: MessageDialog md = (MessageDialog) owner; md.dialog.dismiss(); Runnable onDismiss = (Runnable) o; if (onDismiss != null) { onDismiss.run(); } return; case 1: int i2 = HomeActivity.DEFAULT_VALUE; HomeActivity homeAct = (HomeActivity) owner; homeAct.getClass(); Intent playerIntent = new Intent(homeAct, PlayerActivity.class); playerIntent.putExtra("INITIAL_MODE", ((ContinueWatchItem) o).mode); playerIntent.putExtra("INITIAL_HISTORY", true); playerIntent.putExtra("INITIAL_HISTORY_CHN_ID", ((ContinueWatchItem) o).contentId); homeAct.startActivity(playerIntent); return; case 2: int i3 = HomeActivity.DEFAULT_VALUE; HomeActivity ha3 = (HomeActivity) owner; ha3.getClass(); ((AlertDialog[]) o)[0].dismiss(); SharedPreferences.Editor themePref = AppPrefs2.editor; if (themePref != null) { themePref.putString("home_theme", "modern").apply(); } Intent modernHome = new Intent(ha3, HomeActivityV2.class); ha3.startActivity(modernHome); ha3.finish(); return; default: Snackbar sb = (Snackbar) owner; Snackbar.ll(sb, (View.OnClickListener) o, view); }
    }
}

/*
 * Forwards both adapter data events, change and invalidation, to the same static
 * PlayerActivity.onListChanged call for the stored activity, so the screen reacts the same way to
 * either one.
 */
package unnamed;

import android.database.DataSetObserver;

import com.valterel.code.PlayerActivity;

/**
 * Veri degistiginde ya da gecersiz kaldiginda PlayerActivity'ye haber verir.
 */
public final class PlayerObserver extends DataSetObserver {
    public final PlayerActivity activity;

    public PlayerObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        PlayerActivity.onListChanged(activity);
    }

    @Override
    public final void onInvalidated() {
        PlayerActivity.onListChanged(activity);
    }
}

/*
 * Immutable wrapper around one PlayerActivity reference, with no behaviour of its own.
 */
package unnamed;

import com.valterel.code.PlayerActivity;

public final class ActivityHolder {
    public final PlayerActivity activity;

    public ActivityHolder(PlayerActivity activity) {
        this.activity = activity;
    }
}

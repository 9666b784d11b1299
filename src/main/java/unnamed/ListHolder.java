/*
 * Only keeps the player activity reference passed to its constructor.
 */
package unnamed;

import com.valterel.code.PlayerActivity;

public final class ListHolder {
    public final PlayerActivity activity;

    public ListHolder(PlayerActivity activity) {
        this.activity = activity;
    }
}

/*
 * Only keeps a reference to the player activity it was built with.
 */
package unnamed;

import com.valterel.code.PlayerActivity;

public final class ChannelListHolder {
    public final PlayerActivity activity;

    public ChannelListHolder(PlayerActivity activity) {
        this.activity = activity;
    }
}

/*
 * A LoadTask bound to the player's current pending target, which also records a kind for the code
 * that created it.
 */
package unnamed;

import com.valterel.code.PlayerActivity;

/** Loads the player's selected category (kind 1: when its list takes focus before it was loaded). */
public final class PlayerLoadTask extends LoadTask {
    public final int kind;

    public PlayerLoadTask(PlayerActivity player, int kind) {
        // The target is read once, at construction, so a later change of pending.current does not
        // retarget this task.
        super(player, null, player.pending.current);
        this.kind = kind;
    }
}

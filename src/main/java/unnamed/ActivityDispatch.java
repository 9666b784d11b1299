/*
 * Runnable that carries a PlayerActivity, an int value and a kind, and acts on run(). Kind 20
 * opens the favourites; kind 3 treats value as an audio focus change and pauses the media player
 * only while it is playing.
 */
package unnamed;

import android.media.AudioManager;

import com.valterel.code.PlayerActivity;

/** Kind 3: an audio focus change (value) reaches the player: a loss pauses it. Kind 20: open the favourites. */
public final class ActivityDispatch implements Runnable {
    public final PlayerActivity activity;
    public final int value;
    public final int kind;

    public ActivityDispatch(PlayerActivity activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Other kinds, focus gains and AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK do nothing; the null and
        // isPlaying checks leave a missing or stopped player alone.
        if (kind == 20) {
            activity.openFavorites();
        } else if (kind == 3 && (value == AudioManager.AUDIOFOCUS_LOSS || value == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                && activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
    }
}

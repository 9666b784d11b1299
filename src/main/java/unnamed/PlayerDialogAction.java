/*
 * Click handler for the fixed rows of the player's track dialog. It always closes the dialog
 * first, and only the subtitle-off row then changes the media player.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.valterel.code.PlayerActivity;

/** A row of the track dialog without a track: kind 2 turns subtitles off; every kind closes the dialog. */
public final class PlayerDialogAction implements View.OnClickListener {
    public final int kind;
    public final PlayerActivity player;
    public final AlertDialog dialog;

    public PlayerDialogAction(int kind, PlayerActivity player, AlertDialog dialog) {
        this.kind = kind;
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Track -1 selects no subtitle. The null check skips this when the player has no media
        // player.
        if (kind == 2 && player.mediaPlayer != null) player.mediaPlayer.setSpuTrack(-1);
    }
}

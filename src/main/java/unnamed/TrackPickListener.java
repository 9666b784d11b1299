/*
 * Click handler for one track row: it closes the dialog, then switches the running libVLC player
 * to the row's track by id.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.valterel.code.PlayerActivity;

import org.videolan.libvlc.MediaPlayer;

/** A row of the track dialog: selects its audio (kind 0) or subtitle (kind 1) track. */
public final class TrackPickListener implements View.OnClickListener {
    public final PlayerActivity player;
    public final MediaPlayer.TrackDescription track;
    public final AlertDialog dialog;
    public final int kind;

    public TrackPickListener(PlayerActivity player, MediaPlayer.TrackDescription track, AlertDialog dialog, int kind) {
        this.player = player;
        this.track = track;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first so it closes even when the player is already gone.
        dialog.dismiss();
        if (player.mediaPlayer == null) return;
        // Any kind other than 0 takes the subtitle path.
        if (kind == 0) player.mediaPlayer.setAudioTrack(track.id);
        else player.mediaPlayer.setSpuTrack(track.id);
    }
}

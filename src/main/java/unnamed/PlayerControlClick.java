package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.golden8k.iptv.R;
import com.valterel.code.PlayerActivity;

import java.util.ArrayList;

import org.videolan.libvlc.MediaPlayer;

/**
 * The action picks the control: 0 play/pause, 1 cycles the scale, 2 goes back, 3 is remote OK, 4
 * toggles the overlay, and any other value opens the track dialog.
 */
public final class PlayerControlClick implements View.OnClickListener {
    public final int action;
    public final PlayerActivity player;

    public PlayerControlClick(PlayerActivity playerActivity, int action) {
        this.action = action;
        this.player = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.player;
        switch (this.action) {
            case 0:
                playerActivity.togglePlayPause();
                return;
            case 1:
                SharedPreferences prefs = AppPrefs.prefs;
                // With no prefs the current mode counts as 0 and the next mode is not saved. With
                // 4 modes, a stored 3 wraps to 0.
                int current = 0;
                if (prefs != null) {
                    current = prefs.getInt("video_scale", 0);
                }
                // Cycle to the next scale mode
                int next = (current + 1) % PlayerActivity.scaleModes.length;
                if (prefs != null) {
                    prefs.edit().putInt("video_scale", next).apply();
                }
                playerActivity.refreshVideoLayout();
                playerActivity.applyVideoScale();
                Toast.makeText(playerActivity, playerActivity.getString(PlayerActivity.scaleModes[next]), Toast.LENGTH_SHORT).show();
                playerActivity.scaleMode = playerActivity.computeScaleMode();
                return;
            case 2:
                playerActivity.onBackPressed();
                return;
            case 3:
                // OK acts only in remoteState 3; other states ignore the click.
                if (playerActivity.remoteState == 3) {
                    playerActivity.handleRemoteOk();
                    return;
                }
                return;
            case 4:
                playerActivity.toggleOverlay();
                return;
            default:
                // Nothing happens unless there are tracks and a media player exists.
                if (playerActivity.trackCount != 0 && playerActivity.mediaPlayer != null) {
                    ArrayList<MediaPlayer.TrackDescription> audioTracks;
                    ArrayList<MediaPlayer.TrackDescription> subtitleTracks;
                    int audioTrack;
                    int spuTrack;
                    try {
                        audioTracks = PlayerActivity.toTrackList(playerActivity.mediaPlayer.getAudioTracks());
                        subtitleTracks = PlayerActivity.toTrackList(playerActivity.mediaPlayer.getSpuTracks());
                        audioTrack = playerActivity.mediaPlayer.getAudioTrack();
                        spuTrack = playerActivity.mediaPlayer.getSpuTrack();
                    } catch (Exception e) {
                        return;
                    }
                    // Audio needs at least two entries to get a section; subtitles need one. One
                    // audio track and no subtitles gives only a toast.
                    if (audioTracks.size() <= 1 && subtitleTracks.isEmpty()) {
                        Toast.makeText(playerActivity, playerActivity.getString(R.string.tracks_none), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    float density = playerActivity.getResources().getDisplayMetrics().density;
                    LinearLayout rows = new LinearLayout(playerActivity);
                    rows.setOrientation(LinearLayout.VERTICAL);
                    // At density 2.0, this gives 36 px of padding and a 36 px corner radius.
                    int padding = (int) (18.0f * density);
                    rows.setPadding(padding, padding, padding, padding);
                    GradientDrawable panel = new GradientDrawable();
                    panel.setColor(0xF01A1A1E);
                    panel.setCornerRadius(18.0f * density);
                    rows.setBackground(panel);
                    ScrollView scrollView = new ScrollView(playerActivity);
                    scrollView.addView(rows);
                    // The dialog is created before the rows so each row listener can hold it; it
                    // is shown only after all rows are added.
                    AlertDialog dialog = new AlertDialog.Builder(playerActivity).setView(scrollView).create();
                    // [0] first row, [1] row of the currently selected track
                    View[] focusRows = new View[2];
                    if (audioTracks.size() > 1) {
                        rows.addView(playerActivity.createSectionHeader(playerActivity.getString(R.string.tracks_audio), density));
                        for (int i = 0; i < audioTracks.size(); i++) {
                            MediaPlayer.TrackDescription track = audioTracks.get(i);
                            String label = track.name == null ? "" : track.name.trim();
                            if (label.isEmpty()) {
                                // Unnamed tracks get a 1-based number: the third one shows track_n
                                // with 3.
                                label = playerActivity.getString(R.string.track_n, i + 1);
                            }
                            TextView row = playerActivity.createTrackRow(label, track.id == audioTrack, density, new TrackPickListener(playerActivity, track, dialog, 0));
                            rows.addView(row);
                            if (focusRows[0] == null) {
                                focusRows[0] = row;
                            }
                            if (track.id == audioTrack && focusRows[1] == null) {
                                focusRows[1] = row;
                            }
                        }
                    }
                    if (!subtitleTracks.isEmpty()) {
                        rows.addView(playerActivity.createSectionHeader(playerActivity.getString(R.string.tracks_subs), density));
                        // The Off row is marked when the current subtitle track id is negative.
                        TextView offRow = playerActivity.createTrackRow(playerActivity.getString(R.string.tracks_off), spuTrack < 0, density, new PlayerDialogAction(2, playerActivity, dialog));
                        rows.addView(offRow);
                        if (focusRows[0] == null) {
                            focusRows[0] = offRow;
                        }
                        if (spuTrack < 0 && focusRows[1] == null) {
                            focusRows[1] = offRow;
                        }
                        for (int i = 0; i < subtitleTracks.size(); i++) {
                            MediaPlayer.TrackDescription track = subtitleTracks.get(i);
                            String label = track.name == null ? "" : track.name.trim();
                            if (label.isEmpty()) {
                                label = playerActivity.getString(R.string.track_n, i + 1);
                            }
                            TextView row = playerActivity.createTrackRow(label, track.id == spuTrack, density, new TrackPickListener(playerActivity, track, dialog, 1));
                            rows.addView(row);
                            // Subtitle rows never become focusRows[0], because the Off row always
                            // comes first.
                            if (track.id == spuTrack && focusRows[1] == null) {
                                focusRows[1] = row;
                            }
                        }
                    }
                    dialog.show();
                    if (dialog.getWindow() != null) {
                        // A transparent window background leaves only the rounded panel visible.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Focus goes to the current track, or to the first row otherwise. It is posted
                    // so it runs after show().
                    View focus = focusRows[1] != null ? focusRows[1] : focusRows[0];
                    if (focus != null) {
                        focus.post(new FocusRunnable(focus, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

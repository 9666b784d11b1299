/*
 * Click handler for the player controls, one instance per control, with the action number fixed at
 * construction. Actions 0 to 4 delegate to PlayerActivity for play/pause, scale cycling, back,
 * remote OK and the overlay. Any other number opens a dialog built in code that lists the VLC
 * player's audio and subtitle tracks, marks the active ones and moves focus to the active row.
 */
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

public final class PlayerControlClick implements View.OnClickListener {
    public final int action;
    public final PlayerActivity player;

    public PlayerControlClick(PlayerActivity playerActivity, int i) {
        this.action = i;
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
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                int i = 0;
                // Without prefs the index reads as 0 and the new value is never saved, so every
                // click lands on mode 1.
                if (sharedPreferences != null) {
                    i = sharedPreferences.getInt("video_scale", 0);
                }
                // Cycle to the next scale mode
                int i2 = (i + 1) % PlayerActivity.scaleModes.length;
                SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                if (sharedPreferences2 != null) {
                    // Saved before refreshVideoLayout and applyVideoScale run; with three scale
                    // modes a stored 2 becomes (2 + 1) % 3 = 0.
                    sharedPreferences2.edit().putInt("video_scale", i2).apply();
                }
                playerActivity.refreshVideoLayout();
                playerActivity.applyVideoScale();
                Toast.makeText(playerActivity, playerActivity.getString(PlayerActivity.scaleModes[i2]), Toast.LENGTH_SHORT).show();
                // scaleMode is recomputed last, after the layout and scale have been reapplied.
                playerActivity.scaleMode = playerActivity.computeScaleMode();
                return;
            case 2:
                playerActivity.onBackPressed();
                return;
            case 3:
                // The OK control is ignored unless remoteState is 3.
                if (playerActivity.remoteState == 3) {
                    playerActivity.handleRemoteOk();
                    return;
                }
                return;
            case 4:
                playerActivity.toggleOverlay();
                return;

            default:
                // Without tracks or a player the click does nothing.
                if (playerActivity.trackCount != 0 && playerActivity.mediaPlayer != null) {
                    ArrayList trackList;
                    ArrayList trackList2;
                    int audioTrack;
                    int sPUTrack;
                    try {
                        trackList = PlayerActivity.toTrackList(playerActivity.mediaPlayer.getAudioTracks());
                        trackList2 = PlayerActivity.toTrackList(playerActivity.mediaPlayer.getSpuTracks());
                        audioTrack = playerActivity.mediaPlayer.getAudioTrack();
                        sPUTrack = playerActivity.mediaPlayer.getSpuTrack();
                    } catch (Exception unused) {
                        return;
                    }
                    int i7 = 2;
                    // One audio track and no subtitles leaves nothing to choose, so only a toast
                    // appears; one audio track with any subtitles still opens the dialog.
                    if (trackList.size() <= 1 && trackList2.isEmpty()) {
                        Toast.makeText(playerActivity, playerActivity.getString(R.string.tracks_none), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    float f = playerActivity.getResources().getDisplayMetrics().density;
                    LinearLayout linearLayout = new LinearLayout(playerActivity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    int i8 = (int) (18.0f * f);
                    linearLayout.setPadding(i8, i8, i8, i8);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(0xF01A1A1E);
                    gradientDrawable.setCornerRadius(18.0f * f);
                    linearLayout.setBackground(gradientDrawable);
                    ScrollView scrollView = new ScrollView(playerActivity);
                    scrollView.addView(linearLayout);
                    // Created before the rows so each row's listener can receive the dialog.
                    final AlertDialog create = new AlertDialog.Builder(playerActivity).setView(scrollView).create();
                    // [0] first row, [1] row of the currently selected track
                    View[] viewArr = new View[i7];
                    // The audio section appears only with two or more audio tracks.
                    if (trackList.size() > 1) {
                        linearLayout.addView(playerActivity.createSectionHeader(playerActivity.getString(R.string.tracks_audio), f));
                        for (int i9 = 0; i9 < trackList.size(); i9++) {
                            final MediaPlayer.TrackDescription trackDescription = (MediaPlayer.TrackDescription) trackList.get(i9);
                            String string = trackDescription.name == null ? "" : trackDescription.name.trim();
                            if (string.isEmpty()) {
                                // A blank or missing name falls back to a numbered label counting
                                // from 1, so the third track shows number 3.
                                string = playerActivity.getString(R.string.track_n, new Object[]{Integer.valueOf(i9 + 1)});
                            }
                            TextView createTrackRow = playerActivity.createTrackRow(string, trackDescription.id == audioTrack, f, new TrackPickListener(playerActivity, trackDescription, create, 0));
                            linearLayout.addView(createTrackRow);
                            // The first row of any section is kept as a focus fallback; the row of
                            // the active track is kept separately in slot 1.
                            if (viewArr[0] == null) {
                                viewArr[0] = createTrackRow;
                            }
                            if (trackDescription.id == audioTrack && viewArr[1] == null) {
                                viewArr[1] = createTrackRow;
                            }
                        }
                    }
                    if (!trackList2.isEmpty()) {
                        linearLayout.addView(playerActivity.createSectionHeader(playerActivity.getString(R.string.tracks_subs), f));
                        // A negative subtitle track id means subtitles are off, so the off row is
                        // then marked as selected.
                        TextView createTrackRow2 = playerActivity.createTrackRow(playerActivity.getString(R.string.tracks_off), sPUTrack < 0, f, new PlayerDialogAction(2, playerActivity, create));
                        linearLayout.addView(createTrackRow2);
                        if (viewArr[0] == null) {
                            viewArr[0] = createTrackRow2;
                        }
                        if (sPUTrack < 0 && viewArr[1] == null) {
                            viewArr[1] = createTrackRow2;
                        }
                        for (int i10 = 0; i10 < trackList2.size(); i10++) {
                            final MediaPlayer.TrackDescription trackDescription2 = (MediaPlayer.TrackDescription) trackList2.get(i10);
                            String string2 = trackDescription2.name == null ? "" : trackDescription2.name.trim();
                            if (string2.isEmpty()) {
                                string2 = playerActivity.getString(R.string.track_n, new Object[]{Integer.valueOf(i10 + 1)});
                            }
                            TextView createTrackRow3 = playerActivity.createTrackRow(string2, trackDescription2.id == sPUTrack, f, new TrackPickListener(playerActivity, trackDescription2, create, 1));
                            linearLayout.addView(createTrackRow3);
                            if (trackDescription2.id == sPUTrack && viewArr[1] == null) {
                                viewArr[1] = createTrackRow3;
                            }
                        }
                    }
                    create.show();
                    // A transparent window background lets the rounded gradient corners show
                    // instead of the default dialog frame.
                    if (create.getWindow() != null) {
                        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Focus goes to the active track's row, else to the first row, posted to that
                    // view's queue after show().
                    View view2 = viewArr[1] != null ? viewArr[1] : viewArr[0];
                    if (view2 != null) {
                        view2.post(new FocusRunnable(view2, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

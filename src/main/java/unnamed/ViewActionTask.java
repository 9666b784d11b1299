/*
 * Performs one deferred action on a target object, chosen by type. run casts target to the class
 * that type expects, then either passes it to a static method of that library class or acts on it
 * directly: requesting focus, closing, cancelling, deleting a file, redrawing or setting a flag.
 * Types 23 to 26 reach a PlayerActivity through a holder object, and type 23 makes a network
 * request. Every type above 28 goes to PreCacheHelper.
 */
package unnamed;

import android.widget.Button;
import android.widget.GridView;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.valterel.code.PlayerActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ScheduledFuture;

public final class ViewActionTask implements Runnable {
    public final Object target;
    public final int type;
    public ViewActionTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be of the class the type expects; a mismatch throws ClassCastException when
        // the task runs, not when it is built.
        switch (this.type) {
            case 0:
                AdsMediaSource.lO((AdsMediaSource) this.target);
                return;
            case 1:
                ((boolean[]) this.target)[0] = true;
                return;
            case 2:
                ((File) this.target).delete();
                return;
            case 3:
                ((Button) this.target).requestFocus();
                return;
            case 4:
                AudioCapabilitiesReceiver.ll((AudioCapabilitiesReceiver) this.target);
                return;
            case 5:
                AudioTrackAudioOutput.lI((ListenerSet) this.target);
                return;
            case 6:
                Carousel.ll((Carousel) this.target);
                return;
            case 7:
                CarouselLayoutManager.ll((CarouselLayoutManager) this.target);
                return;
            case 8:
                try {
                    ((AutoCloseable) this.target).close();
                } catch (Exception e) {
                    // Closed quietly.
                }
                return;
            case 9:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 10:
                ComponentDialog.ll((ComponentDialog) this.target);
                return;
            case 11:
                DefaultAnalyticsCollector.IjO((DefaultAnalyticsCollector) this.target);
                return;
            case 12:
                DefaultAudioSink.lI((DefaultAudioSink) this.target);
                return;
            case 13:
                DefaultPreloadManager.jj((DefaultPreloadManager) this.target);
                return;
            case 14:
                DefaultTimeBar.lI((DefaultTimeBar) this.target);
                return;
            case 15:
                DefaultTrackSelector.lj((DefaultTrackSelector) this.target);
                return;
            case 16:
                FullyDrawnReporter.ll((FullyDrawnReporter) this.target);
                return;
            case 17:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            case 18:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
            case 19:
                MaterialTimePicker.ll((MaterialTimePicker) this.target);
                return;
            case 20:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 21:
                PlaybackVideoGraphWrapper.lI((PlaybackVideoGraphWrapper) this.target);
                return;
            case 22:
                ((GridView) this.target).requestFocus();
                return;
            case 23:
                PlayerActivity playerActivity = ((ActivityHolder) this.target).activity;
                try {
                    // Nothing is sent when no item is current.
                    if (playerActivity.currentItem != null) {
                        // This case must run off the main thread: there, Android's main-thread
                        // network check throws and the catch below drops the request silently.
                        // Redirects are not followed, and the connect timeout is 8 seconds.
                        HttpURLConnection connection = (HttpURLConnection) new URL(AppPrefs.urlFor(playerActivity.currentItem.id)).openConnection();
                        connection.setInstanceFollowRedirects(false);
                        connection.setConnectTimeout(8000);
                        // Only the status is fetched; the code is discarded, and every failure,
                        // including a timeout, is swallowed.
                        connection.getResponseCode();
                        connection.disconnect();
                    }
                } catch (Exception e) {
                }
                return;
            case 24:
                PlayerActivity listOwner = ((ChannelListHolder) this.target).activity;
                listOwner.channelList.requestFocus();
                // Selection moves to the first row only when the list has rows.
                if (listOwner.channelList.getCount() > 0) {
                    listOwner.channelList.setSelection(0);
                }
                return;
            case 25:
                ((FocusHolder) this.target).child.focusView.requestFocus();
                return;
            case 26:
                ((ListHolder) this.target).activity.channelList.requestFocus();
                return;
            case 27:
                PlayerControlView.lI((PlayerControlView) this.target);
                return;
            case 28:
                ((PlayerView) this.target).invalidate();
                return;
            default:
                PreCacheHelper.ll((PreCacheHelper) this.target);
                return;
        }
    }
}

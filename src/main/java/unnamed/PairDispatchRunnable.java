/*
 * Runs one of many deferred actions chosen by an integer kind, and each action casts first and
 * second to the types it needs. Most kinds only forward the pair to a static method of a media or
 * platform class; the rest act on the app's own screens. Kind 14 builds a diagnostics report off
 * the main thread and posts kind 17 to put it into a dialog. Kind 15 shows the match carousel and
 * posts kind 16 to size the badges once the hero view has been laid out. Kind 6 starts a category
 * load only while its target is still the current request.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.hls.HlsContentSteeringTracker;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.golden8k.iptv.R;
import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.SettableFuture;
import com.valterel.code.HomeActivity;
import com.valterel.code.PlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * One Runnable type serves many posted actions, chosen by kind. first and second are cast to
 * whatever the kind expects, so a kind paired with the wrong objects fails with ClassCastException
 * only when run.
 */
public final class PairDispatchRunnable implements Runnable {
    /**
     * Fixed at construction, so a given instance always runs the same branch each time it is
     * posted.
     */
    public final int kind;
    /**
     * Its type depends on kind: for example, kind 15 expects a HomeActivity here and kind 17
     * expects an AlertDialog.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values as given, nulls included; nothing is checked until run.
     */
    public PairDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every case returns right away, so exactly one action runs per call.
        switch (kind) {
            case 0:
                // Kinds 0 to 5 contain no logic of their own here; they only hand both objects to
                // the static method named in the call.
                AdsMediaSource.lj((AdsMediaSource) first, (Timeline) second);
                return;
            case 1:
                // Kind 1 is the only forwarding case that goes to the app's own AppPrefs rather
                // than to a library class.
                AppPrefs.openFile((Activity) first, (File) second);
                return;
            case 2:
                {
                    AudioManagerCompat.ll((Context) first, (ConditionVariable) second);
                    return;
                }
            case 3:
                AudioRendererEventListener.EventDispatcher.Il((AudioRendererEventListener.EventDispatcher) first,
                        (CodecParameters) second);
                return;
            case 4:
                AudioRendererEventListener.EventDispatcher.OI((AudioRendererEventListener.EventDispatcher) first,
                        (String) second);
                return;
            case 5:
                BackgroundThreadStateHandler.ll((BackgroundThreadStateHandler) first, (Function) second);
                return;
            case 6:
                {
                    PendingLoad pending = (PendingLoad) first;
                    LoadTarget target = (LoadTarget) second;
                    // A newer load may have replaced the target since this was posted. The task
                    // only starts if the pending load still points at this exact target, otherwise
                    // the run does nothing.
                    if (pending.current == target) {
                        // In user mode no load task is started from here.
                        if (!AppPrefs.isUserMode()) {
                            // The owner reached through pending.host is cast to PlayerActivity, so
                            // this kind expects a pending load hosted by the player screen. The
                            // task receives null as its second argument.
                            new LoadTask((PlayerActivity) pending.host.owner, null, target).execute();
                        }
                    }
                    return;
                }
            case 7:
                {
                    // Runs second with the current thread renamed to first's name, then restores it.
                    Thread thread = Thread.currentThread();
                    // The old name is saved before the rename so that the finally block can put it
                    // back, even when second throws.
                    String oldName = thread.getName();
                    // The supplier is asked for the name each time this runs, not when the
                    // runnable is built.
                    thread.setName((String) ((Supplier) first).get());
                    try {
                        ((Runnable) second).run();
                    } finally {
                        // Because the restore is in finally, the thread never keeps the borrowed
                        // name once this case ends, whether second returned or threw.
                        thread.setName(oldName);
                    }
                }
                return;
            case 8:
                // Like kinds 0 to 5, kinds 8 to 13, 19 to 26 and 28 only forward the pair to the
                // static method named in the call.
                DispatchQueue.ll((DispatchQueue) first, (Runnable) second);
                return;
            case 9:
                DownloadHelper.lj((DownloadHelper) first, (IOException) second);
                return;
            case 10:
                DownloadHelper.ll((DownloadHelper) first, (DownloadHelper.Callback) second);
                return;
            case 11:
                HlsContentSteeringTracker.lI((HlsContentSteeringTracker) first, (String) second);
                return;
            case 12:
                {
                    HlsInterstitialsAdsLoader.OI((Handler) first, (InterstitialsCallback) second);
                    return;
                }
            case 13:
                {
                    HlsInterstitialsAdsLoader.jl((Handler) first, (InterstitialsListener) second);
                    return;
                }
            case 14:
                {
                    // The report is built in one builder: a mode line, a blank line, the login or
                    // endpoint lines, and then the counts of loaded content.
                    StringBuilder builder = new StringBuilder();
                    // The activity supplies every string. In code mode it also supplies the files
                    // directory that login receives.
                    HomeActivity activity = (HomeActivity) first;
                    builder.append(activity.getString(R.string.diag_mode_label));
                    builder.append(activity.getString(AppPrefs.isUserMode() ? R.string.mode_user : R.string.mode_code));
                    builder.append("\n\n");
                    if (AppPrefs.isUserMode()) {
                        // User mode reports the backend replies cached under these six endpoint
                        // keys. A key that was never stored yields null, and that null is passed
                        // to appendDiagLine unchanged.
                        activity.appendDiagLine(builder, activity.getString(R.string.diag_login), ResponseCache.get("login"));
                        activity.appendDiagLine(builder, activity.getString(R.string.diag_packages), ResponseCache.get("packages"));
                        activity.appendDiagLine(builder, activity.getString(R.string.diag_channels), ResponseCache.get("channels"));
                        activity.appendDiagLine(builder, activity.getString(R.string.diag_movie_cats), ResponseCache.get("movies_cat"));
                        activity.appendDiagLine(builder, activity.getString(R.string.diag_series_cats), ResponseCache.get("series_cat"));
                        activity.appendDiagLine(builder, activity.getString(R.string.diag_series_list), ResponseCache.get("series_list"));
                    } else {
                        // Code mode logs in again here and reports the fresh result instead of a
                        // cached response. Only reading strings and files happens in this branch;
                        // the dialog itself is updated later through runOnUiThread.
                        String label = activity.getString(R.string.diag_login);
                        String code = AppPrefs.getCode();
                        File filesDir = activity.getFilesDir();
                        // A one-element array lets the callback handed to login write the byte
                        // total where this method can read it afterwards.
                        long[] bytes = {0L};
                        String loginInfo = null;
                        // A failure anywhere from login to toString leaves loginInfo null, and
                        // that null still goes to appendDiagLine in place of an error text.
                        try {
                            LoginResult result = AppPrefs.login(code, filesDir, new CallbackAdapter(bytes, 12));
                            // The resource, when present, is released before the result fields are
                            // read into the JSON summary.
                            if (result.resource != null) {
                                result.resource.release();
                            }
                            JSONObject object = new JSONObject();
                            object.put("status", result.status);
                            object.put("msg", result.message);
                            // downloaded size in MB, rounded to one decimal
                            object.put("size_mb", Math.round(bytes[0] / 104857.6) / 10.0);
                            // categories is the sum of the live, movie and series category counts.
                            // If any of these lists is null, control goes to the catch and
                            // loginInfo stays null.
                            object.put("categories", result.liveCategories.size() + result.movieCategories.size()
                                    + result.seriesCategories.size());
                            loginInfo = object.toString();
                        } catch (Throwable e) {}
                        activity.appendDiagLine(builder, label, loginInfo);
                    }
                    // The loaded counts come from AppPrefs' in-memory lists as they stand when
                    // this runs, in both modes.
                    String message = builder.append(activity.getString(R.string.diag_loaded_header))
                            .append(activity.getString(R.string.diag_loaded_live, AppPrefs.liveChannels.size()))
                            .append("\n")
                            .append(activity.getString(R.string.diag_loaded_movies, AppPrefs.movies.size()))
                            .append("\n")
                            .append(activity.getString(R.string.diag_loaded_series, AppPrefs.series.size()))
                            .toString();
                    // For this kind, second must be the AlertDialog to update. The finished text
                    // goes to kind 17 on the UI thread.
                    activity.runOnUiThread(new PairDispatchRunnable(17, second, message));
                    return;
                }
            case 15:
                {
                    // first must be the HomeActivity; second is the list of matches delivered for
                    // it.
                    HomeActivity activity = (HomeActivity) first;
                    // The UI is not touched if the list arrives after the activity has started
                    // finishing or is destroyed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        List<MatchInfo> list = (List<MatchInfo>) second;
                        // An empty list keeps the current hero and the previous matches as they
                        // are.
                        if (!list.isEmpty()) {
                            // The new list is stored before the dot count and showMatch(0) read
                            // activity.matches.
                            activity.matches = list;
                            // The title block is hidden and the match block and team rows are
                            // shown, so the hero switches from its title to the carousel.
                            activity.findViewById(R.id.hero_title_block).setVisibility(View.GONE);
                            activity.findViewById(R.id.match_block).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.match_teams).setVisibility(View.VISIBLE);
                            View hero = activity.findViewById(R.id.hero);
                            // Badge sizing is posted to the hero view so it runs after a layout
                            // pass; kind 16 does nothing while the height is still 0.
                            hero.post(new PairDispatchRunnable(16, activity, hero));
                            ViewGroup dots = activity.findViewById(R.id.match_dots);
                            // Old dots are cleared first so repeated deliveries don't stack extra
                            // dots.
                            dots.removeAllViews();
                            // At most 6 dots are shown, and a single match shows none. For
                            // example, 4 matches give 4 dots and 10 matches give 6.
                            int dotCount = Math.min(activity.matches.size(), 6);
                            if (dotCount >= 2) {
                                // Density is read once outside the loop, so every dot gets the
                                // same pixel size and margins.
                                float density = activity.getResources().getDisplayMetrics().density;
                                for (int dotIndex = 0; dotIndex < dotCount; dotIndex++) {
                                    // Each dot is a bare View; no background or selection state is
                                    // set on it here.
                                    View dot = new View(activity);
                                    // Each dot is 6dp square with 3dp margins on both sides; at
                                    // density 2.0 that is 12px with 6px margins.
                                    int dotSize = (int) (6.0F * density);
                                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                                    int margin = (int) (3.0F * density);
                                    params.setMarginStart(margin);
                                    params.setMarginEnd(margin);
                                    dot.setLayoutParams(params);
                                    dots.addView(dot);
                                }
                            }
                            // After a new list arrives, the carousel always starts again from the
                            // first match.
                            activity.showMatch(0);
                            // Any pending slide callback is removed before reposting, so only one
                            // is queued, and the next slide comes after 7 seconds.
                            activity.carouselHandler.removeCallbacks(activity.rotateRunnable);
                            activity.carouselHandler.postDelayed(activity.rotateRunnable, 7000L);
                        }
                    }
                    return;
                }
            case 16:
                {
                    HomeActivity activity = (HomeActivity) first;
                    // second must be the hero view. Its height is read when this runs, which is
                    // after the post from kind 15.
                    int height = ((View) second).getHeight();
                    // A height of 0 means the hero has not been laid out yet, so the badges keep
                    // their current size.
                    if (height > 0) {
                        float density = activity.getResources().getDisplayMetrics().density;
                        // badge size: 42% of the hero height, kept between 30dp and 84dp
                        int badgeSize = (int) Math.max(30.0F * density, Math.min(density * 84.0F, height * 0.42F));
                        int[] badgeIds = {R.id.match_home_badge, R.id.match_away_badge};
                        // Both badges get the same square size. setLayoutParams is called again so
                        // that each view requests a layout with the changed values.
                        for (int badgeId : badgeIds) {
                            View badge = activity.findViewById(badgeId);
                            ViewGroup.LayoutParams layoutParams = badge.getLayoutParams();
                            layoutParams.height = badgeSize;
                            layoutParams.width = badgeSize;
                            badge.setLayoutParams(layoutParams);
                        }
                    }
                    return;
                }
            case 17:
                {
                    // Any exception from setMessage is swallowed, leaving the dialog text
                    // unchanged.
                    try {
                        ((AlertDialog) first).setMessage((String) second);
                    } catch (Exception e) {}
                    return;
                }
            case 18:
                {
                    // A null manager skips showing the keyboard.
                    InputMethodManager inputManager = (InputMethodManager) ((Activity) first)
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a
                        // forced one.
                        inputManager.showSoftInput((EditText) second, InputMethodManager.SHOW_IMPLICIT);
                    }
                    return;
                }
            case 19:
                {
                    LocationManagerCompat.ll((Consumer) first, (Location) second);
                    return;
                }
            case 20:
                MediaCodecRenderer.ll((MediaCodecRenderer) first, (FormatHolder) second);
                return;
            case 21:
                MediaMetricsListener.lO((MediaMetricsListener) first, (TrackChangeEvent) second);
                return;
            case 22:
                MediaMetricsListener.lj((MediaMetricsListener) first, (NetworkEvent) second);
                return;
            case 23:
                MediaMetricsListener.ll((MediaMetricsListener) first, (PlaybackErrorEvent) second);
                return;
            case 24:
                MediaMetricsListener.lI((MediaMetricsListener) first, (PlaybackMetrics) second);
                return;
            case 25:
                MediaMetricsListener.Il((MediaMetricsListener) first, (PlaybackStateEvent) second);
                return;
            case 26:
                MediaSourceEventListener.EventDispatcher.ll((androidx.media3.common.util.Consumer) first,
                        (MediaSourceEventListener) second);
                return;
            case 27:
                ((EventTarget) first).handle((EventPayload) second);
                return;
            case 28:
                NetworkTypeObserver.ll((NetworkTypeObserver) first, (Context) second);
                return;
            // Every kind not listed above lands here, including negative or out-of-range values.
            default:
                // Since unknown kinds fall here, a wrong kind shows up as a cast failure on this
                // line instead of being ignored.
                OfflineLicenseHelper.lI((OfflineLicenseHelper) first, (SettableFuture) second);
                return;
        }
    }
}

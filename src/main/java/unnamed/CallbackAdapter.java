/*
 * Lets one object stand in for many listener, factory and consumer interfaces from Media3,
 * AndroidX, Material and the app, with each call forwarded to a static helper or a method on
 * target. Most methods ignore kind and cast target to the one type they expect. Only setValue,
 * run, consume and onTrackSelectionsInvalidated branch on kind to choose between two target types.
 * Callers must pair each kind with a target of the matching type, because a mismatch shows up as a
 * ClassCastException when the callback fires, not at construction. handleKidsMenu is the one
 * method with its own logic: it drives kids-mode menu choices through AppPrefs dialogs and
 * activity starts.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.ts.SeiReader;

import com.golden8k.iptv.R;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.google.common.collect.ImmutableList;
import com.valterel.code.KidsHomeActivity;
import com.valterel.code.LoginActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Birden cok geri cagri arayuzunu tek sinifta toplar; target, kind degerine
 * gore ilgili nesne olarak kullanilir.
 */
public final class CallbackAdapter implements RankingDataComparator.InvalidationListener,
    AccessibilityViewCommand, TrackSelector.InvalidationListener, DefaultTrackSelector.TrackInfo.Factory,
    AppCallback, RequirementsWatcher.Listener, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer,
    InputConnectionCompat.OnCommitContentListener, AppListener, CanvasCompat.CanvasOperation,
    FixedFrameRateEstimator.Listener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    AnimatableView.Listener, Consumer, Interpolator {
    /**
     * Receiver of every forwarded call. Its runtime type must fit the interface method invoked, as
     * chosen by kind where a method branches.
     */
    public final Object target;
    /**
     * Checked only by the branching methods. For example, 11 makes setValue treat target as a
     * LoginActivity and any other value as a long array.
     */
    public final int kind;

    /**
     * Stores both values without any check, so a wrong pairing fails only when a callback fires.
     */
    public CallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager<?>) target).invalidate();
    }

    /**
     * target holds an easing description string. The interpolator is looked up from it on every
     * call, nothing is cached here, and its double result is narrowed to float.
     */
    @Override
    public float getInterpolation(float input) {
        return (float) Easing.getInterpolator((String) target).get(input);
    }

    /**
     * Not part of a shown interface. Kind 11 hands the value to the login screen's handler, and
     * every other kind writes it into slot 0 of a long array target.
     */
    public void setValue(long value) {
        switch (kind) {
            case 11:
                LoginActivity loginActivity = (LoginActivity) target;
                // Posting hands the update to the handler's looper instead of running it on the
                // caller's thread; the trailing 2 is a mode for LoginProgressTask.
                loginActivity.handler.post(new LoginProgressTask(loginActivity, value, 2));
                break;
            default:
                ((long[]) target)[0] = value;
                break;
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.ll((ExtractorsFactory) target, playerId);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.ll((RandomTrackSelection.Factory) target, definition);
    }

    @Override
    public void run(Canvas canvas) {
        // Kind 13 draws for a MaskableFrameLayout target, and every other kind treats target as a
        // NavigationView.
        switch (kind) {
            case 13:
                MaskableFrameLayout.lI((MaskableFrameLayout) target, canvas);
                break;
            default:
                NavigationView.ll((NavigationView) target, canvas);
                break;
        }
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return InputConnectionCompat.ll((View) target, inputContentInfo, flags, opts);
    }

    /**
     * Appends each incoming value to the target builder. A value that is not a CuesWithTiming
     * throws ClassCastException, and building the final list is left to whoever owns the builder.
     */
    @Override
    public void accept(Object value) {
        ((ImmutableList.Builder<CuesWithTiming>) target).add((CuesWithTiming) value);
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int requirementsState) {
        DownloadManager.ll((DownloadManager) target, requirementsWatcher, requirementsState);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.ll((BottomSheetDragHandleView) target, view,
            arguments);
    }

    @Override
    public void onProgress(long contentLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.ll((ProgressiveDownloader) target, contentLength, bytesCached,
            newBytesCached);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.ll((SearchBar) target, enabled);
    }

    @Override
    public List create(int rendererIndex, TrackGroup group, int[] formatSupport) {
        return DefaultTrackSelector.lI((DefaultTrackSelector.Parameters) target,
            rendererIndex, group, formatSupport);
    }

    @Override
    public void onEvent(AppEvent event) {
        EventDispatcher.dispatch((EventDispatcher) target, event);
    }

    /**
     * Starts the target Animator when the animatable view reports that its animation has ended,
     * chaining the two.
     */
    @Override
    public void onAnimationEnd() {
        ((Animator) target).start();
    }

    /**
     * Maps a time in microseconds to a FLAC sample number through the stream metadata, so the
     * binary search seeker compares sample positions.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    @Override
    public void consume(long timeUs, ParsableByteArray data) {
        // Kind 8 sends the timed payload to a FragmentedMp4Extractor, and any other kind sends it
        // to a SeiReader.
        switch (kind) {
            case 8:
                FragmentedMp4Extractor.lj((FragmentedMp4Extractor) target, timeUs,
                    data);
                break;
            default:
                SeiReader.ll((SeiReader) target, timeUs, data);
                break;
        }
    }

    @Override
    public void onTrackSelectionsInvalidated(TrackSelectionParameters trackSelectionParameters) {
        // Kind 2 casts to the general TrackSelector and any other kind expects a
        // DefaultTrackSelector. Both pass the new parameters to onParametersActivated.
        switch (kind) {
            case 2:
                ((TrackSelector) target)
                    .onParametersActivated(trackSelectionParameters);
                break;
            default:
                ((DefaultTrackSelector) target)
                    .onParametersActivated(trackSelectionParameters);
                break;
        }
    }

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        // The adapter itself is passed, not target.
        RendererCallbacks.onCapabilitiesChanged(this, renderer);
    }

    @Override
    public void onFrameRateEstimateChanged(float estimatedFrameRate) {
        MediaCodecVideoRenderer.lI((MediaCodecVideoRenderer) target, estimatedFrameRate);
    }

    /**
     * Cocuk modu menusunde secilen ogeyi isler; target bir {@link Activity}'dir.
     */
    @Override
    public void handleKidsMenu(int index) {
        // target must be an Activity here. index is the chosen row, and values outside 0 to 4 do
        // nothing.
        final Activity act = (Activity) target;
        switch (index) {
            case 0: // Cocuk modunu ac
                final SharedPreferences sp = AppPrefs.prefs;
                // The flag stored is whatever AppPrefs.kidsModeEnabled() returns right now.
                // Without preferences the write is skipped, but the switch to kids mode still goes
                // ahead.
                if (sp != null) sp.edit().putBoolean("kids_on",
                    AppPrefs.kidsModeEnabled()).apply();
                ResumeHelper.reset(act);
                AppPrefs.showToast(act, act.getString(R.string.kids_enabled_toast));
                final Intent ki = new Intent(act, KidsHomeActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back from the
                // kids home cannot return here; finish() then ends the calling activity too.
                ki.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                act.startActivity(ki);
                act.finish();
                break;
            case 1: // Cocuk listesini yonet
                final CharSequence[] mt = {act.getString(R.string.kids_live),
                    act.getString(R.string.kids_movies),
                    act.getString(R.string.kids_series)};
                // Type codes line up with the three labels by index, so row 1 (movies) maps to
                // type 1.
                final int[] mTypes = {0, 1, 2};
                AppPrefs.showChoiceDialog(act, act.getString(R.string.kids_manage), mt,
                    new MultiTargetCallback(act, 6, mTypes, mt));
                break;
            case 2:
                final ArrayList<String> names
                    = new ArrayList<>();
                final ArrayList<String>
                    favorites = new ArrayList<>();
                final int[] cTypes = {0, 1, 2};
                for (int cT : cTypes) {
                    // Favorites of all three types merge into two parallel lists of display names
                    // and type:id keys; for example, channel 42 of type 1 gives 1:42. The result
                    // of getFavorites is cast unchecked.
                    for (ChannelItem ch : (ArrayList<ChannelItem>) AppPrefs.getFavorites(cT)) {
                        names.add(ch.name);
                        favorites.add(cT + ":" + ch.id);
                    }
                }
                // With no favorites at all, a toast is shown instead of the dialog.
                if (favorites.isEmpty()) {
                    AppPrefs.showToast(act, act.getString(R.string.kids_items_empty));
                    break;
                }
                // Passing a set holding every key opens the dialog with all favorites already
                // checked.
                AppPrefs.showMultiChoiceDialog(act, act.getString(R.string.kids_items), names,
                    favorites, new HashSet<>(favorites),
                    new SectionPickListener(16, cTypes, act));
                break;
            case 3:
                // Both remaining actions sit behind PIN confirmation. Only the ActivityTask mode
                // differs: 5 here and 2 for index 4.
                AppPrefs.confirmPinThen(act, new ActivityTask(act, 5));
                break;
            case 4:
                AppPrefs.confirmPinThen(act, new ActivityTask(act, 2));
                break;
            default:
                break;
        }
    }
}

/*
 * One object used for several callback interfaces, with contextRef, keyRef and dataRef cast to
 * suit whichever method is called. Only accept looks at kind; the other methods assume the fields
 * already match them. accept, attachCompleter and create forward to static media helpers.
 * onCategoryChosen, onMenuAction and onPinEntered hold app logic for choosing categories, the
 * network mode and the kids PIN. If the constructor used does not match the callback that fires, a
 * ClassCastException is thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.golden8k.iptv.R;
import com.valterel.code.HomeActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MultiTargetCallback implements DefaultTrackSelector.TrackInfo.Factory, Consumer, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, DialogChoiceCallback, PinCallback, IntCallback {
    public final Object contextRef;
    public final int kind;
    public final Object dataRef;
    public final Object keyRef;

    /**
     * Sets kind 2 and stores the loader, data and key in the order attachCompleter reads them
     * back.
     */
    public MultiTargetCallback(HlsInterstitialsAdsLoader loader, Object dataRef, String keyRef) {
        super();
        kind = 2;
        contextRef = loader;
        this.dataRef = dataRef;
        this.keyRef = keyRef;
    }

    /**
     * Sets kind 5, for onPinEntered: keyRef is the PIN to confirm, the activity shows messages,
     * and the runnable runs once the PIN is stored.
     */
    public MultiTargetCallback(String keyRef, Activity activity, Runnable runnable) {
        super();
        kind = 5;
        this.keyRef = keyRef;
        contextRef = activity;
        dataRef = runnable;
    }

    /**
     * The parameter order differs from the field order: the third parameter goes to keyRef and the
     * fourth to dataRef.
     */
    public MultiTargetCallback(Object contextRef, int kind, Object keyRef, Object dataRef) {
        super();
        this.kind = kind;
        this.contextRef = contextRef;
        this.keyRef = keyRef;
        this.dataRef = dataRef;
    }

    @Override
    public void accept(Object o) {
        // Only kinds 1 and 3 have their own branches. Every other kind, 0 included, uses the
        // MediaSourceEventListener dispatch path.
        switch (kind) {
            case 1:
                HlsInterstitialsAdsLoader.II((AdsMediaSource) contextRef, keyRef, (Timeline) dataRef, (HlsInterstitialsAdsLoader.Listener) o);
                return;
            case 3:
                HlsInterstitialsAdsLoader.ll((MediaItem) contextRef, keyRef, (AdViewProvider) dataRef, (HlsInterstitialsAdsLoader.Listener) o);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.lO((MediaSourceEventListener.EventDispatcher) contextRef, (MediaSource.MediaPeriodId) keyRef, (MediaLoadData) dataRef, (MediaSourceEventListener) o);
        }
    }

    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        return HlsInterstitialsAdsLoader.lO((HlsInterstitialsAdsLoader) contextRef, dataRef, (String) keyRef, completer);
    }

    /**
     * contextRef must hold DefaultTrackSelector.Parameters, and keyRef and dataRef must hold
     * strings. The int arguments pass through unchanged.
     */
    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.Ij((DefaultTrackSelector.Parameters) contextRef, (String) keyRef, (String) dataRef, i, trackGroup, iArr);
    }

    /**
     * which indexes two parallel arrays: keyRef holds category type numbers and dataRef their
     * display names. For example, which 1 with keyRef {3, 7} picks type 7 and the second name.
     */
    @Override
    public void onCategoryChosen(int which) {
        Activity activity = (Activity) contextRef;
        int type = ((int[]) keyRef)[which];
        String typeName = ((CharSequence[]) dataRef)[which].toString();
        ArrayList<CategoryItem> filtered = new ArrayList<>();
        // Null entries are skipped. If none are left, a message is shown and no selection dialog
        // opens.
        for (CategoryItem catItem : AppPrefs.getCategories(type)) {
            if (catItem != null) filtered.add(catItem);
        }
        if (filtered.isEmpty()) {
            AppPrefs.showMessage(activity, activity.getString(R.string.kids_no_categories));
            return;
        }
        HashSet<String> visible = AppPrefs.getSelectedCategoryIds(type);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> vals = new ArrayList<>();
        // A null name falls back to "#" plus the type. Values are the type as a string and are
        // passed with the saved selected ids, so labels and values stay index-aligned.
        for (CategoryItem catItem : filtered) {
            labels.add(catItem.name != null ? catItem.name : ("#" + catItem.type));
            vals.add(String.valueOf(catItem.type));
        }
        AppPrefs.showMultiChoiceDialog(activity, typeName, labels, vals, visible, new CategoryDispatcher(activity, type));
    }

    @Override
    public void onMenuAction(int i) {
        // keyRef holds the stored values and dataRef the toast labels, indexed in parallel.
        // Choosing a mode by hand clears net_weak_auto. If prefs is not set yet, the choice is
        // dropped with no toast.
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            return;
        }
        // i must be a valid index in both arrays, since the stored value and the toast label are
        // read at the same position.
        prefs.edit().putString("net_mode", ((String[]) keyRef)[i]).putBoolean("net_weak_auto", false).apply();
        Toast.makeText((HomeActivity) contextRef, ((String[]) dataRef)[i], Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPinEntered(String str) {
        // On a mismatch it shows a message and prompts again with the same onSuccess. On a match
        // it stores only a fresh 16-byte salt (32 hex chars) and the salted hash, never the PIN
        // itself. AppPrefs.prefs must already be set.
        String targetPin = (String) keyRef;
        Runnable onSuccess = (Runnable) dataRef;
        if (!targetPin.equals(str)) {
            Activity activity = (Activity) contextRef;
            AppPrefs.showMessage(activity, activity.getString(R.string.kids_pin_mismatch));
            AppPrefs.promptNewPin(activity, onSuccess);
            return;
        }
        // A new salt is drawn each time a PIN is confirmed, so setting the same PIN again stores a
        // different hash.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltHex = AppPrefs.toHex(salt);
        AppPrefs.prefs.edit().putString("kids_pin_salt", saltHex).putString("kids_pin_hash", AppPrefs.hashPin(saltHex, targetPin)).apply();
        onSuccess.run();
    }
}

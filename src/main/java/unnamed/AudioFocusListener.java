/*
 * Passes audio focus changes on by mode. Mode 0 forwards the change code to AudioFocusManager.ll.
 * Any other mode runs an ActivityDispatch of kind 3 with the code on the PlayerActivity's UI
 * thread.
 */
package unnamed;

import android.media.AudioManager;

import androidx.media3.common.audio.AudioFocusManager;

import com.valterel.code.PlayerActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int mode;
    public final Object target;

    public AudioFocusListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        switch (mode) {
            case 0:
                AudioFocusManager.ll((AudioFocusManager) target, i);
                return;
            default:
                PlayerActivity pa = (PlayerActivity) target;
                pa.runOnUiThread(new ActivityDispatch(pa, i, 3));
        }
    }
}

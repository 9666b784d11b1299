/*
 * Robolectric shadow that replaces InputManagerGlobal.injectInputEvent so injected events reach a
 * view tree. On the main thread it finds the topmost shown, focusable window and dispatches the
 * event through that window's ViewRootImpl. It reports success even when no window qualifies.
 */
package com.valterel.code;

import android.hardware.input.InputManagerGlobal;
import android.view.InputEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The device's input dispatcher, which the host (Robolectric) leaves out: an injected key goes to
 * the focused window (the top one that takes focus) through its ViewRootImpl's input stages.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class DeviceInput extends ShadowInputManagerGlobal {
    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        ShadowInstrumentation.runOnMainSyncNoIdle(() -> {
            Object wm = WindowManagerGlobal.getInstance();
            // mRoots and mParams are parallel lists in the same order, so index i gives a root and
            // its layout flags.
            List<ViewRootImpl> roots = ReflectionHelpers.getField(wm, "mRoots");
            List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(wm, "mParams");
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = roots.get(i).getView();
                if (v == null || !v.isShown() || (params.get(i).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
                // A window that never got focus is given it before dispatch, so the root treats it
                // as the focused window.
                if (!v.hasWindowFocus()) roots.get(i).windowFocusChanged(true);
                roots.get(i).dispatchInputEvent(event);
                return;
            }
        });
        return true;
    }
}

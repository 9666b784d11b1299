// Renderer capability changes reported to a CallbackAdapter; nothing acts on them.
package unnamed;

import androidx.media3.exoplayer.Renderer;

public final class RendererCallbacks {
    /**
     * The body is empty, so both arguments are ignored, and nulls cause no error.
     */
    public static void onCapabilitiesChanged(CallbackAdapter adapter, Renderer renderer) {}
}

// Stand-in for libVLC's LibVLC (see README): the renderer's engine handle; it loads nothing.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;

public class LibVLC {
    public LibVLC(Context context, ArrayList<String> options) {
    }

    /**
     * Frees nothing, while libVLC's release lets go of its native instance.
     */
    public void release() {
    }
}

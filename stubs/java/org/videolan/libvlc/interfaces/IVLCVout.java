// Stand-in for libVLC's IVLCVout (see README): the video output the app attaches its view to.
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;

public interface IVLCVout {
    interface Callback {
        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);
    }

    void setVideoView(SurfaceView videoView);

    void attachViews();

    void detachViews();

    void setWindowSize(int width, int height);

    int getWindowWidth();

    int getWindowHeight();

    void addCallback(Callback callback);

}

/*
 * Tells the VLC video output how big its drawing window is once surfaces exist. It uses the video
 * view's size when that view is in use and already laid out, otherwise the whole decor view.
 * Surface destruction needs no handling here.
 */
package unnamed;

import com.valterel.code.PlayerActivity;

import org.videolan.libvlc.interfaces.IVLCVout;

public final class VoutSurfaceCallback implements IVLCVout.Callback {
    public final PlayerActivity player;
    public final IVLCVout iVLCVout;


    public VoutSurfaceCallback(PlayerActivity playerActivity, IVLCVout iVLCVout) {
        this.player = playerActivity;
        this.iVLCVout = iVLCVout;
    }

    @Override
    public final void onSurfacesCreated(IVLCVout iVLCVout) {
        // getWidth() is 0 before layout, so an unmeasured video view falls back to the decor
        // view's size.
        if (this.player.useVideoView && this.player.videoView.getWidth() > 0) {
            this.iVLCVout.setWindowSize(this.player.videoView.getWidth(), this.player.videoView.getHeight());
            return;
        }
        this.iVLCVout.setWindowSize(this.player.getWindow().getDecorView().getWidth(), this.player.getWindow().getDecorView().getHeight());
    }

    @Override
    public final void onSurfacesDestroyed(IVLCVout iVLCVout) {
    }

}

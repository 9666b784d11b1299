/*
 * Carries an EventDispatcher, an int count and a long timestamp to one of two static
 * EventDispatcher methods. The constructor used sets the type: (dispatcher, int, long) gives type
 * 0 and the first method, and (dispatcher, long, int) gives type 1 and the second.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventDispatchTask implements Runnable {
    public final int type;
    public final VideoRendererEventListener.EventDispatcher eventDispatcher;
    public final int count;
    public final long timestamp;
    /**
     * With two int arguments both constructors fit and the call is ambiguous, so the caller must
     * pass a long in the intended slot. For example, new VideoEventDispatchTask(d, 3, 500L) is
     * type 0 and (d, 500L, 3) is type 1.
     */
    public VideoEventDispatchTask(VideoRendererEventListener.EventDispatcher dispatcher, int count, long timestamp) {
        this.type = 0;
        this.eventDispatcher = dispatcher;
        this.count = count;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                VideoRendererEventListener.EventDispatcher.lj(this.eventDispatcher, this.count, this.timestamp);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.Ij(this.eventDispatcher, this.count, this.timestamp);
                return;
        }
    }

    public VideoEventDispatchTask(VideoRendererEventListener.EventDispatcher dispatcher, long timestamp, int count) {
        this.type = 1;
        this.eventDispatcher = dispatcher;
        this.timestamp = timestamp;
        this.count = count;
    }
}

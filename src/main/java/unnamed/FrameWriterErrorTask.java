/*
 * Carries a SurfaceHolderFrameWriter and an IllegalStateException to whichever thread runs this
 * Runnable, then passes both to one of two static SurfaceHolderFrameWriter methods: type 0 selects
 * the first, any other type the second.
 */
package unnamed;

import androidx.media3.common.video.SurfaceHolderFrameWriter;

public final class FrameWriterErrorTask implements Runnable {
    public final int type;
    public final SurfaceHolderFrameWriter writer;
    public final IllegalStateException error;
    public FrameWriterErrorTask(SurfaceHolderFrameWriter writer, IllegalStateException error, int type) {
        this.type = type;
        this.writer = writer;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SurfaceHolderFrameWriter.lj(this.writer, this.error);
                return;
            default:
                SurfaceHolderFrameWriter.jI(this.writer, this.error);
                return;
        }
    }
}

// Stand-in for androidx.media3's SurfaceHolderFrameWriter (see README): only the members this app names.
package androidx.media3.common.video;

public final class SurfaceHolderFrameWriter {
    public static void lj(SurfaceHolderFrameWriter w, IllegalStateException e) {}
    public static void jI(SurfaceHolderFrameWriter w, IllegalStateException e) {}
}

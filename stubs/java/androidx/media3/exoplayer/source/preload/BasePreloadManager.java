// Stand-in for androidx.media3's BasePreloadManager (see README): only the members this app names.
package androidx.media3.exoplayer.source.preload;

public abstract class BasePreloadManager<T> {
    /**
     * Does nothing here, unlike media3, where it re-ranks the managed sources and starts a new
     * round of preloading.
     */
    public void invalidate() {}
}

// Stand-in for androidx.media3's Renderer (see README): only the members this app names.
package androidx.media3.exoplayer;

public interface Renderer {}

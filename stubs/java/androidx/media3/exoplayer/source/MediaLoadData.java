// Stand-in for androidx.media3's MediaLoadData (see README): only the members this app names.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {}

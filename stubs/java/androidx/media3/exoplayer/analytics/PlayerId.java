// Stand-in for androidx.media3's PlayerId (see README): only the members this app names.
package androidx.media3.exoplayer.analytics;

public final class PlayerId {}

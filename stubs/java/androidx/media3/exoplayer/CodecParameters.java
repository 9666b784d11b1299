// Stand-in for androidx.media3's CodecParameters (see README): only the members this app names.
package androidx.media3.exoplayer;

public final class CodecParameters {}

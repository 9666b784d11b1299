// Stand-in for androidx.media3's TrackGroup (see README): only the members this app names.
package androidx.media3.common;

public final class TrackGroup {}

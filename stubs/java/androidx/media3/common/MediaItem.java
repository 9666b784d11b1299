// Stand-in for androidx.media3's MediaItem (see README): only the members this app names.
package androidx.media3.common;

public final class MediaItem {}

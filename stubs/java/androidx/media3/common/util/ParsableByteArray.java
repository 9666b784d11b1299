// Stand-in for androidx.media3's ParsableByteArray (see README): only the members this app names.
package androidx.media3.common.util;

public final class ParsableByteArray {}

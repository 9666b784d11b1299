// Stand-in for androidx.media3's InternalFrame (see README): only the members this app names.
package androidx.media3.extractor.metadata.id3;

public final class InternalFrame {}

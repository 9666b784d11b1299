// Stand-in for androidx.media3's TextInformationFrame (see README): only the members this app names.
package androidx.media3.extractor.metadata.id3;

public final class TextInformationFrame {}

// Stand-in for androidx.media3's CommentFrame (see README): only the members this app names.
package androidx.media3.extractor.metadata.id3;

public final class CommentFrame {}

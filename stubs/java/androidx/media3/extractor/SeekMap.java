// Stand-in for androidx.media3's SeekMap (see README): only the members this app names.
package androidx.media3.extractor;

public interface SeekMap {}

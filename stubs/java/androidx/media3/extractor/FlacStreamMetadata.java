// Stand-in for androidx.media3's FlacStreamMetadata (see README): only the members this app names.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    /**
     * Always 0 here, unlike media3, which scales timeUs by the stream's sample rate.
     */
    public long getSampleNumber(long timeUs) { return 0; }
}

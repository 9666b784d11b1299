// Stand-in for androidx.media3's BinarySearchSeeker (see README): only the members this app names.
package androidx.media3.extractor;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}

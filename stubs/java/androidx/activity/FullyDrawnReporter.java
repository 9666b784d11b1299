// Stand-in for androidx.activity's FullyDrawnReporter (see README): only the members this app names.
package androidx.activity;

public final class FullyDrawnReporter {
    public static void ll(FullyDrawnReporter reporter) {
    }
}

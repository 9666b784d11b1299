// Stand-in for androidx.lifecycle's DispatchQueue (see README): only the members this app names; shadows the real class in lifecycle-common.
package androidx.lifecycle;

public final class DispatchQueue {
    public static void ll(DispatchQueue queue, Runnable runnable) {
    }
}

// Stand-in for androidx.media3's Consumer (see README): only the members this app names.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}

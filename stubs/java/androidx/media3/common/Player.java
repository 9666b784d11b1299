// Stand-in for androidx.media3's Player (see README): only the members this app names.
package androidx.media3.common;

public interface Player {
    interface Listener {}
}

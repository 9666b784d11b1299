// Stand-in for androidx.media3's SimpleBasePlayer (see README): only the members this app names.
package androidx.media3.common;

public abstract class SimpleBasePlayer {
    public static final class State {}
    public static void jO(MediaItem item, int i, Player.Listener l) {}
    public static void IIO(State s, int i, Player.Listener l) {}
    public static Object IjI(State s, int i) { return null; }
    public static Object IlO(State s, int i) { return null; }
    public static Object ljI(State s, int i) { return null; }
}

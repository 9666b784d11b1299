/*
 * Runnable switching on kind; only kind 3 acts, and other kinds do nothing.
 */
package unnamed;

/** Kind 3: forgets every paired phone (remote_tokens), then runs target (the dialog repaint). */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The removal is skipped if prefs is not loaded yet, but target still runs.
                if (AppPrefs.prefs != null) AppPrefs.prefs.edit().remove("remote_tokens").apply();
                // target is untyped; anything that isn't a Runnable is skipped, and the run
                // happens synchronously on the caller's thread.
                if (target instanceof Runnable) ((Runnable) target).run();
                return;
            default:
        }
    }
}

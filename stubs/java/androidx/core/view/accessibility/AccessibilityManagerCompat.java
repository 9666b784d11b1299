// Stand-in for androidx.core's AccessibilityManagerCompat (see README): only the members this app names.
package androidx.core.view.accessibility;

public final class AccessibilityManagerCompat {
    public interface TouchExplorationStateChangeListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }
}

// Stand-in for androidx.fragment's FragmentActivity (see README): only what Glide calls; it holds no fragments.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class FragmentActivity extends ComponentActivity implements LifecycleOwner {
    private final FragmentManager fragmentManager = new FragmentManager();
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            // This reports only RESUMED or DESTROYED and never notifies observers, unlike the
            // library, which steps through each state.
            return isDestroyed() ? State.DESTROYED : State.RESUMED;
        }
    };

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}

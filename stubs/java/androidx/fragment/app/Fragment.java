// Stand-in for androidx.fragment's Fragment (see README): only what Glide calls; a fragment here is never attached.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    private final FragmentManager childFragmentManager = new FragmentManager();
    /**
     * Observers are dropped and the state stays INITIALIZED, while the library's lifecycle records
     * observers and follows the fragment.
     */
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return State.INITIALIZED;
        }
    };

    public final FragmentActivity getActivity() {
        return null;
    }

    public Context getContext() {
        return null;
    }

    public final FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public View getView() {
        return null;
    }

    public final boolean isVisible() {
        return false;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}

// Stand-in for Material Components' AnimatableView (see README): only the members this app names.
package com.google.android.material.animation;

public interface AnimatableView {
    interface Listener {
        void onAnimationEnd();
    }
}

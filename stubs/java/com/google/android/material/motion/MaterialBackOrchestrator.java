// Stand-in for Material Components' MaterialBackOrchestrator (see README): only the members this app names.
package com.google.android.material.motion;

public class MaterialBackOrchestrator {
    /**
     * Registers no back callback, unlike the Material class, which does on newer Android versions.
     */
    public void startListeningForBackCallbacksWithPriorityOverlay() {
    }
}

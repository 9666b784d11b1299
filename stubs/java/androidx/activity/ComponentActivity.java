// Stand-in for androidx.activity's ComponentActivity (see README): only the members this app names.
package androidx.activity;

import android.app.Activity;

/**
 * This extends Activity directly and skips androidx.core's ComponentActivity, so it is no
 * LifecycleOwner.
 */
public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}

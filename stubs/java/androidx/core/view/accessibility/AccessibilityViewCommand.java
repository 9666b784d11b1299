// Stand-in for androidx.core's AccessibilityViewCommand (see README): only the members this app names.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    abstract class CommandArguments {
    }
}

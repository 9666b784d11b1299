/*
 * Static helper class; the constructor is private, so it is never instantiated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;

public final class FocusUtils {
    private FocusUtils() {
    }

    /** When one of fields gains focus, the soft keyboard is shown for it (PairDispatchRunnable 18). */
    public static void handleFocus(EditText[] fields, View view, boolean hasFocus) {
        if (!hasFocus) return;
        Context c = view.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) return;
        for (EditText field : fields) {
            // Fields are compared by identity. Posting runs the keyboard work later on the view's
            // message queue.
            if (field == view) view.post(new PairDispatchRunnable(18, c, field));
        }
    }
}

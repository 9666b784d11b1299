// Stand-in for androidx.appcompat's ContextThemeWrapper (see README): what Glide calls.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * This extends the platform ContextThemeWrapper, where the library class extends ContextWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}

// Stand-in for androidx.appcompat's AppCompatResources (see README): what Glide calls.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    public static Drawable getDrawable(Context context, int resId) {
        // This goes straight to Context.getDrawable and skips the library's tinting.
        return context.getDrawable(resId);
    }
}

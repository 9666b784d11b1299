// Stand-in for androidx.media3's DefaultTimeBar (see README): only the members this app names.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context) { super(context); }
    public static void lI(DefaultTimeBar b) {}
}

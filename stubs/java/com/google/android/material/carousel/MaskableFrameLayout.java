// Stand-in for Material Components' MaskableFrameLayout (see README): only the members this app names.
package com.google.android.material.carousel;

import android.graphics.Canvas;

public class MaskableFrameLayout {
    public static void lI(MaskableFrameLayout layout, Canvas canvas) {
    }
}

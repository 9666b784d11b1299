// Stand-in for Material Components' CarouselLayoutManager (see README): only the members this app names.
package com.google.android.material.carousel;

import android.view.View;

public class CarouselLayoutManager {
    public static void ll(CarouselLayoutManager manager) {
    }

    public static void lI(CarouselLayoutManager manager, View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}

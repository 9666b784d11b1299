// Stand-in for Material Components' NavigationView (see README): only the members this app names.
package com.google.android.material.navigation;

import android.graphics.Canvas;

public class NavigationView {
    public static void ll(NavigationView view, Canvas canvas) {
    }
}

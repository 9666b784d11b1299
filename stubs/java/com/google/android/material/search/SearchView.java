// Stand-in for Material Components' SearchView (see README): only the members this app names.
package com.google.android.material.search;

import android.view.MotionEvent;
import android.view.View;

public class SearchView {
    public static boolean jl(View view, MotionEvent event) {
        return false;
    }
}

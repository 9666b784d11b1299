// Stand-in for Material Components' Snackbar (see README): only the members this app names.
package com.google.android.material.snackbar;

import android.view.View;

public class Snackbar {
    public static void ll(Snackbar snackbar, View.OnClickListener listener, View view) {
    }
}

// Stand-in for Material Components' MaterialDatePicker (see README): only the members this app names.
package com.google.android.material.datepicker;

import android.view.View;

public class MaterialDatePicker {
    public static void ll(MaterialDatePicker picker, View view) {
    }
}

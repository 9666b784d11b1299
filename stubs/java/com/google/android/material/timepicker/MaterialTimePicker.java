// Stand-in for Material Components' MaterialTimePicker (see README): only the members this app names.
package com.google.android.material.timepicker;

public class MaterialTimePicker {
    public static void ll(MaterialTimePicker picker) {
    }
}

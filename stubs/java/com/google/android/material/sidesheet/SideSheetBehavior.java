// Stand-in for Material Components' SideSheetBehavior (see README): only the members this app names.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class SideSheetBehavior {
    public static boolean ll(SideSheetBehavior behavior, int state, View view, AccessibilityViewCommand.CommandArguments arguments) {
        return false;
    }
}

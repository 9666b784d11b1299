// Stand-in for Material Components' SearchBar (see README): only the members this app names.
package com.google.android.material.search;

public class SearchBar {
    public static void ll(SearchBar bar, boolean enabled) {
    }
}

package com.valterel.code;

/** The home under the "modern" theme (home_theme=modern): the same home screen, its own theme. */
public class HomeActivityV2 extends HomeActivity {
}

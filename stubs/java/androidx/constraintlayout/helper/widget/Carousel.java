// Stand-in for androidx.constraintlayout's Carousel widget (see README): only the members this app names.
package androidx.constraintlayout.helper.widget;

/**
 * Unlike the library widget, this extends no MotionHelper.
 */
public class Carousel {
    public static void ll(Carousel carousel) {
    }
}

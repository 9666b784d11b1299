// Stand-in for androidx.activity's ComponentDialog (see README): only the members this app names.
package androidx.activity;

/**
 * Unlike the library class, this extends no Dialog.
 */
public class ComponentDialog {
    public static void ll(ComponentDialog dialog) {
    }
}

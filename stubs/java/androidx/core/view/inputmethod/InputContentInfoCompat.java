// Stand-in for androidx.core's InputContentInfoCompat (see README): only the type, which this app names.
package androidx.core.view.inputmethod;

public final class InputContentInfoCompat {
}

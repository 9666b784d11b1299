/*
 * Adapts a java.util.function.Predicate to the AndroidX Predicate interface. The and, or and
 * negate combinators are built by PredicateDefaults, and test casts each argument to ClipData.Item
 * before handing it to the wrapped predicate.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateWrapper implements Predicate {
    public final java.util.function.Predicate delegate;

    public PredicateWrapper(java.util.function.Predicate predicate) {
        this.delegate = predicate;
    }

    @Override
    public final Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is neither null nor a ClipData.Item fails this cast with
        // ClassCastException.
        return this.delegate.test((ClipData.Item) obj);
    }
}

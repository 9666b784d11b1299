/*
 * Builds composite androidx Predicates from lambdas. The wrapper made by of delegates test to its
 * lambda and sends its own and, or and negate calls back to the static combinators. Chained calls
 * therefore keep producing the same wrapper type.
 */
package unnamed;

import androidx.core.util.Predicate;

/**
 * The combinators of PredicateWrapper: each returns a predicate that tests its parts when tested.
 */
public final class PredicateDefaults {
    public static Predicate and(Predicate a, Predicate b) {
        // && short-circuits, so b is not tested when a returns false.
        return of(t -> a.test(t) && b.test(t));
    }

    public static Predicate or(Predicate a, Predicate b) {
        // b is tested only when a returns false.
        return of(t -> a.test(t) || b.test(t));
    }

    public static Predicate negate(Predicate a) {
        return of(t -> !a.test(t));
    }

    /**
     * Raw types are used, so values are tested as plain Objects without type checking.
     */
    private static Predicate of(java.util.function.Predicate<Object> test) {
        return new Predicate() {
            @Override
            public boolean test(Object t) {
                return test.test(t);
            }

            @Override
            public Predicate and(Predicate other) {
                return PredicateDefaults.and(this, other);
            }

            @Override
            public Predicate negate() {
                return PredicateDefaults.negate(this);
            }

            @Override
            public Predicate or(Predicate other) {
                return PredicateDefaults.or(this, other);
            }
        };
    }
}

// Stand-in for androidx.core's Predicate (see README): the methods this app's PredicateWrapper implements.
package androidx.core.util;

/**
 * Here and, negate and or are abstract, where the library gives them defaults.
 */
public interface Predicate<T> {
    boolean test(T t);

    Predicate<T> and(Predicate<? super T> other);

    Predicate<T> negate();

    Predicate<T> or(Predicate<? super T> other);
}

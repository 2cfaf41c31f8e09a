package unnamed;

/**
 * The Predicate interface provides a method to test whether a given
 * input object satisfies a specific condition.
 */
public interface Predicate<T> {
    boolean test(T t);
}

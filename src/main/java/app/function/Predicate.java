package app.function;

/**
 * Tells whether a value is a non-empty list (used to filter empty results out of a chain).
 */
public interface Predicate {
    boolean acceptsNonEmptyList(Object obj);
}

package filters;

/**
 * Tells whether a value passes (an operator's predicate).
 */
public interface ValueFilter {

    boolean matchesPredicate(Object value);
}

package extraction;

/**
 * Takes the value out of what an operator passes on.
 */
public interface ValueExtractor {

    Object extract(Object value);
}

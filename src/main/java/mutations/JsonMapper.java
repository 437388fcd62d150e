package mutations;

/**
 * Maps one JSON-side value to another.
 */
public interface JsonMapper {

    Object apply(Object value);
}

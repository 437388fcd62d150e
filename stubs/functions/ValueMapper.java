package functions;

/**
 * Stand-in for an outside mapping function (not served); ui.TaggedDelegate implements it with apply.
 */
public interface ValueMapper {
    Object apply(Object value);
}

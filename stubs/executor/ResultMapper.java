package executor;

/**
 * Stand-in for an outside result mapping function (not served); ui.TaggedDelegate implements it with apply.
 */
public interface ResultMapper {
    Object apply(Object value);
}

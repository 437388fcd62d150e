package mapping;

/**
 * Stand-in for an outside transforming function (not served); ui.TaggedDelegate implements it with apply.
 */
public interface Transformer {
    Object apply(Object value);
}

package app.browse;

/**
 * Type of a {@link DynamicNode}; its name is the prefix of a dynamic media id.
 *
 * @see StaticNode
 * @see DynamicNode
 */
public enum NodeType {
    /**
     * Names are parsed back with valueOf, so renaming a constant breaks existing ids.
     */
    PODCAST,
    STATION,
    EPISODE,
    RECOMMENDATION_CONTAINER,
    HIGHLIGHT_CONTAINER
}

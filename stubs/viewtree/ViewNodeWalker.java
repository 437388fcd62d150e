package viewtree;

/**
 * Stand-in for the ad-viewability SDK's view walker (not served); ui.TaggedDelegate hands children to it.
 */
public interface ViewNodeWalker {
}

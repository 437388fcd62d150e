package ranges;

/**
 * Stand-in for an outside text matcher (not served): ui.TaggedDelegate(TextMatcher) holds one as its kind-24
 * delegate.
 */
public class TextMatcher {
}

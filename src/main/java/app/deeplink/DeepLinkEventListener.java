package app.deeplink;

/**
 * Marks the activity that handles deep links and the navigation they ask for
 * (see {@link DeepLinkHandler#activity}).
 */
public interface DeepLinkEventListener {
}

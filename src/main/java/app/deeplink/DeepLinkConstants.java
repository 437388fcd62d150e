/*
 * Holds the deep-link log tag and the default triple returned for unsupported links.
 */
package app.deeplink;

import kotlin.Triple;

public abstract class DeepLinkConstants {

	public static final String TAG = DeepLinkConstants.class.getSimpleName();

	public static final Triple unsupportedAction = new Triple(DeepLinkAction.ACTION_UNSUPPORTED, null, null);
}

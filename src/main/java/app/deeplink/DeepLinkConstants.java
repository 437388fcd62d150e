package app.deeplink;

import yj.l_2;

public abstract class DeepLinkConstants {

	public static final String TAG = DeepLinkConstants.class.getSimpleName();

	public static final l_2 unsupportedAction = new l_2(DeepLinkAction.ACTION_UNSUPPORTED, null, null);
}

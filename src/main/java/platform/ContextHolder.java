package platform;

import android.content.Context;

/**
 * The application context with the app id (package name) and brand name it runs under, for the
 * providers that build screens and browse trees for outside clients.
 */
public final class ContextHolder {

    public final Context context;
    /** The app id, e.g. de.calteto.getpodcast. */
    public final String owner;
    /** The brand name shown to outside clients. */
    public final String scope;

    public ContextHolder(Context context, String appId, String brand) {
        this.context = context;
        this.owner = appId;
        this.scope = brand;
    }
}

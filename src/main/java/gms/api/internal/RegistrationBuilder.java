/*
 * Mutable container for the register and unregister requests, listener holder, features and method
 * key; ListenerTask reads registerCall and unregisterCall from it.
 */
package gms.api.internal;

import com.google.android.gms.common.Feature;

public final class RegistrationBuilder {
    public PlaybackRequest registerCall;
    public PlaybackRequest unregisterCall;
    public ListenerHolder listenerHolder;
    public Feature[] features;
    public int methodKey;
}

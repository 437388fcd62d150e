/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

import java.security.interfaces.ECPrivateKey;

/** An EC signer over a private key; the int names its encoding. No member is called yet. */
public final class u3_2 {

    public final ECPrivateKey privateKey;
    public final int encoding;

    public u3_2(ECPrivateKey privateKey, int encoding) {
        this.privateKey = privateKey;
        this.encoding = encoding;
    }
}

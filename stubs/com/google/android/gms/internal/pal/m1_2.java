/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

/** A collected ad signal: its encoded bytes and, for a failure, the error flags. */
public final class m1_2 {

    public final byte[] signal;
    public final long errorFlags;

    m1_2(byte[] signal, long errorFlags) {
        this.signal = signal;
        this.errorFlags = errorFlags;
    }

    /** A new builder. */
    public static la_2 M() {
        return new la_2();
    }
}

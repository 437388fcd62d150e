/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

/** The builder of an ad signal (m1_2). */
public final class la_2 {

    private long errorFlags;

    /** Sets the error flags. */
    public la_2 g(long flags) {
        this.errorFlags = flags;
        return this;
    }

    /** The built signal (an m1_2 with no bytes). */
    public Object d() {
        return new m1_2(new byte[0], errorFlags);
    }
}

/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

/** What the ad signals request hands its result to (a marker type; no members are called). */
public interface o7_2 {
}

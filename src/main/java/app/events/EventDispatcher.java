/*
 * Sets up an event source from the given settings and a Moshi instance, deriving its log tag from
 * the settings and holding two lazily created values built from Moshi. Events wait in a
 * PendingEventQueue created per dispatcher.
 */
package app.events;

import app.di.Preconditions;

import com.squareup.moshi.Moshi;

import kotlin.Lazy;

import measure.iomb.IombSettings;

public final class EventDispatcher implements EventSource {
    public final IombSettings setup;
    public final String tag;
    public final Lazy carrierAdapter;
    public final Lazy infoAdapter;
    /** The events waiting to be sent. */
    public final EventQueue queue = new PendingEventQueue();

    public EventDispatcher(IombSettings setup, Moshi moshi) {
        Preconditions.checkNotNull(setup, "setup");
        Preconditions.checkNotNull(moshi, "moshi");
        this.setup = setup;
        this.tag = setup.logTag("EventDispatcher");
        this.carrierAdapter = Preconditions.lazy(new LazyProvider(moshi, 2));
        // This provider receives the dispatcher before construction finishes; setup, tag,
        // carrierAdapter and queue are already assigned at this point.
        this.infoAdapter = Preconditions.lazy(new ApiServiceCreator(this, moshi));
        int defaultVersion = Constants.defaultVersion;
    }
}

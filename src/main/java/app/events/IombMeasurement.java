package app.events;

import app.info.MultiIdentifierBuilder;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import io.reactivex.rxjava3.core.Scheduler;
import network.NetworkMonitor;

import java.util.Set;

/**
 * One IOMB measurement, as its manager creates, replaces and releases it: its setup, config repository,
 * scheduler, event manager, dispatcher, processor and the parts that describe the client. The IOMB engine
 * that turns logged events into requests is not in the tree, so the measurement holds no events: its two
 * queues have nothing to flush.
 */
public class IombMeasurement extends ManagedMeasurement {

    public final IOMBSetup setup;
    public final Scheduler scheduler;
    public final de.daltalix.lib.iomb.measurements.iomb.config.b_2 configRepository;
    public final EventManager eventManager;
    public final EventDispatcher dispatcher;
    public final de.daltalix.lib.iomb.measurements.iomb.processor.b_2 processor;
    public final NetworkMonitor networkMonitor;
    public final MultiIdentifierBuilder multiIdentifierBuilder;
    public final Set plugins;
    public final ContextDataStore dataStore;

    public final EventQueue primaryQueue = new EventQueue();
    public final EventQueue secondaryQueue = new EventQueue();

    /** One of the measurement's queues of events waiting to be sent. */
    public static class EventQueue {
        public void flush() {
        }
    }

    public IombMeasurement(IOMBSetup setup, Scheduler scheduler, de.daltalix.lib.iomb.measurements.iomb.config.b_2 configRepository,
                           PendingEventQueue eventManager, EventDispatcher dispatcher,
                           de.daltalix.lib.iomb.measurements.iomb.processor.b_2 processor, NetworkMonitor networkMonitor,
                           MultiIdentifierBuilder multiIdentifierBuilder, Set plugins, ContextDataStore dataStore) {
        super(setup.logTag("IombMeasurement"));
        this.setup = setup;
        this.scheduler = scheduler;
        this.configRepository = configRepository;
        this.eventManager = eventManager;
        this.dispatcher = dispatcher;
        this.processor = processor;
        this.networkMonitor = networkMonitor;
        this.multiIdentifierBuilder = multiIdentifierBuilder;
        this.plugins = plugins;
        this.dataStore = dataStore;
    }
}

/*
 * Holds the collaborators of the event scheduling path, all set once in the constructor:
 * DispatchTask's type 0 reads the backend registry and sync guard, and EventStoreTask.execute
 * reads the event store and scheduler.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backends.BackendRegistry;

import events.TransportCore;

import persistence.EventStore;

import scheduling.WorkScheduler;

import sync.SyncGuard;

public final class TransportRuntime implements EventScheduler {

	public TransportRuntime(Executor executor, BackendRegistry backendRegistry, WorkScheduler scheduler, EventStore eventStore, SyncGuard syncRunner) {
		this.executor = executor;
		this.backendRegistry = backendRegistry;
		this.scheduler = scheduler;
		this.eventStore = eventStore;
		this.syncRunner = syncRunner;
	}

	/**
	 * One static logger, named after TransportCore, shared by every instance.
	 */
	public static final Logger LOGGER = Logger.getLogger(TransportCore.class.getName());
	public final Executor executor;
	public final BackendRegistry backendRegistry;
	public final WorkScheduler scheduler;
	public final EventStore eventStore;
	public final SyncGuard syncRunner;

}

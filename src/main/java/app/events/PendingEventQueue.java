package app.events;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.collections.empty.EmptyItemList;
import app.rx.subjects.StateSubject;

public final class PendingEventQueue implements EventQueue {
    public final ConcurrentLinkedQueue pending;
    public final StateSubject store;

    /**
     * The store starts as the empty list. Pending is a lock-free concurrent queue that several
     * threads may offer to.
     */
    public PendingEventQueue() {
        EmptyItemList emptyList = EmptyItemList.INSTANCE;
        StateSubject subject = new StateSubject(emptyList);
        this.store = subject;
        this.pending = new ConcurrentLinkedQueue();
    }
}

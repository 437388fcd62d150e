/*
 * An event queue that holds a thread-safe ConcurrentLinkedQueue of pending entries. It also holds
 * a BehaviorSubject that starts with the empty list, so each new subscriber receives that list at
 * once.
 */
package app.events;

import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import kotlin.collections.EmptyList;

public final class PendingEventQueue implements EventQueue, EventManager {
    public final ConcurrentLinkedQueue pending;
    public final BehaviorSubject store;

    public PendingEventQueue() {
        EmptyList emptyList = EmptyList.INSTANCE;
        BehaviorSubject subject = BehaviorSubject.createDefault(emptyList);
        this.store = subject;
        this.pending = new ConcurrentLinkedQueue();
    }
}

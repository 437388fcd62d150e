package queue;

/** A plain queue: offer, poll, isEmpty and clear (iol.session.TypedHolder kind 16, a linked queue). */
public interface EventQueue {
    boolean offer(Object o);

    Object poll();

    boolean isEmpty();

    void clear();
}

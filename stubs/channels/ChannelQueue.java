/* Stand-in for kotlinx.coroutines channel internals (BufferedChannel and its markers, not public in the served kotlinx-coroutines-core) that the coroutine lambdas merged into app/core/MultiCaseLambda (kinds 0, 7) read; only the members that file calls. */
package channels;

/** A channel's element queue: closed with a cause, then drained. */
public interface ChannelQueue {
    boolean close(Throwable cause);

    /** The next element, or null when none is left. */
    Object poll();
}

package executor;

/**
 * Stand-in for an outside request registry (not served): ui.TaggedDelegate kind 15 dispatches requests through
 * its dispatcher.
 */
public interface RequestRegistry {
    Dispatcher getDispatcher();

    interface Dispatcher {
        Object dispatch(Request request);
    }
}

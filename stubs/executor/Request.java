package executor;

/**
 * Stand-in for a request of an outside request executor (not served); ui.TaggedDelegate kind 15 dispatches it.
 */
public interface Request {
}

package channel;

/** Told about tag group updates once they were sent. */
public interface ListenerEntry {
}

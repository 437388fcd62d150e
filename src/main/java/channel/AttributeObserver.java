package channel;

/** Told about attribute updates once they were sent. */
public interface AttributeObserver {
}

package app.info;

/**
 * Implemented by components that hand out their event stream through getStream.
 */
public interface EventSource {
    dj.e_2 getStream();
}

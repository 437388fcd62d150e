package listeners;

/** The Listener role a StateHolder variant is built with; it calls no member of it. */
public interface Listener {
}

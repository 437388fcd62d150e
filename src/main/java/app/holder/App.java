package app.holder;

/**
 * The application part of a crash report event (StateHolder carries it as a slot).
 */
public interface App {
}

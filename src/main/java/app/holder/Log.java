package app.holder;

/**
 * The log part of a crash report event (optional).
 */
public interface Log {
}

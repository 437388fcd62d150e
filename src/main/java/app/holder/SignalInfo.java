package app.holder;

/**
 * The exception part of a crash report (or the exception that caused another).
 */
public interface SignalInfo {
}

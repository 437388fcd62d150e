package app.holder;

/**
 * The execution part of a crash report application (threads, exception, signal, binaries).
 */
public interface Execution {
}

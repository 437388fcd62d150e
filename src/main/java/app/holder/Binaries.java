package app.holder;

/**
 * A list part of a crash report (threads, frames, binary images or custom key values).
 */
public interface Binaries {
}

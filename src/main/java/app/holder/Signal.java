package app.holder;

/**
 * The signal part of a crash report (name, code, address).
 */
public interface Signal {
}

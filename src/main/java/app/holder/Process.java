package app.holder;

/**
 * The application exit information of a crash report.
 */
public interface Process {
}

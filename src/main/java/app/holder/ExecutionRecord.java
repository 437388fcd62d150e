package app.holder;

/**
 * The application part of a crash report event: its execution, custom and internal key values, whether it ran in the background and the screen orientation.
 */
public final class ExecutionRecord {
    public final Execution execution;
    public final Binaries customValues;
    public final Binaries internalValues;
    public final Boolean background;
    public final Integer uiOrientation;

    public ExecutionRecord(Execution execution, Binaries customValues, Binaries internalValues, Boolean background, Integer uiOrientation) {
        this.execution = execution;
        this.customValues = customValues;
        this.internalValues = internalValues;
        this.background = background;
        this.uiOrientation = uiOrientation;
    }
}

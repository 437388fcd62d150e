package batch;

/**
 * Stands in for a library internal merged into app.ui.MultiHandler (kind 15): the result that says
 * a batch was written.
 */
public final class BatchResult {
}

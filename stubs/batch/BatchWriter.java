package batch;

/**
 * Stands in for a library internal merged into app.ui.MultiHandler (kind 15), which nothing in the
 * app creates: a writer that takes items one by one and is then finished.
 */
public interface BatchWriter {

    void add(Object item);

    void finish();
}

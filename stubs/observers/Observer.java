package observers;

/**
 * Stands in for a library internal merged into app.ui.MultiHandler (kind 20 holds one weakly);
 * nothing in the app creates that kind.
 */
public interface Observer {
}

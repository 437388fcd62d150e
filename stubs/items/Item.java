package items;

/**
 * Stands in for a library internal merged into app.ui.MultiHandler (its default apply kind pairs an
 * item with its event context); nothing in the app creates that kind.
 */
public interface Item {
}

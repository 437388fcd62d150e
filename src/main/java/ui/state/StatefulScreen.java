package ui.state;

/**
 * Marks a module screen whose loading state the module list follows; it adds no members to those
 * of StatefulView.
 */
public interface StatefulScreen {
}

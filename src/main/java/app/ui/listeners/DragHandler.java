package app.ui.listeners;

/**
 * Marks a list screen whose rows can be dragged to reorder; list adapters show the drag handle when
 * they are given one.
 */
public interface DragHandler {
}

package app.listeners;

import java.util.List;

/**
 * An editable list: edit and remove requests for the selected items, the list position and the
 * edit state.
 */
public interface ListEditListener {
    void onEditRequested(List list);

    void onRemoveRequested(List list);

    default void onListPositionChanged(int position) {
    }

    default void onStatusChanged(boolean editing) {
    }
}

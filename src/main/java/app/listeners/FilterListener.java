package app.listeners;

import ui.actions.SelectableChip;

/**
 * A search result list with filter chips: told when a filter is added or removed.
 */
public interface FilterListener {
    void onFilterAdded(SelectableChip chip);

    void onFilterRemoved(SelectableChip chip);
}

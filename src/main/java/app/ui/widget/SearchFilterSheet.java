package app.ui.widget;

import java.util.List;

import app.search.SearchResultFragment2;

import ui.actions.SelectableChip;

/**
 * The chips of the search filter sheet: the language chips and the publish-date chips, of which at
 * most one is selected. The search result screen is told when a chip is added or removed.
 */
public final class SearchFilterSheet {
    public final List languageChips;
    public final List publishDateChips;
    public final SearchResultFragment2 listener;

    public SearchFilterSheet(List languageChips, List publishDateChips, SearchResultFragment2 listener) {
        this.languageChips = languageChips;
        this.publishDateChips = publishDateChips;
        this.listener = listener;
    }

    /**
     * Marks the publish-date chip with this value as the only selected one; null clears them all.
     */
    public final void applySearch(String publishDate) {
        for (Object item : publishDateChips) {
            SelectableChip chip = (SelectableChip) item;
            chip.mSelected = publishDate != null && publishDate.equals(chip.mValue);
        }
    }
}

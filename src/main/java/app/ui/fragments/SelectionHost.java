package app.ui.fragments;

/**
 * The screen behind a list that can be edited: rows are picked and unpicked for a group action,
 * swiped away one by one, and the screen follows the number of rows left.
 */
public interface SelectionHost
{
    /**
     * A row was picked; title and subtitle may be null where the row gives none.
     */
    void addSlug( String slug, String title, String subtitle );

    /**
     * A row was unpicked.
     */
    void removeItem( String slug );

    /**
     * A row was swiped away: it is deleted at once.
     */
    void deleteItem( String slug );

    /**
     * Turns the pick boxes of the rows on or off.
     */
    void setMultiSelect( boolean active );

    /**
     * The rows changed; an empty list shows the empty screen, otherwise the count is updated.
     */
    void onItemsChanged();
}

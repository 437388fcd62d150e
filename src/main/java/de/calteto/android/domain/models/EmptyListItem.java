/*
 * An immutable list item for an empty result, shaped for list diffing. Its id joins the search
 * type and term. sufficientlyEqual compares that id plus the filter flag, and it never reports a
 * change payload.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.SearchType;

/**
 * The single item of a list that found nothing: it tells which search came back empty, for which
 * term, and whether a filter narrowed it.
 */
public final class EmptyListItem implements UiListItem
{
    private final SearchType searchType;
    private final String searchTerm;
    private final boolean activeFilter;

    public EmptyListItem( SearchType searchType, String searchTerm, boolean activeFilter )
    {
        this.searchType = searchType;
        this.searchTerm = searchTerm;
        this.activeFilter = activeFilter;
    }

    public SearchType getSearchType()
    {
        return searchType;
    }

    public String getSearchTerm()
    {
        return searchTerm;
    }

    public boolean hasActiveFilter()
    {
        return activeFilter;
    }

    @Override
    public boolean sufficientlyEqual( UiListItem newItem )
    {
        // For a search type T and the term "rock" both items have the id "T#rock", so they match
        // unless exactly one of them has an active filter.
        return newItem instanceof EmptyListItem && getId().equals( ( (EmptyListItem) newItem ).getId() )
                && activeFilter == ( (EmptyListItem) newItem ).activeFilter;
    }

    @Override
    public Object getChangePayload( UiListItem newItem )
    {
        return null;
    }

    @NonNull
    @Override
    public UserState getUserState()
    {
        // A new empty user state on each call, since an empty result has no user state of its own.
        return new PlayableUserState();
    }

    @NonNull
    @Override
    public DisplayType getDisplayType()
    {
        return DisplayType.EMPTY;
    }

    @Override
    public String getId()
    {
        return searchType + "#" + searchTerm;
    }
}

package de.calteto.android.domain.models;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.DisplayType;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A list item shown while the real items load, in the loading form of the list's display type.
 * Each placeholder has its own id, so a list of them holds distinct items.
 */
public final class LoadingPlaceHolder implements UiListItem
{
    private static final AtomicLong NEXT_ID = new AtomicLong();

    private final DisplayType displayType;
    private final String id;

    public LoadingPlaceHolder( DisplayType displayType )
    {
        this.displayType = displayType;
        this.id = "loading#" + NEXT_ID.incrementAndGet();
    }

    @Override
    public boolean sufficientlyEqual( UiListItem newItem )
    {
        return newItem instanceof LoadingPlaceHolder && displayType == newItem.getDisplayType();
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
        return new PlayableUserState();
    }

    @NonNull
    @Override
    public DisplayType getDisplayType()
    {
        return displayType;
    }

    @Override
    public String getId()
    {
        return id;
    }
}

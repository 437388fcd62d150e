package de.calteto.android.domain.models;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.DisplayType;

/**
 * An item that can be shown in a UI list.
 */
public interface UiListItem extends DataModel, Identifiable<String>
{
    /**
     * Implementations pick the fields: Song compares identity, Episode compares displayed fields.
     */
    boolean sufficientlyEqual(UiListItem newItem);
    Object getChangePayload(UiListItem newItem);
    @NonNull
    UserState getUserState();
    DisplayType getDisplayType();
}

package de.calteto.android.domain.consts.api;

import android.os.Parcelable;

/**
 * The name by which the API knows a list. Fixed lists are enum constants and give their constant
 * name; dynamic lists give the name they were built with. Each implementation overrides one of the
 * two methods.
 */
public interface ApiSystemName extends Parcelable
{
    default String getName()
    {
        return getIdentifier();
    }

    default String getIdentifier()
    {
        return getName();
    }
}

package de.calteto.android.data.entities;

/**
 * An entity of the data layer that can be compared with another on what the app shows, leaving out
 * database ids, versions and other bookkeeping.
 */
public interface DataEntity
{
    boolean deepEquals( DataEntity o );
}

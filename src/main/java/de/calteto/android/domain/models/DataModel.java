package de.calteto.android.domain.models;

/**
 * Marks the classes of the domain model that the data layer hands to the app.
 */
public interface DataModel
{
}

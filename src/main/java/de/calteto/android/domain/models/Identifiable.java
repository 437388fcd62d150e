package de.calteto.android.domain.models;

/**
 * A model with an id of type T.
 */
public interface Identifiable<T>
{
    T getId();
}

package de.calteto.android.domain.inject;

/**
 * Gives access to the dependency component of type T, as the application does.
 */
public interface ComponentProvider<T>
{
    T getComponent();
}

package de.calteto.android.data.entities;

/**
 * An entity that carries the user's own state of it.
 */
public interface UserStateContainer
{
    UserStateEntity getUserState();
}

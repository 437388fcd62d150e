package de.calteto.android.data.mappers;

/**
 * Maps a stored or fetched entity E to the domain model M.
 */
public interface EntityMapper<M, E>
{
    M map( E entity );
}

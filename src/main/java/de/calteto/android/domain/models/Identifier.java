package de.calteto.android.domain.models;

/**
 * An identifier of a media item, known by its slug.
 */
public interface Identifier
{
    String getSlug();
}

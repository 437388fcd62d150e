package de.calteto.android.data.database.daos;

import de.calteto.android.data.entities.PlaylistEntity;

/**
 * Stores and reads resolved playlist urls.
 */
public interface PlaylistDao
{
    void save( PlaylistEntity item );

    String getPlaylistUrlImmediate( String uuid );
}

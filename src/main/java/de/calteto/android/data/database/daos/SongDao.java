/*
 * Declares observing, bulk saving and deleting the songs stored under one station id.
 */
package de.calteto.android.data.database.daos;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.entities.SongEntity;

import java.util.List;

public interface SongDao
{
    //----------- SONG INFO STUFF -------------------

    LiveData<List<SongEntity>> fetchSongList( String stationId );

    void saveSongList( List<SongEntity> songList );

    void deleteAllSongs( String stationId );
}

/*
 * Defines the player-state and episode-download queries as abstract methods and adds three
 * concrete merge methods built from them. Each merge first calls insertOrIgnore and then an update
 * method, so the two calls must be made in that order. The merge method hands its own entity to
 * insertOrIgnore, while mergePlayerQueue and mergePlayerQueueTitle pass a newly constructed
 * PlayerStateEntity and then write only the queue or the title.
 */
package de.calteto.android.data.database.daos;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.PlayerStateEntity;

import java.util.Collection;
import java.util.List;

@SuppressLint( "UnknownNullness" )
public abstract class StateDao
{
    public abstract PlayerStateEntity fetchPlayerStateImmediate();

    public abstract void insertOrIgnore( PlayerStateEntity defaultEntity );

    public abstract void updatePlayerState( int state, long activeItemId, long position, String mediaId, float playbackSpeed );

    public abstract String fetchQueueImmediate();

    public abstract void updatePlayerQueue( String queue );

    public void mergePlayerQueue( String queue )
    {
        // Any value in the default entity is only what its no-argument constructor sets; the queue
        // string is applied by the update that follows.
        insertOrIgnore( new PlayerStateEntity() );
        updatePlayerQueue( queue );
    }

    public void merge( PlayerStateEntity entity )
    {
        insertOrIgnore( entity );
        // All five player fields are copied from the same entity that was just passed to
        // insertOrIgnore.
        updatePlayerState( entity.getState(),
                           entity.getActiveQueueItemId(),
                           entity.getPosition(),
                           entity.getMediaId(),
                           entity.getPlaybackSpeed() );
    }

    public abstract void updatePlayerQueueTitle( String title );

    public void mergePlayerQueueTitle( String title )
    {
        insertOrIgnore( new PlayerStateEntity() );
        updatePlayerQueueTitle( title );
    }

    // ------------- EPISODE DOWNLOAD RELATED CALLS ----------------------------

    // AUTO DOWNLOAD

    public abstract List<EpisodeEntity> selectAutoDownloadCandidatesImmediate( String podcastId, int limit );

    public abstract List<EpisodeEntity> selectAutoDownloadCandidatesImmediate();

    public abstract List<EpisodeEntity> selectAutoDownloadCandidatesImmediate( Collection<String> podcastIds );

    public abstract List<String> selectOutdatedImmediate( long maxAge );

    public abstract Long selectEpisodeProgressImmediate( String episodeId );

    public abstract void updateDownloadProgress( String episodeId, int progress );

    public abstract void saveEpisodeDone( String episodeId, int progress, long date );

    public abstract LiveData<Long> fetchEpisodeProgress( String episodeId );
}

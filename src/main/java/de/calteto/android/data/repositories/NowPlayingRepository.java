/*
 * Refreshes the now-playing information for a playable list by fetching it from the radio network
 * data source and storing the result in the database. The repository keeps both data sources and
 * hands the timeout rule to its parent. refreshNowPlaying gives an anonymous RemoteResource a load
 * step that calls the network and a save step that writes to the database, then calls refresh on
 * it.
 */
package de.calteto.android.data.repositories;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.NowPlayingKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.NowPlayingEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import iol.session.CollectionUtils;

/**
 * A repository for the now playing information. It loads the information from the network and stores it in the database.
 */
public abstract class NowPlayingRepository extends CombinedRepository
{
    private final DatabaseDataSource mDatabaseProcessor;
    private final RadioNetworkDataSource mNetworkProcessor;

    public NowPlayingRepository( DatabaseDataSource databaseProcessor, RadioNetworkDataSource networkProcessor,
                                 TimeoutRuleBase timeoutRule )
    {
        super( timeoutRule );

        mDatabaseProcessor = databaseProcessor;
        mNetworkProcessor = networkProcessor;
    }


    // =========================> Start: Public API <=================================================

    public void refreshNowPlaying( PlayableListEntity playableList )
    {
        // When the list has no elements, the method returns before any resource is built, so
        // nothing is requested.
        if (CollectionUtils.isEmpty( playableList.getElements() )) return; // nothing to load for this element -> abort

        // The key carries only the list id, and the load step ignores the query data in favour of
        // the captured playableList.
        new RemoteResource<NowPlayingKey, List<NowPlayingEntity>>( RepoData.of( new NowPlayingKey( playableList.getId() )) )
        {
            @Override
            public Response<List<NowPlayingEntity>> loadRemoteApiData( ApiData<NowPlayingKey> queryData )
                    throws IOException
            {
                return  mNetworkProcessor.getNowPlayingList( playableList );
            }

            @Override
            public void saveRemoteResult( List<NowPlayingEntity> items, ApiData<NowPlayingKey> queryData )
            {
                // The items are passed to the database source as received.
                mDatabaseProcessor.storeNowPlayingInformation( items );
            }
        }.refresh();
    }

}

/*
 * Serves a station's song list by combining the local song table with the radio network API
 * through a SimpleResource. fetchSongs builds a one-off resource keyed by the station id and
 * starts it with getMappedResource. That call observes the database LiveData and maps each
 * non-null result into a Resource, and it may fetch from the network. A network list that passes
 * SongEntity.validate is saved through saveSongList.
 */
package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.SongKey;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.data.mappers.MediaItemMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.models.Song;

import app.data.FetchStatus;
import app.data.SongRepository;

import java.io.IOException;
import java.util.List;

import logging.LogTree;
import logging.Logging;

import retrofit2.Response;

public class MediaItemRepository extends CombinedRepository implements SongRepository {

    private static final String TAG = MediaItemRepository.class.getSimpleName();

    private final DatabaseDataSource mDatabaseDataSource;
    private final RadioNetworkDataSource mNetworkDataSource;
    private final MediaItemMapper mMediaItemMapper = new MediaItemMapper();

    public MediaItemRepository(DatabaseDataSource databaseDataSource,
                               RadioNetworkDataSource networkDataSource,
                               TimeoutRuleBase timeouts) {
        super(timeouts);

        mDatabaseDataSource = databaseDataSource;
        mNetworkDataSource = networkDataSource;
    }

    /**
     * count is used twice: as the item count of the network request and as the argument to
     * mapSortTrim. The resource's RepoData is built from the key alone, so the initial refresh
     * takes its limit from that RepoData, or the default page size when it has none.
     */
    @Override
    public LiveData fetchSongs(@NonNull String stationId,
                               @Nullable Integer count) {

        LiveData result = new SimpleResource<List<SongEntity>, List<Song>, SongKey>(RepoData.of(new SongKey(stationId))) {

            @NonNull
            @Override
            public LiveData<List<SongEntity>> loadLocalData() {
                return mDatabaseDataSource.fetchSongs(stationId);
            }

            @Override
            public boolean validate(List<SongEntity> data) {
                return SongEntity.validate(data);
            }

            @WorkerThread
            @Override
            public void saveRemoteResult(List<SongEntity> data, ApiData<SongKey> request) {
                LogTree logger = Logging.logger;
                logger.tag(TAG);
                logger.debug("fetchSongs saveRemoteResult() called with: data = [%s]", data);
                mDatabaseDataSource.saveSongList(request, data);
            }

            // Local results are always reported as CACHED instead of the default UPDATED,
            // including after a network save.
            @NonNull
            @Override
            public FetchStatus getStatus(List<SongEntity> data) {
                return FetchStatus.CACHED;
            }

            @Override
            public Response<List<SongEntity>> loadRemoteApiData(ApiData<SongKey> request) throws IOException {
                // Builds its own request from the station id and count rather than using the
                // offset and limit inside request.
                RepoData<SongKey> networkApiRequest = RepoData.of(new SongKey(stationId), count);
                return mNetworkDataSource.getSongList(networkApiRequest);
            }

            @Override
            public List<Song> map(List<SongEntity> entities) {
                LogTree logger = Logging.logger;
                logger.tag(TAG);
                logger.debug("fetchSongs map() called with: entities = [%s]", entities);
                return mMediaItemMapper.mapSortTrim(entities, count);
            }
        }.getMappedResource();

        return result;
    }
}

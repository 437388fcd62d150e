/*
 * Abstract Room database that hands out one DAO for each kind of stored data: playables, episodes,
 * alarm clocks, search terms, tags, state, recommendations and songs. The concrete subclass
 * supplies the DAO implementations, and callers reach the stored data through these getters on the
 * database instance.
 */
package de.calteto.android.data.database;

import androidx.room.RoomDatabase;

import de.calteto.android.data.database.daos.AlarmClockDao;
import de.calteto.android.data.database.daos.EpisodeDao;
import de.calteto.android.data.database.daos.PlayableDao;
import de.calteto.android.data.database.daos.RecommendationDao;
import de.calteto.android.data.database.daos.SearchTermsDao;
import de.calteto.android.data.database.daos.SongDao;
import de.calteto.android.data.database.daos.StateDao;
import de.calteto.android.data.database.daos.TagDao;

@SuppressWarnings( { "WeakerAccess", "RedundantSuppression", "EmptyClass"} )
public abstract class AppDatabase extends RoomDatabase
{
    public abstract PlayableDao   getPlayableDao();
    public abstract EpisodeDao    getEpisodeDao();
    public abstract AlarmClockDao getAlarmClockDao();
    public abstract SearchTermsDao getSearchTermsDao();
    public abstract TagDao        getTagDao();
    public abstract StateDao      getStateDao();
    public abstract RecommendationDao getRecommendationDao();
    public abstract SongDao       getSongDao();
}

/*
 * Merges episode lists and episodes into local storage and keeps the ordered links between them,
 * on top of abstract query methods that a subclass implements. The public mergeEpisodeList drives
 * the write path: it upserts the list row, then each of its episodes, then rebuilds the list's
 * relations. Each upsert calls an update first and inserts only when the update reports no
 * affected rows. Before an episode is written, its title and description are stripped of
 * disallowed HTML and truncated, and its ad parameters and playable flag are copied from its
 * parent. The other concrete helpers turn booleans into timestamps or 0/1 integers for the
 * abstract queries.
 */
package de.calteto.android.data.database.daos;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.database.views.DownloadStateEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.EpisodeListRelation;

import androidx.paging.DataSource;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logger2;
import logging.Logging;

@SuppressLint("UnknownNullness")
public abstract class EpisodeDao {

    /**
     * Tag set on the shared logger before each debug message from this class.
     */
    private static final String TAG = "EpisodeDao";

    public abstract void insertOrIgnore(final EpisodeEntity episode);

    public abstract void insertOrIgnore(final EpisodeListEntity episodeList);

    /**
     * The returned count is read by mergeEpisode as the number of rows changed; zero or less makes
     * it fall back to insertOrIgnore. The playable argument is an integer flag produced by
     * sqLiteBoolean.
     */
    public abstract int updateEpisodeFieldsOrIgnore(final String id, final String title, final String description,
                                                    final String parentId, final String parentTitle,
                                                    final String parentLogo44x44, final String parentLogo100x100,
                                                    final String parentLogo175x175, final String parentLogo300x300,
                                                    final Long publishedDate, final Integer duration,
                                                    final String streamUrl, final String imageUrl,
                                                    final String contentFormat,
                                                    final String adParams, final int playable);

    /**
     * Its result plays the same role for list rows in the private mergeEpisodeList: zero or less
     * leads to an insert.
     */
    public abstract int updateEpisodeListFieldsOrIgnore(final long id, final String title, final long lastModified, final Integer totalCount);

    public abstract void saveEpisodeRelations(final List<EpisodeListRelation> episodeRelations);

    public abstract String selectAdParamsFromParent(String podcastId);

    /**
     * May return null; mergeEpisode treats null as playable.
     */
    public abstract Boolean selectIsPlayableFromParent(String podcastId);

    /**
     * The order is list row, then episodes, then relations, so the relation rows are written only
     * after the list and every episode in it have been merged. deleteExistingRelations and
     * deltaTotalCount are passed through unchanged to the relation step.
     */
    public void mergeEpisodeList(EpisodeListEntity episodeList, boolean deleteExistingRelations, int deltaTotalCount) {
        Logger2 logger = Logging.log;
        logger.tag(TAG);
        logger.debug("doSaveEpisodeList with: episodeList = [%s]", episodeList);
        mergeEpisodeList(episodeList);
        mergeEpisodes(episodeList.getElements());
        saveEpisodeRelations(episodeList, deleteExistingRelations, deltaTotalCount);
    }

    public void mergeEpisodes(final List<EpisodeEntity> episodes) {
        for (EpisodeEntity episode : episodes) {
            mergeEpisode(episode);
        }
    }

    /**
     * Upserts one episode: it sanitizes the text fields in place, copies the parent's ad
     * parameters and playable flag onto the entity, tries an update, and inserts only if no row
     * was changed. The entity passed in is modified, so callers see the cleaned title and
     * description afterwards.
     */
    public void mergeEpisode(EpisodeEntity episodeEntity) {
        sanitize(episodeEntity);
        // check if there is a parent associated with this episode
        String parentAdParams = selectAdParamsFromParent(episodeEntity.getParentId());
        Boolean isParentPlayable = selectIsPlayableFromParent(episodeEntity.getParentId());
        // A missing parent value counts as playable, so an episode whose parent has no stored flag
        // still ends up with playable = 1.
        if (isParentPlayable == null) {
            isParentPlayable = true;
        }
        // Setting these on the entity as well as passing them to the update makes the fallback
        // insert carry the same parent values.
        episodeEntity.setAdParams(parentAdParams);
        episodeEntity.setPlayable(isParentPlayable);
        int rows =
                updateEpisodeFieldsOrIgnore(episodeEntity.getId(), episodeEntity.getTitle(), episodeEntity.getDescription(),
                        episodeEntity.getParentId(), episodeEntity.getParentTitle(),
                        episodeEntity.getParentLogo44x44(), episodeEntity.getParentLogo100x100(),
                        episodeEntity.getParentLogo175x175(), episodeEntity.getParentLogo300x300(),
                        episodeEntity.getPublishDate(), episodeEntity.getDuration(), episodeEntity.getUrl(),
                        episodeEntity.getLogo100x100(), episodeEntity.getContentFormat(), parentAdParams,
                        sqLiteBoolean(isParentPlayable));
        // A non-positive count means no existing row matched the id, so the episode is inserted.
        // Ignore semantics leave an already present row untouched.
        if (rows <= 0) {
            insertOrIgnore(episodeEntity);
        }
    }

    /**
     * Update-else-insert for the list row alone; its elements are not touched here.
     */
    private void mergeEpisodeList(final EpisodeListEntity update) {
        Logger2 logger = Logging.log;
        logger.tag(TAG);
        logger.debug("mergeEpisodeList called with: update = [%s]", update);

        int rows = updateEpisodeListFieldsOrIgnore(update.getId(), update.getTitle(), update.getLastModified(), update.getTotalCount());
        if (rows <= 0) {
            insertOrIgnore(update);
        }
    }

    public abstract void updateEpisodeStarted(final String episodeId, final long startedEpoch);

    public abstract void updateEpisodeProgress(final String episodeId, final long position);

    public abstract void updateEpisodeSize(final String episodeId, final long size);

    public abstract void updateDetailSeen(final String episodeId);

    public abstract void forceInitProgress(final String episodeId);

    public abstract void forceInitProgress(final List<String> episodeIds);

    public abstract void updateEpisodeDuration(final String episodeId, final long duration);

    public abstract void setDownloadRequested(final List<String> episodeIds, final long requestTimestamp);

    /**
     * Requesting stamps the current wall-clock time as the request time; unrequesting needs no
     * time. Both branches go through the list-based queries with a one-element list.
     */
    public void updateDownloadRequested(String episodeId, boolean isDownloadRequested) {
        if (isDownloadRequested) {
            final long timestamp = System.currentTimeMillis();
            setDownloadRequested(Collections.singletonList(episodeId), timestamp);
        } else {
            setDownloadUnrequested(Collections.singletonList(episodeId));
        }
    }

    /**
     * The same timestamp is taken once and shared by every id in the list, so all episodes of one
     * call get an identical request time.
     */
    public void updateDownloadRequested(List<String> episodeIds, boolean isDownloadRequested) {
        if (isDownloadRequested) {
            final long timestamp = System.currentTimeMillis();
            setDownloadRequested(episodeIds, timestamp);
        } else {
            setDownloadUnrequested(episodeIds);
        }
    }

    public abstract void setDownloadUnrequested(final List<String> episodeIds);

    public abstract void setDownloadVisibility(final List<String> episodeIds, final int hidden);

    public abstract List<EpisodeEntity> fetchEpisodesForListOrderInsertImmediate(final long listId);

    public abstract List<EpisodeEntity> fetchDownloadUnwanted();

    public abstract List<EpisodeEntity> fetchEpisodesForListImmediate(final long listId);

    public abstract List<EpisodeEntity> fetchDownloadMissing();

    public abstract LiveData fetchEpisodeList(final long listId);

    public abstract LiveData fetchEpisode(final String episodeId);

    public abstract DataSource.Factory fetchAllDownloadedEpisodes(final int limit);

    public abstract LiveData fetchEpisodePlaylist();

    public abstract LiveData getDownloadCount();

    public abstract List<String> fetchEpisodePlaylistIdsImmediate();

    public abstract LiveData fetchLastPlayedEpisode();

    public abstract LiveData fetchLastPlayedEpisodes(final int limit);

    public abstract EpisodeEntity fetchLastPlayedEpisodeImmediate();

    public abstract LiveData getEpisodesInPlaylistCount();

    public abstract void deleteEpisodeRelations(final long listId);

    public abstract int getEpisodeCountInList(final long listId);

    public abstract DataSource.Factory fetchEpisodesForList(final long listId, final int limit);

    public abstract DataSource.Factory fetchEpisodesForListByDate(final long listId, final int limit);

    public abstract LiveData fetchAllDownloadStates();

    public abstract List<DownloadStateEntity> fetchAllDownloadStatesImmediate();

    public abstract EpisodeEntity fetchEpisodeImmediate(final String episodeId);

    public abstract void updatePlaylistEpisode(final String id, final boolean isPlaylist, final int position);

    public abstract void updateListModified(final long id, final long lastModified);

    public abstract void updateListsModifiedByEpisodes(final Set<String> episodeIds, final long lastModified);

    public abstract void updateEpisodesOfPodcastDownloadRequested(final String podcastId, final int isRequested);

    public abstract String fetchParentIdImmediate(final String episodeId);

    public abstract Long selectLastModifiedEpisodeList(final long id);

    public abstract DataSource.Factory fetchDownloadedEpisodes(final String parent);

    public abstract List<String> fetchDownloadedEpisodeIdsImmediate(final String parent);

    public abstract List<String> fetchEpisodeIdsImmediate(final String parentId);

    public abstract DataSource.Factory fetchUnionEpisodesOfParents(final List<String> parentIds, final List<Integer> orderArray, final int See_More_ListSize);

    /**
     * Builds one relation per episode id with position i + deltaTotalCount. For example, three ids
     * with a delta of 20 get positions 20, 21 and 22, which lets a later page continue the
     * numbering of an earlier one. When deleteExistingRelations is true, the list's old relations
     * are removed just before the new ones are saved, so the list ends up holding only this batch.
     */
    private void doSaveEpisodeRelations(final long id, final List<String> episodeIds, final boolean deleteExistingRelations, final int deltaTotalCount) {
        List<EpisodeListRelation> episodeRelations = new ArrayList<>();
        int insertedPosition = 0;
        for (int i = 0; i < episodeIds.size(); i++) {
            insertedPosition = i + deltaTotalCount;
            episodeRelations.add(new EpisodeListRelation(id, episodeIds.get(i), insertedPosition));
        }
        if (deleteExistingRelations) {
            deleteEpisodeRelations(id);
        }
        saveEpisodeRelations(episodeRelations);
    }

    /**
     * Collects the element ids in list order, so an episode's position follows its index in
     * getElements().
     */
    private void saveEpisodeRelations(final EpisodeListEntity episodeList, final boolean deleteExistingRelations, final int deltaTotalCount) {
        List<String> ids = new ArrayList<>();
        List<EpisodeEntity> episodes = episodeList.getElements();
        for (EpisodeEntity episode : episodes) {
            ids.add(episode.getId());
        }
        doSaveEpisodeRelations(episodeList.getId(), ids, deleteExistingRelations, deltaTotalCount);
    }

    /**
     *  Strips disallowed html from the episode description and title and truncates both.
     */
    private void sanitize(EpisodeEntity e) {
        /* 1. Episode description */
        final String description = e.getDescription();
        // Allow-list for descriptions: only these tags survive, and Jsoup.clean drops every other
        // tag (keeping its text) and any attribute not added below.
        final Safelist tags = new Safelist();
        tags.addTags("a","b","blockquote","br","cite","code","dd","dl","dt","em","i","li","ol","p","pre","q","small","span","strike","strong","sub","sup","u","ul");

        tags.addAttributes("a", "href");
        tags.addAttributes("blockquote", "cite");
        tags.addAttributes("q", "cite");

        // Link-like attributes are kept only when their URL uses one of the listed schemes; others
        // are removed by the cleaner.
        tags.addProtocols("a", "href", "ftp", "http", "https", "mailto");
        tags.addProtocols("blockquote", "cite", "http", "https");
        tags.addProtocols("cite", "cite", "http", "https");

        // enforced "rel" attribute on links
        tags.addEnforcedAttribute("a", "rel", "nofollow");

        String sanitized = Jsoup.clean(description, tags);
        // Text longer than 32000 characters is cut to 31997 and given "..." so the result is
        // exactly 32000. For example, a 40000-character description becomes 31997 characters plus
        // the ellipsis; one of exactly 32000 is kept as is. The cut is made on the cleaned HTML.
        String cutOffStripped = sanitized.length() > 32000 ? (sanitized.substring(0, 31997) + "..."): sanitized;
        e.setDescription(cutOffStripped);
        /* 2. Episode title */
        final String title = e.getTitle();
        // Titles allow only simple inline emphasis tags with no attributes.
        final Safelist titleTags = new Safelist();
        titleTags.addTags("b","em","i","strong","u");

        String sanitizedTitle = Jsoup.clean(title, titleTags);
        // Same truncation rule with half the limit: anything over 16000 characters becomes 15997
        // characters plus "...".
        String cutOffStrippedTitle = sanitizedTitle.length() > 16000 ? (sanitizedTitle.substring(0, 15997) + "...") : sanitizedTitle;
        e.setTitle(cutOffStrippedTitle);
    }

    /**
     * Maps a boolean to the 1/0 integer form the abstract queries take.
     */
    private int sqLiteBoolean(boolean value) {
        return value ? 1 : 0;
    }
}

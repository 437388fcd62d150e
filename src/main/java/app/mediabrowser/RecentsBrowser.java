/*
 * Builds the recents node from two loads that finish independently: the last listened stations and
 * the last played episodes. loadItems starts both loads and attaches a RecentsObserver to each,
 * and each observer stores its list in one of the two result fields before calling maybeSendList.
 * Only the call that finds both fields set merges them, clears the fields, sorts the merged list
 * and sends it through sendResult under the RECENTS node id. The callback is therefore answered
 * once per pair of loads.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticStationListSystemName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.browse.MediaBrowseConstants;
import app.browse.StaticNode;
import app.data.EpisodeRepository2;
import app.data.StationRepository;
import app.layout.SortComparator;

import logging.Logger;
import logging.Logging;

/**
 * Loads both the last listened stations and the last played episodes
 */
public final class RecentsBrowser extends MediaItemSender {
    public final StationRepository stationRepository;
    public final EpisodeRepository2 episodeRepository;

    /**
     * Set by the episode observer, which has a non-zero kind, and reset to null after each
     * combined send; null means not loaded yet, and an empty list means loaded with nothing.
     */
    public List episodeResults;
    /**
     * Set by the station observer, which has kind 0, and reset to null after each combined send;
     * null means not loaded yet.
     */
    public List stationResults;

    public RecentsBrowser(Context context, StationRepository stationRepository, EpisodeRepository2 episodeRepository) {
        super(context);
        this.stationRepository = stationRepository;
        this.episodeRepository = episodeRepository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        final LiveData stationLiveData = stationRepository
                .fetchStationListByName(StaticStationListSystemName.LAST_LISTENED_STATIONS,
                        null,
                        SortBy.STARTED_TIME_DESCENDING,
                        MediaBrowseConstants.pageSizeSmall,
                        true);
        // Stations are requested newest start first, and kind 0 makes the observer store them in
        // stationResults.
        stationLiveData.observeForever(new RecentsObserver(this, stationLiveData, callback, 0));

        final LiveData episodeLiveData = episodeRepository
                .fetchLastPlayedEpisodes(MediaBrowseConstants.pageSizeSmall);

        // Kind 1 stores into episodeResults; both observers share one callback, which
        // maybeSendList answers only after both have reported.
        episodeLiveData.observeForever(new RecentsObserver(this, episodeLiveData, callback, 1));
    }

    /**
     * Aggregates and sends stations and episodes after both are loaded.
     */
    public static void maybeSendList(RecentsBrowser browser, MediaBrowserServiceCompat.Result callback) {
        // Sizes are logged as 0 while a field is still null, so the first of the two calls shows
        // which load is missing.
        Logger logger = Logging.logger;
        logger.tag("RecentsSender");
        logger.info("maybeSendList called with: episodeResult.size = [%d], stationResult.size = [%d]",
                (new Object[]{
                        browser.episodeResults == null ? 0 : browser.episodeResults.size(),
                        browser.stationResults == null ? 0 : browser.stationResults.size()
                }));

        // The first of the two calls only logs and returns; the second finds both lists and goes
        // on.
        if (browser.episodeResults != null && browser.stationResults != null) {
            // Episodes are added first, but the sort below decides the final order.
            final ArrayList resultList = new ArrayList(browser.episodeResults);
            resultList.addAll(browser.stationResults);

            // Clearing both fields resets the browser for the next loadItems; without it, a later
            // single result would pair with the lists of the last round.
            browser.episodeResults = null;
            browser.stationResults = null;

            // Stations and episodes are put into one order by the SortComparator.
            Collections.sort(resultList, new SortComparator(14));

            // If both loads ended with ordinal 3, the merged list is empty and sendResult answers
            // with an empty list.
            browser.sendResult(callback, resultList, StaticNode.RECENTS.getNodeId());
        }
    }

    public static final int DEFAULT_OFFSET;

    static {
        DEFAULT_OFFSET = 0;
    }
}

/*
 * Declares the accessors an implementing graph provides so callers can obtain shared objects
 * without building them. Each is a zero-argument getter; whether it returns a shared or a fresh
 * instance is left to the implementation.
 */
package de.calteto.android.data.inject;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.data.AppSettings;
import app.data.StationRepository;
import app.data.TagRepository2;

import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.data.search.SearchController;

/**
 * DI component exposing the domain objects (playables, stations, podcasts, tags, episodes,
 * preferences), the search controller and the player cache infrastructure.
 */
public interface CoreComponent
{
    PlayableRepository2 playableDomain();

    StationRepository stationDomain();

    PodcastRepository2 podcastDomain();

    TagRepository2 tagDomain();

    EpisodeRepository2 episodeDomain();

    /**
     * This is the same AppSettings type that ApiModule reads for debug mode and the API base URL.
     */
    AppSettings preferenceDomain();

    SearchController searchController();

    /**
     * This is ExoPlayer's media cache, not the OkHttp response cache that ApiModule builds.
     */
    Cache cache();

    DatabaseProvider databaseProvider();

    DataSource.Factory factory();

    TimeoutRuleBase timeoutRuleBase();
}

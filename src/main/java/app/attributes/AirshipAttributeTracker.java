/*
 * Mirrors listening, favorites, playlist, alarm and subscription state into Airship user
 * attributes, and sends a value only when it differs from the one last recorded. Six
 * AttributeObserver instances, one per kind, forward LiveData changes into the on...Update
 * handlers. Each handler does nothing unless isAttached is true. Otherwise it compares the new
 * value with attributeCache and stores it there on change, then collects the changed keys through
 * addAttribute into one AttributeEditorImpl, which trackAttributes commits. Editors are built and
 * committed only while isTrackingEnabled is true, but the cache is updated either way, so a change
 * seen while tracking is off is recorded and not sent unless the value changes again.
 */
package app.attributes;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LiveData;

import com.urbanairship.UAirship;

import de.calteto.android.domain.models.AlarmClockSetting;
import de.calteto.android.domain.models.Playable;

import java.util.List;
import java.util.Objects;

import logging.Logger;
import logging.Logging;

import app.prime.PrimeState;

import tracking.AnalyticsKey;
import tracking.AttributeKey;

import app.data.AlarmSettingsRepository;
import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PodcastRepository2;
import app.data.Resource;
import app.di.Preconditions;

import airship.Analytics;
import airship.AttributeEditorImpl;

/**
 * Observes playback, favorites, playlist, alarm and subscription state and mirrors changes as Airship attributes.
 */
@SuppressWarnings({"FieldCanBeLocal", "rawtypes"})
public final class AirshipAttributeTracker {

    // Holds the last value handed over for each attribute, and the handlers skip any value equal
    // to it. Several handlers call equals on the cached string, so those fields must be non-null
    // before the first update.
    public final AttributeCache attributeCache;

    @Nullable public LiveData playbackStateSource;
    @Nullable public LiveData podcastFavoritesSource;
    @Nullable public LiveData stationFavoritesSource;
    @Nullable public LiveData episodePlaylistSource;
    @Nullable public LiveData alarmSettingSource;

    public final AppSettings appSettings;
    public final AlarmSettingsRepository playerRepository;
    public final MediaSessionState mediaController;
    public final PodcastRepository2 podcastRepository;
    public final AppSettings userRepository;

    // Each observer carries a kind number that AttributeObserver.onChanged maps to one handler: 0
    // playback, 1 podcast favorites, 2 station favorites, 3 episode playlist, 4 alarm setting, and
    // any other value prime state.
    public final AttributeObserver playbackStateObserver;
    public final AttributeObserver podcastFavoritesObserver;
    public final AttributeObserver stationFavoritesObserver;
    public final AttributeObserver episodePlaylistObserver;
    public final AttributeObserver alarmSettingObserver;
    public final AttributeObserver primeStateObserver;

    // While false, every handler returns before touching attributeCache, so updates are neither
    // cached nor sent.
    @SuppressWarnings("BooleanVariableAlwaysNegated")
    public boolean isAttached;
    // Gates editor creation and commit in addAttribute, trackAttributes and the favorite-count
    // paths. The cache is still updated when it is false.
    @SuppressWarnings("BooleanVariableAlwaysNegated")
    public boolean isTrackingEnabled;

    //region Initialization

    public AirshipAttributeTracker(
            @NonNull AlarmSettingsRepository playerRepository,
            @NonNull AppSettings appSettings,
            @NonNull MediaSessionState mediaController,
            @NonNull PodcastRepository2 podcastRepository,
            @NonNull AppSettings userRepository
    ) {
        this.appSettings = appSettings;
        attributeCache = new AttributeCache();
        this.playerRepository = playerRepository;
        this.mediaController = mediaController;
        this.podcastRepository = podcastRepository;
        this.userRepository = userRepository;
        this.playbackStateObserver = new AttributeObserver(this, 0);
        this.podcastFavoritesObserver = new AttributeObserver(this, 1);
        this.stationFavoritesObserver = new AttributeObserver(this, 2);
        this.episodePlaylistObserver = new AttributeObserver(this, 3);
        this.alarmSettingObserver = new AttributeObserver(this, 4);
        this.primeStateObserver = new AttributeObserver(this, 5);
    }
    //endregion

    void onPlaybackStateUpdate(@Nullable PlaybackStateCompat playbackState) {
        Logger logger = Logging.logger;
        logger.tag("c");
        logger.debug("observe getPlaybackStateUpdates() -> [%s]", playbackState);
        // The item comes from mediaController, not from the playback state. Nothing is recorded
        // unless playback is in STATE_PLAYING and an active item exists.
        MediaSessionCompat.QueueItem playbackItem = mediaController.getActiveItem();
        if (playbackState != null && playbackItem != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            MediaDescriptionCompat description = playbackItem.getDescription();
            if (isAttached && description != null) {
                AttributeEditorImpl editor = null;
                // A null title or subtitle becomes the empty string, and an empty value never
                // replaces the cached name, so a missing title leaves the last recorded name in
                // place.
                String recentName = Objects.toString(description.getTitle(), null);
                if (recentName == null) {
                    recentName = "";
                }
                AttributeKey nameTag;
                String subName = (String) description.getSubtitle();
                if (subName == null) {
                    subName = "";
                }
                AttributeKey subNameTag = null;
                String oldName;
                String oldSubName;

                // A station records only its title. Any other description is treated as podcast
                // playback, which records the title as the podcast and the subtitle as the
                // episode.
                if (Preconditions.isStationDescription(description)) {
                    oldName = attributeCache.lastStationName;
                    if (!TextUtils.isEmpty(recentName) && !oldName.equals(recentName)) {
                        attributeCache.lastStationName = recentName;
                        nameTag = AttributeKey.NAME_LAST_LISTENED_STATION;
                    } else {
                        nameTag = null;
                    }
                    if (nameTag != null) {
                        editor = addAttribute(editor, nameTag, recentName);
                    }
                } else {
                    oldName = attributeCache.lastPodcastName;
                    if (!TextUtils.isEmpty(recentName) && !oldName.equals(recentName)) {
                        attributeCache.lastPodcastName = recentName;
                        nameTag = AttributeKey.NAME_LAST_LISTENED_PODCAST;
                    } else {
                        nameTag = null;
                    }
                    // There is no tag check here, and with a null tag addAttribute returns null
                    // while editor is still null. Example: cached podcast "A" and episode "E1",
                    // now playing "A"/"E2": nameTag stays null and editor stays null, then the
                    // episode branch creates an editor holding only the episode name.
                    editor = addAttribute(editor, nameTag, recentName);

                    oldSubName = attributeCache.lastEpisodeName;
                    if (!TextUtils.isEmpty(subName) && !oldSubName.equals(subName)) {
                        attributeCache.lastEpisodeName = subName;
                        subNameTag = AttributeKey.NAME_LAST_LISTENED_EPISODE;
                    } else {
                        subNameTag = null;
                    }
                    if (subNameTag != null) {
                        editor = addAttribute(editor, subNameTag, subName);
                    }
                }
                // Commits only when at least one key changed. The editor is null when tracking is
                // disabled, and trackAttributes ignores that case.
                if (nameTag != null || subNameTag != null) {
                    trackAttributes(editor);
                }
            }
        }
    }

    void onPodcastFavoritesUpdate(@NonNull Resource resource) {
        Logger logger = Logging.logger;
        logger.tag("c");
        logger.debug("observe fetchPodcastFavorites() -> [%s]", resource);
        // The raw list's elements are cast to Playable below. A null data value skips the whole
        // update and leaves the cache untouched.
        List favorites = (List) resource.data;
        if (favorites != null && isAttached) {
            int newSize = favorites.size();
            AttributeEditorImpl editor = null;
            String recentName;
            AttributeKey nameTag = null;
            AttributeKey numTag = null;
            int oldSize = attributeCache.podcastFavoriteCount;
            // The count and the name are cached and sent independently. Example: cached count 2
            // and name "X", then a new list of 3 items headed by "X" sends only the count.
            if (oldSize != newSize) {
                attributeCache.podcastFavoriteCount = newSize;
                numTag = AttributeKey.NUMBER_FAVORITE_PODCASTS;
            }
            if (numTag != null) {
                // The count path builds its editor directly instead of through addAttribute,
                // passing the new count and numTag's key to it. The name below is then added to
                // this same editor, so both keys go out in one commit.
                if (isTrackingEnabled) {
                    Analytics analytics = UAirship.h().j;
                    editor = new AttributeEditorImpl(analytics, analytics.attributeStore, 0);
                    editor.B(favorites.size(), numTag.key);
                }
            }
            // The name is the first element's title. An empty list or a null title gives "", so
            // emptying the list sends an empty name once.
            recentName = "";
            if (!favorites.isEmpty()) {
                String title = ((Playable) favorites.get(0)).getTitle();
                if (title != null) {
                    recentName = title;
                }
            }
            String oldName = attributeCache.favoritePodcastName;
            if (!oldName.equals(recentName)) {
                attributeCache.favoritePodcastName = recentName;
                nameTag = AttributeKey.NAME_LAST_FAVORITE_PODCAST;
            }
            if (nameTag != null) {
                editor = addAttribute(editor, nameTag, recentName);
            }
            if (numTag != null || nameTag != null) {
                trackAttributes(editor);
            }
        }
    }

    // Works like onPodcastFavoritesUpdate, using the station count and name fields of the cache
    // and the station attribute keys.
    void onStationFavoritesUpdate(@NonNull Resource resource) {
        Logger logger = Logging.logger;
        logger.tag("c");
        logger.debug("observe fetchStationFavorites() -> [%s]", resource);
        List favorites = (List) resource.data;
        if (favorites != null && isAttached) {
            int newSize = favorites.size();
            AttributeKey nameTag = null;
            AttributeKey numTag = null;
            AttributeEditorImpl editor = null;
            String recentName;
            int oldSize = attributeCache.stationFavoriteCount;
            if (oldSize != newSize) {
                attributeCache.stationFavoriteCount = newSize;
                numTag = AttributeKey.NUMBER_FAVORITE_STATIONS;
            }
            if (numTag != null) {
                if (isTrackingEnabled) {
                    Analytics analytics = UAirship.h().j;
                    editor = new AttributeEditorImpl(analytics, analytics.attributeStore, 0);
                    editor.B(favorites.size(), numTag.key);
                }
            }
            recentName = "";
            if (!favorites.isEmpty()) {
                String title = ((Playable) favorites.get(0)).getTitle();
                if (title != null) {
                    recentName = title;
                }
            }
            String oldName = attributeCache.favoriteStationName;
            if (!oldName.equals(recentName)) {
                attributeCache.favoriteStationName = recentName;
                nameTag = AttributeKey.NAME_LAST_FAVORITE_STATION;
            }
            if (nameTag != null) {
                editor = addAttribute(editor, nameTag, recentName);
            }
            if (numTag != null || nameTag != null) {
                trackAttributes(editor);
            }
        }
    }

    void onEpisodePlaylistUpdate(@NonNull Resource resource) {
        Logger logger = Logging.logger;
        logger.tag("c");
        logger.debug("observe getEpisodePlaylist() -> [%s]", resource);
        List playlist = (List) resource.data;
        if (playlist != null && isAttached) {
            // Only whether the playlist is empty is tracked, as "Yes" or "No". A null cached state
            // counts as a change, so the first playlist seen while attached is always cached, and
            // sent if tracking is on.
            String playlistIsSet = playlist.isEmpty() ? "No" : "Yes";
            String oldState = attributeCache.playlistState;
            AttributeKey tag = null;
            if (oldState == null || !oldState.equals(playlistIsSet)) {
                attributeCache.playlistState = playlistIsSet;
                tag = AttributeKey.USER_SET_PLAYLIST;
            }
            if (tag != null) {
                trackAttributes(addAttribute(null, tag, playlistIsSet));
            }
        }
    }

    void onAlarmSettingUpdate(@NonNull Resource resource) {
        Logger logger = Logging.logger;
        logger.tag("c");
        logger.debug("observe getAlarmSetting() -> [%s]", resource);
        AlarmClockSetting setting = (AlarmClockSetting) resource.data;
        if (setting != null && isAttached) {
            // An inactive alarm, or an active one without a playable title, maps to "". Example:
            // cached "Morning", then the alarm is switched off, so USER_SET_ALARM is sent with an
            // empty value.
            String alarmTitle = "";
            if (setting.isActive()) {
                String playableTitle = setting.getPlayableTitle();
                if (playableTitle != null) {
                    alarmTitle = playableTitle;
                }
            }
            AttributeKey tag = null;
            String oldTitle = attributeCache.alarmTitle;
            if (!oldTitle.equals(alarmTitle)) {
                attributeCache.alarmTitle = alarmTitle;
                tag = AttributeKey.USER_SET_ALARM;
            }
            if (tag != null) {
                trackAttributes(addAttribute(null, tag, alarmTitle));
            }
        }
    }

    void onPrimeStateUpdate(@Nullable PrimeState subStatus) {
        Logger logger = Logging.logger;
        logger.tag("c");
        logger.debug("observe getPrimeState() -> [%s]", subStatus);
        if (subStatus != null && isAttached) {
            AttributeKey tag = null;
            // Only PrimeState.YES maps to AnalyticsKey.YES, and every other non-null state maps to
            // NO. The cache comparison below is by reference.
            AnalyticsKey updatedStatus = subStatus == PrimeState.YES ? AnalyticsKey.YES : AnalyticsKey.NO;
            AnalyticsKey cachedStatus = attributeCache.primeState;
            if (cachedStatus != updatedStatus) {
                attributeCache.primeState = updatedStatus;
                tag = AttributeKey.IAP_ACTIVE;
            }
            if (tag != null) {
                trackAttributes(addAttribute(null, tag, updatedStatus.attributeValue));
            }
        }
    }

    /**
     * Adds the value to the given editor, creating one if needed. Returns null when there is nothing to add
     * or tracking is disabled.
     */
    public final AttributeEditorImpl addAttribute(@Nullable AttributeEditorImpl editor, @Nullable AttributeKey tag, String value) {
        // Passing an existing editor lets a handler batch several keys into one commit. A null tag
        // or disabled tracking returns null and drops any editor passed in, so callers that
        // already hold an editor check the tag first.
        if (tag != null && isTrackingEnabled) {
            if (editor == null) {
                Analytics analytics = UAirship.h().j;
                editor = new AttributeEditorImpl(analytics, analytics.attributeStore, 0);
            }
            Logger logger = Logging.logger;
            logger.tag("c");
            String key = tag.key;
            logger.verbose("addAirshipAttribute() with: key = [%s], value = [%s]", new Object[]{key, value});
            editor.E(key, value);
            return editor;
        }
        return null;
    }

    // Calls a() on the editor only when tracking is enabled and the editor is non-null. Handlers
    // call this once per update, after every changed key has been added.
    public final void trackAttributes(@Nullable AttributeEditorImpl editor) {
        if (isTrackingEnabled) {
            int ignored = com.bumptech.glide.f_2.h;
            Logger logger = Logging.logger;
            logger.tag("f");
            logger.verbose("trackAttributes called with: editor = [%s]", editor);
            if (editor != null) {
                editor.a();
            }
        }
    }
}

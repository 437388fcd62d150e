/*
 * Reports screen changes to several trackers: an internal call log, Analytics, Urban Airship and,
 * on phones only, CommonUtils media tracking. screenFragments groups fragment classes under the
 * Screen they belong to; it is filled once in the static initializer and not changed by the
 * methods here. trackScreenChange handles plain screens, while trackScreenChangeToDetail adds an
 * item id and content type and lets special content skip media tracking.
 */
package tracking;

import android.content.Context;

import app.analytics.Analytics;

import device.DeviceUtils;

import app.settings.AbstractSettingsFragment;

import app.tracking.events.AnalyticsTracker;

import app.tracking3.ContentType;
import app.tracking3.Screen;

import app.ui.fragments.EpisodeListFragment2;
import app.ui.fragments.FullScreenPlayerEpisodeFragment;
import app.ui.fragments.LocalStationListFragment;
import app.ui.fragments.MyStationsFragment;
import app.ui.fragments.PlayableDetailFragment;
import app.ui.fragments.PlayableSongsFragment;
import app.ui.fragments.PodcastDiscoverFragment;
import app.ui.fragments.PodcastMineFragment;
import app.ui.fragments.SimilarStationsFragment;
import app.ui.fragments.StationDiscoverFragment;
import app.ui.fragments.StationFamilyFragment;
import app.ui.fragments.StationFavoritesFragment;
import app.ui.fragments.StationListFragment;
import app.ui.fragments.StationPlayerFragment;

import app.util.CommonUtils;

import com.urbanairship.UAirship;

import de.calteto.android.appbase.ui.fragment.EpisodeDetailFragment;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastDefaultFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.appbase.ui.fragment.PodcastFavoritesFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastSimilarFullListFragment;
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.appbase.ui.fragment.settings.AlarmSelectStationFragment;
import de.calteto.android.appbase.ui.fragment.settings.SleeptimerFragment;
import de.calteto.android.appbase.ui.fragment.tag.PlayableByTagsFullListFragment;
import de.calteto.android.appbase.ui.fragment.tag.TagFullListFragment;
import de.calteto.android.appbase.ui.fragment.web.CustomWebViewFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

/**
 * Util class to keep track of screen changes
 */
public abstract class ScreenTracker {
    /**
     * Screens without a put call have no key, so get returns null for them, whereas HOME maps to
     * an empty list; the value lists are fixed-size or immutable, so adding to them throws
     * UnsupportedOperationException.
     */
    public static final EnumMap<Screen, List<Class<?>>> screenFragments = new EnumMap<>(Screen.class);

    static {
        screenFragments.put(Screen.HOME, Collections.emptyList());
        screenFragments.put(Screen.ALARM, Arrays.asList(AlarmClockFragment.class, AlarmSelectStationFragment.class));
        screenFragments.put(Screen.STATION_MY, Collections.<Class<?>>singletonList(MyStationsFragment.class));
        screenFragments.put(Screen.STATION_DISCOVER, Collections.<Class<?>>singletonList(StationDiscoverFragment.class));
        screenFragments.put(Screen.PODCAST_MY, Collections.<Class<?>>singletonList(PodcastMineFragment.class));
        screenFragments.put(Screen.PODCAST_DISCOVER, Collections.<Class<?>>singletonList(PodcastDiscoverFragment.class));
        screenFragments.put(Screen.STATION_DETAIL, Collections.<Class<?>>singletonList(PlayableDetailFragment.class));
        screenFragments.put(Screen.PODCAST_DETAIL, Collections.<Class<?>>singletonList(PodcastDetailFragment.class));
        screenFragments.put(Screen.EPISODE_DETAIL, Collections.<Class<?>>singletonList(EpisodeDetailFragment.class));
        screenFragments.put(Screen.EPISODE_PLAYLIST, Collections.<Class<?>>singletonList(EpisodePlaylistFullListFragment.class));
        screenFragments.put(Screen.FULL_SCREEN_PLAYER, Arrays.asList(FullScreenPlayerEpisodeFragment.class, StationPlayerFragment.class));
        screenFragments.put(Screen.PODCAST_FAVORITES_FULL, Collections.<Class<?>>singletonList(PodcastFavoritesFullListFragment.class));
        screenFragments.put(Screen.STATION_FAVORITES_FULL, Collections.<Class<?>>singletonList(StationFavoritesFragment.class));
        screenFragments.put(Screen.PODCAST_DOWNLOADS_LEVEL1, Collections.<Class<?>>singletonList(EpisodeDownloadsFullListFragment.class));
        // One Screen covers ten fragment classes here, so any of these fragments counts as
        // FULL_LIST.
        screenFragments.put(Screen.FULL_LIST, Arrays.<Class<?>>asList(
                PlayableSongsFragment.class,
                PodcastSimilarFullListFragment.class,
                EpisodeListFragment2.class,
                LocalStationListFragment.class,
                PodcastDefaultFullListFragment.class,
                SimilarStationsFragment.class,
                StationFamilyFragment.class,
                StationListFragment.class,
                TagFullListFragment.class,
                PlayableByTagsFullListFragment.class
        ));
        screenFragments.put(Screen.SETTINGS, Collections.<Class<?>>singletonList(AbstractSettingsFragment.class));
        screenFragments.put(Screen.SLEEPTIMER, Collections.<Class<?>>singletonList(SleeptimerFragment.class));
        screenFragments.put(Screen.WEB_VIEW, Collections.<Class<?>>singletonList(CustomWebViewFragment.class));
    }

    /**
     * Accepts a null screen: the call log and Analytics still run, but Urban Airship and media
     * tracking are skipped for it.
     */
    public static void trackScreenChange(Context context, Screen newScreenName) {
        boolean isTablet = DeviceUtils.isTablet();

        AnalyticsTracker.logCall("trackScreenChange", newScreenName);

        // Plain screens carry no item, so the item id and content type are passed as null.
        Analytics.logScreenView(context, newScreenName, null, null);

        // Urban Airship
        if (newScreenName != null && UAirship.w) {
            // Guarded by the null check above because trackingName would otherwise throw; the call
            // runs only while UAirship.w holds.
            UAirship.h().f
                    .l(newScreenName.trackingName);
        }

        // track screen change only if NO tablet
        boolean callMediaTracking = !isTablet && newScreenName != null;
        // Example: on a phone, Screen.HOME passes and CommonUtils.trackScreenView runs;
        // Screen.PREROLL, Screen.NONE, or any screen on a tablet stops it.
        callMediaTracking = callMediaTracking && (newScreenName != Screen.NONE
                && newScreenName != Screen.PREROLL);

        if (callMediaTracking) {
            CommonUtils.trackScreenView(newScreenName);
        }
    }


    /**
     * Expects a non-null screen whenever UAirship.w holds, since trackingName is read without a
     * null check; unlike trackScreenChange, Urban Airship is notified before Analytics.
     */
    public static void trackScreenChangeToDetail(Context applicationContext,
                                                 Screen newScreenName,
                                                 String itemId,
                                                 ContentType itemContentType,
                                                 boolean isSpecialContent) {
        boolean isTablet = DeviceUtils.isTablet();

        // The item id and content type are logged alongside the screen, but isSpecialContent is
        // not.
        AnalyticsTracker.logCall("trackScreenChangeToDetail", newScreenName, itemId, itemContentType);

        // Urban Airship
        if (UAirship.w) {
            // Uses the same tracking name as trackScreenChange, so Urban Airship cannot tell a
            // detail view from a plain one.
            UAirship.h().f
                    .l(newScreenName.trackingName);
        }

        // Track screen detail change
        Analytics.logScreenView(applicationContext, newScreenName, itemId, itemContentType);

        // track screen change only if NO tablet
        boolean callMediaTracking = !isSpecialContent;
        // Special content suppresses media tracking even on phones: EPISODE_DETAIL with
        // isSpecialContent true reaches only the call log, Urban Airship and Analytics.
        callMediaTracking = callMediaTracking && !isTablet;
        callMediaTracking = callMediaTracking && (newScreenName != Screen.NONE
                && newScreenName != Screen.PREROLL);

        if (callMediaTracking) {
            // Reached only on phones, for content that is not special and a screen other than NONE
            // or PREROLL.
            CommonUtils.trackScreenView(newScreenName);
        }
    }

}

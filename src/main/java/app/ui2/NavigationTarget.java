/*
 * Enumerates four list destinations, each paired with a navigation fragment resource id passed to
 * its constructor.
 */
package app.ui2;

import de.calteto.getpodcast.R;

public enum NavigationTarget
{
    EPISODE_PLAYLIST( R.id.nav_fragment_episode_playlist_full ),
    EPISODE_DOWNLOADS( R.id.nav_fragment_episode_downloads_full ),
    STATION_FAVORITES( R.id.nav_fragment_station_favorites_full ),
    PODCAST_FAVORITES( R.id.nav_fragment_podcast_favorites_full );

    NavigationTarget( int navigationId )
    {
    }
}

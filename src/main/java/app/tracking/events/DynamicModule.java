/*
 * Plain TrackableModule holding a fixed identifier and trackable flag, never reporting itself as
 * an ad; forSearchType supplies the identifiers for the three search result types.
 */
package app.tracking.events;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.SearchType;

import app.tracking2.TrackableModule;

public final class DynamicModule implements TrackableModule
{
    @NonNull
    public final String identifier;
    public final boolean trackable;

    public DynamicModule(@NonNull String identifier, boolean trackable)
    {
        this.identifier = identifier;
        this.trackable = trackable;
    }

    /**
     * Maps each supported SearchType to a trackable module; any other value throws
     * IllegalArgumentException, and a null searchType fails with NullPointerException at the
     * switch, so a new search type needs its own case here.
     */
    public static DynamicModule forSearchType(SearchType searchType)
    {
        DynamicModule module;
        switch (searchType) {
        case SEARCH_STATIONS:
            module = new DynamicModule("search_result_station", true);
            break;
        case SEARCH_PODCASTS:
            module = new DynamicModule("search_result_podcast", true);
            break;
        case SEARCH_EPISODES:
            module = new DynamicModule("search_result_episode", true);
            break;
        default:
            throw new IllegalArgumentException("Unknown SearchType [" + searchType + "], you must add a tracking name");
        }
        return module;
    }

    @NonNull
    @Override
    public final String getIdentifier()
    {
        return identifier;
    }

    @Override
    public final boolean isAd()
    {
        return false;
    }

    @Override
    public final boolean isTrackable()
    {
        return trackable;
    }

    @NonNull
    @Override
    public final String toString()
    {
        // Prints the trackable flag under the label isTracked.
        return "DynamicModule{'identifier' = '" + identifier + "', 'isTracked' = '" + isTrackable() + "'}";
    }
}

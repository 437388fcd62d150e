package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.StationRepository;
import app.data.PodcastRepository2;
import app.data.ScreenStateProvider;

/**
 * The constructor only stores the three repositories it is given, so creating this view model does
 * no loading of its own.
 */
public final class ContentViewModel extends AndroidViewModel {
    public final ScreenStateProvider playerService;
    public final StationRepository layoutProvider;
    public final PodcastRepository2 settingsStore;

    public ContentViewModel(final Application application, final ScreenStateProvider playerService,
                            final StationRepository layoutProvider, final PodcastRepository2 settingsStore) {
        super(application);
        this.playerService = playerService;
        this.layoutProvider = layoutProvider;
        this.settingsStore = settingsStore;
    }

    /**
     * The prime state last seen, null until the first value arrives.
     */
    public Boolean isPrime;

    /**
     * The first value only records the prime state. A later change hands fresh screen states to
     * every screen that observes one, so each rebuilds its modules for the new state (with or
     * without ads). Must run on the main thread.
     */
    public final void onPrimeChanged(boolean isPrime) {
        Boolean previous = this.isPrime;
        this.isPrime = isPrime;
        if (previous != null && previous != isPrime) {
            playerService.getMyStationsScreenState();
            playerService.getMyPodcastsScreenState();
            playerService.getDiscoverStationScreenState();
            playerService.getDiscoverPodcastScreenState();
        }
    }
}

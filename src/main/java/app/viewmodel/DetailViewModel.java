/*
 * Gathers what a detail screen works with. It keeps the station repository, the podcast repository
 * and the playable repository as public fields. It hands the playable repository, the consent
 * DataSourceB, the subscription domain and the app settings on to BaseFavoritesViewModel.
 */
package app.viewmodel;

import android.app.Application;

import subscription.SubscriptionDomain;
import app.data.AppSettings;
import app.data.StationRepository;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import consent.DataSourceB;

import java.util.HashMap;

public final class DetailViewModel extends BaseFavoritesViewModel {
    public final PodcastRepository2 playlistRepository;
    public final PlayableRepository2 podcastRepository;
    public final StationRepository contentRepository;

    public final HashMap itemCache = new HashMap();

    public DetailViewModel(final Application application, final StationRepository contentRepository,
                           final PodcastRepository2 playlistRepository, final PlayableRepository2 podcastRepository,
                           final DataSourceB queueRepository, final SubscriptionDomain backendService,
                           final AppSettings settingsProvider) {
        // The playable repository goes to the base class and is also kept here as
        // podcastRepository, so both refer to the same instance.
        super(application, podcastRepository, queueRepository, backendService, settingsProvider);
        this.contentRepository = contentRepository;
        this.playlistRepository = playlistRepository;
        this.podcastRepository = podcastRepository;
    }
}

/*
 * Supplies a fresh PlayableViewModel on each get(), pulling its six dependencies from the injected
 * providers at that moment rather than holding on to them.
 */
package ads;

import android.app.Application;

import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.viewmodel.PlayableViewModel;
import consent.DataSourceB;
import di.provider.ProviderBinding;
import inject.DependencyProvider;
import subscription.SubscriptionDomain;

/**
 * The binding of the playable view model (favourites, subscriptions and detail of playables):
 * each get() builds a new PlayableViewModel from the providers. The module is only kept.
 */
public final class AdsProvider implements ProviderBinding {

    public final Object module;
    public final DependencyProvider applicationProvider;
    public final DependencyProvider settingsProvider;
    public final DependencyProvider podcastRepositoryProvider;
    public final DependencyProvider playableRepositoryProvider;
    public final DependencyProvider subscriptionProvider;
    /**
     * Its value is passed to the view model as the DataSourceB consent source.
     */
    public final DependencyProvider trackerProvider;

    /**
     * The argument order matches the argument order of the PlayableViewModel constructor built in
     * get().
     */
    public AdsProvider(Object module, DependencyProvider applicationProvider, DependencyProvider settingsProvider,
                       DependencyProvider podcastRepositoryProvider, DependencyProvider playableRepositoryProvider,
                       DependencyProvider subscriptionProvider, DependencyProvider trackerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.podcastRepositoryProvider = podcastRepositoryProvider;
        this.playableRepositoryProvider = playableRepositoryProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in argument order: application, settings, podcast repository,
        // playable repository, subscription, tracker. Each result is cast to the constructor's
        // parameter type, so a provider bound to another type fails here with ClassCastException.
        // Nothing is cached, so two calls give two view models.
        return new PlayableViewModel((Application) applicationProvider.get(), (AppSettings) settingsProvider.get(),
                (PodcastRepository2) podcastRepositoryProvider.get(), (PlayableRepository2) playableRepositoryProvider.get(),
                (SubscriptionDomain) subscriptionProvider.get(), (DataSourceB) trackerProvider.get());
    }
}

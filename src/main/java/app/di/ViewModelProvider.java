/*
 * Supplies one of three objects by switching on a kind fixed at construction. Kinds 0 and 1 pass
 * the same seven provider values, in the same order, to either a home or a download view-model
 * factory and return the StationListViewModel that factory creates. Any other kind builds a
 * MediaBrowseLoader from a context holder plus seven provider values. Provider slots change
 * meaning across kinds, so field names do not describe what the default branch reads from them.
 */
package app.di;

import android.app.Application;

import app.browse.MediaBrowseLoader;
import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.HighlightRepository;
import app.data.SearchRepository2;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import di.provider.ProviderBinding;
import platform.ContextHolder;
import inject.DependencyProvider;
import consent.DataSourceB;
import subscription.SubscriptionDomain;
import app.viewmodel.StationListViewModel;
import app.viewmodel2.DownloadViewModelFactory;
import app.viewmodel2.HomeViewModelFactory;

import java.util.Map;

public final class ViewModelProvider implements ProviderBinding {
   /**
    * Only the default branch reads this, casting it to ContextHolder and unpacking its context,
    * owner and scope; a module of another type fails there with a ClassCastException.
    */
   public final Object module;

   /**
    * Must yield an Application for kinds 0 and 1, a StationRepository otherwise.
    */
   public final DependencyProvider applicationProvider;

   /**
    * Yields StationRepository for kinds 0 and 1, EpisodeRepository2 otherwise.
    */
   public final DependencyProvider repositoryProvider;

   /**
    * Yields PodcastRepository2 for kinds 0 and 1, SearchRepository2 otherwise.
    */
   public final DependencyProvider sessionProvider;

   /**
    * Yields PlayableRepository2 for kinds 0 and 1, PodcastRepository2 otherwise.
    */
   public final DependencyProvider dispatcherProvider;

   /**
    * Yields DataSourceB for kinds 0 and 1, HighlightRepository otherwise.
    */
   public final DependencyProvider sourceProvider;

   /**
    * Yields SubscriptionDomain for kinds 0 and 1, a Map otherwise.
    */
   public final DependencyProvider mapProvider;

   /**
    * Yields AppSettings for kinds 0 and 1, a second Map otherwise.
    */
   public final DependencyProvider mapProvider2;
   /**
    * 0 selects the home factory, 1 the download factory, any other value the loader.
    */
   public final int kind;

   public ViewModelProvider(Object module, DependencyProvider applicationProvider, DependencyProvider repositoryProvider, DependencyProvider sessionProvider, DependencyProvider dispatcherProvider, DependencyProvider sourceProvider, DependencyProvider mapProvider, DependencyProvider mapProvider2, int kind) {
      this.kind = kind;
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.sessionProvider = sessionProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.sourceProvider = sourceProvider;
      this.mapProvider = mapProvider;
      this.mapProvider2 = mapProvider2;
   }

   @Override
   public final Object get() {
      // kind selects which object this binding builds
      switch(this.kind) {
         case 0:
            // Kinds 0 and 1 differ only in the factory class; both request StationListViewModel,
            // and a new factory is built per call.
            return new HomeViewModelFactory((Application)this.applicationProvider.get(), (StationRepository)this.repositoryProvider.get(), (PodcastRepository2)this.sessionProvider.get(), (PlayableRepository2)this.dispatcherProvider.get(), (DataSourceB)this.sourceProvider.get(), (SubscriptionDomain)this.mapProvider.get(), (AppSettings)this.mapProvider2.get()).create(StationListViewModel.class);
         case 1:
            return new DownloadViewModelFactory((Application)this.applicationProvider.get(), (StationRepository)this.repositoryProvider.get(), (PodcastRepository2)this.sessionProvider.get(), (PlayableRepository2)this.dispatcherProvider.get(), (DataSourceB)this.sourceProvider.get(), (SubscriptionDomain)this.mapProvider.get(), (AppSettings)this.mapProvider2.get()).create(StationListViewModel.class);
         default:
            ContextHolder holder = (ContextHolder)this.module;
            StationRepository repository = (StationRepository)this.applicationProvider.get();
            EpisodeRepository2 episodeRepository = (EpisodeRepository2)this.repositoryProvider.get();
            SearchRepository2 layerOwner = (SearchRepository2)this.sessionProvider.get();
            PodcastRepository2 podcastRepository = (PodcastRepository2)this.dispatcherProvider.get();
            HighlightRepository highlightRepository = (HighlightRepository)this.sourceProvider.get();
            // Raw Map types carry no key or value types, so nothing here checks the entries.
            Map map = (Map)this.mapProvider.get();
            Map map2 = (Map)this.mapProvider2.get();
            // dependencies are fetched in field order but passed in the loader's parameter order
            return new MediaBrowseLoader(holder.context, holder.owner, holder.scope, repository, podcastRepository, episodeRepository, layerOwner, highlightRepository, map, map2);
      }
   }
}

/*
 * Builds one of three objects on demand, chosen by an integer fixed at construction. Each get()
 * call pulls a value from four or five injected providers, casts each to the type the chosen
 * constructor expects and, for the first two kinds, returns the view model the new factory creates
 * rather than the factory. The same provider slot holds a different type for each kind, so a
 * binding only works if its providers were wired for its kind; a mismatch surfaces as a
 * ClassCastException inside get().
 */
package app.di;

import android.app.Application;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import app.data.ScreenStateProvider;
import app.info.ClientInfoBuilder;
import app.info.MultiIdentifierBuilder;
import app.info.SetupHolder;
import di.provider.ProviderBinding;
import inject.DependencyProvider;
import app.viewmodel.ContentViewModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel2.EpisodeViewModelFactory;
import app.viewmodel2.PodcastViewModelFactory;

import measure.iomb.IombSettings;

import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.core.Scheduler;

public final class ServiceProvider2 implements ProviderBinding {
   /**
    * Typed as Object because it holds an AppModule from the first constructor or a
    * DependencyProvider from the second; only the default branch reads it, as a provider.
    */
   public final Object module;

   /**
    * Must yield an Application for kinds 0 and 1, a Moshi otherwise.
    */
   public final DependencyProvider applicationProvider;

   /**
    * Yields ScreenStateProvider for kind 0, MediaSessionState for 1, SetupHolder otherwise.
    */
   public final DependencyProvider repositoryProvider;

   /**
    * Yields StationRepository for kind 0, PlayerStateRepository for 1, ClientInfoBuilder
    * otherwise.
    */
   public final DependencyProvider sessionProvider;

   /**
    * Yields PodcastRepository2 for kind 0, AppSettings for 1, Scheduler otherwise.
    */
   public final DependencyProvider settingsProvider;
   /**
    * Only 0 and 1 have their own branch; every other value builds a MultiIdentifierBuilder.
    */
   public final int kind;

   /**
    * With kind 0 or 1 the module argument is stored but never read by get().
    */
   public ServiceProvider2(AppModule module, DependencyProvider applicationProvider, DependencyProvider repositoryProvider, DependencyProvider sessionProvider, DependencyProvider settingsProvider, int kind) {
      this.kind = kind;
      this.module = module;
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.sessionProvider = sessionProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object get() {
      // kind selects which object this binding builds; for kind 2 the module slot holds a provider
      switch(this.kind) {
         case 0:
            // A new EpisodeViewModelFactory is built on every call and not kept; only the
            // ContentViewModel it creates is returned.
            return new EpisodeViewModelFactory((Application)this.applicationProvider.get(), (ScreenStateProvider)this.repositoryProvider.get(), (StationRepository)this.sessionProvider.get(), (PodcastRepository2)this.settingsProvider.get()).create(ContentViewModel.class);
         case 1:
            // Same pattern as kind 0, but the factory creates a PlayerViewModel.
            return new PodcastViewModelFactory((Application)this.applicationProvider.get(), (MediaSessionState)this.repositoryProvider.get(), (PlayerStateRepository)this.sessionProvider.get(), (AppSettings)this.settingsProvider.get()).create(PlayerViewModel.class);
         default:
            // Reached by every kind but 0 and 1, including the fixed 2 from the second
            // constructor; the fifth argument comes from module, whose get() must yield
            // IombSettings.
            return new MultiIdentifierBuilder((Moshi)this.applicationProvider.get(), (SetupHolder)this.repositoryProvider.get(), (ClientInfoBuilder)this.sessionProvider.get(), (Scheduler)this.settingsProvider.get(), (IombSettings)((DependencyProvider)this.module).get());
      }
   }

   /**
    * Fixes kind to 2, so this constructor always yields the MultiIdentifierBuilder binding; module
    * comes last here but first in the other constructor.
    */
   public ServiceProvider2(DependencyProvider applicationProvider, DependencyProvider repositoryProvider, DependencyProvider sessionProvider, DependencyProvider settingsProvider, DependencyProvider module) {
      this.kind = 2;
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.sessionProvider = sessionProvider;
      this.settingsProvider = settingsProvider;
      this.module = module;
   }
}

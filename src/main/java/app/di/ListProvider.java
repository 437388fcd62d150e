/*
 * Supplies one of two objects chosen by switchId, building a new one from three injected providers
 * on every get call. Id 0 yields a ViewModel factory whose single initializer creates
 * PlaybackViewModel from the playable, episode and player domains. Any other id yields a
 * ReviewController from settings, media session state and a player-state store. The provider
 * fields are positional, so what each one supplies depends on the id, not on its name.
 */
package app.di;

import java.util.ArrayList;
import java.util.Arrays;

import di.provider.ProviderBinding;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import app.core.MultiCaseLambda;
import inject.DependencyProvider;
import kotlin.jvm.internal.Reflection;
import app.review.ReviewController;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;
import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.MediaSessionState;
import app.data.PlayableRepository2;
import app.data.PlayerStateRepository;
import app.viewmodel.PlaybackViewModel;

public final class ListProvider implements ProviderBinding {

  /**
   * Selects the case in get: 0 builds the view model factory, and every other value builds the
   * ReviewController.
   */
  public final int switchId;
  public final AppModule module;
  public final DependencyProvider playerDomainProvider;
  public final DependencyProvider playableDomainProvider;
  public final DependencyProvider episodeDomainProvider;

  public ListProvider(AppModule module, DependencyProvider playerDomainProvider, DependencyProvider playableDomainProvider, DependencyProvider episodeDomainProvider, int providerId) {
    this.switchId = providerId;
    this.module = module;
    this.playerDomainProvider = playerDomainProvider;
    this.playableDomainProvider = playableDomainProvider;
    this.episodeDomainProvider = episodeDomainProvider;
  }

  @Override
  public final Object get() {
    Object initList;
    switch(this.switchId) {
      case 0: {
        // In case 0, playerDomainProvider supplies the playable repository, playableDomainProvider
        // the episode repository and episodeDomainProvider the media session state.
        PlayableRepository2 rpos0 = (PlayableRepository2) playerDomainProvider.get();
        EpisodeRepository2 epi = (EpisodeRepository2) playableDomainProvider.get();
        MediaSessionState player = (MediaSessionState) episodeDomainProvider.get();
        // Each dependency must be non-null; the check names the role it fills, not the provider it
        // came from.
        Preconditions.checkParameter(rpos0, "playableDomain");
        Preconditions.checkParameter(epi, "episodeDomain");
        Preconditions.checkParameter(player, "playerDomain");
        ArrayList<ViewModelInitializer> initializers = new ArrayList<>();
        // The lambda holds all three dependencies and serves as the initializer body for
        // PlaybackViewModel.
        MultiCaseLambda _viewModelBinding = new MultiCaseLambda(rpos0, epi, player, 6);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PlaybackViewModel.class);
        Preconditions.checkParameter(viewModelClass, "clazz");
        initializers.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), _viewModelBinding));
        ViewModelInitializer[] elements;
        // The one-entry list becomes an array, which is copied at the same length, so the factory
        // gets exactly one initializer.
        InitializerViewModelFactory factory = new InitializerViewModelFactory(Arrays.copyOf(elements = initializers.toArray(new ViewModelInitializer[0]), elements.length));
        initList = factory;
        break;
      }
      default: {
        // In the default case the same three providers supply the settings, the media session
        // state and the player-state store, in that order.
        AppSettings settings = (AppSettings) playerDomainProvider.get();
        MediaSessionState playerState = (MediaSessionState) playableDomainProvider.get();
        PlayerStateRepository store = (PlayerStateRepository) episodeDomainProvider.get();
        ReviewController settRev = new ReviewController(settings, playerState, store);
        initList = settRev;
        break;
      }
    }
    return initList;
  }
}

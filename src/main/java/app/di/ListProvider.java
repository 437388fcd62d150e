package app.di;

import java.util.ArrayList;
import java.util.Arrays;

import di.provider.ProviderBinding;
import initializers.InitializerEntry;
import initializers.InitializerFactory;
import app.core.MultiCaseLambda;
import inject.DependencyProvider;
import reflection.ReflectionFactory;
import app.review.ReviewController;
import runtime.ClassReference;
import runtime.RuntimeUtils;
import app.data.AppSettings;
import settings.EpisodeRepository;
import app.data.MediaSessionState;
import settings.PlayableRepository;
import app.data.PlayerStateRepository;
import viewmodel.PlaybackViewModel;

/**
 * Field names do not match what is cast. In case 0, playerDomainProvider supplies
 * PlayableRepository, playableDomainProvider EpisodeRepository and episodeDomainProvider
 * MediaSessionState. The default case reads AppSettings, MediaSessionState and
 * PlayerStateRepository in that order.
 */
public final class ListProvider implements ProviderBinding {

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
        PlayableRepository rpos0 = (PlayableRepository) playerDomainProvider.get();
        EpisodeRepository epi = (EpisodeRepository) playableDomainProvider.get();
        MediaSessionState player = (MediaSessionState) episodeDomainProvider.get();
        // All three domains must be non-null before the binding captures them.
        Preconditions.checkParameter(rpos0, "playableDomain");
        Preconditions.checkParameter(epi, "episodeDomain");
        Preconditions.checkParameter(player, "playerDomain");
        ArrayList<InitializerEntry> initializers = new ArrayList<>();
        MultiCaseLambda _viewModelBinding = new MultiCaseLambda(rpos0, epi, player, 6);
        ClassReference viewModelClass = ReflectionFactory.getClassReference(PlaybackViewModel.class);
        Preconditions.checkParameter(viewModelClass, "clazz");
        // The factory holds a single entry keyed by the Java class of PlaybackViewModel.
        initializers.add(new InitializerEntry(RuntimeUtils.toJavaClass(viewModelClass), _viewModelBinding));
        InitializerEntry[] elements;
        InitializerFactory factory = new InitializerFactory(Arrays.copyOf(elements = initializers.toArray(new InitializerEntry[0]), elements.length));
        initList = factory;
        break;
      }
      default: {
        AppSettings settings = (AppSettings) playerDomainProvider.get();
        MediaSessionState playerState = (MediaSessionState) playableDomainProvider.get();
        PlayerStateRepository store = (PlayerStateRepository) episodeDomainProvider.get();
        // Any id other than 0 gets a new ReviewController on each call.
        ReviewController settRev = new ReviewController(settings, playerState, store);
        initList = settRev;
        break;
      }
    }
    return initList;
  }
}

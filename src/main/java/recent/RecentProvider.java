package recent;

import app.attributes.AirshipAttributeTracker;
import app.data.AlarmSettingsRepository;
import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.MediaSessionState;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import app.push.PushHandlers;

import com.google.android.gms.internal.cast.j0_2;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import java.util.concurrent.Executor;

/**
 * Two providers of the graph built from the cast module and five inputs, chosen by kind. 0 gives a
 * new Airship attribute tracker (alarm settings, settings, media session, podcasts, user
 * properties); 1 gives the push handlers by category (settings, stations, podcasts, episodes,
 * executor).
 */
public final class RecentProvider implements ProviderBinding {

  public final int kind;
  public final j0_2 module;
  public final DependencyProvider first;
  public final DependencyProvider second;
  public final DependencyProvider third;
  public final DependencyProvider fourth;
  public final DependencyProvider fifth;

  public RecentProvider(j0_2 module, DependencyProvider first, DependencyProvider second, DependencyProvider third,
                        DependencyProvider fourth, DependencyProvider fifth, int kind) {
    this.kind = kind;
    this.module = module;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  public final Object get() {
    if (this.kind == 0) {
      return new AirshipAttributeTracker((AlarmSettingsRepository) first.get(), (AppSettings) second.get(),
          (MediaSessionState) third.get(), (PodcastRepository2) fourth.get(), (AppSettings) fifth.get());
    }
    return PushHandlers.create((AppSettings) fourth.get(), (StationRepository) first.get(),
        (PodcastRepository2) second.get(), (EpisodeRepository2) third.get(), (Executor) fifth.get());
  }
}

/*
 * Builds one of two objects by switchId from five positional providers, creating a new instance on
 * each get. Id 0 constructs an OfflineAlarmController from a context, the alarm view model, the
 * playable repository, the settings and the notification manager. Any other id builds a
 * ConfiguredViewModelFactory and asks it for an EpisodeViewModel.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import alarm.OfflineAlarmController;
import app.viewmodel2.ConfiguredViewModelFactory;
import di.provider.ProviderBinding;
import app.download.DownloadController;
import app.notification.PlaybackNotificationManager;
import inject.DependencyProvider;
import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.viewmodel.AlarmClockViewModel;
import app.viewmodel.EpisodeViewModel;

/**
 * Provider fields are positional. In the default case settingsProvider supplies the
 * EpisodeRepository, viewModelProvider the PlayableRepository, playableProvider the DownloadController
 * and trackerProvider the AppSettings.
 */
public final class ServiceProvider implements ProviderBinding {

  /**
   * 0 selects the alarm controller; every other value selects the EpisodeViewModel.
   */
  public final int switchId;
  public final AppModule module;
  public final DependencyProvider contextProvider;
  public final DependencyProvider settingsProvider;
  public final DependencyProvider viewModelProvider;
  public final DependencyProvider playableProvider;
  public final DependencyProvider trackerProvider;

  public ServiceProvider(AppModule module, DependencyProvider provider1, DependencyProvider provider2, DependencyProvider provider3, DependencyProvider provider4, DependencyProvider provider5, int providerId) {
    this.switchId = providerId;
    this.module = module;
    this.contextProvider = provider1;
    this.settingsProvider = provider2;
    this.viewModelProvider = provider3;
    this.playableProvider = provider4;
    this.trackerProvider = provider5;
  }

  @Override
  public final Object get() {
    Object result;
    switch(this.switchId) {
      case 0: {
        Context ctx1 = (Context) contextProvider.get();
        // In case 0, settingsProvider gives AppSettings, viewModelProvider the
        // AlarmClockViewModel, playableProvider the playable repository and trackerProvider the
        // notification manager.
        AppSettings settingsVal = (AppSettings) settingsProvider.get();
        AlarmClockViewModel viewModelVal = (AlarmClockViewModel) viewModelProvider.get();
        PlayableRepository2 playableRepoVal = (PlayableRepository2) playableProvider.get();
        PlaybackNotificationManager playNotifyMgr = (PlaybackNotificationManager) trackerProvider.get();
        // The controller's argument order differs from the provider order: the settings go fourth,
        // after the view model and the repository.
        OfflineAlarmController offAlarmCtrl = new OfflineAlarmController(ctx1, viewModelVal, playableRepoVal, settingsVal, playNotifyMgr);
        result = offAlarmCtrl;
        break;
      }
      default: {
        // In this case contextProvider must supply an Application, not just a Context, or the cast
        // throws ClassCastException.
        Application ctx2 = (Application) contextProvider.get();
        EpisodeRepository2 episodeRepoVal = (EpisodeRepository2) settingsProvider.get();
        PlayableRepository2 playableRepoVal = (PlayableRepository2) viewModelProvider.get();
        DownloadController playableRepoService = (DownloadController) playableProvider.get();
        AppSettings episodeSettings = (AppSettings) trackerProvider.get();
        ConfiguredViewModelFactory viewModelFactory = new ConfiguredViewModelFactory(ctx2, episodeRepoVal, playableRepoVal, playableRepoService, episodeSettings);
        // A new factory is built on every call, so each call yields a separately created
        // EpisodeViewModel.
        result = viewModelFactory.create(EpisodeViewModel.class);
        break;
      }
    }
    return result;
  }
}

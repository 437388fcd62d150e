/*
 * Creates one of five view models by switchId, each from the Application and one repository
 * supplied by settingsProvider. Before creating it, each case logs the requested class under its
 * own tag. Ids 0 to 3 give the alarm clock, external list, search and settings view models; any
 * other id gives the download view model. A new view model is built on every get call.
 */
package app.di;

import android.app.Application;

import di.provider.ProviderBinding;
import logging.LogTree;
import logging.Logger;
import inject.DependencyProvider;
import app.data.AlarmSettingsRepository;
import app.data.HighlightRepository;
import app.data.SearchRepository2;
import app.data.SongRepository;
import app.data.TagRepository2;
import app.viewmodel.AlarmClockViewModel;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.ExternalListViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SettingsViewModel;

public final class ViewModelFactory implements ProviderBinding {

  /**
   * Fixes which view model, and so which repository type, get expects; a provider that supplies
   * another type makes the cast fail with ClassCastException.
   */
  public final int switchId;
  public final AppModule module;
  public final DependencyProvider contextProvider;
  /**
   * Despite its name, this provider supplies a different repository for each id: alarm settings,
   * highlights, search, songs or tags.
   */
  public final DependencyProvider settingsProvider;

  public ViewModelFactory(AppModule module, DependencyProvider contextProvider, DependencyProvider settingsProvider, int providerId) {
    this.switchId = providerId;
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    Object result;
    switch(this.switchId) {
      case 0: {
        Application ctxObj = (Application) contextProvider.get();
        // Case 0 expects an AlarmSettingsRepository from settingsProvider.
        AlarmSettingsRepository ivwAlarmRepo = (AlarmSettingsRepository) settingsProvider.get();
        LogTree logger = Logger.tree;
        // Each case sets its own log tag before the debug line, so the tag tells which view model
        // was requested.
        logger.tag("a");
        String subsName = "create called with: modelClass = [%s]";
        logger.debug(subsName, AlarmClockViewModel.class);
        AlarmClockViewModel alarmViewModel = new AlarmClockViewModel(ctxObj, ivwAlarmRepo);
        result = alarmViewModel;
        break;
      }
      case 1: {
        Application ctxObj = (Application) contextProvider.get();
        HighlightRepository ivwExtRepo = (HighlightRepository) this.settingsProvider.get();
        LogTree ivwExtLogger = Logger.tree;
        ivwExtLogger.tag("c");
        ivwExtLogger.debug("create called with: modelClass = [%s]", ExternalListViewModel.class);
        ExternalListViewModel ivwExtList = new ExternalListViewModel(ctxObj, ivwExtRepo);
        result = ivwExtList;
        break;
      }
      case 2: {
        Application ctxObj = (Application) contextProvider.get();
        SearchRepository2 ivwSearchRepo = (SearchRepository2) this.settingsProvider.get();
        LogTree ivwSearchLogger = Logger.tree;
        ivwSearchLogger.tag("i");
        ivwSearchLogger.debug("create called with: modelClass = [%s]", SearchViewModel.class);
        SearchViewModel ivwSearch = new SearchViewModel(ctxObj, ivwSearchRepo);
        result = ivwSearch;
        break;
      }
      case 3: {
        Application ctxObj = (Application) contextProvider.get();
        // The settings view model is built from a SongRepository, not from an AppSettings
        // instance.
        SongRepository ivwSettingsRepo = (SongRepository) this.settingsProvider.get();
        LogTree ivwSettingsLogger = Logger.tree;
        ivwSettingsLogger.tag("d");
        ivwSettingsLogger.debug("create called with: modelClass = [%s]", SettingsViewModel.class);
        SettingsViewModel ivwSettings = new SettingsViewModel(ctxObj, ivwSettingsRepo);
        result = ivwSettings;
        break;
      }
      // Every id above 3, and any negative id, ends here and creates a DownloadViewModel from a
      // TagRepository2.
      default: {
        Application ctxObj = (Application) contextProvider.get();
        TagRepository2 ivwDlRepo = (TagRepository2) this.settingsProvider.get();
        LogTree ivwDlMgr = Logger.tree;
        ivwDlMgr.tag("k");
        ivwDlMgr.debug("create called with: modelClass = [%s]", DownloadViewModel.class);
        DownloadViewModel ivwDlView = new DownloadViewModel(ctxObj, ivwDlRepo);
        result = ivwDlView;
        break;
      }
    }
    return result;
  }
}

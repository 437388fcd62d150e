/*
 * Builds an ExoPlayer DownloadManager on demand from six injected providers plus the module's
 * Context. get resolves the tracker, cache, data source factory, database provider, settings and
 * executor. It then constructs the manager, registers the tracker as its listener and sets its
 * network requirement from the settings. Each call builds a new manager, since nothing is kept
 * between calls.
 */
package app.download2;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.concurrent.Executor;

import app.data.AppSettings;
import app.download.DownloadTracker;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import logging.Logger;
import logging.Logger2;

public final class DownloadManagerProvider implements ProviderBinding
{
  public final DownloadModule module;
  public final DependencyProvider downloadListener;
  public final DependencyProvider cache;
  public final DependencyProvider dataSourceFactory;
  public final DependencyProvider databaseProvider;
  public final DependencyProvider settings;
  public final DependencyProvider executor;

  public DownloadManagerProvider( DownloadModule module, DependencyProvider downloadListener, DependencyProvider cache,
                                  DependencyProvider dataSourceFactory, DependencyProvider databaseProvider, DependencyProvider settings,
                                  DependencyProvider executor )
  {
    this.module = module;
    this.downloadListener = downloadListener;
    this.cache = cache;
    this.dataSourceFactory = dataSourceFactory;
    this.databaseProvider = databaseProvider;
    this.settings = settings;
    this.executor = executor;
  }
  @Override
  public Object get()
  {
    // The provided values are cast without checks, so a binding of the wrong type fails here with
    // a ClassCastException before any manager exists.
    DownloadTracker downloadTracker = ( DownloadTracker ) downloadListener.get();
    Cache c = ( Cache ) cache.get();
    DataSource.Factory factory = ( DataSource.Factory ) dataSourceFactory.get();
    DatabaseProvider sqLiteDatabase = ( DatabaseProvider ) databaseProvider.get();
    AppSettings appSettings = ( AppSettings ) settings.get();
    Executor e = ( Executor ) executor.get();

    Logger logger = Logger2.instance;
    logger.tag("c");
    logger.log("DownloadManager:init");
    DownloadManager m = new DownloadManager( module.context, sqLiteDatabase, c, factory, e );
    // The resolved tracker is the only listener added here.
    m.addListener( downloadTracker );
    // When metered downloads are allowed, Requirements.NETWORK accepts any connection. Otherwise
    // NETWORK_UNMETERED makes downloads wait for an unmetered network.
    Requirements r = ( appSettings.isMeteredDownloadAllowed() ) ? new Requirements( Requirements.NETWORK) : new Requirements( Requirements.NETWORK_UNMETERED);
    m.setRequirements( r );
    logger.tag("c");
    logger.log("Exiting provideDownloadManager() with: [%s]", m);
    return m;
  }
}

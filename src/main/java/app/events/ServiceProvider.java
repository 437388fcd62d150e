/*
 * Builds a service object from a module object plus one dependency provider, chosen by kind. Kind
 * 0 builds a scheduler over two worker threads, kind 1 passes IOMBSetup through after a null
 * check, kind 2 builds a StateHolder, kind 3 a DownloadTracker, and any other kind a
 * PlaybackNotificationManager. The module is cast to a different type per kind, and the dependency
 * is resolved once per get.
 */
package app.events;

import app.automation.ConfigurableFunction;
import app.data.AppSettings;
import app.data.DownloadStatusWriter;
import app.download.DownloadTracker;
import app.download2.DownloadModule;
import app.notification.PlaybackNotificationManager;
import app.state.StateHolder;
import app.di.Preconditions;
import core.NetworkConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import di.provider.ProviderBinding;
import inject.InstanceProvider;
import measure.iomb.IombSettings;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import config.ConfigHolder;
import threads.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServiceProvider implements ProviderBinding {

    public final int kind;

    public final Object module;

    public final InstanceProvider dependency;

    public ServiceProvider(Object module, InstanceProvider dependency, int kind) {
        this.kind = kind;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        Object obj = this.module;
        int kind = this.kind;
        InstanceProvider dependency = this.dependency;
        switch (kind) {
            case 0:
                ConfigurableFunction configurableFunction = (ConfigurableFunction) obj;
                IombSettings settings = (IombSettings) dependency.get();
                // getClass here only forces a NullPointerException if the module is null; its
                // result is not used.
                configurableFunction.getClass();
                Preconditions.checkParameter(settings, "setup");
                String measurementKey = settings.getMeasurementKey();
                // A non-null measurement key names the pool threads through NamedThreadFactory; a
                // null key falls back to the default thread factory. Either way the pool has
                // exactly two threads.
                ExecutorService newFixedThreadPool = measurementKey != null ? Executors.newFixedThreadPool(2, new NamedThreadFactory(measurementKey)) : Executors.newFixedThreadPool(2);
                Scheduler defaultScheduler = Schedulers.computation();
                // Each get creates a new thread pool and a new Scheduler over it.
                return Schedulers.from(newFixedThreadPool);
            case 1:
                ConfigurableFunction configurableFunction2 = (ConfigurableFunction) obj;
                IOMBSetup iombsetup = (IOMBSetup) dependency.get();
                configurableFunction2.getClass();
                Preconditions.checkParameter(iombsetup, "setup");
                return iombsetup;
            case 2:
                NetworkConfig networkConfig = (NetworkConfig) obj;
                AppSettings appSettings = (AppSettings) dependency.get();
                networkConfig.getClass();
                return new StateHolder(appSettings);
            case 3:
                DownloadModule downloadModule = (DownloadModule) obj;
                DownloadStatusWriter downloadStatusWriter = (DownloadStatusWriter) dependency.get();
                downloadModule.getClass();
                return new DownloadTracker(downloadStatusWriter);
            default:
                ConfigHolder configHolder = (ConfigHolder) obj;
                AppSettings appSettings2 = (AppSettings) dependency.get();
                configHolder.getClass();
                // This is the only kind that reads a field of its module, passing its config along
                // with the settings.
                return new PlaybackNotificationManager(configHolder.config, appSettings2);
        }
    }
}

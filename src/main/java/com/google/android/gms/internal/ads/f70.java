package com.google.android.gms.internal.ads;

import android.content.Context;

import com.squareup.moshi.Moshi;

import app.automation.ConfigurableFunction;
import app.events.AppComponent;
import app.events.AppContextHolder;
import app.events.ContextProvider;
import app.events.ContextScheduler;
import app.events.IombSetupProvider;
import app.events.ManagerProvider;
import app.events.ModuleProvider;
import app.events.ProofToken;
import app.events.ThemeHolder;
import app.events.TrackerProvider;
import app.events.ValueProvider;
import app.info.ClientInfoBuilder;
import app.info.MultiIdentifierBuilder;
import app.info.SetupHolder;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.daltalix.lib.iomb.measurements.iomb.processor.b_2;
import di.provider.DoubleCheck;
import di.provider.ProviderBinding;
import inject.DependencyProvider;
import io.reactivex.rxjava3.core.Scheduler;
import network.NetworkMonitor;

/**
 * R8-merged holder under a Play services ads name (not a Google ads class). As a plain holder (no-argument
 * constructor) ViewActionRunnable kind 3 and MessageRunnable read its fields a (the owner) and j (the callback
 * or store the owner hands on). As the IOMB measurement's component (four-argument constructor, built by the
 * measurement manager for one setup) q provides the measurement, wired from the app component's providers.
 */
public class f70 {
    public Object a;
    public Object j;
    /** The DependencyProvider of the setup's IombMeasurement (IOMB component only). */
    public Object q;

    public f70() {
    }

    public f70(AppComponent app, ConfigurableFunction pluginSource, ConfigurableFunction unused, IOMBSetup setup) {
        DependencyProvider setupProvider = ValueProvider.of(setup);
        DependencyProvider scheduler = app.storeProvider;
        DependencyProvider config = DoubleCheck.of(new ContextProvider(setupProvider, 1));
        DependencyProvider dispatcher = DoubleCheck.of(new ModuleProvider(setupProvider, app.clockProvider, 5));
        DependencyProvider processor = DoubleCheck.of((ProviderBinding) () -> new b_2(setup, (Scheduler) scheduler.get()));
        DependencyProvider proofToken = DoubleCheck.of((ProviderBinding) () -> new ProofToken((Context) app.contextHolder.get()));
        DependencyProvider carriers = DoubleCheck.of(new ModuleProvider(app.contextHolder, scheduler, 3));
        DependencyProvider clientInfo = DoubleCheck.of((ProviderBinding) () -> new ClientInfoBuilder(setup,
                (Context) app.contextHolder.get(), (AppContextHolder) app.loggerProvider.get(),
                (NetworkMonitor) app.repositoryProvider.get(), (ContextScheduler) carriers.get(),
                (ThemeHolder) app.settingsProvider.get(), (ProofToken) proofToken.get()));
        DependencyProvider identifiers = DoubleCheck.of((ProviderBinding) () -> new MultiIdentifierBuilder(
                (Moshi) app.clockProvider.get(), new SetupHolder(setup), (ClientInfoBuilder) clientInfo.get(),
                (Scheduler) scheduler.get(), setup));
        // The measurement's plugins: app lifecycle, network and proof-token trackers.
        DependencyProvider lifecycle = DoubleCheck.of(new ModuleProvider(scheduler, app.dataProvider, 0));
        DependencyProvider network = DoubleCheck.of(new ModuleProvider(scheduler, app.repositoryProvider, 1));
        DependencyProvider clearToken = DoubleCheck.of(new ManagerProvider(scheduler, app.dataProvider, proofToken, 1));
        DependencyProvider plugins = DoubleCheck.of(new TrackerProvider(pluginSource, lifecycle, network, clearToken, 0));
        this.q = DoubleCheck.of(new IombSetupProvider(setupProvider, scheduler, config, dispatcher, processor,
                app.repositoryProvider, identifiers, plugins, app.telephonyProvider));
    }
}

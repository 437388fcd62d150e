/*
 * Sets up the application when the process starts. It builds the dependency component from
 * modules, some shared through singleton registries, and injects the fields the rest of startup
 * reads. It then initialises night mode, audience measurement, crash reporting, remote config, the
 * widget, push messaging, billing state, attribution and activity lifecycle callbacks in a fixed
 * order. handleCrash absorbs three known platform crash patterns and passes every other throwable
 * to CoreApplication. The component built in onCreate is kept in a field and in the download and
 * cast registries, so getComponent returns null until onCreate has run.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.util.AndroidRuntimeException;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.cast.j0_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a0_2;
import com.urbanairship.UAirship;

import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.daltalix.lib.iomb.measurements.iombat.IOMBATSetup;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.inject.ApiModule;
import de.calteto.android.data.inject.CoreApplication;
import de.calteto.android.data.inject.CoreApplication_MembersInjector;
import de.calteto.android.data.inject.DataInjector;
import de.calteto.android.data.inject.DataModule;
import de.calteto.getpodcast.GetPodcastApplication;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.widget.GetPodcastWidgetProvider;

import airship.ConfigOptionsBuilder;
import airship.FeatureSet;
import analytics.QonversionInitAction;
import app.events.LogConfig;
import app.events.MeasurementCore;
import app.events.ScopedFactory;
import app.events.TrackingConsumer;
import app.ui.fragments.ImageLoader;
import attribution.AdjustListener;
import base.DispatcherProvider;
import base.ErrorLogger;
import billing.BillingState;
import builder.BannerPrimeBinding;
import cast.CastRegistry;
import config.ConfigHolder;
import consent.ConsentController;
import de.calteto.android.data.inject.CoreComponent;
import core.NetworkConfig;
import crashreport.CrashlyticsHolder;
import app.download2.DownloadModule;
import app.download2.DownloadRegistry;
import answers.AnswerProvider;
import app.automation.DispatchFunction;
import app.core2.MultiRoleHandler;
import iol.session.ActivityLifecycleListener;
import iol.session.CollectionUtils;
import iol.session.IolSession;
import iol.session.SessionType;
import logging.LogTree;
import logging.Logger;
import platform.ContextHolder;
import platform.ContextRegistry;
import app.prime.PrimeState;
import push.PushReadyCallback;
import push.PushSetup;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import app.data.AppSettings;
import subscription.SubscriptionDomain;
import analytics.AnalyticsEvent;

abstract public class ApplicationBase extends CoreApplication {
  /**
   * The same instance is also stored in DownloadRegistry.listener and CastRegistry.component
   * during onCreate.
   */
  public AppComponentImpl component;
  /**
   * Taken from the component's consentController binding; its appContext feeds the measurement
   * session setup.
   */
  public ConsentController appInfo;
  /**
   * Taken from the consentPolicy binding; only when it is non-null can the previous-session crash
   * event be logged.
   */
  public AnswerProvider eventLogger;
  /**
   * Taken from subscriptionRepository and cast to SubscriptionDomain; onCreate calls
   * sendSubscriberUpdate on it after push setup.
   */
  public SubscriptionDomain subscriberSync;
  public boolean started;
  public Intent startIntent;


  @Override
  public final AppComponent getComponent() {
    return component;
  }

  @Override
  public final boolean handleCrash(Thread thread, Throwable e) {
    // A throwable counts as a match only if it has the given type and its stack trace, rendered by
    // Log.getStackTraceString, contains the given text; the type alone is not enough.
    if (!(e instanceof NoSuchMethodError && Log.getStackTraceString(e).contains("com.sonymobile.scan3d.ZipResourceManager"))) {
      if (!(e instanceof NullPointerException && Log.getStackTraceString(e).contains("android.media.session.MediaSession"))) {
        if (!(e instanceof AndroidRuntimeException && Log.getStackTraceString(e).contains("Bad notification for startForeground"))) {
          // Any throwable that fits none of the three patterns goes to CoreApplication's handler,
          // and that handler's result is returned.
          return super.handleCrash(thread, e);
        }
        // A matched crash is logged with its message and answered with true instead of reaching
        // the base handler.
        n00.d("Caught startForeground" + e.getMessage());
        return true;
      }
      // The MediaSession case logs and then falls through to the final return true.
      n00.d("Caught AndroidMediaSession Bug" + e.getMessage());
    } else {
      n00.d("Caught SonyMobile Bug" + e.getMessage());
      return true;
    }
    return true;
  }

  @Override
  public final void onCreate() {
    // Logging is started before anything else in this method, ahead of every log call below.
    initBasicLogging();
    BannerPrimeBinding b = new BannerPrimeBinding();
    b.appModule = new AppModule(this);
    // The API module gets the app name string, the version name and a fixed integer.
    b.apiModule = new ApiModule(this, ((GetPodcastApplication)this).getString(R.string.app_name_getpodcast), this.getVersionName(), 25723);
    DataModule modDefault = DataInjector.INSTANCE.getDataModule(this);
    b.dataModule = modDefault;
    // The cast, download and context modules are created only when their registry holds none, so a
    // module already stored there is reused and shared with other users of that registry.
    CastRegistry castHolder = CastRegistry.INSTANCE;
    if (castHolder.castModule == null) {
      castHolder.castModule = new j0_2();
    }
    j0_2 castHold2 = castHolder.castModule;
    b.castModule = castHold2;
    b.configHolder = new ConfigHolder(this);
    DownloadRegistry dlreg = DownloadRegistry.INSTANCE;
    if (dlreg.module == null) {
      dlreg.module = new DownloadModule(this);
    }
    DownloadModule dlreg2 = dlreg.module;
    b.downloadModule = dlreg2;
    ContextRegistry pldm = ContextRegistry.INSTANCE;
    String appid = this.getApplicationId();
    String brand = ((GetPodcastApplication) this).getString(R.string.app_name_getpodcast);
    if (pldm.holder == null) {
      pldm.holder = new ContextHolder(this, appid, brand);
    }
    ContextHolder pldm2 = pldm.holder;
    b.contextHolder = pldm2;
    // requireModule checks that each required module was supplied before the component is built;
    // the cast module and the network config are instead filled with new defaults when absent.
    ErrorLogger.requireModule((AppModule)b.appModule, AppModule.class);
    ErrorLogger.requireModule((DownloadModule)b.downloadModule, DownloadModule.class);
    if ((j0_2)b.castModule == null) {
      b.castModule = new j0_2();
    }
    ErrorLogger.requireModule((DataModule)b.dataModule, DataModule.class);
    ErrorLogger.requireModule((ApiModule)b.apiModule, ApiModule.class);
    if ((NetworkConfig)b.networkConfig == null) {
      b.networkConfig = new NetworkConfig();
    }
    ErrorLogger.requireModule((ConfigHolder)b.configHolder, ConfigHolder.class);

    // Every module in the binding goes into the component, in the order the AppComponentImpl
    // constructor expects.
    AppComponentImpl comp = new AppComponentImpl((ContextHolder)b.contextHolder, (AppModule)b.appModule, (DownloadModule)b.downloadModule, (j0_2)b.castModule, (DataModule)b.dataModule, (ApiModule)b.apiModule, (NetworkConfig)b.networkConfig, (ConfigHolder)b.configHolder);
    component = comp;
    // Registering the component with both registries makes it reachable from download and cast
    // code that holds only the registry.
    dlreg.listener = component;
    CastRegistry castHold3 = CastRegistry.INSTANCE;
    castHold3.component = component;
    // Preferences must be injected here, before this.preferences is read for the night mode below.
    CoreApplication_MembersInjector.injectPreferences(this, comp.preferences.get());
    this.appInfo = comp.consentController.get();
    this.eventLogger = comp.consentPolicy.get();
    this.subscriberSync = (SubscriptionDomain) comp.subscriptionRepository.get();
    int savedNightMode = this.preferences.getNightMode();
    LogTree log = Logger.tree;
    log.tag("a");
    log.debug("Current NightMode: system = [%d], app = [%d]", AppCompatDelegate.getDefaultNightMode(), savedNightMode);
    // A stored -100 reaches setDefaultNightMode as -1. Other values pass unchanged.
    if(savedNightMode == -100) {
      savedNightMode = -1;
    }
    AppCompatDelegate.setDefaultNightMode(savedNightMode);
    // CoreApplication's onCreate runs only after the component, the injected fields and the
    // default night mode are in place.
    super.onCreate();
    // The whole measurement setup is skipped when ImageLoader reports it disabled.
    if (!ImageLoader.isDisabled()) {
      Context ctx = appInfo.appContext;
      // The consent controller's appContext must be non-null; checkParameter rejects null before
      // the session is initialised with it.
      Preconditions.checkParameter(ctx, "context");
      log.tag("IvwTracker");
      log.debug("init called");
      LogConfig.enabled = false;
      LogConfig.logger = new ScopedFactory(1);
      // The SZM session is initialised with that context before any measurement is created.
      IolSession.getSessionFor(SessionType.SZM).initialize(ctx);
      // The setup gets a base URL and an offer identifier, no hybrid identifier or customer data,
      // and fixed remaining arguments.
      IOMBSetup setup = new IOMBSetup("https://data-SITE_ID.apps.iocnt.de", "OFFER_ID", null, null, false, 28, null);
      if (!((Object) setup instanceof IOMBATSetup)) {
        MeasurementCore iolCore2 = k0_2.I;
        // A null measurement core stops startup: throwUninitialized reports the missing iolCore,
        // and the throw null after it is reached only if that call returns.
        if (iolCore2 == null) {
          Preconditions.throwUninitialized("iolCore");
          throw null;
        }
        // The measurement Single is mapped and then subscribed with the init and empty consumers;
        // the log line after it records the observer object, not a produced value.
        Single logCall2 = iolCore2.createMeasurement(setup, new IOMBConfig(false));
        MultiRoleHandler handler2 = MultiRoleHandler.roleFifteen;
        Single combo0 = logCall2.map(handler2);
        TrackingConsumer consumer0 = TrackingConsumer.initConsumer;
        TrackingConsumer consumer1 = TrackingConsumer.emptyConsumer;
        ConsumerSingleObserver subc2 = new ConsumerSingleObserver(consumer0, consumer1);
        combo0.subscribe(subc2);
        log.tag("IvwTracker");
        log.debug("IOMB subscribe started with result = %s", subc2);
      } else {
        MeasurementCore iolCore = k0_2.I;
        if (iolCore == null) {
          Preconditions.throwUninitialized("iolCore");
          throw null;
        }
        Single logCall1 = iolCore.createMeasurement(new IOMBSetup(((IOMBATSetup) (Object) setup).getBaseUrl(), setup.getOfferIdentifier(), setup.getHybridIdentifier(), setup.getCustomerData(), true), new IOMBConfig(true));
        DispatchFunction identityFunc = DispatchFunction.ITEM_IDENTITY;
        Single combo1 = logCall1.map(identityFunc);
        TrackingConsumer consumer2 = TrackingConsumer.initConsumer;
        TrackingConsumer consumer3 = TrackingConsumer.emptyConsumer;
        ConsumerSingleObserver subc1 = new ConsumerSingleObserver(consumer2, consumer3);
        combo1.subscribe(subc1);
        log.tag("IvwTracker");
        log.debug("IOMB subscribe started with result = %s", subc1);
      }
    }
    if (this.eventLogger != null) {
      // A null crash report leaves the condition below false, so no crash event is logged.
      CrashlyticsHolder crashReport = n00.b();
      // The crash event needs both an event logger and a report of a crash in the last session.
      if (crashReport != null ? crashReport.core.crashedLastSession : false) {
        AnswerProvider applogger = this.eventLogger;
        AnalyticsEvent eventCrash = AnalyticsEvent.EVENT_APP_CRASH;
        applogger.logEvent(eventCrash, "Crashed happened during the last session");
      }
    }
    // Asks the shared RemoteConfigManager to refresh its remote values.
    RemoteConfigManager.INSTANCE.refreshRemote();

    // WIDGET_INIT - initialise the widget provider
    Intent playableIntent = new Intent(this, GetPodcastWidgetProvider.class);
    playableIntent.setAction("de.calteto.android.widget.WIDGET_INIT");
    // The intent names GetPodcastWidgetProvider explicitly, so only that receiver gets the
    // broadcast.
    sendBroadcast(playableIntent);
    AppSettings sTeTtInGs = this.preferences;
    int pushFlags = PushSetup.flags;
    log.tag("c");
    log.info("init called");
    // The PushSetup built from these settings reaches Airship through PushReadyCallback at
    // initialisation.
    PushSetup aHelper1 = new PushSetup(this, sTeTtInGs);
    boolean aIsDebug = sTeTtInGs.isDebugMode();
    boolean aIsDebugBuild = sTeTtInGs.isDebugBuild();
    log.tag("c");
    // The logged feature value matches the argument passed to FeatureSet.fromFlags below.
    log.info("createAirshipConfigOptions called with: featuresFlag = [%d]", 5);
    ConfigOptionsBuilder cfgOpts = new ConfigOptionsBuilder();
    // A release build (isDebugBuild false) sets inProduction to true. Production and development
    // use the same key and secret resources, so only the log levels differ between them.
    cfgOpts.inProduction = !aIsDebugBuild;
    cfgOpts.productionAppKey = getString(R.string.airship_app_key);
    cfgOpts.productionAppSecret = getString(R.string.airship_app_secret);
    cfgOpts.developmentAppKey = getString(R.string.airship_app_key);
    cfgOpts.developmentAppSecret = getString(R.string.airship_app_secret);
    cfgOpts.site = "EU";
    cfgOpts.developmentLogLevel = 2;
    // The production log level follows the runtime debug-mode setting, not the build type: debug
    // mode gives 2, otherwise 7. Development always uses 2.
    cfgOpts.productionLogLevel = !aIsDebug ? 7 : 2;
    cfgOpts.enabledFeatures = FeatureSet.fromFlags(5);
    UAirship.i(this, cfgOpts.build(), new PushReadyCallback(aHelper1));  // Airship init here
    // Requests the Firebase messaging token asynchronously and hands a successful result to the
    // attached listener.
    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new a0_2(this, 4));
    // Sent after push setup, through the subscription repository taken from the component.
    this.subscriberSync.sendSubscriberUpdate();
    AppSettings aSettings = this.preferences;
    Preconditions.checkParameter(aSettings, "preferences");
    log.verbose("init: setting up Billing and Tracking for free user");
    j0_2 blLock = BillingState.lock;
    // BillingState keeps the settings as its session state before the stored prime flag is
    // published.
    BillingState.sessionState = aSettings;
    // The stored Boolean is mapped as follows: true becomes YES, false becomes NO, and a missing
    // value is posted as null.
    Boolean userPrimePref = aSettings.getUserLastPrimeState();
    PrimeState userPrimePrefInternal;
    if (userPrimePref != null) {
      userPrimePrefInternal = Preconditions.areEqual(userPrimePref, Boolean.TRUE) ? PrimeState.YES : PrimeState.NO;
    } else {
      userPrimePrefInternal = null;
    }
    BillingState.purchaseState.postValue(userPrimePrefInternal);
    j0_2.w(this);
    QonversionInitAction camPair = new QonversionInitAction(this, null);
    // QonversionInitAction is launched in a scope built from the background dispatcher.
    CollectionUtils.launch(CollectionUtils.scopeOf(DispatcherProvider.background), null, 0, camPair, 3);
    InstallReferrerClient installRef = InstallReferrerClient.newBuilder(this).build();
    // build() must not return null; checkValue enforces that before the connection is started.
    Preconditions.checkValue(installRef, "build(...)");
    l0_2 gho = new l0_2();
    installRef.startConnection(gho);
    boolean dBuild = aSettings.isDebugBuild();
    // A debug build selects the Adjust sandbox environment and verbose logging; any other build
    // uses production with logging suppressed.
    String envStr = dBuild ? "sandbox" : "production";
    AdjustConfig configObj = new AdjustConfig(this, getString(R.string.adjust_app_token), envStr);
    LogLevel aLogLevel = dBuild ? LogLevel.VERBOSE : LogLevel.SUPRESS;
    configObj.setLogLevel(aLogLevel);
    configObj.setOnSessionTrackingSucceededListener(new AdjustListener(14));
    configObj.setOnAttributionChangedListener(new AdjustListener(15));
    Adjust.onCreate(configObj);
    // Measurement consent is sent as granted, with a literal true, right after Adjust starts.
    Adjust.trackMeasurementConsent(true);
    ActivityLifecycleCallbacks slReg = new ActivityLifecycleListener(1);
    // Both lifecycle callbacks are registered at the end of onCreate, after every SDK above has
    // been initialised.
    this.registerActivityLifecycleCallbacks(slReg);
    ActivityLifecycleCallbacks elReg = new b1_2(this, 4);
    this.registerActivityLifecycleCallbacks(elReg);
  }
}

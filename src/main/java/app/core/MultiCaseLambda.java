/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the branch, and owner,
 * first and second hold whatever that branch captured. invoke(Object) covers several jobs:
 * re-targeting a navigation back-stack entry, attaching a view-lifecycle observer to a fragment,
 * and replacing or reconfiguring a measurement in a keyed map. It also runs a reactive state
 * update against a SingleEmitter, acts on an in-app update check, and builds a PlaybackViewModel.
 * Kind 0, kind 7 and any unlisted kind cast the argument to Throwable and pass it to
 * invoke(Throwable). That method either drains a closed queue or reports an undelivered element
 * through a coroutine context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.fragment.FragmentNavigator;

import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.jm_2;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;

import app.events.ComponentHolder;
import app.events.DisposeRunnable;
import app.events.EventManager;
import app.events.IombComponentFactory;
import app.events.IombMeasurement;
import app.events.Logger2;
import app.events.ManagedSetup;
import app.events.MeasurementConfig;
import app.events.MeasurementManager;
import app.events.ReactiveController;
import app.events.ResultConsumer;
import app.events.SuccessConsumer;
import app.events.UpdateAction;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorStates;
import androidx.navigation.fragment.FragmentNavigatorObservers;

import java.util.Objects;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlinx.coroutines.internal.UndeliveredElementException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.info.MeasurementCallback;
import app.viewmodel.PlaybackViewModel;
import app.di.Preconditions;
import app.radio.ui.MainActivity;
import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.MediaSessionState;
import app.data.PlayableRepository2;
import app.automation.ConfigurableFunction;
import app.dispatch.ContentBinding;
import app.review.UpdateStateListener;
import app.wrap.MultiDelegate;
import app.ui.MultiHandler;
import measure.iomb.IombSettings;
import androidx.core.content.pm.PackageInfoCompat;
import ranges.StringUtils;
import push.callbacks.CallbackDispatcher;
import text.StringFormatter;
import logging.LogTree;
import logging.Logging;
import inject.DependencyProvider;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.FilesKt;
import functions.BlockFunction;
import functions.BlockFunction2;
import functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import io.reactivex.rxjava3.core.SingleEmitter;
import rxobservers.BlockingCompletionObserver;
import rxobservers.BlockingResultObserver;
import versions.PackageInfoCache;
import androidx.lifecycle.viewmodel.CreationExtras;
import channels.ChannelQueue;
import channels.ChannelSymbols;
import channels.ClosedResult;
import channels.HandlerChannel;
import kotlin.collections.MapsKt;

public final class MultiCaseLambda extends Lambda implements BlockFunction, UnaryFunction {
    /**
     * Fixed at construction; values 1 to 6 select branches of invoke(Object), while 0, 7 and any
     * other value treat the argument as a Throwable.
     */
    public final int kind;
    /**
     * first by kind: 1 NavOptions, 2 Fragment, 3 MeasurementManager, 4 ReactiveController, 5
     * AppUpdateManager, 6 EpisodeRepository2, 0 ContentBinding, 7 HandlerChannel, any other kind
     * the element handed to owner.
     */
    public final Object first;
    /**
     * owner by kind: 1 Navigator, 2 FragmentNavigator, 3 IombSettings, 4 UpdateAction, 5
     * MultiHandler whose target is a WeakReference to MainActivity, 6 PlayableRepository2, 0 and
     * any unlisted kind a BlockFunction, 7 the element checked against ChannelSymbols.EMPTY.
     */
    public final Object owner;
    /**
     * second by kind: 1 Navigator.Extras, 2 NavBackStackEntry, 3 MeasurementConfig, 4
     * SingleEmitter, 5 AppSettings, 6 MediaSessionState, 0 a BlockFunction2 taking element and
     * cause, 7 and any unlisted kind the CoroutineContext used for error reporting.
     */
    public final Object second;

    /**
     * The parameters arrive as owner, first, second, kind; callers must pass objects in the roles
     * listed on the fields for the chosen kind.
     */
    public MultiCaseLambda(Object owner, Object first, Object second, int kind) {
        // Arity one for the Lambda base, matching the single argument both invoke methods take.
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the chosen kind fails with a ClassCastException at the
        // cast in that branch.
        switch (kind) {
            case 0:
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            case 1: {
                // Re-targets one back-stack entry: its destination is navigated with the captured
                // NavOptions and Extras, and the result decides which entry, if any, is returned.
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj;
                Preconditions.checkNotNullParameter(backStackEntry, "backStackEntry");
                NavDestination destination = backStackEntry.getDestination();
                if (!(destination instanceof NavDestination)) {
                    destination = null;
                }
                if (destination != null) {
                    Navigator navigator = (Navigator) this.owner;
                    NavDestination navigate = navigator.navigate(destination, backStackEntry.getArguments(), (NavOptions) this.first, (Navigator.Extras) this.second);
                    // Three outcomes. If navigate returns null, null is returned. If it returns
                    // the same destination, the incoming entry is reused unchanged. If it returns
                    // a different destination, the navigator's state creates a new entry for it,
                    // with that destination's default arguments merged into the old arguments.
                    // Example: navigating to A that yields B gives a fresh entry for B.
                    return navigate != null ? Preconditions.areEqual(navigate, destination) ? backStackEntry : NavigatorStates.stateOf(navigator).createBackStackEntry(navigate, navigate.addInDefaultArgs(backStackEntry.getArguments())) : null;
                }
                // An entry without a destination yields null without calling the navigator.
                return null;
            }
            case 2: {
                // Attaches a view observer to the fragment once a view lifecycle owner is
                // delivered, unless the navigator still holds a pending operation for the same
                // fragment tag.
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                final FragmentNavigator fragmentNavigator = (FragmentNavigator) this.owner;
                Iterable iterable = (Iterable) fragmentNavigator.getPendingOps$navigation_fragment_release();
                Fragment fragment = (Fragment) this.first;
                boolean z = false;
                // An empty pending-ops collection skips the scan and leaves z false; otherwise the
                // loop stops at the first Pair whose first element equals the fragment's tag.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (Preconditions.areEqual(((Pair) it.next()).getFirst(), fragment.getTag())) {
                                z = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // A null lifecycleOwner or a matching pending operation leaves the fragment
                // without a new observer.
                if (lifecycleOwner != null && !z) {
                    Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
                    Lifecycle.State currentState = ((LifecycleRegistry) lifecycle).getCurrentState();
                    Lifecycle.State created = Lifecycle.State.CREATED;
                    // States at or above CREATED pass (CREATED, STARTED, RESUMED), so a view
                    // lifecycle still INITIALIZED or already DESTROYED gets no observer.
                    if (currentState.compareTo(created) >= 0) {
                        // The observer comes from FragmentNavigatorObservers.viewObserver for this
                        // navigator and the captured back-stack entry.
                        lifecycle.addObserver((LifecycleObserver) FragmentNavigatorObservers.viewObserver(fragmentNavigator, (NavBackStackEntry) this.second));
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Takes the current measurements keyed by measurement key and returns the map to
                // use next, or null when the existing measurement was only reconfigured.
                Map<String, ManagedSetup> managedSetupMap = (Map) obj;
                Preconditions.checkNotNullParameter(managedSetupMap, "managedSetupMap");
                // An absent key leaves existing and iOMBSetup null, which skips both the reuse and
                // the release paths and goes straight to creation.
                ManagedSetup managedSetup = managedSetupMap.get(((IombSettings) this.owner).getMeasurementKey());
                IombMeasurement existing = (IombMeasurement) (managedSetup == null ? null : managedSetup.measurement);
                IOMBSetup iOMBSetup = existing == null ? null : existing.setup;
                MeasurementManager measurementManager = (MeasurementManager) this.first;
                IombSettings setup = (IombSettings) this.owner;
                Objects.requireNonNull(measurementManager);
                // Reuse needs three things: an existing setup, settings whose runtime class is
                // exactly IOMBSetup (subclasses fail), and equality of the old setup with the new
                // settings. Example: same key and equal IOMBSetup gives true; changed values give
                // false and the old measurement is released.
                boolean z2 = (iOMBSetup != null && IOMBSetup.class == setup.getClass()) && Preconditions.areEqual(iOMBSetup, setup);
                if (z2 && existing != null) {
                    MeasurementManager measurementManager2 = (MeasurementManager) this.first;
                    MeasurementConfig initialConfig = (MeasurementConfig) this.second;
                    Objects.requireNonNull(measurementManager2);
                    // Reads the current config synchronously: the Single subscribes on the
                    // measurement's scheduler while the calling thread blocks until a value or
                    // error arrives.
                    Single configSingle = ((de.daltalix.lib.iomb.measurements.iomb.config.b_2) existing.configRepository).b().subscribeOn(existing.scheduler);
                    BlockingResultObserver resultObserver = new BlockingResultObserver();
                    configSingle.subscribe(resultObserver);
                    // A count of zero means the result already arrived during subscribe, so
                    // waiting is skipped.
                    if (resultObserver.getCount() != 0) {
                        try {
                            resultObserver.await();
                        } catch (InterruptedException e) {
                            // On interrupt the pending subscription is disposed before the
                            // exception is rethrown through ExceptionHelper.
                            resultObserver.dispose();
                            throw ExceptionHelper.wrapOrThrow(e);
                        }
                    }
                    // An error from the config source is rethrown, ending this call without
                    // producing a map.
                    Throwable th = resultObserver.error;
                    if (th != null) {
                        throw ExceptionHelper.wrapOrThrow(th);
                    }
                    Object currentConfig = resultObserver.value;
                    // A finished read with no value is treated as an absent element.
                    if (currentConfig == null) {
                        throw new NoSuchElementException();
                    }
                    // Only a config whose b has the same class as the initial config is updated in
                    // place; any other class falls through to release and recreation, like a
                    // changed setup.
                    if (((de.daltalix.lib.iomb.measurements.iomb.config.a_2) currentConfig).b.getClass() == initialConfig.getClass()) {
                        Logger2.tagsOf("MeasurementManager").e("Updating existing measurement with new config.");
                        de.daltalix.lib.iomb.measurements.iomb.config.b_2 configRepository = (de.daltalix.lib.iomb.measurements.iomb.config.b_2) existing.configRepository;
                        Objects.requireNonNull(configRepository);
                        // The replacement a_2 gets true only when the repository's a reports
                        // IOMB_AT.
                        de.daltalix.lib.iomb.measurements.iomb.config.a_2 updatedConfig = new de.daltalix.lib.iomb.measurements.iomb.config.a_2(configRepository.a.getType() == Measurement.Type.IOMB_AT);
                        // Delivered asynchronously on the measurement's scheduler, with
                        // MeasurementCallback 16 as success handler and 18 as error handler, so
                        // this method does not wait for the update.
                        Single.just(updatedConfig).subscribeOn(existing.scheduler).subscribe(new MeasurementCallback(existing, 16), new MeasurementCallback(existing, 18));
                        // Returns null rather than a map; the existing entry is neither removed
                        // nor replaced here.
                        return null;
                    }
                }
                // An existing measurement that was not reused is torn down synchronously before
                // the new one is built.
                if (existing != null) {
                    MeasurementManager measurementManager3 = (MeasurementManager) this.first;
                    Logger2.tagsOf("MeasurementManager").e("Releasing existing measurement as it's being replaced.");
                    Context context = measurementManager3.context;
                    jm_2 releaseLogger = Logger2.tagsOf("MeasurementManager");
                    Object[] releaseArgs = new Object[1];
                    releaseArgs[0] = existing.setup;
                    releaseLogger.e("Releasing measurement (setup=%s).", releaseArgs);
                    // The release runs strictly in sequence: the m_2 action over existing (6) on
                    // the scheduler, with MeasurementCallback 14 at subscribe and
                    // CallbackDispatcher 2 at completion; then the m_2 action over the processor
                    // (7); then the one over the event manager (8); then an empty step.
                    com.airbnb.lottie.m_2 releaseTask = new com.airbnb.lottie.m_2(existing, 6);
                    CompletableFromAction releaseAction = new CompletableFromAction(releaseTask);
                    Scheduler scheduler = existing.scheduler;
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    Completable release = new CompletableSubscribeOn(releaseAction, scheduler);
                    MeasurementCallback onSubscribe = new MeasurementCallback(existing, 14);
                    Completable releasePeek = release.doOnSubscribe(onSubscribe).doOnComplete(new CallbackDispatcher(existing, 2));
                    de.daltalix.lib.iomb.measurements.iomb.processor.b_2 processor = (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) existing.processor;
                    Objects.requireNonNull(processor);
                    com.airbnb.lottie.m_2 processorTask = new com.airbnb.lottie.m_2(processor, 7);
                    CompletableFromAction processorAction = new CompletableFromAction(processorTask);
                    Completable releaseProcessor = new CompletableAndThenCompletable(releasePeek, processorAction);
                    EventManager eventManager = (EventManager) existing.eventManager;
                    Objects.requireNonNull(eventManager);
                    com.airbnb.lottie.m_2 eventTask = new com.airbnb.lottie.m_2(eventManager, 8);
                    CompletableFromAction eventAction = new CompletableFromAction(eventTask);
                    Completable releaseEvents = new CompletableAndThenCompletable(releaseProcessor, eventAction);
                    // The dispatcher is only null-checked; its step in the chain is
                    // CompletableEmpty.
                    Objects.requireNonNull(existing.dispatcher);
                    Completable emptyCompletable = CompletableEmpty.INSTANCE;
                    Completable releaseAll = new CompletableAndThenCompletable(releaseEvents, emptyCompletable);
                    ConfigurableFunction errorMapper = ConfigurableFunction.INSTANCE;
                    // Errors accepted by the ConfigurableFunction.INSTANCE predicate become
                    // completion, so such a failed release step still lets creation go ahead.
                    Completable releaseChain = new CompletableOnErrorComplete(releaseAll, errorMapper);
                    // Blocks the same way as the config read above: a nonzero count means the
                    // chain has not finished yet.
                    BlockingCompletionObserver completionObserver = new BlockingCompletionObserver();
                    releaseChain.subscribe(completionObserver);
                    if (completionObserver.getCount() != 0) {
                        try {
                            completionObserver.await();
                        } catch (InterruptedException e2) {
                            // On interrupt the observer is marked disposed and its upstream, if
                            // already set, is disposed before rethrowing.
                            completionObserver.disposed = true;
                            Disposable upstream = completionObserver.upstream;
                            if (upstream != null) {
                                upstream.dispose();
                            }
                            throw ExceptionHelper.wrapOrThrow(e2);
                        }
                    }
                    // Only errors not turned into completion by the predicate reach this rethrow.
                    Throwable th2 = completionObserver.error;
                    if (th2 != null) {
                        throw ExceptionHelper.wrapOrThrow(th2);
                    }
                    // Data directories are cleared only for setup types other than IOMB and
                    // IOMB_AT; for those two the directory is left in place.
                    if (existing.setup.getType() != Measurement.Type.IOMB && existing.setup.getType() != Measurement.Type.IOMB_AT) {
                        File dataDir = existing.setup.getDataDir(context);
                        Logger2.tagsOf("MeasurementManager").e("Clearing measurement data (path=%s).", dataDir);
                        String path = dataDir.getPath();
                        Preconditions.checkNotNullExpressionValue(path, "dataDir.path");
                        // Deletion happens only when the path contains the literal checked here;
                        // any other path throws IllegalArgumentException, which also stops
                        // creation.
                        if (StringUtils.contains(path, "daltalix")) {
                            FilesKt.deleteRecursively(dataDir);
                        } else {
                            throw new IllegalArgumentException("Whoa hold your horses! Trying to delete unexpected path!".toString());
                        }
                    }
                }
                // Creation runs both when the key was absent and after a release.
                jm_2 creationLogger = Logger2.tagsOf("MeasurementManager");
                IombSettings iombSettings = (IombSettings) this.owner;
                creationLogger.e("Creating new measurement %s.", iombSettings.getType());
                ComponentHolder componentHolder = ((MeasurementManager) this.first).factory;
                MeasurementConfig creationConfig = (MeasurementConfig) this.second;
                Objects.requireNonNull(componentHolder);
                Preconditions.checkNotNullParameter(iombSettings, "setup");
                Logger2.tagsOf("MeasurementFactory").b("Creating measurement instance for %s (initialConfig=%s)", iombSettings, creationConfig);
                Measurement.Type type = iombSettings.getType();
                Map updatedMap;
                // Only IOMB and IOMB_AT are built; any other type throws Error, after any release
                // above has already happened.
                switch (type) {
                    case IOMB:
                    case IOMB_AT: {
                        IOMBSetup iombSetup = (IOMBSetup) iombSettings;
                        if (creationConfig instanceof IOMBConfig) {
                            IOMBConfig iombConfig = (IOMBConfig) creationConfig;
                        }
                        IombComponentFactory iombComponentFactory = componentHolder.factory;
                        Objects.requireNonNull(iombComponentFactory);
                        // The measurement is taken from the q provider of a new f70 built from the
                        // app component, two ConfigurableFunction instances and the setup.
                        IombMeasurement created = (IombMeasurement) ((DependencyProvider) new f70(iombComponentFactory.appComponent, new ConfigurableFunction(26), new ConfigurableFunction(20), iombSetup).q).get();
                        IombSettings createdSettings = (IombSettings) this.owner;
                        // The incoming map is copied, the new entry is put under the settings'
                        // key, replacing any old one, and a read-only copy is returned, so the
                        // caller's map is never modified.
                        Map mutableMap = MapsKt.toMutableMap(managedSetupMap);
                        mutableMap.put(createdSettings.getMeasurementKey(), new ManagedSetup(createdSettings, created));
                        updatedMap = MapsKt.toMap(mutableMap);
                        break;
                    }
                    default:
                        throw new Error("Measurement Type is not supported.");
                }
                return updatedMap;
            }
            case 4: {
                // Computes a new value from oldValue with the UpdateAction's modify and returns
                // it, while wiring a reactive pipeline whose lifetime is tied to the SingleEmitter
                // in second.
                Object oldValue = obj;
                // Starts as oldValue so that any Throwable in the try block, including one from
                // modify, returns the unchanged value after the error goes to the emitter.
                Object result = obj;
                Preconditions.checkNotNullParameter(oldValue, "oldValue");
                try {
                    Object modify = ((UpdateAction) this.owner).modify.invoke(oldValue);
                    // Both subscriptions go into one CompositeDisposable, and each one's
                    // doOnDispose runs a DisposeRunnable over that same composite.
                    CompositeDisposable compositeDisposable = new CompositeDisposable();
                    BehaviorSubject subject = BehaviorSubject.create();
                    MultiHandler actionHandler = new MultiHandler((UpdateAction) this.owner, 19);
                    // The subject is filtered by MultiHandler 19 built on the UpdateAction, then
                    // shared so downstream subscribers use one upstream subscription.
                    Observable shared = subject.filter(actionHandler).share();
                    DisposeRunnable onDispose = new DisposeRunnable(compositeDisposable, 0);
                    // SuccessConsumer gets each filtered item together with the emitter, old value
                    // and new value; errors on this stream go to Functions.ERROR_CONSUMER, not to
                    // the emitter.
                    compositeDisposable.add(shared.doOnDispose(onDispose).subscribe(new SuccessConsumer((SingleEmitter) this.second, oldValue, modify), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION));
                    // The filtered subscription is attached before the controller's state stream
                    // is connected, so it is already listening when the first state is forwarded
                    // into the subject.
                    Observable stateSubject = (Observable) ((ReactiveController) this.first).stateSubject;
                    DisposeRunnable onStateDispose = new DisposeRunnable(compositeDisposable, 1);
                    Objects.requireNonNull(stateSubject);
                    // ResultConsumer 0, ResultConsumer 1 and CallbackDispatcher 6 take the state
                    // stream's items, error and completion respectively, each pushing into the
                    // subject.
                    compositeDisposable.add(stateSubject.doOnDispose(onStateDispose).subscribe(new ResultConsumer(subject, 0), new ResultConsumer(subject, 1), new CallbackDispatcher(subject, 6)));
                    SingleEmitter emitter = (SingleEmitter) this.second;
                    // Handing the composite to the emitter means disposing the emitter disposes
                    // both subscriptions.
                    emitter.setDisposable(compositeDisposable);
                    // Assigned last, so the new value is returned only when every step above
                    // succeeded.
                    result = modify;
                } catch (Throwable th3) {
                    ((SingleEmitter) this.second).onError(th3);
                }
                return result;
            }
            case 5: {
                // Acts on an update check result; the activity is held weakly through the
                // MultiHandler's target, and nothing happens if it is gone.
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                Preconditions.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
                MultiHandler multiHandler = (MultiHandler) this.owner;
                AppUpdateManager updateManager = (AppUpdateManager) this.first;
                AppSettings appSettings = (AppSettings) this.second;
                MainActivity activity = (MainActivity) ((WeakReference) multiHandler.target).get();
                if (activity != null) {
                    // Only availability 2 enters the request path; any other value goes straight
                    // to the install-status check.
                    if (appUpdateInfo.updateAvailability() == 2) {
                        Integer staleDays = appUpdateInfo.clientVersionStalenessDays();
                        LogTree logTree = Logging.tree;
                        logTree.tag("AppUpdateController");
                        int availableVersion = appUpdateInfo.availableVersionCode();
                        int priority = appUpdateInfo.updatePriority();
                        logTree.debug("AppUpdate available, availableVersion = [%d], stalenessDays = [%s], updatePriority = [%d]", new Object[]{availableVersion, staleDays, priority});
                        {
                            boolean requestUpdate = false;
                            // Eligibility is tested for update type 0 with asset-pack deletion
                            // disabled, while the flow below starts type 0 with deletion enabled.
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).setAllowAssetPackDeletion(false).build())) {
                                // Maps update priority to a level: priorities 0 to 5 become 1 to
                                // 6, and anything outside that range becomes 1. Example: priority
                                // 3 gives 4, priority 5 gives 6.
                                int updateType = (priority < 0 || priority > 5) ? 1 : new int[]{1, 2, 3, 4, 5, 6}[priority];
                                if (updateType == 0) {
                                    throw null;
                                }
                                // Level 6 requests at once, level 1 never does, and levels 2 to 5
                                // need a known staleness of at least
                                // StringFormatter.minStalenessDays(level). In all cases the
                                // version must not have been requested before. Example: priority 2
                                // gives level 3; with 10 stale days a request follows only if
                                // minStalenessDays(3) is at most 10.
                                if ((updateType == 6 || (updateType != 1 && staleDays != null && staleDays.intValue() >= StringFormatter.minStalenessDays(updateType))) && !appSettings.hasRequestedUpdate(availableVersion)) {
                                    requestUpdate = true;
                                }
                            }
                            if (requestUpdate) {
                                logTree.tag("AppUpdateController");
                                HashMap packageInfoCache = PackageInfoCache.entries;
                                String packageName = activity.getPackageName();
                                Preconditions.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                                // Used only for logging the installed version; a null PackageInfo
                                // logs 0.
                                PackageInfo info = com.google.android.gms.internal.cast.j0_2.D(activity, 0, packageName);
                                logTree.debug("AppUpdate request from [%d] to [%d] starting", new Object[]{info != null ? PackageInfoCompat.getLongVersionCode(info) : 0L, appUpdateInfo.availableVersionCode()});
                                // The version is recorded before the flow starts, so
                                // hasRequestedUpdate blocks a second request for it even if the
                                // launch fails.
                                appSettings.setRequestedUpdate(appUpdateInfo.availableVersionCode());
                                UpdateStateListener listener2 = new UpdateStateListener(multiHandler, updateManager);
                                // The listener is registered under the update manager's monitor
                                // before the flow is started.
                                synchronized (updateManager) {
                                    updateManager.registerListener(listener2);
                                }
                                try {
                                    // Launches with request code 6; a SendIntentException is only
                                    // logged as a warning, leaving the version marked as
                                    // requested.
                                    AppUpdateOptions options = AppUpdateOptions.newBuilder(0).setAllowAssetPackDeletion(true).build();
                                    // The update manager marks the info as used before launching,
                                    // so the same info never starts the flow twice.
                                    updateManager.startUpdateFlowForResult(appUpdateInfo, activity, options, 6);
                                } catch (IntentSender.SendIntentException e3) {
                                    LogTree warnTree = Logging.tree;
                                    warnTree.tag("AppUpdateController");
                                    warnTree.warn(e3, "Unable to start In-App Update");
                                }
                                // Returning here skips the install-status check below, even when
                                // the launch failed.
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    // Reached when no request was made, including an available but ineligible
                    // update; install status 11 shows the activity's install prompt.
                    if (appUpdateInfo.installStatus() == 11) {
                        LogTree installTree = Logging.tree;
                        installTree.tag("AppUpdateController");
                        HashMap packageInfoCache = PackageInfoCache.entries;
                        String packageName = activity.getPackageName();
                        Preconditions.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                        PackageInfo info = com.google.android.gms.internal.cast.j0_2.D(activity, 0, packageName);
                        installTree.debug("AppUpdate install from [%d] to [%d], starting", new Object[]{info != null ? PackageInfoCompat.getLongVersionCode(info) : 0L, appUpdateInfo.availableVersionCode()});
                        activity.showAppUpdateInstallPrompt(updateManager);
                    } else {
                        // This log line also covers an available update that was not requested.
                        LogTree idleTree = Logging.tree;
                        idleTree.tag("AppUpdateController");
                        idleTree.info("no AppUpdate available, appUpdateInfo = [%s]", appUpdateInfo);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // View-model initializer: the CreationExtras argument is only null-checked, and
                // the PlaybackViewModel is built from the three captured dependencies.
                CreationExtras initializer = (CreationExtras) obj;
                Preconditions.checkNotNullParameter(initializer, "$this$initializer");
                return new PlaybackViewModel((PlayableRepository2) this.owner, (EpisodeRepository2) this.first, (MediaSessionState) this.second);
            }
            // Kind 7 and every unlisted kind require a Throwable argument; anything else fails at
            // the cast.
            case 7:
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            default:
                invoke((Throwable) obj);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 passes cause on to every callee; kind 7 and the default branch ignore it.
     */
    public final void invoke(Throwable cause) {
        switch (kind) {
            case 0: {
                ((BlockFunction) this.owner).invoke(cause);
                // The owner's handler runs first, then the queue is closed with the same cause,
                // and draining follows both.
                ContentBinding contentBinding = (ContentBinding) this.first;
                ((ChannelQueue) contentBinding.queue).close(cause);
                Unit delivered;
                // Hand every element still queued to the undelivered-element callback
                do {
                    Object element = ((ChannelQueue) contentBinding.queue).poll();
                    // A ClosedResult from poll counts as empty, so the loop stops at the close
                    // marker as well as at null.
                    if (element instanceof ClosedResult) {
                        element = null;
                    }
                    if (element == null) {
                        delivered = null;
                    } else {
                        ((BlockFunction2) this.second).invoke(element, cause);
                        // A non-null delivered keeps looping. Example: two queued elements mean
                        // two calls to second, and the third poll ends the loop.
                        delivered = Unit.INSTANCE;
                    }
                } while (delivered != null);
                return;
            }
            case 7:
                // The EMPTY sentinel means there is no element, so nothing is reported.
                if (this.owner != ChannelSymbols.EMPTY) {
                    BlockFunction handler = ((HandlerChannel) this.first).onUndeliveredElement;
                    // Calls b_2.h with the channel's onUndeliveredElement handler and the element;
                    // a non-null UndeliveredElementException goes to handleCoroutineException with
                    // the context in second instead of being thrown.
                    UndeliveredElementException undelivered = com.urbanairship.util.b_2.h(handler, this.owner, null);
                    if (undelivered != null) {
                        Preconditions.handleCoroutineException((CoroutineContext) this.second, undelivered);
                    }
                }
                return;
            default: {
                // Same reporting as kind 7 but with the handler in owner, the element in first and
                // no sentinel check; every kind other than 0 and 7 lands here.
                BlockFunction block = (BlockFunction) this.owner;
                CoroutineContext coroutineContext = (CoroutineContext) this.second;
                UndeliveredElementException exception = com.urbanairship.util.b_2.h(block, this.first, null);
                if (exception != null) {
                    Preconditions.handleCoroutineException(coroutineContext, exception);
                }
                return;
            }
        }
    }
}

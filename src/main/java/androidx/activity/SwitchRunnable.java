/*
 * Single Runnable that carries many unrelated posted tasks. The constructor stores a target object
 * and a kind code, and run switches on the code, casts target to the type that case expects and
 * performs one action on it. A code with no case of its own runs the default branch, which treats
 * target as a ScheduleEngine. Cases cover menu and UI refreshes, transitions, animation progress,
 * preference persistence, activity recreation and a schedule evaluation loop. The three private
 * helpers hold the longer bodies.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionUtil;
import androidx.lifecycle.LifecycleEvent;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.RefreshScheduler;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.ClearTextIconDelegate;
import com.google.android.material.textfield.DropdownIconDelegate;
import com.google.firebase.messaging.IndexedTask;
import com.google.firebase.messaging.ServiceIntentRequest;
import com.qonversion.android.sdk.internal.QUserPropertiesManager;
import com.qonversion.android.sdk.internal.QonversionInternal;
import com.qonversion.android.sdk.internal.logger.QExceptionManager;
import com.urbanairship.android.layout.reporting.ReportingState;

import applog.AppLog;
import automation.ConditionCheck;
import automation.ScheduleEngine;
import app.di.Preconditions;
import compat.RecreateCallbacks;
import compat.RecreateHelper;
import drag.DragHelper;
import executors.SerialExecutor;
import functions.NoArgFunction;
import layoutevents.ModelEvent;
import layoutmodels.BaseModel;
import layoutmodels.FormControlModel;
import layoutmodels.FormFieldModel;
import lottielayers.RootLayer;
import lottieutils.LottieLog;
import lottieutils.StreamUtil;
import media.MediaRouterProvider;
import paging.PositionController;
import prefs.PreferencesQueue;
import scheduling.UploadScheduler;
import gms.api.internal.SheetSettler;
import storage.FullSchedule;
import storage.ScheduleDao;
import storage.ScheduleEntity;
import sync.Refresher;
import tasks.PairTask;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public final class SwitchRunnable implements Runnable {

    public final int kind;
    /**
     * The runtime type must match the cast made by the case for kind, or run throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Clears the pending flag and starts the refresh while holding the scheduler's monitor. Other
     * code synchronized on the scheduler sees both steps as one.
     */
    private final void resetFlag() {
        RefreshScheduler scheduler = (RefreshScheduler) this.target;
        synchronized (scheduler) {
            scheduler.refreshPending = false;
            scheduler.target.refresh();
        }
    }

    /**
     * Delivers a finished task's result. A non-null value goes to the success listeners. Otherwise
     * the stored exception goes to every failure listener, or is logged as a warning when none is
     * registered. A null result does nothing at all.
     */
    private final void notifyFailureListeners() {
        LottieTask composition = (LottieTask) this.target;
        LottieResult result = composition.result;
        if (result != null) {
            Object value = result.value;
            if (value != null) {
                composition.notifySuccessListeners(value);
                return;
            }
            Throwable ex = result.exception;
            synchronized (composition) {
                // The loop runs over a copy, so a listener that adds or removes failure listeners
                // inside onResult does not disturb it.
                ArrayList arrayList = new ArrayList(composition.failureListeners);
                if (arrayList.isEmpty()) {
                    LottieLog.warning("Lottie encountered an error but no failure listener was added:", ex);
                    return;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((LottieListener) it.next()).onResult(ex);
                }
            }
        }
    }

    /**
     * Joins every queued string into one value and stores it under the queue's key, while holding
     * the queue's lock so the write reflects one consistent snapshot. Example: items "a" and "b"
     * with separator "," are stored as "a,b,".
     */
    private final void persistStringSet() {
        PreferencesQueue prefsQueue = (PreferencesQueue) this.target;
        ArrayDeque arrayDeque = (ArrayDeque) prefsQueue.queue;
        synchronized (arrayDeque) {
            SharedPreferences.Editor editor = ((SharedPreferences) prefsQueue.preferences).edit();
            String key = (String) prefsQueue.key;
            StringBuilder builder = new StringBuilder();
            // every item is followed by the separator, including the last one
            for (String item : (ArrayDeque<String>) prefsQueue.queue) {
                builder.append(item);
                builder.append((String) prefsQueue.separator);
            }
            // commit writes synchronously, blocking this thread until the value is saved.
            editor.putString(key, builder.toString()).commit();
        }
    }

    @Override
    public final void run() {
        // Passed to emitEvent only by kinds 27 and 28; the other kinds ignore it.
        ReportingState reportingState = ReportingState.DEFAULT;
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                OneShotRunner runner = (OneShotRunner) this.target;
                // Kind 1 runs the stored runnable at most once and clears it afterwards, so later
                // runs do nothing. If the runnable throws, the field stays set.
                Runnable runnable = runner.runnable;
                if (runnable != null) {
                    runnable.run();
                    runner.runnable = null;
                    return;
                }
                return;
            case 2:
                PlayerHolder.runCallbacks((PlayerHolder) this.target);
                return;
            case 4: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    boolean recreated = false;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // API 26 and 27 relaunch through the main thread's reflective method
                        boolean relaunchApi = sdk == 26 || sdk == 27;
                        Method relaunchMethod = RecreateHelper.relaunchMethod;
                        // The reflective path is tried only when the needed members were resolved.
                        // On API 26–27 the relaunch method must be present, and on any API below
                        // 28 at least one stop-activity method must be present. Otherwise
                        // recreated stays false and the plain recreate below runs.
                        if (!((relaunchApi && relaunchMethod == null)
                                || (RecreateHelper.stopActivityMethod == null && RecreateHelper.stopActivityLegacyMethod == null))) {
                            try {
                                // Both the token and the main-thread object are read through
                                // reflected fields; if either is null, recreated stays false.
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks object is registered before the relaunch.
                                        // The second task, posted in finally, is queued even if
                                        // the relaunch throws.
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        // This task runs later on the main handler, not inline.
                                        handler.post(new PairTask(callbacks, token, 1));
                                        try {
                                            if (relaunchApi) {
                                                // The argument count and order must match the
                                                // reflected method's parameter list exactly, or
                                                // invoke throws.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(mainThread, args);
                                            } else {
                                                // Below API 26 the platform recreate runs while the
                                                // callbacks are registered.
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new PairTask(application, callbacks, 2));
                                        }
                                        // Reached only if nothing threw. Any throwable lands in
                                        // the catch and leaves recreated false.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable e) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    // Fallback for every path above that did not finish. Example: on API 27 with a
                    // null token, the activity is recreated here.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 5:
                ArrayList list = (ArrayList) this.target;
                // Fails fast, naming the captured list, before any visibility change.
                Preconditions.checkParameterNotNull(list, "$transitioningViews");
                FragmentTransitionUtil.setVisibility(4, list);
                return;
            case 6:
                Fragment.startPostponedTransition((Fragment) this.target);
                return;
            case 7:
                // Kind 7 sends ON_PAUSE when resumedCounter is zero, and sends ON_STOP only when
                // startedCounter is zero and a pause has been sent, so ON_STOP is never sent
                // before ON_PAUSE. Example: counters 0 and 1 send ON_PAUSE only; both 0 send
                // ON_PAUSE then ON_STOP.
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                Preconditions.checkParameterNotNull(owner, "this$0");
                LifecycleRegistry registry = owner.registry;
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 8:
                ((MediaRouterProvider) this.target).selectedIndex = -1;
                return;
            case 9:
                resetFlag();
                return;
            case 10:
                InputStream inputStream = (InputStream) this.target;
                StreamUtil.closeQuietly(inputStream);
                return;
            case 11:
                LottieDrawable drawable = (LottieDrawable) this.target;
                // Kind 11 copies the animator's value into the root layer while holding
                // progressLock. Nothing happens when there is no root layer or when the wait is
                // interrupted.
                Semaphore semaphore = drawable.progressLock;
                RootLayer layer = drawable.rootLayer;
                if (layer != null) {
                    try {
                        // The acquire sits outside the inner try, so release runs only after a
                        // successful acquire and the permit count stays balanced.
                        semaphore.acquire();
                        try {
                            layer.setProgress(drawable.animator.absoluteValue());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            case 12:
                notifyFailureListeners();
                return;
            case 13:
                UploadScheduler uploadScheduler = (UploadScheduler) this.target;
                // Kind 13 does not do the upload work on this thread; it hands an IndexedTask
                // bound to the scheduler to the scheduler's executor.
                IndexedTask indexedTask = new IndexedTask(uploadScheduler, 7);
                ((SerialExecutor) uploadScheduler.executor).execute(indexedTask);
                return;
            case 14:
                DefaultAnalyticsCollector.releaseInternal((DefaultAnalyticsCollector) this.target);
                return;
            case 15:
                SsMediaSource.startLoadingManifest((SsMediaSource) this.target);
                return;
            case 17:
                // Clears settled first. If a drag helper exists and continueSettling returns true,
                // settle is called again with pendingState. Otherwise a behavior whose state is 2
                // is moved to pendingState.
                SheetSettler toolbarOverlayPushSlideSheetCallback = (SheetSettler) this.target;
                toolbarOverlayPushSlideSheetCallback.settled = false;
                DragHelper viewDragHelper = ((SideSheetBehavior) toolbarOverlayPushSlideSheetCallback.behavior).viewDragHelper;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    toolbarOverlayPushSlideSheetCallback.settle(toolbarOverlayPushSlideSheetCallback.pendingState);
                } else {
                    SideSheetBehavior sideSheetBehaviorVar = (SideSheetBehavior) toolbarOverlayPushSlideSheetCallback.behavior;
                    if (sideSheetBehaviorVar.state == 2) {
                        sideSheetBehaviorVar.setStateInternal(toolbarOverlayPushSlideSheetCallback.pendingState);
                    }
                }
                return;
            case 18:
                ((ClearTextIconDelegate) this.target).animateIcon(true);
                return;
            case 19:
                DropdownIconDelegate fillerToolbarOverlayState = (DropdownIconDelegate) this.target;
                // Reads the popup state once and uses that value for both the icon and
                // wasPopupShowing, so the two stay in agreement.
                boolean popupShowing = fillerToolbarOverlayState.autoCompleteTextView.isPopupShowing();
                fillerToolbarOverlayState.setIconChecked(popupShowing);
                fillerToolbarOverlayState.wasPopupShowing = popupShowing;
                return;
            case 20:
                Refresher refresher = (Refresher) this.target;
                refresher.refresh(false);
                return;
            case 21:
                persistStringSet();
                return;
            case 22:
                ServiceIntentRequest serviceStarter = (ServiceIntentRequest) this.target;
                // Kind 22 logs the intent action and completes the request's completion with null
                // instead of a real result.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceStarter.intent.getAction() + " finishing.");
                serviceStarter.completion.complete(null);
                return;
            case 23:
                QUserPropertiesManager.sendPendingProperties((QUserPropertiesManager) this.target);
                return;
            case 24:
                QonversionInternal.invokeAction((NoArgFunction) this.target);
                return;
            case 25:
                QExceptionManager.sendCrashReports((QExceptionManager) this.target);
                return;
            case 26:
                PositionController ploughRows = (PositionController) this.target;
                Preconditions.checkParameterNotNull(ploughRows, "this$0");
                ploughRows.moveTo(0);
                return;
            case 27:
                BaseModel fieldModel = (FormFieldModel) this.target;
                // Kinds 27 and 28 differ only in the model type. Each emits a ModelEvent about its
                // own model with the default reporting state.
                fieldModel.emitEvent(new ModelEvent(fieldModel), reportingState);
                return;
            case 28:
                BaseModel controlModel = (FormControlModel) this.target;
                controlModel.emitEvent(new ModelEvent(controlModel), reportingState);
                return;
            default:
                // The default branch evaluates stored schedules in state 1. It loads them, sorts
                // them by the engine's priority comparator and handles each in turn on this
                // thread, blocking once per schedule while its condition check runs on the
                // engine's handler. It must therefore run on a thread other than the one that
                // handler posts to, or the wait never returns.
                ScheduleEngine engine = (ScheduleEngine) this.target;
                int[] states = {1};
                ScheduleDao dao = engine.dao;
                List schedules = dao.getSchedulesWithStates(states);
                if (!schedules.isEmpty()) {
                    // Sorting is skipped for a single schedule. Collections.sort is stable, so
                    // schedules of equal priority keep their query order.
                    if (schedules.size() > 1) {
                        Collections.sort(schedules, engine.priorityComparator);
                    }
                    Iterator it = schedules.iterator();
                    while (it.hasNext()) {
                        FullSchedule schedule = (FullSchedule) it.next();
                        ScheduleEntity entity = schedule.entity;
                        int state = entity.state;
                        // A schedule whose state is not 1 is logged and skipped without a
                        // condition check.
                        if (state != 1) {
                            AppLog.logError("Unable to execute schedule when state is %s scheduleID: %s", Integer.valueOf(state), entity.scheduleId);
                        } else if (ScheduleEngine.isExpired(schedule)) {
                            engine.handleExpired(schedule);
                        } else {
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            // The latch has a count of one and goes to the ConditionCheck posted
                            // on the handler. This thread waits on it, so the check's error and
                            // result are read only after the wait ends.
                            ConditionCheck check = new ConditionCheck(engine, schedule, countDownLatch);
                            engine.handler.post(check);
                            try {
                                countDownLatch.await();
                            } catch (InterruptedException e) {
                                AppLog.logException(e, "Failed to execute schedule. ");
                                // An interrupt ends the wait early and restores the thread's
                                // interrupt flag; error and result are then read as they stand.
                                Thread.currentThread().interrupt();
                            }
                            if (check.error != null) {
                                // A failed check deletes the schedule from storage and reports it
                                // as deleted.
                                AppLog.logError("Failed to check conditions. Deleting schedule: %s", entity.scheduleId);
                                dao.delete(entity);
                                engine.notifyDeleted(Collections.singleton(schedule));
                            } else {
                                Integer num = check.result;
                                // A null result counts as 0, which only logs. Result -1 sets state
                                // 6, 1 sets state 2 and 2 sets state 0, each saved with its
                                // triggers; any other value changes nothing.
                                int result = num == null ? 0 : num.intValue();
                                List triggers = schedule.triggers;
                                if (result == -1) {
                                    AppLog.logVerbose("Schedule invalidated: %s", entity.scheduleId);
                                    ScheduleEngine.setState(schedule, 6);
                                    dao.update(entity, triggers);
                                    // The notification carries the schedule re-read from storage
                                    // after the update, not the in-memory copy.
                                    engine.notifyUpdated(Collections.singletonList(dao.getSchedule(entity.scheduleId)));
                                } else if (result == 0) {
                                    AppLog.logVerbose("Schedule not ready for execution: %s", entity.scheduleId);
                                } else if (result != 1) {
                                    if (result == 2) {
                                        AppLog.logVerbose("Schedule execution skipped: %s", entity.scheduleId);
                                        ScheduleEngine.setState(schedule, 0);
                                        dao.update(entity, triggers);
                                    }
                                } else {
                                    AppLog.logVerbose("Schedule executing: %s", entity.scheduleId);
                                    ScheduleEngine.setState(schedule, 2);
                                    dao.update(entity, triggers);
                                }
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Single Runnable that performs one of many unrelated deferred actions, chosen by an integer code
 * given at construction, with two untyped slots that each case casts back to the types it needs.
 * Actions include applying Cast application and device status to client state and notifying its
 * listener, stopping an activity reflectively, applying a paging diff and re-anchoring loading,
 * delivering billing failure results, running tasks with cleanup in finally blocks, and a few ad
 * and window UI steps. Each code must be paired with arguments of the matching types, or run()
 * fails with ClassCastException. Any code without its own case runs the default Cast
 * application-status branch.
 */
package app.dispatch;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.l1_2;
import androidx.recyclerview.widget.v_2;
import androidx.recyclerview.widget.z0_2;
import androidx.room.o0;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.l_2;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.s_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.ads.zzarp;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.q2_2;

import adpanel.AdPanel;

import layers.LayerOwner;

import paging.EpisodeProgressTask;
import paging.ItemList;
import paging.ItemStorage;
import paging.PlaybackQueue;
import paging.PlayerHolder;
import paging.SnapshotDiffer;

import worker.NowPlayingUpdateTask;
import worker.WorkLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import engine.PlaybackEngine;

import logging.ViewBindings;

import recreation.RecreationCallbacks;
import recreation.RecreationMethods;

import browse.BrowseNodeFetcher;

import adlog.AdLog;
import adservices.AdServices;
import app.version.DispatchHolder;
import castclient.CastDeviceClient;
import castclient.CastHelpers;
import castclient.CastLogger;
import constraints.ConstraintController;
import executor.SerialRunner;
import model.WorkEntry;
import overlay.OverlayController;
import overlay.OverlayTask;
import queue.QueueDispatcher;
import scheduling.DelayedWorkScheduler;
import tagging.ClickRecorder;
import tagging.SignalCollector;
import threading.GuardedTask;
import trackers.StateTracker;
import wrapping.Unwrapper;
import wrapping.WrappedObject;

public final class TaskDispatcher implements Runnable {

  /**
   * Selects the branch in run(). Codes 1 through 28 each have a case, and every other value,
   * including 0 and negatives, falls to default.
   */
  public final int mFuncType;
  public final Object mParams0;
  public final Object mParams1;

  /**
   * The arguments cross over: params0 is stored in mParams1 and params1 in mParams0. Which slot a
   * case reads therefore depends on which constructor built the instance.
   */
  public TaskDispatcher(Object params0, Object params1, int funcType) {
    mFuncType = funcType;
    mParams1 = params0;
    mParams0 = params1;
  }

  /**
   * Stores each argument in its same-named slot. Only the position of the int argument tells this
   * constructor apart from the crossing one above.
   */
  public TaskDispatcher(int funcType, Object params0, Object params1) {
    mFuncType = funcType;
    mParams0 = params0;
    mParams1 = params1;
  }

  /**
   * Puts the client in mParams1 and the status parcel in mParams0, which is the layout cases 27
   * and 28 read.
   */
  public TaskDispatcher(CastDeviceClient client, AbstractSafeParcelable parcelable, int funcType) {
    mFuncType = funcType;
    mParams1 = client;
    mParams0 = parcelable;
  }

  @Override
  public void run() {
    switch (mFuncType){
      default:
        {
          // Application-status update for the client reached through youtubeApi.a. The status
          // string is stored and counted as a change only when it differs from client.k. The
          // listener's d() fires when it changed or when client.d is set. client.d is cleared
          // afterwards, so a repeated identical status stays silent.
          s_2 youtubeApi = (s_2) mParams1;
          zza statusUpdate = (zza) mParams0;

          boolean hasChanged;
          com.google.android.gms.cast.t_2 client = youtubeApi.a;
          CastLogger statusLog = com.google.android.gms.cast.t_2.w;
          {
            String newApplicationStatus = statusUpdate.zza();
            if (!CastHelpers.areEqual(newApplicationStatus, client.k)) {
              client.k = newApplicationStatus;
              hasChanged = true;
            } else {
              hasChanged = false;
            }
          }
          Object[] message = {Boolean.valueOf(hasChanged), Boolean.valueOf(client.d)};
          statusLog.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", message);

          com.google.android.gms.cast.c_2 castListener = client.t;
          if (castListener != null && (hasChanged || client.d)) {
            castListener.d();
          }
          client.d = false;

        }
        break;

      case 28:
        {
          // Same rule applied to CastDeviceClient fields. For example, if the stored status is "A"
          // and the first update also carries "A", hasChanged is false. The first-update flag is
          // still true, so d() fires once.
          zza statusUpdate = (zza) mParams0;
          CastDeviceClient client = (CastDeviceClient) mParams1;

          CastLogger castLog = CastDeviceClient.LOG;

          String newApplicationStatus = statusUpdate.zza();
          boolean hasChanged;
          if (!CastHelpers.areEqual(newApplicationStatus, client.applicationStatus)) {
            client.applicationStatus = newApplicationStatus;
            hasChanged = true;

          } else {
            hasChanged = false;
          }
          castLog.debug(
              "hasChanged=%b, mFirstApplicationStatusUpdate=%b",
              new Object[]{hasChanged, client.firstApplicationStatusUpdate});


          com.google.android.gms.cast.c_2 castListener = client.listener;
          if (castListener != null && (hasChanged || client.firstApplicationStatusUpdate)) {
            castListener.d();
          }
          // Clearing the flag only after the check means only the first update can notify without
          // a real change.
          client.firstApplicationStatusUpdate = false;

        }
        break;

      case 27:
        {
          // Device-status update with four groups: metadata, volume and mute together, active
          // input, and standby. Each group compares its value with the stored one, stores the new
          // value and decides separately whether to call its listener method.
          zzab status = (zzab) mParams0;
          CastDeviceClient client = (CastDeviceClient) mParams1;

          CastLogger castLog = CastDeviceClient.LOG;

          ApplicationMetadata metadata = status.zze();


          boolean hasChanged = false;
          boolean sameApp = CastHelpers.areEqual(metadata, client.applicationMetadata);
          com.google.android.gms.cast.c_2 castListener = client.listener;
          // A metadata change calls c(metadata) at once. Unlike the other groups, the first-update
          // flag plays no part here.
          if (!sameApp) {
            client.applicationMetadata = metadata;
            if (castListener != null) {
              castListener.c(metadata);
            }
          }
          double volume = status.zzb();
          boolean muted = status.zzg();
          // NaN volume is ignored, and changes of 1e-7 or less do not count. With 0.5 stored, a
          // new value of 0.50000005 differs by 5e-8, so nothing is stored or flagged.
          if (!Double.isNaN(volume) && Math.abs(volume - client.volume) > 1.0E-7d) {
            client.volume = volume;
            hasChanged = true;
          }

          if (muted != client.muted) {
            client.muted = muted;
            hasChanged = true;
          }

          Double.isNaN(status.zza());

          castLog.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[]{hasChanged, client.firstDeviceStatusUpdate});
          // One f() call covers a volume change, a mute change or both, and also fires on the
          // first device update.
          if (castListener != null && (hasChanged || client.firstDeviceStatusUpdate)) {
            castListener.f();
          }
          // hasChanged is reassigned here rather than accumulated, so the input notification
          // depends only on the input value or the first-update flag.
          int activeInput = status.zzc();
          if (activeInput != client.activeInputState) {
            client.activeInputState = activeInput;
            hasChanged = true;
          } else {
            hasChanged = false;
          }
          castLog.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[]{Boolean.valueOf(hasChanged), Boolean.valueOf(client.firstDeviceStatusUpdate)});
          if (castListener != null && (hasChanged || client.firstDeviceStatusUpdate)) {
            castListener.a(client.activeInputState);
          }
          // Standby follows the same pattern as active input and notifies through e() with the
          // stored state.
          int standby = status.zzd();
          if (standby != client.standbyState) {
            client.standbyState = standby;
            hasChanged = true;
          } else {
            hasChanged = false;
          }
          castLog.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[]{Boolean.valueOf(hasChanged), Boolean.valueOf(client.firstDeviceStatusUpdate)});
          if (castListener != null && (hasChanged || client.firstDeviceStatusUpdate)) {
            castListener.e(client.standbyState);
          }
          // Status details are stored without any listener call.
          if (!CastHelpers.areEqual(client.lastStatusDetails, status.zzf())) {
            client.lastStatusDetails = status.zzf();
          }
          // Cleared only after all three checks, so the first device status forces f(), a() and
          // e() once each.
          client.firstDeviceStatusUpdate = false;

        }
        break;


      case 1:
        // Records mParams0 on the callbacks object as its current activity.
        RecreationCallbacks callbacks = (RecreationCallbacks) mParams1;

        callbacks.currentActivity = mParams0;
        break;
      case 2:
        // Here mParams1 is the Application and mParams0 the callbacks being removed from it.
        Application application = (Application) mParams1;
        RecreationCallbacks lifecycleCallbacks = (RecreationCallbacks) mParams0;

        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        break;

      case 3:
        // Stops the activity identified by token through reflection on mParams1. When
        // performStopWithReason is present it is called with a reason string; otherwise the
        // two-argument performStop is used.
        Object token = mParams0;
        {
          try {
            Method method = RecreationMethods.performStopWithReason;
            if (method != null) {
              method.invoke(mParams1, token, Boolean.FALSE, "AppCompat recreation");
            } else {
              RecreationMethods.performStop.invoke(mParams1, token, Boolean.FALSE);
            }
          } catch (RuntimeException e) {
            // Only the framework's own "Unable to stop" failure is passed on.
            if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
              // Any other RuntimeException ends run() quietly, without reaching the log call
              // below.
              return;
            }
            throw e;
          } catch (Throwable error) {
            // Remaining throwables, such as reflective access or invocation failures, are logged
            // and swallowed.
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", error);
          }
        }
        break;

      case 4:

        // Applies a finished background diff to the paging differ. When
        // differ.maxScheduledGeneration no longer equals request.b, the result is dropped without
        // touching any state.
        final l1_2 request = (l1_2) mParams0;
        final SnapshotDiffer differ =
            (SnapshotDiffer) request.B;
        if (differ.maxScheduledGeneration != request.b) {
          break;
        }
        final ItemList itemList = (ItemList) request.t;
        final ItemList itemList2 = (ItemList) request.d;
        final v_2 diffResult = (v_2) mParams1;
        final int lastAccessedIndex = ((ItemList) request.c).lastAccessedIndex;
        Runnable runnable = (Runnable) request.A;

        final ItemList itemList3 = differ.snapshot;
        // Precondition: the differ must hold a snapshot and have no current list. The new list
        // then becomes current and the snapshot is released.
        if (itemList3 == null || differ.currentList != null) {
          throw new IllegalStateException("must be in snapshot state to apply diff");
        }
        differ.currentList = itemList;
        differ.snapshot = null;
        final z0_2 updateCallback = differ.updateCallback;
        final ItemStorage newStorage = itemList.storage;
        final ItemStorage oldStorage = itemList3.storage;
        final int oldTrailing = oldStorage.computeTrailingNulls();
        final int newTrailing = newStorage.computeTrailingNulls();
        final int oldLeading = oldStorage.computeLeadingNulls();
        final int newLeading = newStorage.computeLeadingNulls();
        // With no placeholder nulls on either side, the diff result is dispatched directly.
        // Otherwise changes in null counts are reported first. For example, an old size of 100
        // with 10 trailing nulls and a new list with 4 trailing gives onRemoved(94, 6). Old
        // leading 0 and new leading 5 gives onInserted(0, 5).
        if (oldTrailing == 0 && newTrailing == 0 && oldLeading == 0 && newLeading == 0) {
          diffResult.a(updateCallback);
        } else {
          if (oldTrailing > newTrailing) {
            final int removed = oldTrailing - newTrailing;
            updateCallback.onRemoved(oldStorage.size() - removed, removed);
          } else if (oldTrailing < newTrailing) {
            updateCallback.onInserted(oldStorage.size(), newTrailing - oldTrailing);
          }
          if (oldLeading > newLeading) {
            updateCallback.onRemoved(0, oldLeading - newLeading);
          } else if (oldLeading < newLeading) {
            updateCallback.onInserted(0, newLeading - oldLeading);
          }
          // When the new list has leading nulls, the diff is dispatched through a vk0 built from
          // newLeading and the callback instead of the bare callback.
          if (newLeading != 0) {
            diffResult.a(new vk0(newLeading, updateCallback, 3));
          } else {
            diffResult.a(updateCallback);
          }
        }
        // Registers the differ's list callback on the new list, passing itemList2.
        itemList.addCallback(itemList2, differ.listCallback);
        if (!differ.currentList.isEmpty()) {
          final ItemStorage anchorStorage = itemList2.storage;
          // k is the last accessed index measured from the first loaded item of the old list, and
          // size counts the old loaded items. The search runs only when k falls among them.
          int k = lastAccessedIndex - oldStorage.computeLeadingNulls();
          int size = oldStorage.size() - oldStorage.computeLeadingNulls() - oldStorage.computeTrailingNulls();
          int min;
          anchor:
          {
            if (k >= 0 && k < size) {
              // Try old positions around the anchor, alternating sides, for one that survived the diff.
              for (int attempt = 0; attempt < 30; attempt++) {
                // Offsets grow by one every two attempts, with odd attempts negated. For k = 7 the
                // positions are 7, 7, 8, 6, 9, 5 and so on, reaching 21 and -7. Out-of-range
                // positions are skipped by the check below.
                int position = attempt / 2 * (attempt % 2 == 1 ? -1 : 1) + k;
                if (position >= 0 && position < oldStorage.storageCount) {
                  try {
                    int oldListSize = diffResult.e;
                    // Positions beyond the diff's old list size throw, and the catch below ends
                    // the whole search.
                    if (position < 0 || position >= oldListSize) {
                      throw new IndexOutOfBoundsException("Index out of bounds - passed position = "
                          + position + ", old list size = " + oldListSize);
                    }
                    int flags = diffResult.b[position];
                    int newPosition;
                    // Zero low four bits mean the item has no new position; otherwise the position
                    // sits in the upper bits. Flags 0x53, for instance, yield new position 5.
                    if ((flags & 0xf) == 0) {
                      newPosition = -1;
                    } else {
                      newPosition = flags >> 4;
                    }
                    if (newPosition != -1) {
                      // The found position is shifted past the new storage's leading nulls to
                      // become an index in the full list.
                      min = newPosition + anchorStorage.leadingNullCount;
                      break anchor;
                    }
                  } catch (IndexOutOfBoundsException outOfBounds) {
                    break;
                  }
                }
              }
            }
            // Fallback when no nearby item survived: lastAccessedIndex is clamped into the new
            // storage. For example, 120 with size 50 gives 49, and an empty storage gives max(0,
            // -1) = 0.
            min = Math.max(0, Math.min(lastAccessedIndex, anchorStorage.size() - 1));
          }
          final ItemList current = differ.currentList;
          // Clamped again against the current list's size before loadAround.
          current.loadAround(Math.max(0, Math.min(current.size() - 1, min)));
        }
        // Listeners are told about the change last, after the list is swapped and loading is
        // re-anchored, with the runnable taken from the request.
        differ.notifyListChanged(runnable);

        break;


      case 5:
        // Hands the task to the player holder together with the queue's key.
        final PlaybackQueue playbackQueue = (PlaybackQueue) mParams0;
        final EpisodeProgressTask task =
            (EpisodeProgressTask) mParams1;
        ((PlayerHolder) playbackQueue.playerHolder).dispatch(playbackQueue.key, task);
        break;
      case 6:
        ((androidx.room.r_2) mParams0).getClass();
        throw null;
      case 7:
        // The completion call sits in finally, so it runs even when the wrapped runnable throws.
        final o0 completion = ((o0) mParams0);
        try {
          ((Runnable) mParams1).run();
        } finally {
          completion.a();
        }
        break;
      case 8:
        // Logs the entry's id, then passes the entry to the scheduler held by the
        // DelayedWorkScheduler.
        WorkLog workLog = WorkLog.get();
        String tag = DelayedWorkScheduler.TAG;
        WorkEntry workEntry = (WorkEntry) mParams1;
        workLog.debug(tag, String.format("Scheduling work %s", workEntry.id));

        ((DelayedWorkScheduler) mParams0).scheduler.schedule(workEntry);
        break;
      case 9:
        // Pushes the tracker's current state into every controller. Each controller's currentValue
        // is set before its callback is updated with that same state.
        StateTracker tracker = (StateTracker) mParams0;
        List<ConstraintController> controllers = (List<ConstraintController>) mParams1;
        for (ConstraintController controller : controllers) {
          Object state = controller.currentValue = tracker.currentState;
          controller.updateCallback(controller.callback, state);
        }
        break;
      case 10:
        // scheduleNext runs in finally, so the serial queue advances even when the task throws.
        SerialRunner serialRunner = (SerialRunner) mParams1;
        Runnable runnable2 = (Runnable) mParams0;
        try {
          runnable2.run();
        } finally {
          serialRunner.scheduleNext();
        }
        break;
      case 11:
        reportWorkerResult();
        break;
      case 12:
        // Cases 12 through 16 share one shape. Each records a failure built from 24, a number that
        // differs per case and the fixed result f0_2.m, then hands that same result to the
        // caller's listener with an empty or null payload.
        final com.android.billingclient.api.e_2 billingClient = (com.android.billingclient.api.e_2) mParams1;
        Object detailsHolder = mParams0;
        final l_2 billingResult = f0_2.m;
        billingClient.f.u(ViewBindings.createFailure(24, 7, billingResult));
        ((DispatchHolder) detailsHolder).onProductsResult(billingResult, new ArrayList<>());
        break;
      case 13:
        com.android.billingclient.api.e_2 billingClient2 = (com.android.billingclient.api.e_2) mParams1;
        com.android.billingclient.api.t_2 resultListener = (com.android.billingclient.api.t_2) mParams0;
        final l_2 billingResult2 = f0_2.m;
        billingClient2.f.u(ViewBindings.createFailure(24, 11, billingResult2));
        resultListener.a(billingResult2, null);
        break;
      case 14:
        final com.android.billingclient.api.e_2 billingClient3 = (com.android.billingclient.api.e_2) mParams1;
        final com.android.billingclient.api.c_2 stateListener = (com.android.billingclient.api.c_2) mParams0;
        final l_2 billingResult3 = f0_2.m;
        billingClient3.f.u(ViewBindings.createFailure(24, 3, billingResult3));
        stateListener.n(billingResult3);
        break;
      case 15:
        com.android.billingclient.api.e_2 billingClient4 = (com.android.billingclient.api.e_2) mParams1;
        com.qonversion.android.sdk.internal.billing.e_2 qonversionCallback = (com.qonversion.android.sdk.internal.billing.e_2) mParams0;
        final l_2 billingResult4 = f0_2.m;
        billingClient4.f.u(ViewBindings.createFailure(24, 8, billingResult4));
        qonversionCallback.b(billingResult4, null);
        break;
      case 16:
        com.android.billingclient.api.e_2 billingClient5 = (com.android.billingclient.api.e_2) mParams1;
        com.android.billingclient.api.u_2 detailsListener = (com.android.billingclient.api.u_2) mParams0;
        final l_2 billingResult5 = f0_2.m;
        billingClient5.f.u(ViewBindings.createFailure(24, 9, billingResult5));
        final o2_2 emptyList = q2_2.b;
        detailsListener.d(billingResult5, com.google.android.gms.internal.play_billing.b_2.t);
        break;
      case 17:
        // Timeout watchdog. A future that is still running is cancelled with interruption and
        // logged, then the optional callback runs. A future that is already done or cancelled is
        // left as is.
        Future future = (Future) mParams1;
        Runnable runnable3 = (Runnable) mParams0;
        if (!future.isDone() && !future.isCancelled()) {
          future.cancel(true);
          com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Async task is taking too long, cancel it!");
          if (runnable3 != null) {
            runnable3.run();
          }
        }
        break;

      case 18:
        {
          final com.android.billingclient.api.e_2 purchaseClient = (com.android.billingclient.api.e_2) mParams1;
          final l_2 purchaseResult = (l_2) mParams0;



          // Delivers the purchase result, with a null purchase list, to the listener held by the
          // broadcast manager. When no listener is set, the result is only logged.
          final i0_2 broadcastManager = (i0_2) purchaseClient.d.c;
          if (broadcastManager.a != null) {
            broadcastManager.a.onPurchasesUpdated(purchaseResult, null);
          } else {
            com.google.android.gms.internal.play_billing.o_2.e(
                "BillingClient", "No valid listener is set in BroadcastManager");
          }
        }
        break;

      case 19:
        // put may block until the queue has room. If interrupted, the engine is not queued and the
        // thread's interrupt flag is restored so the caller can still see it.
        QueueDispatcher dispatcher = (QueueDispatcher) mParams0;
        PlaybackEngine playbackEngine = (PlaybackEngine) mParams1;
        try {
          dispatcher.pendingQueue.put(playbackEngine);
        } catch (InterruptedException unused) {
          Thread.currentThread().interrupt();
        }
        break;


      case 20:
        // Lowers the current thread to priority 10, Android's background level, before running the
        // task. The priority is not restored afterwards.
        android.os.Process.setThreadPriority(10);
        ((Runnable) mParams1).run();
        break;

      case 21:
        Runnable runnable6 = (Runnable) mParams1;
        GuardedTask guardedTask = (GuardedTask) mParams0;
        // When strictNetwork is set, any network access on this thread kills the process. The
        // policy stays on the thread after the task ends.
        if (guardedTask.strictNetwork) {
          StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        try {
          runnable6.run();
        } catch (Throwable error) {
          // Every Throwable from the task, including Errors, goes to the handler instead of
          // propagating out of run().
          guardedTask.errorHandler.handle(error);
        }
        break;
      case 22:
        AdManagerAdView adManagerAdView = (AdManagerAdView) mParams1;
        AdManagerAdRequest adManagerAdRequest = (AdManagerAdRequest) mParams0;
        adManagerAdView.zza(adManagerAdRequest);
        break;
      case 23:
        AdPanel adPanel = (AdPanel) mParams1;
        // Unwraps the view from mParams0 and attaches it to the panel's container.
        WrappedObject wrappedView = (WrappedObject) mParams0;
        View view = (View) Unwrapper.unwrap(wrappedView);
        adPanel.container.addView(view);
        break;
      case 24:
        OverlayTask overlayTask = (OverlayTask) mParams1;
        // Sets the drawable in mParams0 as the overlay activity's window background.
        OverlayController overlayController = (OverlayController) overlayTask.controller;
        overlayController.activity.getWindow().setBackgroundDrawable((Drawable) mParams0);
        break;
      case 25:
        ClickRecorder recorder = (ClickRecorder) mParams1;
        String url = (String) mParams0;

        Uri uri = Uri.parse(url);
        try {
          // If appending the click signal fails, the error is logged and reported, and the URI
          // parsed from the original URL is pinged unchanged. The ping happens in both cases.
          uri = recorder.signalAppender.appendClickSignal(uri, recorder.context, recorder.view, null);
        } catch (zzarp e) {
          AdLog.error("Failed to append the click signal to URL: ", e);
          AdServices.instance.crashReporter.report("TaggingLibraryJsInterface.recordClick", e);
        }

        recorder.pinger.ping(uri.toString(), null);
        break;
      case 26:
        SignalCollector collector = (SignalCollector) mParams1;
        b80[] signals = (b80[]) mParams0;
        // Only the first array element is used, and a null first element means nothing is passed
        // on.
        b80 signal = signals[0];
        if (signal != null) {
          collector.consumer.accept(BrowseNodeFetcher.wrap(signal));
        }
        break;

    }

  }

  private void reportWorkerResult() {
    ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.mParams0;

    synchronized(constraintTrackingWorker.B) {
      if (constraintTrackingWorker.I) {
        NowPlayingUpdateTask retryResult = new NowPlayingUpdateTask();
        constraintTrackingWorker.L.h(retryResult);

      } else {
        constraintTrackingWorker.L.j((LayerOwner) mParams1);
      }
    }
  }

}

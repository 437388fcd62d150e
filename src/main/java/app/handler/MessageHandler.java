/*
 * Routes Android Handler messages to one target object. The mode code fixed at construction
 * decides how the target is cast and which what codes it understands. Modes cover codec
 * input-buffer queuing, draining a synchronized codec queue, media-route dialog refreshes,
 * provider control-request replies, route-controller updates, image-loading dispatcher work, and a
 * stats counter as the default. Each message runs on the handler's looper, so the target's fields
 * are read and written on that looper's thread. The dispatcher mode hands finished work to the
 * dispatcher's main handler with what codes 8 and 13.
 */
package app.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;

import com.google.android.gms.internal.ads.bi1;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.measurement.l4_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.bridge.Adapter;
import common.StringFormatter;
import errors.ErrorLogger;
import image.loader.Action;
import image.loader.BitmapHunter;
import image.loader.CacheEntry;
import image.loader.ContentHandler;
import image.loader.Dispatcher;
import image.loader.MessageRunnable;
import image.loader.Picasso;
import image.loader.ResourceRequestHandler;
import image.loader.StatsTracker;
import image.loader.ThreadPoolExecutor;
import image.loader.Utils;
import queue.SynchronizedCodecQueue;
import routing.ControlRequestCallback;
import routing.GlobalRouter;
import routing.MediaRouterProvider;
import routing.ProviderCallback;
import routing.ProviderDescriptor;
import routing.ProviderRecord;
import routing.RouteController;

public final class MessageHandler extends Handler {
    /**
     * Selects the branch of handleMessage: 0 to 8 have their own cases, and any other value falls
     * to the stats branch.
     */
    public final int mode;
    /**
     * Cast on each message to the type the mode expects, so a mismatched target and mode fail with
     * ClassCastException only when a message arrives.
     */
    public final Object target;

    public MessageHandler(Looper looper, Object target, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Same as the looper-first constructor; only the parameter order differs.
     */
    public MessageHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Binds to the calling thread's looper, so the calling thread must already have one or the
     * base Handler constructor throws.
     */
    public MessageHandler(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    /**
     * Fixes mode 5 on the main looper, so control-request replies reach the provider on the main
     * thread.
     */
    public MessageHandler(MediaRouterProvider provider) {
        super(Looper.getMainLooper());
        this.mode = 5;
        this.target = provider;
    }

    /**
     * Queues one codec input buffer described by a bi1 parameter object. What 0 queues a plain
     * buffer of size b, what 1 queues a secure buffer with crypto info c, and what 2 calls l() on
     * field e. Any other code is recorded as an error. Codec failures are recorded through
     * ErrorLogger against field d instead of being thrown, so the looper keeps running. Only what
     * 0 and 1 carry a parameter object, and only those hand it back to the static deque ci1.g.
     */
    private final void handleInputBuffer(Message message) {
        bi1 params;
        ci1 enqueuer = (ci1) this.target;
        ArrayDeque pendingParams = ci1.g;
        int what = message.what;
        if (what != 0) {
            if (what == 1) {
                params = (bi1) message.obj;
                int index = params.a;
                MediaCodec.CryptoInfo cryptoInfo = params.c;
                long presentationTimeUs = params.d;
                int flags = params.e;
                try {
                    // Secure queuing is serialized on the static ci1.h lock, which every ci1
                    // instance shares.
                    synchronized (ci1.h) {
                        enqueuer.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e) {
                    ErrorLogger.recordError(enqueuer.d, e);
                }
            } else if (what != 2) {
                // The error carries the unknown code as its message; params stays null, so nothing
                // is added to the deque.
                ErrorLogger.recordError(enqueuer.d, new IllegalStateException(String.valueOf(message.what)));
                params = null;
            } else {
                enqueuer.e.l();
                params = null;
            }
        } else {
            params = (bi1) message.obj;
            int index = params.a;
            int size = params.b;
            long presentationTimeUs = params.d;
            int flags = params.e;
            try {
                enqueuer.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
                ErrorLogger.recordError(enqueuer.d, e);
            }
        }
        // Adds the parameter object back to ci1.g while locking that deque as its own monitor,
        // since the deque is static and shared.
        if (params != null) {
            ArrayDeque queue = ci1.g;
            synchronized (queue) {
                queue.add(params);
            }
        }
    }

    // The mode picks which kind of target this handler serves.
    @Override
    public final void handleMessage(Message message) {
        NetworkInfo networkInfo;
        int threadCount;
        switch (this.mode) {
            case 0:
                int messageType = message.what;
                Object value = this.target;
                if (messageType == 1) {
                    StringFormatter.check(value);
                    throw null;
                }
                if (messageType == 2) {
                    StringFormatter.check(value);
                    throw null;
                }
                if (messageType != 3) {
                    throw new RuntimeException("Unknown message " + message);
                }
                StringFormatter.check(value);
                throw null;
            case 1:
                // Only what 1 is handled; other codes go to the base Handler, whose default
                // handleMessage does nothing.
                if (message.what != 1) {
                    super.handleMessage(message);
                    return;
                }
                SynchronizedCodecQueue codecQueue = (SynchronizedCodecQueue) this.target;
                // Repeats until the queue is found empty, so items added while a batch is
                // processed are picked up by the next pass.
                while (true) {
                    int size;
                    l4_2[] pending;
                    // Copies the items out and clears the list under the lock, so the lock is not
                    // held while the copied items are processed.
                    synchronized (codecQueue.lock) {
                        size = codecQueue.pendingItems.size();
                        if (size <= 0) {
                            return;
                        }
                        pending = new l4_2[size];
                        codecQueue.pendingItems.toArray(pending);
                        codecQueue.pendingItems.clear();
                    }
                    for (int index = 0; index < size; index++) {
                        l4_2 item = pending[index];
                        if (((ArrayList) item.c).size() > 0) {
                            StringFormatter.check(((ArrayList) item.c).get(0));
                            throw null;
                        }
                    }
                }
            case 2:
                // Passes the route list in obj to the target's updateRoutes; any other code is
                // ignored.
                if (message.what == 1) {
                    ((androidx.mediarouter.app.j_2) this.target).updateRoutes((List) message.obj);
                    return;
                }
                return;
            case 3:
                // Only what 1 refreshes the dialog; other codes are ignored.
                if (message.what == 1) {
                    androidx.mediarouter.app.g0_2 chooserDialog = (androidx.mediarouter.app.g0_2) this.target;
                    List routes = (List) message.obj;
                    // Stamps field N with the current uptime before the list changes.
                    chooserDialog.N = SystemClock.uptimeMillis();
                    // Clearing before addAll replaces the list rather than appending, so an empty
                    // obj list leaves the dialog with no routes.
                    chooserDialog.t.clear();
                    chooserDialog.t.addAll(routes);
                    // After the list is replaced, e() is called on field A.
                    chooserDialog.A.e();
                    return;
                }
                return;
            case 4:
                // What 1 calls f() on the dialog. What 2 clears U and calls g() only when U was
                // set, so a second what 2 in a row does nothing. Other codes are ignored.
                if (message.what != 1) {
                    if (message.what == 2) {
                        androidx.mediarouter.app.u0_2 controllerDialog = (androidx.mediarouter.app.u0_2) this.target;
                        if (controllerDialog.U != null) {
                            controllerDialog.U = null;
                            controllerDialog.g();
                            return;
                        }
                        return;
                    }
                    return;
                }
                ((androidx.mediarouter.app.u0_2) this.target).f();
                return;
            case 5:
                int resultType = message.what;
                int requestId = message.arg1;
                Object resultData = message.obj;
                BaseBundle data = message.peekData();
                MediaRouterProvider mediaRouterProvider = (MediaRouterProvider) this.target;
                // The request id travels in arg1 and selects the pending callback for this reply.
                ControlRequestCallback controlRequestCallback =
                        (ControlRequestCallback) mediaRouterProvider.pendingCallbacks.get(requestId);
                // A reply with no pending callback, such as a second reply for the same id, is
                // only logged.
                if (controlRequestCallback == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                    return;
                }
                // The callback is removed before the code is checked, so it is dropped even when
                // the code is neither 3 nor 4, and each id is answered at most once.
                mediaRouterProvider.pendingCallbacks.remove(requestId);
                // What 3 delivers obj as the result bundle.
                if (resultType == 3) {
                    controlRequestCallback.deliverResult((Bundle) resultData);
                    return;
                }
                if (resultType != 4) {
                    return;
                }
                // What 4 delivers an error with the "error" string from the message's data bundle,
                // or null when peekData found no bundle, and obj as the extra bundle.
                controlRequestCallback.deliverError(data != null ? data.getString("error") : null, (Bundle) resultData);
                return;
            case 6:
                int routeMessage = message.what;
                Object routeTarget = this.target;
                // What 1 clears the descriptor-pending flag, then, when a callback is attached,
                // passes the controller's current descriptor to the router for this controller's
                // record. Nothing is updated when the router has no record for it.
                if (routeMessage == 1) {
                    RouteController routeController = (RouteController) routeTarget;
                    routeController.descriptorUpdatePending = false;
                    ProviderCallback callback = routeController.callback;
                    if (callback != null) {
                        ProviderDescriptor descriptor = routeController.descriptor;
                        GlobalRouter router = callback.router;
                        ProviderRecord record = router.findProviderRecord(routeController);
                        if (record != null) {
                            router.updateProviderDescriptor(record, descriptor);
                        }
                    }
                    return;
                }
                if (routeMessage != 2) {
                    return;
                }
                // What 2 clears the request-pending flag before calling onRequestChanged with the
                // controller's current request; other codes are ignored.
                RouteController controller = (RouteController) routeTarget;
                controller.requestUpdatePending = false;
                controller.onRequestChanged(controller.request);
                return;
            case 7:
                handleInputBuffer(message);
                return;
            case 8:
                // Dispatcher work keyed by what: 1 submit, 2 cancel, 4 complete, 5 retry, 6 error,
                // 7 flush batch, 9 network change, 10 ignored, 11 pause tag, 12 resume tag. Any
                // other code is reposted to Picasso.HANDLER wrapped in a MessageRunnable.
                switch (message.what) {
                    case 1:
                        Action action = (Action) message.obj;
                        ((Dispatcher) this.target).performSubmit(action, true);
                        return;
                    case 2:
                        // Cancelling clears the action from up to three places: its hunter, the
                        // paused map when its tag is paused, and the failed map used for replay.
                        Action canceledAction = (Action) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        String actionKey = canceledAction.key;
                        BitmapHunter canceledHunter = (BitmapHunter) dispatcher.hunters.get(actionKey);
                        if (canceledHunter != null) {
                            canceledHunter.detach(canceledAction);
                            // The hunter leaves hunters only when cancel() returns true after the
                            // detach; otherwise it stays registered under the key.
                            if (canceledHunter.cancel()) {
                                dispatcher.hunters.remove(actionKey);
                                if (canceledAction.picasso.loggingEnabled) {
                                    Utils.log("Dispatcher", "canceled", canceledAction.request.logId());
                                }
                            }
                        }
                        // Paused actions are keyed by target, so the removal uses the action's
                        // target, not its key.
                        if (dispatcher.pausedTags.contains(canceledAction.tag)) {
                            dispatcher.pausedActions.remove(canceledAction.getTarget());
                            if (canceledAction.picasso.loggingEnabled) {
                                Utils.logWithExtras("Dispatcher", "canceled", canceledAction.request.logId(), "because paused request got canceled");
                            }
                        }
                        // This removal runs whether or not a hunter was found; the log line runs
                        // only when an entry was removed and its logging is on.
                        Action failedAction = (Action) dispatcher.failedActions.remove(canceledAction.getTarget());
                        if (failedAction == null || !failedAction.picasso.loggingEnabled) {
                            return;
                        }
                        Utils.logWithExtras("Dispatcher", "canceled", failedAction.request.logId(), "from replaying");
                        return;
                    default:
                        Picasso.HANDLER.post(new MessageRunnable(0, this, message));
                        return;
                    case 4:
                        BitmapHunter completedHunter = (BitmapHunter) message.obj;
                        Dispatcher completeDispatcher = (Dispatcher) this.target;
                        // Write to the memory cache unless the memory policy skips it.
                        if ((completedHunter.memoryPolicy & 2) == 0) {
                            Adapter cache = completeDispatcher.cache;
                            String key = completedHunter.key;
                            Bitmap bitmap = completedHunter.result;
                            // A null key or bitmap is rejected before the cache is touched.
                            if (key == null || bitmap == null) {
                                throw new NullPointerException("key == null || bitmap == null");
                            }
                            StringBuilder cacheLogBuilder = Utils.sharedBuilder;
                            int allocationByteCount = bitmap.getAllocationByteCount();
                            if (allocationByteCount < 0) {
                                throw new IllegalStateException("Negative size: " + bitmap);
                            }
                            // A bitmap larger than the whole cache is not stored, and any older
                            // entry under the key is removed. For example, with maxSize 4,000,000
                            // a bitmap of 6,000,000 bytes evicts the key instead of being put.
                            if (allocationByteCount > ((LruCache) cache.target).maxSize()) {
                                ((LruCache) cache.target).remove(key);
                            } else {
                                ((LruCache) cache.target).put(key, new CacheEntry(bitmap, allocationByteCount));
                            }
                        }
                        // The hunter leaves hunters and joins the batch; what 7 later sends the
                        // batch to the main handler.
                        completeDispatcher.hunters.remove(completedHunter.key);
                        completeDispatcher.addToBatch(completedHunter);
                        if (completedHunter.picasso.loggingEnabled) {
                            Utils.logWithExtras("Dispatcher", "batched", Utils.hunterLogId(completedHunter), "for completion");
                        }
                        return;
                    case 5:
                        BitmapHunter retryHunter = (BitmapHunter) message.obj;
                        Dispatcher retryDispatcher = (Dispatcher) this.target;
                        Future future = retryHunter.future;
                        // Nothing is reported for a hunter whose future was cancelled.
                        if (future != null) {
                            if (future.isCancelled()) {
                                return;
                            }
                        }
                        // Once the executor is shut down, the hunter fails at once without replay.
                        if (retryDispatcher.service.isShutdown()) {
                            retryDispatcher.performError(retryHunter, false);
                            return;
                        }
                        // Network info is read only when the dispatcher scans network changes;
                        // otherwise shouldRetry receives null.
                        if (retryDispatcher.scansNetworkChanges) {
                            Context context = retryDispatcher.context;
                            StringBuilder networkLogBuilder = Utils.sharedBuilder;
                            networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                        } else {
                            networkInfo = null;
                        }
                        // Each retry uses up one count, and at 0 the request handler is not asked.
                        // For example, retryCount 2 allows two more attempts: 2 to 1, then 1 to 0,
                        // then the next failure goes straight to error.
                        int retries = retryHunter.retryCount;
                        boolean shouldRetry;
                        if (retries <= 0) {
                            shouldRetry = false;
                        } else {
                            retries--;
                            retryHunter.retryCount = retries;
                            shouldRetry = retryHunter.requestHandler.shouldRetry(networkInfo);
                        }
                        if (shouldRetry) {
                            if (retryHunter.picasso.loggingEnabled) {
                                Utils.log("Dispatcher", "retrying", Utils.hunterLogId(retryHunter));
                            }
                            // When the stored exception is a ResourceRequestHandler, bit 1 is set
                            // in networkPolicy before resubmitting.
                            if (retryHunter.exception instanceof ResourceRequestHandler) {
                                retryHunter.networkPolicy |= 1;
                            }
                            // The new future replaces the old one, so the cancel check above sees
                            // the current attempt on a later retry.
                            retryHunter.future = retryDispatcher.service.submit(retryHunter);
                            return;
                        }
                        // Replay applies only when network changes are scanned and the handler is
                        // a ContentHandler. performError is told this first. Then the single
                        // action and each joined action that has a target are marked willReplay
                        // and stored in failedActions by target, for what 9 to resubmit once
                        // connected.
                        boolean willReplay = retryDispatcher.scansNetworkChanges && (retryHunter.requestHandler instanceof ContentHandler);
                        retryDispatcher.performError(retryHunter, willReplay);
                        if (willReplay) {
                            Action hunterAction = retryHunter.action;
                            if (hunterAction != null) {
                                Object replayTarget = hunterAction.getTarget();
                                if (replayTarget != null) {
                                    hunterAction.willReplay = true;
                                    retryDispatcher.failedActions.put(replayTarget, hunterAction);
                                }
                            }
                            ArrayList hunterActions = retryHunter.actions;
                            if (hunterActions != null) {
                                int actionCount = hunterActions.size();
                                for (int index = 0; index < actionCount; index++) {
                                    Action queuedAction = (Action) hunterActions.get(index);
                                    Object queuedTarget = queuedAction.getTarget();
                                    if (queuedTarget != null) {
                                        queuedAction.willReplay = true;
                                        retryDispatcher.failedActions.put(queuedTarget, queuedAction);
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    case 6:
                        BitmapHunter failedHunter = (BitmapHunter) message.obj;
                        ((Dispatcher) this.target).performError(failedHunter, false);
                        return;
                    case 7:
                        Dispatcher batchDispatcher = (Dispatcher) this.target;
                        // The batch is copied and then cleared, so the main handler gets its own
                        // list while new completions collect in the emptied batch. The message is
                        // sent even when the batch is empty.
                        ArrayList delivered = new ArrayList(batchDispatcher.batch);
                        batchDispatcher.batch.clear();
                        Handler handler = batchDispatcher.mainHandler;
                        handler.sendMessage(handler.obtainMessage(8, delivered));
                        // Logging follows the first hunter's flag. The ids are joined with commas,
                        // so three hunters give "a, b, c".
                        if (!delivered.isEmpty()) {
                            BitmapHunter firstHunter = (BitmapHunter) delivered.get(0);
                            if (firstHunter.picasso.loggingEnabled) {
                                StringBuilder ids = new StringBuilder();
                                Iterator deliveredIterator = delivered.iterator();
                                while (deliveredIterator.hasNext()) {
                                    BitmapHunter deliveredHunter = (BitmapHunter) deliveredIterator.next();
                                    if (ids.length() > 0) {
                                        ids.append(", ");
                                    }
                                    ids.append(Utils.hunterLogId(deliveredHunter));
                                }
                                Utils.log("Dispatcher", "delivered", ids.toString());
                                return;
                            }
                            return;
                        }
                        return;
                    case 9:
                        NetworkInfo changedInfo = (NetworkInfo) message.obj;
                        Dispatcher networkDispatcher = (Dispatcher) this.target;
                        ExecutorService executorService = networkDispatcher.service;
                        // Only a ThreadPoolExecutor is resized; any other executor keeps its size.
                        if (executorService instanceof ThreadPoolExecutor) {
                            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executorService;
                            // Size the pool by the kind of connection.
                            if (changedInfo == null || !changedInfo.isConnectedOrConnecting()) {
                                threadCount = 3;
                            } else {
                                // Types 1, 6 and 9 get 4 threads and other types 3. For type 0 the
                                // subtype decides: 1 or 2 give 1 thread; 3, 4, 5, 6 or 12 give 2;
                                // any other gives 3.
                                int type = changedInfo.getType();
                                if (type != 0) {
                                    threadCount = (type == 1 || type == 6 || type == 9) ? 4 : 3;
                                } else {
                                    int subtype = changedInfo.getSubtype();
                                    threadCount = (subtype == 1 || subtype == 2) ? 1 : (subtype == 3 || subtype == 4 || subtype == 5 || subtype == 6 || subtype == 12) ? 2 : 3;
                                }
                            }
                            threadPoolExecutor.setThreadCount(threadCount);
                        }
                        // Replay runs only when connected and failed actions are waiting. Each
                        // action is removed from the map before performSubmit with false, so an
                        // action that fails again is back in the map only if the retry path stores
                        // it anew.
                        if (changedInfo != null && changedInfo.isConnected() && (!networkDispatcher.failedActions.isEmpty())) {
                            Iterator replayIterator = networkDispatcher.failedActions.values().iterator();
                            while (replayIterator.hasNext()) {
                                Action replayed = (Action) replayIterator.next();
                                replayIterator.remove();
                                if (replayed.picasso.loggingEnabled) {
                                    Utils.log("Dispatcher", "replaying", replayed.request.logId());
                                }
                                networkDispatcher.performSubmit(replayed, false);
                            }
                            return;
                        }
                        return;
                    case 10:
                        return;
                    case 11:
                        Object pausedTag = message.obj;
                        Dispatcher pauseDispatcher = (Dispatcher) this.target;
                        // add returns false for a tag that is already paused, so a repeated pause
                        // does no work.
                        if (pauseDispatcher.pausedTags.add(pausedTag)) {
                            Iterator hunterIterator = pauseDispatcher.hunters.values().iterator();
                            while (hunterIterator.hasNext()) {
                                BitmapHunter pausedHunter = (BitmapHunter) hunterIterator.next();
                                boolean loggingEnabled = pausedHunter.picasso.loggingEnabled;
                                Action singleAction = pausedHunter.action;
                                ArrayList joinedActions = pausedHunter.actions;
                                // A hunter with neither a single action nor joined actions is
                                // skipped. Otherwise every action carrying the paused tag is
                                // detached and parked in pausedActions by its target.
                                boolean hasJoined = (joinedActions == null || joinedActions.isEmpty()) ? false : true;
                                if (singleAction != null || hasJoined) {
                                    if (singleAction != null) {
                                        if (singleAction.tag.equals(pausedTag)) {
                                            pausedHunter.detach(singleAction);
                                            pauseDispatcher.pausedActions.put(singleAction.getTarget(), singleAction);
                                            if (loggingEnabled) {
                                                Utils.logWithExtras("Dispatcher", "paused", singleAction.request.logId(), "because tag '" + pausedTag + "' was paused");
                                            }
                                        }
                                    }
                                    if (hasJoined) {
                                        // The joined list is walked from the last index down, so
                                        // if detach removes from this same list the indices still
                                        // to visit are unaffected.
                                        for (int actionIndex = joinedActions.size() - 1; actionIndex >= 0; actionIndex--) {
                                            Action joinedAction = (Action) joinedActions.get(actionIndex);
                                            if (joinedAction.tag.equals(pausedTag)) {
                                                pausedHunter.detach(joinedAction);
                                                pauseDispatcher.pausedActions.put(joinedAction.getTarget(), joinedAction);
                                                if (loggingEnabled) {
                                                    Utils.logWithExtras("Dispatcher", "paused", joinedAction.request.logId(), "because tag '" + pausedTag + "' was paused");
                                                }
                                            }
                                        }
                                    }
                                    // The hunter is removed through the iterator, which avoids
                                    // ConcurrentModificationException on hunters, and only when
                                    // cancel() returns true.
                                    if (pausedHunter.cancel()) {
                                        hunterIterator.remove();
                                        if (loggingEnabled) {
                                            Utils.logWithExtras("Dispatcher", "canceled", Utils.hunterLogId(pausedHunter), "all actions paused");
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    case 12:
                        Object resumedTag = message.obj;
                        Dispatcher resumeDispatcher = (Dispatcher) this.target;
                        // Only a tag that was actually paused triggers work. Matching paused
                        // actions are pulled out through the iterator and sent together to the
                        // main handler with what 13.
                        if (resumeDispatcher.pausedTags.remove(resumedTag)) {
                            Iterator pausedIterator = resumeDispatcher.pausedActions.values().iterator();
                            ArrayList resumed = null;
                            while (pausedIterator.hasNext()) {
                                Action pausedAction = (Action) pausedIterator.next();
                                if (pausedAction.tag.equals(resumedTag)) {
                                    // The list is made only on the first match, so nothing is sent
                                    // when no paused action has the tag.
                                    if (resumed == null) {
                                        resumed = new ArrayList();
                                    }
                                    resumed.add(pausedAction);
                                    pausedIterator.remove();
                                }
                            }
                            if (resumed != null) {
                                Handler resumeHandler = resumeDispatcher.mainHandler;
                                resumeHandler.sendMessage(resumeHandler.obtainMessage(13, resumed));
                                return;
                            }
                            return;
                        }
                        return;
                }
            default:
                int statType = message.what;
                Object stats = this.target;
                // Stats counters: what 0 counts a cache hit and what 1 a cache miss.
                if (statType == 0) {
                    StatsTracker statsTracker = (StatsTracker) stats;
                    statsTracker.cacheHits++;
                    return;
                }
                if (statType == 1) {
                    ((StatsTracker) stats).cacheMisses++;
                    return;
                }
                if (statType == 2) {
                    StatsTracker statsTracker = (StatsTracker) stats;
                    // The size comes from arg1 and widens to long. The mean is recomputed from the
                    // new total and count; for example, sizes 100 and 50 give total 150, count 2
                    // and average 75.
                    long size = message.arg1;
                    statsTracker.originalBitmapCount++;
                    statsTracker.totalOriginalBitmapSize += size;
                    statsTracker.averageOriginalBitmapSize = statsTracker.totalOriginalBitmapSize / statsTracker.originalBitmapCount;
                    return;
                }
                if (statType == 3) {
                    StatsTracker statsTracker = (StatsTracker) stats;
                    // Same update as what 2, applied to the transformed-bitmap counters.
                    long size = message.arg1;
                    statsTracker.transformedBitmapCount++;
                    statsTracker.totalTransformedBitmapSize += size;
                    statsTracker.averageTransformedBitmapSize = statsTracker.totalTransformedBitmapSize / statsTracker.transformedBitmapCount;
                    return;
                }
                // Any code other than 0 to 4 is reposted to Picasso.HANDLER wrapped in a
                // MessageRunnable.
                if (statType != 4) {
                    Picasso.HANDLER.post(new MessageRunnable(2, this, message));
                    return;
                }
                StatsTracker statsTracker = (StatsTracker) stats;
                // What 4 reads the download size from obj as a Long, not from arg1, and adds it to
                // the total before recomputing the mean.
                Long downloadSize = (Long) message.obj;
                statsTracker.downloadCount++;
                statsTracker.totalDownloadSize = downloadSize.longValue() + statsTracker.totalDownloadSize;
                statsTracker.averageDownloadSize = statsTracker.totalDownloadSize / statsTracker.downloadCount;
                return;
        }
    }
}

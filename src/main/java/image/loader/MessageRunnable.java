/*
 * A single Runnable whose behaviour is chosen by an integer type. Each case casts target and
 * payload to the types it expects and does one small job: it throws an error, writes the clipboard
 * or a preference, resolves a wallet URL, records an analytics event, finishes an adapter, evicts
 * an asset, runs a two-stage image fetch, completes latches and holders, forwards signals and
 * client responses, feeds job runners, or drains a bounded task queue. Callers must pair each type
 * with matching argument types, or the cast fails with ClassCastException. Cases 10 and 9 chain:
 * the fetch stage builds the display stage with itself as target.
 */
package image.loader;

import android.content.ClipData;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.widget.ImageView;

import androidx.appcompat.app.h0_2;
import androidx.room.f0_2;

import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.pf0;
import com.urbanairship.UAirship;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.http.RequestException;
import com.urbanairship.json.JsonException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import action.LoadResult;
import analytics.event.EventEntity;
import analytics.event.FragmentSearchResultBinding;
import assets.AssetStore;
import automation.ScheduleAdapterHolder;
import client.ClientHandler;
import client.ClientRequest;
import common.ClipboardHolder;
import logging.Logs;
import common.PreferenceDataStore;
import common.PreferenceEntry;
import common.PreferenceRecord;
import common.ResultHolder;
import compat.ContextColors;
import coroutine.EmptyContext;
import delivery.ResponseDelivery;
import dispatch.Signal;
import dispatch.SignalForwarder;
import errors.ExceptionHandling;
import http.HttpRequest;
import http.HttpResponse;
import images.ImageRequest;
import jobs.JobResult;
import jobs.JobRunner;
import parsing.ResponseParser;
import scheduling.BoundedDispatcher;
import tracking.AnalyticsSession;
import transport.ClientResponse;
import transport.ResponseListener;
import work.WorkInfo;

public final class MessageRunnable implements Runnable {

    /**
     * Selects the case that run takes; any value without a case falls to the default branch.
     */
    public final int type;

    /**
     * Not final because case 20 replaces it with the next pending task before it dispatches itself
     * again.
     */
    public Object payload;
    public final Object target;

    /**
     * Stores first as target and second as payload.
     */
    public MessageRunnable(int kind, Object first, Object second) {
        type = kind;
        target = first;
        payload = second;
    }

    /**
     * Reverses the other constructor: first becomes payload and second becomes target, with the
     * kind passed last.
     */
    public MessageRunnable(Object first, Object second, int kind) {
        type = kind;
        payload = first;
        target = second;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // Cases 0 and 2 expect a Message payload and report its what code; case 1 wraps an
                // Exception payload in a RuntimeException.
                throw new AssertionError("Unknown handler message received: " + ((Message) payload).what);
            }
            case 1: {
                throw new RuntimeException((Exception) payload);
            }
            case 2: {
                throw new AssertionError("Unhandled stats message." + ((Message) payload).what);
            }
            case 3: {
                // Copies the payload string as plain text into the clipboard manager of a
                // ClipboardHolder target.
                ClipData clip = ClipData.newPlainText("UA Channel ID", (String) payload);
                ((ClipboardHolder) target).clipboardManager.setPrimaryClip(clip);
                Logs.debug("Channel ID copied to clipboard");
                break;
            }
            case 4: {
                PreferenceEntry pref = (PreferenceEntry) target;
                String id = (String) payload;
                // Locking the entry keeps a delete and an upsert on the same key from
                // interleaving; a null value removes the row instead of storing it.
                synchronized (pref) {
                    try {
                        if (id == null) {
                            Logs.verbose("Removing preference: %s", pref.key);
                            pref.store.dao.delete(pref.key);
                        } else {
                            Logs.verbose("Saving preference: %s value: %s", pref.key, id);
                            pref.store.dao.upsert(new PreferenceRecord(pref.key, id));
                        }
                    } catch (Exception e) {
                        // Write failures are logged and swallowed, so the caller never sees them.
                        Logs.error(e, "Failed to write preference %s:%s", pref.key, id);
                    }
                }
                break;
            }
            case 5: {
                WalletLoadingActivity activity = (WalletLoadingActivity) target;
                try {
                    Logs.debug("Runner starting");
                    HttpRequest request = new HttpRequest();
                    Uri uri = (Uri) payload;
                    request.method = "GET";
                    request.url = uri;
                    // With redirects off, the Location header is read from this response itself
                    // rather than from a followed target.
                    request.followRedirects = false;
                    request.setAirshipConfig(UAirship.h().q);
                    HttpResponse walletResponse = request.execute(new ResponseParser(this, 16));
                    // A non-null parsed result posts the Location header as a Uri; otherwise a
                    // LoadResult with neither Uri nor error is posted, and a RequestException is
                    // posted as the error.
                    if (walletResponse.result != null) {
                        activity.c.postValue(new LoadResult(Uri.parse(walletResponse.getHeader("Location")), null));
                    } else {
                        Logs.warn("No result found for Wallet URL, finishing action.");
                        activity.c.postValue(new LoadResult(null, null));
                    }
                } catch (RequestException e) {
                    activity.c.postValue(new LoadResult(null, e));
                }
                break;
            }
            case 6: {
                recordEvent();
                break;
            }
            case 7: {
                Object owner = ((f70) target).a;
                ScheduleAdapterHolder ifpModel = (ScheduleAdapterHolder) payload;

                Logs.debug("Adapter finished for schedule %s", ifpModel.scheduleId);
                try {
                    // Errors from finish are logged and not rethrown.
                    ifpModel.adapter.finish();
                } catch (Exception e) {
                    Logs.error(e, "AdapterWrapper - Exception during finish().");
                }
                break;
            }
            case 8: {
                AssetStore adapter = (AssetStore) ((f70) target).j;
                String id = (String) payload;
                ((AssetStore) adapter.parent).evict(id);
                break;
            }
            case 9: {
                // Built by case 10: target is that fetch runnable, whose target is the
                // ImageRequest and whose payload is the ImageView.
                MessageRunnable h = (MessageRunnable) target;
                // The task is checked again here because it may be cancelled between the fetch and
                // the display.
                if (!((ImageRequest) h.target).task.isCancelled()) {
                    ImageRequest callback = (ImageRequest) h.target;
                    Drawable placeHolderDrawable = (Drawable) payload;

                    ImageView view = (ImageView) callback.imageViewRef.get();
                    if (placeHolderDrawable != null && view != null) {
                        // Fades from transparent into the drawable over 200 ms; on API 28 and
                        // above an animated drawable is also started.
                        TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
                                new ColorDrawable(ContextColors.getColor(callback.context,
                                        android.R.color.transparent)), placeHolderDrawable
                        });
                        view.setImageDrawable(drawable);
                        drawable.startTransition(200);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (placeHolderDrawable instanceof AnimatedImageDrawable) {
                                ((AnimatedImageDrawable) placeHolderDrawable).start();
                            }
                        }
                    }
                    ((ImageRequest) h.target).notifyLoaded((ImageView) h.payload);
                }
                break;
            }
            case 10: {
                ImageRequest h = (ImageRequest) target;
                // A cancelled task skips all work, a null drawable queues nothing, and an
                // IOException is logged only at info level.
                if (!h.task.isCancelled()) {
                    try {
                        Drawable result = ImageRequest.fetchDrawable(h);
                        if (result != null) {
                            // Queues the display stage with this runnable as its target, then runs
                            // the task.
                            h.task.addRunnable(new MessageRunnable(9, this, result));
                            h.task.run();
                        }
                    } catch (IOException e) {
                        Logs.info(e, "Unable to fetch bitmap");
                    }
                }
                break;
            }
            case 11: {
                ResultHolder task = (ResultHolder) payload;
                task.setResult(Boolean.TRUE);
                break;
            }
            case 12: {
                ((CountDownLatch) payload).countDown();
                break;
            }
            case 13: {
                // Tags the current thread's traffic before it runs the wrapped runnable; a null
                // payload only sets the tag.
                TrafficStats.setThreadStatsTag(11797);
                if (payload != null) {
                    ((Runnable) payload).run();
                }
                break;
            }
            case 14: {
                com.urbanairship.util.s_2 quietRunnable = (com.urbanairship.util.s_2) target;
                try {
                    ((Runnable) payload).run();
                } finally {
                    // Runs in finally, so a() is called even when the wrapped runnable throws.
                    quietRunnable.a();
                }
                break;
            }
            case 15: {
                SignalForwarder callback = (SignalForwarder) this.target;
                callback.receiver.accept((Signal) payload);
                break;
            }
            case 16:
                final ClientRequest request = (ClientRequest) payload;
                final ResponseListener listener = request.listener;

                final ClientHandler clientHandler = (ClientHandler) target;
                // The handler's response goes to the listener taken from the request.
                final ClientResponse response = clientHandler.handle(request);

                ResponseDelivery.deliver(listener, response);
                break;
            case 17:
                throw null;
            case 18:
                JobRunner runner = (JobRunner) target;
                runner.handleResult((JobResult) payload);
                break;
            case 19:
                // The roles are swapped here: payload is the runner and target is the WorkInfo.
                JobRunner owner = (JobRunner) payload;
                owner.handleWork((WorkInfo) target);
                break;
            case 20:
                // Runs queued tasks; after 16 in a row, hands the rest back to the parent if it needs a dispatch.
                BoundedDispatcher dispatcher = (BoundedDispatcher) target;
                // Example: with more than 16 tasks pending, 16 run, the 17th is stored in payload,
                // and this runnable is dispatched again, so the next run starts from that task
                // with a fresh count.
                int limit = 16;
                Runnable task;
                int loopCount;
                task = (Runnable) payload;
                loopCount = 0;
                for (;;) {
                    try {
                        task.run();
                    } catch (Throwable th) {
                        // A task that throws is reported, and the loop goes on to the next task.
                        ExceptionHandling.handleException(EmptyContext.INSTANCE, th);
                    }
                    loopCount = loopCount + 1;
                    task = dispatcher.nextTask();
                    if (task == null) {
                        // An empty queue ends the drain.
                        return;
                    }
                    payload = task;
                    // Below 16 tasks, or when the parent needs no dispatch, draining continues on
                    // this thread.
                    if (loopCount >= limit && dispatcher.parent.isDispatchNeeded()) {
                        dispatcher.parent.dispatch(dispatcher, this);
                        return;
                    }
                }
            default:
                ((zendesk.belvedere.e_2) target).success(payload);
                break;
        }
    }

    /**
     * Stores the event, trims the event database to its size limit, then schedules an upload no
     * sooner than the batch interval allows.
     */
    private void recordEvent() {
        AnalyticsSession analytics = (AnalyticsSession) target;
        pf0 manager = analytics.eventManager;
        h0_2 event = (h0_2) payload;
        String sessionId = analytics.sessionId;

        EventEntity entityData;
        try {
             // An event that fails JSON conversion is logged and dropped, and no upload is
             // scheduled.
             entityData = EventEntity.fromEvent(event, sessionId);
        } catch (JsonException e) {
            Logs.error(e, "Analytics - Invalid event: %s", event);
            return;
        }

        // The insert and the trim run together under the manager.I lock.
        synchronized (manager.I) {
             ((FragmentSearchResultBinding)manager.t).insert(entityData);

            // The limit defaults to 5242880 when the preference is unset.
            int dbMaxSize = ((PreferenceDataStore)manager.b).getInt("com.urbanairship.analytics.MAX_TOTAL_DB_SIZE", 5242880);

            FragmentSearchResultBinding db = (FragmentSearchResultBinding) manager.t;
            f0_2 database = (f0_2) db.database;
            // The trim runs in one transaction, so a failure rolls back any partial deletion.
            database.beginTransaction();
            try {
                FragmentSearchResultBinding.trimToSize(db, dbMaxSize);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        long lastSendTime = ((PreferenceDataStore)manager.b).getLong("com.urbanairship.analytics.LAST_SEND", 0L);

        long currentTime = System.currentTimeMillis();
        long minBatchInterval = ((PreferenceDataStore)manager.b).getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000);
        // Example: a last send 20000 ms ago with the default 60000 ms interval gives 40000 ms.
        long delay = lastSendTime + minBatchInterval - currentTime;

        // The delay is clamped to at least 10000 ms: a send long ago gives a negative delay, which
        // becomes 0 and then 10000.
        manager.a(Math.max(Math.max(delay, 0), 10000), TimeUnit.MILLISECONDS);
    }
}

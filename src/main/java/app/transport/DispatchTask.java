/*
 * Runs one of seven actions picked by an int type, reading its inputs from four untyped operand
 * slots and casting them per case. Type 0 is the event scheduling path: it finds the backend for a
 * transport context, decorates the event, runs an EventStoreTask inside the runtime's guard, and
 * reports success or failure to a callback. The other types forward to a media listener
 * dispatcher, a retrying operation runner, a job executor, a web view, a search controller, or an
 * episode auto-download check.
 */
package app.transport;

import android.app.job.JobParameters;
import android.content.Context;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.urbanairship.util.o_2;
import com.urbanairship.util.p_2;
import com.urbanairship.util.r_2;
import com.urbanairship.webkit.AirshipWebView;

import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.download.DownloaderMonitorBackground;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import api.BrowseNodeFetcher;

import backends.Backend;

import consumers.ResultConsumer;

import domain.DataResult;

import events.PlaybackEngine;
import events.PlaybackTask;

import jobs.OperationRequest;
import jobs.OperationRunner;
import jobs.ResultCallback;

import logging.LogTree;
import logging.Logging;

import persistence.PlaybackQueue;

import remote.DecoratingBackend;

import runnables.ScheduledRunnable;

import sync.SyncGuard;

import work.JobExecutor;
import logging.Logs;

import workinfo.WorkRequest;
import workinfo.WorkResult;

/**
 * Fields are final and set once; the caller must place operands in the slots the chosen case casts
 * them from, or the cast fails with ClassCastException.
 */
public final class DispatchTask implements Runnable {

	/**
	 * Values 0 to 5 select a case; any other value runs the auto-download check.
	 */
	public final int type;

	public DispatchTask(Object first, Object second, Object third, Object fourth, int i) {
		this.type = i;
		this.delegate = first;
		this.taskA = second;
		this.taskB = third;
		this.taskC = fourth;
	}

	public final Object delegate;
	public final Object taskA;
	public final Object taskB;
	public final Object taskC;

	@Override
	public final void run() {
		// The type selects which of the merged tasks runs.
		switch (this.type) {
			case 0:
				TransportRuntime runtime = (TransportRuntime) this.delegate;
				PlaybackTask task = (PlaybackTask) this.taskA;
				BrowseNodeFetcher callback = (BrowseNodeFetcher) this.taskB;
				PlaybackEngine event = (PlaybackEngine) this.taskC;
				Logger logger = TransportRuntime.LOGGER;
				try {
					// An unregistered kind is not thrown: the callback receives an
					// IllegalArgumentException naming the kind, and nothing is stored.
					Backend backend = runtime.backendRegistry.get(task.kind);
					if (backend == null) {
						String message = String.format("Transport backend '%s' is not registered", task.kind);
						logger.warning(message);
						callback.onScheduled(new IllegalArgumentException(message));
					} else {
						// A registered backend that is not a DecoratingBackend fails this cast,
						// which the catch below logs and passes to the callback.
						PlaybackEngine decorated = ((DecoratingBackend) backend).decorate(event);
						SyncGuard guard = runtime.syncRunner;
						EventStoreTask task1 = new EventStoreTask(runtime, task, decorated, 0);

						// The guard must also be a PlaybackQueue; the store task runs inside
						// runGuarded, and the callback gets null only after that returns without
						// throwing.
						PlaybackQueue queue = (PlaybackQueue) guard;
						queue.runGuarded(task1);
						callback.onScheduled(null);
					}
					return;
				} catch (Exception e) {
					logger.warning("Error scheduling event " + e.getMessage());
					callback.onScheduled(e);
					return;
				}
			case 1:
				MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.delegate, (MediaSourceEventListener) this.taskA, (MediaSource.MediaPeriodId) this.taskB, (MediaLoadData) this.taskC);
				return;
			case 2:
				OperationRunner q = (OperationRunner) this.delegate;
				OperationRequest p = (OperationRequest) this.taskA;
				ResultCallback cb = (ResultCallback) this.taskB;
				p_2[] args = (p_2[]) this.taskC;
				// A skipped request is answered at once with result 4 and never handed to the
				// executor.
				if (q.shouldSkip(p)) {
					cb.onResult(4);
				} else {
					r_2 r = q.retryingExecutor;
					// Arrays.asList gives a fixed-size view backed by args, so the unit sees the
					// same elements without a copy.
					List units = Arrays.asList(args);
					o_2 retryUnit = new o_2(r, units);
					ScheduledRunnable runner = new ScheduledRunnable(r, retryUnit, 30000L, 4);
					r.b.execute(runner);
				}
				return;
			case 3:
				JobExecutor executor = (JobExecutor) this.delegate;
				WorkRequest job = (WorkRequest) this.taskB;
				ResultConsumer reporter = (ResultConsumer) this.taskC;
				// The work runs synchronously on the calling thread, and the reporter only sees
				// the result after it is logged; taskA is not read in this case.
				WorkResult output = executor.run(job);
				Logs.log("Finished: %s with result: %s", job, output);
				reporter.accept(output);
				return;
			case 4:
				AirshipWebView.c((AirshipWebView) this.delegate, (String) this.taskA, (String) this.taskB, (String) this.taskC);
				return;
			case 5:
				SearchController sc = (SearchController) this.delegate;
				Context ctx = (Context) this.taskA;
				String query = (String) this.taskB;
				SearchController.SubmitListener listener = (SearchController.SubmitListener) this.taskC;

				SearchController.dispatchAutoSearch(sc, ctx, query, listener);
				return;
			default:
				DownloaderMonitorBackground background = (DownloaderMonitorBackground) this.delegate;
				DataResult resultHolder = (DataResult) this.taskB;
				JobParameters parameters = (JobParameters) this.taskC;
				// The holder's data must be an Episode; its parent id is the only key sent to the
				// auto-download fetch.
				Episode episode = (Episode) resultHolder.data;
				List list = background.downloadDomain.fetchEpisodesForPodcastsForAutoDownload(Collections.singleton(episode.getParentId()));
				LogTree tree = Logging.tree;
				tree.tag("DownloaderMonitorBackground");
				tree.debug("Episode [%s] checked, resulting auto-download requests: [%s]", episode.getId(), list);
				// Only when the returned list contains this episode's id is follow-up work posted
				// to the main handler.
				if (list.contains(episode.getId())) {
					background.mainHandler.post(new com.urbanairship.android.layout.view.ViewActionRunnable(9, background, episode));
				}
				// Reached on every path that does not throw, so the job is finished whether or not
				// work was posted.
				background.jobFinished(parameters, false);
				return;
		}
	}

}

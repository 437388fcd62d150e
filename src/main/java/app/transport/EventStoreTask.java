/*
 * Implements several unrelated callbacks on one class whose three operand slots are cast
 * differently by each method; only apply and then look at the type. On the event path, execute
 * runs inside a guarded section, stores the event through inTransaction with a type 1 copy of this
 * class, then asks the scheduler to schedule its context. apply also reads pending events from a
 * cursor (type 3), runs a statement and a query and purges events with 16 or more attempts (type
 * 2), or builds client metrics from dropped-event rows (other types). The remaining methods relay
 * operation results, start playback, handle widget clicks, load banner ads and chain configuration
 * tasks.
 */
package app.transport;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.r0_2;
import androidx.navigation.fragment.h_2;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.l_2;
import com.google.firebase.messaging.s_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;

import de.calteto.android.appbase.widget.WidgetService;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.player.playback.LayerOwner;
import de.calteto.android.player.playback.PlaybackControllerListener;

import app.browse.ListCallback;

import app.data.EpisodeRepository2;
import app.playback.session.MediaPlaybackService;
import observers.PendingPlayAction;

import ads.AdViewHolder;
import ads.BannerAdLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cache.CachedItem;

import logging.Logging;

import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

import api.Encoding;

import bindings.FragmentBinding;

import config.ActivationContinuation;
import config.ConfigActivator;

import configupdate.ConfigSnapshot;
import configupdate.RealtimeConnection;

import events.EncodedPayload;
import events.PlaybackEngine;
import events.PlaybackTask;

import functions.SwitchFunction;

import holders.ObjectHolder;

import installations.InstallationToken;

import jobs.OperationRequest;
import jobs.OperationRunner;
import jobs.ResultCallback;

import metrics.ClientMetrics;
import metrics.DropReason;
import metrics.DroppedEvent;
import metrics.SourceMetrics;
import metrics.StorageMetrics;
import metrics.StorageStats;
import metrics.TimeWindow;

import persistence.PersistedEvent;
import persistence.PlaybackQueue;
import persistence.StoreConfig;
import persistence.StoreCursorFunction;
import persistence.StoreFunction;
import persistence.TimeWindowFunction;

import priorities.PriorityMapping;

import scheduling.JobWorkScheduler;
import scheduling.RecordDroppedEvent;

import sync.GuardedSection;

import tasks.TaskContinuation;
import tasks.TaskHandle;
import tasks.TaskResults;

import time.Clock;

import util.ViewBindings;

/**
 * A caller must build each instance with the slot order and type value the intended callback
 * expects, because every method casts its slots without checks.
 */
public final class EventStoreTask implements GuardedSection, StoreFunction, TaskContinuation, ResultCallback, OnCompleteListener, PlaybackControllerListener, ListCallback {

	/**
	 * apply uses 1, 2, 3 and a default, then uses 5 and a default; the other methods ignore it.
	 */
	public final int type;

	/**
	 * Stores operands in argument order; the store constructor further down swaps the last two
	 * slots.
	 */
	public EventStoreTask(Object first, Object second, Object third, int i) {
		this.type = i;
		this.delegate = first;
		this.taskA = second;
		this.taskB = third;
	}

	public final Object delegate;
	public final Object taskA;
	public final Object taskB;


	/**
	 * A non-zero result drops the request id from the runner's pending set, while zero leaves it
	 * pending; either way the result is forwarded unchanged.
	 */
	@Override
	public final void onResult(int i) {
		OperationRunner q = (OperationRunner) this.delegate;
		OperationRequest p = (OperationRequest) this.taskA;
		ResultCallback callback = (ResultCallback) this.taskB;
		if (i != 0) {
			q.pendingIds.remove(p.id);
		}
		callback.onResult(i);
	}

	@Override
	public final Object apply(Object input) {
		switch (this.type) {
			case 1:
				// Drops the event when the database is full, else stores context, event, payload chunks and metadata.
				PlaybackQueue store = (PlaybackQueue) this.delegate;
				PlaybackEngine event = (PlaybackEngine) this.taskB;
				PlaybackTask backendName = (PlaybackTask) this.taskA;
				SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) input;
				// Database size is page_count times page_size, e.g. 1000 pages of 4096 bytes give
				// 4,096,000 bytes, compared against the store's configured limit.
				long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
				long page_size = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
				long maxStorageInBytes = pageCount * page_size;
				StoreConfig config = store.config;
				Long maybeCachedB2B;
				boolean isAboveThreshold = maxStorageInBytes >= config.maxStorageBytes;
				// Reaching the limit exactly already counts as full: one CACHE_FULL drop is
				// recorded for this transport name and -1 is returned instead of a row id, so
				// nothing is inserted.
				if (isAboveThreshold) {
					String nameOfEvent = event.transportName;
					DropReason reason = DropReason.CACHE_FULL;
					RecordDroppedEvent dropEvent = new RecordDroppedEvent(nameOfEvent, 1L, reason);
					store.inTransaction(dropEvent);
					maybeCachedB2B = -1L;
				} else {
					// An existing context id is reused; otherwise a transport_contexts row is
					// inserted with the backend name, mapped priority, next_request_ms 0 and, when
					// extras exist, the extras as Base64 with default flags.
					maybeCachedB2B = PlaybackQueue.getContextId(sQLiteDatabase, backendName);
					long contextId;
					if (maybeCachedB2B == null) {
						ContentValues contentValues = new ContentValues();
						contentValues.put("backend_name", backendName.kind);
						contentValues.put("priority", PriorityMapping.toValue(backendName.priority));
						contentValues.put("next_request_ms", 0);
						byte[] extras = backendName.extras;
						if (extras != null) {
							String extrasString = Base64.encodeToString(extras, 0);
							contentValues.put("extras", extrasString);
						}
						contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
					} else {
						long contextId2 = maybeCachedB2B.longValue();
						contextId = contextId2;
					}
					EncodedPayload payload = event.payload;
					byte[] b = payload.bytes;
					int chunkSize = config.maxInlineBytes;
					// Payloads up to maxInlineBytes are stored in the events row; larger ones
					// leave an empty payload there and are written to event_payloads in chunks.
					boolean inline = b.length <= chunkSize;
					ContentValues contentValues2 = new ContentValues();
					contentValues2.put("context_id", contextId);
					contentValues2.put("transport_name", event.transportName);
					contentValues2.put("timestamp_ms", event.timestamp);
					contentValues2.put("uptime_ms", event.uptime);
					Encoding payloadEncoding = payload.encoding;
					String payloadEncodingString = payloadEncoding.name;
					contentValues2.put("payload_encoding", payloadEncodingString);
					contentValues2.put("code", event.code);
					contentValues2.put("num_attempts", 0);
					contentValues2.put("inline", inline);
					byte[] zeroLengthArray = new byte[0];
					byte[] payloadOrEmpty = inline ? b : zeroLengthArray;
					contentValues2.put("payload", payloadOrEmpty);
					long eventId = sQLiteDatabase.insert("events", null, contentValues2);
					if (!inline) {
						double l = b.length;
						double d = chunkSize;
						double result = l / d;
						// Chunk count rounds up: 2500 bytes with a chunk size of 1000 give 2.5, so
						// 3 chunks covering 0 to 1000, 1000 to 2000 and 2000 to 2500, with
						// sequence_num 1, 2 and 3.
						int chunkCount = (int) Math.ceil(result);
						for (int i = 1; i <= chunkCount; i++) {
							int startIndex = (i - 1) * chunkSize;
							int endIndexRaw = i * chunkSize;
							int total = b.length;
							// The last chunk is cut at the payload length, so it may be shorter
							// than chunkSize.
							int endIndex = Math.min(endIndexRaw, total);
							byte[] chunk = Arrays.copyOfRange(b, startIndex, endIndex);
							ContentValues contentValues3 = new ContentValues();
							contentValues3.put("event_id", eventId);
							contentValues3.put("sequence_num", i);
							contentValues3.put("bytes", chunk);
							sQLiteDatabase.insert("event_payloads", null, contentValues3);
						}
					}
					// Each metadata entry becomes one event_metadata row keyed by the new event
					// id; keys and values are cast to String.
					Map metadata = event.metadata;
					Map unmodifiableMetadata = Collections.unmodifiableMap(metadata);
					Iterator metadataIterator = unmodifiableMetadata.entrySet().iterator();
					while (metadataIterator.hasNext()) {
						Map.Entry entry = (Map.Entry) metadataIterator.next();
						ContentValues contentValues4 = new ContentValues();
						contentValues4.put("event_id", eventId);
						Object key = entry.getKey();
						String keyString = (String) key;
						contentValues4.put("name", keyString);
						Object value = entry.getValue();
						String valueString = (String) value;
						contentValues4.put("value", valueString);
						sQLiteDatabase.insert("event_metadata", null, contentValues4);
					}
					// The new events row id is the result on the stored path.
					maybeCachedB2B = Long.valueOf(eventId);
				}
				return maybeCachedB2B;
			case 3:
				// Reads the pending events from the cursor into the list.
				PlaybackQueue store2 = (PlaybackQueue) this.delegate;
				// Rows are expected in column order id, transport name, timestamp, uptime,
				// encoding, payload, code and inline flag; each becomes a PersistedEvent for the
				// same context, appended to the caller's list.
				List arrayList = (List) this.taskB;
				PlaybackTask backendName2 = (PlaybackTask) this.taskA;
				Cursor cursor = (Cursor) input;
				while (cursor.moveToNext()) {
					long eventId = cursor.getLong(0);
					boolean inline = cursor.getInt(7) != 0;
					FragmentBinding builder = new FragmentBinding(2);
					builder.metadata = new HashMap<>();
					String transportName = cursor.getString(1);
					builder.setTransportName(transportName);
					builder.timestamp = cursor.getLong(2);
					builder.uptime = cursor.getLong(3);
					if (inline) {
						String encodingString = cursor.getString(4);
						Encoding encoding;
						// A null encoding column falls back to PlaybackQueue.DEFAULT_ENCODING, in
						// both the inline and the chunked branch.
						if (encodingString == null) {
							encoding = PlaybackQueue.DEFAULT_ENCODING;
						} else {
							encoding = new Encoding(encodingString);
						}
						EncodedPayload payload = new EncodedPayload(encoding, cursor.getBlob(5));
						builder.setPayload(payload);
					} else {
						String encodingString = cursor.getString(4);
						Encoding encoding;
						if (encodingString == null) {
							encoding = PlaybackQueue.DEFAULT_ENCODING;
						} else {
							encoding = new Encoding(encodingString);
						}
						SQLiteDatabase db = store2.getDb();
						Object[] selectionArgs = new Object[]{eventId};
						String[] selectionArgsStr = new String[]{String.valueOf(selectionArgs[0])};
						// Chunks for this event are read ordered by sequence_num, the order they
						// were written in, and the byte array returned through tryWithCursor
						// becomes the payload.
						Cursor payloadCursor = db.query("event_payloads", new String[]{"bytes"}, "event_id = ?", selectionArgsStr, null, null, "sequence_num");
						SwitchFunction query = new SwitchFunction(20);
						byte[] concatenatedPayload = (byte[]) PlaybackQueue.tryWithCursor(payloadCursor, query);
						EncodedPayload payload2 = new EncodedPayload(encoding, concatenatedPayload);
						builder.setPayload(payload2);
					}
					// A null code column leaves the builder's code unset.
					if (!cursor.isNull(6)) {
						int attemptCount = cursor.getInt(6);
						builder.code = attemptCount;
					}
					PlaybackEngine builtEvent = builder.build();
					PersistedEvent persistedEvent = new PersistedEvent(eventId, backendName2, builtEvent);
					arrayList.add(persistedEvent);
				}
				// Results only reach the caller through the list in taskB.
				return null;
			default:
				// Groups the dropped events per source and collects the client metrics.
				PlaybackQueue store3 = (PlaybackQueue) this.delegate;
				// Each row supplies a source name, a numeric drop reason and a timestamp; rows are
				// grouped by source in the map from taskA.
				Map eventVisitor = (Map) this.taskA;
				s_2 metricsBuilder = (s_2) this.taskB;
				Cursor eventIterator = (Cursor) input;
				while (eventIterator.moveToNext()) {
					String eventKey = eventIterator.getString(0);
					int eventData = eventIterator.getInt(1);
					DropReason eventType = DropReason.REASON_UNKNOWN;
					// Codes map 0 unknown, 1 message too old, 2 cache full, 3 payload too big, 4
					// max retries, 5 invalid payload, 6 server error; any other code is logged and
					// kept as unknown, e.g. 9 yields REASON_UNKNOWN with a warning.
					if (eventData != 0) {
						if (eventData != 1) {
							if (eventData != 2) {
								if (eventData != 3) {
									if (eventData != 4) {
										if (eventData != 5) {
											if (eventData != 6) {
												ViewBindings.warn("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", eventData);
											} else {
												DropReason server_err = DropReason.SERVER_ERROR;
												eventType = server_err;
											}
										} else {
											DropReason data_err = DropReason.INVALID_PAYLOD;
											eventType = data_err;
										}
									} else {
										DropReason retries_reached = DropReason.MAX_RETRIES_REACHED;
										eventType = retries_reached;
									}
								} else {
									DropReason too_big = DropReason.PAYLOAD_TOO_BIG;
									eventType = too_big;
								}
							} else {
								DropReason full_cache = DropReason.CACHE_FULL;
								eventType = full_cache;
							}
						} else {
							DropReason too_old = DropReason.MESSAGE_TOO_OLD;
							eventType = too_old;
						}
					} else {
						DropReason unknown = DropReason.REASON_UNKNOWN;
						eventType = unknown;
					}
					long droppedEventTimestamp = eventIterator.getLong(2);
					// A list is created the first time a source appears, so later rows for it
					// append, e.g. two rows for one source yield one list of two dropped events.
					boolean present = eventVisitor.containsKey(eventKey);
					if (!present) {
						ArrayList events = new ArrayList();
						eventVisitor.put(eventKey, events);
					}
					List events1 = (List) eventVisitor.get(eventKey);
					DroppedEvent droppedEvent = new DroppedEvent(droppedEventTimestamp, eventType);
					events1.add(droppedEvent);
				}
				// Each source's list, made unmodifiable, becomes one SourceMetrics added to the
				// list held by the builder.
				for (Object entryObject : eventVisitor.entrySet()) {
					Map.Entry individualEventVisitor = (Map.Entry) entryObject;
					Object eventKey1 = individualEventVisitor.getKey();
					String eventKey1String = (String) eventKey1;
					Object eventData1 = individualEventVisitor.getValue();
					List eventData1List = (List) eventData1;
					List droppedEvents = Collections.unmodifiableList(eventData1List);
					SourceMetrics eventKey1Identifier = new SourceMetrics(eventKey1String, droppedEvents);
					List return_value = (List) metricsBuilder.d;
					return_value.add(eventKey1Identifier);
				}
				// The time window is computed inside a transaction from the clock's current time.
				long now = ((Clock) store3.clock).now();
				TimeWindowFunction windowFunction = new TimeWindowFunction(now, 0);
				metricsBuilder.c = (TimeWindow) store3.inTransaction(windowFunction);
				ObjectHolder monStorageMetrics = new ObjectHolder(20);
				SQLiteDatabase db = store3.getDb();
				SQLiteStatement pageCountStatement = db.compileStatement("PRAGMA page_count");
				long pageCount2 = pageCountStatement.simpleQueryForLong();
				SQLiteDatabase db2 = store3.getDb();
				SQLiteStatement pageSizeStatement = db2.compileStatement("PRAGMA page_size");
				long pageSize = pageSizeStatement.simpleQueryForLong();
				// Current size uses the same page formula as the store path; the reported maximum
				// comes from StoreConfig.DEFAULT.
				long currentSize = pageCount2 * pageSize;
				long maxSize = StoreConfig.DEFAULT.maxStorageBytes;
				StorageMetrics storageMetrics = new StorageMetrics(currentSize, maxSize);
				monStorageMetrics.value = storageMetrics;
				metricsBuilder.t = new StorageStats((StorageMetrics) monStorageMetrics.value);
				// The client name comes from the store's provider and is the last part set before
				// the ClientMetrics is built.
				metricsBuilder.b = (String) store3.clientNameProvider.get();
				return new ClientMetrics((TimeWindow) metricsBuilder.c, Collections.unmodifiableList((List) metricsBuilder.d), (StorageStats) metricsBuilder.t, (String) metricsBuilder.b);
			case 2:
				// Runs the statement, handles the query result and removes events retried too often.
				PlaybackQueue store4 = (PlaybackQueue) this.delegate;
				String events3 = (String) this.taskA;
				String backendName3 = (String) this.taskB;
				SQLiteDatabase sQLiteDatabase3 = (SQLiteDatabase) input;
				// taskA holds the statement SQL and runs first; taskB holds the query SQL whose
				// cursor goes through a type 2 StoreCursorFunction.
				SQLiteStatement statement = sQLiteDatabase3.compileStatement(events3);
				statement.execute();
				Cursor backendName4Cursor = sQLiteDatabase3.rawQuery(backendName3, null);
				PlaybackQueue.tryWithCursor(backendName4Cursor, new StoreCursorFunction(store4, 2));
				// The purge runs after the query, so that query still sees events with 16 or more
				// attempts before they are deleted.
				sQLiteDatabase3.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
				return null;
		}
	}

	/**
	 * Starts playback only when both lists are non-empty, using the first item's id, typed EPISODE
	 * for an Episode and STATION otherwise, with the first loaded result as the cached item.
	 */
	@Override
	public final void onItemsLoaded(List results) {
		MediaPlaybackService mediaPlaybackService = (MediaPlaybackService) this.delegate;
		List items = (List) this.taskA;
		LayerOwner layerOwner = (LayerOwner) this.taskB;
		if (!items.isEmpty() && !results.isEmpty()) {
			Identifiable identifiable = (UiListItem) items.get(0);
			MediaIdentifier identifier = new MediaIdentifier((String) identifiable.getId(), identifiable instanceof Episode ? MediaType.EPISODE : MediaType.STATION);
			CachedItem cachedItem = (CachedItem) results.get(0);
			mediaPlaybackService.playQueueItem(identifier, cachedItem, layerOwner);
		}
		return;
	}


	/**
	 * A null controller means the service connection failed: a warning is logged and the action is
	 * dropped.
	 */
	@Override
	public final void onControllerAvailable(MediaControllerCompat mediaControllerCompat) {
		WidgetService widgetService = (WidgetService) this.delegate;
		Intent intent = (Intent) this.taskA;
		String str = (String) this.taskB;
		if (mediaControllerCompat == null) {
			Logging.tree.warn("Connection to service failed");
			return;
		}
		// The action string picks play or pause; any other value is logged as unsupported.
		if (Objects.equals(str, "WIDGET_CLICK_PLAY")) {
			MediaIdentifier mediaIdentifier = (MediaIdentifier) intent.getParcelableExtra("BUNDLE_KEY_MEDIA_IDENTIFIER");
			String stringExtra = intent.getStringExtra("BUNDLE_KEY_PLAYABLE_TITLE");
			String stringExtra2 = intent.getStringExtra("BUNDLE_KEY_PLAYABLE_LOGO");
			Logging.tree.info("executePlay with: mediaId = [%s], mediaTitle = [%s], mediaLogo = [%s]", mediaIdentifier, stringExtra, stringExtra2);
			// A play intent without the media identifier extra throws NullPointerException here.
			Objects.requireNonNull(mediaIdentifier);
			// Episodes are fetched by slug and played from a LiveData observer tied to the widget
			// service's lifecycle; stations are played directly from the intent's title and logo.
			if (mediaIdentifier.getType() == MediaType.EPISODE) {
				String slug = mediaIdentifier.getSlug();
				EpisodeRepository2 episodeRepository2 = widgetService.mEpisodeDomain;
				r0_2 lLiveData = episodeRepository2.fetchEpisode(slug);
				PendingPlayAction observer = new PendingPlayAction(widgetService, mediaControllerCompat, slug, lLiveData, 1);
				lLiveData.observe(widgetService, new h_2(observer, 19));
			} else {
				String slug = mediaIdentifier.getSlug();
				// The station path requires a title extra; a missing one throws
				// NullPointerException before playback.
				Objects.requireNonNull(stringExtra);
				Playable playable = new Playable(new PlayableIdentifier(slug, PlayableType.STATION), new MediaIdentifier(slug, MediaType.STATION), stringExtra, null, stringExtra2, null, false, null, null, null, null, null, null, null, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, -24, null);
				boolean z = false;
				MediaDescriptionCompat mediaDescriptionCompat = MediaBuilderCore.toStationDescription(playable, z).getDescription();
				Objects.requireNonNull(mediaDescriptionCompat);
				WidgetService.playMediaId(mediaControllerCompat, slug, mediaDescriptionCompat);
			}
		} else {
			if (Objects.equals(str, "WIDGET_CLICK_PAUSE")) {
				Logging.tree.debug("executePause()");
				MediaControllerCompat.TransportControls transportControls = mediaControllerCompat.getTransportControls();
				transportControls.pause();
				return;
			}
			Logging.tree.warn("This action [%s] isn't supported by this service", str);
		}
		return;
	}

	/**
	 * Whatever the result code, the holder and the code's name are saved on the loader; the ad
	 * request is only sent when an ad view exists.
	 */
	public final void onComplete(ResultCode resultCode) {
		BannerAdLoader bannerAdLoader = (BannerAdLoader) this.delegate;
		AdViewHolder adViewHolder = (AdViewHolder) this.taskA;
		AdManagerAdRequest adManagerAdRequest = (AdManagerAdRequest) this.taskB;
		Object[] objArr = new Object[]{resultCode, bannerAdLoader.adSpec};
		Logging.tree.debug("fetchDemand onComplete result = [%s] for adType = {%s}", objArr);
		bannerAdLoader.adConfig = adViewHolder;
		String strName = resultCode.name();
		bannerAdLoader.adTag = strName;
		l_2 adView = bannerAdLoader.adManagerView;
		if (adView != null) {
			adView.loadAd(adManagerAdRequest);
		}
		return;
	}

	/**
	 * Runs in the guarded section entered from DispatchTask: logs only when the tag is loggable at
	 * debug level (3), stores the event in one transaction, then schedules the context with
	 * arguments 1 and false.
	 */
	@Override
	public final Object execute() {
		TransportRuntime runtime = (TransportRuntime) this.delegate;
		PlaybackTask backendName5 = (PlaybackTask) this.taskA;
		PlaybackEngine event2 = (PlaybackEngine) this.taskB;
		PlaybackQueue store5 = (PlaybackQueue) runtime.eventStore;
		String schedulerName = ViewBindings.tag("SQLiteEventStore");
		boolean isLoggable = Log.isLoggable(schedulerName, 3);
		if (isLoggable) {
			String format = String.format("Storing event with priority=%s, name=%s for destination %s", backendName5.priority, event2.transportName, backendName5.kind);
			Log.d(schedulerName, format);
		}
		((Long) store5.inTransaction(new EventStoreTask(store5, event2, backendName5, 1))).longValue();
		JobWorkScheduler scheduler2 = (JobWorkScheduler) runtime.scheduler;
		scheduler2.schedule(backendName5, 1, false);
		return null;
	}

	@Override
	public final Object then(TaskHandle task) {
		switch (this.type) {
			case 5:
				// Activates the fetched configuration unless it matches the active one.
				ConfigActivator activator = (ConfigActivator) this.delegate;
				Object activation;
				TaskHandle fetchedTask = (TaskHandle) this.taskA;
				TaskHandle activeTask = (TaskHandle) this.taskB;
				// A failed fetch or a null fetched snapshot resolves to FALSE without activating.
				if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
					ConfigSnapshot fetched = (ConfigSnapshot) fetchedTask.getResult();
					// If the active read succeeded and its content equals the fetched content,
					// activation is skipped with FALSE; if the active read failed, the fetched
					// snapshot is activated anyway.
					if (activeTask.isSuccessful()) {
						ConfigSnapshot active = (ConfigSnapshot) activeTask.getResult();
						boolean changed = true;
						if (active != null && fetched.content.equals(active.content)) {
							changed = false;
						}
						if (!changed) {
							return TaskResults.forResult(Boolean.FALSE);
						}
					}
					// The fetched snapshot is written to the config store, and
					// ActivationContinuation runs on the activator's executor after the write.
					activation = activator.configStore.put(fetched).continueOn(activator.executor, new ActivationContinuation(activator));
					return activation;
				}
				activation = TaskResults.forResult(Boolean.FALSE);
				return activation;
			default:
				RealtimeConnection connection = (RealtimeConnection) this.delegate;
				Object result;
				TaskHandle tokenTask = (TaskHandle) this.taskA;
				TaskHandle idTask = (TaskHandle) this.taskB;
				// The token task is checked before the id task, so when both fail only the token
				// error is reported.
				if (!tokenTask.isSuccessful()) {
					result = TaskResults.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
					return result;
				}
				if (!idTask.isSuccessful()) {
					result = TaskResults.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
					return result;
				}
				try {
					// openConnection does not connect; the returned connection carries the id and
					// token headers and is handed back unopened, while an IOException becomes a
					// client exception.
					HttpURLConnection httpURLConnection = (HttpURLConnection) connection.getUrl().openConnection();
					String str = ((InstallationToken) tokenTask.getResult()).token;
					connection.setRequestHeaders(httpURLConnection, (String) idTask.getResult(), str);
					result = TaskResults.forResult(httpURLConnection);
				} catch (IOException e) {
					result = TaskResults.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
				}
				return result;
		}
	}

	/**
	 * Swaps slot order compared with the other constructor: the second argument goes to taskB and
	 * the context to taskA, which is where apply's cases 1 and 3 read them.
	 */
	public EventStoreTask(PlaybackQueue store, Object second, PlaybackTask context, int i) {
		this.type = i;
		this.delegate = store;
		this.taskB = second;
		this.taskA = context;
	}

}

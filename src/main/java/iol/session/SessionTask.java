/*
 * Runs one numbered session step against the shared ConsentManager: session start and foreground
 * handling, config loading, sender registration, and moving queued events between memory and the
 * fallback holder's two files. The primary file holds the archived queue and the secondary file
 * holds the batch DispatchEventsTask writes before a dispatch; step 0 merges the secondary back
 * into the queue, step 1 writes the queue to the primary, and steps 2 and 3 read the primary only
 * when offlineMode is on. Any step number without its own case finishes a dispatch. Several steps
 * post follow-up tasks through consentManager.post instead of doing the work inline, and all file
 * steps do nothing while fallbackSender is null.
 */
package iol.session;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;

import com.google.android.play.core.appupdate.b_2;

import device.DeviceUtils;
import navigation.Navigation;
import worker.QueuedTask;

public final class SessionTask extends QueuedTask {

    /**
     * Selects the switch branch: 0 to 10 have their own cases, and any other value runs the
     * dispatch-finished branch.
     */
    public final int step;
    public final ConsentManager session;

    public SessionTask(ConsentManager consentManager, int i) {
        super(1);
        this.step = i;
        this.session = consentManager;
    }

    @Override
    public final void run() {
        int i = this.step;
        ConsentManager consentManager = this.session;
        switch (i) {
            case 0:
                InfoLog.verbose("Checking for stalled events.");
                TypedHolder typedHolder = consentManager.fallbackSender;
                // No holder or no secondary file means no earlier dispatch batch is waiting.
                if (typedHolder == null || !((File) typedHolder.secondary).exists()) {
                    InfoLog.verbose("No stalled events found.");
                    return;
                }
                JSONArray unarchiveEvents = TypedHolder.unarchiveEvents((File) typedHolder.secondary, consentManager.type);
                b_2.b("Cached: " + consentManager.queue.length() + " events.");
                InfoLog.verbose("Reenqueued " + unarchiveEvents.length() + " stalled events.");
                // File events go first to DeviceUtils.mergeEvents and the in-memory queue second;
                // the file is then deleted so the same batch is not merged twice.
                consentManager.queue = DeviceUtils.mergeEvents(unarchiveEvents, consentManager.queue);
                b_2.b("Merged: " + consentManager.queue.length() + " events.");
                File file = (File) typedHolder.secondary;
                if (file.exists()) {
                    Navigation.deleteFile(file);
                    return;
                }
                return;
            case 1:
                TypedHolder typedHolder2 = consentManager.fallbackSender;
                if (typedHolder2 != null) {
                    b_2.k("Archiving events: " + consentManager.queue.length() + "\n" + consentManager.queue.toString());
                    JSONArray archived = consentManager.queue;
                    RemoteConfig archiveConfig = consentManager.config;
                    if (archived != null) {
                        // When a config exists the queue is limited with its cacheSeconds before
                        // writing; otherwise it is written as is.
                        Navigation.writeFile((File) typedHolder2.primary, (archiveConfig != null ? DeviceUtils.limitEvents(archived, archiveConfig.cacheSeconds) : archived).toString());
                    }
                    return;
                }
                return;
            case 2:
                TypedHolder typedHolder3 = consentManager.fallbackSender;
                if (typedHolder3 != null) {
                    RemoteConfig remoteConfig = consentManager.config;
                    // Steps 2 and 3 do nothing unless a config exists with offlineMode on.
                    if (remoteConfig == null || !remoteConfig.offlineMode) {
                        return;
                    }
                    JSONArray unarchiveEvents2 = TypedHolder.unarchiveEvents((File) typedHolder3.primary, consentManager.type);
                    if (unarchiveEvents2 == null || unarchiveEvents2.length() <= 0) {
                        return;
                    }
                    // Only the archive's size is used here; the send works from
                    // ConsentManager.queue, which step 3, posted just before this step by step 10,
                    // fills from the same file when memory is empty.
                    consentManager.scheduleSend(true, true);
                    return;
                }
                return;
            case 3:
                TypedHolder typedHolder4 = consentManager.fallbackSender;
                if (typedHolder4 != null) {
                    RemoteConfig remoteConfig2 = consentManager.config;
                    if (remoteConfig2 == null || !remoteConfig2.offlineMode) {
                        return;
                    }
                    JSONArray inMemory = consentManager.queue;
                    // Events already in memory take precedence: the archive is loaded only when
                    // the queue is null or empty, so existing events are not overwritten.
                    if (inMemory != null && inMemory.length() > 0) {
                        InfoLog.verbose(consentManager.queue.length() + " cached events still in memory");
                        return;
                    }
                    JSONArray unarchiveEvents3 = TypedHolder.unarchiveEvents((File) typedHolder4.primary, consentManager.type);
                    consentManager.queue = unarchiveEvents3;
                    if (unarchiveEvents3.length() > 0) {
                        InfoLog.verbose("Unarchived " + consentManager.queue.length() + " cached events");
                        return;
                    }
                    return;
                }
                return;
            case 4:
                consentManager.sender.register(consentManager.context);
                return;
            case 5:
                consentManager.sender.unregister(consentManager.context);
                return;
            case 6:
                SessionType sessionType = consentManager.type;
                RemoteConfig load = RemoteConfig.load(consentManager.context, sessionType);
                consentManager.config = load;
                ConsentManager.setAutoProcess(consentManager, load.isAutomaticProcess());
                if (!consentManager.config.offlineMode) {
                    // Dropping the holder without offlineMode turns steps 0 to 3 and the file
                    // clean-up of the default branch into no-ops.
                    consentManager.fallbackSender = null;
                }
                InfoLog.info("Using config: " + consentManager.config);
                return;
            case 7:
                JSONArray cachedEvents = consentManager.queue;
                if (cachedEvents != null) {
                    b_2.k("Cached events: " + cachedEvents.length());
                    return;
                }
                return;
            case 8:
                SessionType sessionType2 = consentManager.type;
                // A resource id of 0 means no default config resource exists for this session
                // type, and the start fails with an exception.
                boolean hasDefaultConfig = RemoteConfig.getDefaultResourceId(consentManager.context, sessionType2) != 0;
                if (!hasDefaultConfig) {
                    throw new RuntimeException("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
                }
                Context context = consentManager.context;
                consentManager.fallbackSender = new TypedHolder(context, 1);
                try {
                    // The loaded config is discarded; the call only detects a missing cache file,
                    // which is then seeded from the bundled resource.
                    RemoteConfig.loadCached(context, sessionType2);
                } catch (FileNotFoundException e) {
                    InfoLog.info("No cached config file found - initializing config cache.");
                    try {
                        RemoteConfig resourceConfig = RemoteConfig.loadFromResources(context, sessionType2);
                        resourceConfig.save(context, sessionType2);
                        InfoLog.info("Writing config file from resources to cache.");
                    } catch (Exception e1) {
                        InfoLog.logError(e1 + " while reading config file from cache: " + e1.getMessage());
                    }
                } catch (Exception e2) {
                    InfoLog.logError(e2 + " while reading config file from cache: " + e2.getMessage());
                }
                // Stalled events are re-enqueued first, then step 6 reloads the config and a send
                // is scheduled with scheduleSend(true, true).
                consentManager.post(new SessionTask(consentManager, 0));
                // DispatchEventsTask aborts while ready is false; this step sets it back to true.
                if (!consentManager.ready) {
                    InfoLog.info(String.format("<%s> IOLSession has been restarted.", sessionType2.value + " -> privacySetting: " + consentManager.level));
                    consentManager.ready = true;
                }
                InfoLog.debug("Checking config onStartSession");
                consentManager.post(new SessionTask(consentManager, 6));
                consentManager.scheduleSend(true, true);
                return;
            case 9:
                // Posts an application event labelled "start".
                EventSource startEvent = new EventSource(1);
                consentManager.post(new EventTask(consentManager, startEvent, false, 1));
                return;
            case 10:
                // Step 3 is posted before step 2, so the archive is back in memory before step 2
                // decides whether to force a send.
                consentManager.post(new SessionTask(consentManager, 3));
                consentManager.post(new SessionTask(consentManager, 2));
                // A set enabled flag is consumed once and skips the config reload for this
                // foreground entry; otherwise the config is reloaded only if the session is ready.
                if (consentManager.enabled) {
                    consentManager.enabled = false;
                } else if (consentManager.ready) {
                    consentManager.post(new SessionTask(consentManager, 6));
                }
                // EventSource(3) is an application event labelled "enterForeground"; the sender is
                // then registered by step 4.
                EventSource foregroundEvent = new EventSource(3);
                consentManager.post(new EventTask(consentManager, foregroundEvent, false, 1));
                consentManager.post(new SessionTask(consentManager, 4));
                return;
            default:
                // Dispatch finished: clear the archive and the stalled events file.
                TypedHolder typedHolder5 = consentManager.fallbackSender;
                // The archive is overwritten with an empty array rather than deleted, and the
                // secondary batch file is removed, so neither is restored on a later start.
                if (typedHolder5 != null) {
                    JSONArray emptyEvents = new JSONArray();
                    RemoteConfig clearConfig = consentManager.config;
                    Navigation.writeFile((File) typedHolder5.primary, (clearConfig != null ? DeviceUtils.limitEvents(emptyEvents, clearConfig.cacheSeconds) : emptyEvents).toString());
                    File stalledFile = (File) consentManager.fallbackSender.secondary;
                    if (stalledFile.exists()) {
                        Navigation.deleteFile(stalledFile);
                    }
                }
                // Replays a forced send that DispatchEventsTask recorded while the worker was
                // busy; sending is cleared first so the replay happens once.
                if (consentManager.sending) {
                    consentManager.sending = false;
                    InfoLog.debug("Sending events again, because there was a force dispatch during the last dispatch.");
                    consentManager.scheduleSend(true, true);
                }
                // Clearing worker lets the next DispatchEventsTask get past its running-dispatch
                // guard.
                consentManager.worker = null;
                return;
        }
    }
}

/*
 * Receives state maps for the DownloadMonitor and forwards only what changed. Used as a
 * one-argument Kotlin function, invoke hands each Resource to onStatesChanged. There, mode picks
 * either download states keyed by id or auto-download states keyed by podcast id. The first
 * non-empty map is forwarded whole; later ones are compared with the map cached on the monitor,
 * changed entries go to handleDownloadChanges or handleAutoDownloadChanges, and the new map then
 * replaces the cache.
 */
package app.download;

import helpers.ViewBindings;

import kotlin.jvm.functions.Function1;

import app.data.Resource;

import de.calteto.android.domain.models.AutoDownloadState;
import de.calteto.android.domain.models.DownloadState;
import de.calteto.android.download.DownloadMonitor;

import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.Logging;

import kotlin.Unit;

import app.di.Preconditions;

public final class MonitorObserver extends Lambda implements Function1 {

    // 0 watches download states, any other value auto-download states.
    public final int mode;
    public final DownloadMonitor monitor;

    public MonitorObserver(DownloadMonitor monitor, int mode) {
        // super(1) declares the lambda's arity of one argument.
        super(1);
        this.mode = mode;
        this.monitor = monitor;
    }

    public void onStatesChanged(Resource stateResource) {
        if (mode == 0) {
            // A null resource, null data or an empty map returns early and leaves the cached map
            // as it was, so an empty update never clears earlier state.
            if (stateResource == null) return;
            Map received = (Map) stateResource.data;
            if (received != null && !received.isEmpty()) {
                DownloadMonitor downloadMonitor = this.monitor;
                Logger logger = Logging.LOGGER;
                logger.tag("DownloadMonitor");
                logger.info("fetchDownloadStates onChange: [%s]", ViewBindings.describe(stateResource));
                Preconditions.checkNotNull(stateResource.data);
                Map<String, DownloadState> states = (Map<String, DownloadState>) stateResource.data;
                Map<String, DownloadState> existing = downloadMonitor.downloadStateMap;
                // No cache yet means this is the first delivery, so every state is handled.
                if (existing == null) {
                    downloadMonitor.handleDownloadChanges(states.values());
                } else {
                    // When Preconditions.areEqual reports the cache and the new values equal, only
                    // a log line is written.
                    if (Preconditions.areEqual(existing, states.values())) {
                        logger.tag("DownloadMonitor");
                        logger.info("checkDownloadChanges with no changes");
                    } else {
                        HashSet<DownloadState> toUpdate = new HashSet<>();
                        for (DownloadState state : states.values()) {
                            Map<String, DownloadState> pending = downloadMonitor.downloadStateMap;
                            Preconditions.checkNotNull(pending);
                            Preconditions.checkNotNull(state);
                            DownloadState existingObj = pending.get(state.getId());
                            // A state counts as changed when its id is new to the cache or its
                            // download-requested value differs: for a cache {a: requested} and new
                            // states {a: requested, b: not requested}, only b is handled.
                            if (existingObj == null || !Preconditions.areEqual(existingObj.getDownloadRequested(), state.getDownloadRequested())) {
                                toUpdate.add(state);
                            }
                        }
                        // Changes are handled in one batch, and an empty set skips the call.
                        if (!toUpdate.isEmpty()) {
                            downloadMonitor.handleDownloadChanges(toUpdate);
                        }
                    }
                }
                // The cache is replaced in every non-empty case, even when nothing was handled, so
                // the next comparison is against this delivery.
                downloadMonitor.downloadStateMap = states;
            }
        } else {
            if (stateResource == null) return;
            Map received = (Map) stateResource.data;
            if (received != null && !received.isEmpty()) {
                DownloadMonitor downloadMonitor = this.monitor;
                Logger logger2 = Logging.LOGGER;
                logger2.tag("DownloadMonitor");
                logger2.info("fetchAutoDownloadStates onChange: [%s]", ViewBindings.describe(stateResource));
                Preconditions.checkNotNull(stateResource.data);
                Map<String, AutoDownloadState> states = (Map<String, AutoDownloadState>) stateResource.data;
                Map<String, AutoDownloadState> existing = downloadMonitor.autoDownloadStateMap;
                if (existing == null) {
                    downloadMonitor.handleAutoDownloadChanges(states.values());
                } else {
                    if (Preconditions.areEqual(existing, states.values())) {
                        logger2.tag("DownloadMonitor");
                        logger2.info("checkAutoDownloadChanges with no changes");
                    } else {
                        HashSet<AutoDownloadState> toUpdate = new HashSet<>();
                        for (AutoDownloadState state : states.values()) {
                            Map<String, AutoDownloadState> pending = downloadMonitor.autoDownloadStateMap;
                            Preconditions.checkNotNull(pending);
                            Preconditions.checkNotNull(state);
                            // Here only the auto-download flag is compared, keyed by podcast id: a
                            // podcast switching from on to off is handled, while one with an
                            // unchanged flag is not.
                            AutoDownloadState existingObj = pending.get(state.getPodcastId());
                            if (existingObj == null || existingObj.isAutoDownload() != state.isAutoDownload()) {
                                toUpdate.add(state);
                            }
                        }
                        if (!toUpdate.isEmpty()) {
                            downloadMonitor.handleAutoDownloadChanges(toUpdate);
                        }
                    }
                }
                // Same cache replacement as in the download-state branch.
                downloadMonitor.autoDownloadStateMap = states;
            }
        }
    }

    @Override
    public Object invoke(Object stateResource) {
        // Both branches call onStatesChanged, which checks mode itself; Unit is returned because
        // Function1 must return a value.
        if (mode == 0) {
            onStatesChanged((Resource) stateResource);
            return Unit.INSTANCE;
        }
        onStatesChanged((Resource) stateResource);
        return Unit.INSTANCE;
    }

}

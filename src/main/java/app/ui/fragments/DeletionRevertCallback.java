/*
 * Snackbar callback for removals from the episode playlist page. Showing the bar sets the
 * fragment's undoShown flag. A dismissal that is neither an action press nor a replacement by the
 * page's stored bar clears that flag, commits the pending removal, marks every pending episode id
 * as off the playlist, records one analytics event per id and empties the id list. The dispatch
 * methods take the bar as a plain Object, cast it to Snackbar and forward it to the typed
 * handlers.
 */
package app.ui.fragments;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import app.listeners.UndoCallback;
import com.google.android.material.snackbar.Snackbar;
import app.tracking.events.AnalyticsTracker;
import app.viewmodel.EpisodeViewModel;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;
import iol.session.CollectionUtils;
import logging.Logger2;
import logging.Logging;

import java.util.HashMap;
import java.util.List;

public final class DeletionRevertCallback extends UndoCallback {
    public final EpisodePlaylistFullListFragment fragment;

    public DeletionRevertCallback(EpisodePlaylistFullListFragment episodePlaylistFullListFragment) {
        this.fragment = episodePlaylistFullListFragment;
    }

    @Override
    public final void dispatchDismissed(int i, Object obj) {
        onDismissed((Snackbar) obj, i);
    }

    @Override
    public final void onDismissed(Snackbar undoEvent, int i) {
        Logger2 logger2 = Logging.logger;
        logger2.setTag("EpisodePlaylistFullListFragment");
        logger2.log("deletion revert onDismissed with: event = [%d]", Integer.valueOf(i));
        // Event 1 (the undo) returns early, and so does event 4 when the page's next removal bar took this one's
        // place (it offers this bar's ids too): nothing is committed and undoShown stays true. Any other bar commits.
        if (i == 1 || (i == 4 && undoEvent != this.fragment.undoBar)) {
            return;
        }
        EpisodePlaylistFullListFragment episodePlaylistFullListFragment2 = this.fragment;
        episodePlaylistFullListFragment2.undoShown = false;
        episodePlaylistFullListFragment2.commitPendingRemoval();
        // A null or empty id list skips both the playlist update and the tracking, but the flag
        // reset and commit above have already run.
        if (!CollectionUtils.isNullOrEmpty(episodePlaylistFullListFragment2.pendingIds)) {
            // One id goes through the view model's single-value setter. Several ids are sent in
            // one repository call as a map from each id to false, so ids a and b give {a=false,
            // b=false}.
            if (episodePlaylistFullListFragment2.pendingIds.size() == 1) {
                episodePlaylistFullListFragment2.episodeViewModel.setPlaylistValue(episodePlaylistFullListFragment2.pendingIds.get(0), false);
            } else if (!episodePlaylistFullListFragment2.pendingIds.isEmpty()) {
                HashMap hashMap = new HashMap();
                for (String str : episodePlaylistFullListFragment2.pendingIds) {
                    hashMap.put(str, Boolean.FALSE);
                }
                EpisodeViewModel episodeViewModel = episodePlaylistFullListFragment2.episodeViewModel;
                Logger2 logger22 = Logging.logger;
                logger22.setTag("d");
                logger22.log("setPlaylistValues called with: playlistValues = [%s]", hashMap);
                episodeViewModel.episodeRepository.setEpisodePlaylistValues(hashMap);
            }
            Context context = episodePlaylistFullListFragment2.getContext();
            List list = episodePlaylistFullListFragment2.pendingIds;
            // Network availability is read once and passed with every tracked id, each tracked
            // with a false flag.
            boolean isNetworkAvailable = episodePlaylistFullListFragment2.connectivityHelper.isNetworkAvailable();
            TextToSpeech textToSpeech = AnalyticsTracker.tts;
            if (list != null) {
                for (String str2 : (List<String>) list) {
                    AnalyticsTracker.trackEpisodePlaylist(str2, context, isNetworkAvailable, false);
                }
            }
        }
        // The committed ids are no longer hidden: an episode put back on the playlist shows again.
        episodePlaylistFullListFragment2.pendingIds.clear();
    }

    @Override
    public final void onShown() {
        Logger2 logger2 = Logging.logger;
        logger2.setTag("EpisodePlaylistFullListFragment");
        logger2.log("deletion revert onShown");
        this.fragment.undoShown = true;
    }

    @Override
    public final void dispatchShown(Object obj) {
        Snackbar undoEvent = (Snackbar) obj;
        onShown();
    }
}

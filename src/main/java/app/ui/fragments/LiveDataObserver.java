/*
 * Routes LiveData emissions into an EpisodeListFragment, and the kind decides how the untyped
 * value is cast and handled: 0 is a header resource, 1 a paged episode resource, 2 a playback
 * position pair, and anything else a playback state. Each instance serves a single stream, so its
 * kind must match what the observed LiveData emits, or the cast fails.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.data.Resource;
import app.list.PlayableListAdapter;
import mediastate.PlaybackIdentifiers;
import de.calteto.android.domain.consts.MediaIdentifier;
import media.IdNamePair;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final EpisodeListFragment owner;

    public LiveDataObserver(EpisodeListFragment episodeListFragment, int i) {
        this.kind = i;
        this.owner = episodeListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        EpisodeListFragment episodeListFragment = this.owner;
        switch (i) {
            case 0:
                episodeListFragment.updateHeader((Resource) obj);
                return;
            case 1: {
                Resource resource = (Resource) obj;
                logging.LogTree logger = logging.Logging.logger;
                logger.tag("r0");
                // Logs the status before handing the resource to the paged-list handler.
                logger.debug("observe getEpisodesForPodcasts -> status [%s]", resource.status);
                episodeListFragment.handlePagedResource(resource);
                return;
            }
            case 2: {
                IdNamePair idNamePair = (IdNamePair) obj;
                // Position pairs are dropped when there is no view, no adapter or a null value.
                if (episodeListFragment.getView() != null && idNamePair != null) {
                    PlayableListAdapter playableListAdapter = episodeListFragment.mAdapter;
                    if (playableListAdapter != null) {
                        playableListAdapter.updatePlaybackPosition(idNamePair);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                // A state whose media identifier resolves to null is logged but not forwarded to
                // the adapter.
                MediaIdentifier mediaIdentifier = PlaybackIdentifiers.getMediaIdentifier(playbackStateCompat);
                logging.LogTree logger = logging.Logging.logger;
                logger.tag("r0");
                logger.verbose("onPlaybackStateUpdate called with: update = [%s], mediaId = [%s]", playbackStateCompat, mediaIdentifier);
                if (mediaIdentifier != null && episodeListFragment.getView() != null && episodeListFragment.mAdapter != null) {
                    episodeListFragment.mAdapter.setPlaybackState(playbackStateCompat);
                    return;
                }
                return;
            }
        }
    }
}

/*
 * LiveData observer for the episode playlist page whose kind, set at construction, decides how the
 * emitted value is read. Kind 0 treats it as a PlaybackStateCompat and hands it to the playlist
 * adapter. Any other kind treats it as a Resource, logs it and passes it to the fragment's
 * handleLoadState.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.data.Resource;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;
import logging.Logger2;
import logging.Logging;

// kind 0 forwards playback updates, any other kind handles the playlist resource.
public final class EpisodePlaylistObserver implements Observer {
    public final int kind;
    public final EpisodePlaylistFullListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // A value of another type throws ClassCastException here, so each kind must be
                // registered on the matching LiveData.
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                int i = EpisodePlaylistFullListFragment.DEFAULT_CODE;
                this.fragment.playlistAdapter.setPlaybackState(playbackStateCompat);
                return;
            default:
                EpisodePlaylistFullListFragment episodePlaylistFullListFragment = this.fragment;
                Resource resource = (Resource) obj;
                Logger2 logger2 = Logging.logger;
                logger2.setTag("EpisodePlaylistFullListFragment");
                logger2.log("observe getEpisodePlaylist -> [%s]", resource);
                episodePlaylistFullListFragment.handleLoadState(resource);
                return;
        }
    }

    public EpisodePlaylistObserver(EpisodePlaylistFullListFragment episodePlaylistFullListFragment, int i) {
        this.kind = i;
        this.fragment = episodePlaylistFullListFragment;
    }
}

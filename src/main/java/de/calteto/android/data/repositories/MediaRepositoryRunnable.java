package de.calteto.android.data.repositories;

import androidx.lifecycle.MutableLiveData;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * type 0 needs a PlayerRepository and a String extra for the now-playing update. Any other type
 * needs a PlaylistRepository and a MutableLiveData extra for the playlist fetch.
 */
public final class MediaRepositoryRunnable implements Runnable {
    public final Object extra;
    public final MediaIdentifier identifier;
    public final Repository repository;
    public final int type;
    
    public MediaRepositoryRunnable(Repository repository, MediaIdentifier mediaIdentifier, Object obj, int i) {
        this.type = i;
        this.repository = repository;
        this.identifier = mediaIdentifier;
        this.extra = obj;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PlayerRepository.updateNowPlayingInDatabase((PlayerRepository) this.repository, this.identifier, (String) this.extra);
                return;
            default:
                PlaylistRepository.delegateFetchPlaylistById((PlaylistRepository) this.repository, this.identifier, (MutableLiveData) this.extra);
        }
    }
}

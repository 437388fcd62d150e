/*
 * CmpDecisionCallback that finishes one of two repository flows once a decision result arrives. It
 * passes the result object and boolean on, together with the owner and argument captured at
 * construction.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.MutableLiveData;

import app.data.CmpDecisionCallback;

import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.PodcastPlaylistListEntity;
import de.calteto.android.data.entities.firebase.TeaserCarouselConfigEntity;

public final class ResultCallback implements CmpDecisionCallback {
    public final Object argument;
    public final Object owner;
    public final int type;
    
    public ResultCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }
    
    @Override
    public final void onCmpDecision(Object obj, boolean z) {
        // Type 0 treats the result as a PodcastPlaylistListEntity for the podcast prefetch update.
        // Any other value treats it as a TeaserCarouselConfigEntity and relays it into the
        // captured MutableLiveData.
        switch (this.type) {
            case 0:
                PodcastRepository$1.delegateInitPrefetchUpdate((PodcastRepository$1) this.owner, (RepoData) this.argument, (PodcastPlaylistListEntity) obj, z);
                return;
            default:
                ExternalListRepository.relayPodcastTeaserCarousel((ExternalListRepository) this.owner, (MutableLiveData) this.argument, (TeaserCarouselConfigEntity) obj, z);
        }
    }
}

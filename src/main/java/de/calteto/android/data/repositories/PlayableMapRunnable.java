/*
 * Runnable that hands a map of per-playable values to PlayableRepository in one batch call, either
 * as podcast download values or as subscribed values.
 */
package de.calteto.android.data.repositories;

import java.util.Map;

public final class PlayableMapRunnable implements Runnable {
    public final Map map;
    public final PlayableRepository repository;
    public final int type;
    
    public PlayableMapRunnable(PlayableRepository playableRepository, Map map, int i) {
        this.type = i;
        this.repository = playableRepository;
        this.map = map;
    }
    
    @Override
    public final void run() {
        // Type 0 sets podcast download values and any other value sets subscribed values from the
        // same map.
        switch (this.type) {
            case 0:
                PlayableRepository.callSetPodcastDownloadValues(this.repository, this.map);
                return;
            default:
                PlayableRepository.callSetSubscribedValues(this.repository, this.map);
        }
    }
}

/*
 * Runnable that applies a list of playables to PlayableRepository's recently played records,
 * either removing or adding them.
 */
package de.calteto.android.data.repositories;

import java.util.List;

public final class PlayableListRunnable implements Runnable {
    public final List list;
    public final PlayableRepository repository;
    public final int type;
    
    public PlayableListRunnable(PlayableRepository playableRepository, List list, int i) {
        this.type = i;
        this.repository = playableRepository;
        this.list = list;
    }
    
    @Override
    public final void run() {
        // Type 0 removes the list's entries and any other value adds them. The list is stored by
        // reference, so changes made to it before run() are seen.
        switch (this.type) {
            case 0:
                PlayableRepository.callRemoveRecentlyPlayed(this.repository, this.list);
                return;
            default:
                PlayableRepository.callAddRecentlyPlayed(this.repository, this.list);
        }
    }
}

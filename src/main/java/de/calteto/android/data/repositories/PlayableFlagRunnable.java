/*
 * Runnable that writes one boolean setting for a single playable through PlayableRepository.
 * Repository, identifier and flag are captured at construction so the write runs whenever the
 * Runnable is executed.
 */
package de.calteto.android.data.repositories;

import de.calteto.android.domain.consts.PlayableIdentifier;

public final class PlayableFlagRunnable implements Runnable {
    public final boolean flag;
    public final PlayableIdentifier identifier;
    public final PlayableRepository repository;
    public final int type;
    
    public PlayableFlagRunnable(PlayableRepository playableRepository, PlayableIdentifier playableIdentifier, boolean z, int i) {
        this.type = i;
        this.repository = playableRepository;
        this.identifier = playableIdentifier;
        this.flag = z;
    }
    
    @Override
    public final void run() {
        // Type 0 writes the subscribed value and any other type writes the favourite value, both
        // with the same identifier and flag.
        switch (this.type) {
            case 0:
                PlayableRepository.callSetSubscribedValue(this.repository, this.identifier, this.flag);
                return;
            default:
                PlayableRepository.callSetFavoriteValue(this.repository, this.identifier, this.flag);
        }
    }
}

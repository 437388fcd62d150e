/*
 * Runnable that stores one long value for the episode named by key through PlayerRepository. The
 * same field carries either a duration or a playback position, depending on type.
 */
package de.calteto.android.data.repositories;

public final class PlayerPositionRunnable implements Runnable {
    public final String key;
    public final PlayerRepository repository;
    public final long position;
    public final int type;
    
    public PlayerPositionRunnable(PlayerRepository playerRepository, String str, long j, int i) {
        this.type = i;
        this.repository = playerRepository;
        this.key = str;
        this.position = j;
    }
    
    @Override
    public final void run() {
        // Type 0 saves the value as the episode duration and any other type saves it as the
        // position, so callers must pick the type that matches what they measured.
        switch (this.type) {
            case 0:
                PlayerRepository.saveEpisodeDurationInDatabase(this.repository, this.key, this.position);
                return;
            default:
                PlayerRepository.saveEpisodePositionInDatabase(this.repository, this.key, this.position);
        }
    }
}

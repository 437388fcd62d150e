/*
 * Wraps one of two EpisodeRepository jobs in a Runnable, with the int given at construction
 * choosing the job when run() is called.
 */
package de.calteto.android.data.repositories;

public final class EpisodeRunnable implements Runnable {
    public final EpisodeRepository repository;
    public final int type;
    
    public EpisodeRunnable(EpisodeRepository episodeRepository, int i) {
        this.type = i;
        this.repository = episodeRepository;
    }
    
    @Override
    public final void run() {
        // Type 0 calls runFlagAutoDelete; any other value, negative included, runs the
        // auto-download check.
        switch (this.type) {
            case 0:
                EpisodeRepository.runFlagAutoDelete(this.repository);
                return;
            default:
                EpisodeRepository.runCheckEpisodesForAutoDownload(this.repository);
        }
    }
}

package app.push;

import app.data.EpisodeRepository2;

/**
 * A simple base class that stores an EpisodeRepository2 reference.
 *
 */
public abstract class EpisodeHandlerBase extends BaseNotificationHandler {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Shared by the last-played-episode handlers, which fetch from it on click.
     */
    public final EpisodeRepository2 repository;

    public EpisodeHandlerBase(EpisodeRepository2 repo) {
        this.repository = repo;
    }
}

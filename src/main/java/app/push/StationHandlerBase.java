package app.push;

import app.data.StationRepository;

/**
 * A simple base class that stores a StationRepository reference
 *
 */
public abstract class StationHandlerBase extends BasePushHandler {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Set once in the constructor; subclasses read it when the notification is clicked.
     */
    public final StationRepository repository;

    public StationHandlerBase(StationRepository repo) {
        this.repository = repo;
    }

}

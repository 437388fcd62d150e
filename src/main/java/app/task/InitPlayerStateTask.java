package app.task;

/**
 * A job to be queued with WorkManager (MultiRoleHandler.buildWorkRequest/enqueueWork): what it
 * runs, for which component, and how it is scheduled and retried.
 */
public final class InitPlayerStateTask {

    public final String action;
    public final Object extras;
    public final String component;
    public final boolean networkRequired;
    public final long minDelay;
    public final long initialBackoff;
    /** 0 replaces pending work of the same name, 1 appends or replaces, other values keep it. */
    public final int conflictStrategy;
    public final Object rateLimitIds;

    public InitPlayerStateTask(String action, Object extras, String component, boolean networkRequired, long minDelay,
                               long initialBackoff, int conflictStrategy, Object rateLimitIds) {
        this.action = action;
        this.extras = extras;
        this.component = component;
        this.networkRequired = networkRequired;
        this.minDelay = minDelay;
        this.initialBackoff = initialBackoff;
        this.conflictStrategy = conflictStrategy;
        this.rateLimitIds = rateLimitIds;
    }
}

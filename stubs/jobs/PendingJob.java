package jobs;

/**
 * Stand-in for an outside pending job (not served): ui.TaggedDelegate.run() executes it.
 */
public interface PendingJob {
    void execute();
}

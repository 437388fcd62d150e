package worker;

/** Base of the measurement work that a session queues on its tracking thread. */
public abstract class QueuedTask implements Runnable {

    /** How many times the work runs when it is posted. */
    public final int runs;

    protected QueuedTask(int runs) {
        this.runs = runs;
    }
}

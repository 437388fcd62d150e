package executor;

/**
 * Stand-in for the outside executor's runnable that runs work and completes its result (not served):
 * ui.TaggedDelegate.postOnMainLooper posts ResultRunnable(this, result, runnable, 1).
 */
public final class ResultRunnable implements Runnable {
    public final Object owner;
    public final SettableResult result;
    public final Runnable work;
    public final int kind;

    public ResultRunnable(Object owner, SettableResult result, Runnable work, int kind) {
        this.owner = owner;
        this.result = result;
        this.work = work;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            work.run();
            result.set(null);
        } catch (RuntimeException e) {
            result.setException(e);
        }
    }
}

package executor;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for an outside settable future (not served): ui.TaggedDelegate.postOnMainLooper returns one that its
 * ResultRunnable completes after running the posted work.
 */
public final class SettableResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object value;
    private volatile Throwable error;

    public void set(Object value) {
        this.value = value;
        done.countDown();
    }

    public void setException(Throwable error) {
        this.error = error;
        done.countDown();
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    public Object get() throws Exception {
        done.await();
        if (error != null) {
            throw new Exception(error);
        }
        return value;
    }
}

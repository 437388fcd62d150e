/* Stand-in for an RxJava 3 blocking observer (io.reactivex.rxjava3.internal.observers.BlockingMultiObserver, whose fields are package-private in the served jar), as the inlined blocking get in app/core/MultiCaseLambda reads it. */
package rxobservers;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

/** Waits for the completion or error of a Completable. */
public final class BlockingCompletionObserver extends CountDownLatch implements CompletableObserver {
    public Throwable error;
    public Disposable upstream;
    public volatile boolean disposed;

    public BlockingCompletionObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        countDown();
    }
}

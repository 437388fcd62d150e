/* Stand-in for an RxJava 3 blocking observer (io.reactivex.rxjava3.internal.observers.BlockingMultiObserver, whose fields are package-private in the served jar), as the inlined blocking get in app/core/MultiCaseLambda reads it. */
package rxobservers;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

/** Waits for one value or error of a Single. */
public final class BlockingResultObserver extends CountDownLatch implements SingleObserver<Object> {
    public Object value;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean disposed;

    public BlockingResultObserver() {
        super(1);
    }

    public void dispose() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(Object t) {
        value = t;
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        countDown();
    }
}

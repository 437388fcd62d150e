/*
 * Supplies an RxJava Observable through getStream for callers to subscribe to.
 */
package app.info;

public interface EventSource {
    io.reactivex.rxjava3.core.Observable getStream();
}

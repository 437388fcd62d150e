/* Stand-in for kotlinx.coroutines channel internals (BufferedChannel and its markers, not public in the served kotlinx-coroutines-core) that the coroutine lambdas merged into app/core/MultiCaseLambda (kinds 0, 7) read; only the members that file calls. */
package channels;

/** The marker a closed channel hands out in place of an element. */
public final class ClosedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}

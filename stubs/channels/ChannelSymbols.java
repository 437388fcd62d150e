/* Stand-in for kotlinx.coroutines channel internals (BufferedChannel and its markers, not public in the served kotlinx-coroutines-core) that the coroutine lambdas merged into app/core/MultiCaseLambda (kinds 0, 7) read; only the members that file calls. */
package channels;

/** The channel's marker values. */
public final class ChannelSymbols {
    /** No element. */
    public static final Object EMPTY = new Object();

    private ChannelSymbols() {}
}

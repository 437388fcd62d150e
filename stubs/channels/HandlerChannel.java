/* Stand-in for kotlinx.coroutines channel internals (BufferedChannel and its markers, not public in the served kotlinx-coroutines-core) that the coroutine lambdas merged into app/core/MultiCaseLambda (kinds 0, 7) read; only the members that file calls. */
package channels;

import functions.BlockFunction;

/** A channel with a handler for elements that are never delivered. */
public class HandlerChannel {
    public BlockFunction onUndeliveredElement;
}

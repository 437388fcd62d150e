/*
 * Declares a keyed set of elements that can be looked up, removed from, combined and folded.
 */
package coroutine;

import kk.n_2;

public interface CoroutineContext {
    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);

    Element getElement(Key key);

    Object fold(Object initial, n_2 operation);
}

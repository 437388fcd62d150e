/*
 * A context with no elements, shared as INSTANCE. Lookup finds nothing, and removing a key returns
 * this same instance. Adding another context returns that other context unchanged, and fold
 * returns the initial value without calling the operation.
 */
package coroutine;

import app.di.l_2;

import java.io.Serializable;

import kk.n_2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable  {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Element getElement(Key key) {
        // The key only passes through l_2.o; the result is null for every key.
        l_2.o(key, "key");
        return null;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        l_2.o(key, "key");
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        l_2.o(context, "context");
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final Object fold(Object initial, n_2 operation) {
        return initial;
    }
}

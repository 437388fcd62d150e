/*
 * Base for a context element that identifies itself by the key fixed at construction. fold applies
 * the operation exactly once, to this element. getElement, minusKey and plus are delegated to
 * helpers in p_2 and l_2; plus first passes the context through l_2.o.
 */
package coroutine;

import iol.session.p_2;

import app.di.l_2;

import kk.n_2;

public abstract class AbstractElement implements Element {

    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override
    public Element getElement(Key key) {
        return p_2.A(this, key);
    }

    @Override
    public final Object fold(Object initial, n_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        l_2.o(context, "context");
        return l_2.s0(this, context);
    }

    @Override
    public final Key getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return p_2.R(this, key);
    }
}

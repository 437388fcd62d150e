/*
 * Continuation that, when resumed, stores the resumed value in result, sets the sign bit of label
 * while keeping its lower bits, and passes itself back into the owner's e with a null first
 * argument.
 */
package app.core;

import kotlin.coroutines.Continuation;
import coroutineimpl.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public final androidx.compose.ui.platform.p_2 this$0;
    public int label;
    public Object result;

    public ContinuationWrapper(androidx.compose.ui.platform.p_2 owner, Continuation continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.e(null, this);
    }
}

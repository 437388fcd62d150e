/*
 * Holds suspension state for j0_2.X. invokeSuspend stores the result, sets the sign bit of label
 * and calls X with null and itself. The repository and context fields sit beside this$0, and the
 * constructor leaves them unset.
 */
package billing;

import android.content.Context;

import com.google.android.gms.internal.cast.j0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public ContextContinuation(j0_2 repository, Continuation $completion) {
        super($completion);
        this.this$0 = repository;
    }

    public j0_2 repository;

    public Context context;

    public Object result;

    public int label;

    public final j0_2 this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= (1 << 31);
        return this$0.X(null, this);
    }
}

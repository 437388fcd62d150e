/*
 * Holds suspension state for j0_2.G. Unlike the other billing continuations, it wraps a finished
 * result in an Outcome before returning it. The repository field beside this$0 is not set by the
 * constructor.
 */
package billing;

import com.google.android.gms.internal.cast.j0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import outcome.Outcome;

public final class ResultWrappingContinuation extends ContinuationImpl {
    public ResultWrappingContinuation(j0_2 repository, Continuation $completion) {
        super($completion);
        this.this$0 = repository;
    }

    public j0_2 repository;

    public Object result;

    public int label;

    public final j0_2 this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= (1 << 31);
        Object value = this$0.G(this);
        // COROUTINE_SUSPENDED has to pass through unwrapped so the caller can still see that the
        // call suspended. Any other value becomes new Outcome(value).
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Outcome(value);
    }
}

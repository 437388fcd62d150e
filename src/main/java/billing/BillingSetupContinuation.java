/*
 * Holds suspension state for j0_2.f. On resume, invokeSuspend stores the result and ORs in the
 * sign bit of label, keeping the low bits (label 1 becomes 0x80000001). It then calls f again with
 * null and this continuation.
 */
package billing;

import com.google.android.gms.internal.cast.j0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BillingSetupContinuation extends ContinuationImpl {
    public BillingSetupContinuation(j0_2 repository, Continuation $completion) {
        super($completion);
        this.this$0 = repository;
    }

    public Object result;

    public int label;

    public final j0_2 this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= (1 << 31);
        return this$0.f(null, this);
    }
}

/*
 * Holds suspension state for j0_2.V. It has token, activity and repository fields that the
 * constructor leaves unset. invokeSuspend stores the result, ORs 1 << 31 into label and calls V
 * with two nulls and itself.
 */
package billing;

import com.google.android.gms.internal.cast.j0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowUiContinuation extends ContinuationImpl {
    public ShowUiContinuation(j0_2 repository, Continuation $completion) {
        super($completion);
        this.this$0 = repository;
    }

    public Object result;

    public int label;

    public String token;

    public androidx.appcompat.app.o_2 activity;

    public j0_2 repository;

    public final j0_2 this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= (1 << 31);
        return this$0.V(null, null, this);
    }
}

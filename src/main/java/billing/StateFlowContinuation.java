/*
 * Holds suspension state for j0_2.H. It has two w0_2 fields, liveData and otherLiveData, that the
 * constructor does not set. invokeSuspend stores the result, sets the sign bit of label and
 * returns H(this).
 */
package billing;

import androidx.lifecycle.w0_2;

import com.google.android.gms.internal.cast.j0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowContinuation extends ContinuationImpl {
    public StateFlowContinuation(j0_2 repository, Continuation $completion) {
        super($completion);
        this.this$0 = repository;
    }

    public w0_2 liveData;

    public w0_2 otherLiveData;

    public Object result;

    public int label;

    public final j0_2 this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= (1 << 31);
        return this$0.H(this);
    }
}

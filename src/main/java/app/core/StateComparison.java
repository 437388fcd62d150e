/*
 * Suspend lambda that answers whether a given StoreState is the very instance captured at
 * construction. create makes a fresh copy holding the argument in L$0, and invoke runs that copy
 * at once with Unit, so one call never sees another call's argument. The answer is always false
 * when the captured state is a PlayerEventListener or PlaybackEngine, even for the same instance.
 */
package app.core;

import kotlin.coroutines.Continuation;
import coroutineimpl.SuspendLambda;
import functions.BlockFunction2;
import iol.session.CollectionUtils;
import kotlin.Unit;

public final class StateComparison extends SuspendLambda implements BlockFunction2 {
    public final StoreState $state;
    public Object L$0;

    public StateComparison(StoreState state, Continuation continuation) {
        super(2, continuation);
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateComparison stateComparison = new StateComparison(this.$state, continuation);
        stateComparison.L$0 = obj;
        return stateComparison;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        StateComparison stateComparison = (StateComparison) create((StoreState) obj, (Continuation) continuation);
        return stateComparison.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CollectionUtils.throwOnFailure(obj);
        StoreState state = (StoreState) this.L$0;
        // Compares by reference, not equals; example: two distinct but equal states give false.
        return Boolean.valueOf(!(this.$state instanceof PlayerEventListener) && !(this.$state instanceof PlaybackEngine) && state == this.$state);
    }
}

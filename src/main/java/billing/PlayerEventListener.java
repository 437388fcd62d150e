package billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nh.PurchaseRepository;

/**
 * The coroutine BillingController launches on every successful billing setup: it asks the store for
 * the user's subscriptions, so the kept prime state follows the store's answer.
 */
public final class PlayerEventListener implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public PlayerEventListener(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (BillingState.sessionState != null) {
            PurchaseRepository.refreshPurchases(BillingState.sessionState);
        }
        return Unit.INSTANCE;
    }
}

package app.ui.fragments;

import app.functions.UnaryFunction;
import app.lambda.ArityLambda;
import app.result.VoidResult;

import java.util.List;

public final class QueueObserver extends ArityLambda implements UnaryFunction {
    public final AbstractFullscreenPlayerFragment owner;

    public QueueObserver(final AbstractFullscreenPlayerFragment owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Queue updates are dropped while the owner has them disabled. The result is always
     * VoidResult.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        final List queue = (List) o;
        if (owner.queueUpdatesEnabled) {
            owner.updateQueue(queue);
        }

        return VoidResult.INSTANCE;
    }
}

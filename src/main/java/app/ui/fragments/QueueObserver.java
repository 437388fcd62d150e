package app.ui.fragments;

import functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class QueueObserver extends Lambda implements UnaryFunction {
    public final AbstractFullscreenPlayerFragment owner;

    public QueueObserver(final AbstractFullscreenPlayerFragment owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Queue updates are dropped while the owner has them disabled. The result is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o) {
        final List queue = (List) o;
        if (owner.queueUpdatesEnabled) {
            owner.updateQueue(queue);
        }

        return Unit.INSTANCE;
    }
}

/*
 * Acts both as a pairing BiFunction and as a provider, with its behavior set by kind; the three
 * static instances cover kinds 0, 1 and 2. As a provider, kind 0 builds a ThemeHolder, kind 1 a
 * PendingEventQueue, and any other kind an EmptyHolder, new on each get.
 */
package app.events;

import app.di.Preconditions;
import di.provider.ProviderBinding;
import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.Pair;

public final class ScopedFactory implements BiFunction, ProviderBinding, LogSink {

    public static final ScopedFactory THEME_HOLDER = new ScopedFactory(0);

    public static final ScopedFactory PENDING_QUEUE = new ScopedFactory(1);

    public static final ScopedFactory EMPTY_HOLDER = new ScopedFactory(2);
    public final int kind;

    public ScopedFactory(int kind) {
        this.kind = kind;
    }

    public final Pair apply(Object left, Object right) {
        switch (this.kind) {
            case 0:
                Pair previous = (Pair) left;
                Preconditions.checkParameter(previous, "previous");
                Preconditions.checkParameter(right, "current");
                // Kind 0 slides a two-slot window: from previous (a, b) and current c it returns
                // (b, c); for example, (1, 2) with 3 gives (2, 3).
                return new Pair(previous.getSecond(), right);
            case 1:
                Event event = (Event) left;
                State state = (State) right;
                Preconditions.checkParameter(event, "t1");
                Preconditions.checkParameter(state, "t2");
                return new Pair(event, state);
            default:
                // Other kinds pair the inputs without null checks.
                return new Pair(left, right);
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ThemeHolder();
            case 1:
                return new PendingEventQueue();
            default:
                return new EmptyHolder();
        }
    }
}

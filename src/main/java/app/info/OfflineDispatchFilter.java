/*
 * Works with EventDispatcher's pending store and log tags. apply saves a list to the pending
 * queue. n returns the Boolean second value of a pair and logs a skip message when that value is
 * false.
 */
package app.info;

import app.di.Preconditions;
import app.events.EventDispatcher;
import app.events.Logger2;
import app.events.PendingEventQueue;

import java.util.List;

public final class OfflineDispatchFilter implements gj.d_2, gj.e_2 {

    public final EventDispatcher holder;

    public OfflineDispatchFilter(EventDispatcher holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(final Object obj) {
        final List store = (List) obj;
        Preconditions.checkNotNullParameter(store, "toStore");
        // The dispatcher's store must be a PendingEventQueue; the list is handed to it through
        // saveCall.
        final PendingEventQueue savePending = (PendingEventQueue) this.holder.store;
        final com.airbnb.lottie.f_2 saveCall = new com.airbnb.lottie.f_2(8, savePending, store);
        final kj.d_2 saved = new kj.d_2(saveCall, 0);
        final kj.h_2 withList = new kj.h_2(saved, null, store, 0);
        final zj.p_2 unit = zj.p_2.a;
        // The wrapper chain ends in the same unit value that ObservableFactory's kind 0 branch
        // uses.
        return new kj.h_2(withList, null, unit, 1);
    }

    @Override
    public final boolean n(final Object obj) {
        yj.h_2 pair;
        boolean bool;

        pair = (yj.h_2) obj;
        Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        // Unboxing throws NullPointerException if the second value is null. The value is returned
        // as-is, and only false triggers the debug log.
        bool = (Boolean) pair.b;

        if (!bool)
            Logger2.tagsOf(this.holder.logTags).debug("Skipping dispatch, we are offline.");

        return bool;
    }
}

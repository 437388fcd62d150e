/*
 * A value type for two event lists, one queued and one in dispatch, with equals, hashCode and
 * toString over both. The no-argument constructor points both fields at the same shared empty
 * Kotlin list, so every instance built this way equals every other.
 */
package app.events;

import java.util.List;

import kotlin.collections.EmptyList;
import app.di.Preconditions;

public final class DispatchState {
    public final List inDispatch;
    public final List inQueue;


    public DispatchState() {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.inQueue = emptyList;
        this.inDispatch = this.inQueue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DispatchState)) {
            return false;
        }
        DispatchState dispatchState = (DispatchState) obj;
        if (!Preconditions.areEqual(this.inQueue, dispatchState.inQueue)) {
            return false;
        }
        if (!Preconditions.areEqual(this.inDispatch, dispatchState.inDispatch)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // inQueue is weighted by 31 before inDispatch is added, so swapping the lists changes the
        // hash. Two empty lists each hash to 1, giving 1 * 31 + 1 = 32.
        return this.inDispatch.hashCode() + (this.inQueue.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("State(inQueue=");
        sb.append(this.inQueue);
        sb.append(", inDispatch=");
        return sb.append(this.inDispatch).append(')').toString();
    }
}

/*
 * Immutable value pairing some data, which may be null, with two required UUIDs. Equality and the
 * hash cover all three fields. The two-argument constructor gives each state a fresh random
 * dataId, so two states built that way from the same data and actionId are not equal.
 */
package app.events;

import java.util.UUID;

import app.di.Preconditions;

public final class State {

    public final Object data;
    public final UUID dataId;
    public final UUID actionId;

    public State(Object data, UUID dataId, UUID actionId) {
        Preconditions.checkNotNullParameter(dataId, "dataId");
        Preconditions.checkNotNullParameter(actionId, "actionId");
        this.data = data;
        this.dataId = dataId;
        this.actionId = actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof State)) {
            return false;
        }
        State state = (State) obj;
        return Preconditions.areEqual(this.data, state.data) && Preconditions.areEqual(this.dataId, state.dataId) && Preconditions.areEqual(this.actionId, state.actionId);
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // Standard base-31 combination, ((dataHash * 31) + dataIdHash) * 31 + actionIdHash, with
        // null data counted as 0.
        return this.actionId.hashCode() + ((this.dataId.hashCode() + ((obj == null ? 0 : obj.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "State(data=" + this.data + ", dataId=" + this.dataId + ", actionId=" + this.actionId + ")";
    }

    private static UUID randomUuid() {
        UUID randomUUID = UUID.randomUUID();
        Preconditions.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        return randomUUID;
    }

    public State(Object data, UUID actionId) {
        this(data, randomUuid(), actionId);
    }
}

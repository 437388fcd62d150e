/*
 * Value type pairing a modify function with a required UUID; equality compares both fields through
 * Preconditions.areEqual, and the constructor rejects a null id.
 */
package app.events;

import app.di.Preconditions;
import functions.UnaryFunction;

import java.util.UUID;

public final class UpdateAction {

    public final UnaryFunction modify;

    public final UUID actionId;

    public UpdateAction(UnaryFunction modify, UUID uuid) {
        Preconditions.checkParameter(uuid, "id");
        this.modify = modify;
        this.actionId = uuid;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateAction)) {
            return false;
        }
        UpdateAction updateAction = (UpdateAction) other;
        return Preconditions.areEqual(this.modify, updateAction.modify) && Preconditions.areEqual(this.actionId, updateAction.actionId);
    }

    public final int hashCode() {
        // Uses the 31-multiplier pattern, counting a null modify's hash as 0, so actions equal
        // under equals hash alike as long as areEqual agrees with the fields' own equals.
        return this.actionId.hashCode() + ((this.modify == null ? 0 : this.modify.hashCode()) * 31);
    }

    public final String toString() {
        return "UpdateAction(modify=" + this.modify + ", id=" + this.actionId + ")";
    }
}

/*
 * Immutable value type for a single carrier name; equality, hash code and string form all derive
 * from the name alone, so two carriers with equal names are interchangeable as map keys or set
 * entries.
 */
package app.events;

import app.di.Preconditions;

import iol.session.SessionUtils;

public final class Carrier {
    public final String name;

    public Carrier(String name) {
        // Rejecting null here lets hashCode call name.hashCode() without a check.
        Preconditions.checkNotNull(name, "name");
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Carrier)) {
            return false;
        }
        Carrier that = (Carrier) other;
        if (!Preconditions.areEqual(this.name, that.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Carrier(name=");
        return SessionUtils.appendWithChar(sb, this.name, ')');
    }
}

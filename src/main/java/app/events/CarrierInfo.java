/*
 * Wraps a list of carriers as a value type whose equality, hash and string form all delegate to
 * that list.
 */
package app.events;


import app.di.Preconditions;

import java.util.List;

public final class CarrierInfo {
    public final List carriers;

    public CarrierInfo(List carriers) {
        Preconditions.checkNotNull(carriers, "carriers");
        // The caller's list is stored as given, so later changes to it also change the equals and
        // hashCode results.
        this.carriers = carriers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarrierInfo)) {
            return false;
        }
        CarrierInfo that = (CarrierInfo) other;
        if (!Preconditions.areEqual(this.carriers, that.carriers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.carriers.hashCode();
    }

    @Override
    public final String toString() {
        // Uses the prefix Info rather than the class name, followed by the list's own toString and
        // a closing parenthesis.
        StringBuilder sb = new StringBuilder("Info(carriers=");
        return sb.append(this.carriers).append(')').toString();
    }
}

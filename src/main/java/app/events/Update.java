/*
 * Immutable pair of an old and a new value, either of which may be null, with equality, hash and
 * text based on both values.
 */
package app.events;

import app.di.Preconditions;

public final class Update {

    public final Object oldValue;
    public final Object newValue;

    public Update(Object oldValue, Object newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Update)) {
            return false;
        }
        Update update = (Update) obj;
        return Preconditions.areEqual(this.oldValue, update.oldValue) && Preconditions.areEqual(this.newValue, update.newValue);
    }

    @Override
    public final int hashCode() {
        Object obj = this.oldValue;
        int newHash = 0;
        // The hash is oldHash * 31 + newHash, with null counted as 0. For example, two nulls give
        // 0, and old 1 with new 2 gives 33 while the swap gives 32.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object newObj = this.newValue;
        if (newObj != null) {
            newHash = newObj.hashCode();
        }
        return hashCode + newHash;
    }

    @Override
    public final String toString() {
        return "Update(oldValue=" + this.oldValue + ", newValue=" + this.newValue + ")";
    }
}

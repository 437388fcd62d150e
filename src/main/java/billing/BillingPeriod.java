/*
 * An immutable value that pairs a count with a PlayerHolder type, with equality, hashing and
 * toString based on its fields.
 */
package billing;

public final class BillingPeriod {
    public final int count;
    public final PlayerHolder type;

    public BillingPeriod(int count, PlayerHolder type) {
        this.count = count;
        this.type = type;
    }

    @Override
    public final String toString() {
        return "BillingPeriod(count=" + this.count + ", type=" + this.type + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.count;
        // Uses a 31 multiplier: a count of 2 gives 2 * 31 + type.hashCode(). A null type throws
        // here.
        result = result * 31 + this.type.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BillingPeriod)) {
            return false;
        } else {
            BillingPeriod that = (BillingPeriod) other;
            if (this.count != that.count) {
                return false;
            } else {
                // type is compared by reference, so two periods are equal only if they share the
                // same type instance and the same count.
                return this.type == that.type;
            }
        }
    }
}

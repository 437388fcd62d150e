/*
 * Pairs two values; equality, hash and text all follow both parts in order, and either part may be
 * null.
 */
package common;

/** Two values held together (a width and a height, a key and its value). */
public final class ValuePair {

    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair pair = (ValuePair) other;
        return java.util.Objects.equals(first, pair.first) && java.util.Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // A null part hashes to 0, so (null, null) gives 0; order matters, as (a, b) and (b, a)
        // usually hash differently.
        return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

/*
 * An immutable tuple of two or three values; the two-value constructor sets third to null. equals,
 * hashCode and toString all use the three values, so a pair and a triple with the same first two
 * values differ, and toString drops third when it is null, e.g. (1, a).
 */
package media;

import java.io.Serializable;
import java.util.Objects;

/**
 * Two values, or three: an immutable tuple compared by its values.
 */
public final class IdNamePair<A, B> implements Serializable {
    public final A first;
    public final B second;
    public final Object third;
    /** The same values under the names an id-and-name pair uses. */
    public final A id;
    public final B name;

    public IdNamePair(A first, B second) {
        this(first, second, null);
    }

    public IdNamePair(A first, B second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        // id and name alias first and second and are left out of equals and hashCode, since they
        // hold the same values.
        this.id = first;
        this.name = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public Object getThird() {
        return third;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdNamePair)) {
            return false;
        }
        IdNamePair<?, ?> pair = (IdNamePair<?, ?>) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second) && Objects.equals(third, pair.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        return third == null ? "(" + first + ", " + second + ")" : "(" + first + ", " + second + ", " + third + ")";
    }
}

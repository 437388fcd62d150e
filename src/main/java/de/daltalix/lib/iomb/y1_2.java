package de.daltalix.lib.iomb;

/** The IOMB library's failed check: a value other than the expected one. */
public final class y1_2 extends IllegalStateException {
    public final Object expected;
    public final Object actual;

    public y1_2(Object expected, Object actual) {
        super("Expected " + expected + " but was " + actual + '.');
        this.expected = expected;
        this.actual = actual;
    }
}

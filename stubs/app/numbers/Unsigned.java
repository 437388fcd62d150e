package app.numbers;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: a long read as unsigned, as a double.
 */
public final class Unsigned {
    private Unsigned() {
    }

    public static double toFloatingPoint(long value) {
        return value >= 0 ? (double) value : ((double) (value >>> 1)) * 2.0 + (value & 1L);
    }
}

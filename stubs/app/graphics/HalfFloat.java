package app.graphics;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: half-precision float bits to float.
 */
public final class HalfFloat {
    private HalfFloat() {
    }

    public static float toFloat(short bits) {
        return android.util.Half.toFloat(bits);
    }
}

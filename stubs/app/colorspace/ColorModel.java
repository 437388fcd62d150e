package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: a colour model packed as a long (component count in the low bits).
 */
public final class ColorModel {
    public static final long RGB = (0L << 32) | 3L;

    private ColorModel() {
    }

    public static boolean matches(long model, long other) {
        return model == other;
    }
}

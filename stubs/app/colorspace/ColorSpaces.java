package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: the known colour spaces by id (0 = sRGB, 1 = the second RGB space; the stand-in knows no others).
 */
public final class ColorSpaces {
    public static final RgbColorSpace SRGB = new RgbColorSpace("sRGB", 0);

    public static final RgbColorSpace SECONDARY = new RgbColorSpace("Linear sRGB", 1);

    public static final ColorSpace[] BY_ID = new ColorSpace[64];

    static {
        BY_ID[0] = SRGB;
        BY_ID[1] = SECONDARY;
    }

    private ColorSpaces() {
    }
}

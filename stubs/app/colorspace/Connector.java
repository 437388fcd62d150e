package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: converts a colour from a source to a destination space and packs it as an sRGB colour
 * (alpha, red, green, blue bytes in the upper 32 bits, colour space id 0 in the low bits). The stand-in
 * copies the components unchanged.
 */
public class Connector {
    public static final IdentityConnector IDENTITY = new IdentityConnector(ColorSpaces.SRGB);

    public static final Connector SECONDARY_TO_SRGB = new Connector(ColorSpaces.SECONDARY, ColorSpaces.SRGB, 0);

    public final ColorSpace source;

    public final ColorSpace destination;

    public final int renderIntent;

    public Connector(ColorSpace source, ColorSpace destination, int renderIntent) {
        this.source = source;
        this.destination = destination;
        this.renderIntent = renderIntent;
    }

    public long transform(float red, float green, float blue, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        long r = Math.round(Math.max(0f, Math.min(1f, red)) * 255f);
        long g = Math.round(Math.max(0f, Math.min(1f, green)) * 255f);
        long b = Math.round(Math.max(0f, Math.min(1f, blue)) * 255f);
        return (a << 56) | (r << 48) | (g << 40) | (b << 32);
    }
}

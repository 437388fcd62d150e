package app.graphics;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: the outline colour, packed as an sRGB colour (opaque red; colour space id 0).
 */
public final class Colors {
    public static final long OUTLINE = 0xFFFF000000000000L;

    private Colors() {
    }
}

package app.units;

/**
 * Stand-in for the UI toolkit's screen density (not served); LayoutNode creates the default 1x density.
 */
public final class Density implements UnitScope {
    public final float density;

    public final float fontScale;

    public Density(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }
}

package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: an RGB colour space.
 */
public class RgbColorSpace extends ColorSpace {
    public RgbColorSpace(String name, int id) {
        super(name, ColorModel.RGB, id);
    }
}

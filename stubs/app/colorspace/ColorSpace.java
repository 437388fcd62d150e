package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: a colour space with its name, model and id.
 */
public class ColorSpace {
    public final String name;

    public final long model;

    public final int id;

    public ColorSpace(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }
}

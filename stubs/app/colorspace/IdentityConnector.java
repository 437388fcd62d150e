package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: the connector of a space to itself.
 */
public final class IdentityConnector extends Connector {
    public IdentityConnector(ColorSpace space) {
        super(space, space, 1);
    }
}

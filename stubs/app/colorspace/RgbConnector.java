package app.colorspace;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: the connector between two RGB spaces.
 */
public final class RgbConnector extends Connector {
    public RgbConnector(RgbColorSpace source, RgbColorSpace destination, int renderIntent) {
        super(source, destination, renderIntent);
    }
}

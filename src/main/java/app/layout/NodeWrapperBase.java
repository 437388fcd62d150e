/*
 * Defines a TypedBase subclass built with 0, which LayoutNode shares as its default outer wrapper.
 */
package app.layout;

import app.common.TypedBase;

public final class NodeWrapperBase extends TypedBase {
    protected NodeWrapperBase() {
        super(0);
    }
}

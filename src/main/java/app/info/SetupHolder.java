/*
 * Wraps the IombSettings and rejects null; MultiIdentifierBuilder keeps it as its library-info
 * builder.
 */
package app.info;

import app.di.Preconditions;
import measure.iomb.IombSettings;

public final class SetupHolder {
    public final IombSettings setup;

    public SetupHolder(IombSettings iombSettings) {
        Preconditions.checkNotNullParameter(iombSettings, "setup");
        this.setup = iombSettings;
    }
}

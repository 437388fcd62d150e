/*
 * Wraps an IombComponentFactory that is null-checked at construction and kept in a final field.
 */
package app.events;

import app.di.Preconditions;

public final class ComponentHolder {
    public final IombComponentFactory factory;

    public ComponentHolder(IombComponentFactory iombComponentFactory) {
        Preconditions.checkParameter(iombComponentFactory, "iombComponentFactory");
        this.factory = iombComponentFactory;
    }
}

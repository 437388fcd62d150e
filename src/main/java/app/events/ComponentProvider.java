/*
 * Instance provider that builds a fresh IombComponentFactory on each get, bound to the component's
 * self reference; AppComponent passes it to ContextProvider kind 0.
 */
package app.events;

import inject.InstanceProvider;

public final class ComponentProvider implements InstanceProvider {
    public final AppComponent component;

    public ComponentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new IombComponentFactory(this.component.self);
    }
}

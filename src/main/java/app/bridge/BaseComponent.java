/*
 * Abstract base that exposes the services held in the inherited component field, casting it to
 * AppComponent on every call. The session, settings, store and cache getters pass the field to
 * AppComponent.ensureInitialized before returning it. Helper and repository come from AppComponent
 * methods with no such check. checkState calls ensureStarted on metrics before delegating to
 * metrics.checkState.
 */
package app.bridge;

import app.core.AdListenerHolder;

public abstract class BaseComponent extends AdListenerHolder {
    @Override
    public final void checkState() {
        // The cast fails with ClassCastException if component is not an AppComponent, and the same
        // holds for every getter below.
        AppComponent appComponent = (AppComponent) component;
        AppComponent.ensureStarted(appComponent.metrics);
        appComponent.metrics.checkState();
    }

    public final Helper getHelper() {
        return ((AppComponent) component).helper();
    }

    public final Session2 getSession() {
        AppComponent appComponent = (AppComponent) component;
        AppComponent.ensureInitialized(appComponent.session);
        return appComponent.session;
    }

    public final Settings2 getSettings() {
        AppComponent appComponent = (AppComponent) component;
        AppComponent.ensureInitialized(appComponent.settings);
        return appComponent.settings;
    }

    public final Store getStore() {
        AppComponent appComponent = (AppComponent) component;
        AppComponent.ensureInitialized(appComponent.store);
        return appComponent.store;
    }

    public final Repository getRepository() {
        return ((AppComponent) component).repository();
    }

    public final Cache2 getCache() {
        AppComponent appComponent = (AppComponent) component;
        AppComponent.ensureInitialized(appComponent.cache);
        return appComponent.cache;
    }

    /**
     * Every subclass reaches AdListenerHolder's constructor through here with the argument 0.
     */
    protected BaseComponent() {
        super(0);
    }
}

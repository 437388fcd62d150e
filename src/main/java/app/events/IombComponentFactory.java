/*
 * Holds the AppComponent it was built from; ComponentProvider creates a new one on each get.
 */
package app.events;

public final class IombComponentFactory {

    public final AppComponent appComponent;

    public IombComponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}

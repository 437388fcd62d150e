package de.calteto.android.data.inject;

import android.content.Context;

import java.util.Objects;

import app.di.AppComponent;

/**
 * A Singleton that is used to create the dependency injection module.
 */
public enum DataInjector {
  INSTANCE;

  /**
   *  No injections can be done with the lack of this component.
   */
  private DataInjectable mComponent;

  public AppComponent getComponent() {
    return getDataInjectable();
  }

  /**
   * Returns the component holding the dependencies; fails if it has not been set.
   * @return The component holding dependencies
   */
  public DataInjectable getDataInjectable() {
    // Throws a NullPointerException with this message until init has been called.
    return Objects.requireNonNull(mComponent,"Component not set, no injections can be done on this Injector");
  }

  public void init(AppComponent component) {
    // Casts, so a component that is not a DataInjectable fails here with a ClassCastException.
    init((DataInjectable)component);
  }

  public void init(DataInjectable component) {
    // A later call replaces the stored component.
    mComponent = component;
  }

  DataModule uniqueInstance;

  /**
   * Returns the cached module, creating it from the given context on first use.
   * @param context The context
   * @return The existing instance or a new one
   */
  public DataModule getDataModule(Context context) {
    // lazy instantiation
    if (uniqueInstance == null) {
      // The context is used only on the first call. Later calls return the cached module whatever
      // context they pass.
      uniqueInstance = new DataModule(context);
    }

    return uniqueInstance;
  }

}

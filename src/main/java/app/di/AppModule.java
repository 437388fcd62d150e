/*
 * Holds the Application instance, which providers can hand out as a dependency.
 */
package app.di;

import android.app.Application;

public final class AppModule {
  public final Application application;

  public AppModule(Application application) {
    this.application = application;
  }
}

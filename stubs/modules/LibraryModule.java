/* Stand-in for the one library module that app/wrap/MultiDelegate kind 24 holds (the shrunk name internal.cast.j0_2 there; that name now holds another role): a module with nothing to attach, prepare or install. */
package modules;

import android.app.Application;
import android.content.Context;

public final class LibraryModule implements AppModule {
    @Override
    public void attach(Context context) {}

    @Override
    public void prepare(Context context) {}

    @Override
    public void install(Application application) {}
}

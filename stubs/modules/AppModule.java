/* Stand-in for the module interface of a library merged into app/wrap/MultiDelegate (kind 24, a module array attached, prepared and installed in order); the library is not on the class path. */
package modules;

import android.app.Application;
import android.content.Context;

public interface AppModule {
    void attach(Context context);

    void prepare(Context context);

    void install(Application application);
}

package cast;

import com.google.android.gms.internal.cast.j0_2;

import app.di.AppComponentImpl;

/**
 * Process-wide holder of the cast module and the app's component, for the cast and push code that
 * is not injected.
 */
public final class CastRegistry {

    public static final CastRegistry INSTANCE = new CastRegistry();

    public j0_2 castModule;
    public AppComponentImpl component;

    private CastRegistry() {
    }
}

// Stand-in for Firebase Performance (not served by the registry), under the name the app's code
// uses: whether performance collection is enabled, and its log switch.
package perf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import perfconfig.PerfConfig;

public final class PerfManager {

    /** The performance SDK's log. */
    public static final class Logger {
        public boolean enabled;
        @NonNull
        public final Object delegate = new Object();
    }

    public static final Logger logger = new Logger();

    private static PerfManager instance;

    @NonNull
    public final PerfConfig config;
    @Nullable
    public Boolean enabled;

    private PerfManager(@NonNull PerfConfig config) {
        this.config = config;
        this.enabled = config.getStoredEnabled();
    }

    /** Set up by the app's start (init) with the application context. */
    public static synchronized void init(@NonNull android.content.Context context) {
        if (instance == null) {
            instance = new PerfManager(new PerfConfig(context.getApplicationContext() == null ? context : context.getApplicationContext()));
        }
    }

    public static synchronized PerfManager getInstance() {
        return instance;
    }
}

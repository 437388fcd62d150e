package app.host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the app as Android does: the manifest's content providers (FirebaseInitProvider among
 * them) are created before GetPodcastApplication.onCreate, which Robolectric leaves out by default.
 * Each test is a new process start: the app's process-wide registries, which keep what the first
 * Application.onCreate of a process made, are cleared before it.
 */
public class AppHostRunner extends RobolectricTestRunner {

    public AppHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** Class, field of its INSTANCE (or static field where the class has no INSTANCE). */
    private static final String[][] REGISTRIES = {
            {"de.calteto.android.data.inject.DataInjector", "uniqueInstance"},
            {"cast.CastRegistry", "castModule"},
            {"app.download2.DownloadRegistry", "module"},
            {"platform.ContextRegistry", "holder"},
            {"perf.PerfManager", "instance"},
            {"iol.session.IolSession", "application"},
            {"iol.session.IolSession", "tracker"},
            {"iol.session.SzmSession", "instance"},
            {"iol.session.OewaSession", "instance"},
            {"widget.BaseWidgetProvider", "observing"},
    };

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        for (String[] registry : REGISTRIES) {
            Class<?> type = Class.forName(registry[0], true, loader);
            Object owner = null;
            try {
                owner = type.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException statics) {
                // a static field
            }
            Field field = type.getDeclaredField(registry[1]);
            field.setAccessible(true);
            field.set(owner, null);
        }
        // the measurement session counts the started activities of the process
        Object callbacks = Class.forName("iol.session.IolSession", true, loader).getField("lifecycleCallbacks").get(null);
        callbacks.getClass().getField("startedActivities").setInt(callbacks, 0);
        Class.forName("com.google.firebase.FirebaseApp", true, loader).getMethod("clearInstancesForTest").invoke(null);
        // ExoPlayer's DownloadService keeps each service class's download manager (the first process's) in a static map
        Field helpers = Class.forName("com.google.android.exoplayer2.offline.DownloadService", true, loader).getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((java.util.Map<?, ?>) helpers.get(null)).clear();
        // Glide keeps the Application it first met (its disk cache in that application's cache dir)
        Class.forName("com.bumptech.glide.Glide", true, loader).getMethod("tearDown").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}

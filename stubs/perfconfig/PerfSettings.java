// Stand-in for Firebase Performance's device settings (not served by the registry), under the name
// the app's code uses.
package perfconfig;

public final class PerfSettings {

    private static final PerfSettings INSTANCE = new PerfSettings();

    private PerfSettings() {
    }

    public static PerfSettings getInstance() {
        return INSTANCE;
    }
}

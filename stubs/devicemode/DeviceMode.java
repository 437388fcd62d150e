/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package devicemode;

import android.app.UiModeManager;

/** The UI mode manager, set when the measurement starts. */
public final class DeviceMode {
    public static UiModeManager uiModeManager;

    private DeviceMode() {}
}

package measure.config;

import app.events.MeasurementConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;

/**
 * The config a measurement runs with: a tells whether the setup is an IOMB_AT one, b is the IOMB config of
 * that type.
 */
public class ConfigData {
    public final boolean a;
    public final MeasurementConfig b;

    public ConfigData(boolean isIombAt) {
        this.a = isIombAt;
        this.b = new IOMBConfig(isIombAt);
    }

    @Override
    public String toString() {
        return "ConfigData(isIombAt=" + this.a + ", config=" + this.b + ')';
    }
}

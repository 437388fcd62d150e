// Stand-in for Airship's privacy manager (Airship is not served by the registry), under the name the
// app's code uses; written from the callers: a set of enabled feature bits.
package features;

public class FeatureFlags {

    public volatile int enabledFeatures;

    public FeatureFlags(int enabledFeatures) {
        this.enabledFeatures = enabledFeatures;
    }

    public static int combine(int... features) {
        int result = 0;
        if (features != null) {
            for (int feature : features) {
                result |= feature;
            }
        }
        return result;
    }

    public void setEnabledFeatures(int features) {
        this.enabledFeatures = features;
    }

    public void disableFeatures(int... features) {
        this.enabledFeatures &= ~combine(features);
    }

    public void enableFeatures(int... features) {
        this.enabledFeatures |= combine(features);
    }

    /** Whether all the given features are enabled. */
    public boolean e(int... features) {
        int wanted = combine(features);
        return (enabledFeatures & wanted) == wanted;
    }
}

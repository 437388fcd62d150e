// Stand-in for Airship's feature set (Airship is not served by the registry), written from the
// app's callers: the bit flags of the SDK features the app enables.
package airship;

public final class FeatureSet {

    public final int flags;

    private FeatureSet(int flags) {
        this.flags = flags;
    }

    public static FeatureSet fromFlags(int flags) {
        return new FeatureSet(flags);
    }

    public boolean isEnabled(int feature) {
        return (flags & feature) == feature;
    }
}

/*
 * Feature requirements and method key for a call.
 */
package gms.api.internal;

import com.google.android.gms.common.Feature;

public abstract class FeatureSpec {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public FeatureSpec(Feature[] featureArr, boolean z, int i) {
        this.features = featureArr;
        boolean z2 = false;
        // Auto-resolve is set only when there is a non-null feature array and z is true; null
        // features with z true give false.
        if (featureArr != null && z) {
            z2 = true;
        }
        this.autoResolveMissingFeatures = z2;
        this.methodKey = i;
    }
}

/*
 * Register-side description of a listener: its holder, the features it needs and its method key.
 */
package gms.api.internal;

import com.google.android.gms.common.Feature;

public abstract class ListenerSpec {
    public final ListenerHolder listenerHolder;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public ListenerSpec(ListenerHolder listenerHolder, Feature[] featureArr, int i) {
        this.listenerHolder = listenerHolder;
        this.features = featureArr;
        // Auto-resolve is set to true for every listener spec, whatever the features are.
        this.autoResolveMissingFeatures = true;
        this.methodKey = i;
    }
}

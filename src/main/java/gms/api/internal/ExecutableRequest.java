/*
 * FeatureSpec that also keeps the SheetSettler whose action WriteTask.run invokes against the
 * client.
 */
package gms.api.internal;

import com.google.android.gms.common.Feature;

public final class ExecutableRequest extends FeatureSpec {
    public final SheetSettler params;

    public ExecutableRequest(SheetSettler sheetSettler, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.params = sheetSettler;
    }
}

// Stand-in for the Adjust SDK's attribution callback (not served by the registry).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}

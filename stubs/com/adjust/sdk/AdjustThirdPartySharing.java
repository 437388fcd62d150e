// Stand-in for the Adjust attribution SDK (not served by the registry): whether the user allows
// data to be shared with third parties (null: not decided).
package com.adjust.sdk;

public final class AdjustThirdPartySharing {

    public final Boolean isEnabled;

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}

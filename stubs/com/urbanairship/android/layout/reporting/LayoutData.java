// Stand-in for Airship's layout reporting data (Airship is not served by the registry); written from
// the app's callers (InAppResolutionReport): the form, pager and button an in-app layout event came from.
package com.urbanairship.android.layout.reporting;

import androidx.annotation.Nullable;

public class LayoutData {

    @Nullable
    public final FormInfo formInfo;
    @Nullable
    public final PagerData pagerData;
    @Nullable
    public final String buttonIdentifier;

    public LayoutData(@Nullable FormInfo formInfo, @Nullable PagerData pagerData, @Nullable String buttonIdentifier) {
        this.formInfo = formInfo;
        this.pagerData = pagerData;
        this.buttonIdentifier = buttonIdentifier;
    }
}

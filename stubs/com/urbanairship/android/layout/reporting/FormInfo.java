// Stand-in for Airship's form reporting info (Airship is not served by the registry); written from
// the app's callers (InAppResolutionReport).
package com.urbanairship.android.layout.reporting;

import androidx.annotation.Nullable;

public class FormInfo {

    @Nullable
    public final String identifier;
    @Nullable
    public final String type;
    @Nullable
    public final String responseType;
    @Nullable
    public final Boolean submitted;

    public FormInfo(@Nullable String identifier, @Nullable String type, @Nullable String responseType, @Nullable Boolean submitted) {
        this.identifier = identifier;
        this.type = type;
        this.responseType = responseType;
        this.submitted = submitted;
    }
}

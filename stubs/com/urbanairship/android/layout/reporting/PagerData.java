// Stand-in for Airship's pager reporting data (Airship is not served by the registry); written from
// the app's callers (InAppResolutionReport).
package com.urbanairship.android.layout.reporting;

import androidx.annotation.Nullable;

public class PagerData {

    @Nullable
    public final String identifier;
    public final int pageIndex;
    @Nullable
    public final String pageIdentifier;
    public final int count;
    public final boolean completed;

    public PagerData(@Nullable String identifier, int pageIndex, @Nullable String pageIdentifier, int count, boolean completed) {
        this.identifier = identifier;
        this.pageIndex = pageIndex;
        this.pageIdentifier = pageIdentifier;
        this.count = count;
        this.completed = completed;
    }
}
